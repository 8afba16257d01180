/*
 * Holds one left-menu entry: both values are set only by the constructor and have getters but no
 * setters.
 */
package com.t2.tcbsx.model;

/**
 * One row of the left menu: an icon resource id (0 for none) and a title.
 */
public class LeftMenuModel {
    private int resId;
    private String title;

    public LeftMenuModel(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }
}
