package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.view.CommunityGoodsView;
import com.torbenia.wwdz.ui.goods.view.LiveDetailHeadView;

/**
 * Binds the views and click handlers of CommunityPicDetailActivity (the worker CommunityPicDetailActivity_ViewBinder creates).
 */
public class CommunityPicDetailActivity_Unbinder<T extends CommunityPicDetailActivity> implements Unbinder {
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

  public CommunityPicDetailActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.viewGoods = finder.findRequiredViewAsType(source, R.id.videoGoods, "field 'viewGoods'", CommunityGoodsView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.liveDetailHeadView = finder.findRequiredViewAsType(source, R.id.live_detail_header, "field 'liveDetailHeadView'", LiveDetailHeadView.class);
    target.mLiveView = finder.findRequiredViewAsType(source, R.id.rl_live_view, "field 'mLiveView'", RelativeLayout.class);
    target.mSrl = finder.findRequiredViewAsType(source, R.id.mSrl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.llUserInfo = finder.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    target.mIvHeader = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHeader'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.mTvFollow = finder.findRequiredViewAsType(source, R.id.tv_live_follow, "field 'mTvFollow'", TextView.class);
    target.mTvPlayNum = finder.findRequiredViewAsType(source, R.id.tv_play_num, "field 'mTvPlayNum'", TextView.class);
    target.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_account_desc, "field 'mTvTitle'", TextView.class);
    target.mIvPraise = finder.findRequiredViewAsType(source, R.id.mIvPraise, "field 'mIvPraise'", ImageView.class);
    target.mIvDoublePraise = finder.findRequiredViewAsType(source, R.id.iv_double_praise, "field 'mIvDoublePraise'", ImageView.class);
    target.mIvShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvShare = finder.findRequiredViewAsType(source, R.id.tv_share_video, "field 'mTvShare'", TextView.class);
    target.mTvPraise = finder.findRequiredViewAsType(source, R.id.tv_praise_video, "field 'mTvPraise'", TextView.class);
    target.mViewAction = finder.findRequiredViewAsType(source, R.id.view_action, "field 'mViewAction'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyComment = finder.findRequiredView(source, R.id.view_empty_comment, "field 'mEmptyComment'");
    target.mNsvView = finder.findRequiredViewAsType(source, R.id.nsv_view, "field 'mNsvView'", NestedScrollView.class);
    target.mEditComment = finder.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEditComment'", EditText.class);
    target.mTvCommentnum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentnum'", TextView.class);
    target.mRlPic = finder.findRequiredViewAsType(source, R.id.rl_pic, "field 'mRlPic'", RelativeLayout.class);
    target.followGuideFl = finder.findRequiredViewAsType(source, R.id.follow_guide_fl, "field 'followGuideFl'", FrameLayout.class);
    target.followGuideIv = finder.findRequiredViewAsType(source, R.id.follow_guide_iv, "field 'followGuideIv'", ImageView.class);
    target.followGuideTv = finder.findRequiredViewAsType(source, R.id.follow_guide_tv, "field 'followGuideTv'", TextView.class);
    target.vpImager = finder.findRequiredViewAsType(source, R.id.vp_pictures, "field 'vpImager'", ViewPager.class);
    target.llPicTip = finder.findRequiredViewAsType(source, R.id.ll_pic_tip, "field 'llPicTip'", LinearLayout.class);
    target.tvDetailTopic = finder.findRequiredViewAsType(source, R.id.tv_detail_topic, "field 'tvDetailTopic'", TextView.class);
    target.mTextGoShop = finder.findRequiredViewAsType(source, R.id.tvAccountDesc, "field 'mTextGoShop'", TextView.class);
    target.mIvShareGuide = finder.findRequiredViewAsType(source, R.id.ivShareGuide, "field 'mIvShareGuide'", ImageView.class);
    target.mIvGestureGuide = finder.findRequiredViewAsType(source, R.id.ivGestureGuide, "field 'mIvGestureGuide'", ImageView.class);
    target.mIvSlideGuide = finder.findRequiredViewAsType(source, R.id.ivSlideGuide, "field 'mIvSlideGuide'", ImageView.class);
    target.mLlTitleBar = finder.findRequiredViewAsType(source, R.id.llTitleBar, "field 'mLlTitleBar'", LinearLayout.class);
    target.ivAppriseReport = finder.findRequiredViewAsType(source, R.id.iv_apprise_report, "field 'ivAppriseReport'", ImageView.class);
    target.tvAppriserReport = finder.findRequiredViewAsType(source, R.id.tv_apprise_report, "field 'tvAppriserReport'", TextView.class);
    target.tvApplyApprise = finder.findRequiredViewAsType(source, R.id.tv_apply_apprise, "field 'tvApplyApprise'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_go_shop, "method 'onViewClick'");
    view_onViewClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_apprise_report, "method 'onViewClick'");
    view_onViewClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onViewClick'");
    view_onViewClick_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_comment, "method 'onViewClick'");
    view_onViewClick_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_follow, "method 'onViewClick'");
    view_onViewClick_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_apply_apprise, "method 'onViewClick'");
    view_onViewClick_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_topic, "method 'onViewClick'");
    view_onViewClick_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_name, "method 'onViewClick'");
    view_onViewClick_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "method 'onViewClick'");
    view_onViewClick_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "method 'onViewClick'");
    view_onViewClick_9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_praise, "method 'onViewClick'");
    view_onViewClick_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClick'");
    view_onViewClick_11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_video, "method 'onViewClick'");
    view_onViewClick_12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view_onViewClick_13 = view;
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
    target.viewGoods = null;
    target.ivBack = null;
    target.liveDetailHeadView = null;
    target.mLiveView = null;
    target.mSrl = null;
    target.llUserInfo = null;
    target.mIvHeader = null;
    target.tvNickName = null;
    target.mTvFollow = null;
    target.mTvPlayNum = null;
    target.mTvShopName = null;
    target.mTvDesc = null;
    target.mTvTitle = null;
    target.mIvPraise = null;
    target.mIvDoublePraise = null;
    target.mIvShare = null;
    target.mTvShare = null;
    target.mTvPraise = null;
    target.mViewAction = null;
    target.recyclerView = null;
    target.mEmptyComment = null;
    target.mNsvView = null;
    target.mEditComment = null;
    target.mTvCommentnum = null;
    target.mRlPic = null;
    target.followGuideFl = null;
    target.followGuideIv = null;
    target.followGuideTv = null;
    target.vpImager = null;
    target.llPicTip = null;
    target.tvDetailTopic = null;
    target.mTextGoShop = null;
    target.mIvShareGuide = null;
    target.mIvGestureGuide = null;
    target.mIvSlideGuide = null;
    target.mLlTitleBar = null;
    target.ivAppriseReport = null;
    target.tvAppriserReport = null;
    target.tvApplyApprise = null;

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
    this.target = null;
  }
}
