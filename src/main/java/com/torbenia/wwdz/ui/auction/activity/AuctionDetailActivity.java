/*
 * Shows one auction item. A detail request builds a fresh header view, sets up the bottom action
 * bar by viewer role and auction status, and then loads a paged list of related items under that
 * header. The item id, shop id, public-flow value and share request come from the route params in
 * initView. Each detail response then refreshes shopId, itemVO, countAuction and
 * auctionShareCharacters, which the list, share, chat and shop actions read. pendingAction is
 * shared state that tells the share-guide dialogs and the event 1018 handler which follow-up to
 * run, and shelfPending carries a shelving result into the next detail load. Pull-to-refresh,
 * several bus events and shelf changes all re-run loadDetail, while load-more only fetches the
 * next list page.
 */
package com.torbenia.wwdz.ui.auction.activity;

import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.listener.ConfirmListener;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.auction.adapter.AuctionDetailAdapter;
import com.torbenia.wwdz.ui.auction.dialog.RedPacketDialog;
import com.torbenia.wwdz.ui.auction.dialog.OpenMessageNoticeDialog;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.auction.model.items.ItemInfo;
import com.torbenia.wwdz.ui.auction.view.AuctionAddPriceBtn;
import com.torbenia.wwdz.ui.auction.view.AuctionHeadView;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.DetailShareDialog;
import com.torbenia.wwdz.ui.share.GuideShareDialog;
import com.torbenia.wwdz.ui.share.GuideShopShareDialog;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.user.ChatCallback;
import com.torbenia.wwdz.uikit.user.ChatHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.popup.PopupMenu;
import com.torbenia.wwdz.view.popup.PopupMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/auction/detail")
public class AuctionDetailActivity extends BaseListActivity implements View.OnClickListener, PopupMenu.PopupMenuListener {

    /**
     * Overlay and its two tap targets for the first-open guide. Tapping either target hides the
     * overlay and stores the preference flag, so later calls to showFirstOpenGuide skip it.
     */
    @BindView(R.id.fl_auction_detail_guide)
    FrameLayout flAuctionDetailGuide;
    @BindView(R.id.iv_auction_detail_guide1)
    ImageView ivAuctionDetailGuide1;
    @BindView(R.id.iv_auction_detail_guide2)
    ImageView ivAuctionDetailGuide2;
    /**
     * Assigned only when a detail response carries an item, so a later response without one keeps
     * the previous item for sharing, reporting and the guide dialogs.
     */
    private ItemVO itemVO;
    /**
     * Assigned from every successful detail response before its null check, so a response with
     * empty data leaves this null. The bottom bar, chat, red packet and float window code read it.
     */
    AuctionDetailModel auctionDetail;
    String itemId;
    /**
     * Copied from each detail response and passed unchanged into the share dialog's model,
     * together with countAuction.
     */
    String auctionShareCharacters;
    int countAuction;
    @BindView(R.id.iv_title_right_more)
    ImageView ivTitleRightMore;
    AuctionDetailAdapter adapter;
    AuctionHeadView headView;
    /**
     * The header actually attached to the list. It can differ from headView while a detail request
     * is in flight, because loadDetail replaces headView before the response arrives.
     */
    private AuctionHeadView shownHeadView;
    @BindView(R.id.iv_title_right_image)
    ImageView ivTitleRightImage;
    @BindView(R.id.share_seller_btn)
    RelativeLayout shareSellerBtn;
    @BindView(R.id.im_btn)
    LinearLayout imBtn;
    @BindView(R.id.fl_float_wind)
    FloatLayout flFloatWind;
    @BindView(R.id.go_shop)
    LinearLayout goShop;
    @BindView(R.id.share_btn_layout)
    LinearLayout shareBtnLayout;
    @BindView(R.id.iv_common_share)
    ImageView ivCommonShare;
    @BindView(R.id.group_send)
    RelativeLayout groupSend;
    @BindView(R.id.bottom)
    View mBottom;
    @BindView(R.id.edit_view)
    LinearLayout editView;
    @BindView(R.id.go_on_release)
    LinearLayout goonRelease;
    @BindView(R.id.add_price_btn)
    AuctionAddPriceBtn addPriceBtn;
    @BindView(R.id.item_shelf)
    LinearLayout itemShelf;
    @BindView(R.id.item_shelf_icon)
    ImageView itemShelfIcon;
    @BindView(R.id.item_shelf_txt)
    TextView itemShelfTxt;
    /**
     * Copy of the last state passed to updateShelfButton. toggleShelf reads it to choose between
     * taking the item down and putting it up.
     */
    private boolean onShelf;
    /**
     * Set when upShelf succeeds outside the share-first path (pendingAction not 111), so the
     * following detail load offers the shop share guide of type 3. Cleared by a successful
     * take-down or a share-first upShelf.
     */
    private boolean shelfPending;

    /**
     * Comes from the isShare route param. The first successful detail load opens the share dialog
     * and clears it. Because updateBottomBar runs before the clear, that first load also skips the
     * share reward guide.
     */
    private boolean shareFlag;
    /**
     * Set by isOpenShare from a one-shot preference. While true, updateBottomBar skips the share
     * reward guide for the owner.
     */
    private boolean openShareFlag = false;
    /**
     * Values in use: -1 before a plain share dialog, 0 when shelving needs no share, 111 when
     * shelving waits for a share, 222 for the reward share guide, and 333 after the opened-share
     * preference. Only 111 and 222 are tested: 222 makes a guide dialog's share button open the
     * full share dialog, and 111 lets event 1018 and upShelf take the share-first path.
     */
    private int pendingAction;// 记录等待执行的事件

