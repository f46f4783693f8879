/*
 * Backs a RecyclerView of images for the picker, optionally headed by a camera item at position 0
 * that gets its own view type and layout. Images arrive through setItems, which keeps them both
 * here and in DataRecyclerAdapter; positions are shifted by one when the camera is shown.
 * Selection is a list of Image objects compared by id, and toggling redraws only the toggled item.
 */
package com.leaf.component.imgselect.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.leaf.app.R;
import com.leaf.component.base.DataRecyclerAdapter;
import com.leaf.component.base.RecyclerHolder;
import com.leaf.component.helper.ImageHelper;
import com.leaf.component.imgselect.model.Image;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImageRecyclerAdapter extends DataRecyclerAdapter {

    private boolean showCamera = true;

    private boolean showCheckmark = true;

    private List<Image> images = new ArrayList<>();

    private ArrayList<Image> selectedImages = new ArrayList<>();

    /**
     * Plain constants initialised with literals, so they can serve as case labels in
     * createItemHolder.
     */
    private final int imageItemType = 0;
    private final int cameraItemType = 1;

    public ImageRecyclerAdapter(Context context) {
        super(context);
    }

    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

    @Override
    public Object getItemAt(int position) {
        return getImage(position);
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        if (this.showCamera != showCamera) {
            this.showCamera = showCamera;
            // The count and every position shift by one.
            notifyDataSetChanged();
        }
    }

    /**
     * Maps the position through getImage, so with the camera shown position 1 toggles images[0];
     * only that item is redrawn.
     */
    public void toggleSelection(int position) {
        Image image = getImage(position);
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyItemChanged(position);
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }


    /**
     * Appends without checking for duplicates and without redrawing; a null list is ignored.
     */
    public void addSelectedImages(ArrayList<Image> selectedImages) {
        if (selectedImages != null) {
            this.selectedImages.addAll(selectedImages);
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

    @Override
    public int getItemCount() {
        // The base count plus one for the camera item, e.g. a base count of 12 gives 13.
        int size = super.getItemCount();
        return showCamera ? size + 1 : size;
    }

    @Override
    public boolean setItems(Collection items) {
        // The collection must be a List of Image, since getImage indexes into it; the base class
        // also receives it.
        this.images = (List<Image>) items;
        return super.setItems(items);
    }

    @Override
    public RecyclerHolder createItemHolder(ViewGroup parent, int viewType) {
        RecyclerHolder holder;
        switch (viewType) {
            // The camera item is a plain holder with its layout and no binding; every other type
            // gets an image holder.
            case cameraItemType:
                holder = new RecyclerHolder(parent, R.layout.imgselect_camera);
                break;
            default:
                holder = new RecyclerImageViewHolder(parent);
                break;
        }
        return holder;
    }

    public Image getImage(int i) {
        return showCamera ? (i == 0 ? null : images.get(i - 1)) : images.get(i);
    }


    @Override
    public void bindItemHolder(RecyclerHolder holder, int position) {
        // Only image holders are bound; the camera holder keeps the layout it was built with.
        if (holder instanceof RecyclerImageViewHolder) {
            RecyclerImageViewHolder imageHolder = (RecyclerImageViewHolder) holder;
            Image image = getImage(position);
            if (image == null) {
                //do nothing
            } else {
                imageHolder.imageView.setVisibility(View.VISIBLE);

                if (showCheckmark) {
                    imageHolder.checkmarkView.setVisibility(View.VISIBLE);
                    if (selectedImages.contains(image)) {
                        imageHolder.checkmarkView.setImageResource(R.mipmap.ic_choice_down);
                        imageHolder.maskView.setVisibility(View.VISIBLE);
                    } else {
                        imageHolder.checkmarkView.setImageResource(R.mipmap.ic_choice);
                        imageHolder.maskView.setVisibility(View.GONE);
                    }
                } else {
                    imageHolder.checkmarkView.setVisibility(View.GONE);
                }
                ImageHelper.display(imageHolder.imageView, image.getUri(), R.mipmap.ic_default_img);
            }
        }
    }

    @Override
    public int getItemType(int position) {
        // Only position 0, and only with the camera shown, is the camera type.
        if (showCamera && position == 0) {
            return cameraItemType;
        }
        return imageItemType;
    }

    /**
     * Holds the image, checkmark and mask views of one cell built from the image cell layout,
     * fetched by id through RecyclerHolder.findView.
     */
    public static class RecyclerImageViewHolder extends RecyclerHolder {
        public ImageView imageView;
        public ImageView checkmarkView;
        public View maskView;

        public RecyclerImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.imgselect_img);

            imageView = (ImageView) findView(R.id.image);
            checkmarkView = (ImageView) findView(R.id.checkmark);
            maskView = findView(R.id.mask);
        }
    }
}
