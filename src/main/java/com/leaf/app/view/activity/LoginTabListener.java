/*
 * Keeps the login ViewFlipper in step with a RadioGroup. The checked button's position among the
 * group's children picks the page, so checking the third child shows page 2.
 */
package com.leaf.app.view.activity;

import android.widget.RadioGroup;

class LoginTabListener implements RadioGroup.OnCheckedChangeListener {
  final com.leaf.app.view.activity.LoginActivity activity;

  LoginTabListener(com.leaf.app.view.activity.LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    final int index = group.indexOfChild(group.findViewById(checkedId));
    activity.viewFlipper.setDisplayedChild(index);
  }
}
