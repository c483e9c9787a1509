/*
 * Shows one auction item's detail screen. It reads the item id, shop id, flow flag, share flag and
 * trace bean from the arguments, requests the detail, and binds the response into the title,
 * media, tab, description, bottom-bar and live-float views. Scrolling drives three things: the
 * title bar fades with the app bar offset, featured items page in when the scroll view reaches its
 * end, and the tab strip follows whichever section is visible. Share-guide dialogs act on the
 * shareGuideType field, which is set just before a dialog opens and read again when its share
 * button is tapped. Most methods and listener callbacks first pass their arguments to
 * PatchProxy.proxy, and return early (with the proxied result, where there is one) when that call
 * reports isSupported.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.auction.activity.ImpeachActivity;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.auction.model.items.ItemInfo;
import com.torbenia.wwdz.ui.auction.model.record.Record;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.goods.view.AuctionItemBottomView;
import com.torbenia.wwdz.ui.goods.view.AuctionItemDescriptionView;
import com.torbenia.wwdz.ui.goods.view.ItemLoadMoreRecyclerView;
import com.torbenia.wwdz.ui.goods.view.ItemTabDetailView;
import com.torbenia.wwdz.ui.goods.view.ItemTabNotesView;
import com.torbenia.wwdz.ui.goods.view.ItemTabProcessView;
import com.torbenia.wwdz.ui.goods.view.ItemTabView;
import com.torbenia.wwdz.ui.goods.view.ItemTitleView;
import com.torbenia.wwdz.ui.goods.view.ItemVideoImageView;
import com.torbenia.wwdz.ui.home.adapter.MsgCarouselAdapter;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.DetailShareDialog;
import com.torbenia.wwdz.ui.share.GuideShareDialog;
import com.torbenia.wwdz.ui.share.GuideShopShareDialog;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.popup.PopupMenuItem;
import com.torbenia.wwdz.view.popup.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>拍品· 商品详情tab</p>
 */
public class AuctionItemFragment extends BaseFragment implements EventReceiver, EventListener, PopupMenu.PopupMenuListener {
    /**
     * Shared static handle passed to every PatchProxy.proxy call in this class and its anonymous
     * listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copied from the detail in bindDetail and passed on, with auctionShareCharacters, to the
     * share dialog model.
     */
    private int countAuction;
    private String auctionShareCharacters;
    /**
     * Set by checkShareOpened from a stored preference. While it is true, bindDetail skips the
     * no-bid check.
     */
    private boolean shareOpened = false;

    @BindView(R.id.fl_float_wind)
    FloatLayout flFloatWind;

    @BindView(R.id.item_header)
    AppBarLayout itemHeader;
    @BindView(R.id.view_item_title)
    ItemTitleView viewItemTitle;

    @BindView(R.id.nsv_item)
    NestedScrollView nsvItem;
    @BindView(R.id.view_item_video_image)
    ItemVideoImageView viewItemVideoImage;
    @BindView(R.id.view_item_tab)
    ItemTabView viewItemTab;
    @BindView(R.id.view_item_tab_detail)
    ItemTabDetailView viewItemTabDetail;
    @BindView(R.id.view_item_tab_process)
    ItemTabProcessView viewItemTabProcess;
    @BindView(R.id.view_item_tab_notes)
    ItemTabNotesView viewItemTabNotes;
    @BindView(R.id.rv_item_featured_list)
    ItemLoadMoreRecyclerView rvItemFeaturedList;
    @BindView(R.id.view_item_description)
    AuctionItemDescriptionView viewItemDescription;
    @BindView(R.id.cycle_msg_vf)
    public ViewsFlipper cycleMsgVf;
    @BindView(R.id.view_item_bottom)
    AuctionItemBottomView viewItemBottom;
    @BindView(R.id.view_item_empty)
    EmptyView viewItemEmpty;
    @BindView(R.id.iv_common_share)
    View ivCommonShare;

    /**
     * itemId, shopId, publicFlow and shareFlag come from the fragment arguments in initView.
     * shopId is later replaced by the shop id in the detail response, so later detail and featured
     * requests carry the server's value.
     */
    private String itemId;
    private String shopId;
    private int publicFlow;
    /**
     * Cleared in bindDetail right after the share dialog opens, so a reload does not open it a
     * second time.
     */
    private boolean shareFlag;   //如果是分享进入的，需要激活分享dialog

    /**
     * Page counter for the featured list. loadFeaturedItems resets it to 1 on an initial load and
     * moves it by one for each further page.
     */
    private int pageIndex = 1;
    private int pageSize = 6;
    /**
     * Decides what a guide dialog's share button does: 222 opens the full share dialog, and any
     * other value shares the item link directly. Values written to it are -1, 333, 222 and the
     * bottom view's status type.
     */
    private int shareGuideType;

