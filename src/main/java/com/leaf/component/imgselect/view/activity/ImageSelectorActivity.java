/*
 * Shows device images in a three-column grid and lets the user filter them by album folder through
 * a list popup. The chosen images go back to the caller in the "data" result extra. Callers start
 * the screen with launch or launchFromFragment and read the result with getSelectedImages or
 * getFirstImage. The injected presenter supplies the select mode, the camera flag and the full
 * image list. In single-select mode a tap finishes at once with one image; in multi-select mode
 * taps toggle selection, and the head bar's confirm button returns the selection.
 */
package com.leaf.component.imgselect.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.leaf.app.R;
import com.leaf.common.global.ThreadHelper;
import com.leaf.common.util.DateUtils;
import com.leaf.component.base.ActivityHost;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.base.RecyclerTouchListener;
import com.leaf.component.cdi.injection.ActivityComponent;
import com.leaf.component.helper.DialogHelper;
import com.leaf.component.helper.TouchScrollTracker;
import com.leaf.component.imgselect.model.AlbumFolder;
import com.leaf.component.imgselect.model.Image;
import com.leaf.component.imgselect.presenter.ImageSelectorPresenter;
import com.leaf.component.imgselect.view.adapter.FolderAdapter;
import com.leaf.component.imgselect.view.adapter.ImageRecyclerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 图片选择页面
 */
