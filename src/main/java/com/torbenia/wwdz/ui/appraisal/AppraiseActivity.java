/*
 * Builds the appraisal services home page from a server-sent list of header entries. onResume,
 * pull-to-refresh and the empty-view reload all call loadData. loadData stores the list in head,
 * and refreshContent rebuilds the header from it through populateHeader. Each entry's type chooses
 * a model to parse from its JSON payload and a view to show. One type instead turns on the share
 * button, whose click fetches a share URL and opens the share sheet. Event-bus messages can
 * rebuild the page and, for some codes, show a submission dialog. A task-completion request runs
 * once from initView.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCertificateCheckModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCountModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCustomizationModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalGoodsCheckModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalHeadModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalLiveModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalServiceShareModel;
import com.torbenia.wwdz.ui.appraisal.model.CompleteTaskBean;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.appraisal.view.AppraisalCertificateCheckView;
import com.torbenia.wwdz.ui.appraisal.view.AppraisalEvaluateView;
import com.torbenia.wwdz.ui.appraisal.view.AppraisalGoodsCheckView;
import com.torbenia.wwdz.ui.appraisal.view.AppraisalServiceView;
import com.torbenia.wwdz.ui.appraisal.view.AppraisalValuateCalculatorView;
import com.torbenia.wwdz.ui.appraisal.view.AppraiseToolsView;
import com.torbenia.wwdz.ui.community.view.ShareAndResView;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.toast.ToastManager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.ObservableScrollView;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import com.torbenia.wwdz.view.banner.SingleBannerView;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/appraise")
public class AppraiseActivity extends BaseActivity implements EmptyView.ReloadListener, OnRefreshListener {

    @BindView(2131297448)
    UserAnchorFloatView floatWindowView;

    @BindView(2131300908)
    TrackTextView tvAppraisalRecord;

    @BindView(2131299665)
    ObservableScrollView nsvAppraisal;

    @BindView(2131298998)
    LinearLayout llHeaderContent;

    @BindView(2131303570)
    ShareAndResView shareRes;

    @BindView(2131297182)
    EmptyView emptyView;

    @BindView(2131299871)
    WwdzRefreshLayout refreshLayout;
    /**
     * Holds the last service view that populateHeader created, so its follow view can be stopped
     * before the header is rebuilt and in onDestroy.
     */
    private AppraisalServiceView serviceView;
    /** The last header list loadData received; refreshContent rebuilds the header from it. */
    private List<AppraisalHeadModel> head;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appraise;
    }

    @Override
    public String getPageTitle() {
        return "玩物服务";
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        emptyView.setReloadClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        emptyView.showLoading();
        // scheduleShowOrHide gets true only when the scroll offset is exactly 0. Any scroll away
        // from the top passes false.
        nsvAppraisal.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int y) {
                floatWindowView.scheduleShowOrHide(y == 0);
            }

            @Override
            public void onOverScrolled(ObservableScrollView scrollView, boolean clampedX, int deltaX, int newX, int newY, int deltaY) {

            }
        });
        // refresh only switches the empty view to loading. The header itself is fetched by
        // loadData in onResume.
        refresh();
        completeTask();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceView != null) {
            serviceView.stopFollowView();
        }
    }

    @OnClick({2131297834, 2131300908})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_appraisal_back) {
            finish();
        } else if (id == R.id.tv_appraisal_record) {
            TrackListExtData.bindButtonName(tvAppraisalRecord, "玩物服务-鉴别记录");
            WWDZRouterJump.toIdentifyRecordList(this);
        }
    }

    /**
     * Sends the share model's URL to the server. If the reply holds a non-empty string, that
     * string is stored as the salted URL before the share sheet opens, because the share
     * parameters are read after the store. An empty reply or a failure opens nothing.
     */
    private void share(AppraisalServiceShareModel shareModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("shareUrl", shareModel.getShareVO().getShareUrl());
        WwdzNet.getInstance().createService(AppraisalService.class)
                .buildShareUrl(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        if (ValueUtils.isNotEmptyText(response.getData())) {
                            shareModel.getShareVO().setShareSaltUrl(response.getData());
                            FlutterShareHelper.launchShareWithMap(getSupportFragmentManager(), -1, 1, shareModel.getShareVO().getShareParams(false));
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<String> response) {

                    }
                });

    }

    /**
     * Code 8049 only rebuilds the header from the cached list. Codes 6105 and 8024 also show the
     * submission dialog 200 ms later on the main looper. Other codes are ignored.
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        int code = eventMessage.getCode();
        if (code == 8049) {
            refreshContent();
        } else if (code == 6105 || code == 8024) {
            refreshContent();
            new Handler(Looper.getMainLooper()).postDelayed(() -> showSubmitDialog(), 200);
        }
    }

    @Override
    public void reloadListener() {
        refresh();
        loadData();
    }

    /**
     * Shows the loading state only while no header list is cached. A pull-to-refresh on a filled
     * page therefore keeps the current content visible until the reply arrives.
     */
    private void refresh() {
        if ((head == null || head.isEmpty()) && emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * On success head is replaced, and it may become null. On failure head is kept, so the page is
     * rebuilt from the previous list. If no list was ever cached, a failure leads to the empty
     * state.
     */
    private void loadData() {
        WwdzNet.getInstance().createService(AppraisalService.class)
                .getAppraisalHead(new HashMap<>())
                .subscribe(new WwdzObserver<WwdzNetResponse<List<AppraisalHeadModel>>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<AppraisalHeadModel>> response) {
                        head = response.getData();
                        refreshContent();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<List<AppraisalHeadModel>> response) {
                        refreshContent();
                    }
                });
    }

    /**
     * finishRefresh ends any pull-to-refresh animation, then content is shown. populateHeader may
     * switch the empty view back to its empty message if the list is empty.
     */
    private void refreshContent() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (emptyView != null) {
            emptyView.showContent();
        }
        populateHeader(head);
    }

    /**
     * Rebuilds the header from scratch: the share button is hidden, old views are removed and the
     * old service view's follow view is stopped. Entries are then added in list order. An entry
     * whose payload parses to null adds nothing, and unknown types are skipped. For example, a
     * list of types 99, 3 and 7 yields a banner, a spacer and a service view.
     */
    private void populateHeader(List<AppraisalHeadModel> head) {
        ViewUtils.setVisible(shareRes, false);
        if (llHeaderContent != null) {
            llHeaderContent.removeAllViews();
            if (serviceView != null) {
                serviceView.stopFollowView();
            }
        }

        // A null or empty list leaves the header empty and shows the empty message, with the share
        // button still hidden.
        if (head == null || head.isEmpty()) {
            if (emptyView != null) {
                emptyView.showEmpty("暂无数据");
            }
            return;
        }

        for (int i = 0; i < head.size(); i++) {
            AppraisalHeadModel data = head.get(i);
            switch (data.getType()) {
                case 1: // 私人定制
                    AppraisalCustomizationModel privateCustomization = GsonUtil.fromJson2(data.getServiceData(), AppraisalCustomizationModel.class);
                    if (privateCustomization != null) {
                        AppraisalValuateCalculatorView valuateCalculatorView = new AppraisalValuateCalculatorView(this);
                        valuateCalculatorView.setData(privateCustomization);
                        llHeaderContent.addView(valuateCalculatorView);
                    }
                    break;
                case 2: // 直播内容
                    AppraisalLiveModel live = GsonUtil.fromJson2(data.getServiceData(), AppraisalLiveModel.class);
                    if (live != null) {
                        AppraiseToolsView appraiseToolsView = new AppraiseToolsView(this);
                        appraiseToolsView.setAppraisalLiveContent(live);
                        llHeaderContent.addView(appraiseToolsView);
                    }
                    break;
                case 3: // 鉴定服务
                    AppraisalCountModel appraisalService = GsonUtil.fromJson2(data.getServiceData(), AppraisalCountModel.class);
                    if (appraisalService != null) {
                        // serviceView is overwritten on each type-3 entry. If several are present,
                        // only the last one is stopped on the next rebuild or in onDestroy.
                        serviceView = new AppraisalServiceView(this);
                        serviceView.setViewContent(appraisalService);
                        llHeaderContent.addView(serviceView);
                    }
                    break;
                case 4: // 评估
                    AppraisalCountModel rewardAssessment = GsonUtil.fromJson2(data.getServiceData(), AppraisalCountModel.class);
                    if (rewardAssessment != null) {
                        AppraisalEvaluateView evaluateView = new AppraisalEvaluateView(this);
                        evaluateView.setData(rewardAssessment);
                        llHeaderContent.addView(evaluateView);
                    }
                    break;
                case 5: // 证书查验
                    AppraisalCertificateCheckModel certificateCheck = GsonUtil.fromJson2(data.getServiceData(), AppraisalCertificateCheckModel.class);
                    if (certificateCheck != null) {
                        AppraisalCertificateCheckView certificateCheckView = new AppraisalCertificateCheckView(this);
                        certificateCheckView.setViewContent(certificateCheck);
                        llHeaderContent.addView(certificateCheckView);
                    }
                    break;
                // This type adds no view to the header. It only shows the share button, and only
                // when the parsed model carries a share object, which share reads without a null
                // check.
                case 6:
                    final AppraisalServiceShareModel serviceShare = GsonUtil.fromJson2(data.getServiceData(), AppraisalServiceShareModel.class);
                    if (serviceShare != null && serviceShare.getShareVO() != null){
                        ViewUtils.setVisible(shareRes, true);
                        shareRes.setData(null);
                        shareRes.setOnShareInterface(() -> {
                            onShareClick(serviceShare);
                        });
                    }

                    break;
                case 99: // 轮播图
                    NewBannerModel bannerModels = GsonUtil.fromJson2(data.getServiceData(), NewBannerModel.class);
                    if (bannerModels != null) {
                        SingleBannerView singleBannerView = new SingleBannerView(this);
                        singleBannerView.setNewData(bannerModels);
                        llHeaderContent.addView(singleBannerView);

                        // After each banner a full-width spacer 9 dp tall is added to separate it
                        // from the next section.
                        View vLine = new View(this);
                        vLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(9)));
                        vLine.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
                        llHeaderContent.addView(vLine);
                    }
                    break;
                case 9: // 商品查验
                    AppraisalGoodsCheckModel goodsCheck = GsonUtil.fromJson2(data.getServiceData(), AppraisalGoodsCheckModel.class);
                    if (goodsCheck != null) {
                        AppraisalGoodsCheckView goodsCheckView = new AppraisalGoodsCheckView(this);
                        goodsCheckView.setViewContent(goodsCheck);
                        llHeaderContent.addView(goodsCheckView);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void onShareClick(AppraisalServiceShareModel shareModel) {
        share(shareModel);
    }

    /**
     * The left button opens the record list but leaves the dialog open. Only the right button
     * dismisses it.
     */
    private void showSubmitDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setTitle("申请鉴别成功");
        commonDialog.setBodyText("鉴别师正在接单中，可在【我的-鉴别记录】中查看进度");
        commonDialog.setLeftButtonText("查看鉴别记录");
        commonDialog.setRightButtonText("我知道了");
        commonDialog.setLeftClickListener(view -> openIdentifyRecord(view));
        commonDialog.setRightClickListener(view -> commonDialog.dismissAllowingStateLoss());
        commonDialog.showDialog(this);
    }

    private void openIdentifyRecord(View view) {
        WWDZRouterJump.toIdentifyRecordList(this);
    }

    /**
     * Reports a task as done with fixed parameters. A toast is shown only when the reply says the
     * task is completed and carries non-empty toast text.
     */
    private void completeTask() {
        Map<String, String> params = new HashMap<>();
        params.put("index", "5");
        params.put("taskContent", "1");
        WwdzNet.getInstance().createService(AppraisalService.class).completeTask(params).subscribe(new WwdzObserver<WwdzNetResponse<CompleteTaskBean>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<CompleteTaskBean> baseResponse) {
                if (baseResponse == null || baseResponse.getData() == null
                        || !baseResponse.getData().isCompleted()) return;
                if (StringUtil.isEmpty(baseResponse.getData().getToast())) {
                    return;
                }
                try {
                    //延时显示弹出信息
                    Handler mHandler = new Handler();
                    // The toast appears 3000 ms later, and only if the activity is then neither
                    // finishing nor inactive. A page closed during the delay therefore shows
                    // nothing.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && isActive()) {
                                ToastManager.getInstance().showShort(baseResponse.getData().getToast());
                            }
                        }
                    }, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<CompleteTaskBean> baseResponse) {

            }
        });
    }

    /**
     * Does the same as reloadListener: a loading state when nothing is cached, then a fresh fetch.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
        loadData();
    }

    /**
     * Runs on every return to this page, so the header is refetched each time the page becomes
     * visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
