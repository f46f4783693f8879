/*
 * Rebuilds Image objects from a Parcel for Image.CREATOR, through the protected Parcel constructor
 * reachable from this package, and allocates empty arrays of the requested size.
 */
package com.leaf.component.imgselect.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator<Image> {

    @Override
    public Image createFromParcel(Parcel source) {
        return createImage(source);
    }

    @Override
    public Image[] newArray(int size) {
        return createArray(size);
    }

    public Image createImage(Parcel in) {
        return new Image(in);
    }

    public Image[] createArray(int size) {
        return new Image[size];
    }
}
