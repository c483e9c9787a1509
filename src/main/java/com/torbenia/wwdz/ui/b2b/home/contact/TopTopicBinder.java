package com.torbenia.wwdz.ui.b2b.home.contact;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.view.View;
import android.widget.ImageView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.B2BTopTopicResourceModel;
import com.torbenia.wwdz.ui.b2b.home.view.B2BTopTopicView;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class TopTopicBinder {
    static {
        int itemWidth = (ViewUtil.getScreenHeight() - ViewUtil.dpToPx(24.0f) - ViewUtil.dpToPx(10.0f)) / 2;
    }

    public static void bindTopTopic(WwdzRAdapter.ViewHolder viewHolder, B2BTopTopicResourceModel topTopicResourceModel) {
        try {
            // A null hot-topic module skips only the header part; the resource slots below are
            // still bound. A null model argument throws here and is caught at the end.
            final B2BTopTopicResourceModel.HotTopicModuleVO hotTopicModuleVO = topTopicResourceModel.getHotTopicModuleVO();
            if (hotTopicModuleVO != null) {
                ImageView ivBg = viewHolder.$(R.id.iv_top_bg);
                ImageView ivTitle = viewHolder.$(R.id.iv_top_title);
                B2BTopTopicView bpcHotTopicView = viewHolder.$(R.id.bpc_top_topic);
                ImageLoader.RequestBuilder backgroundBuilder = ImageLoader.RequestBuilder
                        .fromContextUrl(viewHolder.itemView.getContext(), hotTopicModuleVO.getBgImage());
                backgroundBuilder.clearPlaceholderAndError();
                ImageLoader.load(backgroundBuilder.build(), ivBg);
                ImageLoader.RequestBuilder titleBuilder = ImageLoader.RequestBuilder
                        .fromContextUrl(viewHolder.itemView.getContext(), hotTopicModuleVO.getTitleIcon());
                // The title icon is requested at a fixed height of ScreenUtils2.dp2px(20.0f).
                titleBuilder.setOverrideSize(-1, ScreenUtils2.dp2px(20.0f));
                titleBuilder.clearPlaceholderAndError();
                ImageLoader.load(titleBuilder.build(), ivTitle);
                bpcHotTopicView.setData(hotTopicModuleVO.getHotTopicList());
            }
            // Slot outcomes by list size: null or empty hides both slots, one entry fills slot 1
            // and hides slot 2, two or more fill both and ignore the rest.
            final List<B2BTopTopicResourceModel.ResourceList> resourceList = topTopicResourceModel.getResourceList();
            ImageView ivTopicPosition1 = viewHolder.$(R.id.iv_topic_position1);
            ImageView ivTopicPosition2 = viewHolder.$(R.id.iv_topic_position2);
            if (ValueUtils.isCollectionNotEmpty(resourceList)) {
                ivTopicPosition1.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder resourceBuilder1 = ImageLoader.RequestBuilder.
                        fromContextUrl(viewHolder.itemView.getContext(),
                                resourceList.get(0).getImage().getUrl());
                resourceBuilder1.clearPlaceholderAndError();
                ImageLoader.load(resourceBuilder1.build(), ivTopicPosition1);
                // The trace info is captured once, so the exposure and any later click report
                // carry the same value.
                final String firstTraceInfo = resourceList.get(0).getAgentTraceInfo_();
                TrackUtil.get().report().uploadElementShow(ivTopicPosition1, "社区金刚位", firstTraceInfo);
                ivTopicPosition1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list entry is read again at click time from the captured list. An
                        // empty jump URL skips both the click report and the route.
                        if (ValueUtils.isStringNotEmpty(resourceList.get(0).getJumpUrl())) {
                            TrackUtil.get().report().uploadElementClick(ivTopicPosition1, "社区金刚位", firstTraceInfo);
                            RouteUtils.route(viewHolder.itemView.getContext(), resourceList.get(0).getJumpUrl());
                        }
                    }
                });
                if (resourceList.size() > 1) {
                    ivTopicPosition2.setVisibility(View.VISIBLE);
                    ImageLoader.RequestBuilder resourceBuilder2 = ImageLoader.RequestBuilder.
                            fromContextUrl(viewHolder.itemView.getContext(),
                                    resourceList.get(1).getImage().getUrl());
                    resourceBuilder2.clearPlaceholderAndError();
                    ImageLoader.load(resourceBuilder2.build(), ivTopicPosition2);
                    final String secondTraceInfo = resourceList.get(1).getAgentTraceInfo_();
                    TrackUtil.get().report().uploadElementShow(ivTopicPosition2, "社区金刚位", secondTraceInfo);
                    ivTopicPosition2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ValueUtils.isStringNotEmpty(resourceList.get(1).getJumpUrl())) {
                                TrackUtil.get().report().uploadElementClick(ivTopicPosition2, "社区金刚位", secondTraceInfo);
                                RouteUtils.route(viewHolder.itemView.getContext(), resourceList.get(1).getJumpUrl());
                            }
                        }
                    });
                    // These returns skip the hide-both step at the end, which is only for an empty
                    // list.
                    return;
                }
                // Only one entry exists, so the second slot is hidden while still holding its
                // space.
                ivTopicPosition2.setVisibility(View.INVISIBLE);
                return;
            }
            ivTopicPosition1.setVisibility(View.INVISIBLE);
            ivTopicPosition2.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
