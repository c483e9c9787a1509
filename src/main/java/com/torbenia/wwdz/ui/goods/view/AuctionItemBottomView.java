/*
 * Drives the bottom action bar of an auction item's detail page. setAuctionItemBottomData hides
 * every optional control, reads item, shop and bid data from an AuctionDetailModel, and picks
 * which buttons show, the main button's text and background, and an integer status code. onClick
 * later acts on that stored status and on the tapped view's id, sending requests through
 * HttpClient for bids, start reminders, favourites, shelving, edit checks and shop chat. Results
 * go back to the host through the BuyItemBottomInterface listener, mostly as onRefresh. Fields
 * such as itemId, faved, shelved and pendingShelfState are shared between the render pass and
 * these asynchronous callbacks, so data must be set before clicks can act on an item.
 */
package com.torbenia.wwdz.ui.goods.view;

import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.dialog.AddPriceDialog;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.AuctionLastPrice;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.user.ChatCallback;
import com.torbenia.wwdz.uikit.user.ChatHelper;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍品详情
 *
 */
public class AuctionItemBottomView extends LinearLayout implements View.OnClickListener {
    /**
     * Main clickable button; its background reflects the current state, and its clicks are routed
     * by the status field rather than by what it displays.
     */
    private LinearLayout bottomLayout;
    /**
     * Shown only for a logged-in viewer who does not own the item, has a non-empty commission
     * rate, and sees an auction in status 1.
     */
    private RelativeLayout vipBidLayout;
    /**
     * Shows the item's commission rate wrapped as "（省…）"; a rate string of "5" becomes "（省5）".
     */
    private TextView saveText;
    private TextView priceText;
    private TextView actionText;
    private TextView shelvesText;
    private TextView msgText;
    private TextView collectionText;
    private TextView editText;
    private TextView releaseText;
    private TextView groupText;

    /**
     * Local favourite flag; toggleCollect flips it before the request is sent and flips it back in
     * onError.
     */
    private boolean faved;
    private String itemId;
    private String shopId;
    //公域流量
    private int publicFlow;
    /**
     * Set from ItemVO.isInMyShop on each render; decides whether a shelf tap takes the item down
     * or puts it on, and hides the message button in the commission branch.
     */
    private boolean shelved;
    /**
     * Written only by putOnShelf (111 or 0) and read by queryShelfStatus to choose between the
     * toast path and setting onShelf to true.
     */
    private int pendingShelfState;
    /**
     * Its fields are copied into the favourite request parameters and handed to the bid dialog.
     */
    private TraceQRQMBean traceBean;
    private AuctionDetailModel auctionDetail;
    /**
     * Resolved once, when the view is constructed, from its context; group-send and chat
     * navigation each check it for null and for a finishing Activity before using it.
     */
    private Activity activity = ActivityUtil.getActivity(getContext());

    /**
     * One of 200–205, chosen in setAuctionItemBottomData; onClick acts on 200 to 203 only, so 204
     * and 205 make the main button do nothing.
     */
    private int status;
    /**
     * Exposed through isOnShelf and written only by the take-down and put-on-shelf callbacks, not
     * by rendering.
     */
    private boolean onShelf = false;

    /**
     * Optional; each notify method checks it for null, so events raised before it is set are
     * dropped.
     */
    private BuyItemBottomInterface listener;

