/*
 * Reads the external image store newest first into one flat image list and per-bucket folders,
 * over two passes that append to the same lists and maps and never clear them. loadFirstPage
 * caches thumbnail paths and reads the first PAGE_SIZE rows; loadRemaining reads every row from
 * PAGE_SIZE on, so it must come after loadFirstPage or the first rows and all thumbnails are
 * missed.
 */
package com.leaf.component.imgselect.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.leaf.common.global.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AlbumManager {

    public static final int PAGE_SIZE = 20;

    /**
     * Bucket id to folder; kept between passes so images from the second pass join folders created
     * by the first.
     */
    private Map<Long, AlbumFolder> bucketFolders = new HashMap<>();
    private Map<Long, String> thumbnailPaths = new HashMap<>();
    private List<AlbumFolder> folders = new ArrayList<>();
    private List<Image> images = new ArrayList<>();

    private ContentResolver resolver;

    @Inject
    public AlbumManager() {
        resolver = AppContext.getAppContext().getContentResolver();
    }

    public List<AlbumFolder> getFolders() {
        return folders;
    }

    public List<Image> getImages() {
        return images;
    }

    public void loadFirstPage() {
        // Thumbnails are cached before any image is built, because each Image takes its thumbnail
        // path from this map.
        thumbnailPaths = loadThumbnails();
        loadImages(PAGE_SIZE, 0);
    }

    public void loadRemaining() {
        loadImages(0, PAGE_SIZE);
    }

    /**
     * Maps image id to thumbnail file path; if one image has several thumbnail rows, the last one
     * read wins. An empty or null cursor yields an empty map.
     */
    public Map<Long, String> loadThumbnails() {
        Map<Long, String> thumbnails = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                    null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                do {
                    long id = cursor.getLong(idIndex);
                    String data = cursor.getString(dataIndex);
                    thumbnails.put(id, data);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return thumbnails;
    }

    // A limit of 0 or less reads all rows; position is the first row to read.
    public void loadImages(int limit, int position) {
        String[] params = {
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATE_MODIFIED};
        String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        // The limit rides on the sort clause, so a limit of 20 gives the ORDER BY text
        // "date_modified desc limit 20".
        if (limit > 0) {
            orderBy = MediaStore.Images.Media.DATE_MODIFIED + " desc" + " limit " + limit;
        }

        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, params, null, null, orderBy);
        // moveToPosition fails when the position is past the last row, e.g. with 15 images the
        // second pass starts at row 20 and reads nothing.
        if (cursor != null && cursor.moveToPosition(position)) {
            int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int orientationIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
            int timeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);

            do {
                String imagePath = cursor.getString(pathIndex);
                File file = new File(imagePath);
                if (!file.exists()) {
                    // continue in a do-while jumps to the moveToNext condition, so rows whose file
                    // no longer exists are skipped without stopping the loop.
                    continue;
                }

                long fid = cursor.getLong(bucketIdIndex);
                String name = cursor.getString(bucketNameIndex);
                long id = cursor.getLong(idIndex);
                int orientation = cursor.getInt(orientationIndex);
                long dateModified = cursor.getLong(timeIndex);

                // Null when no thumbnail is known; Image then falls back to the full path for
                // previews.
                String thumbPath = thumbnailPaths.get(id);
                Image image = new Image(id, imagePath, thumbPath, orientation, dateModified);

                AlbumFolder folder = bucketFolders.get(fid);
                if (folder == null) {
                    // The first existing image met in a bucket becomes its cover, which with this
                    // sort is its newest one.
                    folder = new AlbumFolder(fid, name, image);
                    folders.add(folder);
                    bucketFolders.put(fid, folder);
                }
                folder.images.add(image);
                images.add(image);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

}
