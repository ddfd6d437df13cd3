/*
 * Immutable pair of a drawable resource id and a title, which ItemAdapter's holder reads to fill
 * one row's image and text.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.support.annotation.DrawableRes;

public class Item {
    private int mDrawableRes;
    private String mTitle;
    public Item(@DrawableRes int drawableResource, String title) {
        mDrawableRes = drawableResource;
        mTitle = title;
    }
    public int getDrawableResource() {
        return mDrawableRes;
    }
    public String getTitle() {
        return mTitle;
    }
}
