/*
 * Divider row that inflates item_home_follow_divider and adds no binding of its own to the base
 * holder.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.R;

public class DividerHolder extends BaseFollowHolder<String> {
    public DividerHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_follow_divider);
    }
}
