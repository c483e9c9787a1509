/*
 * Binds joined-topic entries into rows that show the topic title and a label icon loaded through
 * the hosting fragment. Tapping a row opens the entry's topic URL as a web page, and the URL is
 * read from the entry at tap time.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowJoinedTopicDto;
import com.torbenia.wwdz.util.ClickFilter;

public class JoinedTopicItemChildAdapter extends BaseRecyclerArrayAdapter<FollowJoinedTopicDto.FollowTopicListBean> {

    private final Fragment fragment;

    public JoinedTopicItemChildAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(parent);
    }

    private class TopicViewHolder extends BaseRViewHolder<FollowJoinedTopicDto.FollowTopicListBean> {

        private final LinearLayout container;
        private final TextView titleText;
        private final ImageView labelImage;

        /**
         * The three views are looked up once per holder and reused for each item it binds.
         */
        TopicViewHolder(ViewGroup parent) {
            super(parent, R.layout.home_follow_joined_topic_list_child);
            container = $(R.id.ll_container);
            titleText = $(R.id.tv_title);
            labelImage = $(R.id.iv_topic);
        }

        @Override
        public void setData(FollowJoinedTopicDto.FollowTopicListBean item) {
            super.setData(item);
            // Any exception while binding is printed and the remaining steps for this row are
            // skipped, so the click listener may still be the one from the item this row showed
            // before.
            try {
                titleText.setText(item.getTitle());
                ImageLoader.RequestBuilder imageBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, item.getLabelIcon());
                imageBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                imageBuilder.clearPlaceholderAndError();
                ImageLoader.load(imageBuilder.build(), labelImage);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped first. After that, an empty or null topic
                        // URL makes the tap do nothing, since there is nowhere to route.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        if (TextUtils.isEmpty(item.getTopicUrl())) {
                            return;
                        }
                        WWDZRouterJump.toWebH5(getContext(), item.getTopicUrl());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
