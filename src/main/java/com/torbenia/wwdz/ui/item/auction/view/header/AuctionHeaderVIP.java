/*
 * Builds the VIP auction detail header. It inflates its layout and binds the child views, then
 * setData fills each section from an AuctionDetailPageModel, with each section in its own
 * try/catch so one that fails is printed and the rest still render. The image banner and the
 * thumbnail list keep their selected positions in step through the two selection callbacks. At the
 * end of every setData a RecyclerView scroll listener is registered again. That listener keeps a
 * running vertical offset in rvScrollY, which onSimilarSoldClick and the offset setters also read
 * and write. It also raises a stored display count for the mind image section at most once per
 * header.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.AuctionTradeBean;
import com.torbenia.wwdz.ui.item.auction.view.SimpleCallback;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionBottomListDivider;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailMindImageListView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailParamInfo;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailPriceRecord;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailShopInfoVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTopInfoNewVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.SimilarTransactionsInfo;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.AbbreviationListView;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.AbbreviationSelectedInterface;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.BannerPageSelectedInterface;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionDetailStatusView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.MainThreadUtils;

public class AuctionHeaderVIP extends BaseAuctionHeader implements BannerPageSelectedInterface,
        AbbreviationSelectedInterface, AuctionTopInfoNewVIP.NewVipSimilarSoldListener {

    @BindView(R.id.images_banner_view)
    AuctionTopUnlimitedImageBanner images_banner_view;

    @BindView(R.id.auction_status_view)
    public AuctionDetailStatusView auction_status_view;

    @BindView(R.id.auction_top_info_vip_view)
    AuctionTopInfoNewVIP auction_top_info_vip_view;

    /**
     * Bound by a literal resource ID rather than an R constant, so it must match an ID inside the
     * layout inflated in initView; this is the thumbnail list that onPageSelected and setData
     * drive.
     */
    @BindView(2131296459)
    AbbreviationListView rv_abbreviation;

    @BindView(R.id.auction_auction_record_view)
    AuctionDetailPriceRecord auction_auction_record_view;

    @BindView(R.id.auction_param_info_view)
    AuctionDetailParamInfo auction_param_info_view;

    @BindView(R.id.similar_transactions_info_view)
    SimilarTransactionsInfo similar_transactions_info_view;

    @BindView(R.id.auction_shop_info_view)
    AuctionDetailShopInfoVIP auction_shop_info_view;

    @BindView(R.id.auction_bottom_divider_view)
    AuctionBottomListDivider auction_bottom_divider_view;

    @BindView(R.id.auction_detail_mind_image)
    AuctionDetailMindImageListView auction_detail_mind_image;

    @BindView(R.id.iv_vip_header_im)
    ImageView iv_vip_header_im;

    // 标记本次是否已记录过思维图像展示，以避免重复计数
    private boolean hasShownMindImage = false;

    /**
     * Set only by the RecyclerView constructor, before initView hands it to the shop info view;
     * the attribute constructors leave it null.
     */
    private Lifecycle lifecycle;

    public AuctionHeaderVIP(Context context, RecyclerView recyclerView, Lifecycle lifecycle) {
        super(context);
        // Both fields are assigned before initView because initView reads lifecycle. The fields
        // declared below have no initializers, so nothing overwrites these assignments.
        this.recyclerView = recyclerView;
        this.lifecycle = lifecycle;
        initView();
    }

    // RecyclerView 的 Y 轴滚动偏移量
    private int rvScrollY;
    // 目标 View 在 RecyclerView 中的 Y 轴位置
    private int similarityViewY;
    // 用于滚动的 RecyclerView
    private RecyclerView recyclerView;
    // 当前注册在 RecyclerView 上的滚动监听
    private RecyclerView.OnScrollListener rvScrollListener;

    /**
     * These constructors run initView with recyclerView and lifecycle still null. The shop info
     * view gets a null lifecycle, and onSimilarSoldClick never scrolls, because only the other
     * constructor sets recyclerView.
     */
    public AuctionHeaderVIP(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionHeaderVIP(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 滚动到目标 View 的位置
     */
    @Override
    public void onSimilarSoldClick() {
        if (recyclerView != null) {
            // Scrolls by the gap between the target and the tracked offset. For example, rvScrollY
            // 300 and similarityViewY 1200 scroll down 900 px, while a target of 100 gives -200
            // and scrolls up. The offset is then set to the target, so the next delta is measured
            // from there.
            recyclerView.scrollBy(0, similarityViewY - rvScrollY);
            rvScrollY = similarityViewY;
        }
    }

    /**
     * 设置目标 View 在 RecyclerView 中的 Y 轴位置
     */
    public void setSimilarityViewY(int scrollRvY) {
        // Must be in the same coordinates as rvScrollY, an offset counted from where tracking
        // began, or the subtraction in onSimilarSoldClick scrolls to the wrong place.
        this.similarityViewY = scrollRvY;
    }

    /**
     * 设置 RecyclerView 的 Y 轴滚动偏移量
     */
    public void setRvScrollY(int rvScrollY) {
        this.rvScrollY = rvScrollY;
    }

    /**
     * 获取 RecyclerView 的 Y 轴滚动偏移量
     */
    public int getRvScrollY() {
        return rvScrollY;
    }

    /**
     * 判断思维图像区域是否部分可见（非完全展示）
     */
    public boolean isMindImagePartiallyVisible() {
        if (auction_detail_mind_image != null) {
            Rect itemRect = new Rect();
            // 获取子View在屏幕的可见区域
            auction_detail_mind_image.getGlobalVisibleRect(itemRect);

            // Only the rect is used, not the boolean returned by getGlobalVisibleRect. For a 420
            // px view whose on-screen rect runs from top 1500 to bottom 1800, 300 < 420 gives
            // true. When the whole view is on screen the visible height is 420, which is not
            // smaller, so the result is false.
            int visibleHeight = itemRect.bottom - itemRect.top;
            int itemHeight = auction_detail_mind_image.getHeight();

            // 如果可见高度小于 View 的总高度，则认为部分可见
            return visibleHeight < itemHeight;
        }
        // With no mind image view the method reports false, which keeps the scroll listener from
        // raising the stored count.
        return false;
    }

    public void refreshStatusView() {
        if (auction_status_view != null) {
            auction_status_view.release();
        }
    }

    /**
     * Walks the detail model down to the price-ask bean without null checks, so it throws if any
     * link is null. Both callers in this class run it only for a pageModel that has passed
     * setPriceAskInfo's guard.
     */
    public TrackViewData buildTrackViewData(AuctionDetailPageModel pageModel) {
        TrackViewData trackViewData = new TrackViewData();
        // The button name is a fixed literal, the same for the exposure and the click report.
        trackViewData.setButtonName("\u62cd\u54c1\u8be6\u60c5\u8be2\u4ef7\u5165\u53e3");
        trackViewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
        trackViewData.setJumpUrl(pageModel.getDetailModel().getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImLink());
        trackViewData.setImage(pageModel.getDetailModel().getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImageUrl());
        // The tracking element comes from the entry image, so both reports are tied to
        // iv_vip_header_im.
        trackViewData.setElement(TrackUtil.get().getElement(iv_vip_header_im));
        return trackViewData;
    }

    public void initView() {
        // Inflates the layout by literal ID into this view. ButterKnife.bind must follow, because
        // the views it looks up exist only after inflation.
        inflate(getContext(), 2131494424, this);
        ButterKnife.bind(this);
        // Page changes on the banner come back through onPageSelected. The thumbnail list's
        // listener is set in setData instead.
        images_banner_view.setBannerPageSelectedInterface(this);
        // Turning off child and padding clipping lets children draw beyond this layout's bounds
        // and padding.
        setClipChildren(false);
        setClipToPadding(false);
        auction_shop_info_view.setLifecycle(lifecycle);
    }

    /**
     * 初始化滚动监听器（RecyclerView 滚动监听）
     */
    public void initScrollListeners() {
        // Posted, so the tag is set on a later pass of the UI message queue rather than during
        // this call. It stores the param info view on the RecyclerView under vip_offset_view for
        // code that reads that tag.
        auction_param_info_view.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setTag(R.id.vip_offset_view, auction_param_info_view);
            }
        });

        // 思维图像已展示次数
        int showMindImageTimes = PreferenceUtil.getInstance().getInt("ikey_auction_show_mind_image_time");

        // The stored count and the list size are read once here and captured by the new listener,
        // so each listener keeps the values from the setData call that created it.
        // hasShownMindImage, not the captured count, is what prevents a second increment.
        int mindImageListSize = auction_detail_mind_image.getImageList();

        // setData calls this method every time, so the listener registered by the previous call
        // is removed first.
        if (rvScrollListener != null) {
            // Every registered listener adds dy. With two listeners, a 100 px scroll would raise
            // rvScrollY by 200.
            recyclerView.removeOnScrollListener(rvScrollListener);
        }
        rvScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The visibility check runs only once scrolling settles to idle, not on every
                // scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // hasShownMindImage is never reset, so this writes at most once per header
                    // instance. For example, a stored 4 becomes 5, and after that a listener that
                    // reads 5 skips, so increments stop at 5.
                    if (showMindImageTimes < 5 && mindImageListSize > 0 && isMindImagePartiallyVisible() && !hasShownMindImage) {
                        // 存储展示次数，增加计数
                        PreferenceUtil.getInstance().putInt("ikey_auction_show_mind_image_time", showMindImageTimes + 1);
                        hasShownMindImage = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 更新 RecyclerView 的 Y 轴滚动偏移量
                rvScrollY += dy;
                // rvScrollY is a running sum of dy since registration, added to whatever
                // setRvScrollY last stored; it is not a position read from the list. Scrolls of
                // +120 and then -40 from 0 leave 80, which is passed on when a listener is set.
                if (scrollListener != null) {
                    scrollListener.onScrollYChanged(rvScrollY);
                }
            }
        };
        recyclerView.addOnScrollListener(rvScrollListener);
    }

    public void setBottomDividerVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the layout.
        auction_bottom_divider_view.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setHeatValue(String heatValue) {
        if (images_banner_view != null) {
            images_banner_view.updateHeatValue(heatValue);
        }
    }

    @Override
    public void onClickSelect(int position) {
        if (images_banner_view != null) {
            images_banner_view.setCurrentItemPosition(position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Called by the banner, which initView registers; it selects the matching thumbnail.
        if (rv_abbreviation != null) {
            rv_abbreviation.setSelection(position);
        }
    }

    public void setChangeRemindInterface(SimpleCallback simpleCallback) {
        // A null callback is ignored, so a callback set earlier stays on the status view.
        if (simpleCallback != null) {
            auction_status_view.setChangeRemindInterface(simpleCallback);
        }
    }

    @Override
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        try {
            // The banner needs both the detail model and its item, so it is skipped when either is
            // null.
            if (null != pageModel.getDetailModel() && null != pageModel.getDetailModel().getItemVO()) {
                // 上部分视频图片
                images_banner_view.setBannerData(pageModel.getDetailModel(),
                        pageModel.getDetailModel().getItemVO().getVideo(),
                        pageModel.getDetailModel().getItemVO().getTopImages(), pageModel.getAgentTraceInfo_());
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // If the detail has no auction trade, one is built that holds only the item's auction
            // status. It is stored back into the shared model before the status view reads it, so
            // later readers of this model see it too.
            if (null != pageModel.getDetailModel() && null == pageModel.getDetailModel().getAuctionTrade() && null != pageModel.getDetailModel().getItemVO()) {
                AuctionTradeBean auctionTradeBean = new AuctionTradeBean();
                auctionTradeBean.setAuctionStatus(pageModel.getDetailModel().getItemVO().getAuctionStatus());
                pageModel.getDetailModel().setAuctionTrade(auctionTradeBean);
            }
            // 竞拍状态
            auction_status_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 图片缩略图
            rv_abbreviation.setVisibility(View.VISIBLE);
            // Makes this header the list's selection listener, so taps return through
            // onClickSelect.
            rv_abbreviation.setAbbreviationSelectedInterface(this);
            rv_abbreviation.setData(getContext(), pageModel.getDetailModel().getItemVO().getVideo(),
                    pageModel.getDetailModel().getItemVO().getTopImages(), pageModel.getAgentTraceInfo_());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // Top 信息
            auction_top_info_vip_view.setVisibility(View.VISIBLE);
            // The top info view's similar-sold callback returns through onSimilarSoldClick, which
            // scrolls the list toward similarityViewY.
            auction_top_info_vip_view.setSimilarInterface(this);
            auction_top_info_vip_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            setPriceAskInfo(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 竞拍记录
            auction_auction_record_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 参数信息
            auction_param_info_view.setDisplayOptions(false, true, true, true);
            auction_param_info_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 相似成交
            similar_transactions_info_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 店铺信息
            auction_shop_info_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 思维图片
            auction_detail_mind_image.setData(pageModel);

            // Each setData installs a new expand listener. It scrolls the list by the expanded
            // height, then refreshes the image list 50 ms later through MainThreadUtils.
            auction_detail_mind_image.setOnImageExpendListener(new AuctionDetailMindImageListView.OnImageExpendListener() {
                @Override
                public void onImageExpend(int expandHeight) {
                    // With no RecyclerView the expansion neither scrolls nor refreshes.
                    if (recyclerView != null) {
                        recyclerView.scrollBy(0, expandHeight);
                        // 延迟刷新图片列表
                        MainThreadUtils.postDelayed(() -> {
                            if (auction_detail_mind_image != null) {
                                auction_detail_mind_image.refreshImageList();
                            }
                        }, 50);
                    }
                }
            });


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 底部分割视图
            auction_bottom_divider_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // 初始化滚动监听
        initScrollListeners();
    }


    /**
     * 设置询价入口图片。
     * <p>
     * 数据有效且需要展示时，上报曝光、加载入口图片并设置点击跳转。
     *
     * @param pageModel 拍品详情页数据模型
     */
    public void setPriceAskInfo(AuctionDetailPageModel pageModel) {
        // 提前进行参数判空校验，避免后续频繁判空
        if (pageModel == null
                || pageModel.getDetailModel() == null
                || pageModel.getDetailModel().getAgreedPriceInfoVOBean() == null
                || pageModel.getDetailModel().getAgreedPriceInfoVOBean().getPriceAskInfoVOBean() == null
                || !pageModel.getDetailModel().getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().isPriceAskShow()
                || !ValueUtils.isNotEmptyText(pageModel.getDetailModel().getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImageUrl())) {
            // Hides the entry image, so an entry shown by an earlier call does not stay.
            ViewUtils.setVisible(iv_vip_header_im, false);
            return;
        }

        // Exposure is reported on every setData that passes the guard, before the image is made
        // visible and loaded.
        TrackUtil.get().report().uploadElementShow(iv_vip_header_im, buildTrackViewData(pageModel));

        // 设置可见
        ViewUtils.setVisible(iv_vip_header_im, true);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                pageModel.getDetailModel().getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImageUrl());
        // The blur radius is 6 dp converted to pixels. A literal placeholder resource is shown
        // while the image loads.
        requestBuilder.setBlurRadius(ScreenUtils2.dpToPx(getContext(), 6.0F));
        requestBuilder.setPlaceholderRes(2131232203);
        // The width is the screen width less 16 dp. On a 1080 px screen at density 3 that is 1080
        // - 48 = 1032 px. The height argument is Integer.MIN_VALUE.
        requestBuilder.setOverrideSize(ViewUtil.getScreenWidth() - ViewUtil.dpToPx(16.0F), Integer.MIN_VALUE);
        ImageLoader.load(requestBuilder.build(), iv_vip_header_im);

        // The listener captures this pageModel. A later setData that passes the guard sets a new
        // listener over the new model.
        iv_vip_header_im.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false, the tap neither reports a click nor opens
                // anything.
                if (!AccountUtil.checkLogin()) {
                    return;
                }

                // The guard checked only the image URL, so the link is checked here. With an empty
                // link a logged-in tap does nothing.
                if (ValueUtils.isNotEmptyText(pageModel.getDetailModel().getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImLink())) {
                    TrackUtil.get().report().uploadElementClick(iv_vip_header_im, buildTrackViewData(pageModel));
                    SchemeUtil.openUrl(getContext(), pageModel.getDetailModel().getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImLink());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the offset from being forwarded.
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private ScrollListener scrollListener;

    /**
     * Receives the running offset after each scroll event from the listener set up in
     * initScrollListeners.
     */
    public interface ScrollListener {
        void onScrollYChanged(int rvScrollY);
    }
}
