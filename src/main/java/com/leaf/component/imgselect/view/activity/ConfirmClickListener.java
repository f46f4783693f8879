/*
 * Ends the selector with RESULT_OK and returns the adapter's current selection under the "data"
 * extra, the key that ImageSelectorActivity.getSelectedImages reads.
 */
package com.leaf.component.imgselect.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.leaf.component.imgselect.model.Image;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener {
  final ImageSelectorActivity activity;

  ConfirmClickListener(ImageSelectorActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // The list is not checked here, so an empty selection is still returned as RESULT_OK.
    ArrayList<Image> result = activity.imageAdapter.getSelectedImages();
    Intent data = new Intent();
    data.putExtra("data", result);
    activity.setResult(Activity.RESULT_OK, data);
    activity.finish();
  }
}
