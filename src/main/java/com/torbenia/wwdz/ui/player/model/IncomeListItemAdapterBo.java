/*
 * Holds the values one income list row needs: price, time, status and title text, two colors, an
 * id and a click handler. The row is built by chained setters and read by plain getters.
 */
package com.torbenia.wwdz.ui.player.model;

import android.view.View;

import androidx.annotation.ColorInt;

/**
 * description: 收益列表adapter数据宿主类
 */
public class IncomeListItemAdapterBo {

    /**
     * Uses CharSequence rather than String, so styled text such as spans can be stored and shown.
     */
    private CharSequence price,time,status,title;
    /**
     * Applies to both fields. They hold packed ARGB color values, not resource ids, and read 0
     * (fully transparent) when unset.
     */
    @ColorInt
    private int priceColor,statusColor;
    private String id;
    /**
     * Stays null if setClickListener is never called, and the getter returns it unchanged.
     */
    private View.OnClickListener clickListener;

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getId() {
        return id;
    }

    public CharSequence getPrice() {
        return price;
    }

    public int getPriceColor() {
        return priceColor;
    }

    public CharSequence getStatus() {
        return status;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public CharSequence getTime() {
        return time;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Each setter returns this, so a row can be built in one expression, e.g. new
     * IncomeListItemAdapterBo().setTitle(t).setPrice(p).
     */
    public IncomeListItemAdapterBo setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public IncomeListItemAdapterBo setId(String id) {
        this.id = id;
        return this;
    }

    public IncomeListItemAdapterBo setPrice(CharSequence price) {
        this.price = price;
        return this;
    }

    public IncomeListItemAdapterBo setPriceColor(int priceColor) {
        this.priceColor = priceColor;
        return this;
    }

    public IncomeListItemAdapterBo setStatus(CharSequence status) {
        this.status = status;
        return this;
    }

    public IncomeListItemAdapterBo setStatusColor(int statusColor) {
        this.statusColor = statusColor;
        return this;
    }

    public IncomeListItemAdapterBo setTime(CharSequence time) {
        this.time = time;
        return this;
    }

    public IncomeListItemAdapterBo setTitle(CharSequence title) {
        this.title = title;
        return this;
    }
}
