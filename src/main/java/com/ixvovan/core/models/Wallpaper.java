/*
 * Carries one wallpaper's server fields. Gson fills them through the serialized names, and a
 * Parcel carries them as six ints.
 */
package com.ixvovan.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A wallpaper of the server's lists: its id, favourites (up), downloads (down), size and position.
 * Parcelable, so it can travel in fragment arguments.
 */
public class Wallpaper implements Parcelable {

    @SerializedName("id")
    public int mId;
    @SerializedName("up")
    public int mUp;
    @SerializedName("down")
    public int mDown;
    @SerializedName("x")
    public int mX;
    @SerializedName("y")
    public int mY;
    @SerializedName("pos")
    public int mPos;

    /**
     * Used by Favorites.toWallpaper, which sets the fields itself afterwards.
     */
    public Wallpaper() {
    }

    /**
     * Reads the six ints in the order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected Wallpaper(Parcel in) {
        mId = in.readInt();
        mUp = in.readInt();
        mDown = in.readInt();
        mX = in.readInt();
        mY = in.readInt();
        mPos = in.readInt();
    }

    public int getId() {
        return mId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mUp);
        dest.writeInt(mDown);
        dest.writeInt(mX);
        dest.writeInt(mY);
        dest.writeInt(mPos);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
