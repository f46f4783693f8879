/*
 * Drives the image picker screen: initArgs reads the launch options from a Bundle, and onCreate
 * shows the grid with those options and then passes a LoadAlbumTask to runTask. The AlbumManager
 * field is filled by injection after construction and is read by LoadAlbumTask, whose
 * deliverResult shows the loaded images and folders.
 */
package com.leaf.component.imgselect.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.imgselect.model.AlbumManager;
import com.leaf.component.imgselect.model.Image;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ImageSelectorPresenter extends BasePresenter<ImageSelectorActivity> {

    public static final int DEFAULT_MAX_COUNT = 9;

    private static final int PREVIEW_SIZE = 100;

    private boolean multiSelect = true;

    private int maxCount = DEFAULT_MAX_COUNT;

    private String rightButtonText;

    private ArrayList<Image> selectedImages;

    private boolean showCamera = false;

    /**
     * Package-private so ImageSelectorPresenter_MembersInjector can set it and LoadAlbumTask can
     * read it.
     */
    @Inject
    AlbumManager albumManager;

    @Inject
    public ImageSelectorPresenter(PresenterView view) {
        super(view);
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // Missing keys fall back to defaults: multi-select on, up to DEFAULT_MAX_COUNT images, no
        // camera tile.
        rightButtonText = bundle.getString("RIGHT_BTN_TEXT", "完成");
        maxCount = bundle.getInt("MAX_COUNT", DEFAULT_MAX_COUNT);
        multiSelect = bundle.getBoolean("IS_MULTI", true);
        showCamera = bundle.getBoolean("SHOW_CAMERA", false);
        // Preselected images are read only for multi-select; otherwise selectedImages stays null
        // and is passed as null to the view.
        if (multiSelect && bundle.containsKey("DEFAULT_SELECTED")) {
            selectedImages = bundle.getParcelableArrayList("DEFAULT_SELECTED");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getView().showImages(showCamera, multiSelect, selectedImages, rightButtonText);
        startLoadingAlbums();
    }

    protected void startLoadingAlbums() {
        runTask(new LoadAlbumTask(this));
    }

    private void loadAlbums() {
        albumManager.loadFirstPage();
        getView().showImagesAndCategories(albumManager.getImages(), albumManager.getFolders());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public List<Image> getImages() {
        return albumManager.getImages();
    }
}
