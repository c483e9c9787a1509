/*
 * Fallback follow-feed row. It inflates item_home_follow_default and does no binding beyond what
 * BaseFollowHolder's setData does.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.R;

public class DefaultHolder extends BaseFollowHolder<Object> {
    public DefaultHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_follow_default);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }
}
