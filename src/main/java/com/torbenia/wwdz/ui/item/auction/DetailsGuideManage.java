/*
 * Shows one-time guidance on an auction detail page: a bid-button guide, a bid-record guide, a
 * sharing guide and a scroll-triggered assistant bubble. The constructor takes views from the
 * fragment's fields, registers for lifecycle and header scroll events, then posts a measuring
 * pass. observeViewHeights attaches one-shot layout listeners to header sections, and each one
 * reports through recordViewHeight; once all counted sections have reported, the
 * similar-transactions position and the bubble scroll window are computed. checkGuideDisplay
 * chooses a dialog from dates and flags in PreferenceUtil, and the dialogs chain through click
 * listeners that end in returnToTop and triggerShare.
 */
package com.torbenia.wwdz.ui.item.auction;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.BidBtnGuideDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.BidRecordDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.SharingAccelerationDialog;
import com.torbenia.wwdz.ui.item.auction.fragment.AuctionDetailVIPFragment;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionBottomButtonVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailParamInfo;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailPriceRecord;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionReturnTopImage;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTipsInfoVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTopInfoNewVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.GuideBubbleView;
import com.torbenia.wwdz.ui.item.auction.view.component.SimilarTransactionsInfo;
import com.torbenia.wwdz.ui.item.auction.view.header.AuctionHeaderVIP;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.AbbreviationListView;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionDetailStatusView;
import com.torbenia.wwdz.ui.item.auction.view.title.newtitle.AuctionTitleBarVIP;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownTask;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DetailsGuideManage implements AuctionHeaderVIP.ScrollListener, LifecycleObserver {
    private AuctionDetailVIPFragment fragment;
    private Context context;
    private EasyRecyclerView mRecyclerView;
    /**
     * Only the value "1" lets triggerShare open the title bar's share action.
     */
    public String guideStatus;
    private AuctionTitleBarVIP mTitleBar;
    private AuctionReturnTopImage mReturnTopImage;
    private AuctionDetailPageModel pageModel;
    /**
     * Set true once the appraisal branch of checkGuideDisplay has run on this instance, so later
     * calls skip that branch.
     */
    private boolean isAppraisalGuide;
    /**
     * Only tested for null to decide whether a bid or record dialog opens; nextButtonText is the
     * label actually passed to the bid guide dialog.
     */
    private String currentButtonText = null;
    private String nextButtonText = null;
    /**
     * Running sum of every value passed to recordViewHeight, which includes dp margins and the
     * title bar's negative entry.
     */
    private int totalHeight;// 当前布局的总高度
    // 存储每个View的高度
    private final Map<String, Integer> viewHeightMap = new HashMap<>();
    private GuideBubbleView mGuideBubble;
    /**
     * Latest header offset; the bid guide click subtracts it because smoothScrollBy scrolls
     * relative to the current position.
     */
    private int scrollY;
    private AuctionHeaderVIP mHeaderView;
    private AuctionBottomButtonVIP mAuctionBottomButtonVIP;
    // 需计算高度的View数量
    private int totalViewsCount = 0;
    /**
     * Preference keys read by index: 0 marks the appraisal guide in the non-C branch, and 1, 2 and
     * 3 hold the day the appraisal, bid and record guides were shown.
     */
    private final String[] appraisalGuideKey = new String[]{
            "main_appraisal_goods",
            "main_appraisal_goods_new",
            "main_bid",
            "main_record"
    };

    public DetailsGuideManage(AuctionDetailVIPFragment fragment, AuctionDetailPageModel pageModel, String guideStatus) {
        // Returning early leaves every field unset and registers nothing.
        if (fragment == null || !fragment.isFragmentEnable()) return;
        this.context = fragment.getContext();
        this.guideStatus = guideStatus;
        this.fragment = fragment;
        this.pageModel = pageModel;
        // These views are read straight from the fragment's fields, so the fragment must have
        // created them before this runs.
        mHeaderView = fragment.headerView;
        mRecyclerView = fragment.recyclerView;
        mReturnTopImage = fragment.iv_return_top_image;
        mGuideBubble = fragment.guide_bubble_view;
        mAuctionBottomButtonVIP = fragment.ll_auction_bottom;
        mTitleBar = fragment.auction_title_bar;
        // Registration makes onDestroy run on the fragment's ON_DESTROY event.
        fragment.getLifecycle().addObserver(this);
        mHeaderView.setOnScrollListener(this);
        // Measuring is posted because heights are not known until the views have been laid out.
        scheduleViewMeasure();
    }

    /**
     * 处理需要测量的View
     */
    public void observeViewHeights() {
        // Only visible sections are counted and awaited, so hidden ones add nothing to
        // totalHeight.
        if (ViewUtils.isVisible(mTitleBar)) {
            totalViewsCount++;
            // Each listener ignores layouts that report zero height, then removes itself on the
            // first positive height, so each section is recorded once.
            mTitleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mTitleBar.getMeasuredHeight();
                    if (height > 0) {
                        mTitleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Measured height minus twice the same height is its negative: a 56 px bar
                        // records -56 and lowers totalHeight by 56, and getScrollOffset takes the
                        // absolute value when reading it.
                        recordViewHeight("auction_title_bar", mTitleBar.getMeasuredHeight() - height * 2);
                    }
                }
            });
        }
        final AuctionTopUnlimitedImageBanner mVipHeaderBanner = mHeaderView.findViewById(R.id.images_banner_unlimited_view);
        if (ViewUtils.isVisible(mVipHeaderBanner)) {
            totalViewsCount++;
            mVipHeaderBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mVipHeaderBanner.getMeasuredHeight();
                    if (height > 0) {
                        mVipHeaderBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recordViewHeight("images_banner_unlimited_view", mVipHeaderBanner.getMeasuredHeight());
                    }
                }
            });
        }
        final AuctionDetailStatusView auctionStatusView = mHeaderView.findViewById(R.id.auction_status_view);
        if (ViewUtils.isVisible(auctionStatusView)) {
            totalViewsCount++;
            auctionStatusView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = auctionStatusView.getMeasuredHeight();
                    if (height > 0) {
                        auctionStatusView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recordViewHeight("auction_status_view", auctionStatusView.getMeasuredHeight());
                    }
                }
            });
        }
        final AbbreviationListView mAbbreviationImage = mHeaderView.findViewById(R.id.auction_abbreviation_image_view);
        if (ViewUtils.isVisible(mAbbreviationImage)) {
            totalViewsCount++;
            mAbbreviationImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mAbbreviationImage.getMeasuredHeight();
                    if (height > 0) {
                        mAbbreviationImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recordViewHeight("auction_abbreviation_image_view", mAbbreviationImage.getMeasuredHeight());
                    }
                }
            });
        }
        final AuctionTopInfoNewVIP mStartInfo = mHeaderView.findViewById(R.id.auction_top_info_vip_view);
        if (ViewUtils.isVisible(mStartInfo)) {
            totalViewsCount++;
            mStartInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mStartInfo.getMeasuredHeight();
                    if (height > 0) {
                        mStartInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 9 dp is added for the gap below this section; the sections below add 8
                        // dp, e.g. 200 px + dp2px(8) at density 3 (24 px) records 224.
                        recordViewHeight("auction_top_info_vip_view", mStartInfo.getMeasuredHeight() + ScreenUtils2.dp2px(context, 9f));
                    }
                }
            });
        }
        final ImageView mImVipHeader = mHeaderView.findViewById(R.id.iv_vip_header_im);
        if (ViewUtils.isVisible(mImVipHeader)) {
            totalViewsCount++;
            mImVipHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mImVipHeader.getMeasuredHeight();
                    if (height > 0) {
                        mImVipHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recordViewHeight("iv_vip_header_im", mImVipHeader.getMeasuredHeight() + ScreenUtils2.dp2px(context, 8f));
                    }
                }
            });
        }
        final AuctionDetailPriceRecord auctionRecord = mHeaderView.findViewById(R.id.auction_auction_record_view);
        // No visibility check here: the listener is always attached, and the count is raised
        // inside the callback right before recording, so count and map size grow together.
        auctionRecord.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = auctionRecord.getMeasuredHeight();
                if (height > 0) {
                    totalViewsCount++;
                    auctionRecord.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    recordViewHeight("auction_auction_record_view", auctionRecord.getMeasuredHeight() + ScreenUtils2.dp2px(context, 8f));
                }
            }
        });
        final AuctionTipsInfoVIP mTipsInfo = mHeaderView.findViewById(R.id.auction_tips_info_view);
        if (ViewUtils.isVisible(mTipsInfo)) {
            totalViewsCount++;
            mTipsInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mTipsInfo.getMeasuredHeight();
                    if (height > 0) {
                        mTipsInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recordViewHeight("auction_tips_info_view", mTipsInfo.getMeasuredHeight() + ScreenUtils2.dp2px(context, 8f));
                    }
                }
            });
        }
        AuctionDetailParamInfo mDetailInfo = mHeaderView.findViewById(R.id.auction_param_info_view);
        if (ViewUtils.isVisible(mDetailInfo)) {
            totalViewsCount++;
            mDetailInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mDetailInfo.getMeasuredHeight();
                    if (height > 0) {
                        mDetailInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recordViewHeight("auction_param_info_view", mDetailInfo.getMeasuredHeight() + ScreenUtils2.dp2px(context, 8f));
                    }
                }
            });
        }
        final SimilarTransactionsInfo mSimilarityView = mHeaderView.findViewById(R.id.similar_transactions_info_view);
        if (ViewUtils.isVisible(mSimilarityView)) {
            totalViewsCount++;
            mSimilarityView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mSimilarityView.getMeasuredHeight();
                    if (height > 0) {
                        mSimilarityView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recordViewHeight("similar_transactions_info_view", mSimilarityView.getMeasuredHeight() + ScreenUtils2.dp2px(context, 8f));
                    }
                }
            });
        }
    }

    public void showBidGuideDialog(String name) {
        // The day is stored before the dialog opens, so the guide counts as shown however the
        // dialog is closed.
        String nowDate = WwdzDateUtils.formatDay(new Date());
        PreferenceUtil.getInstance().putString(appraisalGuideKey[2], nowDate);
        WwdzBaseDialog dialog = (WwdzBaseDialog) BidBtnGuideDialog.newInstance()
                .setBtnName(name)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "我知道了" label marks the last step: scroll home and share. Any other
                        // label scrolls to the bid record area and chains to the record dialog.
                        if (ValueUtils.equals(name, "我知道了")) {
                            returnToTop(); // 回到顶部
                            triggerShare();
                        } else {
                            // 滚动到出价记录位置
                            mRecyclerView.getRecyclerView().smoothScrollBy(0, getScrollOffset() - scrollY);
                            showBidRecordDialog();
                        }
                    }
                });
        dialog.show(context);
    }

    public void showBidRecordDialog() {
        String nowDate = WwdzDateUtils.formatDay(new Date());
        // Marks the record guide as seen for the day; its click ends the chain the same way as the
        // last bid step.
        PreferenceUtil.getInstance().putString(appraisalGuideKey[3], nowDate);
        WwdzBaseDialog dialog = (WwdzBaseDialog) BidRecordDialog.newInstance()
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnToTop(); // 回到顶部
                        triggerShare();
                    }
                });
        dialog.show(context);
    }

    public void showSharingGuideDialog() {
        // The flag is set before the dialog opens, so the dialog appears at most once; after that,
        // sharing is triggered directly.
        boolean c_guide = PreferenceUtil.getInstance().getBoolean("C_GUIDE_MY_ITEM");
        if (!c_guide) {
            PreferenceUtil.getInstance().putBoolean("C_GUIDE_MY_ITEM", true);
            WwdzBaseDialog dialog = (WwdzBaseDialog) SharingAccelerationDialog.newInstance()
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            triggerShare();
                        }
                    });
            dialog.show(context);
        } else triggerShare();
    }

    public void checkGuideDisplay() {
        try {
            // Posted to run after work already queued on the recycler view. The try only guards
            // the post call itself, not the body of run.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Three cases: a C-side collection-lead buyer viewing someone else's item gets
                    // the appraisal, bid and record guides; an owner outside C-side gets the
                    // sharing guide; anyone else only has the appraisal key 0 recorded.
                    if (isSwitchBC() && isCollectionLeadBuyer() && !isAppraisalGuide && !isMyItemBuyer()) {
                        isAppraisalGuide = true;
                        String c_guide1 = PreferenceUtil.getInstance().getString(appraisalGuideKey[1]);
                        String c_guide2 = PreferenceUtil.getInstance().getString(appraisalGuideKey[2]);
                        String c_guide3 = PreferenceUtil.getInstance().getString(appraisalGuideKey[3]);
                        // First visit with appraisal support: marks key 1 and picks labels from
                        // which of the bid and record guides are still unseen.
                        if (ValueUtils.isEmpty(c_guide1) && pageModel.getDetailModel().getAppraisalVO() != null && pageModel.getDetailModel().getAppraisalVO().isEvaluateSupport()) {
                            String nowDate = WwdzDateUtils.formatDay(new Date());
                            PreferenceUtil.getInstance().putString(appraisalGuideKey[1], nowDate);
                            if (isBidButtonShown()) {
                                // With both guides unseen, the bid dialog is labelled "下一步(1/2)"
                                // and chains to the record dialog. With one unseen, its label is
                                // "我知道了". With both seen, currentButtonText becomes null and no
                                // dialog opens.
                                if (ValueUtils.isEmpty(c_guide2) && ValueUtils.isEmpty(c_guide3)) {
                                    currentButtonText = "下一步(1/3)";
                                    nextButtonText = "下一步(1/2)";
                                } else if (ValueUtils.isEmpty(c_guide2) || ValueUtils.isEmpty(c_guide3)) { // 2步
                                    currentButtonText = "下一步(2/2)";
                                    nextButtonText = "我知道了";
                                } else currentButtonText = null;
                            } else {
                                currentButtonText = null;
                            }
                            // If only the record guide was seen, the bid dialog opens with "我知道了"
                            // and ends the chain. If only the bid guide was seen, the record
                            // dialog opens.
                            if (currentButtonText != null && ValueUtils.isEmpty(c_guide2) && isBidButtonShown()) {
                                showBidGuideDialog(nextButtonText);
                            } else if (currentButtonText != null && ValueUtils.isEmpty(c_guide3) && isBidButtonShown()) {
                                showBidRecordDialog();
                            }
                        } else if (ValueUtils.isEmpty(c_guide2) && isBidButtonShown()) {
                            if (ValueUtils.isEmpty(c_guide3)) {
                                nextButtonText = "下一步(1/2)";
                            } else {
                                nextButtonText = "我知道了";
                            }
                            showBidGuideDialog(nextButtonText);
                        } else if (ValueUtils.isEmpty(c_guide3) && isBidButtonShown()) {
                            showBidRecordDialog();
                        }
                    } else if (!isSwitchBC() && isMyItemBuyer()) {
                        // 显示分享加速引导
                        showSharingGuideDialog();
                    } else {
                        // This branch shows nothing; it only stores today's date under key 0 the
                        // first time appraisal is supported.
                        if (pageModel != null && pageModel.getDetailModel() != null && pageModel.getDetailModel().getAppraisalVO() != null && pageModel.getDetailModel().getAppraisalVO().isEvaluateSupport() && !isAppraisalGuide) {
                            // 判断是否已记录鉴定引导
                            String c_guide1 = PreferenceUtil.getInstance().getString(appraisalGuideKey[0]);
                            if (ValueUtils.isEmpty(c_guide1)) {
                                String nowDate = WwdzDateUtils.formatDay(new Date());
                                PreferenceUtil.getInstance().putString(appraisalGuideKey[0], nowDate);
                                isAppraisalGuide = true;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSimilarityView() {
        // Place the similar-transactions section at totalHeight minus its own height, e.g. 2400 -
        // 300 = 2100; this does nothing until that section has been recorded.
        Integer similarityHeight = viewHeightMap.get("similar_transactions_info_view");
        if (ValueUtils.isNotEmpty(similarityHeight)) {
            if (fragment.isFragmentEnable() && mHeaderView != null) {
                int calculateStartingY = totalHeight - similarityHeight;
                mHeaderView.setSimilarityViewY(calculateStartingY);
            }
        }

    }

    public void startBubbleTimer() {
        // 开始计时任务
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "DetailsGuideManage");
        WwdzCountdownTimer.getInstance().startKeyedCountdown(this, "DetailsGuideManage", new CountdownTask(5 * 1000) {
            @Override
            public void onTicks(long ticks) {

            }

            @Override
            public void onFinish() {
                // The bubble is dismissed with the same preference key that onScrollYChanged reads
                // as a time in milliseconds; until that time passes, the bubble is not shown
                // again.
                mGuideBubble.dismissBubble("bkey_show_auction_bottom_bubble");
            }
        });
    }

    @Override
    public void onScrollYChanged(int yOffset) {
        // Stored before any early return, so the bid guide scroll uses the newest offset even when
        // the bubble logic is skipped.
        scrollY = yOffset;
        Long dismissTimeMillis = PreferenceUtil.getInstance().getLong("bkey_show_auction_bottom_bubble");
        // minY and maxY stay 0 until updateScrollBounds has run, and an offset of 0 (the top) is
        // ignored as well.
        if (minY != 0 && maxY != 0 && yOffset != 0) {
            if (System.currentTimeMillis() < dismissTimeMillis) {
                return;
            }
            // With minY 950 and maxY 1000, an offset of 970 shows the bubble and 1100 dismisses
            // it; offsets below minY change nothing.
            if (yOffset >= minY && yOffset <= maxY && !ViewUtils.isVisible(mGuideBubble) && !isMyItemBuyer()) {
                // 显示助理气泡
                mGuideBubble.showGuideText(pageModel.getDetailModel());
                startBubbleTimer();// 开启定时任务
            } else if (yOffset > maxY) {
                if (ViewUtils.isVisible(mGuideBubble)) {
                    mGuideBubble.dismissBubble("bkey_show_auction_bottom_bubble");
                }
            }

        }
    }

    /**
     * Only the fragment reference is cleared; the other view fields keep their values.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // 清理资源
        if (fragment != null) fragment = null;
    }

    /**
     * start is the top of the bid record section: totalHeight minus the record, tips, parameter
     * and similar-transactions heights. The result adds half the record height, the title bar
     * height and half minus all of the screen width. Example: total 3000, heights 400/200/300/300
     * give start 1800; with width 1080 and title 150, 1800 - 1080 + 200 + 540 + 150 = 1610.
     */
    public int getScrollOffset() {
        int start = totalHeight - getViewHeight("auction_auction_record_view") - getViewHeight("auction_tips_info_view") - getViewHeight("auction_param_info_view") - getViewHeight("similar_transactions_info_view");
        int scrollOffset = getViewHeight("auction_auction_record_view");
        int i = ViewUtil.getScreenWidth();
        return Math.abs(start - i + scrollOffset / 2 + i / 2 + Math.abs(getViewHeight("auction_title_bar")));
    }

    /**
     * Sections that were hidden or not yet measured count as 0, so they drop out of every sum that
     * uses them.
     */
    public int getViewHeight(String key) {
        if (ValueUtils.isNotEmpty(viewHeightMap.get(key))) {
            return viewHeightMap.get(key);
        }
        return 0;
    }

    /**
     * Window of header offsets in which the assistant bubble may appear; both stay 0 until every
     * counted section has reported.
     */
    private int minY = 0, maxY = 0;

    /**
     * Each bound is the offset at which a section's top meets the visible area above the bottom
     * button. Example: total 3000, parameter 300, similar-transactions 250, recycler 1900, button
     * 150 give minY 950 and maxY 1000.
     */
    public void updateScrollBounds() {
        minY = totalHeight - getViewHeight("auction_param_info_view") - mRecyclerView.getMeasuredHeight();
        maxY = totalHeight - getViewHeight("similar_transactions_info_view") - mRecyclerView.getMeasuredHeight();
        minY += mAuctionBottomButtonVIP.getMeasuredHeight();
        maxY += mAuctionBottomButtonVIP.getMeasuredHeight();
    }

    // 安排 View 高度测量
    public void scheduleViewMeasure() {
        try {
            if (!fragment.isFragmentEnable()) return;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    observeViewHeights();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bid guides apply only while the bottom button's trimmed text equals "出个价"; any missing
     * link in the chain yields false.
     */
    public boolean isBidButtonShown() {
        if (mAuctionBottomButtonVIP != null) {
            if (mAuctionBottomButtonVIP.auction_bottom_button != null && mAuctionBottomButtonVIP.auction_bottom_button.button != null) {
                String text = mAuctionBottomButtonVIP.auction_bottom_button.button.getText().toString().trim();
                return ValueUtils.equals(text, "出个价");
            }
        }
        return false;
    }

    /**
     * Defaults to false whenever the model, its detail or the buyer is missing.
     */
    public boolean isCollectionLeadBuyer() {
        if (pageModel != null && pageModel.getDetailModel() != null && pageModel.getDetailModel().getBuyer() != null) {
            return pageModel.getDetailModel().getBuyer().isCollectionLead();
        }
        return false;
    }

    public boolean isMyItemBuyer() {
        if (pageModel != null && pageModel.getDetailModel() != null && pageModel.getDetailModel().getBuyer() != null) {
            return pageModel.getDetailModel().getBuyer().isMyItem();
        }
        return false;
    }

    // 引导状态为 "1" 时触发标题栏分享
    public void triggerShare() {
        // Passes the title bar itself as the clicked view, as if the share button had been tapped.
        if (ValueUtils.equals(guideStatus, "1")) {
            if (mTitleBar != null) {
                mTitleBar.onShareClick(mTitleBar);
            }
        }
    }

    /**
     * Treated as true when no detail model exists, so checkGuideDisplay skips the sharing guide in
     * that case.
     */
    public boolean isSwitchBC() {
        if (pageModel == null || pageModel.getDetailModel() == null) {
            return true;
        }
        return pageModel.getDetailModel().isSwitchBC();
    }

    /**
     * Because visible sections are counted while their listeners are attached, before any of them
     * can fire, the update runs only after the last counted section reports. For example, five
     * visible sections plus the record section trigger it on the sixth report.
     */
    public void recordViewHeight(String id, int newHeight) {
        int oldHeight = totalHeight;
        totalHeight = oldHeight + newHeight;
        viewHeightMap.put(id, newHeight);
        if (viewHeightMap.size() == totalViewsCount) {
            updateSimilarityView();
            getScrollOffset();
            updateScrollBounds();
        }
    }

    // 返回顶部
    public void returnToTop() {
        // Skipped when either the return-top view or the inner RecyclerView is missing; the scroll
        // itself is handled by scrollToTop.
        if (mReturnTopImage != null) {
            if (mRecyclerView.getRecyclerView() != null) {
                mReturnTopImage.scrollToTop(mRecyclerView.getRecyclerView());
            }
        }
    }
}