public class ImageSelectorActivity extends BaseTitleActivity
        implements AbsListView.OnScrollListener {

    /**
     * Dagger fills this through injectComponent; selectImage and the folder popup read from it.
     */
    @Inject
    ImageSelectorPresenter imgSelecPresenter;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.timeline_area)
    TextView mTimeLineText;
    @Bind(R.id.category_btn)
    TextView mCategoryText;
    @Bind(R.id.preview)
    Button mPreviewBtn;
    @Bind(R.id.footer)
    View mPopupAnchorView;
    /**
     * Built on the first category click, so it stays null until then; onConfigurationChanged
     * checks for that.
     */
    private ListPopupWindow categoryPopup;
    /**
     * Row 0 of its list is handled as the all-images entry, and higher rows as folders.
     */
    private FolderAdapter categoryAdapter;
    ImageRecyclerAdapter imageAdapter;

    /**
     * Returns null when the intent is null, has no list, or the list is empty.
     */
    public static Image getFirstImage(Intent data) {
        ArrayList<Image> result = getSelectedImages(data);
        return result != null && result.size() > 0 ? result.get(0) : null;
    }

    public static ArrayList<Image> getSelectedImages(Intent data) {
        return data != null ? data.<Image>getParcelableArrayListExtra("data") : null;
    }

    /**
     * The camera cell is turned off, and a non-null list is passed as the initial selection.
     */
    public static void launch(Activity activity, int requestCode,
                              ArrayList<Image> selectedImages) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("SHOW_CAMERA", false);
        if (selectedImages != null) {
            intent.putExtra("DEFAULT_SELECTED", selectedImages);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks for single-select mode with no camera and no preselection; the request goes through the
     * host, so the result goes back to it.
     */
    public static void launchFromFragment(ActivityHost host, int requestCode) {
        Intent intent = new Intent(host.getContext(), ImageSelectorActivity.class);
        intent.putExtra("IS_MULTI", false);
        intent.putExtra("SHOW_CAMERA", false);
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.imgselect_activity;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCategoryText.setText(R.string.all_image);
        categoryAdapter = new FolderAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(ImageSelectorActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        imageAdapter = new ImageRecyclerAdapter(ImageSelectorActivity.this);
        recyclerView.setAdapter(imageAdapter);
        // Taps are caught by one touch listener on the RecyclerView, not by click listeners on
        // each cell.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(recyclerView, new ImageItemListener(ImageSelectorActivity.this)));
    }

    /**
     * The title labels the head bar's confirm button, which returns the current selection;
     * checkmarks appear only when mulitiSelect is true.
     */
    public void showImages(boolean showCamera, boolean mulitiSelect,
                           ArrayList<Image> selectedImages, String title) {
        imageAdapter.setShowCamera(showCamera);
        imageAdapter.setShowCheckmark(mulitiSelect);
        imageAdapter.addSelectedImages(selectedImages);
        mHeadBar.addRightTextButton(title, new ConfirmClickListener(
                ImageSelectorActivity.this));
    }

    @OnClick({R.id.category_btn, R.id.preview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_btn: {
                // The first click builds the popup at screen size, so categoryPopup is set before
                // the toggle below.
                if (categoryPopup == null) {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    showCategoryPopup(dm.widthPixels, dm.heightPixels);
                }
                if (categoryPopup.isShowing())
                    categoryPopup.dismiss();
                else {
                    categoryPopup.show();
                    int index = categoryAdapter.getSelectedIndex();
                    // Puts the row above the selected folder at the top so the folder stays
                    // visible; for example, index 4 scrolls to row 3, and index 0 stays 0 to avoid
                    // -1.
                    categoryPopup.getListView().setSelection(index == 0 ? index : index - 1);
                }
                break;
            }
            case R.id.preview: {
                // 预览第一张选中的图片
                ArrayList<Image> selected = imageAdapter.getSelectedImages();
                // Only the first selected image is previewed, as a file URI; with nothing selected
                // the click does nothing.
                if (!selected.isEmpty()) {
                    DialogHelper.showImagePreviewDialog(this, "file://" + selected.get(0).path);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Replaces the popup's folder list and the grid's items, then redraws both.
     */
    public void showImagesAndCategories(List<Image> images, List<AlbumFolder> categories) {
        categoryAdapter.setFolders(categories);
        categoryAdapter.notifyDataSetChanged();
        imageAdapter.setItems(images);
        imageAdapter.refresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The date label shows only while the user drags. Idle hides it, and both idle and fling
        // end the scroll tracking.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            mTimeLineText.setVisibility(View.GONE);
            TouchScrollTracker.end();
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            TouchScrollTracker.begin();
            mTimeLineText.setVisibility(View.VISIBLE);
        } else {
            TouchScrollTracker.end();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mTimeLineText.getVisibility() == View.VISIBLE) {
            // Reads the item after the first visible one, capped at the last item; for example,
            // with 10 items and firstVisibleItem 9, index 9 is used, not 10.
            int index = firstVisibleItem + 1 == view.getAdapter().getCount() ? view.getAdapter().getCount() - 1 : firstVisibleItem + 1;
            Image image = (Image) view.getAdapter().getItem(index);
            if (image != null) {
                mTimeLineText.setText(DateUtils.format(new Date(image.dateModified)));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popup is closed rather than resized because its size came from the old screen
        // metrics; the grid is then redrawn for the new layout.
        if (categoryPopup != null && categoryPopup.isShowing())
            categoryPopup.dismiss();
        imageAdapter.refresh();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Only sets up the popup; the caller shows it. It takes the full screen width and three
     * quarters of the height, so a screen 1920 pixels high gives 1440.
     */
    private void showCategoryPopup(int width, int height) {
        categoryPopup = new ListPopupWindow(this);
        categoryPopup.setAdapter(categoryAdapter);
        categoryPopup.setContentWidth(width);
        categoryPopup.setWidth(width);
        categoryPopup.setHeight(height * 3 / 4);
        categoryPopup.setAnchorView(mPopupAnchorView);
        categoryPopup.setModal(true);
        categoryPopup.setOnItemClickListener(new CategoryPopupListener());
    }

    /**
     * In single-select mode the tapped image is returned at once under "data"; otherwise its
     * selection is toggled and the grid is redrawn.
     */
    void selectImage(int position) {
        if (!imgSelecPresenter.isMultiSelect()) {
            ArrayList<Image> result = new ArrayList<>();
            result.add(imageAdapter.getImage(position));
            Intent data = new Intent();
            data.putExtra("data", result);
            setResult(RESULT_OK, data);
            finish();
        } else {
            imageAdapter.toggleSelection(position);
            imageAdapter.refresh();
        }
    }

    /**
     * Stores the clicked row and applies it 100 ms later through ThreadHelper, so the new
     * highlight is drawn before the popup closes.
     */
    private class CategoryPopupListener implements AdapterView.OnItemClickListener, Runnable {

        private int position;
        private AdapterView<?> parent;

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            this.position = position;
            this.parent = parent;
            categoryAdapter.setSelectedIndex(position);
            categoryAdapter.notifyDataSetChanged();
            ThreadHelper.postDelayed(this, 100L);
        }

        @Override
        public void run() {
            categoryPopup.dismiss();
            // Row 0 brings back the camera setting and the presenter's full list; folder rows hide
            // the camera cell.
            if (position == 0) {
                imageAdapter.setShowCamera(imgSelecPresenter.isShowCamera());
                mCategoryText.setText(R.string.all_image);
                imageAdapter.setItems(imgSelecPresenter.getImages());
            } else {
                imageAdapter.setShowCamera(false);
                AlbumFolder folder = (AlbumFolder) parent.getAdapter()
                        .getItem(position);
                // A null item leaves the label and images as they were, but the grid is still
                // refreshed and scrolled to the top.
                if (folder != null) {
                    mCategoryText.setText(folder.name);
                    imageAdapter.setItems(folder.images);
                }
            }
            imageAdapter.refresh();
            recyclerView.scrollToPosition(0);
        }

    }

}
