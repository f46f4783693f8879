/*
 * Forwards each click on the info panel's button to the owning overlay's dispatchButtonClick.
 */
package com.leaf.component.ui;

import android.view.View;

class AboveViewClickListener implements View.OnClickListener {
  final AboveView aboveView;
  AboveViewClickListener(AboveView target) {
    this.aboveView = target;
  }

  @Override
  public void onClick(View view) {
    aboveView.dispatchButtonClick();
  }
}