    private TraceQRQMBean traceBean;
    /**
     * Stays 0 unless the isPublicFlow param is non-empty. It is sent with the detail, list, shop,
     * chat and share requests.
     */
    private int publicFlow;
    /**
     * Starts from the route param and is overwritten by the shop in each detail response. After a
     * successful load, the list request and the chat and shop buttons use the server's shop id.
     */
    private String shopId = "";
    /**
     * Sent as pageSize on every list request and handed to ListResultHandler along with each
     * result.
     */
    private int pageSize = 6;

    /**
     * Created once in initView. onPause detaches its listener when it dismisses a showing popup,
     * and onResume reattaches it.
     */
    private PopupMenu moreMenuPopup;

    /**
     * Shows the overlay only while the stored flag is unset, since the default is false. The
     * detail callback calls this only for a logged-in viewer when the item's auction status is 1.
     */
    private void showFirstOpenGuide() {
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("isFirstOpenAuctionDetail", false)) {
            flAuctionDetailGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Only a return from the background reloads the detail. The first resume relies on the
        // load that initView starts.
        if (isInBackground()) {
            loadDetail();
        }
        super.onResume();
        // Reattaches the listener that onPause removes when it dismisses a showing popup.
        if (moreMenuPopup != null) {
            moreMenuPopup.setMenuListener(this);
        }
        // Restarts the float window player that onPause paused.
        if (flFloatWind != null) {
            flFloatWind.resumePlay();
        }
    }

    /**
     * Builds the single report entry. Its id is the one menuItemClick checks for.
     */
    private void initMoreMenu() {
        List<PopupMenuItem> items = new ArrayList<>();
        items.add(new PopupMenuItem.Builder(this)
                .setId(R.id.wwdz_more_menu_item0)
                .setIcon(0)
                .setTitle("举报")
                .build());
        showMoreMenu(items);
    }

    /**
     * Only creates the popup and wires its items and listener; showMoreMenuPopup is what displays
     * it.
     */
    private void showMoreMenu(List<PopupMenuItem> items) {
        moreMenuPopup = new PopupMenu(this);
        moreMenuPopup.setMenuItems(items);
        moreMenuPopup.setMenuListener(this);
    }

    /**
     * Does nothing while the activity is finishing or inactive, or before initMoreMenu has created
     * the popup. Otherwise it drops the menu below the title bar's right text view.
     */
    private void showMoreMenuPopup() {
        if (isFinishing() || !isActive()) {
            return;
        }
        if (moreMenuPopup == null) {
            return;
        }
        moreMenuPopup.showAsDropDown(findViewById(R.id.tv_right_title));
    }

    @Override
    public void initToolBar() {
        // Back finishes the screen and the right icon opens the more menu. The right text is
        // empty, and its click does nothing.
        setupTitleBar(
                R.color.white,
                getString(R.string.auction_detail),
                "",
                R.mipmap.title_more_icon,
                new BaseActivity.OnTitleBarClickListener() {

                    @Override
                    public void onBackClick(View view) {
                        finish();
                    }

                    @Override
                    public void onRightIconClick(View view) {
                        showMoreMenuPopup();
                    }

                    @Override
                    public void onRightTextClick(View view) {

                    }
                });
    }

    /**
     * ClickFilter drops fast repeat taps. If no item is loaded yet, the report screen receives
     * empty image and title strings along with the item id.
     */
    @Override
    public void menuItemClick(int id) {
        if (id == R.id.wwdz_more_menu_item0) {
            // 举报
            if (ClickFilter.isFastClick()) {
                return;
            }
            ImpeachActivity.toImpeachActivity(itemId, itemVO == null ? "" : itemVO.getImage(), itemVO == null ? "" : itemVO.getTitle());
        }
    }

    /**
     * Click listeners are attached before the params check. A missing mParams therefore finishes
     * the activity without sending any request.
     */
    @Override
    public void initView() {
        itemShelf.setOnClickListener(this);
        groupSend.setOnClickListener(this);
        imBtn.setOnClickListener(this);
        goShop.setOnClickListener(this);
        goonRelease.setOnClickListener(this);
        editView.setOnClickListener(this);
        shareBtnLayout.setOnClickListener(this);
        shareSellerBtn.setOnClickListener(this);
        ivTitleRightImage.setOnClickListener(this);
        ivTitleRightMore.setOnClickListener(this);
        ivCommonShare.setOnClickListener(this);
        ivAuctionDetailGuide1.setOnClickListener(this);
        ivAuctionDetailGuide2.setOnClickListener(this);
        if (mParams == null) {
            finish();
            return;
        }

        // When the trace bean is present, each of its fields is appended to the detail URL, and
        // the bean is also handed to each new header and to the share dialog.
        if (getIntent().getExtras() != null) {
            traceBean = (TraceQRQMBean) getIntent().getExtras().getSerializable("trace_id_object");
        }
        shopId = mParams.get("shopId");
        itemId = mParams.get("itemId");
        // Each optional param is parsed only when non-empty. Otherwise publicFlow stays 0 and
        // shareFlag stays false.
        if (!TextUtils.isEmpty(mParams.get("isPublicFlow"))) {
            publicFlow = ValueUtils.toInt(mParams.get("isPublicFlow"));
        }
        if (!TextUtils.isEmpty(mParams.get("isShare"))) {
            shareFlag = Boolean.parseBoolean(mParams.get("isShare"));
        }

        // The share icon is visible from the start. The report icon stays hidden until a detail
        // response sets the report button to 1.
        ivTitleRightImage.setVisibility(View.VISIBLE);
        ivTitleRightMore.setVisibility(View.GONE);
        adapter = new AuctionDetailAdapter(this, this);
        initRecyclerView(false, 3, 2);
        recyclerView.setAdapter(adapter);
        // showLoading is replaced by showContent in both the success path (when data is present)
        // and the error path of the detail request.
        showLoading();
        loadDetail();
        initMoreMenu();
        AccountUtil.getInstance().refreshUserInfo();
    }


