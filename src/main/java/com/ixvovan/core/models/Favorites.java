/*
 * Stores a favourite wallpaper as an ActiveAndroid row whose columns match the Wallpaper fields;
 * toWallpaper turns the row back into a Wallpaper.
 */
package com.ixvovan.core.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A favourite wallpaper, one row of the Favorites table.
 */
@Table(name = "Favorites")
public class Favorites extends Model {

    @Column(name = "mId")
    public int mId;
    @Column(name = "mUp")
    public int mUp;
    @Column(name = "mDown")
    public int mDown;
    @Column(name = "mX")
    public int mX;
    @Column(name = "mY")
    public int mY;
    @Column(name = "mPos")
    public int mPos;

    /**
     * mId is the wallpaper's id, not the row's key, which comes from Model; only the six wallpaper
     * fields are copied.
     */
    public Wallpaper toWallpaper() {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.mId = mId;
        wallpaper.mUp = mUp;
        wallpaper.mDown = mDown;
        wallpaper.mX = mX;
        wallpaper.mY = mY;
        wallpaper.mPos = mPos;
        return wallpaper;
    }
}
