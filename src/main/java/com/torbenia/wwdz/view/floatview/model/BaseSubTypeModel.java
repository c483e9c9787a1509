/*
 * Base for the float-view detail models, carrying the subViewType that every subclass inherits and
 * serializes.
 */
package com.torbenia.wwdz.view.floatview.model;

import java.io.Serializable;

/**
 * 浮标子类型model
 */
public class BaseSubTypeModel implements Serializable {
    private int subViewType;

    public int getSubViewType() {
        return subViewType;
    }

    public void setSubViewType(int subViewType) {
        this.subViewType = subViewType;
    }
}
