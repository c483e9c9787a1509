/*
 * Drives the screen where a seller sets a spike-sale price, stock, purchase limit, commission, an
 * optional activity session and linked videos for a goods item, then posts it to a release
 * endpoint. initView reads a ShopGoodsDateModel from the intent, pre-fills the widgets and starts
 * three requests: the service list, the commission description and the video-link switch, which
 * then loads link counts. Price edits go through text watchers into commissionMoney and the
 * appraisal check in GoodsPriceCalculator. Child screens for commission, activity commission and
 * video selection report back through onActivityResult. publishGoods runs its checks in a fixed
 * order and may show a dialog before submitGoods builds the request map; on success events are
 * posted and the screen finishes. Most methods first ask PatchProxy whether the redirect in
 * changeQuickRedirect takes the call, and return early if it does.
 */
package com.torbenia.wwdz.ui.shop.activity;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.auction.model.CommissionDescBean;
import com.torbenia.wwdz.ui.auction.model.VideoCorrelateStateModel;
import com.torbenia.wwdz.ui.auction.view.ReleaseGoodSelectActivityView;
import com.torbenia.wwdz.ui.community.activity.VideoCorrelateListActivity;
import com.torbenia.wwdz.ui.goods.presenter.GoodsPriceCalculator;
import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;
import com.torbenia.wwdz.ui.goods.view.AppraisalView;
import com.torbenia.wwdz.ui.shop.adapter.ShopServiceAdapter;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;
import com.torbenia.wwdz.ui.shop.model.ShopCorrelateNumModel;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsDateModel;
import com.torbenia.wwdz.ui.shop.view.GoodsClassifyDialog;
import com.torbenia.wwdz.uikit.utils.DateFormatUtil;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DecimalInputWatcher;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.CorrelateTipPopup;
import com.torbenia.wwdz.view.GoodsNumberView;
import com.torbenia.wwdz.view.wheelview.DateChooseWheelViewDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe: 秒发设置页面
 */
