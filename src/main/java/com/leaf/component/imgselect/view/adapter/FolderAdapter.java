/*
 * Backs the folder picker list: position 0 is a synthetic all-images row and folder k sits at
 * position k+1, so the count is one more than the folder count, even when there are no folders.
 * Each row view keeps a FolderViewHolder in its tag, and the row at selectedIndex shows its
 * indicator. Neither setter notifies the list, so callers refresh it themselves.
 */
package com.leaf.component.imgselect.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leaf.app.R;
import com.leaf.component.helper.ImageHelper;
import com.leaf.component.imgselect.model.AlbumFolder;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private List<AlbumFolder> folders = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private int selectedIndex = 0;
    private String allImagesLabel;

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    private int coverSize;

    public FolderAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
        allImagesLabel =  context.getResources().getString(R.string.all_image);
    }

    /**
     * The caller's list is kept, not copied; an empty or null list clears the list currently held,
     * which may be the one a caller passed earlier.
     */
    public void setFolders(List<AlbumFolder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
    }

    @Override
    public int getCount() {
        return folders.size() + 1;
    }

    public AlbumFolder getFolder(int i) {
        // Null marks the all-images row; for example position 3 returns the folder at index 2.
        return i == 0 ? null : folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.imgselect_folder, viewGroup, false);
            holder = new FolderViewHolder(view);
        } else {
            // Recycled views carry the holder set as their tag when it was built.
            holder = (FolderViewHolder) view.getTag();
        }

        if (holder != null) {
            if (i == 0) {
                holder.nameView.setText(allImagesLabel);
                // Sum of every folder's image count, e.g. folders of 3 and 5 images show 8
                // followed by the unit suffix.
                holder.countView.setText(countAllImages() + "张");
                if (folders.size() > 0) {
                    AlbumFolder folder = folders.get(0);
                    // Cover of the first folder, using its full file path rather than a thumbnail.
                    String uri = "file://" + folder.cover.path;
                    ImageHelper.display(holder.cover, uri, R.mipmap.ic_default_img);
                }
            } else {
                holder.bind(getFolder(i));
            }

            if (selectedIndex == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the indicator's layout space.
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    private int countAllImages() {
        int count = 0;
        if (folders != null && folders.size() > 0) {
            for (AlbumFolder folder : folders) {
                count += folder.images.size();
            }
        }
        return count;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }

    class FolderViewHolder {

        ImageView cover;
        TextView nameView;
        TextView countView;
        ImageView indicator;

        FolderViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            nameView = (TextView) view.findViewById(R.id.name);
            countView = (TextView) view.findViewById(R.id.size);
            indicator = (ImageView) view.findViewById(R.id.indicator);

            view.setTag(this);
        }

        /**
         * Shows the folder's name, image count and cover, using the cover's thumbnail when one
         * exists.
         */
        void bind(AlbumFolder folder) {
            nameView.setText(folder.name);
            countView.setText(folder.images.size() + "张");
            String uri = "file://" + folder.cover.getPreviewPath();
            ImageHelper.display(cover, uri, R.mipmap.ic_default_img);
        }
    }
}
