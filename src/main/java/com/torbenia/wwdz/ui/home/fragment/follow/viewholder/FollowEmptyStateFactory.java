/*
 * Supplies a fixed empty-state row for a RecyclerArrayAdapter. onCreateView inflates the layout,
 * and onBindView fills its two text views with constant strings saying that nothing is followed
 * yet.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 关注为空提示
 */
public class FollowEmptyStateFactory implements RecyclerArrayAdapter.ItemView {

    @Override
    public View onCreateView(ViewGroup parent) {
        View emptyView = ViewUtil.inflateView(parent.getContext(), 2131493671);
        return emptyView;
    }

    @Override
    public void onBindView(View emptyView) {
        TextView tvMainTitle = (TextView) emptyView.findViewById(2131302079);
        // The texts are constants, so binding again on each reuse gives the same result and needs
        // no adapter data.
        tvMainTitle.setText("还没有关注的店铺或人哦");
        TextView tvSubTitle = (TextView) emptyView.findViewById(2131302080);
        tvSubTitle.setText("关注后，可以在这里看到最新的信息");
    }

}
