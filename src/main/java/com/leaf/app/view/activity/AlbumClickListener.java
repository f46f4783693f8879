package com.leaf.app.view.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Head bar album button of QrCodeActivity: picks a picture to decode.
 */
class AlbumClickListener implements View.OnClickListener {
    final QrCodeActivity activity;

    AlbumClickListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // read back in QrCodeActivity's onActivityResult
        activity.startActivityForResult(pick, activity.ALBUM_REQUEST_CODE);
    }
}
