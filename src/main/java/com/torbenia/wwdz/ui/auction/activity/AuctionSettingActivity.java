/*
 * Drives the auction settings screen: it receives an ItemVO through ARouter extras and fills the
 * price, earnest money, commission, service and time fields from it, overlaid by a locally cached
 * draft when opened from the upload page. The seller can then save a draft or publish. Publishing
 * must pass canRelease, after which submitAuction sends the buildParams map as an encrypted JSON
 * "message"; saving a draft posts the same map unencrypted. Dialogs, pickers and onActivityResult
 * write shared fields such as cid, commissionRate, pointTime, timeType, startTime, earnestMoney
 * and the video lists, and canRelease, buildParams and cacheDraft read them. Startup requests load
 * services, commission limits and correlated-video visibility and counts, while event bus codes
 * 1020, 1001 and 1011 re-enter release or finish the screen.
 */
package com.torbenia.wwdz.ui.auction.activity;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.dialog.AuctionDateDialog;
import com.torbenia.wwdz.ui.auction.dialog.EarnestMoneyDialog;
import com.torbenia.wwdz.ui.auction.fragment.AuctionDraftFragment;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.auction.model.AuctionListModel;
import com.torbenia.wwdz.ui.auction.model.AuctionSaveModel;
import com.torbenia.wwdz.ui.auction.model.CommissionDescBean;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.auction.model.VideoCorrelateStateModel;
import com.torbenia.wwdz.ui.auction.view.ReleaseGoodSelectActivityView;
import com.torbenia.wwdz.ui.community.activity.VideoCorrelateListActivity;
import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;
import com.torbenia.wwdz.ui.goods.presenter.GoodsPriceCalculator;
import com.torbenia.wwdz.ui.goods.view.AppraisalView;
import com.torbenia.wwdz.ui.shop.adapter.ShopServiceAdapter;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;
import com.torbenia.wwdz.ui.shop.model.ShopCorrelateNumModel;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.crypto.CryptoUtils;
import com.torbenia.wwdz.view.CorrelateTipPopup;
import com.torbenia.wwdz.view.wheelview.DateChooseWheelViewDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍卖设置
 */
@Route(path = "/app/auction/setting")
public class AuctionSettingActivity extends BaseActivity {

    // 拍卖信息
    private ItemVO item;
    /**
     * Set from the item in initView and again in initData; sent as "itemId" when non-empty, and a
     * positive numeric value adds the server's relevance count back into the remaining video quota
     * in the correlate-video click.
     */
    private String itemId;
    /**
     * Cleared and refilled from the item's detail images in initData, then sent unchanged as
     * "detailImages".
     */
    private List<String> detailImages = new ArrayList<>();
    private GoodsClassifyModel.ChildrenBean selectedChildClassify = null;
    private GoodsClassifyModel.ChildrenBean previousChildClassify = null;
    private boolean isClassifySelected = false;
    /**
     * Stays null until initData parses the item's cid, and canRelease refuses to publish while it
     * is null; it is also passed to the price calculator and sent as "cid".
     */
    private Integer cid;
    /**
     * Replaced by the item's list only when that list is non-null; otherwise an empty list is sent
     * as "cids".
     */
    private List<Long> cids = new ArrayList<>();
    /**
     * Percentage as text, for example "10"; written through showCommissionRate, and compared as an
     * int against the server limit in canRelease.
     */
    private String commissionRate;
    private List<String> services = new ArrayList<>();
    /**
     * title, description and video are copied from the item in initData; video becomes "" when the
     * item has none.
     */
    private String title;
    private String description;
    private String video;
    /**
     * Amount text written by setEarnestMoney; buildParams multiplies its parsed value by 100, so
     * "50" is sent as 5000.0.
     */
    private String earnestMoney;

    /**
     * Created in initAppraisalListeners, which runs before initData, so the calculate call in
     * initData reaches a listener that updates appraisalView and judgeServiceEnabled.
     */
    private GoodsPriceCalculator appraisalPresenter;

    // 是否从上传页进入
    private boolean fromUpload;
    /**
     * True when the item's pageType is 11; it selects the special release URL, leaves out
     * "useJudgeService", and makes a successful publish show a toast and finish.
     */
    private boolean isSpecialPage;
    // 判断鉴定服务是否开启
    private boolean judgeServiceEnabled = false;

