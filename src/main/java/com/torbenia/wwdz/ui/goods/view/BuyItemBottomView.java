/*
 * Drives the bottom purchase bar of a goods detail page: setBottomData copies a GoodsDetailModel
 * into fields, hides every optional button, then shows the set that fits one of three cases (the
 * user's own item, player mode, or an ordinary buyer) and records the resulting buyState. Later
 * clicks read those fields: the combined button dispatches on buyState, and the other buttons
 * start chat, share, edit, publish, favourite or shelf requests. Buy, sell, shelf-check and reload
 * outcomes are handed to the BuyItemBottomListener, and every listener call is skipped while it is
 * null. setBottomData must run before any click, since the ids, flags and state the click handlers
 * use are only filled there.
 */
package com.torbenia.wwdz.ui.goods.view;

import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.user.ChatCallback;
import com.torbenia.wwdz.uikit.user.ChatHelper;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情底部购买栏，展示购买/卖出、收藏、消息、分享、上下架、编辑、发布等按钮
 */
public class BuyItemBottomView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout llBuyItem; // 购买按钮容器
    private RelativeLayout rlBuyItemBottom; // 左边买入按钮，播主显示
    private TextView tvBuyItemBottomRate; // 左边买入收益，播主显示
    private TextView tvBuyItemBottomPrice; // 左边买入价格，播主显示
    private RelativeLayout rlBuyItemBottomSell; // 右边卖出按钮，播主显示
    private TextView tvBuyItemBottomSellRate;// 右边卖出收益，播主显示
    private TextView tvBuyItemBottomSellPrice;// 右边卖出价格，播主显示
    private TextView tvBuyItemText; // 购买按钮文字
    private TextView tvBuyItemShelves; // 上下架
    private TextView tvBuyItemMsg; // 消息
    private TextView tvBuyItemService; // 分享
    private TextView tvBuyItemCollection; // 收藏
    private TextView tvBuyItemEdit; //编辑
    /**
     * Publish button; it is shown only for the user's own item and opens the release page without
     * an item id.
     */
    private TextView tvBuyItemRelease;
    /**
     * Seller shop id; the message button and contactShop do nothing while it is empty.
     */
    private String shopId;

    /**
     * Set from the first top image only when that list is non-empty, so an empty list keeps the
     * value from an earlier model.
     */
    private String image;
    /**
     * Title and description are what share() passes on; like price, each is overwritten only by a
     * non-empty value.
     */
    private String title;
    private String price;
    private String description;

    /**
     * Favourite flag; toggleCollection flips it before the request is sent and flips it back in
     * onError.
     */
    private boolean faved;

    /**
     * Resolved from the context once in the constructor and may be null, so share and chat
     * navigation check it (and isFinishing) first.
     */
    private Activity activity;

    private BuyItemBottomListener listener;

    private String itemId; // 商品id
    private boolean player; // 播主模式（左边买入，右边卖出按钮展示）
    private boolean myItem; // 是否自己的商品（展示编辑按钮）
    private boolean inMyShop; // 是否已在我的店铺（决定上下架按钮状态）
    private boolean online; // 是否上/下架
    private String stock; // 库存
    private int type;

    /**
     * Only forwarded into the chat info built by contactShop, so it must be set before the message
     * button is used.
     */
    private int publicFlow;
    /**
     * Stays 0 until setBottomData runs; with 0, 101 or 102 a tap on the combined button passes the
     * login check and then does nothing.
     */
    private int buyState; // 100 购买，101 已下架，102 库存不足，103 分享成交
    /**
     * Set to false by a successful off-shelf request and to true in the non-111 branch of a
     * successful on-shelf request; isOnShelf exposes it.
     */
    private boolean onShelf = false;// 记录上架操作
    /**
     * 111 when the shelf pre-check answered true, 0 when it answered false; the on-shelf success
     * handler reads it.
     */
    private int shelfState;

    /**
     * When set, toggleCollection copies each of its fields into the favourite request parameters.
     */
    private TraceQRQMBean traceBean;

    /**
     * Kept so contactShop can read title, price, images and id again when the chat info arrives
     * later.
     */
    private GoodsDetailModel goodsDetailModel;

    /**
     * Optional; each listener call in this class is guarded by a null check.
     */
    public void setOnBuyItemBottomInterface(BuyItemBottomListener listener) {
        this.listener = listener;
    }

    public BuyItemBottomView(Context context) {
        this(context, null);
    }

    public BuyItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The activity is looked up before init so it is ready for any click handler.
     */
    public BuyItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = ActivityUtil.getActivity(getContext());
        init();
    }

    /**
     * Inflates the layout straight into this RelativeLayout and routes all nine clickable views to
     * onClick, which tells them apart by id.
     */
    private void init() {
        View view = View.inflate(getContext(), R.layout.module_view_buy_item_bottom, this);
        // 购买栏
        llBuyItem = view.findViewById(R.id.ll_buy_item);
        rlBuyItemBottom = view.findViewById(R.id.rl_buy_item_bottom);
        tvBuyItemBottomRate = view.findViewById(R.id.tv_buy_item_bottom_rate);
        tvBuyItemBottomPrice = view.findViewById(R.id.tv_buy_item_bottom_price);
        rlBuyItemBottomSell = view.findViewById(R.id.rl_buy_item_bottom_sell);
        tvBuyItemBottomSellRate = view.findViewById(R.id.tv_buy_item_bottom_sell_rate);
        tvBuyItemBottomSellPrice = view.findViewById(R.id.tv_buy_item_bottom_sell_price);
        tvBuyItemText = view.findViewById(R.id.tv_buy_item_text);

        // 功能按钮
        tvBuyItemShelves = view.findViewById(R.id.tv_buy_item_shelves);
        tvBuyItemMsg = view.findViewById(R.id.tv_buy_item_msg);
        tvBuyItemService = view.findViewById(R.id.tv_buy_item_service);
        tvBuyItemCollection = view.findViewById(R.id.tv_buy_item_collection);
        tvBuyItemEdit = view.findViewById(R.id.tv_buy_item_edit);
        tvBuyItemRelease = view.findViewById(R.id.tv_buy_item_release);

        // 点击监听
        llBuyItem.setOnClickListener(this);
        rlBuyItemBottom.setOnClickListener(this);
        rlBuyItemBottomSell.setOnClickListener(this);
        tvBuyItemShelves.setOnClickListener(this);
        tvBuyItemMsg.setOnClickListener(this);
        tvBuyItemService.setOnClickListener(this);
        tvBuyItemCollection.setOnClickListener(this);
        tvBuyItemEdit.setOnClickListener(this);
        tvBuyItemRelease.setOnClickListener(this);
    }

    /**
     * 恢复初始界面
     */
    private void recoveryInitView() {
        // Hides every optional button and the combined button's text so each setBottomData branch
        // only turns on what it needs; llBuyItem itself stays visible here.
        tvBuyItemShelves.setVisibility(GONE);
        tvBuyItemMsg.setVisibility(GONE);
        tvBuyItemService.setVisibility(GONE);
        tvBuyItemCollection.setVisibility(GONE);
        tvBuyItemEdit.setVisibility(GONE);
        tvBuyItemRelease.setVisibility(GONE);
        tvBuyItemText.setVisibility(GONE);
        rlBuyItemBottom.setVisibility(GONE);
        rlBuyItemBottomSell.setVisibility(GONE);
    }

    /**
     * Read only when contactShop builds the chat info.
     */
    public void setPublicFlow(int publicFlow) {
        this.publicFlow = publicFlow;
    }

    public void setTraceQRQMBean(TraceQRQMBean traceBean) {
        this.traceBean = traceBean;
    }

    /**
     * 设置底部
     */
    public void setBottomData(GoodsDetailModel detailModel) {
        // The model is kept whole because contactShop reads it again later, after its network
        // callback returns.
        this.goodsDetailModel = detailModel;
        // 解析数据
        itemId = detailModel.getItemId() + "";
        shopId = detailModel.getShopId();
        online = detailModel.isOnline();
        player = detailModel.getPlayer();
        myItem = detailModel.isMyItem();
        stock = detailModel.getStock();
        type = detailModel.getType();
        inMyShop = detailModel.isInMyShop();
        // Shelf and favourite labels are refreshed here even when those buttons end up hidden, so
        // they are already correct when a branch shows them.
        updateShelfState(inMyShop);
        faved = detailModel.isFaved();
        updateCollectionState(faved);
        if (detailModel.getTopImages() != null && detailModel.getTopImages().size() > 0) {
            image = detailModel.getTopImages().get(0);
        }
        if (!TextUtils.isEmpty(detailModel.getTitle())) {
            title = detailModel.getTitle();
        }
        if (!TextUtils.isEmpty(detailModel.getPrice())) {
            price = detailModel.getPrice();
        }
        if (!TextUtils.isEmpty(detailModel.getDescription())) {
            description = detailModel.getDescription();
        }
        // Reset runs after the fields are parsed and before branching, so nothing visible from a
        // previous model survives into this one.
        recoveryInitView();
        // Example: own item, online, stock "5": Edit and Publish are shown, the text gets the
        // share icon, the background is the active one, and buyState becomes 103, so
        // needShowShareGuide returns true.
        if (myItem) { // 展示自己商品的购买栏
            tvBuyItemEdit.setVisibility(VISIBLE);
            tvBuyItemRelease.setVisibility(VISIBLE);
            // 展示不同状态购买栏
            if (!online) { // 已下架
                setTvBuyItemText("已下架");
                setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                buyState = 101;
            } else if (!hasStock(stock)) {
                setTvBuyItemText("库存不足");
                setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                buyState = 102;
            } else {
                setTextWithShareIcon("分享成交不扣点", true);
                setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                buyState = 103;
            }
        } else if (player) {
            if (hasStock(stock) && online) { // 有库存且已上架：展示买入/卖出按钮
                // The message button is hidden once the item is already in the user's shop; the
                // shelf button is shown either way.
                if (!inMyShop) tvBuyItemMsg.setVisibility(VISIBLE);
                tvBuyItemShelves.setVisibility(VISIBLE);
                rlBuyItemBottom.setVisibility(VISIBLE);
                rlBuyItemBottomSell.setVisibility(VISIBLE);
                // Buy and sell buttons show the same price and differ only in the earn-money text
                // from the model.
                tvBuyItemBottomRate.setText(detailModel.getBuyEarnMoney());
                tvBuyItemBottomPrice.setText(price);
                tvBuyItemBottomSellRate.setText(detailModel.getSellEarnMoney());
                tvBuyItemBottomSellPrice.setText(price);
            } else { // 已下架或库存不足
                // An item that is sold out or offline shows message if it is not in the user's
                // shop, and otherwise shows only the shelf button.
                if (!inMyShop) {
                    tvBuyItemMsg.setVisibility(VISIBLE);
                } else {
                    tvBuyItemShelves.setVisibility(VISIBLE);
                }
                // Stock is tested before the online flag here, the reverse of the other two
                // branches: an offline item with stock "0" shows the out-of-stock text and
                // buyState 102, not 101.
                if (!hasStock(stock)) {
                    setTvBuyItemText("库存不足");
                    setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                    buyState = 102;
                } else {
                    setTvBuyItemText("已下架");
                    setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                    buyState = 101;
                }
            }
        } else {
            // Ordinary buyer: favourite and message are always shown, and the combined button
            // becomes buy (100) only when the item is online and has stock.
            tvBuyItemCollection.setVisibility(VISIBLE);
            tvBuyItemMsg.setVisibility(VISIBLE);
            // 展示普通用户购买栏
            if (!online) { // 已下架
                setTvBuyItemText("已下架");
                setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                buyState = 101;
            } else if (!hasStock(stock)) {
                setTvBuyItemText("库存不足");
                setLlBuyItemBg(R.drawable.bg_login_btn_gray);
                buyState = 102;
            } else {
                setTvBuyItemText("立即购买");
                setLlBuyItemBg(R.drawable.module_shop_order_tv_bg1);
                buyState = 100;
            }
        }
    }

    private void setLlBuyItemBg(int resId) {
        llBuyItem.setBackgroundResource(resId);
    }

    /**
     * True while the bar shows the share-to-sell button of the user's own item (state 103), the
     * button the shop share guide (tip 3) points at.
     */
    public boolean needShowShareGuide() {
        return buyState == 103;
    }

    /**
     * 设置购买按钮文字内容
     */
    private void setTvBuyItemText(CharSequence text) {
        setTextWithShareIcon(text, false);
    }

    /**
     * Bounds must be set before setCompoundDrawables or the icon has no size; the else branch
     * clears an icon left by an earlier call, since the same TextView is reused across
     * setBottomData calls.
     */
    private void setTextWithShareIcon(CharSequence text, boolean shouldShow) {
        if (shouldShow) {
            Drawable drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_share_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBuyItemText.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvBuyItemText.setCompoundDrawables(null, null, null, null);
        }
        tvBuyItemText.setText(text);
        tvBuyItemText.setVisibility(VISIBLE);
    }

    /**
     * 是否有库存
     */
    private boolean hasStock(String stock) {
        // Example: null or "" gives false, "0" gives false, "3" gives true; any other text depends
        // on what ValueUtils.toInt returns for it.
        if (TextUtils.isEmpty(stock)) {
            return false;
        }
        if (ValueUtils.toInt(stock) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 更新点击上架文字/图标
     */
    private void updateShelfState(boolean inMyShop) {
        // In the user's shop the button offers to take the item off the shelf with a grey colour;
        // otherwise it offers to put it on the shelf with a red colour. The icon sits above the
        // text.
        String tStr;
        String cStr;
        Drawable drawable;
        if (inMyShop) {
            tStr = "下架";
            cStr = "#FF737373";
            drawable = getResources().getDrawable(R.mipmap.item_icon_xiajia);
        } else {
            tStr = "上架";
            cStr = "#FFED4E44";
            drawable = getResources().getDrawable(R.mipmap.icon_upper_shelf_true);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBuyItemShelves.setCompoundDrawables(null, drawable, null, null);
        tvBuyItemShelves.setText(tStr);
        tvBuyItemShelves.setTextColor(Color.parseColor(cStr));
    }

    /**
     * 更新点击收藏文字/图标
     */
    private void updateCollectionState(boolean isCollection) {
        // Only the text and top icon change; the caller keeps the faved field in step.
        String tStr;
        Drawable drawable;
        if (isCollection) {
            tStr = "已收藏";
            drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_icon_collection);
        } else {
            tStr = "收藏";
            drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_icon_un_collection);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBuyItemCollection.setCompoundDrawables(null, drawable, null, null);
        tvBuyItemCollection.setText(tStr);
    }

    /**
     * Each case returns early when AccountUtil.checkLogin() is false. The combined button acts
     * only for buyState 100 (buy) and 103 (sell, which calls onSellClick and the listener's
     * onSell); player mode uses the two separate buttons, which act whatever buyState is.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buy_item:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                if (buyState == 100) { // 正常购买
                    onBuyClick();
                } else if (buyState == 103) { // 立即卖出
                    onSellClick();
                }
                break;
            case R.id.rl_buy_item_bottom: // 左边购买
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                onBuyClick();
                break;
            case R.id.rl_buy_item_bottom_sell: // 右边出售
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                onSellClick();
                break;
            case R.id.tv_buy_item_shelves: // 上下架
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                toggleShelves();
                break;
            case R.id.tv_buy_item_msg: // 消息
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                if (!TextUtils.isEmpty(shopId))
                    contactShop(shopId);
                break;
            case R.id.tv_buy_item_service: // 分享
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                share();
                break;
            case R.id.tv_buy_item_collection: // 收藏
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                toggleCollection();
                break;
            case R.id.tv_buy_item_edit: // 编辑
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // Edit passes the current item id to the release page; Publish below opens it
                // without one.
                if (!TextUtils.isEmpty(itemId)) {
                    ReleaseGoodsActivity.goReleaseGoods(itemId);
                }
                break;
            case R.id.tv_buy_item_release: // 发布
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                ReleaseGoodsActivity.goReleaseGoods();
                break;
            default:
                break;
        }
    }

    /**
     * 购买事件
     */
    private void onBuyClick() {
        // Tracking runs even when no listener is set.
        if (listener != null)
            listener.onBuy();
        trackClick(true);
    }

    private void onSellClick() { // 立即卖出
        if (listener != null)
            listener.onSell();
        trackClick(false);
    }

    /**
     * Records the item id, a fixed deal-type label, and whether the tap was a buy or a sell.
     */
    private void trackClick(boolean isBuyClick) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Sku", itemId);
        hashMap.put("Type", "一口价");
        hashMap.put("optType", isBuyClick ? "买" : "卖");
        TrackManager.getInstance().track(getContext(), hashMap);
    }

    /**
     * 分享商品
     */
    public void share() {
        // Returns without sharing when there is no usable activity; the title and description may
        // still be null if the model had none.
        if (activity == null || activity.isFinishing())
            return;
        CustomerServiceUtil.openServiceWithContent(activity, "商品详情", title, description);
    }

    /**
     * 联系卖家
     */
    public void contactShop(final String shopId) {
        // First asks the server for a chat id for this shop, then loads the chat info for that id,
        // fills it with the goods summary and opens the chat screen.
        if (TextUtils.isEmpty(shopId))
            return;
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("authType", "1");
        HttpClient.getInstance().get(ApiUrls.GET_CHAT_ID, params, new ResponseCallback<ResponseData<String>>() {

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                String chatId = response.body().getData();
                // 1001 is treated as the success code in every request here; any other code or a
                // null chat id ends the flow silently.
                if (response.body().getCode() == 1001 && chatId != null) {
                    ChatHelper.getChatInfo(chatId, new ChatCallback() {
                        @Override
                        public void onChatInfo(ChatInfo info) {
                            // With no detail model the callback does nothing, so the chat screen
                            // is not opened.
                            if (goodsDetailModel != null) {
                                info.setShowTitleView(true);
                                info.setBuyerId(AccountUtil.getInstance().getUserId2());
                                if (goodsDetailModel.getTopImages() != null && goodsDetailModel.getTopImages().size() > 0) {
                                    info.setImage(goodsDetailModel.getTopImages().get(0));
                                }
                                info.setTitle(goodsDetailModel.getTitle());
                                info.setPrice(goodsDetailModel.getPrice());
                                info.setChatType(goodsDetailModel.getType());
                                info.setItemId(goodsDetailModel.getItemId() + "");
                                info.setIsPublicFlow(publicFlow);
                                info.setShopId(shopId);
                                info.setChatId(chatId);
                                info.setChatType(ValueUtils.toInt("0"));

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bundle_key", info);
                                // Checked only after the async replies, because the activity may
                                // have finished while the requests were pending.
                                if (activity == null || activity.isFinishing())
                                    return;
                                BusinessRouter.toChat(activity, bundle);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                // Errors are only logged; the user sees no message.
                Log.e("response", "" + response);
            }
        });
    }

    public boolean isOnShelf() {
        return onShelf;
    }

    /**
     * 切换上下架
     */
    private void toggleShelves() {
        // The choice comes from inMyShop, which only setBottomData assigns, so a toggle acts on
        // the state of the last model passed in.
        if (inMyShop) { // 已上架，需下架
            offShelf();
        } else {
            queryShelfStatus(); // 需要上架，先查询上架条件
        }
        // Runs right after the request is started, reading whatever label the shelf button shows
        // at that moment.
        trackShelf();
    }

    /**
     * The status value is the shelf button's current text, skipped if the view is missing.
     */
    private void trackShelf() {
        Map<String, String> param = new HashMap<>();
        param.put("Type","一口价");
        if(tvBuyItemShelves != null){
            param.put("Status",tvBuyItemShelves.getText().toString());
        }
        TrackManager.getInstance().track(getContext(),param);
    }

    private void offShelf() {
        try {
            // The item id goes into the query string as is.
            String url = ApiUrls.ITEM_OFF_SHELF + "?itemId=" + itemId;
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<Boolean>>() {

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    // The label flips to the not-in-shop state only when the code is 1001 and the
                    // data is true; then the listener is asked to reload the detail.
                    if (response.body().getCode() == 1001 && response.body().getData()) {
                        // 下架成功，页面UI上更新
                        ToastUtils.show("已下架");
                        onShelf = false;
                        updateShelfState(false);
                        getDetailData(); // 重载详情数据
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                }
            });
        } catch (Exception e) { // 捕获异常
            LogUtil.error("BuyItemBottomView" + e.getMessage());
        }
    }

    /**
     * 请求上架状态，是否达到上架条件
     */
    private void queryShelfStatus() {
        // The pre-check result decides the path: true hands 111 to the listener through
        // onShelfChanged and does not put the item on the shelf here; false sets 0 and calls
        // onShelf directly.
        HttpClient.getInstance().request(ApiUrls.CHECK_ON_SHELF, new ResponseCallback<ResponseData<Boolean>>() {

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001) {
                    if (response.body().getData()) {
                        shelfState = 111;
                        notifyShelfState(shelfState);
                    } else {
                        shelfState = 0;
                        onShelf();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
            }
        });
    }

    /**
     * 上架
     */
    private void onShelf() {
        try {
            // Same URL pattern as offShelf, with the on-shelf endpoint.
            String url = ApiUrls.ITEM_ON_SHELF + "?itemId=" + itemId;
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<Boolean>>() {

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (response.body().getCode() == 1001 && response.body().getData()) {
                        // Without braces, the if/else covers only the toast or the onShelf flag;
                        // updateShelfState and the reload below run after every successful
                        // response.
                        if (shelfState == 111) { // 上架成功提示
                            ToastUtils.show("已上架");
                        } else
                            onShelf = true;
                        updateShelfState(true);
                        getDetailData(); // 重载详情数据
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                    // On failure the exception message is shown as a toast.
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) { // 捕获异常
            LogUtil.error("BuyItemBottomView" + e.getMessage());
        }
    }

    /**
     * 重载详情UI
     */
    private void getDetailData() {
        // Asks the host to reload the detail; this class does not call setBottomData by itself.
        if (listener != null)
            listener.onRefreshDetail();
    }

    /**
     * Forwards the pre-check code (111) to the host.
     */
    private void notifyShelfState(int requestCode) {
        if (listener != null) {
            listener.onShelfChanged(requestCode);
        }
    }

    /**
     * 收藏/取消
     */
    private void toggleCollection() {
        try {
            // Fast repeated taps are dropped before any state changes.
            if (ClickFilter.isFastClick()) {
                // 防止重复点击
                return;
            }
            // The UI and flag change before the request, so the tap feels instant; onError below
            // undoes both.
            if (faved) {
                //如果已经是收藏的 再次点击就是取消
                updateCollectionState(false);
            } else {
                updateCollectionState(true);
            }
            faved = !faved;
            final Map<String, Object> params = new HashMap<>();
            params.put("itemId", itemId);
            // like holds the new state: true asks to favourite, false to remove it.
            params.put("like", faved);
            if(traceBean != null) {
                // Each field name of the trace bean becomes a key, with its value read from the
                // bean by name, so these keys can overwrite itemId or like if they share a name.
                CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                    @Override
                    public void onMessage(String key) {
                        Object value = CommonUtil.getPropertyValue(key, traceBean);
                        params.put(key, value);
                    }
                });
            }
            HttpClient.getInstance().post(ApiUrls.ITEM_FAVORITE, params, new ResponseCallback<ResponseData<Boolean>>() {

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                    // Flips the flag back and redraws, so a failed request leaves the button as it
                    // was before the tap.
                    faved = !faved;
                    updateCollectionState(faved);
                    if (response != null && response.body() != null) {
                        String msg = response.body().getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        }
                    }
                }

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                }
            });
        } catch (Exception e) {
            // An exception thrown while the request is being built is only logged; any flag flip
            // already made stays.
            LogUtil.error("BuyItemBottomView" + e.getMessage());
        }
    }

    /**
     * Host callbacks: buy or sell taps, the pre-check code from queryShelfStatus, and requests to
     * reload the detail after a shelf change.
     */
    public interface BuyItemBottomListener {
        void onBuy();

        void onSell();

        void onShelfChanged(int shelfState);

        void onRefreshDetail();
    }
}