@Route(path = "/app/shop/spike_setting")
public class SpikeSettingActivity extends BaseActivity
        implements GoodsClassifyDialog.ClassifyTextListener, DateChooseWheelViewDialogFragment.DateTimeListener {

    /**
     * Redirect consulted by the PatchProxy.proxy guard at the head of most methods; when proxy
     * reports isSupported, the method returns at once, or returns the proxied result, without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values for activityFigure passed under ACTIVITY_FIG_KEY; finishWithResult posts event 1001
     * for either one, and initView falls back to ACTIVITY_RELEASE_FIG when the extra is absent.
     */
    public static final int ACTIVITY_RELEASE_FIG = 10000;
    public static final int ACTIVITY_REINSTALL_FIG = 10001;
    /**
     * Intent extra key written by goSpikeSetting(data, activityFigure) and read in initView.
     */
    public static final String ACTIVITY_FIG_KEY = "activity_fig_key";

    /**
     * The views below are bound by ButterKnife from the layout that getLayoutId names.
     */
    @BindView(R.id.appraisalView)
    AppraisalView appraisalView;
    @BindView(R.id.cb_limits)
    CheckBox cbLimits;
    @BindView(R.id.edt_active_price)
    EditText edtActivePrice;
    @BindView(R.id.et_goods_org_price)
    EditText etGoodsOrgPrice;
    @BindView(R.id.et_goods_spike_price)
    EditText etGoodsSpikePrice;
    @BindView(R.id.gnv_goods_limits)
    GoodsNumberView gnvGoodsLimits;
    @BindView(R.id.gnv_goods_stock)
    GoodsNumberView gnvGoodsStock;
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.ll_lime)
    LinearLayout llLime;
    @BindView(R.id.rbt_limited_time_spike)
    RadioButton rbtLimitedTimeSpike;
    @BindView(R.id.rbt_permanent)
    RadioButton rbtPermanent;
    @BindView(R.id.rl_active_comminssion_set)
    RelativeLayout rlActiveComminssionSet;
    @BindView(R.id.rl_limits)
    RelativeLayout rlLimits;
    @BindView(R.id.rp_type)
    RadioGroup rpType;
    @BindView(R.id.rv_services)
    RecyclerView rvServices;
    /**
     * First-run guide overlay, made visible by showGuideIfFirst and hidden by the tap that click
     * handles.
     */
    @BindView(R.id.spike_guide_layout)
    View spikeGuideLayout;
    @BindView(R.id.tv_active_commission_price)
    TextView tvActiveCommissionPrice;
    @BindView(R.id.tv_active_commission_price_title)
    TextView tvActiveCommissionPriceTitle;
    @BindView(R.id.tv_active_name)
    TextView tvActiveName;
    @BindView(R.id.tv_active_name_tip)
    TextView tvActiveNameTip;
    @BindView(R.id.tv_active_price)
    TextView tvActivePrice;
    @BindView(R.id.tv_active_price_tip)
    TextView tvActivePriceTip;
    @BindView(R.id.tv_active_time)
    TextView tvActiveTime;
    @BindView(R.id.tv_active_time_tip)
    TextView tvActiveTimeTip;
    /**
     * Shows the main commission amount; publishGoods reads this label's text to decide whether a
     * commission has been set, so setCommission with isTip true leaves it as laid out.
     */
    @BindView(R.id.tv_commission_price)
    TextView tvCommissionPrice;
    @BindView(R.id.tv_correlate_num)
    TextView tvCorrelateNum;
    /**
     * Release button; submitGoods disables it on the isRealTime path and the release error
     * callback enables it again.
     */
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_service_charge_desc)
    TextView tvServiceChargeDesc;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    /**
     * Video-link row, made visible only when the switch request returns true; it also holds the
     * anchor view for the first-time tip popup.
     */
    @BindView(R.id.view_correlate_video)
    View viewCorrelateVideo;
    @BindView(R.id.select_activity_view)
    ReleaseGoodSelectActivityView selectActivityView;
    private ShopServiceAdapter serviceAdapter;
    /**
     * Filled from the goods model in initView and sent as detailImages without changes.
     */
    private List<String> detailImages = new ArrayList<>();
    /**
     * Goods passed in through the intent; openCommissionSetting writes the sale price and rate
     * into it before handing it to CommissionActivity.
     */
    private ShopGoodsDateModel goodsModel;
    private String video;
    private String dateTime;
    private String itemId;
    /**
     * Set from the model's cid only when it parses above zero, or later from getClassifyText;
     * while null, submitGoods sends no cid.
     */
    private Integer categoryId;
    /**
     * True when the model's page type is 11; it selects the activity release URL, drops
     * useJudgeService from the request and makes the activity commission mandatory in
     * publishGoods.
     */
    private boolean isSpecialPage;
    private boolean skipApplySession;
    /**
     * Appraisal service state; set by AppraisalView's toggle and by GoodsPriceCalculator results,
     * and sent only with the spike release URL.
     */
    private boolean useJudgeService = false;

    /**
     * Raw spike price text as last seen by SpikePriceWatcher or initView; the appraisal check runs
     * only while it is non-empty.
     */
    private String spikePrice = "";
    /**
     * Timestamp from the date picker, sent as last; stays 0 until a date is picked.
     */
    private long lastTime = 0;
    /**
     * Sent as stock; starts at 1 and changes only through the stock number view's callback.
     */
    private int stockCount = 1;
    /**
     * Chooses which server text publishGoods shows in the rate-limit dialog.
     */
    private int correlateCount = 0;//关联作品数量
    /**
     * Sent only when non-empty; setLimitsVisible sets it to "1" or "" and setLimitCount to the
     * chosen count.
     */
    private String buyLimit;
    private GoodsPriceCalculator commissionPresenter;
    private double commissionMoney = 0;
    /**
     * Fraction of the spike price paid as commission; -1 means no rate yet, which makes
     * updateCommissionPrice return without changes.
     */
    private double commissionRate = -1;
    private double activityCommissionMoney = 0;
    /**
     * Same -1 convention for the activity session's rate, checked by updateActiveCommissionPrice
     * and publishGoods.
     */
    private double activityCommissionRate = -1;
    private int relevance;            //已关联的作品数量
    /**
     * Link count returned by CORRELATE_NUM as userRelevance; click subtracts it from maxVideoNum
     * to size what can still be linked.
     */
    private int userRelevance;
    private String maxVideoNum;       //用户最多关联的作品数

    public static final int REQUEST_CODE_SELECT_VIDEO = 679; //视频选择回执code
    private ArrayList<String> selectedVideoIds; //选中的关联视频id
    private ArrayList<String> videoIdList; //已关联视频id（接口返回）
    private List<String> serviceMetas = new ArrayList<>();
    private CorrelateTipPopup correlateTip;
    //视频关联状态：1：已关联
    private ArrayList<VideoCorrelateStateModel> videoStates;
    private int activityFigure;
    /**
     * Rate limit and dialog texts from COMMISSION_DESC; while it is null, publishGoods skips the
     * rate-limit check and submits directly.
     */
    private CommissionDescBean commissionDesc;

    /**
     * Opens this screen through ARouter without extras.
     */
    public static void goSpikeSetting(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ARouter.getInstance().build("/app/shop/spike_setting")
                .navigation();
    }

    /**
     * Opens this screen with the goods model under shop_goods_object_key and the caller's figure
     * under ACTIVITY_FIG_KEY; initView reads both back.
     */
    public static void goSpikeSetting(ShopGoodsDateModel data, int activityFigure){
        if(PatchProxy.proxy(new Object[]{data, new Integer(activityFigure)}, null, changeQuickRedirect, true, 12097, new Class[]{ShopGoodsDateModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ARouter.getInstance().build("/app/shop/spike_setting")
                .withSerializable("shop_goods_object_key", data)
                .withInt(ACTIVITY_FIG_KEY, activityFigure)
                .navigation();
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.release_setting));
    }

    /**
     * Order matters here: bindListeners creates serviceAdapter before preselected services are
     * applied to it, and initAppraisalView creates commissionPresenter before setCommission may
     * call checkAppraisal, which is skipped while it is null.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lists are created before any request starts, so the callbacks and click can add to
        // them.
        selectedVideoIds = new ArrayList<>();
        videoIdList = new ArrayList<>();
        videoStates = new ArrayList<>();
        // Runs before the intent is read, since it depends only on a stored preference.
        showGuideIfFirst();
        this.goodsModel = (ShopGoodsDateModel)getIntent().getSerializableExtra("shop_goods_object_key");
        this.itemId = this.goodsModel.getItemId();
        this.activityFigure = getIntent().getIntExtra(ACTIVITY_FIG_KEY, ACTIVITY_RELEASE_FIG);
        bindListeners();
        initAppraisalView();
        if (this.goodsModel != null) {
            if (this.detailImages != null) {
                this.detailImages.clear();
                this.detailImages.addAll(this.goodsModel.getDetailImages());
            }
            if (this.serviceMetas != null && this.goodsModel.getServiceMetas() != null) {
                this.serviceAdapter.setPreselectedIds(this.goodsModel.getServiceMetas());
            }
            this.video = this.goodsModel.getVideo();
            String cidName = "";
            if (this.goodsModel.getCidsName() != null && this.goodsModel.getCidsName().size() > 0) {
                if (this.goodsModel.getCidsName().size() >= 2) {
                    cidName = this.goodsModel.getCidsName().get(0) + "/" + this.goodsModel.getCidsName().get(1);
                } else {
                    cidName = this.goodsModel.getCidsName().get(0);
                }
            }
            // ValueUtils.toInt must give a value above zero; otherwise categoryId stays null and
            // no cid is sent.
            if (!TextUtils.isEmpty(this.goodsModel.getCid()) && ValueUtils.toInt(this.goodsModel.getCid()) > 0) {
                this.categoryId = ValueUtils.toInt(this.goodsModel.getCid());
            }
            // Prices are pre-filled only when they parse above zero, so a stored 0 leaves the
            // field empty.
            if (!TextUtils.isEmpty(this.goodsModel.getRecommendSalePrice()) && Double.parseDouble(this.goodsModel.getRecommendSalePrice()) > 0) {
                this.etGoodsOrgPrice.setText(this.goodsModel.getRecommendSalePrice());
            }
            if (!TextUtils.isEmpty(this.goodsModel.getSalePrice()) && Double.parseDouble(goodsModel.getSalePrice()) > 0) {
                // Setting the text fires SpikePriceWatcher, added in bindListeners, which also
                // records spikePrice; the commission is not recomputed then because commissionRate
                // is still -1.
                this.etGoodsSpikePrice.setText(this.goodsModel.getSalePrice());
                spikePrice = this.goodsModel.getSalePrice();
            }
            if (!TextUtils.isEmpty(this.goodsModel.getBuyLimit())) {
                this.cbLimits.setChecked(true);
                this.gnvGoodsLimits.setGoodsNumber(ValueUtils.toInt(this.goodsModel.getBuyLimit()));
            } else {
                this.cbLimits.setChecked(false);
            }
            // setLimitsVisible resets buyLimit to "1" when the row is shown and to "" when it is
            // hidden, after the limit view got the model's number.
            setLimitsVisible(!TextUtils.isEmpty(this.goodsModel.getBuyLimit()));
            // A stock of 0 leaves the number view at its own starting value.
            if (this.goodsModel.getStock() != 0) {
                this.gnvGoodsStock.setGoodsNumber(this.goodsModel.getStock());
            }
            // Both commission strings must be present; they are then parsed and shown. Otherwise
            // the defaults 0 and -1 are kept with isTip true, so the label stays untouched.
            if (!TextUtils.isEmpty(this.goodsModel.getCommissionMoney()) && !TextUtils.isEmpty(this.goodsModel.getCommissionRate())) {
                setCommission(
                        Double.parseDouble(this.goodsModel.getCommissionMoney()),
                        Double.parseDouble(this.goodsModel.getCommissionRate()),
                        false);
            } else {
                setCommission(this.commissionMoney, this.commissionRate, true);
            }
            this.isSpecialPage = this.goodsModel.getPageType() == 11;
            if (this.goodsModel.lastAppliedSession != null) {
                this.llActive.setVisibility(View.VISIBLE);
                ApplyActivity lastAppliedSession = this.goodsModel.lastAppliedSession;
                // The session's controls are enabled only when the session allows editing and the
                // page is special; in every other case they are shown disabled.
                boolean active = lastAppliedSession.isEdit() && this.isSpecialPage;
                setActiveEnabled(active);
                bindActiveSession(lastAppliedSession);
            } else {
                this.llActive.setVisibility(View.GONE);
            }
        }
        LogUtil.log("SpikeSettingAct--->" + this.goodsModel);
        // Three requests start here; checkVideoCorrelate chains loadCorrelateData when the link
        // row applies.
        loadServices();
        loadCommissionDesc();
        checkVideoCorrelate(itemId);
        // Pushed onto ActivityStack here and removed again in finish.
        ActivityStack.getInstance().push(this);
    }

    /**
     * Creates commissionPresenter and wires both sources that set useJudgeService: the user's
     * toggle in AppraisalView and the result of the appraisal check.
     */
    private void initAppraisalView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.commissionPresenter = new GoodsPriceCalculator();
        this.appraisalView.setOnServiceStateListener(new AppraisalView.ServiceStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStateChanged(boolean bChecked) {
                if (PatchProxy.proxy(new Object[]{new Byte(bChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12138, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                useJudgeService = bChecked;
            }
        });
        this.commissionPresenter.setListener(new GoodsPriceCalculator.PriceCalcListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(AppraisalCheckModel data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12139, new Class[]{AppraisalCheckModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The view gets the data even when it is null, and is then made visible either
                // way.
                appraisalView.setData(data);
                if (data == null) {
                    useJudgeService = false;
                } else {
                    // Switch type 1 turns the service on; any other value, or null data, turns it
                    // off.
                    useJudgeService = data.getSwitchType() == 1;
                }
                ViewUtils.setVisible(appraisalView, true);
            }

            @Override
            public void onFailure(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 12140, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed check hides the appraisal view and turns the service off.
                ViewUtils.setVisible(appraisalView, false);
                useJudgeService = false;
            }
        });
    }

    /**
     * Fetches the rate limit and dialog wording for the goods' category; a null response or body
     * leaves commissionDesc as it was.
     */
    private void loadCommissionDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cid", goodsModel.getCid());
        HttpClient.getInstance().get(ApiUrls.COMMISSION_DESC, paramsMap, new ResponseCallback<ResponseData<CommissionDescBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<CommissionDescBean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12141, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response == null || response.body() == null) {
                    return;
                }
                commissionDesc = response.body().getData();
            }
        });
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.etGoodsOrgPrice.addTextChangedListener(new DecimalInputWatcher(this.etGoodsOrgPrice, 7, 2, null));
        this.etGoodsSpikePrice.addTextChangedListener(new DecimalInputWatcher(this.etGoodsSpikePrice, 7, 2, null));
        // Each field gets a DecimalInputWatcher for input formatting. The spike field also gets
        // SpikePriceWatcher, which keeps spikePrice and the commission amount current.
        this.etGoodsSpikePrice.addTextChangedListener(new SpikePriceWatcher());
        // Active price edits recompute the displayed activity commission through
        // ActivePriceWatcher.
        this.edtActivePrice.addTextChangedListener(new ActivePriceWatcher());
        this.gnvGoodsStock.setEditable(true);
        // The number views report count changes through these callbacks, which store the count and
        // echo it back into the view.
        this.gnvGoodsStock.setOnClickNumberInterface((textView, count) -> setStockCount(textView, count));
        this.gnvGoodsLimits.setEditable(true);
        this.gnvGoodsLimits.setOnClickNumberInterface((textView, count) -> setLimitCount(textView, count));
        // Created here so initView can apply the model's preselected services right after
        // bindListeners returns.
        this.serviceAdapter = new ShopServiceAdapter(this);
        this.rvServices.setAdapter(this.serviceAdapter);
        this.cbLimits.setOnCheckedChangeListener((button, check) -> onLimitsChecked(button, check));
    }

    private void setStockCount(TextView textView, int count) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(count)}, this, changeQuickRedirect, false, 12137, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as an int and sent as stock by submitGoods.
        stockCount = count;
        textView.setText(String.valueOf(count));
    }

    /**
     * The count is stored as a string because submitGoods sends buyLimit only when it is
     * non-empty.
     */
    private void setLimitCount(TextView textView, int count) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(count)}, this, changeQuickRedirect, false, 12136, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        buyLimit = String.valueOf(count);
        textView.setText(String.valueOf(count));
    }

    /**
     * Each toggle resets buyLimit through setLimitsVisible, replacing any count chosen earlier
     * with "1" or "".
     */
    private void onLimitsChecked(CompoundButton button, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12135, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setLimitsVisible(isChecked);
    }

    /**
     * Routes taps from the bound views; only the release button leads to a network call, through
     * publishGoods.
     */
    @OnClick({R.id.ll_correlate_video, R.id.ll_time, R.id.rl_commission_set, R.id.spike_guide_layout, R.id.tv_commission_price, R.id.tv_release})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12106, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_correlate_video:
                // maxVideoNum is a string and is parsed here each time; before loadCorrelateData
                // returns, the counts are still 0 and maxVideoNum is null.
                int relevanceLeaveNum = ValueUtils.toInt(maxVideoNum) - userRelevance;
                int canRelevanceNum = relevanceLeaveNum;
                // For an existing item its own links are added back: with maxVideoNum "10",
                // userRelevance 7 and relevance 2, the limit is 3 for a new item and 5 for an
                // existing one.
                if (!TextUtils.isEmpty(itemId) && ValueUtils.toLong(itemId) > 0) {
                    canRelevanceNum = ValueUtils.toInt(maxVideoNum) - userRelevance + relevance;
                }
                VideoCorrelateListActivity.startVideoCorrelateListActivity(this, ValueUtils.toInt(maxVideoNum), canRelevanceNum, selectedVideoIds, videoStates, REQUEST_CODE_SELECT_VIDEO);
                if (correlateTip != null) {
                    correlateTip.dismiss();
                }
                // Clearing this flag keeps showCorrelateTip from showing the tip again on later
                // opens.
                PreferenceUtil.getInstance().putBoolean("isFirstSpikeOpusOpen", false);
                break;
            case R.id.ll_time:
                showDatePicker();
                break;
            case R.id.rl_commission_set:
                openActiveCommissionSetting();
                break;
            case R.id.spike_guide_layout:
                spikeGuideLayout.setVisibility(View.GONE);
                // Storing true keeps showGuideIfFirst from showing the guide on later opens.
                PreferenceUtil.getInstance().putBoolean("isFirstOpenSpike", true);
                break;
            case R.id.tv_commission_price:
                openCommissionSetting();
                break;
            case R.id.tv_release:
                publishGoods();
                break;
        }
    }

    /**
     * Needs a spike price; the current price and rate are written into goodsModel and sent to
     * CommissionActivity with request 666. A rate never set goes as "-1.0".
     */
    private void openCommissionSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(getSpikePriceText())) {
            ToastUtils.show(getString(R.string.input_goods_spike_price_commission_hint));
            return;
        }
        goodsModel.setSalePrice(getSpikePriceText());
        goodsModel.setCommissionRate(String.valueOf(commissionRate));
        CommissionActivity.goCommission(this, goodsModel, 666);
    }

    /**
     * Needs an activity price; the typed price and current activity rate are written into the last
     * applied session, which is passed to CommissionActiveActivity for request 667.
     */
    private void openActiveCommissionSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(EditTextUtil.getText(edtActivePrice))) {
            ToastUtils.show("开启活动分佣前，请先设置活动价~");
            return;
        }
        ApplyActivity applyActivity = goodsModel.getLastAppliedSession();
        applyActivity.setActivityPrice(EditTextUtil.getText(edtActivePrice));
        applyActivity.setActivityCommissionRate(String.valueOf(activityCommissionRate));
        Bundle bundle = new Bundle();
        bundle.putSerializable("upload_goods_apply_activity", applyActivity);
        Intent intent = new Intent(this, CommissionActiveActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 667);
    }

    /**
     * Handles results only for RESULT_OK. Requests 666 and 667 both read scale_price_key as the
     * money and scale_key as the rate, with 0 as default.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12109, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 666:
                // isTip false makes setCommission update the label and rerun the appraisal check.
                setCommission(
                        data.getDoubleExtra("scale_price_key", 0),
                        data.getDoubleExtra("scale_key", 0),
                        false);
                break;
            case 667:
                activityCommissionMoney = data.getDoubleExtra("scale_price_key", 0);
                activityCommissionRate = data.getDoubleExtra("scale_key", 0);
                // The rate stored above decides whether ActivePriceWatcher recomputes the amount
                // on later price edits.
                setActiveCommissionPrice(activityCommissionMoney, false);
                break;
            case REQUEST_CODE_SELECT_VIDEO:
                // These locals shadow the fields of the same name; the fields are cleared and
                // refilled from them below.
                ArrayList<String> videoIdList = data.getStringArrayListExtra("select_list");
                ArrayList<VideoCorrelateStateModel> videoStates = data.getParcelableArrayListExtra("select_video_state_list");
                selectedVideoIds.clear();
                selectedVideoIds.addAll(videoIdList);
                this.videoStates.clear();
                this.videoStates.addAll(videoStates);
                // The count is the new selections plus the states of type 1: two selected ids and
                // three states, one of type 1, give 3.
                int correlateNum = selectedVideoIds.size();
                for (int i = 0; i < videoStates.size() ; i++) {
                    if (videoStates.get(i).getType() == 1) {
                        correlateNum += 1;
                    }
                }
                setCorrelateNum(correlateNum);
                break;
        }
    }

    /**
     * 检查视频关联权限
     */
    private void checkVideoCorrelate(String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 12110, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Asks VIDEO_CORRELATE_SWITCH whether the link row applies; only code 1001 with a non-null
        // Boolean changes the row, any other reply leaves its visibility as laid out.
        HttpClient.getInstance().get(ApiUrls.VIDEO_CORRELATE_SWITCH, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12145, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12144, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response.body().getCode() == 1001 && response.body().getData() != null) {
                    boolean isDisplay = response.body().getData().booleanValue();
                    viewCorrelateVideo.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
                    if (isDisplay) {
                        // Counts and earlier links load only when the row is shown.
                        loadCorrelateData(itemId);
                        // The first-time tip is shown 200 ms later, anchored to a child of this
                        // row.
                        viewCorrelateVideo.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12146, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                showCorrelateTip();
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    /**
     * Only the second-level id is kept; parseIntSafe's result becomes categoryId, which feeds the
     * appraisal check and the cid parameter.
     */
    @Override
    public void getClassifyText(String classifyText, String categoryIds1, String categoryIds2) {
        this.categoryId = ValueUtils.parseIntSafe(categoryIds2);
    }

    /**
     * Stores money and rate in the fields, then optionally updates the label and reruns the
     * appraisal check. isTip true leaves the label as it was, which publishGoods treats as not
     * set.
     */
    @SuppressLint("SetTextI18n")
    private void setCommission(double commissionMoney, double commissionRate, boolean isTip) {
        if (PatchProxy.proxy(new Object[]{new Double(commissionMoney), new Double(commissionRate), new Byte(isTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12112, new Class[]{Double.TYPE, Double.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.commissionMoney = commissionMoney;
        this.commissionRate = commissionRate;
        if (!isTip) {
            this.tvCommissionPrice.setText("¥" + StringNumberUtil.formatDecimal(String.valueOf(commissionMoney)));
        }
        if (this.commissionPresenter != null && !TextUtils.isEmpty(spikePrice)) {
            // The rate goes as a whole percent and the price times 100: rate 0.5 gives "50", and a
            // spikePrice of "30" gives "3000".
            commissionPresenter.checkAppraisal(2, this.categoryId, new Double(commissionRate * 100).intValue() + "", ValueUtils.toInt(spikePrice) * 100 + "");
        }
    }

    /**
     * Writes the amount with a "¥" prefix only when isTip is false; nothing is stored here.
     */
    private void setActiveCommissionPrice(double price, boolean isTip) {
        if (PatchProxy.proxy(new Object[]{new Double(price), new Byte(isTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12113, new Class[]{Double.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isTip) {
            this.tvActiveCommissionPrice.setText("¥" + StringNumberUtil.formatDecimal(String.valueOf(price)));
        }
    }

    /**
     * Shows or hides the limit row and its divider together. Showing resets buyLimit to "1",
     * hiding clears it so submitGoods leaves buyLimit out.
     */
    private void setLimitsVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12114, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!visible) {
            this.rlLimits.setVisibility(View.GONE);
            this.vLine2.setVisibility(View.GONE);
            this.buyLimit = "";
        } else {
            this.rlLimits.setVisibility(View.VISIBLE);
            this.vLine2.setVisibility(View.VISIBLE);
            this.buyLimit = "1";
        }
    }

    /**
     * Enables or disables all activity-session controls together, labels included.
     */
    private void setActiveEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12115, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.tvActivePrice.setEnabled(enabled);
        this.edtActivePrice.setEnabled(enabled);
        this.tvActivePriceTip.setEnabled(enabled);
        this.tvActiveCommissionPriceTitle.setEnabled(enabled);
        this.rlActiveComminssionSet.setEnabled(enabled);
        this.tvActiveCommissionPrice.setEnabled(enabled);
        this.tvActiveTimeTip.setEnabled(enabled);
        this.tvActiveTime.setEnabled(enabled);
    }

    /**
     * Fills the activity section from the session: name, price, commission money and rate, and the
     * time text.
     */
    private void bindActiveSession(ApplyActivity applyActivity) {
        if (PatchProxy.proxy(new Object[]{applyActivity}, this, changeQuickRedirect, false, 12116, new Class[]{ApplyActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty name shows the plain title and hides the tip; otherwise the name is appended to
        // the title and the tip is shown.
        if (TextUtils.isEmpty(applyActivity.getActivityName())) {
            tvActiveName.setText("活动设置");
            tvActiveNameTip.setVisibility(View.GONE);
        } else {
            String activityName = applyActivity.getActivityName();
            tvActiveName.setText("活动设置(" + activityName);
            tvActiveNameTip.setVisibility(View.VISIBLE);
        }
        // The activity price is filled only when it parses above zero; setting it fires
        // ActivePriceWatcher.
        if (!TextUtils.isEmpty(applyActivity.getActivityPrice()) && Double.parseDouble(applyActivity.getActivityPrice()) > 0) {
            edtActivePrice.setText(applyActivity.getActivityPrice());
        }
        // An empty money string stores -1 and leaves the label untouched; a present one is parsed
        // and shown.
        if (!TextUtils.isEmpty(applyActivity.getActivityCommissionMoney())) {
            activityCommissionMoney = Double.valueOf(applyActivity.getActivityCommissionMoney());
            setActiveCommissionPrice(activityCommissionMoney, false);
        } else {
            activityCommissionMoney = -1;
        }
        // An empty rate string stores -1, which publishGoods then treats as not set on the special
        // page.
        if (!TextUtils.isEmpty(applyActivity.getActivityCommissionRate())) {
            activityCommissionRate = Double.valueOf(applyActivity.getActivityCommissionRate());
        } else {
            activityCommissionRate = -1;
        }
        // Session type 0 shows a start–end range, and only when both times are positive; any other
        // type shows a fixed sentence.
        if (applyActivity.getSessionType() == 0) {
            if (applyActivity.getStartTime() > 0 && applyActivity.getEndTime() > 0) {
                tvActiveTime.setText(DateFormatUtil.formatDateTime(applyActivity.getStartTime()) + " - " + DateFormatUtil.formatDateTime(applyActivity.getEndTime()));
            }
        } else {
            tvActiveTime.setText("仅在商品审核通过至活动结束前生效");
        }
    }

    /**
     * Loads the link counts and maxVideoNum for the item, plus its linked video ids; only code
     * 1001 with data changes anything.
     */
    private void loadCorrelateData(String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 12117, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("itemId", itemId);
        HttpClient.getInstance().get(ApiUrls.CORRELATE_NUM, paramsMap, new ResponseCallback<ResponseData<ShopCorrelateNumModel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(Response<ResponseData<ShopCorrelateNumModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12148, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ResponseData<ShopCorrelateNumModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12147, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response.body().getCode() == 1001 && response.body().getData() != null) {
                    ShopCorrelateNumModel model = response.body().getData();
                    relevance = model.getRelevance();
                    userRelevance = model.getUserRelevance();
                    maxVideoNum = model.getMaxVideoNum();
                    // Earlier links are recorded only for an existing item: each id goes into
                    // videoStates with type 1 and into videoIdList, and the server's relevance
                    // count is shown. Otherwise the count shows 0.
                    if (!TextUtils.isEmpty(itemId) && model.getVideoIds() != null && model.getVideoIds().size() > 0) {
                        for (int i = 0; i < model.getVideoIds().size(); i++) {
                            videoStates.add(new VideoCorrelateStateModel(model.getVideoIds().get(i), 1));
                        }
                        videoIdList.addAll(model.getVideoIds());
                        setCorrelateNum(model.getRelevance());
                    } else {
                        setCorrelateNum(0);
                    }
                }
            }
        });
    }

    /**
     * Stores the count and shows it; zero or less shows the grey prompt instead.
     */
    private void setCorrelateNum(int correlateCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(correlateCount)}, this, changeQuickRedirect, false, 12118, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.correlateCount = correlateCount;
        if (correlateCount > 0) {
            String prefix = "已关联";
            String correlateCountStr = prefix + correlateCount + "个";
            tvCorrelateNum.setTextColor(getResources().getColor(R.color.color_1E1E1E));
            SpannableString spannableString = new SpannableString(correlateCountStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EA3131"));
            // The span covers just the digits: for 12 the text is "已关联12个", the prefix has length
            // 3 and prefix plus "12" has length 5, so indices 3 to 5 turn red.
            spannableString.setSpan(colorSpan, prefix.length(), (prefix + correlateCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCorrelateNum.setText(spannableString);
        } else {
            tvCorrelateNum.setTextColor(getResources().getColor(R.color.text_color_B4B4B4));
            tvCorrelateNum.setText("请选择作品");
        }
    }

    /**
     * Fetches the goods service options into serviceAdapter; the try only covers starting the
     * request, not the callback.
     */
    private void loadServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            HttpClient.getInstance().get(ApiUrls.GOODS_SERVICE_LIST, new ResponseCallback<ResponseData<List<GoodsServiceModel>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onError(Response<ResponseData<List<GoodsServiceModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12150, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<ResponseData<List<GoodsServiceModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12149, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a 1001 reply with a non-empty list replaces the adapter's items; an
                    // empty list keeps what is there.
                    if (response.body().getCode() == 1001 && response.body().getData() != null && response.body().getData().size() > 0) {
                        serviceAdapter.clear();
                        serviceAdapter.addAll(response.body().getData());
                        serviceAdapter.notifyDataSetChanged();
                        // Columns equal the item count up to 3: two services give 2 columns, five
                        // give 3 rows of up to 3.
                        int spanCount = response.body().getData().size() < 3 ? response.body().getData().size() : 3;
                        if (rvServices != null) {
                            rvServices.setLayoutManager(new GridLayoutManager(SpikeSettingActivity.this, spanCount));
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.log("SpikeSettingAct--->" + e.getMessage());
        }
    }

    /**
     * The spike price as typed, read fresh from the field, unlike the spikePrice field set by the
     * watcher.
     */
    private String getSpikePriceText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12120, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return EditTextUtil.getText(etGoodsSpikePrice);
    }

    /**
     * Checks run in this order and the first that fails shows a toast or dialog and stops: fast
     * repeat click, original price below spike price, empty spike price, spike price below 1,
     * commission not set, activity commission not set on the special page, commission rate below
     * the server limit. Parse errors thrown along the way are caught and logged.
     */
    private void publishGoods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (ClickFilter.isFastClick()) {
                return;
            }
            String orgPrice = EditTextUtil.getText(etGoodsOrgPrice);
            String spikePrice = getSpikePriceText();
            // The price comparison runs only when both fields are filled; "80" against "100" fails
            // it.
            if (!TextUtils.isEmpty(orgPrice) && !TextUtils.isEmpty(spikePrice) && Double.parseDouble(orgPrice) < Double.parseDouble(spikePrice)) {
                ToastUtils.show(getString(R.string.input_goods_org_price10_hint));
            } else if (TextUtils.isEmpty(spikePrice)) {
                ToastUtils.show(getString(R.string.input_goods_spike_price_hint));
            } else if (Double.parseDouble(spikePrice) < 1) {
                ToastUtils.show(getString(R.string.input_goods_spike_price10_hint));
            } else if (TextUtils.isEmpty(EditTextUtil.getText(this.tvCommissionPrice)) || EditTextUtil.getText(this.tvCommissionPrice).contains(getString(R.string.please_setting))) {
                CommonDialog.newInstance().setContent((CharSequence) "请先设置商品佣金比例，设置后可提高平台收录概率")
                        .setConfirmText("去设置")
                        .setCancelText("取消")
                        .setConfirmListener(v -> onCommissionDialogConfirm(v))
                        .show(this);
            } else if (isSpecialPage &&
                    (TextUtils.isEmpty(tvActiveCommissionPrice.getText().toString().trim()) || EditTextUtil.getText(tvActiveCommissionPrice).contains(getString(R.string.please_setting)) || activityCommissionRate == -1)) {
                CommonDialog.newInstance().setContent((CharSequence) "请先设置活动分收益金额，设置后可提高平台收录概率")
                        .setConfirmText("去设置")
                        .setCancelText("取消")
                        .setConfirmListener(v -> onActiveCommissionConfirm(v))
                        .show(this);
            } else if (commissionDesc != null) {
                String rateLimit = commissionDesc.getCommissionRateLimit();
                // The limit applies only when the switch is on and a limit string exists;
                // commissionDesc can be non-null and still let the goods through.
                if (commissionDesc.ismSwitch() && !TextUtils.isEmpty(rateLimit)) {
                    int commissionRate = ValueUtils.toInt(rateLimit);
                    // The limit is a whole percent compared with the rate times 100: limit "20"
                    // against rate 0.15 gives 20 > 15, so the dialog shows.
                    if (commissionRate > this.commissionRate * 100) {
                        String content;
                        if (correlateCount > 0) {
                            // The dialog text comes from the server when present, with a different
                            // text chosen when videos are linked; the built-in text names the
                            // limit.
                            content = TextUtils.isEmpty(commissionDesc.getClientWindowsDes2()) ? "收益比例低于" + commissionRate + "%，商品将不享受好店权益" : commissionDesc.getClientWindowsDes2();
                        } else {
                            content = TextUtils.isEmpty(commissionDesc.getClientWindowsDesc()) ? "收益比例低于" + commissionRate + "%，商品将不享受好店权益" : commissionDesc.getClientWindowsDesc();
                        }
                        String finishText = TextUtils.isEmpty(commissionDesc.getButton1()) ? "仍然发布" : commissionDesc.getButton1();
                        String resetText = TextUtils.isEmpty(commissionDesc.getButton2()) ? "重新设置" : commissionDesc.getButton2();
                        // Cancel carries button1's text and publishes with isRealTime false;
                        // confirm carries button2's text.
                        CommonDialog.newInstance().setContent((CharSequence) content).setCancelText(finishText).setConfirmText(resetText).setCancelListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12151, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                submitGoods(spikePrice, orgPrice, false);
                            }
                        }).show(this);
                        return;
                    }
                }
                // Reached when the limit does not apply or the rate meets it.
                submitGoods(spikePrice, orgPrice, true);
            } else {
                submitGoods(spikePrice, orgPrice, true);
            }
        } catch (Exception e) {
            LogUtil.log("SpikeSettingAct--->" + e.getMessage());
        }
    }

    private void onCommissionDialogConfirm(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12134, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        openCommissionSetting();
    }

    private void onActiveCommissionConfirm(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12133, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        openActiveCommissionSetting();
    }

    /**
     * Converts a decimal price string to an integer count of hundredths, rounding half up: "12.34"
     * gives "1234" and "12.345" gives "1235". A string BigDecimal cannot parse throws
     * NumberFormatException.
     */
    public static String mul(String price) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 12122, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        BigDecimal b1 = new BigDecimal(price);
        BigDecimal b2 = new BigDecimal(100);
        String result = b1.multiply(b2).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        return result;
    }


    /**
     * Builds the request map from the fields and the two price strings, then posts it. Prices go
     * through mul, so "99.9" is sent as "999".
     */
    private void submitGoods(String spikePrice, String orgPrice, boolean isRealTime) {
        if (PatchProxy.proxy(new Object[]{spikePrice, orgPrice, new Byte(isRealTime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12123, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("description", goodsModel.getDescription());
        paramsMap.put("detailImages", detailImages);
        paramsMap.put("last", lastTime);
        paramsMap.put("salePrice", mul(spikePrice));
        paramsMap.put("serviceMetas", serviceAdapter.getSelectedIds());
        paramsMap.put("stock", stockCount);
        paramsMap.put("title", goodsModel.getTitle());
        // A null goodsModel leaves applyActivity null, so applySession is sent as null.
        ApplyActivity applyActivity = null;
        if (goodsModel != null) {
            applyActivity = goodsModel.lastAppliedSession;
        }
        // applySession is null when skipped, missing, or activityId is 0. Otherwise the session's
        // price and commission money are scaled by 100 with double maths, so "12.5" becomes
        // "1250.0", and the rate is sent as is.
        if (skipApplySession || applyActivity == null || applyActivity.activityId == 0) {
            paramsMap.put("applySession", null);
        } else {
            applyActivity.setActivityPrice(Double.valueOf(EditTextUtil.getText(edtActivePrice)) * 100 + "");
            applyActivity.setActivityCommissionRate(String.valueOf(activityCommissionRate));
            applyActivity.setActivityCommissionMoney(Double.valueOf(activityCommissionMoney) * 100 + "");
            paramsMap.put("applySession", JSON.toJSONString(applyActivity));
        }
        paramsMap.put("labelList", goodsModel.getLabelList());
        if (categoryId != null) {
            paramsMap.put("cid", categoryId);
        }
        if (goodsModel.getCids() != null) {
            paramsMap.put("cids", goodsModel.getCids());
        }
        // commissionRate goes as the stored fraction, without the scaling that prices get.
        paramsMap.put("commissionRate", commissionRate);
        if (!TextUtils.isEmpty(buyLimit)) {
            paramsMap.put("buyLimit", buyLimit);
        }
        if (!TextUtils.isEmpty(orgPrice)) {
            paramsMap.put("recommendSalePrice", mul(orgPrice));
        }
        // An absent video is sent as an empty string, never left out.
        if (!TextUtils.isEmpty(video)) {
            paramsMap.put("video", video);
        } else {
            paramsMap.put("video", "");
        }
        if (!TextUtils.isEmpty(goodsModel.getItemId())) {
            paramsMap.put("itemId", goodsModel.getItemId());
        }
        // Only with isRealTime are the earlier links of type 1 merged into selectedVideoIds, the
        // ids sent as contentVideoIds and the release button disabled.
        if (isRealTime) {
            for (int i = 0; i < videoStates.size(); i++) {
                if (videoStates.get(i).getType() == 1) {
                    selectedVideoIds.add(videoStates.get(i).getItemId());
                }
            }
            if (selectedVideoIds != null && selectedVideoIds.size() > 0) {
                String[] selected = new String[selectedVideoIds.size()];
                for (int i = 0; i < selectedVideoIds.size(); i++) {
                    selected[i] = selectedVideoIds.get(i);
                }
                paramsMap.put("contentVideoIds", selected);
            }
            tvRelease.setEnabled(false);
        }
        String url = null;
        // The special page posts to ACTIVITY_GOODS_RELEASE without useJudgeService; any other page
        // posts to SPIKE_GOODS_RELEASE with it.
        if (this.isSpecialPage) {
            url = ApiUrls.ACTIVITY_GOODS_RELEASE;
        } else {
            url = ApiUrls.SPIKE_GOODS_RELEASE;
            paramsMap.put("useJudgeService", useJudgeService);
        }

        HttpClient.getInstance().post(url, paramsMap, new ResponseCallback<ResponseData<Integer>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(Response<ResponseData<Integer>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12153, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The exception's message is shown and the release button enabled again.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
                tvRelease.setEnabled(true);
            }

            @Override
            public void onSuccess(Response<ResponseData<Integer>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12152, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On code 1001 event 4001 is posted; the spike path opens the new goods' detail
                // with the returned Integer as id, the special path only shows a toast, and both
                // then finish.
                if (response.body().getCode() == 1001) {
                    EventBusUtils.postEvent(new EventMessage(4001));
                    if (!isSpecialPage) {
                        BusinessRouter.toGoodsDetail(SpikeSettingActivity.this, String.valueOf(response.body().getData()), true, 1, null, null);
                    } else {
                        ToastUtils.show("发布成功");
                    }
                    finishWithResult();
                }
            }
        });
    }

    /**
     * Posts event 1001 only when activityFigure is one of the two figure constants, then always
     * finishes.
     */
    private void finishWithResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (activityFigure) {
            case ACTIVITY_REINSTALL_FIG:
            case ACTIVITY_RELEASE_FIG:
                EventBusUtils.postEvent(new EventMessage(1001));
        }
        finish();
    }

    /**
     * Adds the date dialog with commitAllowingStateLoss so the add goes through even after state
     * saving; the listener is set right after, while the commit is still pending.
     */
    private void showDatePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DateChooseWheelViewDialogFragment mDateChooseWheelViewDialog = DateChooseWheelViewDialogFragment.newInstance();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(mDateChooseWheelViewDialog, "DateChooseWheelViewDialogFragment");
        ft.commitAllowingStateLoss();
        mDateChooseWheelViewDialog.setListener(this);
    }

    /**
     * lastTime comes from parsing dateTime with parseMinuteTimestamp, not from the timeStamp
     * argument; both values are logged.
     */
    @Override
    public void getDateTime(String dateTime, long timeStamp) {
        if (PatchProxy.proxy(new Object[]{dateTime}, this, changeQuickRedirect, false, 12126, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dateTime = dateTime;
        this.lastTime = WwdzDateUtils.parseMinuteTimestamp(dateTime);
        LogUtil.log("SpikeSettingAct--->last--->" + lastTime);
        LogUtil.log("SpikeSettingAct--->系统时间--->" + System.currentTimeMillis());
    }


    /**
     * Recomputes commission money from the new spike price and the stored rate: rate 0.1 and price
     * 200 give 20.0. Skipped while the rate is -1, so no label changes before a rate exists.
     */
    @SuppressLint("SetTextI18n")
    private void updateCommissionPrice(double spikePrice) {
        if (PatchProxy.proxy(new Object[]{new Double(spikePrice)}, this, changeQuickRedirect, false, 12127, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.commissionRate == -1) {
            return;
        }
        this.commissionMoney = spikePrice * this.commissionRate;
        this.tvCommissionPrice.setText("¥" + StringNumberUtil.formatDecimal(String.valueOf(this.commissionMoney)));
        // Reruns the appraisal check with the same percent and hundredths format as setCommission.
        if (this.commissionPresenter != null && !TextUtils.isEmpty(this.spikePrice)) {
            commissionPresenter.checkAppraisal(2, this.categoryId, new Double(commissionRate * 100).intValue() + "", ValueUtils.toInt(this.spikePrice) * 100 + "");
        }
    }

    /**
     * Recomputes the activity commission label from the activity price and rate: rate 0.1 and
     * price 300 show 30.0. Skipped while the rate is -1.
     */
    @SuppressLint("SetTextI18n")
    private void updateActiveCommissionPrice(double spikePrice) {
        if (PatchProxy.proxy(new Object[]{new Double(spikePrice)}, this, changeQuickRedirect, false, 12128, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activityCommissionRate == -1) {
            return;
        }
        this.commissionMoney = spikePrice * this.activityCommissionRate;
        this.tvActiveCommissionPrice.setText("¥" + StringNumberUtil.formatDecimal(String.valueOf(this.commissionMoney)));
    }

    /**
     * The flag defaults to false, so the guide shows until its tap stores true.
     */
    private void showGuideIfFirst() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean hasShowed = PreferenceUtil.getInstance().getBooleanOrDefault("isFirstOpenSpike", false);
        if (!hasShowed) {
            spikeGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the tip only while the flag is true, its default; click clears it. The popup is offset
     * 7 dp right and 7 dp up from its anchor.
     */
    private void showCorrelateTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean hasShowed = PreferenceUtil.getInstance().getBooleanOrDefault("isFirstSpikeOpusOpen", true);
        if (!hasShowed) {
            return;
        }
        correlateTip = CorrelateTipPopup.create(this, "可关联作品，在社区卖货啦！");
        correlateTip.showAsDropDown(viewCorrelateVideo.findViewById(R.id.tv_correlate_tip),
                ScreenUtil.dp2px(7), -ScreenUtil.dp2px(7));
    }

    /**
     * Dismisses the tip popup if one was created, after the base class's teardown.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (correlateTip != null) {
            correlateTip.dismiss();
        }
    }

    /**
     * Removes the screen from ActivityStack, pairing with the push at the end of initView.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Keeps spikePrice and the main commission amount in step with the spike price field after
     * each edit.
     */
    public class SpikePriceWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 12155, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // An empty field counts as "0", so clearing it sets spikePrice to "0" and the
            // commission to 0 when a rate exists; text starting with "." is ignored and the last
            // values stay.
            String temp = "0";
            if (s.length() > 0) {
                temp = s.toString();
            }
            if (!temp.startsWith(".") && temp.length() > 0) {
                spikePrice = temp + "";
                updateCommissionPrice(Double.parseDouble(temp));
            }
        }
    }

    /**
     * Recomputes the displayed activity commission after each edit of the activity price field.
     */
    public class ActivePriceWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 12154, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Same rules as SpikePriceWatcher: empty means "0" and a leading "." is ignored;
            // unlike it, no price field is stored.
            String temp = "0";
            if (s.length() > 0) {
                temp = s.toString();
            }
            if (!temp.startsWith(".") && temp.length() > 0) {
                updateActiveCommissionPrice(Double.parseDouble(temp));
            }
        }
    }

    /**
     * Layout inflated for this screen and used for the view bindings above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_spike_setting;
    }

    /**
     * Reports true so this screen takes part in the event bus handling of BaseActivity.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
