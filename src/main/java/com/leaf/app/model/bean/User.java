/*
 * Carries a user's id between components as a Parcelable; the Parcel constructor reads back the
 * single string that writeToParcel writes, and UserCreator calls that constructor.
 */
package com.leaf.app.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户
 */
public class User implements Parcelable {

    public String id;

    public User() {
    }

    protected User(Parcel in) {
        id = in.readString();
    }

    public static final Creator<User> CREATOR = new UserCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
