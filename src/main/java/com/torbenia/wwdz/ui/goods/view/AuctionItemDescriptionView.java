/*
 * Custom RelativeLayout that shows an auction item's description block: title, logo, a status and
 * countdown bar, shop card, platform certification area, banner, and the latest bid records. The
 * caller passes an AuctionDetailModel to setAuctionItemDescriptionData. That method binds each
 * section, picks the countdown mode from the item's auction status, and then fetches the bid
 * record list over HTTP by item id. The item id, the myItem flag and the stored detail model
 * persist between calls and are read later by the record page, the blacklist dialog and the
 * ended-style text. The view fetches no detail data itself; it asks its UpdateListener to reload
 * or refresh when the countdown ends, the shop card reports a change or the refresh control is
 * tapped, and it reports each record load to the same listener. setPublicFlow has to be called
 * before the data setter for the shop card to receive that value.
 */
package com.torbenia.wwdz.ui.goods.view;

import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.auction.model.record.AuctionRecord;
import com.torbenia.wwdz.ui.auction.model.record.Record;
import com.torbenia.wwdz.ui.auction.view.CountDownView;
import com.torbenia.wwdz.ui.blacklist.BlacklistDialog;
import com.torbenia.wwdz.ui.goods.activity.AuctionItemRecordActivity;
import com.torbenia.wwdz.ui.goods.adapter.AuctionItemRecordAdapter;
import com.torbenia.wwdz.ui.goods.dialog.AuctionPrizeDialog;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.live.view.PileHeadView;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.util.ArrayList;
import java.util.List;

public class AuctionItemDescriptionView extends RelativeLayout implements ItemShopView.OnShopUpdateListener {

    /**
     * Robust patch redirect shared by all instances; each guarded method hands it to
     * PatchProxy.proxy and returns at once when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect redirect;
    private ImageView logoView;
    private TextView nameView;
    private LinearLayout timeLayout;
    private TextView timerTextView;
    private TextView timerSignView;
    /**
     * Public so callers can reach the timer directly; stopCountDown and isCountdownRunning still
     * null-check it before use.
     */
    public CountDownView countDownView;
    private TextView updateView;
    private PileHeadView recordHeadView;
    private TextView allRecordView;
    private BidExplanationView bidExplanationView;
    private ItemShopView itemShopView;
    private ItemResourceView resourceView;
    private LinearLayout bannerLayout;
    private CommonBannerView bannerView;
    private AuctionItemRecordAdapter recordAdapter;
    /**
     * Taken from the item VO on each data bind; it is appended to the record list URL, and it must
     * be non-empty before the record page can open.
     */
    private String itemId;
    /**
     * Only read while setAuctionItemDescriptionData binds the shop card, so a value set afterwards
     * has no effect until the next bind.
     */
    private int publicFlow;
    /**
     * 我的宝贝
     */
    private boolean myItem;
    /**
     * 倒计时是否在运行
     */
    private boolean countdownRunning;
    /**
     * 拍卖详细数据
     */
    private AuctionDetailModel auctionDetail;
    /**
     * Single receiver for reload, refresh and record-load events; every notify method skips the
     * call while this is null.
     */
    private UpdateListener updateListener;
    /**
     * Head image URLs for the pile head view, cleared on each successful record load and filled
     * only when more than three records come back.
     */
    private List<String> recordAvatars = new ArrayList<>();

    public AuctionItemDescriptionView(Context context) {
        this(context, null);
    }

