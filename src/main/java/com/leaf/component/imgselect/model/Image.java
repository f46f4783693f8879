/*
 * Describes one stored image with its id, file path, optional thumbnail path, orientation and
 * modification time, and can be passed through a Parcel. Identity is the id alone, which selection
 * lists rely on through contains and remove.
 */
package com.leaf.component.imgselect.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

    public long id;
    public String thumbnailPath;
    public String path;
    public int orientation;
    public long dateModified;
    public String extra;

    public Image(long id, String path, String thumbnailPath, int orientation, long dateModified) {
        this.id = id;
        this.thumbnailPath = thumbnailPath;
        this.path = path;
        this.orientation = orientation;
        // Stored in milliseconds: the seconds read from the store are multiplied, so 1700 becomes
        // 1700000.
        this.dateModified = dateModified * 1000;
    }

    public String getPreviewPath() {
        return thumbnailPath == null ? path : thumbnailPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Image image = (Image) o;

        return id == image.id;

    }

    public String getUri() {
        if (thumbnailPath != null) {
            return "file://" + thumbnailPath;
        }
        return path != null ? "file://" + path : null;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Fields are read in the exact order writeToParcel writes them; dateModified is already in
     * milliseconds, so it is not multiplied again.
     */
    protected Image(Parcel in) {
        id = in.readLong();
        thumbnailPath = in.readString();
        path = in.readString();
        orientation = in.readInt();
        dateModified = in.readLong();
        extra = in.readString();
    }

    public static final Creator<Image> CREATOR = new ImageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(thumbnailPath);
        dest.writeString(path);
        dest.writeInt(orientation);
        dest.writeLong(dateModified);
        dest.writeString(extra);
    }
}
