/*
 * Supplies User.CREATOR: createFromParcel hands the parcel to User's protected constructor, and
 * newArray makes an empty array of the requested size.
 */
package com.leaf.app.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds users through the Parcel constructor.
 */
final class UserCreator implements Parcelable.Creator<User> {

    @Override
    public User createFromParcel(Parcel source) {
        return new User(source);
    }

    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}