    /**
     * Swaps in the newest headView as the only list header. It removes every header, notifies the
     * adapter, fills the new view with setData and then adds it. Its only caller is a successful
     * detail load, so each reload rebuilds the header from scratch.
     */
    private void bindHeader(AuctionDetailModel detailModel) {
        if (shownHeadView != null && shownHeadView != headView) {
            shownHeadView.stopCountDown();
        }
        shownHeadView = headView;
        adapter.removeAllHeader();
        adapter.notifyDataSetChanged();
        headView.setData(detailModel);
        // onBindView is empty because the header is already filled by setData and refreshPrice
        // before and after it is added.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Gives the list adapter the current shop and flow, which may have just been updated from
        // the detail response.
        adapter.setSource(shopId, publicFlow);
        headView.refreshPrice();
        // Runs before updateBottomBar in the detail callback, so openShareFlag is current when the
        // owner's reward guide is considered.
        isOpenShare();
    }

    /**
     * 加载竞拍详情接口
     */
    @SuppressLint("NewApi")
    private void loadDetail() {
        // A fresh header view is built for every load, even before the destroyed check, and
        // bindHeader swaps it in. All later headView calls reach only this newest instance;
        // bindHeader stops the countdown of the header it replaces, onDestroy that of both.
        headView = new AuctionHeadView(this);
        headView.setParam(itemId);
        headView.setPublicFlow(publicFlow);
        headView.setTraceQRQMBean(traceBean);
        if (isDestroyed()) {
            return;
        }
        // Example: itemId 42, publicFlow 0 and shopId s1 give AUCTION_DETAIL_URL +
        // "42?isPublicFlow=0&shopId=s1". One "&name=value" pair is then added per trace bean
        // field, with each value joined by string concatenation.
        final StringBuilder b = new StringBuilder(ApiUrls.AUCTION_DETAIL_URL).append(itemId);
        b.append("?isPublicFlow=" + publicFlow);
        if (!TextUtils.isEmpty(shopId)) {
            b.append("&shopId=" + shopId);
        }
        if (traceBean != null) {
            CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                @Override
                public void onMessage(String param) {
                    Object paramValue = CommonUtil.getPropertyValue(param, traceBean);
                    b.append("&" + param + "=" + paramValue);
                }
            });
        }
        HttpClient.getInstance().get(b.toString(), new ResponseCallback<ResponseData<AuctionDetailModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<AuctionDetailModel>> response) {
                // The response can arrive after the activity is gone, and in that case no views
                // are touched.
                if (isDestroyed()) {
                    return;
                }
                // auctionDetail is assigned before the null check, so empty data clears it and the
                // callback stops here.
                auctionDetail = response.body().getData();
                if (auctionDetail == null) {
                    return;
                }
                // The report icon in the title bar follows the server's report button value: 1
                // shows it, and any other value hides it.
                if (auctionDetail.getReportBtn() == 1) {
                    ivTitleRightMore.setVisibility(View.VISIBLE);
                } else {
                    ivTitleRightMore.setVisibility(View.GONE);
                }
                if (auctionDetail.getShopVo() != null) {
                    shopId = auctionDetail.getShopVo().getShopId();
                }
                if (response.body().getData().getItemVO() != null) {
                    itemVO = response.body().getData().getItemVO();
                }
                countAuction = response.body().getData().getCountAuction();
                auctionShareCharacters = response.body().getData().getAuctionShareCharacters();

                // Content is shown and the header and bottom bar are rebuilt before the list
                // request is sent. The list callback then sets the items title on this newest
                // header.
                showContent();
                bindHeader(auctionDetail);
                updateBottomBar();
                if (itemVO != null) {
                    if (itemVO.getAuctionStatus() == 1 && AccountUtil.isLogin()) {
                        showFirstOpenGuide();
                    }
                }

                recyclerView.scrollToPosition(0);
                // The route's share request is honoured only once, on the first successful load,
                // because the flag is cleared after the dialog opens.
                if (shareFlag) {
                    pendingAction = -1;
                    showShareDialog();
                    shareFlag = false;
                }
                // After a shelving that did not use the share-first path, the shop share guide of
                // type 3 is offered, but only when the account has guide text of that type.
                if (shelfPending) {
                    String token = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 3);
                    if (!TextUtils.isEmpty(token)) {
                        showGuideShopShareDialog(3, token);
                    }
                }
                // Each detail load resets the related-item list to page 1 and then sets up the
                // live float window.
                loadItemList(true); //加载列表
                setupFloatWindow();
            }

            @Override
            public void onError(Response<ResponseData<AuctionDetailModel>> response) {
                // On error the exception message is toasted and the list shows its error state.
                // auctionDetail and the attached header keep their previous values.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
                showContent();
                if (recyclerView != null) {
                    recyclerView.showError();
                }
            }
        });
    }

    /**
     * 底部功能按钮
     */
    private void updateBottomBar() {
        // Without an item nothing changes. Otherwise one of three viewer cases applies: the
        // logged-in owner, a logged-in non-owner when the item has a commission rate, or everyone
        // else. Each case sets the edit, release, shop and chat buttons and passes the header a
        // view mode of 0, 1 or 2.
        if (auctionDetail.getItemVO() == null) {
            return;
        }
        // Defaults come first: the bar and bid button are shown, and the shelf, group-send and
        // seller-share buttons are hidden. The branches below only override these.
        mBottom.setVisibility(View.VISIBLE);
        itemShelf.setVisibility(View.GONE);
        groupSend.setVisibility(View.GONE);
        addPriceBtn.setVisibility(View.VISIBLE);
        shareSellerBtn.setVisibility(View.GONE);
        addPriceBtn.setData(auctionDetail);
        // The listener is recreated on every load and calls headView, which points at the newest
        // header created by loadDetail.
        addPriceBtn.setAddPriceListenner(new AuctionAddPriceBtn.AddPriceListener() {
            @Override
            public void onAddPriceClick() {
                headView.refreshPrice();
                headView.showAddPriceDialog();
            }

            @Override
            public void onRemindClick() {
                headView.subscribeRemind();
            }
        });
        if (AccountUtil.isLogin() && auctionDetail.getItemVO().getMyItem()) {
            editView.setVisibility(View.VISIBLE);
            goonRelease.setVisibility(View.VISIBLE);
            goShop.setVisibility(View.GONE);
            setImBtnVisible(false);
            headView.setViewVisiable(0);
            // For auction status 1 or 5 the owner gets group send and seller share in place of the
            // bid button.
            if (auctionDetail.getItemVO().getAuctionStatus() == 1 || auctionDetail.getItemVO().getAuctionStatus() == 5) {
                groupSend.setVisibility(View.VISIBLE);
                shareSellerBtn.setVisibility(View.VISIBLE);
                addPriceBtn.setVisibility(View.GONE);
            }
            // The reward guide check runs only when neither the route share nor the opened-share
            // preference has already triggered a share flow.
            if (auctionDetail.getItemVO().getAuctionStatus() == 1 && !shareFlag && !openShareFlag) {
                showShareRewardGuide();
            }
        } else if (AccountUtil.isLogin() && !auctionDetail.getItemVO().getMyItem() &&
                !TextUtils.isEmpty(auctionDetail.getItemVO().getCommissionRate())) {
            editView.setVisibility(View.GONE);
            goonRelease.setVisibility(View.GONE);
            // A non-owner whose shop already holds the item gets no chat button.
            if (auctionDetail.getItemVO().isInMyShop()) {
                setImBtnVisible(false);
            } else {
                setImBtnVisible(true);
            }
            headView.setViewVisiable(1);
            // The shelf button replaces the shop button only when auctionShow is 1 and the status
            // is 1 or 5. Its label comes from isInMyShop, so an item in the viewer's shop offers
            // take-down.
            if (itemVO.getAuctionShow() == 1 && (auctionDetail.getItemVO().getAuctionStatus() == 1 || auctionDetail.getItemVO().getAuctionStatus() == 5)) {
                itemShelf.setVisibility(View.VISIBLE);
                updateShelfButton(itemVO.isInMyShop());
                goShop.setVisibility(View.GONE);
            } else {
                goShop.setVisibility(View.VISIBLE);
            }
        } else {
            editView.setVisibility(View.GONE);
            goonRelease.setVisibility(View.GONE);
            goShop.setVisibility(View.VISIBLE);
            setImBtnVisible(true);
            headView.setViewVisiable(2);
        }
        // The share button keeps its normal background only for status 1 or 5 with the item
        // online; every other case gets the gray background. onClick applies the same test before
        // it opens the share dialog.
        if (auctionDetail.getItemVO().getAuctionStatus() == 1 ||
                auctionDetail.getItemVO().getAuctionStatus() == 5) {
            if (auctionDetail.getItemVO().getOnline()) {
                shareBtnLayout.setBackground(null);
            } else {
                shareBtnLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
            }
        } else {
            shareBtnLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
        }
    }

    /**
     * 设置IM按钮的是否可见
     */
    private void setImBtnVisible(boolean isSeller) {
        // A true argument shows chat, but only while the global IM switch is also on.
        if (isSeller && AppConfig.IM_ENABLED) {
            imBtn.setVisibility(View.VISIBLE);
        } else {
            imBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 加载列表数据
     *
     * @param refresh
     */
    private void loadItemList(final boolean refresh) {
        // A refresh restarts at page 1, while load-more requests the current listPageIndex.
        // Example: a refresh with an empty shopId and publicFlow 1 requests AUCTION_ITEM_LIST_URL
        // + "42?isPublicFlow=1&pageIndex=1&pageSize=6".
        if (refresh) {
            listPageIndex = 1;
        }
        StringBuilder builder = new StringBuilder(ApiUrls.AUCTION_ITEM_LIST_URL).append(itemId);
        builder.append("?isPublicFlow=" + publicFlow);
        if (!TextUtils.isEmpty(shopId)) {
            builder.append("&shopId=" + shopId);
        }
        builder.append("&pageIndex=" + listPageIndex).append("&pageSize=" + pageSize);

        HttpClient.getInstance().get(builder.toString(), new ResponseCallback<ResponseData<ListData<ItemInfo>>>() {
            @Override
            public void onSuccess(Response<ResponseData<ListData<ItemInfo>>> response) {

                ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(), null, adapter, pageSize);
                // Only a refresh decides the header's items title. It is shown when the first page
                // has at least one item and hidden when the body, data or list is missing or
                // empty.
                if (refresh && headView != null) {
                    headView.setItemsTitleVisible(response.body() == null || response.body().getData() == null
                            || response.body().getData().getDataList() == null
                            || response.body().getData().getDataList().size() <= 0 ? false : true);
                }
            }

            @Override
            public void onError(Response<ResponseData<ListData<ItemInfo>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });

    }

    /**
     * 下拉刷新逻辑
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole detail, which also rebuilds the header and reloads
        // list page 1.
        loadDetail();
    }

    /**
     * 上拉加载更多逻辑
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Load-more fetches only the next list page, leaving the detail and header untouched.
        loadItemList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().setBackgroundDrawable(null);
        // Float window playback is stopped and the view hidden before the header countdowns are
        // stopped.
        dismissFloatWindow();
        if (headView != null) {
            headView.stopCountDown();
        }
        if (shownHeadView != null) {
            shownHeadView.stopCountDown();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button case except the two guide images first calls AccountUtil.checkLogin and
        // returns when it reports false.
        switch (v.getId()) {
            case R.id.share_btn_layout:
            case R.id.share_seller_btn:// 卖家分享
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // Without a loaded item the tap is ignored. With one, the share dialog opens only
                // for status 1 or 5 with the item online; otherwise the tap does nothing.
                if (auctionDetail != null && auctionDetail.getItemVO() != null) {
                    if ((auctionDetail.getItemVO().getAuctionStatus() == 1
                            || auctionDetail.getItemVO().getAuctionStatus() == 5) && auctionDetail.getItemVO().getOnline()) {
                        pendingAction = -1;
                        showShareDialog();
                    }
                } else {
                    return;
                }
                break;
            case R.id.edit_view: // 编辑
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                tryEditItem();
                break;
            case R.id.im_btn:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // Chat is looked up by shopId, which the latest detail response may have replaced.
                requestUserId(shopId);
                break;
            case R.id.group_send:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                BusinessRouter.openGroupSend(this);
                break;
            case R.id.go_on_release:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // Release opens the upload screen with no item and mode 0. Edit opens it with the
                // item id and mode 1, but only after tryEditItem's check passes.
                UploadGoodsActivity.toEarnestMoneyPay(null, 0);
                break;
            case R.id.go_shop:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                BusinessRouter.openUrl(this, AppConfig.buildShopUrl(shopId, publicFlow));
                break;
            case R.id.item_shelf://上下架
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                toggleShelf();
                break;
            case R.id.iv_title_right_image: // 分享
            case R.id.iv_common_share: // 分享
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // The title share icons open the dialog without the status and online check that
                // the bottom share button applies.
                pendingAction = -1;
                showShareDialog();
                break;
            // The first guide image also hides itself. Both guide images hide the overlay and
            // store the flag that showFirstOpenGuide checks.
            case R.id.iv_auction_detail_guide1:
                ivAuctionDetailGuide1.setVisibility(View.GONE);
                flAuctionDetailGuide.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putBoolean("isFirstOpenAuctionDetail", true);
                break;
            case R.id.iv_auction_detail_guide2:
                flAuctionDetailGuide.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putBoolean("isFirstOpenAuctionDetail", true);
                break;
            default:
                break;
        }
    }

    /**
     * 竞拍分享弹出框
     */
    @SuppressLint("NewApi")
    private void showShareDialog() {
        // Nothing happens without an item or after destroy. Otherwise itemVO fields are copied
        // into a GoodsDetailModel, and the shop id is taken from the response's shop when present.
        // commitAllowingStateLoss lets the dialog be added from network callbacks even after
        // instance state has been saved.
        if (itemVO == null || isDestroyed()) {
            return;
        }
        GoodsDetailModel goods = new GoodsDetailModel();
        goods.setType(itemVO.getType());
        goods.setTitle(itemVO.getTitle());
        goods.setH5Link(itemVO.getH5Link());
        goods.setPlayer(itemVO.getPlayer());
        goods.setItemId(itemVO.getItemId());
        goods.setDescription(itemVO.getDescription());
        goods.setOriginPrice(itemVO.getOriginPrice());
        goods.setBuyLimit(String.valueOf(itemVO.getBuyLimit()));
        goods.setBuyEarnMoney(itemVO.getBuyEarnMoney());
        goods.setPrice(itemVO.getPrice());
        goods.setLast(itemVO.getLast());
        goods.setBrowseVolume(String.valueOf(itemVO.getBrowseVolume()));
        goods.setCountAuction(countAuction);
        goods.setImage(itemVO.getImage());
        goods.setOnline(itemVO.getOnline());
        goods.setTopImages(itemVO.getTopImages());
        goods.setDetailImages(itemVO.getTopImages());
        goods.setLast(itemVO.getLast());
        goods.setAuctionStatus(itemVO.getAuctionStatus());
        goods.setAuctionShareCharacters(auctionShareCharacters);
        goods.setShareImage(itemVO.getShareImage());
        goods.setStart(itemVO.getStart());
        goods.setUserId(itemVO.getUserId());
        if (auctionDetail != null) {
            goods.setShareMarkerImg(auctionDetail.getShareMarkerImg());
            if (auctionDetail.getShopVo() != null) {
                goods.setShopId(auctionDetail.getShopVo().getShopId());
            }
        }
        DetailShareDialog newDialog = DetailShareDialog.newInstance(goods);
        newDialog.setFromShop(shopId, publicFlow);
        newDialog.setTraceBean(traceBean);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(newDialog, "AuctionDetailShareDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void receiveEvent(EventMessage eventMessage) {
        // Events 1002, 1003 and 5001 only reload the detail. Event 1018 puts the item up only
        // while a share-first shelving is pending (pendingAction 111).
        switch (eventMessage.getCode()) {
            case 1002:
                loadDetail();
                break;
            case 1003:
                loadDetail();
                break;
            case 1018:
                if (pendingAction == 111) {
                    upShelf();
                }
                break;
            case 1004:  //判断是否需要显示红包弹框
                // The red packet dialog needs three things: the detail's red button flag, a viewer
                // who is logged out or not the owner, and a stored date string that differs from
                // today's day string.
                String currentTime = WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY);
                String date = PreferenceUtil.getInstance().getString("sp_is_show_auction_redpackage_key");
                if (auctionDetail.isShowRedButton() && (!AccountUtil.isLogin() ||
                        !auctionDetail.getItemVO().getMyItem())
                        && !TextUtils.equals(date, currentTime)) {
                    RedPacketDialog.Builder dialog = new RedPacketDialog.Builder(this).setListener(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            BusinessRouter.openWebView(AuctionDetailActivity.this, "https://h5.example/mall-web/activity/index?activityId=869", true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setImage(R.mipmap.new_user_auction_add_price);
                    dialog.build().show();
                } else {
                    // Otherwise the notification prompt appears when system notifications are off
                    // and either the preference was never written (its default -2) or
                    // daysFromToday gives 7 or more.
                    boolean isOpenNotice = NotificationManagerCompat.from(this).areNotificationsEnabled();
                    String lastNoticeDays = PreferenceUtil.getInstance().getStringOrDefault("sp_show_open_message_notice", "-2");
                    int days = WwdzDateUtils.daysFromToday(lastNoticeDays);
                    if (!isOpenNotice && (days >= 7 || TextUtils.equals("-2", lastNoticeDays))) {
                        OpenMessageNoticeDialog newDialog = OpenMessageNoticeDialog.newInstance();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(newDialog, "OpenMessageNoticeDialog");
                        ft.commitAllowingStateLoss();
                    }
                }
                // While the header countdown is running, the whole detail reloads and the price
                // refresh below is skipped. Otherwise only the header price refreshes.
                if (headView != null && headView.countDownView != null && headView.countDownView.isRunning()) {
                    loadDetail();
                    break;
                }
                if (headView != null) {
                    headView.refreshPrice();
                }
                break;
            case 5001:
                loadDetail();
                break;
            default:
                break;
        }
    }

    /**
     * 检查商品是否可编辑
     */
    private void tryEditItem() {
        // A true answer means editing is refused with a toast. With no detail loaded, the detail
        // is reloaded instead of opening the editor.
        HttpClient.getInstance().get(ApiUrls.CHECK_EDITABLE_URL + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response != null && response.body().getData().booleanValue()) {
                    ToastUtils.show("该商品已有出价，无法编辑");
                    return;
                }
                if (auctionDetail == null) {
                    loadDetail();
                    return;
                }
                UploadGoodsActivity.toEarnestMoneyPay(auctionDetail.getItemVO().getItemId(), 1);
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }


    /**
     * 获取对方的id，跳转到聊天页面
     */
    public void requestUserId(final String sellerShopId) {
        // An empty shop id makes the chat tap do nothing.
        if (TextUtils.isEmpty(sellerShopId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", sellerShopId);
        params.put("authType", "1");

        HttpClient.getInstance().post(ApiUrls.CHAT_USER_ID_URL, params, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                final String userId = response.body().getData();
                // Chat opens only for body code 1001 with a non-empty user id. The chat info
                // carries the current item's first top image, title, price and id, plus the seller
                // shop and flow.
                if (response.body().getCode() == 1001 && !TextUtils.isEmpty(userId)) {
                    ChatHelper.startChat(userId, new ChatCallback() {
                        @Override
                        public void onChatInfo(ChatInfo chatInfo) {
                            chatInfo.setShowTitleView(true);
                            chatInfo.setBuyerId(AccountUtil.getInstance().getUserId2());
                            chatInfo.setImage(auctionDetail.getItemVO().getTopImages().get(0));
                            chatInfo.setTitle(auctionDetail.getItemVO().getTitle());
                            chatInfo.setPrice(auctionDetail.getItemVO().getPrice());
                            chatInfo.setChatType(auctionDetail.getItemVO().getType());
                            chatInfo.setItemId(auctionDetail.getItemVO().getItemId() + "");
                            chatInfo.setIsPublicFlow(publicFlow);
                            chatInfo.setType(3);
                            chatInfo.setShopId(sellerShopId);
                            chatInfo.setChatId(userId);
                            chatInfo.setChatType(ValueUtils.toInt("0"));
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bundle_key", chatInfo);
                            BusinessRouter.openChat(AuctionDetailActivity.this, bundle);
                        }
                    });
                }
            }

            // Failures of the chat user lookup are ignored without any message.
            @Override
            public void onError(Response<ResponseData<String>> response) {

            }

        });
    }


    /**
     * 商品上架
     */
    public void upShelf() {
        // A positive result with code 1001 is then split by pendingAction. For 111 (share-first)
        // it toasts and clears shelfPending. For any other value it sets shelfPending, so the
        // refreshed detail offers the type 3 shop guide. Both cases refresh the detail.
        HttpClient.getInstance().get(ApiUrls.UP_SHELF_URL + "?itemId=" + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001 && response.body().getData()) {
                    if (pendingAction == 111) {
                        ToastUtils.show("已上架");
                        shelfPending = false;
                    } else {
                        shelfPending = true;
                    }
                    onRefresh();
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 查询是否给出分享文案引导
     */
    private void showShareRewardGuide() {
        // A true answer with code 1001 sets pendingAction to 222, so the guide's share button
        // opens the full share dialog instead of sharing the H5 link directly.
        HttpClient.getInstance().get(ApiUrls.SHARE_REWARD_CHECK_URL + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001 && response.body().getData()) {
                    pendingAction = 222;
                    showGuideShareDialog("温馨提示", "宝贝还没有人出价，去分享试试", "换换分享文案，再分享一次试试", "去分享");
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {

            }
        });
    }


    /**
     * 竞拍分享引导弹窗
     */
    @SuppressLint("NewApi")
    private void showGuideShareDialog(String title, String desc, String shareTitle, String shareBtnText) {
        // Title, description, share image and H5 link are captured before the dialog is shown. On
        // click, pendingAction 222 opens the full share dialog; otherwise the captured link is
        // shared through WxShareUtil when it is non-empty, and an empty link does nothing.
        if (itemVO == null || isDestroyed()) {
            return;
        }
        String shareText = itemVO.getTitle();
        String shareDesc = itemVO.getDescription();
        String shareImage = itemVO.getShareImage();
        String h5Link = itemVO.getH5Link();

        GuideShareDialog newDialog = GuideShareDialog.newInstance(title, desc, shareTitle, shareBtnText);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(newDialog, "GuideShareDialog");
        ft.commitAllowingStateLoss();
        newDialog.setShareListener(new GuideShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick() {
                if (pendingAction == 222) {
                    showShareDialog();
                } else if (!TextUtils.isEmpty(h5Link)) {
                    WxShareUtil.getInstance(AuctionDetailActivity.this).shareImageAsync(h5Link, shareText, shareDesc, shareImage, 1);
                }
            }
        });
    }

    /**
     * 去店铺分享引导弹窗
     */
    @SuppressLint("NewApi")
    private void showGuideShopShareDialog(int type, String token) {
        // type is 1 when called from isOpenShare and 3 after shelving, and it is passed to the
        // dialog with the account's guide text of that type. The click follows the same rules as
        // showGuideShareDialog.
        if (itemVO == null || isDestroyed()) {
            return;
        }
        String shareText = itemVO.getTitle();
        String shareDesc = itemVO.getDescription();
        String shareImage = itemVO.getShareImage();
        String h5Link = itemVO.getH5Link();

        GuideShopShareDialog newDialog = GuideShopShareDialog.newInstance(type, token);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(newDialog, "GuideShopShareDialog");
        ft.commitAllowingStateLoss();
        newDialog.setShareListener(new GuideShopShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick() {
                if (pendingAction == 222) {
                    showShareDialog();
                } else if (!TextUtils.isEmpty(h5Link)) {
                    WxShareUtil.getInstance(AuctionDetailActivity.this).shareImageAsync(h5Link, shareText, shareDesc, shareImage, 1);
                }
            }
        });
    }

    /**
     * 判断是否要打开分享弹窗
     */
    public void isOpenShare() {
        // Consumes a one-shot preference. When it is set, it is written back to false at once,
        // pendingAction becomes 333, and the type 1 shop guide opens if the account has text for
        // it. openShareFlag keeps the true value for this load's bottom bar.
        openShareFlag = PreferenceUtil.getInstance().getBooleanOrDefault("isOpenShare", false);
        if (openShareFlag) {
            PreferenceUtil.getInstance().putBoolean("isOpenShare", false);
            pendingAction = 333;
            String token = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 1);
            if (!TextUtils.isEmpty(token)) {
                showGuideShopShareDialog(1, token);
            }
        }

    }

    /**
     * 上下架按钮文案
     */
    private void updateShelfButton(boolean onShelf) {
        // true means the item is on the shelf, so the button offers take-down in gray; false
        // offers put-up in red. Example: isInMyShop true shows the take-down label in #FF737373.
        String text;
        String colorStr;
        this.onShelf = onShelf;
        if (onShelf) {
            text = "下架";
            colorStr = "#FF737373";
            itemShelfIcon.setImageResource(R.mipmap.icon_upper_shelf_false);
        } else {
            text = "上架";
            colorStr = "#FFED4E44";
            itemShelfIcon.setImageResource(R.mipmap.icon_upper_shelf_true);
        }
        itemShelfTxt.setTextColor(Color.parseColor(colorStr));
        itemShelfTxt.setText(text);
    }

    /**
     * 上下架按钮切换
     */
    private void toggleShelf() {
        // The request starts and the tracking event is sent at once, before any result arrives, so
        // a failed request is still tracked.
        if (onShelf) {
            lowerShelf();
            uploadOnlineClick(false);
        } else {
            requestUpShelfStatus();
            uploadOnlineClick(true);
        }
    }

    /**
     * 上下架埋点
     */
    public void uploadOnlineClick(boolean isUpper) {
        // Sends tracking event 30028 with a data map holding the action title and the item id.
        Map<String, Object> map = new HashMap<>(2);
        Map<String, String> reportMap = new HashMap<>(2);
        reportMap.put("title", isUpper ? "上架" : "下架");
        reportMap.put("itemId", itemId);
        map.put("data", reportMap);
        TrackManager.getInstance().track((Context) this, "30028", map);
    }

    /**
     * 查询上架前是否需要分享
     */
    private void requestUpShelfStatus() {
        // True with code 1001 means a share is required first: pendingAction becomes 111 and the
        // guide dialog opens, and upShelf then waits for event 1018. False shelves at once with
        // pendingAction 0, which makes upShelf set shelfPending. Other codes and errors do
        // nothing.
        HttpClient.getInstance().get(ApiUrls.UP_SHELF_STATUS_URL, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001) {
                    if (response.body().getData()) {
                        pendingAction = 111;
                        showGuideShareDialog("还差一步", "分享商品到朋友圈，即可成功上架商品！", "分享成功会增加店铺权重喔~", "去分享到朋友圈");
                    } else {
                        pendingAction = 0;
                        upShelf();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {

            }
        });
    }

    /**
     * 下架
     */
    private void lowerShelf() {
        // Code 1001 toasts, clears shelfPending and reloads the detail so the shelf button state
        // is rebuilt. The try covers only sending the request; the callbacks run later, outside
        // it.
        try {
            HttpClient.getInstance().get(ApiUrls.LOWER_SHELF_URL + "?itemId=" + itemId, new ResponseCallback<ResponseData<Boolean>>() {
                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (response.body().getCode() == 1001) {
                        ToastUtils.show(getString(R.string.lower_shelf_text));
                        shelfPending = false;
                        onRefresh();
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.log("AuctionDetailActivity" + e.getMessage());
        }
    }

    /**
     * 有直播地址时，开启浮窗
     */
    private void setupFloatWindow() {
        // Runs after each successful detail load. Without a live play URL this call changes
        // nothing, so a window shown by an earlier load stays as it was.
        if (auctionDetail == null || TextUtils.isEmpty(auctionDetail.getLivePlayUrl())) {
            return;
        }
        DoPushModel floatData = new DoPushModel();
        floatData.setRoomId(auctionDetail.getRoomId() + "");
        floatData.setPlayUrl(auctionDetail.getLivePlayUrl());
        floatData.setRoomImg(auctionDetail.getRoomImg());
        floatData.setFloatWindowType(1);
        flFloatWind.setVisibility(View.VISIBLE);
        flFloatWind.showRoom(floatData);
        //监听器按钮的点击事件
        flFloatWind.setOnFloatWindInterface(new FloatLayout.OnFloatActionListener() {
            @Override
            public void onClose() {
                dismissFloatWindow();
            }

            @Override
            public void onClick() {
                CommonUtil.openLiveRoom(AuctionDetailActivity.this, auctionDetail.getRoomId() + "");
            }
        });
    }

    /**
     * 关闭浮窗操作，清空播放资源，隐藏
     */
    private void dismissFloatWindow() {
        // The null check matters because onDestroy also calls this.
        if (flFloatWind != null) {
            flFloatWind.stopPlay();
            flFloatWind.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_detail;
    }

    @Override
    public boolean isEventBusEnabled() {
        // Turns on the event delivery that receiveEvent relies on for reloads, shelving and the
        // red packet check.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayerStandard.n()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Playback in the float window pauses. A showing more-menu loses its listener and is
        // dismissed, and onResume reattaches the listener.
        super.onPause();
        JZVideoPlayerStandard.m();
        if (flFloatWind != null) {
            flFloatWind.pausePlay();
        }
        if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.setMenuListener(null);
            moreMenuPopup.dismiss();
        }
    }
}
