/*
 * Placeholder holder built on layout_refresh_empty under the given parent. create is a static
 * factory for the constructor, and setData adds nothing to the base binding.
 */
package com.torbenia.wwdz.view.recyclerview;

import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;

public class DefaultPlaceHolder extends BaseRViewHolder<Object> {

    public DefaultPlaceHolder(ViewGroup parent) {
        super(parent, R.layout.layout_refresh_empty);
    }

    public static DefaultPlaceHolder create(ViewGroup group) {
        return new DefaultPlaceHolder(group);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }
}
