package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.R;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.ui.community.view.CommunityGoodsView;
import com.torbenia.wwdz.ui.community.view.LuckyBagView;
import com.torbenia.wwdz.ui.goods.view.LiveDetailHeadView;

/**
 * Binds the views and click handlers of CommunityVodDetailActivity (the worker CommunityVodDetailActivity_ViewBinder creates).
 */
public class CommunityVodDetailActivity_Unbinder<T extends CommunityVodDetailActivity> implements Unbinder {
  private T target;
  private View view_onViewClick_0;
  private View view_onViewClick_1;
  private View view_onViewClick_2;
  private View view_onViewClick_3;
  private View view_onViewClick_4;
  private View view_onViewClick_5;
  private View view_onViewClick_6;
  private View view_onViewClick_7;
  private View view_onViewClick_8;
  private View view_onViewClick_9;
  private View view_onViewClick_10;
  private View view_onViewClick_11;
  private View view_onViewClick_12;
  private View view_onViewClick_13;
  private View view_onViewClick_14;
  private View view_onViewClick_15;
  private View view_onViewClick_16;
  private View view_onViewClick_17;

  public CommunityVodDetailActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.followGuideFl = finder.findRequiredViewAsType(source, R.id.follow_guide_fl, "field 'followGuideFl'", FrameLayout.class);
    target.followGuideIv = finder.findRequiredViewAsType(source, R.id.follow_guide_iv, "field 'followGuideIv'", ImageView.class);
    target.followGuideTv = finder.findRequiredViewAsType(source, R.id.follow_guide_tv, "field 'followGuideTv'", TextView.class);
    target.ivAppriseReport = finder.findRequiredViewAsType(source, R.id.iv_apprise_report, "field 'ivAppriseReport'", ImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLuckyBag = finder.findRequiredViewAsType(source, R.id.iv_lucky_bag, "field 'ivLuckyBag'", ImageView.class);
    target.ivLuckyBagStatus = finder.findRequiredViewAsType(source, R.id.iv_lucky_bag_status, "field 'ivLuckyBagStatus'", ImageView.class);
    target.liveDetailHeadView = finder.findRequiredViewAsType(source, R.id.live_detail_head_view, "field 'liveDetailHeadView'", LiveDetailHeadView.class);
    target.llUserInfo = finder.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.luckyBagView = finder.findRequiredViewAsType(source, R.id.lucky_bag_view, "field 'luckyBagView'", LuckyBagView.class);
    target.mEditComment = finder.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
    target.mEmptyComment = finder.findRequiredView(source, R.id.empty_comment, "field 'mEmptyComment'");
    target.mIvDoublePraise = finder.findRequiredViewAsType(source, R.id.iv_double_praise, "field 'mIvDoublePraise'", ImageView.class);
    target.mIvGestureGuide = finder.findRequiredViewAsType(source, R.id.ivGestureGuide, "field 'mIvGestureGuide'", ImageView.class);
    target.mIvHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mIvPraise = finder.findRequiredViewAsType(source, R.id.mIvPraise, "field 'mIvPraise'", ImageView.class);
    target.mIvPraiseUser = finder.findRequiredViewAsType(source, R.id.iv_praise_user, "field 'mIvPraiseUser'", ImageView.class);
    target.mIvShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvShareGuide = finder.findRequiredViewAsType(source, R.id.ivShareGuide, "field 'mIvShareGuide'", ImageView.class);
    target.mIvShareWx = finder.findRequiredViewAsType(source, R.id.iv_share_wx, "field 'mIvShareWx'", ImageView.class);
    target.mIvSlideGuide = finder.findRequiredViewAsType(source, R.id.ivSlideGuide, "field 'mIvSlideGuide'", ImageView.class);
    target.mIvVideoCover = finder.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'mIvVideoCover'", ImageView.class);
    target.mIvVideoShare = finder.findRequiredViewAsType(source, R.id.iv_video_share, "field 'mIvVideoShare'", ImageView.class);
    target.mIvVideoStart = finder.findRequiredViewAsType(source, R.id.iv_video_start, "field 'mIvVideoStart'", ImageView.class);
    target.mLiveView = finder.findRequiredViewAsType(source, R.id.live_view, "field 'mLiveView'", RelativeLayout.class);
    target.mLlTitleBar = finder.findRequiredViewAsType(source, R.id.llTitleBar, "field 'mLlTitleBar'", LinearLayout.class);
    target.mNsvView = finder.findRequiredViewAsType(source, R.id.nsv_view, "field 'mNsvView'", NestedScrollView.class);
    target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", SeekBar.class);
    target.mRlVideo = finder.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
    target.mSrl = finder.findRequiredViewAsType(source, R.id.mSrl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mTextGoShop = finder.findRequiredViewAsType(source, R.id.text_go_shop, "field 'mTextGoShop'", TextView.class);
    target.mTvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvFollow = finder.findRequiredViewAsType(source, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    target.mTvPlayNum = finder.findRequiredViewAsType(source, R.id.tv_play_num, "field 'mTvPlayNum'", TextView.class);
    target.mTvPraise = finder.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mTvPraiseNum = finder.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    target.mTvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvShareNum = finder.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mTvShareNum'", TextView.class);
    target.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", TXCloudVideoView.class);
    target.mViewAction = finder.findRequiredViewAsType(source, R.id.view_action, "field 'mViewAction'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvApplyApprise = finder.findRequiredViewAsType(source, R.id.tv_apply_apprise, "field 'tvApplyApprise'", TextView.class);
    target.tvAppriserReport = finder.findRequiredViewAsType(source, R.id.tv_appriser_report, "field 'tvAppriserReport'", TextView.class);
    target.tvDetailTopic = finder.findRequiredViewAsType(source, R.id.tv_detail_topic, "field 'tvDetailTopic'", TextView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.viewGoods = finder.findRequiredViewAsType(source, R.id.view_goods, "field 'viewGoods'", CommunityGoodsView.class);
    target.viewMargin = finder.findRequiredView(source, R.id.view_margin, "field 'viewMargin'");
    view = finder.findRequiredView(source, R.id.edt_comment, "method 'onViewClick'");
    view_onViewClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_content_comment, "method 'onViewClick'");
    view_onViewClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClick'");
    view_onViewClick_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_apprise_report, "method 'onViewClick'");
    view_onViewClick_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view_onViewClick_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise_user, "method 'onViewClick'");
    view_onViewClick_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_praise, "method 'onViewClick'");
    view_onViewClick_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_video, "method 'onViewClick'");
    view_onViewClick_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_wx_video, "method 'onViewClick'");
    view_onViewClick_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onViewClick'");
    view_onViewClick_9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_info, "method 'onViewClick'");
    view_onViewClick_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video, "method 'onViewClick'");
    view_onViewClick_11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_apply_apprise, "method 'onViewClick'");
    view_onViewClick_12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_topic, "method 'onViewClick'");
    view_onViewClick_13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_shop, "method 'onViewClick'");
    view_onViewClick_14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_name, "method 'onViewClick'");
    view_onViewClick_15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_follow, "method 'onViewClick'");
    view_onViewClick_16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFollow, "method 'onViewClick'");
    view_onViewClick_17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.followGuideFl = null;
    target.followGuideIv = null;
    target.followGuideTv = null;
    target.ivAppriseReport = null;
    target.ivBack = null;
    target.ivLuckyBag = null;
    target.ivLuckyBagStatus = null;
    target.liveDetailHeadView = null;
    target.llUserInfo = null;
    target.luckyBagView = null;
    target.mEditComment = null;
    target.mEmptyComment = null;
    target.mIvDoublePraise = null;
    target.mIvGestureGuide = null;
    target.mIvHeader = null;
    target.mIvPraise = null;
    target.mIvPraiseUser = null;
    target.mIvShare = null;
    target.mIvShareGuide = null;
    target.mIvShareWx = null;
    target.mIvSlideGuide = null;
    target.mIvVideoCover = null;
    target.mIvVideoShare = null;
    target.mIvVideoStart = null;
    target.mLiveView = null;
    target.mLlTitleBar = null;
    target.mNsvView = null;
    target.mProgress = null;
    target.mRlVideo = null;
    target.mSrl = null;
    target.mTextGoShop = null;
    target.mTvCommentNum = null;
    target.mTvDesc = null;
    target.mTvFollow = null;
    target.mTvPlayNum = null;
    target.mTvPraise = null;
    target.mTvPraiseNum = null;
    target.mTvShare = null;
    target.mTvShareNum = null;
    target.mTvShopName = null;
    target.mVideoView = null;
    target.mViewAction = null;
    target.recyclerView = null;
    target.tvApplyApprise = null;
    target.tvAppriserReport = null;
    target.tvDetailTopic = null;
    target.tvNickName = null;
    target.viewGoods = null;
    target.viewMargin = null;

    view_onViewClick_0.setOnClickListener(null);
    view_onViewClick_0 = null;
    view_onViewClick_1.setOnClickListener(null);
    view_onViewClick_1 = null;
    view_onViewClick_2.setOnClickListener(null);
    view_onViewClick_2 = null;
    view_onViewClick_3.setOnClickListener(null);
    view_onViewClick_3 = null;
    view_onViewClick_4.setOnClickListener(null);
    view_onViewClick_4 = null;
    view_onViewClick_5.setOnClickListener(null);
    view_onViewClick_5 = null;
    view_onViewClick_6.setOnClickListener(null);
    view_onViewClick_6 = null;
    view_onViewClick_7.setOnClickListener(null);
    view_onViewClick_7 = null;
    view_onViewClick_8.setOnClickListener(null);
    view_onViewClick_8 = null;
    view_onViewClick_9.setOnClickListener(null);
    view_onViewClick_9 = null;
    view_onViewClick_10.setOnClickListener(null);
    view_onViewClick_10 = null;
    view_onViewClick_11.setOnClickListener(null);
    view_onViewClick_11 = null;
    view_onViewClick_12.setOnClickListener(null);
    view_onViewClick_12 = null;
    view_onViewClick_13.setOnClickListener(null);
    view_onViewClick_13 = null;
    view_onViewClick_14.setOnClickListener(null);
    view_onViewClick_14 = null;
    view_onViewClick_15.setOnClickListener(null);
    view_onViewClick_15 = null;
    view_onViewClick_16.setOnClickListener(null);
    view_onViewClick_16 = null;
    view_onViewClick_17.setOnClickListener(null);
    view_onViewClick_17 = null;
    this.target = null;
  }
}
