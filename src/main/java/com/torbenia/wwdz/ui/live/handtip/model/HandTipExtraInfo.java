/*
 * Immutable value that holds a device's width and height with the x and y of one touch point, all
 * as floats. They are fixed at construction and read back through getters, and toString prints all
 * four for logging.
 */
package com.torbenia.wwdz.ui.live.handtip.model;

/**
 * 手动提示 额外信息，设备宽、高，触摸坐标
 *
 */
public class HandTipExtraInfo {
    /** 设备宽度 **/
    private final float deviceWidth;
    /** 设备高度 **/
    private final float deviceHeight;
    /** 触摸 x 轴坐标 **/
    private final float touchX;
    /** 触摸 y 轴坐标 **/
    private final float touchY;

    /**
     * Values are stored exactly as passed; nothing here requires the touch point to lie inside the
     * device width and height.
     */
    public HandTipExtraInfo(float deviceWidth, float deviceHeight, float touchX, float touchY) {
        this.deviceWidth = deviceWidth;
        this.deviceHeight = deviceHeight;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    public float getDeviceHeight() {
        return deviceHeight;
    }

    public float getDeviceWidth() {
        return deviceWidth;
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    @Override
    public String toString() {
        return "HandTipExtraInfo{" +
                "deviceWidth=" + deviceWidth +
                ", deviceHeight=" + deviceHeight +
                ", touchX=" + touchX +
                ", touchY=" + touchY +
                '}';
    }
}
