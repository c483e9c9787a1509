/*
 * One entry in the bottom row of a share panel: a type code from the constants below, whether
 * choosing it exits, and an optional drawable icon.
 */
package com.torbenia.wwdz.ui.share.model;

import androidx.annotation.DrawableRes;

public class ShareBottomModel {

    /**
     * Here isExit defaults to true and iconRes stays 0.
     */
    public ShareBottomModel(int type) {
        this.type = type;
        this.isExit = true;
    }

    public ShareBottomModel(int type, boolean isExit) {
        this.type = type;
        this.isExit = isExit;
    }

    public ShareBottomModel(int type, boolean isExit, @DrawableRes int iconRes) {
        this.type = type;
        this.isExit = isExit;
        this.iconRes = iconRes;

    }


    /**
     * 伙伴
     */
    public static final int WX_IM = 1;

    /**
     * 朋友圈
     */
    public static final int WX_CIRCLE = 2;

    /**
     * 保存图片
     */
    public static final int SAVE_IMAGE = 3;

    /**
     * 分享链接
     */
    public static final int COPY_LINK = 4;

    /**
     * 保存多图
     */
    public static final int SAVE_MULTI_IMAGES = 5;

    /**
     * QQ
     */
    public static final int QQ = 6;

    /**
     * 微博
     */
    public static final int WB = 7;

    /**
     * IM
     */
    public static final int IM = 8;

    /**
     * Holds a type code such as WX_IM; neither the constructors nor setType check that it lies
     * between 1 and 8.
     */
    private int type;

    public int getIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every constructor assigns this, so its Java default of false only shows after
     * setExit(false).
     */
    private boolean isExit;

    /**
     * Stays 0 unless the three-argument constructor or setIconRes supplies a drawable.
     */
    @DrawableRes
    private int iconRes;

}
