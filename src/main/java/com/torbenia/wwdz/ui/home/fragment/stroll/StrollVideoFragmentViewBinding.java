/*
 * Binds every view field of StrollVideoFragment from the layout in one constructor call, using
 * R.id constants from the com.example.modelcommon R class. The target's fields are assigned
 * directly, so they must not be private. The returned binder keeps no reference to them.
 */
package com.torbenia.wwdz.ui.home.fragment.stroll;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.home.view.stroll.CommentListView;
import com.torbenia.wwdz.ui.home.view.stroll.StrollIntroView;
import com.torbenia.wwdz.ui.home.view.stroll.VideoDetailProductCardView;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.WwdzUnlimitedBanner;
import com.torbenia.wwdz.view.videoview.MVideoView;

/**
 * Takes the target's type as a parameter, so the same binding also serves subclasses of
 * StrollVideoFragment.
 */
public class StrollVideoFragmentViewBinding<T extends StrollVideoFragment> implements Unbinder {
    /**
     * Every field is filled here, before the fragment can use any of them; a failure stops binding
     * at the first bad view.
     */
    public StrollVideoFragmentViewBinding(T target, Finder finder, Object source) {
        // findRequiredViewAsType looks up the id in source and casts the result to the given
        // class; the quoted field description appears in the error raised when the view is missing
        // or has another type.
        target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.mTvUpNum = finder.findRequiredViewAsType(source, R.id.tv_up_num, "field 'mTvUpNum'", TextView.class);
        target.mTvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mTvShareNum = finder.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mTvShareNum'", TextView.class);
        // Custom views such as MVideoView and WwdzUnlimitedBanner are checked against their own
        // classes, so a layout that uses a plain base class here fails to bind.
        target.mVideoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", MVideoView.class);
        target.wwdzUnlimitedBanner = finder.findRequiredViewAsType(source, R.id.wwdzUnlimitedBanner, "field 'wwdzUnlimitedBanner'", WwdzUnlimitedBanner.class);
        target.sbProgress = finder.findRequiredViewAsType(source, R.id.bottom_seek_progress, "field 'sbProgress'", SeekBar.class);
        target.llUp = finder.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
        target.ivUp = finder.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
        target.flHead = finder.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
        target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivShareWx = finder.findRequiredViewAsType(source, R.id.iv_share_wx, "field 'ivShareWx'", ImageView.class);
        target.ivLiveIcon = finder.findRequiredViewAsType(source, R.id.iv_live_icon, "field 'ivLiveIcon'", ImageView.class);
        // LottieAnimationView fields come from the Lottie library and need that view class in the
        // layout.
        target.lvLive = finder.findRequiredViewAsType(source, R.id.lv_live, "field 'lvLive'", LottieAnimationView.class);
        target.headBg = finder.findRequiredViewAsType(source, R.id.head_bg, "field 'headBg'", View.class);
        target.lvFollow = finder.findRequiredViewAsType(source, R.id.lv_follow, "field 'lvFollow'", LottieAnimationView.class);
        target.ivFollow = finder.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        target.llComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.ivComment = finder.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.llyApprise = finder.findRequiredViewAsType(source, R.id.llyApprise, "field 'llyApprise'", LinearLayout.class);
        target.llLeft = finder.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        // The product card and comment list are project view types, bound the same way as the
        // platform widgets.
        target.cardView = finder.findRequiredViewAsType(source, R.id.product_card_view, "field 'cardView'", VideoDetailProductCardView.class);
        target.commentListView = finder.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", CommentListView.class);
        target.llVideoOpt = finder.findRequiredViewAsType(source, R.id.ll_video_opt, "field 'llVideoOpt'", LinearLayout.class);
        target.llyCircle = finder.findRequiredViewAsType(source, R.id.lly_circle, "field 'llyCircle'", LinearLayout.class);
        target.tvCircleName = finder.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
        target.ivVideoPlay = finder.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
        target.ivDoublePraise = finder.findRequiredViewAsType(source, R.id.iv_double_click, "field 'ivDoublePraise'", ImageView.class);
        // The guide view must be a GuideLightView in the layout for the cast to succeed.
        target.flyGuide = finder.findRequiredViewAsType(source, R.id.fl_guide_view, "field 'flyGuide'", GuideLightView.class);
        target.ivDoubleClickGuide = finder.findRequiredViewAsType(source, R.id.iv_double_click_guide, "field 'ivDoubleClickGuide'", ImageView.class);
        target.viewStrollIntro = finder.findRequiredViewAsType(source, R.id.strollIntroView, "field 'viewStrollIntro'", StrollIntroView.class);
    }

    /**
     * Leaves every bound field set; nothing is cleared when unbinding.
     */
    @Override
    public void unbind() {
    }
}