    /**
     * Shown when the price calculation succeeds and hidden when it fails.
     */
    @BindView(R.id.appraisalView)
    AppraisalView appraisalView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.tv_earnest_money)
    TextView tvEarnestMoney;
    @BindView(R.id.ll_show_activity)
    LinearLayout llShowActivity;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_commission_price)
    TextView tvCommissionPrice;
    @BindView(R.id.tv_commission_price_text)
    TextView tvCommissionPriceText;
    @BindView(R.id.rv_services)
    RecyclerView rvServices;
    @BindView(R.id.select_activity_view)
    ReleaseGoodSelectActivityView selectActivityView;
    @BindView(R.id.et_starting_price)
    EditText etStartingPrice;
    @BindView(R.id.et_increase_range)
    EditText etIncreaseRange;
    @BindView(R.id.et_reference_price)
    EditText etReferencePrice;
    @BindView(R.id.view_correlate_video)
    View viewCorrelateVideo;
    @BindView(R.id.tv_correlate_num)
    TextView tvCorrelateNum;
    /**
     * Overlay shown by showGuideIfNeeded; tapping it hides it and stores the preference that keeps
     * it hidden.
     */
    @BindView(R.id.fl_auction_guide)
    FrameLayout flAuctionGuide;

    /**
     * Created before initData because initData hands it the item's preselected service ids; its
     * selected ids are sent as "serviceMetas".
     */
    private ShopServiceAdapter serviceAdapter;

    /**
     * Runs the 1.5-second delayed navigation after a publish that needs no payment; onDestroy
     * removes its pending callbacks.
     */
    private Handler handler = new Handler();

    /**
     * Filled asynchronously by requestCommissionDesc; while it is still null, canRelease skips the
     * commission-limit confirmation.
     */
    private CommissionDescBean commissionDesc;

    /**
     * Activity sessions supply these in seconds, because getDateToString multiplies by 1000;
     * buildParams replaces startTime with the current epoch seconds when the start text is still
     * "立即开拍".
     */
    private long startTime;
    private long endTime;

    /**
     * timeType, pointTime and dateTimeText come from AuctionDateDialog; an empty pointTime blocks
     * publishing for items with no activity or with sessionType 1.
     */
    private int timeType;
    private String pointTime;
    private String dateTimeText;

    /**
     * 关联视频
     */
    public static final int REQUEST_CODE_SELECT_VIDEO = 680;
    /**
     * selectedVideoIds holds the picker's selection; correlateVideoStates also holds server-linked
     * videos with state type 1, which are counted and sent in addition to the selection.
     */
    private ArrayList<String> selectedVideoIds; //已关联视频id
    private ArrayList<String> correlateVideoIds; //已关联视频id
    private ArrayList<VideoCorrelateStateModel> correlateVideoStates; //视频状态对象
    /**
     * relevance, userRelevance and maxVideoNum come from loadCorrelateVideos and size the
     * remaining quota passed to the video picker.
     */
    private int relevance;//关联商品视频总数
    private int userRelevance;
    private String maxVideoNum; //关联视频上限
    private CorrelateTipPopup correlateTip;
    /**
     * Last count shown by showCorrelateNum; canRelease uses it to choose which server confirmation
     * text to display.
     */
    private int correlateCount = 0;

    /**
     * Passes the upload flag that makes initView restore, and onBackPressed cache, the local
     * draft.
     */
    public static void toAuctionSetting(ItemVO itemVO, boolean isFromUpload) {
        ARouter.getInstance().build("/app/auction/setting").withSerializable("shop_goods_object_key", itemVO).withBoolean("from_upload_object_key", isFromUpload).navigation();
    }

    /**
     * Omits the upload flag, so initView reads false and the draft cache is neither restored nor
     * written.
     */
    public static void toAuctionSetting(ItemVO itemVO) {
        ARouter.getInstance().build("/app/auction/setting").withSerializable("shop_goods_object_key", itemVO).navigation();
    }

    /**
     * The price getters read the views directly, so canRelease, buildParams and cacheDraft all see
     * what is currently typed.
     */
    private String getStartingPrice() {
        return EditTextUtil.getText(etStartingPrice);
    }

    private String getIncreaseRange() {
        return EditTextUtil.getText(etIncreaseRange);
    }

    private String getReferencePrice() {
        return EditTextUtil.getText(etReferencePrice);
    }

    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle(getString(R.string.auction_setting), "保存草稿");
        // Routes the back arrow through onBackPressed so the draft cache is written for screens
        // opened from upload.
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_setting;
    }

    /**
     * Order matters here: restoreDraft edits the item before initData copies it into views, and
     * the calculator and adapter are created before initData uses them.
     */
    @Override
    public void initView() {
        selectedVideoIds = new ArrayList<>();
        correlateVideoIds = new ArrayList<>();
        correlateVideoStates = new ArrayList<>();

        item = (ItemVO) getIntent().getSerializableExtra("shop_goods_object_key");
        itemId = item.getItemId();
        fromUpload = getIntent().getBooleanExtra("from_upload_object_key", false);
        // 从上传页进入时恢复本地缓存
        if (fromUpload) {
            // Copies non-empty cached values into the incoming item, so cached prices and
            // commission override what the caller passed.
            restoreDraft();
        }
        initAppraisalListeners();
        // 服务适配器
        initServiceAdapter();
        // 商品信息
        initData();
        // showActivityInfo runs after initData, so activity times replace the "立即开拍" start text
        // that initData sets.
        if (item != null) {
            isSpecialPage = item.getPageType() == 11;
            //是否参与活动
            showActivityInfo(item.lastAppliedSession);
        }
        // 加载适配器服务
        loadServices();
        // 判断是否需要显示新手引导页面
        showGuideIfNeeded();
        // 请求佣金
        requestCommissionDesc();
        // 请求关联可见
        queryCorrelateVisibility(itemId);
        ButterKnife.bind(this);
    }

    /**
     * Creates the calculator and wires both callbacks before any calculation request is made.
     */
    private void initAppraisalListeners() {
        appraisalPresenter = new GoodsPriceCalculator();
        appraisalView.setOnServiceStateListener(new AppraisalView.ServiceStateListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                // Lets the user's switch in appraisalView override the value derived from the last
                // calculation.
                judgeServiceEnabled = enabled;
            }
        });

        appraisalPresenter.setListener(new GoodsPriceCalculator.PriceCalcListener() {
            @Override
            public void onSuccess(AppraisalCheckModel appraisalCheckModel) {
                appraisalView.setData(appraisalCheckModel);
                if (appraisalCheckModel == null) {
                    judgeServiceEnabled = false;
                } else {
                    // A null result clears the flag; otherwise only switchType 1 enables it, and
                    // that value is later sent as "useJudgeService".
                    judgeServiceEnabled = appraisalCheckModel.getSwitchType() == 1;
                }
                ViewUtils.setVisible(appraisalView, true);
            }

            @Override
            public void onFailure(String msg) {
                ViewUtils.setVisible(appraisalView, false);
                judgeServiceEnabled = false;
            }
        });
    }

    /**
     * With no activity, activityId 0 or sessionType 1, times are reset and both time fields get
     * pickers; otherwise the session's start and end are shown, and the installed listeners open
     * pickers only after isFinishActivity, showing a toast before that.
     */
    private void showActivityInfo(ApplyActivity lastAppliedSession) {
        if (lastAppliedSession == null || lastAppliedSession.activityId == 0 || lastAppliedSession.sessionType == 1) {
            startTime = 0;
            endTime = 0;
            tvStartTime.setText("立即开拍");
            tvDateTime.setText("");
            pointTime = "";
            dateTimeText = "";
            tvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStartTimePicker();
                }
            });
            tvDateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateDialog();
                }
            });
            // The activity name row can still show in the no-activity branch when a session with
            // sessionType 1 carries a name.
            if (lastAppliedSession != null && !TextUtils.isEmpty(lastAppliedSession.activityName)) {
                //显示活动名称
                ViewUtils.setVisible(llShowActivity, true);
                tvActivityName.setText(lastAppliedSession.activityName);
            } else {
                ViewUtils.setVisible(llShowActivity, false);
            }
        } else {
            if (!TextUtils.isEmpty(lastAppliedSession.activityName)) {
                //显示活动名称
                ViewUtils.setVisible(llShowActivity, true);
                tvActivityName.setText(lastAppliedSession.activityName);
            } else {
                ViewUtils.setVisible(llShowActivity, false);
            }
            //显示开始时间
            startTime = lastAppliedSession.startTime;
            tvStartTime.setText(getDateToString(startTime));
            tvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The session is captured by the listener, so finish state is checked at click
                    // time rather than when the screen is built.
                    if (lastAppliedSession.isFinishActivity()) {
                        showStartTimePicker();
                    } else {
                        ToastUtil.show("活动商品，暂不支持自主修改开拍时间与截拍时间");
                    }
                }
            });
            //显示结束时间
            endTime = lastAppliedSession.endTime;
            tvDateTime.setText(getDateToString(endTime));
            tvDateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastAppliedSession.isFinishActivity()) {
                        showDateDialog();
                    } else {
                        ToastUtil.show("活动商品，暂不支持自主修改开拍时间与截拍时间");
                    }
                }
            });
        }
    }

    /**
     * Takes epoch seconds and formats them in the default time zone as "yyyy-MM-dd HH:mm"; for
     * example 60 becomes 1970-01-01 00:01 in UTC.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }

    /**
     * Starts with a 10% commission and then overwrites it, along with the other fields, only where
     * the item carries non-empty values; prices go into the edit texts so later reads come from
     * the views.
     */
    private void initData() {
        // 默认分佣比例 10%
        commissionRate = String.valueOf(10);
        showCommissionRate(commissionRate);
        // 显示商品详情信息
        if (item != null) {
            if (detailImages != null) {
                detailImages.clear();
                detailImages.addAll(item.getDetailImages());
            }
            if (services != null && item.getServices() != null) {
                serviceAdapter.setPreselectedIds(item.getServices());
            }
            itemId = item.getItemId();
            if (item.getCids() != null) {
                cids = item.getCids();
            }
            if (!TextUtils.isEmpty(item.getCid())) {
                cid = ValueUtils.toInt(item.getCid());
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                title = item.getTitle();
            }
            if (!TextUtils.isEmpty(item.getDescription())) {
                description = item.getDescription();
            }
            if (!TextUtils.isEmpty(item.getVideo())) {
                video = item.getVideo();
            } else {
                video = "";
            }
            // 起拍价
            if (!TextUtils.isEmpty(item.getStartPrice())) {
                etStartingPrice.setText(item.getStartPrice());
            }
            // 加价幅度
            if (!TextUtils.isEmpty(item.getMarkupRange())) {
                etIncreaseRange.setText(item.getMarkupRange());
            }
            // 参考售价
            if (!TextUtils.isEmpty(item.getRecommendSalePrice())) {
                etReferencePrice.setText(item.getRecommendSalePrice());
            }
            // 保证金
            if (!TextUtils.isEmpty(item.getUaranteePrice()) && item.getAuctionStatus() != 3) {
                setEarnestMoney(item.getUaranteePrice());
            } else {
                // Any item with auctionStatus 3 shows 0 even when it carries an amount, as does an
                // item with no amount.
                setEarnestMoney("0");
            }
            // 设置分佣
            if (!TextUtils.isEmpty(item.getCommissionRate())) {
                commissionRate = item.getCommissionRate();
                showCommissionRate(commissionRate);
            }
        }
        // Start text defaults to "立即开拍"; buildParams treats that exact text as "start now".
        setStartTimeText("立即开拍");
        if (appraisalPresenter != null) {
            // Recalculates with the current cid and rate; onActivityResult repeats this call
            // whenever the rate changes.
            appraisalPresenter.calculate(3, cid, commissionRate, "");
        }
    }

    /**
     * Fetches the commission limit and dialog texts for the item's category; failures leave
     * commissionDesc null, and release then skips the limit check.
     */
    private void requestCommissionDesc() {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", item.getCid());
        HttpClient.getInstance().get(ApiUrls.COMMISSION_DESC, params, new ResponseCallback<ResponseData<CommissionDescBean>>() {
            @Override
            public void onSuccess(Response<ResponseData<CommissionDescBean>> response) {
                if (response != null && response.body() != null) {
                    commissionDesc = response.body().getData();
                }
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initServiceAdapter() {
        // The layout manager is set later in loadServices, once the number of services is known.
        serviceAdapter = new ShopServiceAdapter(this);
        rvServices.setAdapter(serviceAdapter);
        tvCommissionPriceText.setText("分佣比例");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 666 is the one goCommissionSetting passes; showCommissionRate stores the
        // returned "scale_key" in the field even though a local of the same name shadows it here.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            String commissionRate = data.getStringExtra("scale_key");
            showCommissionRate(commissionRate);
            if (appraisalPresenter != null) {
                appraisalPresenter.calculate(3, cid, commissionRate, "");
            }
        }

        // Replaces the selection and state lists wholesale with the picker's result.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_VIDEO) {
            ArrayList<String> selectList = data.getStringArrayListExtra("select_list");
            ArrayList<VideoCorrelateStateModel> selectAboutStateList =
                    data.getParcelableArrayListExtra("select_video_state_list");
            selectedVideoIds.clear();
            selectedVideoIds.addAll(selectList);

            correlateVideoStates.clear();
            correlateVideoStates.addAll(selectAboutStateList);

            // Count equals selected ids plus state entries with type 1; for example, 2 selected
            // and 1 server-linked give 3.
            int num = selectedVideoIds.size();
            for (int i = 0; i < selectAboutStateList.size(); i++) {
                if (selectAboutStateList.get(i).getType() == 1) {
                    num++;
                }
            }
            // 更新关联作品数数量
            showCorrelateNum(num);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCommissionRate(String rate) {
        commissionRate = rate;
        tvCommissionPrice.setText(rate + "%");
    }

    /**
     * Replaces adapter items only on code 1001 with a non-empty list; an empty or failed result
     * keeps the current items and the previous layout manager.
     */
    private void loadServices() {
        try {
            HttpClient.getInstance().get(ApiUrls.GOODS_SERVICES, new ResponseCallback<ResponseData<List<GoodsServiceModel>>>() {
                @Override
                public void onSuccess(Response<ResponseData<List<GoodsServiceModel>>> response) {
                    if (response.body().getCode() == 1001) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            serviceAdapter.clear();
                            serviceAdapter.addAll(response.body().getData());
                            serviceAdapter.notifyDataSetChanged();
                            // Grid columns are at most 3: two services give 2 columns, and five
                            // give 3.
                            int spanCount = 3;
                            if (response.body().getData().size() < 3) {
                                spanCount = response.body().getData().size();
                            }
                            if (rvServices != null) {
                                rvServices.setLayoutManager(new GridLayoutManager(AuctionSettingActivity.this, spanCount));
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<List<GoodsServiceModel>>> response) {
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            LogUtil.print("AuctionSettingActivity" + e.getMessage());
        }
    }

    /**
     * One handler for the bound views; the publish button passes null verification data, which the
     * web flow supplies later through event 1020.
     */
    @OnClick({R.id.tv_commission_price, R.id.tv_date_time, R.id.tv_earnest_money, R.id.tv_right_title, R.id.tv_release, R.id.fl_auction_guide, R.id.tv_start_time, R.id.ll_correlate_video})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_commission_price:
                goCommissionSetting();
                break;
            case R.id.tv_date_time:
                showDateDialog();
                break;
            case R.id.tv_earnest_money:
                showEarnestMoneyDialog();
                break;
            case R.id.tv_right_title:
                saveDraft();
                break;
            case R.id.tv_release:
                release(null, null);
                break;
            case R.id.fl_auction_guide:
                flAuctionGuide.setVisibility(View.GONE);
                // Storing true makes showGuideIfNeeded skip the overlay on later openings.
                PreferenceUtil.getInstance().putBoolean("isFirstOpenAuction", true);
                break;
            case R.id.tv_start_time:
                showStartTimePicker();
                break;
            case R.id.ll_correlate_video:
                try {
                    // Remaining quota equals max minus the user's linked count, and the item's own
                    // links are added back for an existing item; for example, max 10, user 4, item
                    // 2 and itemId 123 give 8, and 6 without an itemId.
                    int residueNum = ValueUtils.toInt(maxVideoNum) - userRelevance;
                    if (!TextUtils.isEmpty(itemId) && ValueUtils.toLong(itemId) > 0) {
                        residueNum = ValueUtils.toInt(maxVideoNum) - userRelevance + relevance;
                    }
                    VideoCorrelateListActivity.startVideoCorrelateListActivity(AuctionSettingActivity.this,
                        ValueUtils.toInt(maxVideoNum), residueNum, selectedVideoIds, correlateVideoStates, REQUEST_CODE_SELECT_VIDEO);
                    if (correlateTip != null) {
                        correlateTip.dismiss();
                    }
                    // Clearing this flag stops showCorrelateTip from showing the tip again.
                    PreferenceUtil.getInstance().putBoolean("isFirstActionOpusOpen", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void goCommissionSetting() {
        // Debounces repeated taps so only one commission screen is started.
        if (ClickFilter.isFastClick()) {
            return;
        }
        AuctionCommissionActivity.goCommission(this, commissionRate, 666);
    }

    private void showDateDialog() {
        // Passes the last chosen hint text into the dialog; the listener is attached after the
        // transaction is committed.
        AuctionDateDialog dialog = AuctionDateDialog.newInstance(dateTimeText);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "AuctionDateDialog");
        transaction.commitAllowingStateLoss();
        // The callback supplies endTime, timeType and pointTime together; pointTime is what
        // canRelease checks.
        dialog.setListener((date, timeHintText, time, timeStamp) -> {
            endTime = timeStamp;
            timeType = time;
            pointTime = date;
            setDateTimeText(timeHintText);
        });
    }

    private void showEarnestMoneyDialog() {
        EarnestMoneyDialog dialog = EarnestMoneyDialog.newInstance(earnestMoney);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "EarnestMoneyDialog");
        transaction.commitAllowingStateLoss();
        dialog.setListener(earnest -> setEarnestMoney(earnest));
    }

    /**
     * Empty hints are ignored so a previously chosen text survives.
     */
    private void setDateTimeText(String timeHintText) {
        if (!TextUtils.isEmpty(timeHintText)) {
            dateTimeText = timeHintText;
            tvDateTime.setText(timeHintText);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setEarnestMoney(String earnest) {
        if (!TextUtils.isEmpty(earnest)) {
            earnestMoney = earnest;
            if (item.getAuctionStatus() == 1 || item.getAuctionStatus() == 5) {
                tvEarnestMoney.setEnabled(false);
                tvEarnestMoney.setTextColor(Color.parseColor("#FFB4B4B4"));
            } else {
                tvEarnestMoney.setEnabled(true);
                tvEarnestMoney.setTextColor(Color.parseColor("#ff1e1e1e"));
            }
            tvEarnestMoney.setText(earnestMoney);
        }
    }

    /**
     * Checks run in order and stop at the first failure; the toast-only price branches fall
     * through to the final false. A non-numeric increase range throws here, and release catches
     * it.
     */
    private boolean canRelease() {
        if (cid == null) {
            ToastUtils.show(getString(R.string.selecte_goods_classify));
            return false;
        }

        ApplyActivity apply = null;
        if (item != null) {
            apply = item.lastAppliedSession;
        }

        // Items with no activity, activityId 0 or sessionType 1 need a user-chosen end time;
        // active sessions use their own times.
        if ((apply == null || apply.activityId == 0 || apply.sessionType == 1) && TextUtils.isEmpty(pointTime)) {
            ToastUtils.show(getString(R.string.select_interception_time));
            return false;
        } else if (TextUtils.isEmpty(getStartingPrice())) {
             ToastUtils.show(getString(R.string.input_starting_price));
        } else if (TextUtils.isEmpty(getIncreaseRange())) {
            ToastUtils.show(getString(R.string.input_price_increase_range));
        } else if (Double.parseDouble(getIncreaseRange()) <= 0) {
            ToastUtils.show(getString(R.string.not_be_less_than_0));
        } else if (TextUtils.isEmpty(commissionRate)) {
            // 去设置佣金比例
            CommonDialog.newInstance()
                    .setBodyText((CharSequence) "请先设置商品佣金比例，设置后可提高平台收录概率")
                    .setRightButtonText("去设置")
                    .setLeftButtonText("取消")
                    .setLeftClickListener(v -> goCommissionSetting())
                    .show(this);
            return false;
        } else if (commissionDesc != null) {
            String rateLimit = commissionDesc.getCommissionRateLimit();
            // 提示二次确认
            if (commissionDesc.ismSwitch() && !TextUtils.isEmpty(rateLimit)) {
                int rateLimitInt = ValueUtils.toInt(rateLimit);
                // Integer comparison: a limit of "15" against a rate of "10" shows the dialog,
                // while "15" against "15" passes.
                if (rateLimitInt > ValueUtils.toInt(commissionRate)) {
                    String message;
                    // Sellers with linked videos get the second server text; each text falls back
                    // to a built-in message naming the limit.
                    if (correlateCount > 0) {
                        message = TextUtils.isEmpty(commissionDesc.getClientWindowsDes2()) ? "收益比例低于" + rateLimitInt + "%，商品将不享受好店权益" : commissionDesc.getClientWindowsDes2();
                    } else {
                        message = TextUtils.isEmpty(commissionDesc.getClientWindowsDesc()) ? "收益比例低于" + rateLimitInt + "%，商品将不享受好店权益" : commissionDesc.getClientWindowsDesc();
                    }
                    String left = TextUtils.isEmpty(commissionDesc.getButton1()) ? "仍然发布" : commissionDesc.getButton1();
                    String right = TextUtils.isEmpty(commissionDesc.getButton2()) ? "重新设置" : commissionDesc.getButton2();
                    CommonDialog.newInstance()
                            .setBodyText((CharSequence) message)
                            .setLeftButtonText(left)
                            .setRightButtonText(right)
                            .setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming here submits directly with isShowCorrelate false,
                                    // so "contentVideoIds" is left out of this request.
                                    submitAuction(null, null, false);
                                }
                            }).show(this);
                } else {
                    return true;
                }
            } else {
                return true;
            }
            return false;
        } else {
            return true;
        }
        return false;
    }

    /**
     * Shared by the publish button and event 1020; exceptions from checks or submission are logged
     * instead of propagating.
     */
    private void release(String ncData, String ncToken) {
        try {
            if (ClickFilter.isFastClick()) {
                return;
            }

            if (canRelease()) {
                submitAuction(ncData, ncToken, true);
            }
        } catch (Exception e) {
            LogUtil.print("AuctionSettingActivity" + e.getMessage());
        }
    }

    /**
     * The release button stays disabled from here until a response arrives.
     */
    private void submitAuction(String ncData, String ncToken, boolean isShowCorrelate) {
        Map<String, Object> params = buildParams(ncData, ncToken, isShowCorrelate);
        String url;
        setReleaseEnabled(false);
        // The special-page request omits "useJudgeService"; the normal request adds the appraisal
        // switch state.
        if (isSpecialPage) {
            url = ApiUrls.AUCTION_RELEASE_SPECIAL;
        } else {
            url = ApiUrls.AUCTION_RELEASE;
            params.put("useJudgeService", judgeServiceEnabled);
        }
        // The full map is serialized first, then replaced by a single "message" entry holding the
        // CryptoUtils.encrypt output of that JSON.
        String encrypt = GsonUtil.toJson2(params);
        params.clear();
        params.put("message", CryptoUtils.encrypt(encrypt));
        HttpClient.getInstance().postJson(url, params, true, new ResponseCallback<ResponseData<AuctionSaveModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<AuctionSaveModel>> response) {
                // Only code 1001 with data counts as success; code 80001 opens the release-auction
                // web page instead, and other codes just re-enable the button.
                if (response.body().getCode() == 1001 && response.body().getData() != null) {
                    boolean isPay = response.body().getData().isPay();
                    String itemId = response.body().getData().getItemId();
                    // The local itemId is the server's id, which shadows the field, and it is
                    // handed to the draft list together with this item's draft id.
                    AuctionDraftFragment.setParam(itemId, item.getDraftId());
                    if (isPay) {
                        EarnestMoneyPayActivity.toEarnestMoneyPay(AuctionSettingActivity.this, EarnestMoneyPayActivity.TYPE_BUSINESS, itemId, -1);
                    } else {
                        showProgressDialog("正在发布...");
                        // Navigation waits 1.5 seconds behind a progress dialog; onPause hides
                        // that dialog, and onDestroy cancels the delayed call.
                        handler.postDelayed(() -> onPublishDelayed(itemId), 1500L);
                    }
                } else if (response.body().getCode() == 80001) {
                    // The callType query matches the check in receiveEvent, which re-enters
                    // release when event 1020 carries that call type.
                    BusinessRouter.openUrl(AuctionSettingActivity.this, AppConfig.getReleaseAuctionUrl() + "?callType="+JsWebModel.CALL_TYPE_RELEASE_AUCTION_CODE, true);
                }
                setReleaseEnabled(true);
            }

            private void onPublishDelayed(String itemId) {
                navigateAfterRelease(itemId);
            }

            @Override
            public void onError(Response<ResponseData<AuctionSaveModel>> response) {
                // Assumes the failed response carries an exception; the button is re-enabled
                // either way.
                ToastUtils.show(response.getException().getMessage());
                setReleaseEnabled(true);
            }
        });
    }

    /**
     * Draft saves include linked videos and are posted without encryption; success posts event
     * 1011, which makes receiveEvent finish this screen.
     */
    private void saveDraft() {
        Map<String, Object> params = buildParams(null, null, true);
        // buildParams already sets draftId; this line only sets it again when the item has a
        // non-empty id.
        if (!TextUtils.isEmpty(item.getDraftId())) {
            params.put("draftId", item.getDraftId());
        }
        HttpClient.getInstance().post(ApiUrls.SAVE_DRAFT, params, new ResponseCallback<ResponseData<AuctionListModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<AuctionListModel>> response) {
                if (response.body().getCode() == 1001) {
                    ToastUtils.show(R.string.save_draft_success_hint);
                    EventBusUtils.postEvent(new EventMessage(1011));
                } else {
                    ToastUtils.show(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                try {
                    ToastUtils.show(response.getException().getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any parse failure is caught and printed, and the map is returned with only the entries added
     * before the failure.
     */
    private Map buildParams(String ncData, String ncToken, boolean isShowCorrelate) {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("ncData", ncData);
            params.put("ncToken", ncToken);
            // 拍品草稿
            params.put("draftId", item.getDraftId());
            // 类目id
            params.put("cid", cid);
            // 分类
            params.put("cids", cids);
            // 标签
            params.put("labelList", item.getLabelList());
            // 描述
            params.put("description", description);
            // 商品详情图片
            params.put("detailImages", detailImages);
            // 加价幅度
            double markupRange = Double.parseDouble(TextUtils.isEmpty(getIncreaseRange()) ? "0" : getIncreaseRange());
            // Prices are sent multiplied by 100, so an increase of "2.5" becomes 250.0; an empty
            // field sends 0.
            markupRange  = markupRange * 100; //* 100 换算单位成分
            params.put("markupRange", markupRange);
            // 参考售价
            if (!TextUtils.isEmpty(getReferencePrice())) {
                double recommendSalePrice = Double.parseDouble(getReferencePrice());
                recommendSalePrice = recommendSalePrice * 100; //* 100 换算单位成分
                params.put("recommendSalePrice", recommendSalePrice);
            }
            // 商品标题
            params.put("title", title);
            // 起拍价
            double startPrice = Double.parseDouble(TextUtils.isEmpty(getStartingPrice()) ? "0" : getStartingPrice());
            startPrice = startPrice * 100; //* 100 换算单位成分
            params.put("startPrice", startPrice);
            //保证金
            double earnestMoneyValue = Double.parseDouble(TextUtils.isEmpty(earnestMoney) ? "0" : earnestMoney);
            earnestMoneyValue = earnestMoneyValue * 100; //* 100 换算单位成分
            params.put("uaranteePrice", earnestMoneyValue);
            //视频 video
            params.put("video", video);
            //开拍时间 立即开拍,开拍时间传当前时间
            String startTimeStr = EditTextUtil.getText(tvStartTime);
            // Compares against the exact default text, so a chosen date keeps the picker's
            // timestamp.
            if (TextUtils.equals(startTimeStr, "立即开拍")) {
                startTime = System.currentTimeMillis() / 1000;
            }
            params.put("start", startTime);
            // 分佣比例
            params.put("commissionRate", commissionRate);
            // 服务id
            params.put("serviceMetas", serviceAdapter.getSelectedIds());
            if(!TextUtils.isEmpty(itemId)) {
                params.put("itemId", itemId);
            }
            //是否参与活动
            ApplyActivity apply = null;
            if (item != null) {
                apply = item.lastAppliedSession;
            }
            // No activity sends the user's time choice; an activity sends the session as a
            // fastjson string with fixed values 24 and 2, unless sessionType 1 restores the user's
            // values.
            if (apply == null || apply.activityId == 0) {
                params.put("applySession", null);
                params.put("pointTime", pointTime);
                params.put("timeType", timeType);
            }else {
                params.put("applySession", JSON.toJSONString(apply));
                params.put("pointTime", 24);
                params.put("timeType", 2);
                if (apply.sessionType == 1) {
                    params.put("pointTime", pointTime);
                    params.put("timeType", timeType);
                }
            }

            if (isShowCorrelate) {
                // Videos already linked on the server (state type 1) are appended to a copy of the
                // selected ids before the array is built. Only a non-empty list adds contentVideoIds.
                ArrayList<String> videoIds = new ArrayList<>(selectedVideoIds);
                for (int i = 0; i < correlateVideoStates.size(); i++) {
                    if (correlateVideoStates.get(i).getType() == 1) {
                        videoIds.add(correlateVideoStates.get(i).getItemId());
                    }
                }
                if (videoIds.size() > 0) {
                    String [] array = new String[videoIds.size()];
                    for (int i = 0; i < videoIds.size(); i++) {
                        array[i] = videoIds.get(i);
                    }
                    params.put("contentVideoIds", array);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgressDialog();
    }

    @SuppressLint("NewApi")
    private void setReleaseEnabled(boolean enabled) {
        // Guards against the view being gone or the activity being destroyed when a late network
        // callback arrives.
        if (tvRelease != null && !isDestroyed()) {
            tvRelease.setEnabled(enabled);
        }
    }

    /**
     * Special pages and rebuilt items with buildType 1 just finish; other paths open the item page
     * via BusinessRouter and post 6102 with the new id.
     */
    private void navigateAfterRelease(String itemId) {
        if (isSpecialPage) {
            ToastUtils.show("发布成功");
            finish();
        } else if (item.isRebuild()) {
            EventBusUtils.postEvent(new EventMessage(1002));
            if (item.getBuildType() == 1) {
                finish();
            } else {
                BusinessRouter.openUrlWithCode(AuctionSettingActivity.this, itemId, 0, null);
                EventBusUtils.postEvent(new EventMessage(6102, itemId));
            }
        } else {
            BusinessRouter.openUrlWithCode(AuctionSettingActivity.this, itemId, 0, null);
            EventBusUtils.postEvent(new EventMessage(6102, itemId));
        }
        // After any path this sets the share flag and posts 1001, which receiveEvent here also
        // handles by finishing.
        PreferenceUtil.getInstance().putBoolean("isOpenShare", true);
        EventBusUtils.postEvent(new EventMessage(1001));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the delayed post-publish navigation from running on a
        // destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (correlateTip != null) {
            correlateTip.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Finishing by any path also removes this screen from the app's ActivityStack.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void receiveEvent(EventMessage event) {
        // isEventBusEnabled returns true, so this handler is where 1020 resubmits with web
        // verification data and 1001 or 1011 closes the screen.
        switch (event.getCode()) {
            case 1020:
                JsWebModel webModel = (JsWebModel) event.getData();
                if (webModel != null) {
                    if(TextUtils.equals(webModel.getCallType(), JsWebModel.CALL_TYPE_RELEASE_AUCTION_CODE)) {
                        release(webModel.getNcData(), webModel.getNcToken());
                    }
                }
                break;
            case 1001:
            case 1011:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The preference defaults to false, so the guide shows until the user taps it once.
     */
    private void showGuideIfNeeded() {
        boolean isFirstOpen = PreferenceUtil.getInstance().getBooleanOrDefault("isFirstOpenAuction", false);
        if (!isFirstOpen) {
            flAuctionGuide.setVisibility(View.VISIBLE);
        }
    }

    private void showStartTimePicker() {
        DateChooseWheelViewDialogFragment fragment = DateChooseWheelViewDialogFragment.newInstance();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(fragment, "DateChooseWheelViewDialogFragment");
        transaction.commitAllowingStateLoss();
        fragment.setShowTime(true);
        // Only the date string is used; onStartTimeSelected derives startTime from it.
        fragment.setListener((date, timeStamp) -> onStartTimeSelected(date));
    }

    /**
     * The text and startTime change together, so buildParams no longer sees "立即开拍" and sends the
     * parsed value.
     */
    private void onStartTimeSelected(String date) {
        setStartTimeText(date);
        //显示开始时间
        startTime = WwdzDateUtils.parseMinuteTimestamp(date);
        LogUtil.print("AuctionSettingActivity" + "last--->" + startTime);
        LogUtil.print("AuctionSettingActivity" + "系统时间--->" + System.currentTimeMillis());
    }

    private void setStartTimeText(String date) {
        tvStartTime.setText(date);
    }

    /**
     * Builds a fresh ItemVO with only the non-empty fields and stores it as Gson JSON under
     * "auction_draft"; restoreDraft reads that same key.
     */
    private void cacheDraft() {
        if (item != null) {
            ItemVO itemVO = new ItemVO();
            if (cid != null) {
                itemVO.setCid(cid + "");
            }
            if (cids != null && cids.size() > 0) {
                itemVO.setCids(cids);
            }
            if (!TextUtils.isEmpty(getStartingPrice())) {
                itemVO.setStartPrice(getStartingPrice());
            }
            if (!TextUtils.isEmpty(getIncreaseRange())) {
                itemVO.setMarkupRange(getIncreaseRange());
            }
            if (!TextUtils.isEmpty(getReferencePrice())) {
                itemVO.setRecommendSalePrice(getReferencePrice());
            }
            if (!TextUtils.isEmpty(commissionRate)) {
                itemVO.setCommissionRate(commissionRate);
            }
            if (serviceAdapter.getSelectedIds() != null && serviceAdapter.getSelectedIds().size() > 0) {
                itemVO.setServices(serviceAdapter.getSelectedIds());
            }
            if (!TextUtils.isEmpty(earnestMoney)) {
                itemVO.setSellEarnMoney(earnestMoney);
            }
            // The earnest money is cached twice, once as sellEarnMoney from the field value and
            // once from the view's displayed text.
            if (!TextUtils.isEmpty(EditTextUtil.getText(tvEarnestMoney))) {
                itemVO.setUaranteePrice(EditTextUtil.getText(tvEarnestMoney));
            }
            Gson gson = new Gson();
            String json = gson.toJson(itemVO);
            PreferenceUtil.getInstance().putString("auction_draft", json);
        }
    }

    /**
     * An empty preference skips restoring; otherwise each non-null or non-empty cached value
     * overwrites the item before initData reads it.
     */
    private void restoreDraft() {
        String json = PreferenceUtil.getInstance().getStringOrDefault("auction_draft", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            ItemVO cacheItem = gson.fromJson(json, ItemVO.class);
            if (cacheItem.getCidsName() != null) {
                item.setCidsName(cacheItem.getCidsName());
            }
            if (!TextUtils.isEmpty(cacheItem.getCid())) {
                item.setCid(cacheItem.getCid());
            }
            if (cacheItem.getCids() != null) {
                item.setCids(cacheItem.getCids());
            }
            if (!TextUtils.isEmpty(cacheItem.getStartPrice())) {
                item.setStartPrice(cacheItem.getStartPrice());
            }
            if (!TextUtils.isEmpty(cacheItem.getMarkupRange())) {
                item.setMarkupRange(cacheItem.getMarkupRange());
            }
            if (!TextUtils.isEmpty(cacheItem.getRecommendSalePrice())) {
                item.setRecommendSalePrice(cacheItem.getRecommendSalePrice());
            }
            if (!TextUtils.isEmpty(cacheItem.getCommissionRate())) {
                item.setCommissionRate(cacheItem.getCommissionRate());
            }
            if (cacheItem.getServices() != null) {
                item.setServices(cacheItem.getServices());
            }
            if (!TextUtils.isEmpty(cacheItem.getSellEarnMoney())) {
                item.setSellEarnMoney(cacheItem.getSellEarnMoney());
            }
            if (!TextUtils.isEmpty(cacheItem.getUaranteePrice())) {
                item.setUaranteePrice(cacheItem.getUaranteePrice());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only screens opened from upload cache the current inputs on back.
        if (fromUpload) {
            cacheDraft();
        }
        super.onBackPressed();
    }

    /**
     * 查询关联可见
     */
    private void queryCorrelateVisibility(String itemId) {
        // The view stays in its layout default unless the response has code 1001 and a non-null
        // flag; a true flag also loads counts and shows the tip.
        HttpClient.getInstance().get(ApiUrls.CORRELATE_VISIBLE, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body().getCode() == 1001) {
                    if (response.body().getData() != null) {
                        boolean isVisible = response.body().getData();
                        viewCorrelateVideo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                        if (isVisible) {
                            loadCorrelateVideos(itemId);
                            // A 200 ms delay gives the view time to lay out before the tip anchors
                            // under it.
                            viewCorrelateVideo.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showCorrelateTip();
                                }
                            }, 200);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 查询关联视频数量
     */
    private void loadCorrelateVideos(String itemId) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        // On success, the limits feed the quota in the correlate-video click; each returned id
        // becomes a state with type 1, which onActivityResult counts and buildParams sends.
        HttpClient.getInstance().get(ApiUrls.CORRELATE_NUM, map, new ResponseCallback<ResponseData<ShopCorrelateNumModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<ShopCorrelateNumModel>> response) {
                if (response.body().getCode() == 1001) {
                    if (response.body().getData() != null) {
                        ShopCorrelateNumModel model = response.body().getData();
                        relevance = model.getRelevance();
                        userRelevance = model.getUserRelevance();
                        maxVideoNum = model.getMaxVideoNum();
                        // An empty itemId or an empty id list shows 0; otherwise the shown count
                        // is the server's relevance, not the size of the list.
                        if (TextUtils.isEmpty(itemId) || model.getVideoIds() == null || model.getVideoIds().size() <= 0) {
                            showCorrelateNum(0);
                        } else {
                            for (int i = 0; i < model.getVideoIds().size(); i++) {
                                VideoCorrelateStateModel videoCorrelateStateModel = new VideoCorrelateStateModel((String) model.getVideoIds().get(i), 1);
                                correlateVideoStates.add(videoCorrelateStateModel);
                            }
                            correlateVideoIds.addAll(model.getVideoIds());
                            showCorrelateNum(model.getRelevance());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<ShopCorrelateNumModel>> response) {
                super.onError(response);
            }
        });
    }

    private void showCorrelateTip() {
        // The tip defaults to showing until the correlate-video click stores false.
        boolean isFirstActionOpusOpen = PreferenceUtil.getInstance().getBooleanOrDefault("isFirstActionOpusOpen",true);
        if (isFirstActionOpusOpen) {
            correlateTip = CorrelateTipPopup.create(this, "可关联作品，在社区卖货啦！");
            // Anchors under the tip text view, shifted 7 dp right and 7 dp up.
            correlateTip.showAsDropDown(viewCorrelateVideo.findViewById(R.id.tv_correlate_tip), ScreenUtil.dp2px(7), -ScreenUtil.dp2px(7));
        }
    }

    /**
     * 显示关联视频数量文案
     */
    private void showCorrelateNum(int num) {
        // Zero or less shows the grey prompt; a positive count shows "已关联N个" with only the number
        // in red.
        correlateCount = num;
        if (num > 0) {
            tvCorrelateNum.setTextColor(getResources().getColor(R.color.color_1E1E1E));
            String sourceText = "已关联" + num + "个";
            SpannableString spannableString = new SpannableString(sourceText);
            String key = "已关联";
            // The span runs from the prefix length to the prefix plus number, so for 12 it covers
            // indexes 3 to 5, the two digits.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EA3131")),key.length(),("已关联" + num).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCorrelateNum.setText(spannableString);
        } else {
            tvCorrelateNum.setTextColor(getResources().getColor(R.color.text_color_B4B4B4));
            tvCorrelateNum.setText("请选择作品");
        }
    }
}
