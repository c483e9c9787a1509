/*
 * Feeds a mixed forum list: each ForumModel's getType() becomes the row's view type, onBindView
 * turns that type into a layout, and onConvertView hands the holder plus the matching part of the
 * model to one static binder per type. A code with no branch gets the plain post layout and no
 * binder call. Two settings are shared by all rows. The auto-play flag is read at bind time and
 * the play utility at attach time, so changing either reaches only rows bound or attached
 * afterwards. The maybe-interest binder also gets this adapter and its data list so it can remove
 * its own row.
 */
package com.torbenia.wwdz.ui.b2b.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.base.PreloadAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.contact.BrowseHistoryBinder;
import com.torbenia.wwdz.ui.b2b.home.contact.CircleListBinder;
import com.torbenia.wwdz.ui.b2b.home.contact.ForumPostBinder;
import com.torbenia.wwdz.ui.b2b.home.contact.KingKongBinder;
import com.torbenia.wwdz.ui.b2b.home.contact.MaybeInterestPresent;
import com.torbenia.wwdz.ui.b2b.home.contact.TopTopicBinder;
import com.torbenia.wwdz.ui.b2b.home.contact.TopicCardBinder;
import com.torbenia.wwdz.ui.b2b.home.model.ForumModel;
import com.torbenia.wwdz.ui.b2b.home.model.RecommendTypeEnum;
import com.torbenia.wwdz.ui.b2b.home.view.ArticleItemVideoOrImageView;
import com.torbenia.wwdz.ui.b2b.util.ForumVideoPlayUtil;
import com.torbenia.wwdz.util.ValueUtils;

public class ForumAdapter extends PreloadAdapter<ForumModel> {
    /**
     * Handed to each video or topic-card view in onViewAttachedToWindow; it is null until
     * setVideoPlayUtil is called, and a null value is passed on as it is.
     */
    private ForumVideoPlayUtil videoPlayUtil;
    /**
     * Defaults to false and is passed to ForumPostBinder on each video-row bind.
     */
    private boolean videoAutoPlay;

    /**
     * Uses the fragment's context at construction time; Fragment.getContext() is null while the
     * fragment is not attached, so build the adapter after attach.
     */
    public ForumAdapter(Fragment context) {
        super(context.getContext());
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, ForumModel forumModel, int position) {
        int type = holder.getItemViewType();
        // Every row is tagged with its model before any branch runs, so code holding only the item
        // view can get back the bound model; rows with no matching binder are tagged too.
        holder.itemView.setTag(forumModel);
        if (type == RecommendTypeEnum.VIDEO.getCode()) {
            ForumPostBinder.bindPostItem(holder, forumModel.getVideoVo(), position, videoAutoPlay);
        } else if (type == RecommendTypeEnum.B2B_OFTEN.getCode()) {
            BrowseHistoryBinder.bindBrowse(holder, forumModel.getBrowseVO());
        } else if (type == RecommendTypeEnum.TOP_CIRCLE.getCode()) {
            CircleListBinder.bindCircleList(holder, forumModel.getTopCircleVOList());
        } else if (type == RecommendTypeEnum.B2B_TOPIC_CARD.getCode()) {
            TopicCardBinder.bindTopicCard(holder, forumModel.getTopicCardVO());
        } else if (type == RecommendTypeEnum.B2B_MAYBE_INTEREST.getCode()) {
            // Passes the adapter's data list and the adapter itself, which the close button later
            // uses to drop this row and notify the adapter of the removal.
            MaybeInterestPresent.bindInterestModule(holder, forumModel.getRecommendUserModuleVO(), getDataList(), this);
        } else if (type == RecommendTypeEnum.B2B_KING_KONG.getCode()) {
            KingKongBinder.bindKingKong(holder, forumModel.getTopResourceVOS());
        } else if (type == RecommendTypeEnum.B2B_TOP_TOPIC_AND_RESOURCE.getCode()) {
            TopTopicBinder.bindTopTopic(holder, forumModel.getHotTopicAndResourceVO());
        }
    }

    @Override
    protected int onSetItemViewType(ForumModel forumModel, int position) {
        // Empty models map to -1; unless some enum code equals -1, such a row gets the fallback
        // layout from onBindView and no binder in onConvertView.
        return ValueUtils.isNotEmptyObject(forumModel) ? forumModel.getType() : -1;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull WwdzRAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == RecommendTypeEnum.VIDEO.getCode()) {
        } else if (holder.getItemViewType() == RecommendTypeEnum.B2B_TOPIC_CARD.getCode()) {
        }
    }

    /**
     * Affects only rows bound after the call; video rows already bound keep the flag they were
     * given until they are rebound.
     */
    public void setVideoAutoPlay(boolean videoAutoPlay) {
        this.videoAutoPlay = videoAutoPlay;
    }

    /**
     * Takes effect for views attached after the call; visible rows keep the previous utility until
     * they are detached and attached again.
     */
    public void setVideoPlayUtil(ForumVideoPlayUtil videoPlayUtil) {
        this.videoPlayUtil = videoPlayUtil;
    }

    @Override
    protected int onBindView(int viewType) {
        if (viewType == RecommendTypeEnum.VIDEO.getCode()) {
            return R.layout.item_recommend_post_video;
        } else if (viewType == RecommendTypeEnum.B2B_OFTEN.getCode()) {
            return R.layout.item_home_b2b_browse;
        } else if (viewType == RecommendTypeEnum.B2B_TOPIC_CARD.getCode()) {
            return R.layout.item_home_b2b_topic_card;
        } else if (viewType == RecommendTypeEnum.B2B_MAYBE_INTEREST.getCode()) {
            return R.layout.item_b2b_maybe_interest;
        } else if (viewType == RecommendTypeEnum.TOP_CIRCLE.getCode()) {
            return R.layout.item_home_b2b_circle;
        } else if (viewType == RecommendTypeEnum.B2B_KING_KONG.getCode()) {
            return R.layout.item_home_b2b_king_kong;
        } else if (viewType == RecommendTypeEnum.B2B_TOP_TOPIC_AND_RESOURCE.getCode()) {
            return R.layout.item_home_b2b_top_topic;
        }
        // Fallback for any view type not listed above, including -1.
        return R.layout.item_recommend_post;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull WwdzRAdapter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Video posts and topic cards may both hold a video_or_image_view view. The shared play
        // utility is handed over on every attach, so a recycled view gets the current one. The
        // null check covers layouts without that id.
        if (holder.getItemViewType() == RecommendTypeEnum.VIDEO.getCode() || holder.getItemViewType() == RecommendTypeEnum.B2B_TOPIC_CARD.getCode()) {
            ArticleItemVideoOrImageView articleItemVideo = (ArticleItemVideoOrImageView) holder.$(R.id.video_or_image_view);
            if (articleItemVideo != null) {
                articleItemVideo.setVideoPlayUtil(videoPlayUtil);
            }
        }
    }
}
