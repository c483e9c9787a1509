/*
 * Shows one goods item: route parameters give the item and shop ids, loadGoodsDetail fetches the
 * detail from the server, and refreshHeader and refreshContent fill a header view, a list of
 * detail images and the bottom button bar. refreshContent copies flags such as online, stock,
 * type, player and ownership into fields. refreshButtons and refreshSpikeButtons then read those
 * fields to switch between the ordinary and spike bottom layouts and to set each button's text,
 * colour and enabled state. Shelving runs through requestUpperShelf, an optional guide share
 * dialog, event 1018 and putOnShelf, and shareState decides what each guide dialog's share button
 * does. Payment and refresh events reload the detail, and a floating live window follows the
 * activity's pause, resume and destroy.
 */
package com.torbenia.wwdz.ui.goods.activity;

import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.uikit.user.ChatCallback;
import com.torbenia.wwdz.uikit.user.ChatHelper;
import com.torbenia.wwdz.ui.auction.activity.ImpeachActivity;
import com.torbenia.wwdz.ui.goods.adapter.GoodsImagesAdapter;
import com.torbenia.wwdz.ui.goods.fragment.GoodsBuyDialog;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.goods.view.DetailGuideView;
import com.torbenia.wwdz.ui.goods.view.GoodsDetailHeadView;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.DetailShareDialog;
import com.torbenia.wwdz.ui.share.GuideShareDialog;
import com.torbenia.wwdz.ui.share.GuideShopShareDialog;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.popup.PopupMenu;
import com.torbenia.wwdz.view.popup.PopupMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/app/goods_detail")
public class GoodsDetailActivity extends BaseActivity implements PopupMenu.PopupMenuListener {

    /**
     * Caption views in the ordinary bottom bar; refreshContent writes the saving and earning
     * amounts into them and into their spike-layout twins.
     */
    @BindView(R.id.tv_detail_buy_text)
    TextView tvDetailBuyText;
    @BindView(R.id.tv_detail_sell_text)
    TextView tvDetailSellText;
    /**
     * Guide overlay, made visible by showFirstGuide when the VIP block is shown.
     */
    @BindView(R.id.dgv_detail_guide)
    DetailGuideView dgvDetailGuide;
    /**
     * refreshButtons toggles this view and imBtn per item type; for type 0 at most one of the two
     * is visible.
     */
    @BindView(R.id.detail_server)
    TextView detailServer;
    @BindView(R.id.im_btn)
    TextView imBtn;
    /**
     * Shown only when the loaded detail's report-button flag equals 1.
     */
    @BindView(R.id.iv_title_right_more)
    ImageView ivTitleRightMore;
    /**
     * Doubles as the share icon: setShareVisible swaps its image and enabled state.
     */
    @BindView(R.id.iv_title_right_image)
    ImageView ivTitleRightImage;
    /**
     * Floating live-room window; showLiveFloat fills it, and the lifecycle callbacks pause, resume
     * and stop its playback.
     */
    @BindView(R.id.fl_float_wind)
    FloatLayout flFloatWind;

    /**
     * shareState holds one of these values, and the code only compares them with ==. An int field
     * starts at 0, so shareState begins as SHARE_STATE_NORMAL.
     */
    private static final int SHARE_STATE_NORMAL = 0;                         // 普通状态
    /**
     * Set when the shelf check demands a share first; in this state event 1018 triggers
     * putOnShelf, and a successful shelving shows a toast instead of setting isNeedUpperShelf.
     */
    private static final int SHARE_STATE_BEFORE_UPPER_SHELF = 111;          // 上架商品前
    /**
     * Set by requestSharePrompt; in either guide dialog the share button then opens
     * DetailShareDialog instead of sharing the item link directly.
     */
    private static final int SHARE_STATE_BEFORE_REQUEST_PROMPT = 222;       // 请求分享提示前
    /**
     * Set when the page is opened with isShare; guide dialogs in this state share the item link
     * directly.
     */
    private static final int SHARE_STATE_AFTER_REQUEST_PROMPT = 333;    // 分享进入

    @BindView(R.id.tv_detail_upper_shelf)
    TextView tvDetailUpperShelf;
    @BindView(R.id.tv_detail_immediately_buy)
    TextView tvDetailImmediatelyBuy;
    @BindView(R.id.ll_detail_vip)
    LinearLayout llDetailVip;
    @BindView(R.id.iv_common_share)
    ImageView ivCommonShare;
    /**
     * Loading overlay driven by showLoading and hideLoading.
     */
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    /**
     * List whose rows are the detail images and whose single header is headView.
     */
    @BindView(R.id.erv_goods_detail)
    EasyRecyclerView ervGoodsDetail;
    /**
     * Last detail returned by the server, replaced on every load. It is null before the first
     * response and after a response with no data, which is why many handlers check it.
     */
    private GoodsDetailModel goodsDetail;
    /**
     * Set by refreshButtons; decides whether the immediate buy button opens the share dialog or
     * the buy dialog. Branches that do not set it leave the previous value.
     */
    private boolean inviteMode;
    /**
     * Starts empty so onImageClick can test its size before any load; after a load it refers to
     * the model's own list.
     */
    private List<String> detailImages = new ArrayList<>();
    private GoodsImagesAdapter imageAdapter;
    /**
     * Created lazily the first time the adapter builds its header, then rebound on later loads.
     */
    private GoodsDetailHeadView headView;
    private int shareState;
    /**
     * Taken from the route parameters first, then replaced by the shop id in the response when
     * that part is present.
     */
    private String shopId;
    /**
     * Every detail, shelf and share-prompt request puts this id into its URL.
     */
    private String itemId;
    /**
     * title, price, description and topImage are overwritten only by non-empty values, so a blank
     * field in a reload keeps the earlier value.
     */
    private String title;
    private String price;
    private String description;
    private String topImage;
    /**
     * Read from the route parameters, consumed once in refreshContent and then reset to false, so
     * later reloads neither reopen the share guide nor skip requestSharePrompt.
     */
    private boolean isShare;

    /**
     * Both loading helpers skip the call when the view is not bound.
     */
    private void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    private void hideLoading() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    /*
     * 更多菜单
     */
    private PopupMenu moreMenu;

