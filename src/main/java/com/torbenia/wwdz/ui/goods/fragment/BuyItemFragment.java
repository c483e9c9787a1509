/*
 * Shows the detail page of a single fixed-price item and wires the page's views, dialogs and
 * follow-up requests around one detail request. initView reads the item, shop and trace arguments,
 * hooks tab, title, header and scroll listeners, then starts the detail request and the first page
 * of the featured list. A successful detail response goes through bindGoodsDetail, which stores
 * the model in goodsDetail and fills every section; the share, buy, guide and float-window code
 * reads that stored model later. The featured list is paged through pageIndex, totalCount and
 * isLoadingFeatured, and further pages are requested when the scroll view reaches its bottom. Most
 * methods first hand their call to PatchProxy with patchRedirect and a fixed id, and skip their
 * own body when the result reports isSupported.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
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
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.auction.activity.ImpeachActivity;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.goods.view.BuyItemBottomView;
import com.torbenia.wwdz.ui.goods.view.BuyItemDescriptionView;
import com.torbenia.wwdz.ui.goods.view.ItemLoadMoreRecyclerView;
import com.torbenia.wwdz.ui.goods.view.ItemTabDetailView;
import com.torbenia.wwdz.ui.goods.view.ItemTabNotesView;
import com.torbenia.wwdz.ui.goods.view.ItemTabView;
import com.torbenia.wwdz.ui.goods.view.ItemTitleView;
import com.torbenia.wwdz.ui.goods.view.ItemVideoImageView;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.DetailShareDialog;
import com.torbenia.wwdz.ui.share.GuideShareDialog;
import com.torbenia.wwdz.ui.share.GuideShopShareDialog;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.popup.PopupMenu;
import com.torbenia.wwdz.view.popup.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;

public class BuyItemFragment extends BaseFragment implements EventReceiver, EventListener, PopupMenu.PopupMenuListener {
    /**
     * Passed to PatchProxy.proxy by each guarded method of this class; every anonymous listener
     * below declares its own field of the same name for its own guarded callbacks.
     */
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.item_header)
    AppBarLayout itemHeader;
    @BindView(R.id.view_item_empty)
    EmptyView viewItemEmpty;
    @BindView(R.id.fl_float_wind)
    FloatLayout flFloatWind;
    @BindView(R.id.view_item_video_image)
    ItemVideoImageView viewItemVideoImage;
    @BindView(R.id.view_item_description)
    BuyItemDescriptionView viewItemDescription;
    @BindView(R.id.view_item_tab)
    ItemTabView viewItemTab;
    @BindView(R.id.view_item_tab_detail)
    ItemTabDetailView viewItemTabDetail;
    @BindView(R.id.view_item_tab_notes)
    ItemTabNotesView viewItemTabNotes;
    @BindView(R.id.view_item_title)
    ItemTitleView viewItemTitle;
    @BindView(R.id.view_item_bottom)
    BuyItemBottomView viewItemBottom;
    @BindView(R.id.nsv_item)
    NestedScrollView nsvItem;
    @BindView(R.id.iv_common_share)
    View ivCommonShare;
    @BindView(R.id.rv_item_featured_list)
    ItemLoadMoreRecyclerView rvItemFeaturedList;

    /**
     * Set from the detail model on each bind; together with isOnline it gates the trade-history
     * check and the off-shelf dialog.
     */
    private boolean isMyItem;
    /**
     * Read from the "isShare" argument and cleared after the first bind, so the share-entry prompt
     * is shown at most once per fragment instance.
     */
    private boolean fromShare;

    /**
     * When true, the common share icon and the title's share button are shown; it is also one of
     * the conditions for checkTradeHistory.
     */
    private boolean hasPlayer;
    private boolean isOnline;

    private String shopId;
    private String itemId;
    /**
     * Read from "isPublicFlow"; it is sent with the detail request and passed on to the
     * description and bottom views, the share dialog and the shop URL.
     */
    private int publicFlow;

    /**
     * Stays null until the first bind with non-null data; every dialog and the float window return
     * early while it is null.
     */
    private GoodsDetailModel goodsDetail;
    private PopupMenu reportPopup;
    /**
     * Set to 222 by the trade-history check, 333 on share entry, or the goodsState given by the
     * bottom view; the guide dialogs' share buttons compare it only against 222.
     */
    private int shareState;
    /**
     * Kept as the model's raw string; an empty value skips the stock test in bindGoodsDetail, so
     * only the online flag can then trigger the off-shelf dialog.
     */
    private String stock;

    /**
     * One-based page of the featured list; reset to 1 for the first load and advanced by one for
     * each further page.
     */
    private int pageIndex = 1;
    /**
     * Number of featured items asked for per page; it goes into the pageSize query parameter.
     */
    private int pageSize = 6;
    /**
     * True while a featured-list request is pending; the bottom-of-scroll check reads it so that
     * only one page request runs at a time.
     */
    private boolean isLoadingFeatured;
    /**
     * Total reported by the last featured-list response with data; the list stops paging once its
     * item count equals this value.
     */
    private int totalCount = 0;
    /**
     * Comes from the "trace_id_object" argument; its fields are appended to the detail URL and it
     * is handed to the bottom view and the share dialog.
     */
    private TraceQRQMBean traceBean;

    /**
     * A null bundle leaves the fragment without arguments, so initView keeps itemId, shopId and
     * traceBean null and publicFlow at zero.
     */
    public static BuyItemFragment newInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, patchRedirect, true, 3909, new Class[]{Bundle.class}, BuyItemFragment.class);
        if (result.isSupported) {
            return (BuyItemFragment) result.result;
        }

        BuyItemFragment buyItemFragment = new BuyItemFragment();
        if (bundle != null) {
            buyItemFragment.setArguments(bundle);
        }
        return buyItemFragment;
    }

    /**
     * Builds a menu with one item whose id, wwdz_more_menu_item0, is the id menuItemClick checks
     * for to open the report screen.
     */
    private void initReportMenu() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<PopupMenuItem> items = new ArrayList<>();
        items.add(new PopupMenuItem.Builder(getActivity())
                .setId(R.id.wwdz_more_menu_item0)
                .setIcon(0)
                .setTitle("举报")
                .build());
        setupReportPopup(items);
    }

    /**
     * Registers this fragment as the menu listener, which is how a tap on the item reaches
     * menuItemClick.
     */
    private void setupReportPopup(List<PopupMenuItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, patchRedirect, false, 3911, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        reportPopup = new PopupMenu(getActivity());
        reportPopup.setMenuItems(items);
        reportPopup.setMenuListener(this);
    }

    /**
     * Anchors the popup under the title's report view; it does nothing if the page is gone, the
     * popup was never built or the anchor view is missing.
     */
    private void showReportPopup() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isPageAlive() || reportPopup == null || viewItemTitle == null || viewItemTitle.getReportView() == null) {
            return;
        }
        reportPopup.showAsDropDown(viewItemTitle.getReportView());
    }

    @Override
    public void receiveEvent(EventMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3913, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.receiveEvent(message);
        // Event code 5001 re-requests the item detail; other codes are handled only by the base
        // class.
        if (message.getCode() == 5001) {
            loadGoodsDetail();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 3914, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without arguments all ids stay unset, and the requests below are still sent with them.
        Bundle bundle = getArguments();
        if (null != bundle) {
            traceBean = (TraceQRQMBean) bundle.getSerializable("trace_id_object");
            shopId = bundle.getString("shopId");
            itemId = bundle.getString("itemId");
            publicFlow = bundle.getInt("isPublicFlow");
            fromShare = bundle.getBoolean("isShare");
        }

        // The same type value, 908, is given to the tab view here and to the featured list's load
        // type below.
        viewItemTab.setItemTabType(908);
        viewItemTab.setOnItemTabClickInterface(new ItemTabView.OnItemTabClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            @Deprecated
            public void onProcessClick() {
            }

            @Override
            public void onDetailClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3943, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Detail tab scrolls to offset 0, the top of the scroll content.
                scrollToTabPosition(0);
            }

            @Override
            public void onNotesClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3944, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Notes tab scrolls by the detail section's measured height, so it depends on that
                // view having been measured by the time of the click.
                scrollToTabPosition(viewItemTabDetail.getMeasuredHeight());
            }
        });

        viewItemTitle.setOnItemTitleInterface(new ItemTitleView.OnItemTitleListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onReportClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3948, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showReportPopup();
            }

            @Override
            public void onShareClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3947, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showShareDialog();
            }
        });

        // The header offset drives the title bar's background, text and alpha; the scroll listener
        // drives paging and tab highlighting.
        itemHeader.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        nsvItem.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> onNestedScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY));

        // The empty view shows loading until the detail callback hides it or replaces it with an
        // error; the detail and first featured page are requested in parallel.
        showEmptyLoading();
        initReportMenu();
        loadGoodsDetail();
        rvItemFeaturedList.setLoadType(908);
        loadFeaturedList(true);
        AccountUtil.getInstance().refreshUserInfo();
    }

    /**
     * AppBarLayout reports offsets from 0 down to minus its total scroll range, so both the
     * background and the title alpha use the absolute value.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, patchRedirect, false, 3942, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.debug("BuyItemActivity--->" + verticalOffset);
        int temp = Math.abs(verticalOffset);
        // Background opacity grows linearly with the scroll: with a range of 400 and an offset of
        // -100 the white is applied at 100 / 400 = 0.25.
        viewItemTitle.setBackgroundColor(DensityUtil.getAlphaColor(Color.WHITE, Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
        // the title fades out over the first half of the header scroll and back in over the second half
        if (temp < appBarLayout.getTotalScrollRange() / 2) {
            viewItemTitle.setTitle("");
            // Example with range 400: half is 200 by integer division; at temp 100 the alpha is
            // (200 - 100) / 200 = 0.5 and the title text is blank.
            viewItemTitle.setAlpha((appBarLayout.getTotalScrollRange() / 2 - temp * 1f) / (appBarLayout.getTotalScrollRange() / 2));
            viewItemTitle.setImageStyle(false);
        } else if (temp > appBarLayout.getTotalScrollRange() / 2) {
            // Example with range 400 and temp 300: alpha is (300 - 200) / 200 = 0.5 while the
            // title text is shown.
            float alpha = (temp - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);
            viewItemTitle.setAlpha(alpha);
            viewItemTitle.setTitle("精选一口价");
            viewItemTitle.setImageStyle(true);
        }
    }

    /**
     * Handles three things on each scroll: logging the top, requesting the next featured page at
     * the bottom, and updating which tab is checked.
     */
    private void onNestedScrollChanged(NestedScrollView nestedScrollView, int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{nestedScrollView, new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, patchRedirect, false, 3941, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (t == 0) {
            LogUtil.debug("BuyItemActivity顶部咯");
        }
        // Bottom is reached when the scroll position equals the content height minus the viewport
        // height, for example 2400 - 1800 = 600.
        if (t == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            LogUtil.debug("BuyItemActivity底部记载咯");
            // The next page is requested only while the list holds fewer items than the last
            // reported total and no featured-list request is pending.
            if (null != rvItemFeaturedList && !isLoadingFeatured && rvItemFeaturedList.getBuyItemChoiceCount() != totalCount)
                loadFeaturedList(false);
        }

        // The rectangle is passed to getLocalVisibleRect, which overwrites it; the return value is
        // what selects the tab.
        Rect localVisibleRect = new Rect();
        nsvItem.getHitRect(localVisibleRect);

        // The detail section is tested first, so while any part of it is visible the detail tab
        // wins even if the notes are also visible.
        if (viewItemTabDetail.getLocalVisibleRect(localVisibleRect)) {
            viewItemTab.setRbtItemTabDetail(true);
        } else if (viewItemTabNotes.getLocalVisibleRect(localVisibleRect)) {
            viewItemTab.setRbtItemTabNotes(true);
        }
    }

    private void scrollToTabPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 3915, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Posting to the scroll view runs the scroll after work already queued on its message
        // loop, such as a pending layout.
        nsvItem.post(() -> scrollToOffset(position));
    }

    private void scrollToOffset(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 3940, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        nsvItem.scrollTo(0, position);
        // Collapsing the header after scrolling keeps the tapped section from sitting below the
        // expanded header.
        itemHeader.setExpanded(false);
    }

    private void showEmptyLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (viewItemEmpty != null) {
            viewItemEmpty.showLoading();
        }
    }

    private void hideEmptyLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (viewItemEmpty != null) {
            viewItemEmpty.hide();
        }
    }

    private void showEmptyError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 3918, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewItemEmpty != null) {
            // The reload listener is set each time an error is shown; a reload runs the same
            // detail request again.
            viewItemEmpty.setReloadClickListener(() -> onReloadClick());
            viewItemEmpty.showError(msg);
        }
    }

    private void onReloadClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadGoodsDetail();
    }

    /**
     * Builds the detail URL and sends it; example with itemId "12", publicFlow 0 and shopId "7":
     * GOODS_DETAIL + "12?isPublicFlow=0&shopId=7", followed by the trace parameters.
     */
    private void loadGoodsDetail() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            StringBuilder url = new StringBuilder(ApiUrls.GOODS_DETAIL);
            url.append(itemId);
            url.append("?isPublicFlow=" + publicFlow);
            if (!TextUtils.isEmpty(shopId)) {
                url.append("&shopId=" + shopId);
            }
            // Each field name of the trace object is appended with its current value as
            // "&name=value", as the values stand without encoding.
            if (traceBean != null) {
                CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onMessage(String key) {
                        if (PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 3949, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Object value = CommonUtil.getPropertyValue(key, traceBean);
                        url.append("&" + key + "=" + value);
                    }
                });
            }

            HttpClient.getInstance().get(url.toString(), new ResponseCallback<ResponseData<GoodsDetailModel>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(Response<ResponseData<GoodsDetailModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 3950, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A response that arrives after the activity is gone or finishing is dropped
                    // before touching any view.
                    if (!isPageAlive()) {
                        return;
                    }
                    hideEmptyLoading();
                    // The page is bound only for body code 1001 with non-null data; any other body
                    // just hides the loading view and leaves the sections unfilled.
                    if (response.body().getCode() == 1001) {
                        if (response.body().getData() != null) {
                            bindGoodsDetail(response.body().getData());
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<GoodsDetailModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 3951, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The exception message of the failed request is shown as the error text with
                    // a reload button.
                    showEmptyError(response.getException().getMessage());
                }
            });

        } catch (Exception e) {
            // A failure while building or sending the request is only logged, so the empty view
            // stays in its loading state.
            LogUtil.debug("BuyItemActivity" + e.getMessage());
        }
    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    private void bindGoodsDetail(GoodsDetailModel detailModel) {
        if (PatchProxy.proxy(new Object[]{detailModel}, this, patchRedirect, false, 3920, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored first because the share, buy and guide dialogs and the float window read
        // goodsDetail rather than the argument.
        this.goodsDetail = detailModel;

        if (viewItemVideoImage != null) {
            viewItemVideoImage.setData(detailModel.getVideo(), detailModel.getCorner(), detailModel.getDetailImages());
        }

        if (viewItemDescription != null) {
            viewItemDescription.setPublicFlow(publicFlow);
            viewItemDescription.setBuyItemDescriptionData(detailModel);
            // A refresh request from the description view reloads the whole detail.
            viewItemDescription.setOnBuyItemDescriptionInterface(() -> onDescriptionRefresh());
        }

        if (viewItemTabDetail != null) {
            viewItemTabDetail.setTvItemTabDetail(detailModel.getDescription());
        }

        if (viewItemTabNotes != null) {
            viewItemTabNotes.setNotesData(detailModel.getPurchaseInstructionsImage());
        }

        if (viewItemBottom != null) {
            viewItemBottom.setPublicFlow(publicFlow);
            viewItemBottom.setTraceQRQMBean(traceBean);
            viewItemBottom.setBottomData(detailModel);
            // The bottom view's actions map onto this fragment: refresh reloads, sell and buy open
            // their dialogs, and a shelf change stores its state and shows the share guide.
            viewItemBottom.setOnBuyItemBottomInterface(new BuyItemBottomView.BuyItemBottomListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onRefreshDetail() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3952, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    loadGoodsDetail();
                }

                @Override
                public void onSell() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3953, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    showShareDialog();
                }

                @Override
                public void onShelfChanged(int goodsState) {
                    if (PatchProxy.proxy(new Object[]{new Integer(goodsState)}, this, patchRedirect, false, 3954, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    shareState = goodsState;
                    showGuideShareDialog("还差一步", "分享商品到朋友圈，即可成功上架商品！", "分享成功会增加店铺权重喔~", "去分享到朋友圈");
                }

                @Override
                public void onBuy() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3955, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    showBuyDialog();
                }
            });
            // The shop guide text for index 3 is looked up from the account's guide list, and the
            // dialog appears only when that text is not empty.
            if (viewItemBottom.needShowShareGuide()) {
                String change_mind = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 3);
                if (!TextUtils.isEmpty(change_mind))
                    showGuideShopShareDialog(3, change_mind);
            }
        }

        isOnline = detailModel.isOnline();
        hasPlayer = detailModel.getPlayer();
        isMyItem = detailModel.isMyItem();

        stock = detailModel.getStock();

        // The trade-history request is sent only for the owner's own online item with a player
        // flag, and not on the first bind after a share entry.
        if (hasPlayer && isMyItem && !fromShare && isOnline) {
            checkTradeHistory();
        }

        // Share entry marks shareState 333, shows the index-2 shop guide if it has text, and then
        // clears fromShare, so a later reload of the same item can run checkTradeHistory instead.
        if (fromShare) {
            shareState = 333;
            String change_mind = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 2);
            if (!TextUtils.isEmpty(change_mind))
                showGuideShopShareDialog(2, change_mind);
            fromShare = false;
        }

        if (hasPlayer) {
            ivCommonShare.setVisibility(View.VISIBLE);
        } else {
            ivCommonShare.setVisibility(View.GONE);
        }

        if (viewItemTitle != null) {
            // Report is shown only when the model's report button value is 1; share follows
            // hasPlayer.
            viewItemTitle.setReportVisible(detailModel.getReportBtn() == 1);
            viewItemTitle.setShareVisible(hasPlayer);
        }

        // For someone else's item, the dialog shows when the stock parses to zero or less or the
        // item is offline; for example stock "0" shows it, while an empty stock on an online item
        // does not.
        if (!isMyItem && ((!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) || !isOnline)) {
            showOffShelfDialog();
        }
        // Called last so the float window sees the freshly stored goodsDetail.
        setupLiveFloatWindow();
    }

    private void onDescriptionRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadGoodsDetail();
    }

    /**
     * Opens the detail share dialog for the current model; it does nothing before the first bind
     * or after the page is gone.
     */
    private void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (goodsDetail == null || !isPageAlive()) {
            return;
        }

        // The fragment's shopId is written into the model before the dialog is created from it.
        goodsDetail.setShopId(shopId);
        DetailShareDialog detailShareDialog = DetailShareDialog.newInstance(goodsDetail);
        FragmentTransaction beginTransaction = getActivity().getFragmentManager().beginTransaction();
        beginTransaction.add(detailShareDialog, "DetailShareDialog");
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved.
        beginTransaction.commitAllowingStateLoss();
        detailShareDialog.setFromShop(shopId, publicFlow);
        detailShareDialog.setTraceBean(traceBean);
    }

    /**
     * Asks the server about the item's recent deals; a failed request is ignored and shows
     * nothing.
     */
    private void checkTradeHistory() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().get(ApiUrls.ITEM_NO_DEAL_CHECK + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 3956, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only body code 1001 with a data value equal to Boolean.TRUE shows the prompt;
                // null or false data shows nothing.
                if (response.body().getCode() == 1001) {
                    if (Boolean.TRUE.equals(response.body().getData())) {
                        // 222 marks the no-recent-deal prompt, whose button opens the detail share dialog
                        shareState = 222;
                        showGuideShareDialog("温馨提示", "宝贝最近没有成交，去分享试试", "分享成功会增加店铺权重喔~", "去分享");
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
            }

        });
    }

    /**
     * Shows a guide dialog with the given texts whose button either opens the detail share dialog
     * or shares the item's H5 link as an image card.
     */
    @SuppressLint("NewApi")
    private void showGuideShareDialog(String guideTitle, String guideSubTitle, String guideDescription, String guideBtnText) {
        if (PatchProxy.proxy(new Object[]{guideTitle, guideSubTitle, guideDescription, guideBtnText}, this, patchRedirect, false, 3923, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // isDestroyed needs API 17, which is why NewApi is suppressed on this method.
        if (goodsDetail == null || getActivity() == null || getActivity().isDestroyed())
            return;

        // The share fields are read once, when the dialog is built, and held in one-element arrays
        // for the listener; a later reload does not change what this dialog shares.
        final String[] title = {goodsDetail.getTitle()};
        final String[] description = {goodsDetail.getDescription()};
        final String[] shareImage = {goodsDetail.getShareImage()};
        final String[] url = {goodsDetail.getH5Link()};

        GuideShareDialog guideShareDialog = GuideShareDialog.newInstance(guideTitle, guideSubTitle, guideDescription, guideBtnText);
        FragmentTransaction beginTransaction = getActivity().getFragmentManager().beginTransaction();
        beginTransaction.add(guideShareDialog, "GuideShareDialog");
        beginTransaction.commitAllowingStateLoss();
        guideShareDialog.setShareListener(new GuideShareDialog.OnShareClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onShareClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3957, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // shareState is read at click time, so a state set after the dialog opened still
                // decides the branch.
                if (shareState == 222) {
                    showShareDialog();
                } else {
                    if (TextUtils.isEmpty(url[0]) || !isPageAlive()) {
                        return;
                    }
                    // The share is skipped when the H5 link is empty or the page is no longer
                    // alive.
                    WxShareUtil.getInstance(getActivity()).shareImageAsync(url[0], title[0], description[0], shareImage[0], 1);
                }

            }
        });
    }


    /**
     * Works like showGuideShareDialog but builds the shop guide dialog from a state index and
     * guide text; the text is passed as the day argument.
     */
    @SuppressLint("NewApi")
    private void showGuideShopShareDialog(int state, String day) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), day}, this, patchRedirect, false, 3924, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (goodsDetail == null || !isPageAlive()) {
            return;
        }
        final String[] title = {goodsDetail.getTitle()};
        final String[] description = {goodsDetail.getDescription()};
        final String[] shareImage = {goodsDetail.getShareImage()};
        final String[] url = {goodsDetail.getH5Link()};
        GuideShopShareDialog guideShareDialog = GuideShopShareDialog.newInstance(state, day);
        FragmentTransaction beginTransaction = getActivity().getFragmentManager().beginTransaction();
        beginTransaction.add(guideShareDialog, "GuideShopShareDialog");
        beginTransaction.commitAllowingStateLoss();
        guideShareDialog.setShareListener(new GuideShopShareDialog.OnShareClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onShareClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3958, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Same branching as the other guide dialog; here the share only checks that the H5
                // link is not empty.
                if (shareState == 222) {
                    showShareDialog();
                } else {
                    if (TextUtils.isEmpty(url[0])) {
                        return;
                    }
                    WxShareUtil.getInstance(getActivity()).shareImageAsync(url[0], title[0], description[0], shareImage[0], 1);
                }
            }
        });
    }

    /**
     * Opens the buy dialog for the current model once it exists and the page is alive.
     */
    private void showBuyDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (goodsDetail == null || !isPageAlive()) {
            return;
        }
        GoodsBuyDialog buyDialog = GoodsBuyDialog.newInstance(goodsDetail);
        FragmentTransaction beginTransaction = getActivity().getFragmentManager().beginTransaction();
        beginTransaction.add(buyDialog, "GoodsBuyDialog");
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Alive means the fragment is attached to an activity that is not finishing; most callbacks
     * and dialogs check this before touching views or the activity.
     */
    private boolean isPageAlive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3926, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return !(getActivity() == null || getActivity().isFinishing());
    }


    /**
     * Only the report item is handled; other ids are ignored.
     */
    @Override
    public void menuItemClick(int itemResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(itemResId)}, this, patchRedirect, false, 3927, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (itemResId == R.id.wwdz_more_menu_item0) {
            // ClickFilter.isFastClick drops a tap that follows another too closely, so quick
            // repeats do not open several report screens.
            if (ClickFilter.isFastClick()) {
                return;
            }
            String image = "";
            // The first top image is sent when there is one, otherwise an empty string; the title
            // falls back to an empty string before the detail has loaded.
            if (goodsDetail != null && goodsDetail.getTopImages() != null && goodsDetail.getTopImages().size() > 0) {
                image = goodsDetail.getTopImages().get(0);
            }
            ImpeachActivity.toImpeachActivity(itemId, image, goodsDetail == null ? "" : goodsDetail.getTitle());
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_item;
    }

    /**
     * isInit true requests page 1 and replaces the list; false requests the next page, which the
     * list appends according to the page index it is given.
     */
    private void loadFeaturedList(boolean isInit) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInit ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 3928, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The page number moves before the request is sent. If a further page fails, it moves
            // back so the next call asks for the same page again.
            if (!isInit) {
                pageIndex++;
            } else {
                pageIndex = 1;
            }
            StringBuilder stringBuilder = new StringBuilder(ApiUrls.BUY_ITEM_CHOICE_LIST);
            // Example with itemId "12", shopId "7" on the second page:
            // "?itemId=12&shopId=7&pageIndex=2&pageSize=6"; a null id appears as the text "null".
            stringBuilder.append("?itemId=" + itemId).append("&shopId=" + shopId).append("&pageIndex=" + pageIndex).append("&pageSize=" + pageSize);
            // Set before the request and cleared in both callbacks and in the catch, so paging
            // cannot stay blocked after a failure.
            isLoadingFeatured = true;
            HttpClient.getInstance().get(stringBuilder.toString(), new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 3959, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Cleared before the alive check so the flag is reset even when the response
                    // is discarded.
                    isLoadingFeatured = false;
                    if (isPageAlive()) {
                        if (response.body().getData() != null) {
                            // The total is taken whenever data is present, even when the body code
                            // is not 1001.
                            totalCount = (int) response.body().getData().getTotal();
                        }
                        if (response.body().getCode() == 1001 && response.body().getData() != null && response.body().getData().getDataList() != null && response.body().getData().getDataList().size() > 0) {
                            // Example: on page 2 with a total of 14 and 6 items, the list then
                            // holds 12, so the next bottom reach asks for page 3; at 14 items
                            // paging stops.
                            rvItemFeaturedList.setHomeItems(pageIndex, (int) response.body().getData().getTotal(), response.body().getData().getDataList());
                        } else {
                            rvItemFeaturedList.setHomeItems(pageIndex, 0, null);
                            // An empty page with code 1001 keeps the advanced index; only a
                            // non-1001 code on a further page steps it back.
                            if (!isInit && response.body().getCode() != 1001) {
                                pageIndex--;
                            }
                        }
                    }

                }

                @Override
                public void onError(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 3960, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    isLoadingFeatured = false;
                    // Reports an empty page for the current index before stepping back, so the
                    // list can end its loading state.
                    rvItemFeaturedList.setHomeItems(pageIndex, 0, null);
                    if (!isInit) {
                        pageIndex--;
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the request leaves pageIndex advanced; only the flag is
            // reset.
            isLoadingFeatured = false;
        }
    }

    /**
     * Tells the visitor the item is gone; its confirm button leads to the shop and closes this
     * screen.
     */
    private void showOffShelfDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isPageAlive()) {
            CommonDialog.newInstance()
                    .setContent((CharSequence) "抱歉，您来晚了，商品已被别人抢走~")
                    .setConfirmText("进店逛逛")
                    .setConfirmListener(view -> onOffShelfDialogClick(view)).show(getActivity());
        }
    }

    private void onOffShelfDialogClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 3937, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity is finished even when routeToShop returns early because shopId is empty.
        routeToShop();
        getActivity().finish();
    }

    /**
     * Opens the shop page through BusinessRouter using the URL built from shopId and publicFlow;
     * it needs a non-empty shopId and a live page.
     */
    private void routeToShop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(shopId) || !isPageAlive()) {
            return;
        }
        BusinessRouter.open(getActivity(), AppConfig.buildShopUrl(shopId, publicFlow));
    }

    /**
     * Resumes the float window's stream when the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (flFloatWind != null) {
            flFloatWind.resumePlay();
        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The float window is stopped and hidden after the base class is destroyed; any
            // exception in either step is logged and not rethrown.
            super.onDestroy();
            hideLiveFloatWindow();
        } catch (Exception e) {
            LogUtil.debug("BuyItemActivity" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The float window pauses with the fragment, and the video player class's static m call
        // runs on every pause.
        super.onPause();
        if (flFloatWind != null) {
            flFloatWind.pausePlay();
        }

        JZVideoPlayerStandard.m();
    }

    /**
     * Shows the live-room float window only when the model carries a live play URL; the room id is
     * turned into a string by concatenation.
     */
    private void setupLiveFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (goodsDetail == null || TextUtils.isEmpty(goodsDetail.getLivePlayUrl()) || !isPageAlive())
            return;
        DoPushModel pushModel = new DoPushModel();
        pushModel.setRoomId("" + goodsDetail.getRoomId());
        pushModel.setPlayUrl(goodsDetail.getLivePlayUrl());
        pushModel.setRoomImg(goodsDetail.getRoomImg());
        pushModel.setFloatWindowType(1);
        // The layout is made visible before showRoom is called with the room data.
        flFloatWind.setVisibility(View.VISIBLE);
        flFloatWind.showRoom(pushModel);
        flFloatWind.setOnFloatWindInterface(new FloatLayout.OnFloatActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3945, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Closing stops playback and hides the window, the same steps onDestroy takes.
                hideLiveFloatWindow();
            }

            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3946, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The room id is read from goodsDetail at click time, so it reflects the latest
                // bind.
                CommonUtil.openLiveRoom(getActivity(), "" + goodsDetail.getRoomId());
            }
        });
    }

    private void hideLiveFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (flFloatWind != null) {
            flFloatWind.stopPlay();
            flFloatWind.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler bound to the common share icon, which bindGoodsDetail shows only when the
     * model has the player flag.
     */
    @OnClick(R.id.iv_common_share)
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 3936, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() != R.id.iv_common_share) {
            return;
        }
        showShareDialog();
    }
}
