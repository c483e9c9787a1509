/*
 * An abstract base for coupon rows. It stores source details, the chosen coupon id and price,
 * activity text, whether taps are allowed, and a UI style number. Subclasses build their views in
 * initView and read these protected fields when they draw or react to clicks.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseCouponView extends LinearLayout {

    protected String sourceId, sourceName, sourceType, sourceExtra, extraInfo;
    protected String couponId, couponPrice;
    protected String activityContent;

    protected boolean clickable;

    /**
     * The field initializer runs before the constructor body, so initView already sees style 1.
     */
    protected int uiStyle = 1;

    public BaseCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initView runs inside this super constructor, before any subclass field initializers. A
        // value a subclass assigns in initView is overwritten if that field also has an
        // initializer.
        initView();
    }

    protected abstract void initView();

    public void setSourceInfo(String sourceId, String sourceName, String sourceType, String sourceExtra) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        this.sourceExtra = sourceExtra;
    }

    /**
     * status is not stored here. Subclasses read it in their overrides to choose what to display.
     */
    public void setCouponInfo(int status, String couponPrice, String couponId) {
        this.couponId = couponId;
        this.couponPrice = couponPrice;
    }

    public String getCouponId(){
        return couponId;
    }

    public String getCouponPrice(){
        return couponPrice;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setClickStatus(boolean clickable) {
        this.clickable = clickable;
    }

    public void setUIStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }
}