    /**
     * Resets the optional controls before each render so buttons from an earlier render do not
     * linger; bottomLayout, priceText and saveText keep their old content until they are set
     * again.
     */
    private void hideAllViews() {
        vipBidLayout.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);
        shelvesText.setVisibility(View.GONE);
        msgText.setVisibility(View.GONE);
        collectionText.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        releaseText.setVisibility(View.GONE);
        groupText.setVisibility(View.GONE);
    }

    public void setOnBuyItemBottomInterface(BuyItemBottomInterface l) {
        this.listener = l;
    }

    /**
     * Only putOnShelf calls this, always with 111.
     */
    private void notifyStatusChanged(int status) {
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    private void notifyRefresh(){
        if (listener != null){
            listener.onRefresh();
        }
    }

    private void notifyShareClick(){
        if (listener != null){
            listener.onShareClick();
        }
    }

    public AuctionItemBottomView(Context context) {
        this(context, null);
    }

    public AuctionItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here with null attributes and a zero style, so every
     * path inflates the layout.
     */
    public AuctionItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout to the view, so the ids are found inside
     * it.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.module_view_auction_item_bottom, this);
        bottomLayout = view.findViewById(R.id.ll_auction_item);
        vipBidLayout = view.findViewById(R.id.rl_auction_vip_bid);
        saveText = view.findViewById(R.id.tv_auction_item_save);
        priceText = view.findViewById(R.id.tv_auction_item_price);
        actionText = view.findViewById(R.id.tv_auction_item_text);
        shelvesText = view.findViewById(R.id.tv_auction_item_shelves);
        msgText = view.findViewById(R.id.tv_auction_item_msg);
        collectionText = view.findViewById(R.id.tv_auction_item_collection);
        editText = view.findViewById(R.id.tv_auction_item_edit);
        releaseText = view.findViewById(R.id.tv_auction_item_release);
        groupText = view.findViewById(R.id.tv_auction_item_group);

        // Seven views route taps to onClick; the VIP bid layout, price and action texts register
        // no listener of their own.
        bottomLayout.setOnClickListener(this);
        shelvesText.setOnClickListener(this);
        msgText.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        editText.setOnClickListener(this);
        releaseText.setOnClickListener(this);
        groupText.setOnClickListener(this);
    }

    /**
     * 设置：是否是公域流量。用于发iM消息
     *
     * @param publicFlow 公域流量标识
     */
    public void setPublicFlow(int publicFlow) {
        this.publicFlow = publicFlow;
    }

    public void setTraceQRQMBean(TraceQRQMBean traceBean) {
        this.traceBean = traceBean;
    }

    /**
     * Three branches pick the controls: the logged-in owner of the item; a logged-in non-owner
     * with a non-empty commission rate; and everyone else, which covers logged-out viewers. The
     * whole body sits in a try with an empty catch, so an exception stops the render at whatever
     * controls were already set.
     */
    public void setAuctionItemBottomData(AuctionDetailModel auctionDetail) {
        try {
            this.auctionDetail = auctionDetail;
            //全部隐藏，自行展示需要展示的
            hideAllViews();
            if (auctionDetail.getItemVO() != null) {
                ItemVO itemVO = auctionDetail.getItemVO();
                itemId = itemVO.getItemId();
                faved = itemVO.getFaved();
                // Item fields are copied first, because later clicks read itemId and faved instead
                // of the model.
                saveText.setText("（省" + itemVO.getCommissionRate() + "）");
                // This must run before the branch below, which reads the shelved value it sets.
                updateShelfState(itemVO.isInMyShop());
                updateCollectState(faved);
            }
            if (auctionDetail.getShopVo() != null) {
                shopId = auctionDetail.getShopVo().getShopId();
            }
            // Starts an asynchronous price request with the itemId just copied; its reply can
            // later overwrite the action text chosen below.
            refreshLastPrice();

            // Owner branch: editing and releasing are always offered; auction status 1 or 5 makes
            // the main button a share button (203), and any other status shows it as ended (204).
            if (AccountUtil.isLogin() && auctionDetail.getItemVO().getMyItem()) {
                //展示：编辑、发拍卖
                editText.setVisibility(View.VISIBLE);
                releaseText.setVisibility(View.VISIBLE);
                if (auctionDetail.getItemVO().getAuctionStatus() == 1 || auctionDetail.getItemVO().getAuctionStatus() == 5) {
                    //是否展示：分拍卖群
                    groupText.setVisibility(View.VISIBLE);
                    setTvAuctionItemText("分享成交不扣点");
                    setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                    status = 203;
                } else {
                    status = 204;
                    setTvAuctionItemText("拍卖已结束");
                    setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                }
            } else if (AccountUtil.isLogin() && !auctionDetail.getItemVO().getMyItem()
                    && !TextUtils.isEmpty(auctionDetail.getItemVO().getCommissionRate())) {
                // The message button is hidden when the item is already in the viewer's shop.
                if (!shelved) {
                    msgText.setVisibility(View.VISIBLE);
                }
                // Maps auction status to a button state: 1 gives bidding (201), 2 gives pay or
                // ended, 4 gives taken down (205), 5 gives reminder or start time, and any other
                // value gives ended (204).
                switch (auctionDetail.getItemVO().getAuctionStatus()) {
                    case 1:
                        shelvesText.setVisibility(View.VISIBLE);
                        status = 201;
                        vipBidLayout.setVisibility(View.VISIBLE);
                        setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                        break;
                    case 2:
                        // Example: status 2 with hitFlag 1 and orderStatus 0 gives 202 with a pay
                        // label; hitFlag 0 gives 204, the ended label.
                        if (auctionDetail.getHitFlag() == 1 && auctionDetail.getOrderStatus() == 0) {
                            setTvAuctionItemText("立即支付");
                            status = 202;
                            setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                        } else {
                            shelvesText.setVisibility(View.VISIBLE);
                            status = 204;
                            setTvAuctionItemText("拍卖已结束");
                            setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        }
                        break;
                    case 4:
                        //下架
                        shelvesText.setVisibility(View.GONE);
                        status = 205;
                        setTvAuctionItemText("拍品下架");
                        setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        break;
                    case 5:
                        shelvesText.setVisibility(View.GONE);
                        //待开拍
                        if (!auctionDetail.isRemindFlag()) {
                            status = 200;
                            setTvAuctionItemText("开拍提醒");
                            setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                        } else {
                            // With a reminder already set, status becomes 204 (not clickable) and
                            // the button only shows the start time, formatted as "MM月dd日 HH:mm"
                            // with " 开拍" appended.
                            status = 204;
                            setTvAuctionItemText(WwdzDateUtils.formatTimestamp(auctionDetail.getItemVO().getStart(), "MM月dd日 HH:mm")+" 开拍");
                            setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        }
                        break;
                    default:
                        shelvesText.setVisibility(View.VISIBLE);
                        status = 204;
                        setTvAuctionItemText("拍卖已结束");
                        setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        break;
                }
            } else {
                // Fallback branch for logged-out viewers and for non-owners without a commission
                // rate: message and favourite buttons show, and status 1 gives a plain bid label
                // (201).
                msgText.setVisibility(View.VISIBLE);
                collectionText.setVisibility(View.VISIBLE);
                switch (auctionDetail.getItemVO().getAuctionStatus()) {
                    case 1:
                        status = 201;
                        setTvAuctionItemText("出个价");
                        setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                        break;
                    case 2:
                        if (auctionDetail.getHitFlag() == 1 && auctionDetail.getOrderStatus() == 0) {
                            setTvAuctionItemText("立即支付");
                            status = 202;
                            setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                        } else {
                            status = 204;
                            setTvAuctionItemText("拍卖已结束");
                            setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        }
                        break;
                    case 4:
                        status = 205;
                        setTvAuctionItemText("拍品下架");
                        setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        break;
                    case 5:
                        //待开拍。未提醒过：显示（开拍提醒按钮），提醒过：显示灰色不可点击
                        if (!auctionDetail.isRemindFlag()) {
                            status = 200;
                            setTvAuctionItemText("开拍提醒");
                            setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                        } else {
                            status = 204;
                            setTvAuctionItemText(WwdzDateUtils.formatTimestamp(auctionDetail.getItemVO().getStart(), "MM月dd日 HH:mm")+" 开拍");
                            setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        }
                        break;
                    default:
                        status = 204;
                        setTvAuctionItemText("拍卖已结束");
                        setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                        break;
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Only the background of the main button changes; its clickability is governed by status.
     */
    private void setLlBuyItemBg(@DrawableRes int drawableRes) {
        bottomLayout.setBackgroundResource(drawableRes);
    }

    /**
     * actionText is made visible again here, since hideAllViews hid it at the start of every
     * render.
     */
    private void setTvAuctionItemText(CharSequence text) {
        actionText.setText(text);
        actionText.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Every branch proceeds only when AccountUtil.checkLogin returns true.
        switch (v.getId()) {
            case R.id.ll_auction_item:
                if (AccountUtil.checkLogin()) {
                    //开拍提醒
                    if (status == 200) {
                        sendAuctionRemind();
                    } else if (status == 201) {
                        //出个价
                        if (AccountUtil.isLogin()
                                && auctionDetail != null
                                && auctionDetail.getItemVO().getMyItem()
                                && auctionDetail.getItemVO().getAuctionStatus() != 5){
                            if (auctionDetail.getItemVO().getAuctionStatus() == 1){
                                ToastUtils.show("不能对自己的拍品出价，立即分享好友出价吧");
                            }
                            return;
                        }
                        showAddPriceDialog();
                    } else if (status == 202) {
                        //立即支付
                        if (auctionDetail != null && !TextUtils.isEmpty(auctionDetail.getOrderId())) {
                            OrderAccountActivity.goOrderAccount(auctionDetail.getOrderId());
                        }
                    } else if (status == 203){
                        notifyShareClick();
                    }

                }
                break;
            //收藏
            case R.id.tv_auction_item_collection:
                if (AccountUtil.checkLogin()) {
                    toggleCollect();
                }
                break;
            //编辑
            case R.id.tv_auction_item_edit:
                if (AccountUtil.checkLogin()) {
                    gotoEdit();
                }
                break;
            case R.id.tv_auction_item_group:
                if (AccountUtil.checkLogin()){
                    if (activity != null && !activity.isFinishing()) {
                        BusinessRouter.openGroupSend(activity);
                    }
                }
                break;
            //联系卖家
            case R.id.tv_auction_item_msg:
                if (AccountUtil.checkLogin()){
                    contactShop(shopId);
                }
                break;
            // Release passes a null item id and mode 0, whereas gotoEdit passes the item's id and
            // mode 1.
            case R.id.tv_auction_item_release:
                if (AccountUtil.checkLogin()){
                    // 发拍卖
                    UploadGoodsActivity.toEarnestMoneyPay(null, 0);
                }
                break;
            case R.id.tv_auction_item_shelves:
                if (AccountUtil.checkLogin()) {
                    onShelfClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 出价弹窗
     */
    public void showAddPriceDialog() {
        // The view's context must be an Activity for the cast below to work. Tracking runs before
        // the dialog is shown. commitAllowingStateLoss lets the commit go through even after the
        // Activity has saved its state. Because a fragment transaction commit runs asynchronously,
        // the item data and trace bean set after it reach the dialog before it is attached.
        if (auctionDetail == null) {
            return;
        }
        trackAddPrice();
        AddPriceDialog addPriceDialog = AddPriceDialog.newInstance();
        addPriceDialog.setOnAddPriceDone(this::onAddPriceDone);
        FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(addPriceDialog, "AuctionAddPriceDialog");
        fragmentTransaction.commitAllowingStateLoss();
        addPriceDialog.setItemData(itemId, auctionDetail);
        addPriceDialog.setTraceBean(traceBean);
    }

    /**
     * 出价完成
     */
    private void onAddPriceDone() {
        notifyRefresh();
    }

    /**
     * Records the bid tap with the item id as its Sku value.
     */
    private void trackAddPrice() {
        Map<String, Object> params = new HashMap<>();
        params.put("Sku", itemId);
        params.put("Type", "拍品");
        TrackManager.getInstance().track(getContext(), params);
    }

    public boolean isOnShelf(){
        return onShelf;
    }

    /**
     * Example: true gives the label "下架" in grey #969696 with the take-down icon; false gives "上架"
     * in the other colour. setCompoundDrawables draws nothing unless the drawable has bounds,
     * hence the setBounds call first.
     */
    private void updateShelfState(boolean isInMyShop) {
        this.shelved = isInMyShop;
        Drawable drawable;
        String text, textColor;
        if (isInMyShop) {
            text = "下架";
            textColor = "#969696";
            drawable = getResources().getDrawable(R.mipmap.item_icon_xiajia);
        } else {
            text = "上架";
            textColor = "#FFED4E44";
            drawable = getResources().getDrawable(R.mipmap.icon_upper_shelf_true);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        shelvesText.setCompoundDrawables(null, drawable, null, null);
        shelvesText.setText(text);
        shelvesText.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Same bounds requirement as updateShelfState; the icons are loaded through the application's
     * resources, not the view's.
     */
    private void updateCollectState(boolean faved) {
        Drawable drawable;
        String text;
        if (faved) {
            text = "已收藏";
            drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_icon_collection);
        } else {
            text = "收藏";
            drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_icon_un_collection);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectionText.setCompoundDrawables(null, drawable, null, null);
        collectionText.setText(text);
    }

    /**
     * Tracking runs after the request is sent but before any reply, so it records the label as it
     * stood when tapped, e.g. "下架" for a take-down.
     */
    private void onShelfClick() {
        if (shelved) {
            takeDownItem();
        } else {
            putOnShelf();
        }
        trackShelfClick();
    }

    private void trackShelfClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("Type", "拍品");
        if (shelvesText != null) {
            params.put("Status", shelvesText.getText().toString());
        }
        TrackManager.getInstance().track(getContext(), params);
    }

    /**
     * On code 1001 it shows a toast, clears onShelf and asks for a refresh; the try covers only
     * exceptions thrown while sending, not those inside the callbacks.
     */
    private void takeDownItem() {
        try {
            HttpClient.getInstance().get(ApiUrls.ITEM_TAKE_DOWN + "?itemId=" + itemId, new ResponseCallback<ResponseData<Boolean>>() {
                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (response.body().getCode() == 1001) {
                        ToastUtils.show("已下架");
                        onShelf = false;
                        notifyRefresh();
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.error("AuctionItemBottomView"+e.getMessage());
        }
    }

    /**
     * Two-step flow: this GET carries no item id. A true result stores 111 and hands it to the
     * listener without sending a second request; a false result stores 0 and calls
     * queryShelfStatus, which sends the put-on-shelf request for the item.
     */
    private void putOnShelf() {
        HttpClient.getInstance().get(ApiUrls.ITEM_SHELF_STATUS, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001) {
                    if (response.body().getData()) {
                        pendingShelfState = 111;
                        notifyStatusChanged(pendingShelfState);
                    } else {
                        pendingShelfState = 0;
                        queryShelfStatus();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Sends the ITEM_PUT_ON_SHELF request for itemId. When the code is 1001 and the data is true,
     * pendingShelfState 111 leads to a toast with onShelf false, and any other value sets onShelf
     * true; either way the host is asked to refresh. Called from putOnShelf, pendingShelfState is
     * 0, so onShelf becomes true.
     */
    public void queryShelfStatus() {
        HttpClient.getInstance().get(ApiUrls.ITEM_PUT_ON_SHELF + "?itemId=" + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001 && response.body().getData()) {
                    if (pendingShelfState == 111){
                        ToastUtils.show("已上架");
                        onShelf = false;
                    } else {
                        onShelf = true;
                    }
                    notifyRefresh();
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Fast repeat taps are filtered out. Example: faved false makes the icon read "已收藏", sets
     * faved to true and sends like=true; a true reply shows "收藏成功", while onError flips faved and
     * the icon back.
     */
    private void toggleCollect() {
        try {
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (faved) {
                updateCollectState(false);
            } else {
                updateCollectState(true);
            }
            faved = !faved;
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", itemId);
            params.put("like", faved);
            if (traceBean != null) {
                // Each field name of the trace bean becomes a parameter key holding that field's
                // value, so a bean field with the same name as itemId or like replaces it.
                CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                    @Override
                    public void onMessage(String key) {
                        Object value = CommonUtil.getPropertyValue(key, traceBean);
                        params.put(key, value);
                    }
                });
            }
            HttpClient.getInstance().post(ApiUrls.ITEM_COLLECT, params, new ResponseCallback<ResponseData<Boolean>>() {
                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (response.body().getCode() == 1001) {
                        if (response.body().getData()) {
                            ToastUtils.show(faved ? "收藏成功" : "取消成功");
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                    // Reverts the optimistic toggle so the icon matches the state before the tap.
                    faved = !faved;
                    updateCollectState(faved);
                    if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) {
                        ToastUtils.show(response.body().getMessage());
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * An empty shopId does nothing. Otherwise it asks for chat authorisation with authType "1";
     * code 1001 with a non-empty chat id opens a shop chat whose ChatInfo is filled from the
     * current model. Exceptions thrown while handling the reply are swallowed.
     */
    public void contactShop(String shopId) {
        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("authType", "1");
        HttpClient.getInstance().get(ApiUrls.SHOP_CHAT_AUTH, params, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                try {
                    String chatId = response.body().getData();
                    if (response.body().getCode() == 1001 && !TextUtils.isEmpty(chatId)) {
                        ChatHelper.startChat(chatId, new ChatCallback() {
                            @Override
                            public void onChatInfo(ChatInfo chatInfo) {
                                //商铺私聊
                                chatInfo.setShowTitleView(true);
                                chatInfo.setBuyerId(AccountUtil.getInstance().getUserId2());
                                // The item must have at least one top image, since the first one
                                // is read without a size check.
                                chatInfo.setImage(auctionDetail.getItemVO().getTopImages().get(0));
                                chatInfo.setTitle(auctionDetail.getItemVO().getTitle());
                                chatInfo.setPrice(auctionDetail.getItemVO().getPrice());
                                chatInfo.setChatType(auctionDetail.getItemVO().getType());
                                chatInfo.setItemId(auctionDetail.getItemVO().getItemId() + "");
                                chatInfo.setIsPublicFlow(publicFlow);
                                chatInfo.setType(3);
                                chatInfo.setShopId(shopId);
                                chatInfo.setChatId(chatId);
                                // This second setChatType call replaces the value set from the
                                // item's type a few lines above.
                                chatInfo.setChatType(DensityUtil.toChatType("0"));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bundle_key", chatInfo);
                                // The chat opens only through the Activity captured when the view
                                // was created.
                                if (activity != null && !activity.isFinishing()) {
                                    BusinessRouter.openChat(activity, bundle);
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {

            }
        });
    }

    /**
     * The item id is appended straight onto the edit-check path. A true result means the item
     * already has bids, so editing is refused with a toast; a missing model triggers a refresh;
     * otherwise the upload screen opens in mode 1 for this item.
     */
    private void gotoEdit() {
        HttpClient.getInstance().get(ApiUrls.ITEM_EDIT_CHECK + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response != null && response.body().getData()){
                    ToastUtils.show("该商品已有出价，无法编辑");
                    return;
                }
                if (auctionDetail == null){
                    notifyRefresh();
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
     * On code 1001 with true data it shows a toast and asks the host to refresh; this view never
     * changes status itself, so a refresh is the only way the button leaves status 200.
     */
    public void sendAuctionRemind() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", itemId);
            HttpClient.getInstance().post(ApiUrls.AUCTION_REMIND, params, new ResponseCallback<ResponseData<Boolean>>() {
                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (response.body().getCode() == 1001 && response.body().getData()){
                        ToastUtils.show("开拍提醒成功！关注”趣拍优选”公众号实时接收开拍通知~");
                        notifyRefresh();
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.error("AuctionItemBottomView"+e.getMessage());
        }
    }

    /**
     * 刷新最新价
     */
    public void refreshLastPrice(){
        loadLastPrice();
    }

    /**
     * Shop users get no request. The reply sets priceText, and for a logged-out viewer on a
     * status-1 auction it rewrites the action text over two lines, so a price string "88" shows
     * "出个价" then "¥88". This arrives after the render, replacing the plain bid label set there.
     */
    private void loadLastPrice() {
        if (!AccountUtil.getInstance().isShopUser()) {
            HttpClient.getInstance().get(ApiUrls.AUCTION_LAST_PRICE + itemId, new ResponseCallback<ResponseData<AuctionLastPrice>>() {
                @Override
                public void onSuccess(Response<ResponseData<AuctionLastPrice>> response) {
                    try {
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            AuctionLastPrice lastPrice = response.body().getData();
                            String shouldPriceStr = lastPrice.getShouldPriceStr();
                            priceText.setText("¥" + shouldPriceStr);
                            if (!AccountUtil.isLogin()
                                    && auctionDetail.getItemVO().getAuctionStatus() == 1){
                                actionText.setText("出个价\n¥"+shouldPriceStr);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.error("异常了--->"+e.getMessage());
                    }

                }

                @Override
                public void onError(Response<ResponseData<AuctionLastPrice>> response) {
                    super.onError(response);
                    ToastUtil.show(response.getException().getMessage());
                }
            });
        }
    }

    /**
     * Host callbacks: onStatusChanged receives 111 from the shelf flow; onRefresh follows bids,
     * take-downs, shelving, reminders and an edit with no model; onShareClick comes from status
     * 203.
     */
    public interface BuyItemBottomInterface{
        void onStatusChanged(int status);
        void onRefresh();
        void onShareClick();
    }
}
