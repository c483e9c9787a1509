/*
 * Serializable list row that reports its own item type to the list adapter library's
 * MultiItemEntity, plus a title.
 */
package com.torbenia.wwdz.ui.live.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 多类型列表条目
 */
public class BlindWaitShotNumModel implements MultiItemEntity, Serializable {
    private int selfItemType;
    private String title;

    @Override
    public int getItemType() {
        return selfItemType;
    }

    public int getSelfItemType() {
        return selfItemType;
    }

    public String getTitle() {
        return title;
    }

    public void setSelfItemType(int selfItemType) {
        this.selfItemType = selfItemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