    /**
     * The menu has a single report entry with icon 0 and the report item id that menuItemClick
     * checks.
     */
    private void initMoreMenu() {
        List<PopupMenuItem> menuList = new ArrayList<>();
        menuList.add(new PopupMenuItem.Builder(this).setId(R.id.wwdz_more_menu_item0).setIcon(0).setTitle("举报").build());
        showMoreMenu(menuList);
    }

    /**
     * Despite the name, this only builds the menu and registers this activity as its listener;
     * showMoreMenuPopup does the showing.
     */
    private void showMoreMenu(List<PopupMenuItem> list) {
        moreMenu = new PopupMenu(this);
        moreMenu.setMenuItems(list);
        moreMenu.setMenuListener(this);
    }

    /**
     * Avoids opening a popup on an activity that is finishing or inactive; the popup is anchored
     * below the view with id tv_right_title.
     */
    private void showMoreMenuPopup() {
        if (isFinishing() || !isActive() || moreMenu == null) {
            return;
        }

        moreMenu.showAsDropDown(findViewById(R.id.tv_right_title));
    }

    @Override
    public void initToolBar() {
        // White bar with the goods-detail title, no right text and the more icon; tapping the icon
        // opens the more menu and tapping the right text does nothing.
        setupTitleBar(R.color.white, getString(R.string.goods_detail), "", R.mipmap.title_more_icon, new BaseActivity.OnTitleBarClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onRightTextClick(View view) {
            }

            @Override
            public void onRightIconClick(View view) {
                showMoreMenuPopup();
            }
        });
    }

    @Override
    public void menuItemClick(int clickMenuId) {
        // Report entry: ClickFilter drops rapid repeat taps. Before the detail has loaded it
        // passes "" for both the image and the title, so a report can still open.
        if (clickMenuId == R.id.wwdz_more_menu_item0) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            String topImage = "";
            if (goodsDetail != null && goodsDetail.getTopImages() != null && goodsDetail.getTopImages().size() > 0) {
                topImage = goodsDetail.getTopImages().get(0);
            }
            ImpeachActivity.toImpeachActivity(itemId, topImage, goodsDetail == null ? "" : goodsDetail.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // Without route parameters there is no item to load, so the page closes before touching
        // any view.
        if (mParams == null) {
            finish();
            return;
        }
        // traceBean stays null when the extra is absent, and loadGoodsDetail then adds no trace
        // parameters.
        if(getIntent().getExtras() != null) {
            traceBean = (TraceQRQMBean)getIntent().getExtras().getSerializable("trace_id_object");
        }
        shopId = mParams.get("shopId");
        itemId = mParams.get("itemId");
        // isPublicFlow keeps its default 0 when the parameter is empty. isShare comes from
        // parseBoolean, so any text other than "true" in any letter case gives false.
        if (!TextUtils.isEmpty(mParams.get("isPublicFlow"))) {
            isPublicFlow = ValueUtils.toInt(mParams.get("isPublicFlow"));
        }
        if (!TextUtils.isEmpty(mParams.get("isShare"))) {
            isShare = Boolean.parseBoolean(mParams.get("isShare"));
        }
        // Share icon on, more icon off until refreshContent reads the report flag.
        ivTitleRightImage.setVisibility(View.VISIBLE);
        ivTitleRightMore.setVisibility(View.GONE);
        imageAdapter = new GoodsImagesAdapter(this);
        ervGoodsDetail.setLayoutManager(new LinearLayoutManager(this));
        ervGoodsDetail.setAdapter(imageAdapter);

        // refreshContent later reads the shop guide list through AccountUtil, and a guide dialog
        // opens only when the text found there is non-empty.
        AccountUtil.getInstance().fetchShopGuideDetail();
        loadGoodsDetail();
        initMoreMenu();
    }

    @Override
    public void receiveEvent(EventMessage msg) {
        // Any exception, such as a failed cast or unboxing of an event payload, is caught and
        // printed so a bad event cannot crash the page.
        try {
            switch (msg.getCode()) {
                // Codes 1010 and 5001 both just reload the detail.
                case 1010:
                    loadGoodsDetail();
                    break;
                case 5001:
                    loadGoodsDetail();
                    break;
                // Acts only while shelving waits on the guide share; in any other share state the
                // event is ignored.
                case 1018:
                    if (shareState == SHARE_STATE_BEFORE_UPPER_SHELF) {
                        putOnShelf();
                    }
                    break;
                case 1107: // 支付结果
                    PaymentBean paymentBean = (PaymentBean) msg.getData();
                    switch (paymentBean.getPayType()) {
                        // Pay type 2 carries an Integer, and only the value 0 reloads; pay type 4
                        // carries a string map, and only a result status equal to "9000" reloads.
                        case 2:
                            if ((Integer) paymentBean.getPayMsgBean().getData() == 0) {
                                loadGoodsDetail();
                            }
                            break;
                        case 4: // 支付宝支付
                            AliPayResult aliPayResultNew = new AliPayResult((Map<String, String>) paymentBean.getPayMsgBean().getData());
                            if (TextUtils.equals(aliPayResultNew.getResultStatus(), "9000")) {
                                loadGoodsDetail();
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private void refreshHeader(final GoodsDetailModel goodsDetail) {
        // A response can arrive after the activity is destroyed, so view work stops here;
        // isDestroyed needs API 17, which the NewApi suppression covers.
        if (isDestroyed()) {
            return;
        }
        if (headView != null && imageAdapter.getHeaderCount() > 0) {
            headView.bindModel(goodsDetail, this);
        } else if (imageAdapter.getHeaderCount() < 1) {
            imageAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @SuppressLint("NewApi")
                @Override
                public View onCreateView(ViewGroup parent) {
                    List list = new ArrayList();
                    // Header setup happens when the list first creates the header view, and it
                    // also receives the public-flow flag and the trace bean.
                    headView = new GoodsDetailHeadView(GoodsDetailActivity.this);
                    headView.bindModel(goodsDetail, GoodsDetailActivity.this);
                    headView.setIsPublic(isPublicFlow);
                    headView.setTraceQRQMBean(traceBean);
                    if (GoodsDetailActivity.this.goodsDetail.getTopImages() != null && GoodsDetailActivity.this.goodsDetail.getTopImages().size() > 0) {
                        Iterator<String> iterator = GoodsDetailActivity.this.goodsDetail.getTopImages().iterator();
                        while (iterator.hasNext()) {
                            String imageUrl = iterator.next();
                            list.add(imageUrl + "?imageView2/1/w/800/h/800");
                        }
                    }
                    return headView;
                }

                @Override
                public void onBindView(View view) {
                }
            });
        }
    }

    /*
     * 加载商品详情
     */
    private void loadGoodsDetail() {
        // Builds the URL from GOODS_DETAIL and the item id. For example, item "42", isPublicFlow 0
        // and shop "7" give GOODS_DETAIL + "42?isPublicFlow=0&shopId=7", followed by one
        // "&name=value" pair for each traceBean field.
        try {
            showLoading();
            // Declared final because the field callback below appends to it.
            final StringBuilder builder = new StringBuilder(ApiUrls.GOODS_DETAIL);
            builder.append(itemId);
            builder.append("?isPublicFlow="+isPublicFlow);
            if(!TextUtils.isEmpty(shopId)) {
                builder.append("&shopId="+shopId);
            }
            if(traceBean != null) {
                CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                    @Override
                    public void onMessage(String key) {
                        Object value = CommonUtil.getPropertyValue(key, traceBean);
                        // The value is joined through string concatenation, so a null field value
                        // is written as the text "null".
                        builder.append("&"+key+"="+value);
                    }
                });
            }
            HttpClient.getInstance().request(builder.toString(), new ResponseCallback<ResponseData<GoodsDetailModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<GoodsDetailModel>> response) {
                    // goodsDetail is overwritten before the null check, so an empty response
                    // leaves the field null for later handlers while the page keeps its old views.
                    goodsDetail = response.body().getData();
                    if (goodsDetail == null) {
                        hideLoading();
                        return;
                    }
                    // Header first, then content; refreshContent is the step that hides the
                    // loading view on success.
                    refreshHeader(goodsDetail);
                    refreshContent(goodsDetail);
                }

                @Override
                public void onError(Response<ResponseData<GoodsDetailModel>> response) {
                    // On failure the loading view is hidden and the exception message is shown as
                    // a toast.
                    super.onError(response);
                    hideLoading();
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending hides the loading view so the spinner does
            // not stay up.
            hideLoading();
            LogUtil.e("GoodsDetailActivity" + e.getMessage());
        }
    }

    /*
     * 加载商品详情内容
     */
    @SuppressLint({"SetTextI18n", "NewApi"})
    private void refreshContent(GoodsDetailModel goodsDetail) {
        if (isDestroyed()) {
            return;
        }
        hideLoading();

        // Only the value 1 shows the report (more) icon; any other value hides it.
        if (goodsDetail.getReportBtn() == 1) {
            ivTitleRightMore.setVisibility(View.VISIBLE);
        } else {
            ivTitleRightMore.setVisibility(View.GONE);
        }
        // Images are replaced only when the new list is non-empty; a null or empty list keeps the
        // previous images and click listener.
        if (goodsDetail.getDetailImages() != null && goodsDetail.getDetailImages().size() > 0 && imageAdapter != null) {
            imageAdapter.clear();
            imageAdapter.addAll(goodsDetail.getDetailImages());
            detailImages = goodsDetail.getDetailImages();
            imageAdapter.setOnItemClickListener(position -> {
                onImageClick(position);
            });
        }
        if (goodsDetail.getTopImages() != null && goodsDetail.getTopImages().size() > 0) {
            topImage = goodsDetail.getTopImages().get(0);
        }
        if (!TextUtils.isEmpty(goodsDetail.getTitle())) {
            title = goodsDetail.getTitle();
        }
        if (!TextUtils.isEmpty(goodsDetail.getPrice())) {
            price = goodsDetail.getPrice();
        }
        if (!TextUtils.isEmpty(goodsDetail.getDescription())) {
            description = goodsDetail.getDescription();
        }
        // Both the ordinary and spike captions get the same text, so either layout shows the
        // amounts; for example "12.5" becomes "省¥12.5".
        if (!TextUtils.isEmpty(goodsDetail.getBuyEarnMoney())) {
            tvDetailBuyText.setText("省¥" + goodsDetail.getBuyEarnMoney());
            tvDetailSpikeBuyText.setText("省¥" + goodsDetail.getBuyEarnMoney());
        }
        if (!TextUtils.isEmpty(goodsDetail.getSellEarnMoney())) {
            tvDetailSellText.setText("赚¥" + goodsDetail.getSellEarnMoney());
            tvDetailSpikeSellText.setText("赚¥" + goodsDetail.getSellEarnMoney());
        }
        // These copies feed refreshButtons and refreshSpikeButtons, which take no arguments apart
        // from the ownership flag.
        this.online = goodsDetail.isOnline();
        this.stock = goodsDetail.getStock();
        this.goodsType = goodsDetail.getType();
        this.player = goodsDetail.getPlayer();
        this.myItem = goodsDetail.isMyItem();
        this.commissionRate = goodsDetail.getCommissionRate();
        setUpperShelfState(goodsDetail.isInMyShop());
        if (goodsDetail.getItemShopDetailVO() != null) {
            shopId = goodsDetail.getItemShopDetailVO().getShopId();
        }

        refreshButtons(); // 刷新按钮

        // The share prompt is requested only for a player's own online item, and not on a visit
        // that came in through a share.
        if (player && myItem && !isShare && online) {
            requestSharePrompt();
        }

        // Sharing entry: marks the state, shows guide type 2 if its text is non-empty, then clears
        // isShare so it happens once.
        if (isShare) {
            shareState = SHARE_STATE_AFTER_REQUEST_PROMPT;
            String shareText = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 2);
            if (!TextUtils.isEmpty(shareText)) {
                showGuideShopShareDialog(2, shareText);
            }
            isShare = false;
        }
        // isNeedUpperShelf stays true until takeOffShelf clears it, so every reload after such a
        // shelving shows the type 3 guide again when its text is non-empty.
        if (isNeedUpperShelf) {
            String shareText = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 3);
            if (!TextUtils.isEmpty(shareText)) {
                showGuideShopShareDialog(3, shareText);
            }
        }
        showLiveFloat();
    }

    /**
     * Guards the first load, when detailImages is still the empty initial list.
     */
    private void onImageClick(int position) {
        if (detailImages.size() > 0) {
            showImageBrowse(detailImages, position);
        }
    }

    @OnClick({R.id.tv_im, R.id.fl_detail_spike_share, R.id.ll_detail_buy, R.id.ll_detail_spike_buy, R.id.ll_detail_sell, R.id.ll_detail_spike_sell, R.id.iv_title_right_image2, R.id.iv_common_share, R.id.tv_detail_upper_shelf, R.id.tv_detail_spike_publishing, R.id.tv_detail_spike_edit, R.id.tv_detail_immediately_buy, R.id.tv_detail_service})
    public void onClick(View v) {
        // Routes taps on the bound ids. The spike share frame lets owners share and others buy.
        // The spike publishing and edit buttons depend on ownership and on AppConfig.imEnabled,
        // matching the labels that refreshSpikeButtons set.
        switch (v.getId()) {
            case R.id.tv_im:
                requestUserId(shopId);
                break;
            case R.id.fl_detail_spike_share:
                if (myItem) {
                    showShareDialog();
                } else {
                    showBuyDialog();
                }
                break;
            case R.id.ll_detail_buy:
            case R.id.ll_detail_spike_buy:
                showBuyDialog();
                break;
            case R.id.ll_detail_sell:
            case R.id.ll_detail_spike_sell:
            case R.id.iv_title_right_image2:
            case R.id.iv_common_share:
                showShareDialog();
                break;
            case R.id.tv_detail_upper_shelf:
                onUpperShelfClick();
                break;
            case R.id.tv_detail_spike_publishing:
                if (myItem) { // 继续发布
                    ReleaseGoodsActivity.goReleaseGoods();
                } else { // 私聊
                    if (AppConfig.imEnabled) {
                        requestUserId(shopId);
                    } else {
                        openShop();
                    }

                }
                break;
            case R.id.tv_detail_spike_edit:
                if (myItem) { // 编辑
                    goReleaseGoods(itemId);
                } else { // 首页
                    BusinessRouter.toHome(GoodsDetailActivity.this);
                }
                break;
            case R.id.tv_detail_immediately_buy:
                // The handler stops whenever checkLogin returns false.
                if (!AccountUtil.checkLogin()) return;
                // inviteMode is true only after refreshButtons showed the invite-players label.
                if (inviteMode) {
                    showShareDialog();
                } else {
                    showBuyDialog();
                }
                break;
            case R.id.tv_detail_service:
                if (!AccountUtil.checkLogin()) return;
                openWy7yKf();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing for an empty shop id. Otherwise it fetches a chat id for the shop with authType
     * "1", and only a body code of 1001 with non-null data leads to ChatHelper and then the chat
     * screen.
     */
    public void requestUserId(String shopId){
        if(TextUtils.isEmpty(shopId)){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("authType", "1");
        HttpClient.getInstance().request(ApiUrls.SHOP_CHAT_ID ,params, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                String authTypeId = response.body().getData();
                if(response.body().getCode() == 1001 && authTypeId!=null){
                    ChatHelper.getChatInfo(authTypeId, new ChatCallback() {
                        @Override
                        public void onChatInfo(ChatInfo bundle) {
                            // shopId here is the method parameter, which shadows the field. If the
                            // detail has not loaded by the time the chat info arrives, no chat
                            // screen opens.
                            bundle.setShowTitleView(true);
                            bundle.setBuyerId(AccountUtil.getInstance().getUserId2());
                            if (goodsDetail == null) {
                                return;
                            }
                            bundle.setImage(goodsDetail.getTopImages() != null && goodsDetail.getTopImages().size() > 0 ? goodsDetail.getTopImages().get(0) : "");
                            bundle.setTitle(goodsDetail.getTitle());
                            bundle.setPrice(goodsDetail.getPrice());
                            bundle.setChatType(goodsDetail.getType());
                            bundle.setItemId(""+goodsDetail.getItemId());
                            bundle.setIsPublicFlow(isPublicFlow);
                            bundle.setShopId(shopId);
                            bundle.setChatId(authTypeId);
                            // This second setChatType call runs last, so the chat type passed on
                            // is the value of ValueUtils.toInt("0"), not the goods type.
                            bundle.setChatType(ValueUtils.toInt("0"));
                            Bundle bun = new Bundle();
                            bun.putSerializable("bundle_key", bundle);
                            // The ChatInfo goes to the chat route as a Serializable under
                            // "bundle_key".
                            BusinessRouter.toChat(GoodsDetailActivity.this, bun);
                        }
                    });
                }
            }
            @Override
            public void onError(Response<ResponseData<String>> response) {
                // Failures are only logged; the user sees no message.
                Log.e("response",""+response);
            }
        });
    }

    /**
     * Opens the shop's page in a web view, using the URL that AppConfig builds from the shop id
     * and isPublicFlow; skipped when the shop id is empty.
     */
    private void openShop() {
        if (!TextUtils.isEmpty(shopId)) {
            BusinessRouter.toWebView(GoodsDetailActivity.this, AppConfig.getShopUrl(shopId, isPublicFlow));
        }
    }

    /**
     * 显示选购弹框
     */
    private void showBuyDialog() {
        // Passes goodsDetail unchanged, which is null before the first successful load.
        GoodsBuyDialog buyDialog = GoodsBuyDialog.newInstance(goodsDetail);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(buyDialog, "GoodsBuyDialog");
        // commitAllowingStateLoss lets the commit go ahead after the state is saved instead of
        // throwing IllegalStateException, at the cost of the dialog possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    private void showShareDialog() {
        if (goodsDetail != null) {
            // Stamps the current shop id, which may have come from the response, onto the model
            // the dialog receives.
            goodsDetail.setShopId(shopId);
        }
        DetailShareDialog shareDialog = DetailShareDialog.newInstance(goodsDetail);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(shareDialog, "DetailShareDialog");
        ft.commitAllowingStateLoss();
        // commit only schedules the transaction, so these setters run before the dialog fragment
        // is attached.
        shareDialog.setFromShop(shopId, isPublicFlow);
        shareDialog.setTraceBean(traceBean);
    }

    /*
     * 展示图片
     * @param list 集合
     * @param position 位置
     */
    private void showImageBrowse(List<String> list, int position) {
        // Browses the whole detail image list, starting at the tapped position.
        ImageBrowseDialog imageBrowseDialog = ImageBrowseDialog.newInstanceForList(list, position);
        imageBrowseDialog.show(getFragmentManager(), "ImageBrowseDialog");
    }

    /**
     * These fields hold the last response's flags. stock is kept as text and parsed with
     * ValueUtils.toInt, and an empty stock string is treated as in stock.
     */
    private boolean online;
    private boolean myItem;
    private boolean player;
    private int goodsType;
    private String stock;
    private String commissionRate;

    /*
     * 刷新按钮
     */
    private void refreshButtons() {
        // Decision table over goodsType. Types 0 and 1 use the ordinary bar and type 2 uses the
        // spike bar; within each type, player, online, ownership and stock pick each button's
        // label, enabled state and background.
        switch (goodsType) {
            // Type 0 starts from the ordinary layout; only a player's own online item switches to
            // the spike layout.
            case 0:
                setSpikeLayoutVisible(false);
                if (player) { // 玩家
                    if (online) { // 在架
                        if (myItem) { // 自己的商品
                            setSpikeLayoutVisible(true);
                            refreshSpikeButtons(myItem);
                        } else { // 别人的商品
                            // An empty stock string skips this test. A stock such as "0" or "-1"
                            // gives a grey, disabled "库存不足" button with the shelf toggle and VIP
                            // block hidden.
                            if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
                                setUpperShelfVisible(false);
                                setVipVisible(false);
                                setBuyButton("库存不足", false, R.drawable.bg_login_btn_gray);
                            } else {
                                // A player viewing someone else's stocked item gets the shelf
                                // toggle and the VIP block, which hides the immediate buy button
                                // and may show the first-use guide.
                                setUpperShelfVisible(true);
                                setVipVisible(true);
                            }
                        }
                    } else { // 未在架
                        setUpperShelfVisible(false);
                        setVipVisible(false);
                        setBuyButton("已下架", false, R.drawable.bg_login_btn_gray);
                    }
                } else { // 非玩家
                    if (online) { // 在架
                        if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
                            setUpperShelfVisible(false);
                            setVipVisible(false);
                            setBuyButton("库存不足", false, R.drawable.bg_login_btn_gray);
                        } else {
                            setUpperShelfVisible(false);
                            setVipVisible(false);
                            setBuyButton("立即购买", true, R.drawable.module_shop_order_tv_bg1);
                            inviteMode = false;
                        }

                    } else { // 未在架
                        setUpperShelfVisible(false);
                        setVipVisible(false);
                        setBuyButton("已下架", false, R.drawable.bg_login_btn_gray);
                    }
                }
                // Sharing stays available for type 0. If the item is in the user's shop, both
                // contact buttons hide; otherwise a known shop id shows the chat button and a
                // missing one shows the service button.
                setShareVisible(true);
                if (upperShelf) {
                    detailServer.setVisibility(View.GONE);
                    imBtn.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(shopId)) {
                        detailServer.setVisibility(View.GONE);
                        imBtn.setVisibility(View.VISIBLE);
                    } else {
                        detailServer.setVisibility(View.VISIBLE);
                        imBtn.setVisibility(View.GONE);
                    }
                }
                break;
            // Type 1: players get "邀请玩家" with inviteMode true and can share; non-players get
            // "立即购买" and no share icon. The chat button is always hidden, and the service button
            // is left as it was.
            case 1:
                setSpikeLayoutVisible(false);
                if (player) { // 玩家
                    if (online) { // 在架
                        if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
                            setUpperShelfVisible(false);
                            setVipVisible(false);
                            setBuyButton("库存不足", false, R.drawable.bg_login_btn_gray);
                        } else {
                            setUpperShelfVisible(false);
                            setVipVisible(false);
                            setBuyButton("邀请玩家", true, R.drawable.module_shop_order_tv_bg1);
                            inviteMode = true;
                        }
                    } else { // 未在架
                        setUpperShelfVisible(false);
                        setVipVisible(false);
                        setBuyButton("已下架", false, R.drawable.bg_login_btn_gray);
                    }
                    setShareVisible(true);
                } else { // 非玩家
                    if (online) { // 在架
                        if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
                            setUpperShelfVisible(false);
                            setVipVisible(false);
                            setBuyButton("库存不足", false, R.drawable.bg_login_btn_gray);
                        } else {
                            setUpperShelfVisible(false);
                            setVipVisible(false);
                            setBuyButton("立即购买", true, R.drawable.module_shop_order_tv_bg1);
                            inviteMode = false;
                        }

                    } else { // 未在架
                        setUpperShelfVisible(false);
                        setVipVisible(false);
                        setBuyButton("已下架", false, R.drawable.bg_login_btn_gray);
                    }
                    setShareVisible(false);
                }
                imBtn.setVisibility(View.GONE);
                break;
            // Type 2 always uses the spike bar with sharing on; the chat button is shown only for
            // other people's items, and the service button is hidden.
            case 2:
                setSpikeLayoutVisible(true);
                refreshSpikeButtons(myItem);
                setShareVisible(true);
                if (goodsType == 0 || goodsType == 1) {

                } else {
                    // For someone else's item, stock "0" or an offline item opens the snatched
                    // dialog, whose confirm button opens the shop and closes this page; an empty
                    // stock string on an online item shows nothing.
                    if (!myItem) { // 不是自己的商品
                        if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
                            showSnatchedDialog();
                        } else {
                            if (!online) {
                                showSnatchedDialog();
                            }
                        }
                    }
                }
                if (myItem) {
                    imBtn.setVisibility(View.GONE);
                } else {
                    imBtn.setVisibility(View.VISIBLE);
                }
                detailServer.setVisibility(View.GONE);
                break;
        }
        // This applies only to types other than 0, 1 and 2 (case 2 handles it itself). When someone
        // else's item is out of stock or offline, the snatched dialog opens, and its confirm button
        // leaves for the shop.
        if (goodsType == 0 || goodsType == 1 || goodsType == 2) {

        } else {
            if (!myItem) { // 不是自己的商品
                if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
                    showSnatchedDialog();
                } else {
                    if (!online) {
                        showSnatchedDialog();
                    }
                }
            }
        }
    }

    /*
     * 显示抢购完弹框
     */
    private void showSnatchedDialog() {
        // Modal with a single confirm action wired to onDialogConfirm.
        CommonDialog.newInstance().setContent("抱歉，您来晚了，商品已被别人抢走~")
                .setConfirmText("进店逛逛")
                .setRightClickListener(view -> {
                    onDialogConfirm(view);
                }).show(this);
    }

    /**
     * Opens the shop when its id is known, and finishes the page either way.
     */
    private void onDialogConfirm(View v) {
        openShop();
        finish();
    }

    /*
     * 展示引导
     */
    private void showFirstGuide() {
        // Reads the flag with default false, so the guide appears until true is stored under that
        // key.
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("is_first_detail_key", false)) {
            dgvDetailGuide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter shadows the myItem field. Owners get "编辑" and "继续发布" with a share button.
     * Others get "首页" and, depending on AppConfig.imEnabled, "私聊" or "店铺", plus either a buy
     * button or the VIP block.
     */
    private void refreshSpikeButtons(boolean myItem) {
        String detailText;
        String sessionText;
        Drawable tabFirstIcon;
        Drawable tabPlayerIcon;
        if (myItem) { // 我的商品
            detailText = "编辑";
            sessionText = "继续发布";
            tabFirstIcon = getResources().getDrawable(R.mipmap.icon_edit2);
            tabPlayerIcon = getResources().getDrawable(R.mipmap.icon_jxfh);
            if (online) { // 在架
                // Owner's online item: stock "0" gives a disabled grey button, and otherwise the
                // share button shows its icon with the smaller text size.
                if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
                    setSpikeShareButton("库存不足", false, R.drawable.bg_login_btn_gray);
                } else {
                    setSpikeShareButtonStyled("分享成交不扣点", true, R.drawable.module_shop_order_tv_bg1, 1);
                }
            } else { // 未在架
                setSpikeShareButton("已下架", false, R.drawable.bg_login_btn_gray);
            }

            setSpikeVipVisible(false);
        } else { // 非我的商品
            if (online) { // 在架
                if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
                    setSpikeVipVisible(false);
                    setSpikeShareButton("库存不足", false, R.drawable.bg_login_btn_gray);
                } else {
                    // The VIP block appears only for a player with a commission rate above zero:
                    // "0.05" shows it, "0" shows "立即购买". When the block shows, the share button
                    // keeps its old text but setSpikeVipVisible hides it.
                    if (player && !TextUtils.isEmpty(commissionRate) && Double.parseDouble(commissionRate) > 0) {
                        setSpikeVipVisible(true);
                    } else {
                        setSpikeVipVisible(false);
                        setSpikeShareButton("立即购买", true, R.drawable.module_shop_order_tv_bg1);
                    }
                }
            } else { // 未在架
                setSpikeVipVisible(false);
                setSpikeShareButton("已下架", false, R.drawable.bg_login_btn_gray);
            }

            detailText = "首页";
            if (AppConfig.imEnabled) {
                sessionText = "私聊";
                tabPlayerIcon = getResources().getDrawable(R.mipmap.icon_auction_im);
            } else {
                sessionText = "店铺";
                tabPlayerIcon = getResources().getDrawable(R.mipmap.icon_shop_info);
            }
            tabFirstIcon = getResources().getDrawable(R.mipmap.tab_home_default);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets its
        // minimum size first.
        tabFirstIcon.setBounds(0, 0, tabFirstIcon.getMinimumWidth(), tabFirstIcon.getMinimumHeight());
        tabPlayerIcon.setBounds(0, 0, tabPlayerIcon.getMinimumWidth(), tabPlayerIcon.getMinimumHeight());
        tvDetailSpikeEdit.setCompoundDrawables(null, tabFirstIcon, null, null);
        tvDetailSpikePublishing.setCompoundDrawables(null, tabPlayerIcon, null, null);
        tvDetailSpikeEdit.setText(detailText);
        tvDetailSpikePublishing.setText(sessionText);
    }

    /**
     * Type 0 means no leading icon.
     */
    private void setSpikeShareButton(String text, boolean enabled, int resid) {
        setSpikeShareButtonStyled(text, enabled, resid, 0);
    }

    /**
     * A non-zero type adds the share icon on the left. The background and enabled state go on the
     * frame that takes the tap, and the text goes on the inner label. Text containing "分享" uses
     * 12sp, so "分享成交不扣点" is 12sp and "已下架" is 15sp.
     */
    private void setSpikeShareButtonStyled(String text, boolean enabled, int resid, int type) {
        if (type != 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_player_share);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDetailSpikeShare.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvDetailSpikeShare.setCompoundDrawables(null, null, null, null);
        }
        flDetailSpikeShare.setBackgroundResource(resid);
        flDetailSpikeShare.setEnabled(enabled);
        tvDetailSpikeShare.setText(text);
        if (text.contains("分享")) {
            tvDetailSpikeShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            tvDetailSpikeShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    @BindView(R.id.rl_goods_detail_ordinary)
    RelativeLayout rlGoodsDetailOrdinary;
    @BindView(R.id.rl_goods_detail_spike)
    RelativeLayout rlGoodsDetailSpike;
    @BindView(R.id.tv_detail_spike_buy_text)
    TextView tvDetailSpikeBuyText;
    @BindView(R.id.tv_detail_spike_sell_text)
    TextView tvDetailSpikeSellText;
    @BindView(R.id.tv_detail_spike_publishing)
    TextView tvDetailSpikePublishing;
    @BindView(R.id.tv_detail_spike_edit)
    TextView tvDetailSpikeEdit;
    @BindView(R.id.tv_detail_spike_share)
    TextView tvDetailSpikeShare;
    @BindView(R.id.fl_detail_spike_share)
    FrameLayout flDetailSpikeShare;

    /**
     * Disabling the view stops taps from reaching onClick, so sold-out and offline states cannot
     * open a dialog.
     */
    private void setBuyButton(String text, boolean enabled, int resid) {
        tvDetailImmediatelyBuy.setBackgroundResource(resid);
        tvDetailImmediatelyBuy.setEnabled(enabled);
        tvDetailImmediatelyBuy.setText(text);
    }

    /**
     * Image resource 0 clears the title icon, and the view is disabled along with hiding the
     * common share button.
     */
    private void setShareVisible(boolean visible) {
        if (visible) {
            ivTitleRightImage.setImageResource(R.mipmap.icon_share);
            ivTitleRightImage.setEnabled(true);
            ivCommonShare.setVisibility(View.VISIBLE);
        } else {
            ivTitleRightImage.setImageResource(0);
            ivTitleRightImage.setEnabled(false);
            ivCommonShare.setVisibility(View.GONE);
        }
    }

    private void setUpperShelfVisible(boolean visible) {
        if (visible) {
            tvDetailUpperShelf.setVisibility(View.VISIBLE);
        } else {
            tvDetailUpperShelf.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.ll_detail_vip_spike)
    LinearLayout llDetailVipSpike;

    /**
     * The spike VIP block and the spike share frame take the same place; exactly one of them is
     * visible.
     */
    private void setSpikeVipVisible(boolean visible) {
        if (visible) {
            llDetailVipSpike.setVisibility(View.VISIBLE);
            flDetailSpikeShare.setVisibility(View.GONE);
        } else {
            llDetailVipSpike.setVisibility(View.GONE);
            flDetailSpikeShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The VIP block replaces the immediate buy button, and showing it may also show the first-use
     * guide.
     */
    private void setVipVisible(boolean visible) {
        if (visible) {
            showFirstGuide();
            llDetailVip.setVisibility(View.VISIBLE);
            tvDetailImmediatelyBuy.setVisibility(View.GONE);
        } else {
            llDetailVip.setVisibility(View.GONE);
            tvDetailImmediatelyBuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ordinary and spike bars are mutually exclusive.
     */
    private void setSpikeLayoutVisible(boolean visible) {
        if (visible) {
            rlGoodsDetailOrdinary.setVisibility(View.GONE);
            rlGoodsDetailSpike.setVisibility(View.VISIBLE);
        } else {
            rlGoodsDetailOrdinary.setVisibility(View.VISIBLE);
            rlGoodsDetailSpike.setVisibility(View.GONE);
        }
    }

    /*
     * 打开客服
     */
    public void openWy7yKf() {
        // Passes the cached title and description, which stay null until a load supplies non-empty
        // values.
        CustomerServiceUtil.openServiceWithContent(this, "商品详情", title, description);
    }

    // 上架相关

  private void setUpperShelfState(boolean upperShelf) {
        this.upperShelf = upperShelf;
        String upperShelfText;
        String upperShelfTextColor;
        Drawable topDrawble;
        if (upperShelf) {
            upperShelfText = "下架";
            upperShelfTextColor = "#FF737373";
            topDrawble = getResources().getDrawable(R.mipmap.icon_upper_shelf_false);
        } else {
            upperShelfText = "上架";
            upperShelfTextColor = "#FFED4E44";
            topDrawble = getResources().getDrawable(R.mipmap.icon_upper_shelf_true);
        }
        topDrawble.setBounds(0, 0, topDrawble.getMinimumWidth(), topDrawble.getMinimumHeight());
        tvDetailUpperShelf.setCompoundDrawables(null, topDrawble, null, null);
        tvDetailUpperShelf.setText(upperShelfText);
        tvDetailUpperShelf.setTextColor(Color.parseColor(upperShelfTextColor));
    }

    /**
     * True when the item is in the user's shop; set from the response and after each successful
     * shelve or take-off.
     */
    private boolean upperShelf;

    /**
     * 点击上架
     */
    private void onUpperShelfClick() {
        // One button toggles: it takes the item off the shelf when it is shelved, and otherwise
        // starts the shelving check.
        if (upperShelf) {
            takeOffShelf();
        } else {
            requestUpperShelf();
        }
    }

    /**
     * Set by putOnShelf when shelving happens outside the guide-share flow; refreshContent then
     * shows the type 3 guide, and takeOffShelf clears it.
     */
    private boolean isNeedUpperShelf = false;

    /**
     * 请求上架
     */
    private void requestUpperShelf() {
        // Only a body code of 1001 is acted on. Data true means a share is required, so the guide
        // dialog opens and shelving waits for event 1018; data false shelves at once. Errors are
        // ignored.
        HttpClient.getInstance().request(ApiUrls.CHECK_UPPER_SHELF, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001) {
                    if (response.body().getData()) {
                        shareState = SHARE_STATE_BEFORE_UPPER_SHELF;
                        showGuideShareDialog("还差一步", "分享商品到朋友圈，即可成功上架商品！"
                                , "分享成功会增加店铺权重哦~", "去分享到朋友圈");
                    } else {
                        shareState = SHARE_STATE_NORMAL;
                        putOnShelf();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
            }
        });
    }

    /**
     * Opens the editor for this item; any exception is only logged.
     */
    private void goReleaseGoods(String itemId) {
        try {
            ReleaseGoodsActivity.goReleaseGoods(itemId);
        } catch (Exception e) {
            LogUtil.e("GoodsDetailActivity" + e.getMessage());
        }
    }

    /*
     * 上架
     */
    private void putOnShelf() {
        // On success with data true: in the guide-share flow it shows a toast, otherwise it flags
        // isNeedUpperShelf. The shelf button is updated at once and the detail is reloaded.
        try {
            String url = ApiUrls.UPPER_SHELF + "?itemId=" + itemId;
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<Boolean>>() {
                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (response.body().getCode() == 1001) {
                        boolean success = response.body().getData();
                        if (success) {
                            if (shareState == SHARE_STATE_BEFORE_UPPER_SHELF) {
                                ToastUtils.show("已上架");
                            } else {
                                isNeedUpperShelf = true;
                            }
                            setUpperShelfState(true);
                            loadGoodsDetail();
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.e("GoodsDetailActivity" + e.getMessage());
        }
    }

    /*
     * 下架
     */
    private void takeOffShelf() {
        // Needs body code 1001 and data true; it then shows a toast, clears isNeedUpperShelf,
        // resets the shelf button and reloads. Failures show no message.
        try {
            String url = ApiUrls.LOWER_SHELF + "?itemId=" + itemId;
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<Boolean>>() {
                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (response.body().getCode() == 1001 && response.body().getData()) {
                        ToastUtils.show(getString(R.string.lower_shelf_text));
                        isNeedUpperShelf = false;
                        setUpperShelfState(false);
                        loadGoodsDetail();
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            LogUtil.e("GoodsDetailActivity" + e.getMessage());
        }
    }

    /**
     * 请求分享提示
     */
    private void requestSharePrompt() {
        // The item id is appended directly to the endpoint; only body code 1001 with data true
        // switches the state and opens the guide dialog.
        HttpClient.getInstance().request(ApiUrls.SHARE_PROMPT + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001 && response.body().getData()) {
                    shareState = SHARE_STATE_BEFORE_REQUEST_PROMPT;
                    showGuideShareDialog("温馨提示", "宝贝最近没有成交，去分享试试",
                            "分享成功会增加店铺权重哦~", "去分享");
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
            }
        });
    }

    /**
     * 展示引导分享弹框
     *
     * @param title  标题
     * @param desc   描述
     * @param hint   提示
     * @param button 按钮
     */
    @SuppressLint("NewApi")
    private void showGuideShareDialog(String title, String desc, String hint, String button) {
        // Captures the current detail and its share fields when the dialog opens, so a later
        // reload does not change what gets shared; the listener reads shareState at tap time.
        GoodsDetailModel detail = goodsDetail;
        if (detail == null || isDestroyed()) {
            return;
        }
        String shareTitle = detail.getTitle();
        String shareDesc = detail.getDescription();
        String shareImage = detail.getShareImage();
        String shareUrl = detail.getH5Link();
        GuideShareDialog dialog = GuideShareDialog.newInstance(title, desc, hint, button);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialog, "GuideShareDialog");
        ft.commitAllowingStateLoss();
        dialog.setShareListener(new GuideShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick() {
                if (shareState == SHARE_STATE_BEFORE_REQUEST_PROMPT) {
                    showShareDialog();
                } else {
                    // Direct sharing needs a non-empty link; without one the tap does nothing.
                    if (!TextUtils.isEmpty(shareUrl)) {
                        WxShareUtil.getInstance(GoodsDetailActivity.this).shareImageAsync(shareUrl, shareTitle, shareDesc, shareImage, 1);
                    }
                }
            }
        });
    }

    /**
     * 分享提示弹窗
     */
    @SuppressLint("NewApi")
    private void showGuideShopShareDialog(int type, String resultStr) {
        // Same capture and branching as showGuideShareDialog; resultStr is the guide text that
        // refreshContent found for the given type.
        GoodsDetailModel detail = goodsDetail;
        if (detail == null || isDestroyed()) {
            return;
        }
        String shareTitle = detail.getTitle();
        String shareDesc = detail.getDescription();
        String shareImage = detail.getShareImage();
        String shareUrl = detail.getH5Link();
        GuideShopShareDialog dialog = GuideShopShareDialog.newInstance(type, resultStr);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialog, "GuideShopShareDialog");
        ft.commitAllowingStateLoss();
        dialog.setShareListener(new GuideShopShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick() {
                if (shareState == SHARE_STATE_BEFORE_REQUEST_PROMPT) {
                    showShareDialog();
                } else {
                    if (!TextUtils.isEmpty(shareUrl)) {
                        WxShareUtil.getInstance(GoodsDetailActivity.this).shareImageAsync(shareUrl, shareTitle, shareDesc, shareImage, 1);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The float view may be unbound, so playback is resumed only when it exists.
        if (flFloatWind != null) {
            flFloatWind.resumePlay();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // super.onDestroy runs before the float is stopped; an exception from either step is
            // only logged.
            super.onDestroy();
            hideLiveFloat();
        } catch (Exception e) {
            LogUtil.e("GoodsDetailActivity" + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true, the activity stays open and the back press ends there.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the float's playback together with the activity.
        if (flFloatWind != null) {
            flFloatWind.pausePlay();
        }
        JZVideoPlayerStandard.m();
    }

    private void showLiveFloat() {
        // Nothing is shown without a live play URL. Otherwise the room id is turned into text for
        // the push model, closing the float hides it, and tapping it opens the live room.
        if (goodsDetail == null || TextUtils.isEmpty(goodsDetail.getLivePlayUrl())) {
            return;
        }
        DoPushModel model = new DoPushModel();
        model.setRoomId(goodsDetail.getRoomId() + "");
        model.setPlayUrl(goodsDetail.getLivePlayUrl());
        model.setRoomImg(goodsDetail.getRoomImg());
        model.setFloatWindowType(1);
        flFloatWind.setVisibility(View.VISIBLE);
        flFloatWind.showRoom(model);
        flFloatWind.setOnFloatWindInterface(new FloatLayout.OnFloatActionListener() {
            @Override
            public void onClose() {
                hideLiveFloat();
            }

            @Override
            public void onClick() {
                CommonUtil.openLiveRoom(GoodsDetailActivity.this, goodsDetail.getRoomId()+"");
            }
        });
    }

    /**
     * Stops playback before hiding so nothing keeps playing in the hidden view.
     */
    private void hideLiveFloat() {
        if (flFloatWind != null) {
            flFloatWind.stopPlay();
            flFloatWind.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults to 0; forwarded to the detail URL, the header, chat info, the shop URL and the
     * share dialog.
     */
    private int isPublicFlow;
    /**
     * Read from the launch extras in initView; its fields become query parameters of the detail
     * request.
     */
    private TraceQRQMBean traceBean;
}
