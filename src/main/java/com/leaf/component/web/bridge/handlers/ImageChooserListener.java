/*
 * Answers the image source dialog shown by ImageHandler: position 0 opens the camera and every
 * other position opens the album, both through the owning handler and the same WebHost.
 */
package com.leaf.component.web.bridge.handlers;

import android.widget.AdapterView;

import com.leaf.component.base.Dismissable;
import com.leaf.component.constants.Folders;
import com.leaf.component.helper.ImageFolderHelper;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.web.WebHost;

class ImageChooserListener implements CommonDialog.ItemSelectListener{
    final ImageHandler owner;
    final WebHost bridge;

    ImageChooserListener(ImageHandler handler, WebHost webDelegate) {
        owner = handler;
        bridge = webDelegate;
    }

    @Override
    public boolean onItemSelected(Dismissable dismiss, AdapterView<?> view,
                                  int position) {

        ImageFolderHelper helper = new ImageFolderHelper(
                bridge.getHostActivity(), Folders.upload_img.getFolder());
        if (position == 0) {
            owner.openCamera(bridge);
        } else {
            owner.openAlbum(bridge);
        }
        // Returns true for every position; the Dismissable passed in is left untouched.
        return true;
    }
}
