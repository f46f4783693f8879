/*
 * Loads the albums in two passes inside request, posting IntPair.of(50, 100) after the first page
 * and IntPair.of(100, 100) after the rest; deliverResult ignores its argument and shows the
 * manager's full image and folder lists.
 */
package com.leaf.component.imgselect.presenter;

import com.leaf.component.callback.CallableCallback;
import com.leaf.component.callback.IntPair;

class LoadAlbumTask extends CallableCallback {

    final ImageSelectorPresenter presenter;

    LoadAlbumTask(ImageSelectorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object request() throws Exception {
        presenter.albumManager.loadFirstPage();
        postResult(IntPair.of(50, 100));
        presenter.albumManager.loadRemaining();
        postResult(IntPair.of(100, 100));
        return null;
    }

    @Override
    public void deliverResult(Object result) {
        presenter.getView().showImagesAndCategories(presenter.albumManager.getImages(), presenter.albumManager.getFolders());
    }
}