    public AuctionItemDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionItemDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // When the patch proxy handles this call, none of the child views are looked up, and every
        // later method that touches them depends on this lookup having run.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With this view passed as root, the layout is attached to it and the returned view is
        // this layout itself, so the lookups below search its own children.
        View view = inflate(getContext(), R.layout.module_view_auction_item_description, this);
        logoView = view.findViewById(R.id.iv_auction_item_description_logo);
        nameView = view.findViewById(R.id.tv_auction_item_description_name);
        timeLayout = view.findViewById(R.id.rl_auction_item_description_time);
        timerTextView = view.findViewById(R.id.timer_txt);
        timerSignView = view.findViewById(R.id.timer_sign);
        countDownView = view.findViewById(R.id.timer);
        updateView = view.findViewById(R.id.tv_auction_item_update);
        recordHeadView = view.findViewById(R.id.view_auction_item_record);
        allRecordView = view.findViewById(R.id.tv_auction_item_all_record);
        bidExplanationView = view.findViewById(R.id.view_bid_explanation);
        RecyclerView recordRecyclerView = view.findViewById(R.id.rv_auction_item_description_record);
        itemShopView = view.findViewById(R.id.view_item_shop);
        resourceView = view.findViewById(R.id.view_resource);
        bannerLayout = view.findViewById(R.id.ll_banner);
        bannerView = view.findViewById(R.id.iv_banner);
        recordAdapter = new AuctionItemRecordAdapter(getContext());
        // Taps on a record's head image go to onRecordItemClick, which may open the blacklist
        // dialog.
        recordAdapter.setOnHeadClickListener(this::onRecordItemClick);
        recordRecyclerView.setAdapter(recordAdapter);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindClickListeners();
    }

    /**
     * Opens the blacklist dialog only for a logged-in user viewing their own item; in every other
     * case a head tap does nothing.
     */
    private void onRecordItemClick(Record record) {
        if (PatchProxy.proxy(new Object[]{record}, this, redirect, false, 4241, new Class[]{Record.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AccountUtil.isLogin() && myItem) {
            // 显示添加黑名单弹框
            showBlacklistDialog(record);
        }
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both listeners are registered once here during construction and are never replaced
        // afterwards.
        ClickFilter.setSafeClickListener(allRecordView, this::openRecordPage);
        ClickFilter.setSafeClickListener(updateView, this::onUpdateClick);
    }

    /**
     * 跳转出价记录页
     */
    private void openRecordPage(View view) {
        // Taps before the first data bind are ignored, because itemId is still empty, and so are
        // taps while the host activity is missing or finishing.
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 4240, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(itemId)) {
            AuctionItemRecordActivity.toAuctionItemRecord(activity, itemId, myItem);
        }
    }

    /**
     * The refresh control refetches the records directly and then asks the listener to refresh the
     * rest of the detail; both steps always run, in that order.
     */
    private void onUpdateClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 4239, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        loadRecords();
        notifyDetailRefresh();
    }

    public void setPublicFlow(int publicFlow) {
        this.publicFlow = publicFlow;
    }

    /**
     * 设置拍卖介绍数据
     */
    public void setAuctionItemDescriptionData(AuctionDetailModel auctionDetail) {
        // Binding runs top to bottom in a fixed order: basic info, logo, status bar, shop card,
        // certification area, banner, then the record fetch.
        if (PatchProxy.proxy(new Object[]{auctionDetail}, this, redirect, false, 4225, new Class[]{AuctionDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // An exception in any step is caught here, so the steps after it are skipped and their
        // sections keep whatever the previous bind left.
        try {
            //基本信息
            ItemVO itemVO = auctionDetail.getItemVO();
            // When itemVO is null, itemId and myItem keep the values from the previous bind.
            if (itemVO != null) {
                itemId = itemVO.getItemId();
                nameView.setText(itemVO.getTitle());
                bidExplanationView.setBidExplanationData(itemVO);
                myItem = auctionDetail.getItemVO().getMyItem();
            }
            if (!TextUtils.isEmpty(auctionDetail.getFooter())) {
                // When the footer is empty, no image is loaded and the logo keeps its previous
                // content.
                ImageLoader.getInstance().loadImage(logoView.getContext(), auctionDetail.getFooter(), logoView, false);
            }
            // 拍卖状态
            bindAuctionStatus(auctionDetail);
            // 店铺信息
            if (auctionDetail.getShopVo() != null) {
                // Registering this view as the shop card's update listener routes shop changes to
                // onShopUpdated.
                itemShopView.setShopData(publicFlow, auctionDetail.getCollectShopFlag(), auctionDetail.getShopVo());
                itemShopView.setUpdateItemDetail(this);
                itemShopView.setVisibility(VISIBLE);
            } else {
                itemShopView.setVisibility(GONE);
            }
            // 平台认证区域
            boolean showPlatformIdent = auctionDetail.isShowPlatformIdent();
            // The certification image and link are passed only when the flag is set; otherwise the
            // whole area is hidden.
            if (showPlatformIdent) {
                resourceView.setResource(auctionDetail.getShowPlatformIdentImg(), auctionDetail.getShowPlatformIdentUrl());
                resourceView.setVisibility(VISIBLE);
            } else {
                resourceView.setVisibility(GONE);
            }
            // banner图
            if (auctionDetail.getBannerModelSingle() != null) {
                setBannerView(auctionDetail.getBannerModelSingle());
                bannerLayout.setVisibility(VISIBLE);
            } else {
                bannerLayout.setVisibility(GONE);
            }
            // 加载记录列表
            loadRecords();
        } catch (Exception e1) {
        }
    }

    private void setBannerView(BannerModel banner) {
        // Sizing is set up before the data is handed over. initSize receives the full screen width
        // and a fixed 0.24 factor together with the banner.
        if (PatchProxy.proxy(new Object[]{banner}, this, redirect, false, 4226, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        bannerView.setVisibility(VISIBLE);
        bannerView.initSize(ScreenUtil.getScreenWidth(getContext()), 0.24f, banner);
        bannerView.setData(banner);
    }

    private void bindAuctionStatus(AuctionDetailModel auctionDetailModel) {
        if (PatchProxy.proxy(new Object[]{auctionDetailModel}, this, redirect, false, 4227, new Class[]{AuctionDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored here so that setAuctionEndedStyle and showPrizeDialog, which take no model, can
        // read the end time and the order id.
        auctionDetail = auctionDetailModel;
        ItemVO itemVO = auctionDetailModel.getItemVO();
        int auctionStatus = itemVO.getAuctionStatus();
        // A live countdown runs only when getLast is positive and the status is 1 or 5. Status 1
        // counts down to getLast, and 5 counts down to getStart. For example, last 0 with status 1
        // falls to the else branch, and because that status is neither 2 nor 3, the time bar is
        // hidden.
        if (itemVO.getLast() > 0 && (auctionStatus == 1 || auctionStatus == 5)) {
            // Stopping first means a rebind never starts a second countdown on top of one that is
            // still running.
            stopCountDown();
            if (auctionStatus == 1) {
                countDownView.start(itemVO.getLast(), auctionDetailModel.getItemVO().getNowTime());
                timerTextView.setText("正在竞拍");
                timerSignView.setText("距截拍 ");
            } else {
                countDownView.start(itemVO.getStart(), auctionDetailModel.getItemVO().getNowTime());
                timerTextView.setText("正在预展");
                timerSignView.setText("距开拍 ");
            }
            setAuctionEndedStyle(false);
        } else {
            if (auctionStatus == 2) {
                // The prize dialog is shown only when the viewer is not the seller, hitFlag is 1
                // and orderStatus is 0; both branches then apply the same ended text and style.
                if (!auctionDetailModel.getItemVO().getMyItem() && auctionDetailModel.getHitFlag() == 1 && auctionDetailModel.getOrderStatus() == 0) {
                    showPrizeDialog();
                    timerTextView.setText("拍卖已结束");
                    setAuctionEndedStyle(true);
                } else {
                    timerTextView.setText("拍卖已结束");
                    setAuctionEndedStyle(true);
                }
            } else if (auctionStatus == 3) {
                timerTextView.setText("拍卖已结束");
                setAuctionEndedStyle(true);
            } else {
                // Any other status, including 1 or 5 without a positive last time, hides the whole
                // time bar.
                timeLayout.setVisibility(GONE);
            }
        }
        // Set on every bind, even in ended states; onCountdownFinished clears it, so one bind
        // leads to at most one reload request from a finished countdown.
        countdownRunning = true;
        // The finish listener is set again on every bind and points to the same method each time.
        countDownView.setTimerOnListener(this::onCountdownFinished);
    }

    /**
     * 倒计时结束
     */
    private void onCountdownFinished() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the first finish event after a bind passes this check; any repeats are dropped
        // until bindAuctionStatus sets the flag again.
        if (countdownRunning) {
            countdownRunning = false;
            notifyUpdateRequested();
        }
    }

    private void setAuctionEndedStyle(boolean isEnd) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnd ? (byte) 1 : (byte) 0)}, this, redirect, false, 4228, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable iconW;
        // The ended style hides the timer, turns both texts white, and writes the end time
        // formatted from getLast; this relies on auctionDetail already being stored by
        // bindAuctionStatus.
        if (isEnd) {
            countDownView.setVisibility(GONE);
            timerTextView.setTextColor(Color.WHITE);
            timerSignView.setTextColor(Color.WHITE);
            timerSignView.setText(WwdzDateUtils.formatTimestamp(auctionDetail.getItemVO().getLast(), "MM月dd日 HH:mm") + " 拍卖结束");
            timeLayout.setBackgroundColor(Color.parseColor("#D8D8D8"));
            timeLayout.setVisibility(VISIBLE);
            iconW = getResources().getDrawable(R.mipmap.icon_item_time_white);
        } else {
            // The running style shows the timer with red texts on a tinted background and leaves
            // the sign text that the caller has just set.
            countDownView.setVisibility(VISIBLE);
            timerTextView.setTextColor(Color.parseColor("#EA3131"));
            timerSignView.setTextColor(Color.parseColor("#EA3131"));
            timeLayout.setBackgroundColor(Color.parseColor("#20EA3131"));
            timeLayout.setVisibility(VISIBLE);
            iconW = getResources().getDrawable(R.mipmap.icon_item_time);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height before it is placed to the left of the status text.
        iconW.setBounds(0, 0, iconW.getMinimumWidth(), iconW.getMinimumHeight());
        timerTextView.setCompoundDrawables(iconW, null, null, null);
    }

    /**
     * 显示中奖提示框
     */
    private void showPrizeDialog() {
        // Nothing is shown without a live activity or a non-empty order id, so the dialog can only
        // follow a completed win that has an order.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(auctionDetail.getOrderId())) {
            AuctionPrizeDialog dialog = AuctionPrizeDialog.newInstance(auctionDetail.getOrderId());
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            transaction.add(dialog, "AuctionPrizeDialog");
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, which plain commit would reject with an exception.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 店铺数据加载回调
     */
    @Override
    public void onShopUpdated() {
        // Shop card changes lead to a full detail reload request, the same request a finished
        // countdown makes.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        notifyUpdateRequested();
    }

    /**
     * 请求重新加载详情
     */
    private void notifyUpdateRequested() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reload request, used after the countdown ends or the shop changes.
        if (updateListener != null) {
            updateListener.onDetailRequested();
        }
    }

    /**
     * 请求刷新详情
     */
    private void notifyDetailRefresh() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Refresh request, used only by the refresh control.
        if (updateListener != null) {
            updateListener.onRefreshRequested();
        }
    }

    /**
     * 通知竞拍记录已加载
     */
    private void notifyRecordsLoaded(List<Record> records) {
        if (PatchProxy.proxy(new Object[]{records}, this, redirect, false, 4233, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Receives null when no records came back, and at most three records otherwise.
        if (updateListener != null) {
            updateListener.onRecordsLoaded(records);
        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns
     * notifications off.
     */
    public void setOnUpdateItemDetail(UpdateListener listener) {
        updateListener = listener;
    }

    /**
     * 加载竞拍记录
     */
    public void loadRecords() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The item id is appended directly to the record list base URL, so the request targets
            // whichever item was bound last.
            StringBuilder urlBuilder = new StringBuilder(ApiUrls.AUCTION_RECORD_LIST)
                    .append(itemId);
            HttpClient.getInstance().request(urlBuilder.toString(), new ResponseCallback<ResponseData<AuctionRecord>>() {
                public static ChangeQuickRedirect redirect;

                @Override
                public void onError(Response<ResponseData<AuctionRecord>> response) {
                }

                @Override
                public void onSuccess(Response<ResponseData<AuctionRecord>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, redirect, false, 4242, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The adapter and the avatar list are cleared before the empty check, so an
                    // empty response leaves an empty list, and the listener receives null rather
                    // than an empty list.
                    AuctionRecord auctionRecord = response.body().getData();
                    recordAdapter.clear();
                    recordAvatars.clear();
                    if (auctionRecord == null || auctionRecord.getDataList() == null || auctionRecord.getDataList().size() <= 0) {
                        recordHeadView.setVisibility(GONE);
                        allRecordView.setVisibility(GONE);
                        notifyRecordsLoaded(null);
                        return;
                    }
                    List<Record> recordList = auctionRecord.getDataList();
                    // With more than three records, only the first three are listed and shown as
                    // heads, and the all-records link appears; with three or fewer, all of them
                    // are listed and the heads and link stay hidden. For example, five records
                    // give three rows plus the link, while two records give two rows and no link.
                    if (recordList.size() > 3) {
                        // subList returns a view over the response list, and that view is what the
                        // adapter and the listener receive.
                        recordList = recordList.subList(0, 3);
                        for (Record re : recordList) {
                            recordAvatars.add(re.getHeadImg());
                        }
                        recordHeadView.setFlag(true);
                        recordHeadView.setRecordData(recordAvatars);
                        recordHeadView.setVisibility(VISIBLE);
                        allRecordView.setVisibility(VISIBLE);
                    } else {
                        recordHeadView.setVisibility(GONE);
                        allRecordView.setVisibility(GONE);
                    }
                    recordAdapter.addAll(recordList);
                    notifyRecordsLoaded(recordList);
                }
            });
        } catch (Exception e1) {

        }
    }

    /**
     * 点击头像弹出的黑名单窗口
     */
    private void showBlacklistDialog(final Record record) {
        // Called only from onRecordItemClick, after the login and own-item check has passed.
        if (PatchProxy.proxy(new Object[]{record}, this, redirect, false, 4235, new Class[]{Record.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The record's user id is turned into a string and sent with the fixed argument 1 to
            // check its blacklist state before any dialog is built.
            CommonUtil.requestBlackExist(getContext(), "" + record.getUserId(), 1, new RequestCallback() {
                public static ChangeQuickRedirect redirect;

                @Override
                public void onSuccess(final Object... t) {
                    if (PatchProxy.proxy(new Object[]{t}, this, redirect, false, 4243, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each value in t is cast to boolean, so any other type throws here; one
                    // dialog is built and shown for each value delivered.
                    for (Object object : t) {
                        boolean isSuccess = (boolean) object;
                        //刷新头像点击后的状态
                        record.setBlack(isSuccess);
                        //显示提示框
                        final BlacklistDialog dialog = new BlacklistDialog().setRecord(record);
                        // Any result reported by the dialog dismisses it.
                        dialog.setOnResultListener(open -> dismissDialog(dialog, open));
                        dialog.show(AuctionItemDescriptionView.this.getContext());
                    }
                }

                private static void dismissDialog(BlacklistDialog dialog, boolean open) {
                    // Static, so the patch guard passes null as its target and true for the static
                    // flag.
                    if (PatchProxy.proxy(new Object[]{dialog, new Byte(open ? (byte) 1 : (byte) 0)}, null, redirect, true, 4245, new Class[]{BlacklistDialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }

                @Override
                public void onError(String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{errorMsg}, this, redirect, false, 4244, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure, no dialog opens; only the error text is shown as a toast.
                    ToastUtils.show(errorMsg);
                }
            });
        } catch (Exception e1) {

        }
    }

    public void stopCountDown() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check allows calling this at any time, including from the host before or after
        // binding.
        if (countDownView != null) {
            countDownView.stop();
        }
    }

    /**
     * 判断倒计时是否在运作
     *
     * @return true 正在运行, false 不在运行
     */
    public boolean isCountdownRunning() {
        // A patched call returns the proxy's boxed result instead of the check below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 4237, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Reads the timer's own state, unlike countdownRunning, which only keeps a finished
        // countdown from sending more than one reload request.
        return countDownView != null && countDownView.isRunning();
    }

    /**
     * Callbacks from this view to its host; all three are sent through the null-checked notify
     * methods above.
     */
    public interface UpdateListener {
        /**
         * 请求重新加载详情
         */
        void onDetailRequested();

        /**
         * 开始刷新
         */
        void onRefreshRequested();

        /**
         * 竞拍记录加载回调
         */
        void onRecordsLoaded(List<Record> records);
    }
}