    /**
     * Latest detail response. The share dialog and the live float read it again later.
     */
    private AuctionDetailModel auctionDetail;

    //举报浮窗
    private PopupMenu reportPopup;
    /**
     * Item part of the latest detail. The share and guide dialogs show nothing while it is null,
     * so they wait for the first successful bind.
     */
    private ItemVO itemVO;
    private TraceQRQMBean traceBean;

    /**
     * Created from the first non-empty bid list and reused afterwards, so later lists only replace
     * its messages.
     */
    private MsgCarouselAdapter carouselAdapter;

    /**
     * Arguments are attached only when non-null. With none, initView leaves the item id and shop
     * id null and publicFlow 0.
     */
    public static AuctionItemFragment newInstance(Bundle arguments) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arguments}, null, changeQuickRedirect, true, 3780, new Class[]{Bundle.class}, AuctionItemFragment.class);
        if (result.isSupported) {
            return (AuctionItemFragment) result.result;
        }
        AuctionItemFragment fragment = new AuctionItemFragment();
        if (null != arguments) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * <p>轮播小窗文案</p>
     */
    public void showBidRecords(List<Record> recordList) {
        if (PatchProxy.proxy(new Object[]{recordList}, this, changeQuickRedirect, false, 3781, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each record becomes one carousel message: fixed text around the bidder name, plus the
        // price and head image.
        List<MsgCarouselAdapter.CarouselMsg> messages = new ArrayList<>();
        for (Record record : recordList) {
            MsgCarouselAdapter.CarouselMsg msg = new MsgCarouselAdapter.CarouselMsg();
            msg.setWords("\u73A9\u5BB6" + record.getUname() + "\u6B63\u5728\u51FA\u4EF7");
            msg.setPrice(record.getPrice());
            msg.setHeadImg(record.getHeadImg());
            messages.add(msg);
        }
        // 当前无轮播内容，不用轮播小窗
        if (messages.size() == 0) {
            return;
        }
        // The first call wires a new adapter into the flipper. Flipping starts only with at least
        // two messages, because a single message has nothing to flip to.
        if (null == carouselAdapter) {
            carouselAdapter = new MsgCarouselAdapter(messages, getActivity());
            cycleMsgVf.setAdapter(carouselAdapter);
            cycleMsgVf.setOrientation(ViewsFlipper.VERTICAL);
            if (messages.size() > 1) {
                cycleMsgVf.startFlipping();
            }
        } else {
            // Later calls reuse the adapter and swap in the new messages without calling
            // startFlipping again.
            carouselAdapter.replaceMessages(messages);
        }
    }

    /**
     * Builds a report menu with a single entry. It is prepared once from initView and shown later
     * by showReportPopup.
     */
    private void prepareReportMenu() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3782, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        List<PopupMenuItem> items = new ArrayList<>();
        items.add(new PopupMenuItem.Builder(getActivity())
                .setId(R.id.wwdz_more_menu_item0)
                .setIcon(0)
                .setTitle("\u4E3E\u62A5")
                .build());
        this.showPopupMenu(items);
    }

    /**
     * Only constructs reportPopup and registers this fragment as its listener. Nothing is
     * displayed here.
     */
    private void showPopupMenu(List<PopupMenuItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 3783, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        reportPopup = new PopupMenu(getActivity());
        reportPopup.setMenuItems(items);
        reportPopup.setMenuListener(this);
    }

    private void showReportPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3784, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The popup is anchored below the title's report view, so that view must exist and the
        // activity must still be running.
        if (isActivityAlive() && reportPopup != null && viewItemTitle != null && viewItemTitle.getReportView() != null) {
            // The listener is set again because onPause clears it when it dismisses the popup.
            reportPopup.setMenuListener(this);
            reportPopup.showAsDropDown(viewItemTitle.getReportView());
        }
    }

    @Override
    public void receiveEvent(EventMessage eventMsg) {
        if (PatchProxy.proxy(new Object[]{eventMsg}, this, changeQuickRedirect, false, 3785, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base class handles the event first. Codes 1003 and 5001 then reload the whole
        // detail.
        super.receiveEvent(eventMsg);

        switch (eventMsg.getCode()) {
            case 1003:
            case 5001:
                loadDetail();
                break;
            // For 1004, a full reload happens when the description view is gone or its countdown
            // is running. Otherwise only the bid records are refreshed.
            case 1004:
                if (viewItemDescription == null || viewItemDescription.isCountdownRunning()) {
                    loadDetail();
                } else {
                    viewItemDescription.loadRecords();
                }
                break;
            default:
                //do nothing
        }
    }

    private boolean isActivityAlive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3786, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when the host activity exists and is not finishing. Network callbacks check it
        // before touching views.
        return null != getActivity() && !getActivity().isFinishing();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3787, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing arguments leave itemId and shopId null, publicFlow 0 and shareFlag false.
        Bundle args = getArguments();
        if (null != args) {
            traceBean = (TraceQRQMBean) args.getSerializable("trace_id_object");
            shopId = args.getString("shopId");
            itemId = args.getString("itemId");
            publicFlow = args.getInt("isPublicFlow");
            shareFlag = args.getBoolean("isShare");
        }

        //初始化Tab部分
        viewItemTab.setItemTabType(909);
        viewItemTab.setOnItemTabClickInterface(new ItemTabView.OnItemTabClickListener() {
            @Override
            public void onDetailClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3811, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The detail section sits at the top, so scrolling to 0 shows it. The other two
                // tabs scroll to their section's top edge.
                scrollToTab(0);
            }

            @Override
            public void onProcessClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3812, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                scrollToTab(viewItemTabProcess.getTop());
            }

            @Override
            public void onNotesClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3813, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                scrollToTab(viewItemTabNotes.getTop());
            }
        });

        //初始化标题部分
        viewItemTitle.setOnItemTitleInterface(new ItemTitleView.OnItemTitleListener() {
            @Override
            public void onShareClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3820, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showShareDialog();
            }

            @Override
            public void onReportClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3821, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showReportPopup();
            }
        });
        // Fades the title bar as the app bar collapses. With a total scroll range of 400 (half
        // 200), offset -100 gives background alpha 100/400 = 0.25 and title alpha (200-100)/200 =
        // 0.5 with an empty title. Offset -300 gives title alpha (300-200)/200 = 0.5 with the
        // title text and the other image style.
        itemHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 3822, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Half the range uses integer division, so a range of 401 uses 200. At exactly
                    // that offset neither branch runs, and the title keeps its previous text,
                    // alpha and image style.
                    int offsetFinal = Math.abs(verticalOffset);
                    viewItemTitle.setBackgroundColor(DensityUtil.getAlphaColor(Color.WHITE, Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));

                    //如果渐变到一半，修改文案和按钮样式
                    if (offsetFinal < (appBarLayout.getTotalScrollRange() / 2)) {
                        viewItemTitle.setTitle("");
                        viewItemTitle.setAlpha((appBarLayout.getTotalScrollRange() / 2 - offsetFinal * 1f) / (appBarLayout.getTotalScrollRange() / 2));
                        viewItemTitle.setImageStyle(false);
                    } else if (offsetFinal > (appBarLayout.getTotalScrollRange() / 2)) {
                        float alpha = ((offsetFinal - appBarLayout.getTotalScrollRange() / 2) * 1f) / (appBarLayout.getTotalScrollRange() / 2);
                        viewItemTitle.setAlpha(alpha);
                        viewItemTitle.setTitle("精选拍品");
                        viewItemTitle.setImageStyle(true);
                    }
                } catch (Exception e) {
                    // Any exception while styling the title is printed and swallowed, so scrolling
                    // carries on.
                    e.printStackTrace();
                }
            }
        });

        // On each scroll, checks whether the end of the content was reached to page in featured
        // items, then syncs the tab strip with the visible section.
        nsvItem.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, 3823, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                int currentY = scrollY;
                //回到顶部了
                if (currentY == 0) {
                    LogUtil.log("AuctionItemFragment顶部咯");
                }
                //滑动到底部了
                if (currentY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The end is reached when scrollY equals the content height minus the viewport
                    // height. For content 3000 and viewport 1800, that is 1200.
                    LogUtil.log("AuctionItemFragment底部记载咯");
                    //加载更多代码
                    //如果加载完了就不管
                    if (rvItemFeaturedList != null && !isLoadingFeatured && rvItemFeaturedList.getAuctionItemChoiceCount() != featuredTotal) {
                        // The next page is requested only while the count reported by the list
                        // differs from featuredTotal and no featured-list request is pending.
                        loadFeaturedItems(false);
                    }
                }


                //根据当前位置来切换
                Rect bounds = new Rect();
                // Sections are checked in the order detail, process, notes. The first with any
                // visible part selects its tab. When none is visible, the current selection is
                // left as it is.
                nsvItem.getHitRect(bounds);

                // 详情
                if (viewItemTabDetail.getLocalVisibleRect(bounds)) {
                    //使Rb Detail选中
                    viewItemTab.setRbtItemTabDetail(true);
                }
                // 拍品流程
                else if (viewItemTabProcess.getLocalVisibleRect(bounds)) {
                    //使Rb Process选中
                    viewItemTab.setRbtItemTabAuctionProcess(true);
                }
                // 购物须知
                else if (viewItemTabNotes.getLocalVisibleRect(bounds)) {
                    //使Rb Notes选中
                    viewItemTab.setRbtItemTabNotes(true);
                }

            }
        });

        //初始化举报菜单
        prepareReportMenu();

        // The loading state is shown before the first request and hidden again in the detail
        // success callback.
        showEmptyLoading();
        loadDetail();
        rvItemFeaturedList.setLoadType(909);
        AccountUtil.getInstance().refreshUserInfo();
    }

    /**
     * Builds the detail URL and requests it. It is called at start, on events, on resume, on
     * retry, and from the description and bottom views. For example, itemId 123, publicFlow 0 and
     * shopId s1 give AUCTION_DETAIL followed by 123?isPublicFlow=0&shopId=s1.
     */
    private void loadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder url = new StringBuilder(ApiUrls.AUCTION_DETAIL);
        url.append(itemId);

        //商铺来源
        url.append("?isPublicFlow=" + publicFlow);
        if (!TextUtils.isEmpty(shopId)) {
            url.append("&shopId=" + shopId);
        }
        // Each field name of the trace bean is appended as one more query pair with its current
        // value, in the order forEachFieldName reports them.
        if (null != traceBean) {
            CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                @Override
                public void onMessage(String key) {
                    if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3824, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Object value = CommonUtil.getPropertyValue(key, traceBean);
                    url.append("&" + key + "=" + value);
                }
            });
        }
        HttpClient.getInstance().get(url.toString(), new ResponseCallback<ResponseData<AuctionDetailModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<AuctionDetailModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3825, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A response that arrives after the activity has gone is dropped. Only code 1001
                // with data is bound; other codes hide the loader and leave the previous content
                // in place.
                if (isActivityAlive()) {
                    hideEmptyLoading();
                    if (response.body().getCode() == 1001 && null != response.body().getData()) {
                        bindDetail(response.body().getData());
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<AuctionDetailModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3826, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the empty view switches to an error state, with the exception message
                // and a reload button.
                super.onError(response);
                showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Stores the detail and applies it to each view that is still bound. It then starts follow-up
     * work: the share checks, the guides, the live float and the first page of featured items.
     */
    private void bindDetail(AuctionDetailModel detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 3789, new Class[]{AuctionDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        auctionDetail = detail;
        countAuction = detail.getCountAuction();
        auctionShareCharacters = detail.getAuctionShareCharacters();
        itemVO = detail.getItemVO();

        //进来分享
        if (shareFlag) {
            // When the screen was opened from a share, the share dialog opens once and shareFlag
            // is cleared.
            shareGuideType = -1;
            showShareDialog();
            shareFlag = false;
        }
        //检查分享
        checkShareOpened();

        //显示分享按钮
        if (AccountUtil.isLogin()) {
            // The share icon is visible only to a logged-in user.
            ivCommonShare.setVisibility(View.VISIBLE);
        } else {
            ivCommonShare.setVisibility(View.GONE);
        }

        //更新标题
        if (null != viewItemTitle) {
            // The report entry shows only when the detail's report flag equals 1. Sharing is
            // always enabled in the title.
            viewItemTitle.setReportVisible(detail.getReportBtn() == 1);
            viewItemTitle.setShareVisible(true);
        }
        //更新店铺id
        if (null != detail.getShopVo()) {
            // The shop id from the response replaces the argument value and is used by later
            // requests and the share dialog.
            shopId = detail.getShopVo().getShopId();
        }

        //更新图片和详情ItemVO
        if (null != itemVO) {
            if (null != viewItemVideoImage) {
                viewItemVideoImage.setData(itemVO.getVideo(), itemVO.getCorner(), itemVO.getDetailImages());
            }
            if (null != viewItemTabDetail) {
                viewItemTabDetail.setTvItemTabDetail(itemVO.getDescription());
            }
            //更新拍品流程
            if (null != itemVO.getContentExtraJson() && null != itemVO.getContentExtraJson().getAuctionFlow()
                    && null != itemVO.getContentExtraJson().getAuctionFlow().getUrl() && null != viewItemTabProcess) {
                // The process section is filled only when every link down to the flow URL is
                // non-null. Otherwise it keeps its earlier content.
                viewItemTabProcess.setNotesData(itemVO.getContentExtraJson().getAuctionFlow().getUrl());
            }
            //更新购物须知
            if (null != viewItemTab) {
                // The notes tab is hidden when the item has no purchase-instructions image.
                viewItemTab.setNotesVisible(!TextUtils.isEmpty(itemVO.getPurchaseInstructionsImage()));
                if (null != viewItemTabNotes) {
                    viewItemTabNotes.setNotesData(itemVO.getPurchaseInstructionsImage());
                }
            }
        }

        if (null != viewItemDescription) {
            viewItemDescription.setPublicFlow(publicFlow);
            viewItemDescription.setAuctionItemDescriptionData(detail);
            // Through this listener the description view can ask for a full reload, a refresh of
            // the bottom bar's last price, or delivery of bid records to the carousel.
            viewItemDescription.setOnUpdateItemDetail(new AuctionItemDescriptionView.UpdateListener() {
                @Override
                public void onDetailRequested() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3827, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    loadDetail();
                }

                @Override
                public void onRefreshRequested() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3828, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (viewItemBottom != null) {
                        viewItemBottom.refreshLastPrice();
                    }
                }

                @Override
                public void onRecordsLoaded(List<Record> records) {
                    if (PatchProxy.proxy(new Object[]{records}, this, changeQuickRedirect, false, 3829, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null or empty record list hides the carousel. A non-empty one rebuilds its
                    // messages and shows it.
                    if (records != null && records.size() > 0) {
                        showBidRecords(records);
                        cycleMsgVf.setVisibility(View.VISIBLE);
                    } else {
                        cycleMsgVf.setVisibility(View.GONE);
                    }
                }
            });
        }

        //底部状态
        if (null != viewItemBottom) {
            viewItemBottom.setPublicFlow(publicFlow);
            viewItemBottom.setTraceQRQMBean(traceBean);
            viewItemBottom.setAuctionItemBottomData(detail);
            viewItemBottom.setOnBuyItemBottomInterface(new AuctionItemBottomView.BuyItemBottomInterface() {
                @Override
                public void onRefresh() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3830, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    loadDetail();
                }

                @Override
                public void onShareClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3831, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    showShareDialog();
                }

                @Override
                public void onStatusChanged(int statusType) {
                    if (PatchProxy.proxy(new Object[]{new Integer(statusType)}, this, changeQuickRedirect, false, 3832, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The bottom view's status type becomes shareGuideType, so the guide's button
                    // shares the link directly unless that type is 222.
                    shareGuideType = statusType;
                    showGuideShareDialog("\u8fd8\u5dee\u4e00\u6b65",
                            "\u5206\u4eab\u5546\u54c1\u5230\u670b\u53cb\u5708\uff0c\u5373\u53ef\u6210\u529f\u4e0a\u67b6\u5546\u54c1\uff01",
                            "\u5206\u4eab\u6210\u529f\u4f1a\u589e\u52a0\u5e97\u94fa\u6743\u91cd\u5594~",
                            "\u53bb\u5206\u4eab\u5230\u670b\u53cb\u5708");
                }
            });
            // An item that is on the shelf also gets the shop guide of type 3, but only when the
            // guide list has text for that type.
            if (viewItemBottom.isOnShelf()) {
                String publishCode = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 3);
                if (!TextUtils.isEmpty(publishCode)) {
                    showShopShareGuide(3, publishCode);
                }
            }
        }

        //检查无人出价
        if (AccountUtil.isLogin() && null != itemVO && itemVO.getMyItem() && itemVO.getAuctionStatus() == 1 && !shareFlag && !shareOpened) {
            // Runs only for the logged-in user's own item with auction status 1, and only when
            // checkShareOpened above found no pending share flag. That is why the share check runs
            // before this one.
            showNoBidGuide();
        }
        //直播，启动浮窗
        showLiveFloat();
        //精选拍品相关
        loadFeaturedItems(true);
    }

    @SuppressLint("NewApi")
    private void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3790, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Nothing is shown before a detail with an item has been bound, or once the activity has
        // gone.
        if (null != itemVO && isActivityAlive()) {
            // Copies the item fields, the cached auction count and the share text into the model
            // the share dialog takes.
            GoodsDetailModel itemDetail = new GoodsDetailModel();
            itemDetail.setType(itemVO.getType());
            itemDetail.setTitle(itemVO.getTitle());
            itemDetail.setH5Link(itemVO.getH5Link());
            itemDetail.setPlayer(itemVO.getPlayer());
            itemDetail.setItemId(itemVO.getItemId());
            itemDetail.setDescription(itemVO.getDescription());
            itemDetail.setOriginPrice(itemVO.getOriginPrice());
            itemDetail.setBuyLimit(String.valueOf(itemVO.getBuyLimit()));
            itemDetail.setBuyEarnMoney(itemVO.getBuyEarnMoney());
            itemDetail.setPrice(itemVO.getPrice());
            itemDetail.setLast(itemVO.getLast());
            itemDetail.setBrowseVolume(String.valueOf(itemVO.getBrowseVolume()));
            itemDetail.setCountAuction(countAuction);
            itemDetail.setImage(itemVO.getImage());
            itemDetail.setOnline(itemVO.getOnline());
            itemDetail.setTopImages(itemVO.getTopImages());
            itemDetail.setDetailImages(itemVO.getTopImages());
            itemDetail.setLast(itemVO.getLast());
            itemDetail.setAuctionStatus(itemVO.getAuctionStatus());

            itemDetail.setAuctionShareCharacters(auctionShareCharacters);

            itemDetail.setShareImage(itemVO.getShareImage());
            itemDetail.setStart(itemVO.getStart());
            itemDetail.setUserId(itemVO.getUserId());

            // The share marker image and shop id come from the outer detail when it is present.
            if (auctionDetail != null) {
                itemDetail.setShareMarkerImg(auctionDetail.getShareMarkerImg());
                if (auctionDetail.getShopVo() != null) {
                    itemDetail.setShopId(auctionDetail.getShopVo().getShopId());
                }
            }

            DetailShareDialog shareDialog = DetailShareDialog.newInstance(itemDetail);
            // The dialog gets the fragment's shopId, which bindDetail may have replaced with the
            // response value.
            shareDialog.setFromShop(this.shopId, this.publicFlow);
            shareDialog.setTraceBean(traceBean);
            FragmentManager fm = getActivity().getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(shareDialog, "AuctionDetailShareDialog");
            // commitAllowingStateLoss lets the add go through after the activity has saved its
            // state, where commit would throw IllegalStateException.
            ft.commitAllowingStateLoss();
        }
    }

    private void showNoBidGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Asks the server whether the item has no bid. Only code 1001 with a true result opens the
        // guide, with type 222, so its button opens the full share dialog.
        StringBuilder url = new StringBuilder(ApiUrls.AUCTION_NO_BID);
        url.append(itemId);
        HttpClient.getInstance().get(url.toString(), new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3833, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response.body().getCode() == 1001 && response.body().getData()) {
                    shareGuideType = 222;
                    showGuideShareDialog("\u6e29\u99a8\u63d0\u793a",
                            "\u5b9d\u8d1d\u8fd8\u6ca1\u6709\u4eba\u51fa\u4ef7\uff0c\u53bb\u5206\u4eab\u8bd5\u8bd5",
                            "\u6362\u6362\u5206\u4eab\u6587\u6848\uff0c\u518d\u5206\u4eab\u4e00\u6b21\u8bd5\u8bd5",
                            "\u53bb\u5206\u4eab");
                }
            }

            // Failures are ignored and no guide is shown.
            @Override
            public void onError(Response<ResponseData<Boolean>> response) {

            }
        });
    }

    @SuppressLint("NewApi")
    private void showGuideShareDialog(String title, String subTitle, String content, String confirmNext) {
        if (PatchProxy.proxy(new Object[]{title, subTitle, content, confirmNext}, this, changeQuickRedirect, false, 3792, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Checks isDestroyed rather than isActivityAlive, so an activity that is finishing but not
        // yet destroyed still gets the dialog.
        if (null != itemVO && null != getActivity() && !getActivity().isDestroyed()) {
            // The share text, image and link are captured now, so a reload after the dialog opens
            // does not change what it shares.
            String shareTitle = itemVO.getTitle();
            String descript = itemVO.getDescription();
            String imgUrl = itemVO.getShareImage();

            String shareUrl = itemVO.getH5Link();

            GuideShareDialog newFragment = GuideShareDialog.newInstance(title, subTitle, content, confirmNext);
            FragmentManager fm = getActivity().getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(newFragment, "GuideShareDialog");
            ft.commitAllowingStateLoss();
            newFragment.setShareListener(new GuideShareDialog.OnShareClickListener() {
                // shareGuideType is read when the button is tapped, not when the dialog opened, so
                // any change to the field in between changes the action.
                @Override
                public void onShareClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3814, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //如果是无人问津，替换分享跳转
                    if (shareGuideType == 222) {
                        showShareDialog();
                    } else {
                        // Direct sharing needs a non-empty link and a running activity. Otherwise
                        // the tap does nothing.
                        if (!TextUtils.isEmpty(shareUrl) && isActivityAlive()) {
                            WxShareUtil.getInstance(getActivity()).shareImageAsync(shareUrl, shareTitle, descript, imgUrl, 1);
                        }
                    }
                }
            });
        }
    }

    /***********精选拍品**********/

    //精选拍品总数
    private int featuredTotal;
    /**
     * Set before each featured request and cleared in every callback and in the catch. This stops
     * the scroll listener from starting another page while one is pending.
     */
    private boolean isLoadingFeatured;

    /**
     * Requests one page of featured items for this item. isInit true restarts at page 1; false
     * asks for the next page.
     */
    private void loadFeaturedItems(boolean isInit) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3793, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            //重置状态
            if (!isInit) {
                // pageIndex is advanced before the request is built, so the callbacks hand the
                // list the page just requested. An initial load always restarts at page 1. If a
                // further page fails, it moves back so the next call asks for the same page again.
                pageIndex++;
            } else {
                pageIndex = 1;
            }
            // For example, itemId 123, publicFlow 0, page 2, size 6 and shop s1 give
            // AUCTION_FEATURED_LIST followed by
            // 123?isPublicFlow=0&pageIndex=2&pageSize=6&shopId=s1.
            StringBuilder url = new StringBuilder(ApiUrls.AUCTION_FEATURED_LIST);
            url.append(itemId);
            url.append("?isPublicFlow=" + publicFlow);
            url.append("&pageIndex=" + pageIndex);
            url.append("&pageSize=" + pageSize);
            if (!TextUtils.isEmpty(shopId)) {
                url.append("&shopId=" + shopId);
            }

            isLoadingFeatured = true;
            HttpClient.getInstance().get(url.toString(), new ResponseCallback<ResponseData<ListData<ItemInfo>>>() {
                @Override
                public void onSuccess(Response<ResponseData<ListData<ItemInfo>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3815, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The flag is cleared before the activity check, so a late response still
                    // allows further paging.
                    isLoadingFeatured = false;
                    if (isActivityAlive()) {
                        //更新Total
                        if (response.body().getData() != null) {
                            // featuredTotal is taken from any response that has data, even one
                            // whose code is not 1001.
                            featuredTotal = (int) response.body().getData().getTotal();
                        }
                        if (response.body().getCode() == 1001 && response.body().getData() != null
                                && response.body().getData().getDataList() != null && response.body().getData().getDataList().size() > 0) {
                            // A non-empty page is handed over with its page number and the server
                            // total.
                            rvItemFeaturedList.setAuctionItems(pageIndex, (int) response.body().getData().getTotal(), response.body().getData().getDataList());
                        } else {
                            // An empty or failed page reports total 0. The counter steps back only
                            // for a further page whose code is not 1001. Page 3 with code 1001 and
                            // no rows therefore keeps pageIndex at 3.
                            rvItemFeaturedList.setAuctionItems(pageIndex, 0, null);
                            if (!isInit && response.body().getCode() != 1001) {
                                pageIndex--;
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<ListData<ItemInfo>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3816, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    isLoadingFeatured = false;
                    //刷新出错
                    rvItemFeaturedList.setAuctionItems(pageIndex, 0, null);
                    // A failed further page steps back, for example from 3 to 2, so the next
                    // scroll asks for page 3 again. A failed initial load stays at page 1.
                    if (!isInit) {
                        pageIndex--;
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request clears the loading flag, so
            // paging is not blocked.
            isLoadingFeatured = false;
        }
    }

    /**
     * Posts the jump to the scroll view's message queue, so it runs after the current click has
     * finished. The jump then collapses the app bar.
     */
    private void scrollToTab(int tabPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabPosition)}, this, changeQuickRedirect, false, 3794, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        nsvItem.post(() -> AuctionItemFragment.this.scrollToPosition(tabPosition));
    }

    private void scrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3810, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        nsvItem.scrollTo(0, position);
        itemHeader.setExpanded(false);
    }

    private void showEmptyLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3795, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (null != viewItemEmpty) {
            viewItemEmpty.showLoading();
        }
    }

    private void hideEmptyLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3796, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (null != viewItemEmpty) {
            viewItemEmpty.hideLoading();
        }
    }

    private void showError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3797, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (null != viewItemEmpty) {
            // The reload button calls retryLoadDetail, which repeats the same detail request.
            viewItemEmpty.setReloadClickListener(() -> AuctionItemFragment.this.retryLoadDetail());
            viewItemEmpty.showError(msg);
        }
    }

    private void retryLoadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadDetail();
    }

    /**
     * The parameter is the menu item id and shadows the field, so this.itemId names the auction
     * item. Any menu item opens the report screen once quick repeated taps have been filtered out.
     */
    @Override
    public void menuItemClick(int itemId) {
        if (PatchProxy.proxy(new Object[]{new Integer(itemId)}, this, changeQuickRedirect, false, 3798, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ClickFilter.isFastClick()) {
            return;
        }

        // When no item is bound yet, empty strings are passed for the image and title.
        ImpeachActivity.toImpeachActivity(this.itemId, itemVO == null ? "" : itemVO.getImage(), itemVO == null ? "" : itemVO.getTitle());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_auction_item;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Reloads the detail on each resume while isUserVisible is true, then resumes the live float's
     * playback.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isUserVisible) {
            loadDetail();
        }
        super.onResume();
        if (flFloatWind != null) {
            flFloatWind.resumePlay();
        }
    }

    /**
     * super.onDestroy runs first, then the float is closed. Any exception along the way is logged,
     * not thrown.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //关闭直播
        try {
            super.onDestroy();
            hideLiveFloat();
        } catch (Exception e) {
            LogUtil.log("AuctionItemFragment" + e.getMessage());
        }
    }

    /**
     * Pauses playback and dismisses an open report popup, clearing its listener first.
     * showReportPopup sets the listener again.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3802, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        JZVideoPlayerStandard.m();

        if (flFloatWind != null) {
            flFloatWind.pausePlay();
        }

        //隐藏举报浮窗
        if (reportPopup != null && reportPopup.isShowing()) {
            reportPopup.setMenuListener(null);
            reportPopup.dismiss();
        }
    }

    /***********直播相关**********/

    private void showLiveFloat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The float opens only when the detail carries a non-empty live play URL and the activity
        // is running.
        if (auctionDetail != null && !TextUtils.isEmpty(auctionDetail.getLivePlayUrl()) && isActivityAlive()) {
            //接口返回直播地址之后，开启浮窗口
            DoPushModel floatM = new DoPushModel();
            // The room id is turned into text by concatenation, both here and when opening the
            // room.
            floatM.setRoomId(auctionDetail.getRoomId() + "");
            floatM.setPlayUrl(auctionDetail.getLivePlayUrl());
            floatM.setRoomImg(auctionDetail.getRoomImg());
            floatM.setFloatWindowType(1);
            flFloatWind.setVisibility(View.VISIBLE);
            flFloatWind.showRoom(floatM);
            // Closing stops playback and hides the float. Tapping opens the live room for this
            // detail's room id.
            flFloatWind.setOnFloatWindInterface(new FloatLayout.OnFloatActionListener() {
                @Override
                public void onClose() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3817, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    hideLiveFloat();
                }

                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3818, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    CommonUtil.openLiveRoom(getActivity(), auctionDetail.getRoomId() + "");
                }
            });
        }
    }

    /**
     * Stops playback and hides the float. It is used by the float's close action and by onDestroy.
     */
    private void hideLiveFloat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (flFloatWind != null) {
            //关闭播放
            flFloatWind.stopPlay();
            flFloatWind.setVisibility(View.GONE);
        }
    }

    //获取分享进来标志位
    public void checkShareOpened() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The preference flag is read and reset to false right away, so each stored flag opens the
        // type 1 shop guide at most once. shareGuideType becomes 333 even when the guide text is
        // empty.
        shareOpened = PreferenceUtil.getInstance().getBooleanOrDefault("isOpenShare", false);
        if (shareOpened) {
            PreferenceUtil.getInstance().putBoolean("isOpenShare", false);
            shareGuideType = 333;
            String publishCode = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 1);
            if (!TextUtils.isEmpty(publishCode)) {
                showShopShareGuide(1, publishCode);
            }
        }
    }

    @SuppressLint("NewApi")
    private void showShopShareGuide(int type, String publishCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), publishCode}, this, changeQuickRedirect, false, 3806, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (null != itemVO && isActivityAlive()) {
            String shareTitle = itemVO.getTitle();
            String descript = itemVO.getDescription();
            String imgUrl = itemVO.getShareImage();
            String shareUrl = itemVO.getH5Link();
            GuideShopShareDialog newFragment = GuideShopShareDialog.newInstance(type, publishCode);
            FragmentManager fm = getActivity().getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(newFragment, "GuideShopShareDialog");
            ft.commitAllowingStateLoss();
            newFragment.setShareListener(new GuideShopShareDialog.OnShareClickListener() {
                @Override
                public void onShareClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3819, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //如果是无人问津，替换分享跳转
                    if (shareGuideType == 222) {
                        showShareDialog();
                    } else {
                        if (!TextUtils.isEmpty(shareUrl)) {
                            //调用通用分享
                            WxShareUtil.getInstance(getActivity()).shareImageAsync(shareUrl, shareTitle, descript, imgUrl, 1);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_common_share)
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3807, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the share icon is bound to this handler. It opens the same share dialog as the
        // title and bottom-bar buttons.
        if (view.getId() == R.id.iv_common_share) {
            showShareDialog();
        }
    }

    /**
     * Stops the description countdown after super.onDestroyView, once the view hierarchy is going
     * away.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        if (null != viewItemDescription) {
            viewItemDescription.stopCountDown();
        }
    }




}
