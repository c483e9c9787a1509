/*
 * Renders the header of a goods detail screen from a GoodsDetailModel: a top banner, an image and
 * video pager with dot indicators, title, prices, stock, a countdown section, property and service
 * lists, a shop card and a follow toggle. The constructor inflates the layout once and caches the
 * child views in fields. bindModel then fills them and chooses visibility, and it sets the state
 * that later events read: itemId, isFaved, activity and the dot array. Page changes come back
 * through the ViewPager listener and repaint the dots. A tap on the follow row flips isFaved and
 * the UI at once, sends the new state plus any trace fields to the like endpoint, and reverts both
 * if the request fails.
 */
package com.torbenia.wwdz.ui.goods.view;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.auction.view.CountDownView;
import com.torbenia.wwdz.ui.auction.view.GoShopView;
import com.torbenia.wwdz.ui.goods.adapter.GoodsDetailInfoAdapter;
import com.torbenia.wwdz.ui.goods.adapter.GoodsServiceAdapter;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.live.view.JianBaoServiceView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.ui.shop.adapter.BannerAdapter;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailHeadView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Shared by all instances and passed to each PatchProxy.proxy check here; when a check reports
     * the call as supported, the proxy's result replaces the method body and the method returns
     * early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private CommonBannerView bannerView;
    private Activity activity;
    private ViewPager detailBanner;
    private LinearLayout mainDotLayout;
    private TextView titleText;
    private LinearLayout favourLayout;
    private ImageView favourIcon;
    private TextView favourText;
    private TextView priceText;
    private SearchEarnPrice earnPriceView;
    private TextView orgPriceText;
    private TextView stockText;
    private TextView descriptionText;
    private LinearLayout specLayout;
    private LinearLayout serviceLayout;
    private RecyclerView servicesRecycler;
    private RecyclerView infoRecycler;
    private GoodsDetailInfoAdapter infoAdapter;
    private GoodsServiceAdapter serviceAdapter;
    /**
     * Local follow state, seeded from the model in bindModel, flipped before the request in
     * toggleFavour and flipped back in its error callback.
     */
    private boolean isFaved;
    /**
     * Set from the model in bindModel and sent as itemId in the like request; it stays empty until
     * the first bind.
     */
    private String itemId = "";
    private TextView infoLabel;
    private TextView descLabel;
    private View divider1;
    private View dottedLine1;
    private View dottedLine2;
    private RelativeLayout spikeLayout;
    private TextView spikeCountText;
    /**
     * One indicator per pager page, in page order, with index 0 selected at first. It is built in
     * bindModel only when top images exist, and that is also the only place the page listener is
     * registered, so setImageBackground runs only after it exists.
     */
    private ImageView[] dotViews;
    private GoShopView goShopView;
    /**
     * Stored by setIsPublic and handed to goShopView only when bindModel shows the shop card, so
     * it must be set before bindModel to take effect.
     */
    private int publicFlag;
    private LiveDetailHeadView liveHeadView;
    private JianBaoServiceView platformIdentView;
    /**
     * Optional; when present, each of its fields is added to the like request parameters by name.
     */
    private TraceQRQMBean traceBean;
    public CountDownView spikeCountDown;
    /**
     * Drawable for the dot of the current page; every other dot uses unselectedDotRes.
     */
    private int selectedDotRes = R.drawable.radiu_blue;
    private int unselectedDotRes = R.drawable.radiu_gray;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public GoodsDetailHeadView(Context context) {
        this(context, null);
    }

    public GoodsDetailHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and the fields are filled right after
     * construction, before any bind.
     */
    public GoodsDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setIsPublic(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    /**
     * Inflates the layout into this view and caches its children. Both adapters are created here,
     * but they are attached to their lists only in bindModel and only when there is data for them.
     * The services list is a 3-column grid and the properties list is a vertical list.
     */
    private void initView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.module_view_goods_detail_head, this);
        bannerView = inflate.findViewById(R.id.iv_banner);

        detailBanner = inflate.findViewById(R.id.vp_detail_banner);
        mainDotLayout = findViewById(R.id.ll_main_dot);
        titleText = inflate.findViewById(R.id.tv_detail_title);
        favourLayout = inflate.findViewById(R.id.ll_detail_favour);
        favourIcon = inflate.findViewById(R.id.iv_detail_favour);
        favourText = inflate.findViewById(R.id.tv_detail_favour);
        priceText = inflate.findViewById(R.id.tv_detail_price);
        earnPriceView = inflate.findViewById(R.id.sep_detail_earn_money);

        orgPriceText = inflate.findViewById(R.id.tv_detail_org_price);
        stockText = inflate.findViewById(R.id.tv_detail_stock);
        serviceLayout = inflate.findViewById(R.id.ll_service);
        servicesRecycler = inflate.findViewById(R.id.rv_detail_services);
        spikeLayout = inflate.findViewById(R.id.rl_detail_spike);
        spikeCountDown = inflate.findViewById(R.id.tv_detail_spike_last);
        specLayout = inflate.findViewById(R.id.ll_spec);
        spikeCountText = inflate.findViewById(R.id.tv_detail_spike_count_person);
        infoRecycler = inflate.findViewById(R.id.rv_detail_info);

        goShopView = inflate.findViewById(R.id.go_shop_detail_view);
        descriptionText = inflate.findViewById(R.id.tv_detail_description);
        divider1 = inflate.findViewById(R.id.v_detail1);
        infoLabel = inflate.findViewById(R.id.tv_detail_info);
        descLabel = inflate.findViewById(R.id.tv_detail_desc);
        dottedLine1 = inflate.findViewById(R.id.v_dotted_line1);
        dottedLine2 = inflate.findViewById(R.id.v_dotted_line2);
        liveHeadView = inflate.findViewById(R.id.ldhv_head);
        platformIdentView = inflate.findViewById(R.id.jbv_service);
        platformIdentView.showStateView(3);

        servicesRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        serviceAdapter = new GoodsServiceAdapter(inflate.getContext());
        infoAdapter = new GoodsDetailInfoAdapter(inflate.getContext());
        infoRecycler.setLayoutManager(new LinearLayoutManager(context));

        // The click goes through onFavourClick, so the PatchProxy check on that method also covers
        // the click path.
        favourLayout.setOnClickListener(v -> onFavourClick(v));
    }

    /**
     * Click entry for the follow row; the view argument is not used and the work is done by
     * toggleFavour.
     */
    private void onFavourClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4336, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        toggleFavour();
    }

    /**
     * Runs on every bindModel. It makes the top banner visible and passes it the screen width and
     * a 0.24 ratio through initSize before handing it the data.
     */
    private void setBannerView(BannerModel bannerModel){
        if(PatchProxy.proxy(new Object[]{bannerModel},this, changeQuickRedirect,false,4326, new Class[]{BannerModel.class}, Void.TYPE).isSupported){
            return;
        }
        bannerView.setVisibility(VISIBLE);
        bannerView.initSize(ScreenUtil.getScreenWidth(getContext()),0.24f,bannerModel);
        bannerView.setData(bannerModel);
    }

    @SuppressLint({"SetTextI18n", "HandlerLeak", "NewApi"})
    public void bindModel(GoodsDetailModel model, Activity activity) {
        if (PatchProxy.proxy(new Object[]{model, activity}, this, changeQuickRedirect, false, 4327, new Class[]{GoodsDetailModel.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model == null) {
            return;
        }
        this.activity = activity;

        itemId = String.valueOf(model.getItemId());
        setBannerView(model.getBannerModelSingle());

        //轮播图
        if (null != model.getTopImages() && model.getTopImages().size() > 0 && null != detailBanner) {
            // urlList holds the pager pages, with the video first if there is one and then the
            // images. imageList holds only the images, for the preview. Example: a video plus 3
            // images gives 4 pages and 4 dots but 3 preview images.
            List<String> urlList = new ArrayList<>();
            List<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(model.getVideo())) {
                urlList.add(model.getVideo());
            }
            for (String url : model.getTopImages()) {
                urlList.add(url);
                imageList.add(url);
            }
            // Each dot is 15 by 15 pixels with a 20 pixel right margin; the same params object is
            // shared by all dots.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.rightMargin = 20;
            dotViews = new ImageView[urlList.size()];
            // Drops the dots from any earlier bind, so the dot count matches the new page list.
            mainDotLayout.removeAllViews();

            for (int i = 0; i < urlList.size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(params);
                if (i == 0) {
                    iv.setImageResource(selectedDotRes);
                } else {
                    iv.setImageResource(unselectedDotRes);
                }
                dotViews[i] = iv;
                mainDotLayout.addView(iv);
            }

            BannerAdapter adapter = new BannerAdapter(context);
            // The click lambda captures both lists, so the tapped pager position can be mapped to
            // an image index in onBannerImageClick.
            adapter.setClickListener((i) -> onBannerImageClick(urlList, imageList, i));
            adapter.setImages(urlList);
            adapter.setCoverUrl(model.getCorner());
            detailBanner.setAdapter(adapter);
            // Starts on page 0, which matches the dot that was marked selected above.
            detailBanner.setCurrentItem(0);
            detailBanner.setOnPageChangeListener(this);
        }

        // The property list is filled only when there are properties; otherwise its label and
        // dotted line are hidden.
        if (model.getProperties() != null && model.getProperties().size() > 0 && infoAdapter != null) {
            infoRecycler.setAdapter(infoAdapter);
            infoAdapter.clear();
            infoAdapter.addAll(model.getProperties());

        } else {
            infoLabel.setVisibility(GONE);
            dottedLine1.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(model.getTitle())) {
            titleText.setText(model.getTitle());
            // A long press on the title copies it; the same applies to the description below.
            titleText.setOnLongClickListener((v) -> copyTitle(model, v));
        }
        if (!TextUtils.isEmpty(model.getPrice())) {
            priceText.setText(model.getPrice());
        }

        if (!TextUtils.isEmpty(model.getDescription())) {
            descriptionText.setText(model.getDescription());
            descriptionText.setOnLongClickListener((v) -> copyDescription(model, v));
        } else {
            descLabel.setVisibility(GONE);
            dottedLine2.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(model.getOriginPrice())) {
            // The original price gets a ¥ prefix and a strike-through paint flag.
            orgPriceText.setText("¥" + model.getOriginPrice());
            orgPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            orgPriceText.setVisibility(VISIBLE);
        } else {
            orgPriceText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(model.getStock())) {
            stockText.setText("库存剩余:" + model.getStock() + "件");
        }

        // Type 2 forces the original price and the stock visible and may show the countdown
        // section. Any other type hides all three, overriding the visibility chosen above.
        if (model.getType() == 2) {
            orgPriceText.setVisibility(VISIBLE);
            stockText.setVisibility(VISIBLE);

            // getLast is in seconds; it is scaled by 1000 and compared with the current time in
            // milliseconds. Example: if last is 90 seconds ahead, the difference is 90000 ms, so
            // an online item shows the section. A last of 0, a past time, or an offline item hides
            // it.
            if (model.getLast() == 0 || model.getLast() * 1000L - System.currentTimeMillis() <= 0L) {
                spikeLayout.setVisibility(GONE);
            } else if (!model.isOnline()) {
                spikeLayout.setVisibility(GONE);
            } else {
                if (!TextUtils.isEmpty(model.getBrowseVolume())) {
                    spikeCountText.setText("已参与人数 : " + model.getBrowseVolume() + " 人");
                }
                // Passes the end time and the current time, both in seconds, to the countdown.
                startSpikeCountDown(ValueUtils.toLong(model.getLast()), (int) (System.currentTimeMillis() / 1000L));
                spikeLayout.setVisibility(VISIBLE);
            }
        } else {
            spikeLayout.setVisibility(GONE);
            orgPriceText.setVisibility(GONE);
            stockText.setVisibility(GONE);
        }

        // The earn price shows only for senior-player accounts, on types 0 and 2, and only when
        // the model has a buy-earn amount.
        if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(String.valueOf(model.getType()))
                && (model.getType() == 0 || model.getType() == 2) && !TextUtils.isEmpty(model.getBuyEarnMoney())) {
            earnPriceView.setVisibility(VISIBLE);
            earnPriceView.setPrice(model.getBuyEarnMoney());
            earnPriceView.setBuyEarn(true);
        } else {
            earnPriceView.setVisibility(GONE);
        }
        // Seeds the local follow flag from the server value and draws it without a toast.
        isFaved = model.isFaved();
        updateFavourState(isFaved, false);
        if (model.getItemShopDetailVO() != null) {
            // Copies the model's shop detail field by field into the ShopVo type that GoShopView
            // takes.
            ShopVo shopVo = new ShopVo();
            shopVo.setAuthenticationStatus(model.getItemShopDetailVO().getAuthenticationStatus());
            shopVo.setAuthenticationType(model.getItemShopDetailVO().getAuthenticationType());
            shopVo.setFollowers(model.getItemShopDetailVO().getFollowers());
            shopVo.setGuaranteeStr(model.getItemShopDetailVO().getGuaranteeStr());
            shopVo.setLogo(model.getItemShopDetailVO().getLogo());
            shopVo.setName(model.getItemShopDetailVO().getName());
            shopVo.setShopId(model.getItemShopDetailVO().getShopId());
            shopVo.setDescription(model.getItemShopDetailVO().getDescription());
            shopVo.setShopLabelCount(model.getItemShopDetailVO().getShopLabelCount());
            shopVo.setIsAuthentication(model.getItemShopDetailVO().getIsAuthentication());
            goShopView.setPublicFlow(publicFlag);
            goShopView.setData(shopVo);
            goShopView.setVisibility(VISIBLE);
        } else {
            goShopView.setVisibility(GONE);
        }

        // 平台鉴定
        if (model.isShowPlatformIdent()) {
            // Platform identification replaces the services block; the services grid is filled
            // only when identification is off.
            platformIdentView.setVisibility(VISIBLE);
            serviceLayout.setVisibility(GONE);
            platformIdentView.setIdentData(model.getShowPlatformIdentImg(), model.getShowPlatformIdentUrl());
        } else {
            platformIdentView.setVisibility(GONE);
            if (model.getServices() != null && model.getServices().size() > 0 && serviceAdapter != null) {
                servicesRecycler.setAdapter(serviceAdapter);
                serviceAdapter.clear();
                serviceAdapter.addAll(model.getServices());
                serviceLayout.setVisibility(VISIBLE);
            } else {
                // With no services, the block and its divider are both hidden.
                serviceLayout.setVisibility(GONE);
                divider1.setVisibility(GONE);
            }
        }
    }

    /**
     * Opens an image preview of imageList at the index that matches the tapped pager page.
     */
    private void onBannerImageClick(List<String> urlList, List<String> imageList, int position) {
        if (PatchProxy.proxy(new Object[]{urlList, imageList, new Integer(position)}, this, changeQuickRedirect, false, 4335, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // a leading video shifts the image positions by one
        int index = urlList.size() > imageList.size() ? position - 1 : position;
        MediaPicker.previewImages(activity, imageList, index);
    }

    /**
     * Copies the title to the clipboard and shows a toast. Returning false reports the long click
     * as not consumed.
     */
    private boolean copyTitle(GoodsDetailModel model, View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 4334, new Class[]{GoodsDetailModel.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        InputMethodUtil.copyToClipboard(getContext(), model.getTitle());
        ToastUtils.show(getContext().getString(R.string.copy_success));
        return false;

    }

    /**
     * Same as copyTitle, but for the description.
     */
    private boolean copyDescription(GoodsDetailModel model, View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 4333, new Class[]{GoodsDetailModel.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        InputMethodUtil.copyToClipboard(getContext(), model.getDescription());
        ToastUtils.show(getContext().getString(R.string.copy_success));
        return false;
    }

    /**
     * Draws the follow icon, label and text color for the given state. The toast flag is read only
     * when un-following, so following never shows a toast.
     */
    private void updateFavourState(boolean isFaved, boolean showToast) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFaved ? (byte) 1 : (byte) 0), new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4328, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFaved) {
            favourIcon.setImageResource(R.mipmap.icon_favour);
            favourText.setText(context.getString(R.string.follow));
            favourText.setTextColor(Color.parseColor("#FFB4B4B4"));
            if (showToast) {
                ToastUtils.show(context.getString(R.string.already_cancel_follow));
            }
        } else {
            favourIcon.setImageResource(R.mipmap.icon_favour_true);
            favourText.setText(context.getString(R.string.already_follow));
            favourText.setTextColor(Color.parseColor("#FFF43737"));

        }
    }

    public void setTraceQRQMBean(TraceQRQMBean traceBean) {

        this.traceBean = traceBean;
    }

    /**
     * The UI and isFaved change before the request is sent, so a failed request has to undo both
     * in onError. Taps that ClickFilter reports as too fast are dropped before anything changes.
     */
    private void toggleFavour() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if(ClickFilter.isFastClick()){
                return;
            }
            if (isFaved) {
                updateFavourState(false, true);
            } else {
                updateFavourState(true, true);
            }
            isFaved = !isFaved;
            // The request body holds itemId, then the new like state, then each trace field.
            // Because of that order, a trace field named itemId or like would overwrite those
            // entries.
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", itemId);
            params.put("like", isFaved);
            if(null !=traceBean) {
                CommonUtil.forEachFieldName(traceBean, new MessageCallback() {


                    @Override
                    public void onMessage(String key) {
                        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 4337, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Object param = CommonUtil.getPropertyValue(key, traceBean);
                        params.put(key, param);
                    }
                });
            }
            // Success needs no work, because the UI already shows the new state.
            HttpClient.getInstance().request(ApiUrls.ITEM_LIKE, params, new ResponseCallback<ResponseData<Boolean>>() {
                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {

                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4338, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // Flips the state back and redraws without a toast, then shows the server's
                    // message if the body has one.
                    isFaved = !isFaved;
                    updateFavourState(isFaved, false);
                    if (null != response && null != response.body() && !TextUtils.isEmpty(response.body().getMessage())) {
                        ToastUtils.show(response.body().getMessage());
                    }

                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged; state that
            // changed before the throw stays as it is.
            LogUtil.e("GoodsDetailHeadView" + e.getMessage());
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4330, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setImageBackground(position);
    }

    /**
     * Starts the countdown and registers a listener that, when it ends, posts an EventMessage with
     * code 1010 on the event bus.
     */
    public void startSpikeCountDown(long last, long now) {
        if (PatchProxy.proxy(new Object[]{new Long(last), new Long(now)}, this, changeQuickRedirect, false, 4331, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        spikeCountDown.start(last, now);
        spikeCountDown.setTimerOnListener(new CountDownView.TimerListener() {
            @Override
            public void onEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4339, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                EventBusUtils.postEvent(new EventMessage(1010));
            }
        });
    }

    /**
     * Marks the dot at selectItems as selected and every other dot as unselected. Example: with 4
     * dots and selectItems 2, only dotViews[2] uses selectedDotRes. It then calls the static
     * JZVideoPlayerStandard.m on every page change.
     */
    private void setImageBackground(int selectItems) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectItems)}, this, changeQuickRedirect, false, 4332, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < dotViews.length; i++) {
            if (i == selectItems) {
                dotViews[i].setImageResource(selectedDotRes);
            } else {
                dotViews[i].setImageResource(unselectedDotRes);
            }
        }

        JZVideoPlayerStandard.m();
    }

}
