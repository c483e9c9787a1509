/*
 * Binds a DataListBean whose module object is a FollowJoinedTopicDto into a card with a title, a
 * more link and a two-column grid of joined topics. The grid and its JoinedTopicItemChildAdapter
 * are built once in the constructor with the given fragment. Each setData replaces the adapter's
 * items and the more listener, and sets the title in the Songti typeface.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.JoinedTopicItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowJoinedTopicDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

public class FollowJoinedTopicHolder extends BaseFollowHolder<DataListBean> {
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_joined_topic)
    HorizontalRecyclerView rvJoinedTopic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private JoinedTopicItemChildAdapter topicAdapter;

    public FollowJoinedTopicHolder(Fragment f, ViewGroup parent) {
        super(parent, R.layout.item_home_follow_joined_topic);
        ButterKnife.bind(this, itemView);
        try {
            // Two columns. Nested scrolling and focus in touch mode are turned off on the inner
            // grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            rvJoinedTopic.setLayoutManager(gridLayoutManager);
            rvJoinedTopic.setNestedScrollingEnabled(false);
            rvJoinedTopic.setFocusableInTouchMode(false);
            topicAdapter = new JoinedTopicItemChildAdapter(getContext(),f);
            rvJoinedTopic.setAdapter(topicAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(DataListBean data) {
        super.setData(data);
        try {
            tvTitle.setTypeface(ViewUtil.getLocalSongtiTypeface());
            FollowJoinedTopicDto moduleDtoObject = (FollowJoinedTopicDto) data.getModuleDtoObject();
            // Resetting here stops a recycled holder from keeping the previous title, link and
            // topics.
            if (moduleDtoObject == null) {
                tvTitle.setText(null);
                llMore.setOnClickListener(null);
                topicAdapter.clear();
                return;
            }
            tvTitle.setText(moduleDtoObject.getTitle());
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped, and an empty jumpUrl does nothing.
                    if(ClickFilter.isQuickClick()){
                        return;
                    }
                    if (!TextUtils.isEmpty(moduleDtoObject.getJumpUrl()))
                        RouteUtils.route(getContext(), moduleDtoObject.getJumpUrl());
                }
            });

            // Clearing before addAll stops a recycled holder from showing the previous row's
            // topics ahead of its own.
            topicAdapter.clear();
            topicAdapter.addAll(moduleDtoObject.getFollowTopicList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
