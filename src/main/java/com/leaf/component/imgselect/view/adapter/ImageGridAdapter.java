/*
 * Backs an image grid with an optional camera tile at position 0 that shifts every image one
 * position up, tracks the user's selection as a list of Image objects compared by id, and sizes
 * each cell square to imageSize. getView reuses a holder stored in each view's tag and binds
 * either the camera tile (null image) or an image with its checkmark and mask. Only setImages and
 * setShowCameraItem refresh the grid; selection changes wait for the next bind.
 */
package com.leaf.component.imgselect.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.leaf.app.R;
import com.leaf.component.helper.ImageHelper;
import com.leaf.component.imgselect.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Image> images = new ArrayList<>();
    /**
     * Selection by Image equality, which compares ids only, so an equal object from another list
     * counts as selected.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private boolean showCameraItem = true;
    private boolean showCheckmark = true;
    private AbsListView.LayoutParams gridLayoutParams;
    private int imageSize;

    public ImageGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Until setImageSize is called with a nonzero size, cells take MATCH_PARENT in both
        // directions.
        gridLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    public boolean isShowCameraItem() {
        return showCameraItem;
    }

    public void setShowCameraItem(boolean showCameraItem) {
        if (this.showCameraItem != showCameraItem) {
            this.showCameraItem = showCameraItem;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds or removes by id; the grid is not refreshed here.
     */
    public void toggleSelection(Image image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Matches each path against the current images, ignoring case, so it must run after setImages;
     * unmatched paths are skipped and a path given twice adds its image twice.
     */
    public void restoreSelection(ArrayList<String> defaultSelected) {
        if (defaultSelected != null && !defaultSelected.isEmpty()) {
            for (String uri : defaultSelected) {
                Image image = findImageByPath(uri);
                if (image != null) {
                    selectedImages.add(image);
                }
            }
        }
    }

    private Image findImageByPath(String uri) {
        if (images != null && images.size() > 0) {
            for (Image image : images) {
                if (image.path.equalsIgnoreCase(uri)) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the caller's list rather than a copy; an empty or null list clears the held list
     * instead, then the grid refreshes either way.
     */
    public void setImages(List<Image> images) {
        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Builds new params only when the size changes; existing views take them when next bound.
     */
    public void setImageSize(int imageSize) {
        if (this.imageSize != imageSize) {
            this.imageSize = imageSize;
            gridLayoutParams = new AbsListView.LayoutParams(imageSize, imageSize);
        }
    }

    @Override
    public int getCount() {
        // E.g. 10 images with the camera tile give 11 cells.
        return showCameraItem ? images.size() + 1 : images.size();
    }

    public Image getImage(int i) {
        // With the camera tile, position 0 is null and position 4 returns images[3]; without it
        // positions map directly.
        return showCameraItem ? (i == 0 ? null : images.get(i - 1)) : images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.imgselect_img, viewGroup, false);
        }
        // New and recycled views are resized when their height differs.
        if (((AbsListView.LayoutParams) view.getLayoutParams()).height != imageSize) {
            view.setLayoutParams(gridLayoutParams);
        }
        // The holder is created once per view and stored as its tag by the holder constructor.
        GridImageViewHolder holder = (GridImageViewHolder) view.getTag();
        if (holder == null) {
            holder = new GridImageViewHolder(view);
        }

        holder.bind(getImage(i));

        return view;
    }

    class GridImageViewHolder {
        ImageView imageView;
        ImageView checkmarkView;
        View maskView;
        View cameraView;

        GridImageViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.image);
            checkmarkView = (ImageView) view.findViewById(R.id.checkmark);
            maskView = view.findViewById(R.id.mask);
            cameraView = view.findViewById(R.id.camera);

            view.setTag(this);
        }

        void bind(Image image) {
            if (image == null) {
                // A null image is the camera tile: only the camera view is shown.
                cameraView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                checkmarkView.setVisibility(View.GONE);
            } else {
                cameraView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                if (showCheckmark) {
                    checkmarkView.setVisibility(View.VISIBLE);
                    // A selected image gets the checked icon and a visible mask; an unselected one
                    // the plain icon with the mask hidden.
                    if (selectedImages.contains(image)) {
                        checkmarkView.setImageResource(R.mipmap.ic_choice_down);
                        maskView.setVisibility(View.VISIBLE);
                    } else {
                        checkmarkView.setImageResource(R.mipmap.ic_choice);
                        maskView.setVisibility(View.GONE);
                    }
                } else {
                    checkmarkView.setVisibility(View.GONE);
                }
                // Uses the thumbnail when present, else the full file path.
                String uri = "file://" + image.getPreviewPath();

                ImageHelper.display(imageView, uri, R.mipmap.ic_default_img);
            }
        }
    }
}
