/*
 * Renders the same auction-house bottom button as AuctionWin2BottomButtonHouse and also handles
 * the event codes those buttons post. setData picks the label, color and posted code from the
 * auction, offer, guarantee and remind state. onEventBusCome turns codes 3019 to 3023 into
 * actions: a bid dialog chosen by dialogType, an appraisal lookup, the guarantee payment dialog,
 * opening the order, or a start-remind request. The handler reads detailModel and pageModel, which
 * setData supplies, and targetPage, which bindTargetPage supplies. Events are ignored between
 * ON_PAUSE and ON_RESUME, and those callbacks only arrive after bindTargetPage has registered the
 * lifecycle observer.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceHouseDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceVIPDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.SimpleCallback;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.ui.player.dialog.PayEarnestMoneyDialog;
import com.torbenia.wwdz.ui.player.model.ItemAppraisalInfoModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.TimeFormatter;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuctionWinBottomButtonHouse extends BaseAuctionBottomButton implements LifecycleObserver {

    private AuctionDetailModel detailModel;
    /**
     * Receives the URL chosen in the guarantee payment dialog; if it is null, that choice is
     * dropped.
     */
    private PayClickListener viewClickListener;
    /**
     * Passed unchanged to every bid dialog; it is set only by bindTargetPage.
     */
    private Object targetPage;
    /**
     * 0 opens AuctionAddPriceHouseDialog and 1 goes through loadAppraisalInfo; any other value
     * makes bid events do nothing.
     */
    private int dialogType = 0;
    /**
     * Starts true, so events are handled before the first lifecycle callback or when
     * bindTargetPage is never called.
     */
    private boolean resumed = true;
    /**
     * Run after a successful start-remind request, before the button switches to the start-time
     * label.
     */
    private SimpleCallback changeRemindListener;
    /**
     * Kept only for the agent trace info handed to the bid dialogs.
     */
    private AuctionDetailPageModel pageModel;

    public AuctionWinBottomButtonHouse(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionWinBottomButtonHouse(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        EventBusUtils.register(this);
        inflate(getContext(), R.layout.layout_detail_win_bottom_button_house, this);
        button = findViewById(R.id.tv_action);
    }

    public void showAuctionStartState() {
        // This has no null guard, so it needs a prior setData that stored a model with an item;
        // that holds when it is called from the remind success path.
        setButtonEnable(false);
        button.setBackground(createRoundedBackground(Color.parseColor("#CBCDD3")));
        bindButton(TimeFormatter.formatDateTime(detailModel.getItemVO().getStart()) + "开拍", null);
    }

    public GradientDrawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ViewUtil.dpToPx(4.0F));
        return drawable;
    }

    public void bindTargetPage(Object object, Lifecycle lifecycle) {
        // This is the only place the view becomes a lifecycle observer, so the pause, resume and
        // destroy callbacks depend on this call.
        targetPage = object;
        lifecycle.addObserver(this);
    }

    /**
     * 展示带鉴定信息的出价对话框
     */
    public void showAppraisalDialog(ItemAppraisalInfoModel infoModel) {
        // infoModel may be null, because the failure path of loadAppraisalInfo still opens the
        // dialog.
        WwdzBaseDialog auctionAddPriceVIPDialog = AuctionAddPriceVIPDialog.newInstance()
                .setItemId(detailModel.getItemVO().getItemId())
                .setModelData(infoModel)
                .setAgentTraceInfo_(pageModel.getAgentTraceInfo_())
                .setTargetPage(targetPage);
        auctionAddPriceVIPDialog.show(getContext());
    }

    /**
     * 加载拍品鉴定信息后展示出价对话框
     */
    public void loadAppraisalInfo() {
        // When the detail already carries appraisal data, four fields are copied into a new model
        // and no request is made.
        if (detailModel.getAppraisalVO() != null) {
            ItemAppraisalInfoModel model = new ItemAppraisalInfoModel();
            model.setEvaluateSupport(detailModel.getAppraisalVO().isEvaluateSupport());
            model.setAppraiserImage(detailModel.getAppraisalVO().getAppraiserImage());
            model.setEvaluateView(detailModel.getAppraisalVO().getEvaluateView());
            model.setAppraiserName(detailModel.getAppraisalVO().getAppraiserName());
            showAppraisalDialog(model);
        } else {
            // Both callbacks close the loading dialog before opening the bid dialog, so a failed
            // lookup still lets the user bid, just without appraisal data.
            LoadingDialogManager.showDefault(getContext());
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", detailModel.getItemVO().getItemId());
            WwdzNet.getInstance().createService(AuctionServices.class)
                    .itemAppraisalInfo(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ItemAppraisalInfoModel>>(getContext()) {

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ItemAppraisalInfoModel> response) {
                            LoadingDialogManager.dismissAll();
                            showAppraisalDialog(null);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ItemAppraisalInfoModel> response) {
                            LoadingDialogManager.dismissAll();
                            ItemAppraisalInfoModel data = response.getData();
                            showAppraisalDialog(data);
                        }
                    });
        }
    }

    /**
     * 预缴保证金dialog
     *
     * @param itemId      拍品itemId
     * @param payAdvanced 是否是预缴保证金的点击
     */
    public void showPayEarnestDialog(String itemId, boolean payAdvanced) {
        // payAdvanced is passed through to the listener: it is false when coming from a blocked
        // bid and true from the pre-pay button.
        PayEarnestMoneyDialog dialog = PayEarnestMoneyDialog.newInstance(itemId);
        dialog.setOnDialogClickInterface(new PayEarnestMoneyDialog.ItemClickCallback() {
            @Override
            public void onItemClick(String url) {
                if (viewClickListener != null) {
                    viewClickListener.onPayClick(url, payAdvanced);
                }
            }
        });
        dialog.show(getContext());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (!resumed) {
            return;
        }
        if (event != null) {
            switch (event.getCode()) {
                case 3020:
                    // Guarantee status 1 blocks bidding: the payment dialog is shown instead, and
                    // the return below skips the bid dialog.
                    if (detailModel.getActivity().getAuctionHouse().getGuaranteeStatus() == 1) {
                        //需先缴纳保证金
                        if (PreferenceUtil.getInstance().getBooleanOrDefault("sp_show_earnest_tips_dialog", true)) {
                            PreferenceUtil.getInstance().putBoolean("sp_show_earnest_tips_dialog", Boolean.FALSE);
                            WwdzBaseDialog newTipsDialog = WwdzNewTipsDialog.newInstance().setContent("为保证竞拍过程的公平性，在参与出价前，需要支付对应的保证金。").setGravity(Gravity.START).setCommonAction("我知道了").setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                                @Override
                                public void onClick(WwdzNewTipsDialog dialog) {
                                    //保证金
                                    showPayEarnestDialog(detailModel.getItemVO().getItemId(), false);
                                }
                            }).setCanDismissOutSide(false);
                            // The tip can't be dismissed by tapping outside; its only action leads
                            // to the payment dialog.
                            newTipsDialog.show(getContext());
                        } else {
                            //保证金
                            showPayEarnestDialog(detailModel.getItemVO().getItemId(), false);
                        }
                        return;
                    }
                    // Here the guarantee is not blocking, so the bid dialog is chosen by
                    // dialogType.
                    if (dialogType == 0) {
                        WwdzBaseDialog dialog = AuctionAddPriceHouseDialog.newInstance()
                                .setItemId(detailModel.getItemVO().getItemId())
                                .setAgentTraceInfo_(pageModel.getAgentTraceInfo_())
                                .setTargetPage(targetPage);
                        dialog.show(getContext());
                    }else if(dialogType == 1){
                        loadAppraisalInfo();
                    }
                    break;
                // The outbid button skips the guarantee check that the first-bid code 3020
                // performs.
                case 3019:
                    if(dialogType == 0){
                        WwdzBaseDialog dialog = AuctionAddPriceHouseDialog.newInstance()
                                .setItemId(detailModel.getItemVO().getItemId())
                                .setAgentTraceInfo_(pageModel.getAgentTraceInfo_())
                                .setTargetPage(targetPage);
                        dialog.show(getContext());
                    }else if(dialogType == 1){
                        loadAppraisalInfo();
                    }
                    break;
                case 3021:
                    // An empty or null order id shows a toast instead of opening the order detail.
                    if (!TextUtils.isEmpty(detailModel.getAuctionTrade().getOrderId())) {
                        OrderJumpUtils.openOrderDetail(getContext(), detailModel.getAuctionTrade().getOrderId());
                    } else {
                        ToastUtil.showToastMessage("未获取到订单id");
                    }
                    break;
                case 3022:
                    // Passes payAdvanced true, so the listener can tell a pre-payment from one
                    // forced by a bid.
                    showPayEarnestDialog(detailModel.getItemVO().getItemId(), true);
                    break;
                case 3023:
                    //设置开拍提醒
                    Map<String, Object> params = new HashMap<>();
                    // The remind request carries only the item id.
                    params.put("itemId", detailModel.getItemVO().getItemId());
                    WwdzNet.getInstance().createService(AuctionServices.class)
                            .setAuctionRemindV2(params)
                            .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {

                                @Override
                                public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> response) {
                                    ToastUtil.showErrorToast(errorType, response);
                                }

                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                                    // This view's own handler has no case for 3018, so the post
                                    // only affects other subscribers, such as
                                    // AuctionWin2BottomButtonHouse; this view repaints itself
                                    // below.
                                    EventBusUtils.postEvent(new EventMessage(3018));
                                    // The server's message is shown when present; otherwise the
                                    // fallback "设置成功" is shown.
                                    ToastUtil.showToast(!TextUtils.isEmpty(response.getData()) ? response.getData() : "设置成功");
                                    if (changeRemindListener != null) {
                                        changeRemindListener.execute();
                                    }
                                    showAuctionStartState();
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 界面不可见的时候就不要进行各种点击监听了 「 出价 - 开拍提醒 - 立即支付 - 预缴保证金 」等 ~
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Blocks the handler while the page is paused, so bids, reminders and payments posted from
        // another page don't open dialogs here.
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resumed = true;
    }

    public void setChangeRemindInterface(SimpleCallback changeRemindListener) {
        this.changeRemindListener = changeRemindListener;
    }

    @Override
    public void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel) {
        // The new model is read into a local first, so an incomplete update leaves the stored
        // fields unchanged.
        AuctionDetailModel newDetailModel = auctionDetailPageModel.getDetailModel();
        AuctionLastPriceModel lastPriceModel = auctionDetailPageModel.getLastPriceModel();
        // If the data is incomplete, the button keeps its previous state, and so do pageModel
        // and detailModel, which the event handlers read.
        if (newDetailModel == null
                || newDetailModel.getItemVO() == null
                || newDetailModel.getBuyer() == null
                || newDetailModel.getAuctionTrade() == null
                || newDetailModel.getActivity() == null
                || newDetailModel.getActivity().getAuctionHouse() == null) {
            return;
        }
        pageModel = auctionDetailPageModel;
        detailModel = newDetailModel;
        setAgentTraceInfo_(detailModel.getAgentTraceInfo_());
        // On the user's own item the button is hidden and the stored models are still updated.
        if (detailModel.getBuyer().isMyItem()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Example: status 5, guarantee status 0 and remind flag false give an enabled "开拍提醒"
        // button; a tap posts 3023, which this same view handles when resumed.
        switch (detailModel.getAuctionTrade().getAuctionStatus()) {
            case 1:
                //拍卖中
                if (detailModel.getAuctionTrade().isOffered() && ValueUtils.isNotEmptyObject(lastPriceModel)) {
                    if(lastPriceModel.isAuctionFirst()){
                        setButtonEnable(false);
                        button.setBackground(createRoundedBackground(Color.parseColor("#CBCDD3")));
                        bindButton("正在领先中", null);
                    }else{
                        button.setBackground(createRoundedBackground(Color.parseColor("#CF142B")));
                        setButtonEnable(true);
                        bindButton("被超越，继续出价", v -> {
                            EventBusUtils.postEvent(new EventMessage(3019));
                        });
                    }
                } else {
                    //没出过价
                    button.setBackground(createRoundedBackground(Color.parseColor("#CF142B")));
                    setButtonEnable(true);
                    bindButton("出个价", v -> {
                        EventBusUtils.postEvent(new EventMessage(3020));
                    });
                }
                break;
            // The pay button needs hitFlag 1, payFlag 0 and orderStatus 0 together; any other mix
            // shows the disabled "竞拍结束".
            case 2:
                //竞拍结束
                if (detailModel.getAuctionTrade().getHitFlag() == 1 && detailModel.getAuctionTrade().getPayFlag() == 0 && detailModel.getAuctionTrade().getOrderStatus() == 0) {
                    //竞拍成功 未支付
                    button.setBackground(createRoundedBackground(Color.parseColor("#CF142B")));
                    setButtonEnable(true);
                    bindButton("立即支付", v -> {
                        EventBusUtils.postEvent(new EventMessage(3021));
                    });
                } else {
                    setButtonEnable(false);
                    button.setBackground(createRoundedBackground(Color.parseColor("#CBCDD3")));
                    bindButton("竞拍结束", null);
                }
                break;
            case 5:
                //预缴保证金
                if (detailModel.getActivity().getAuctionHouse().getGuaranteeStatus() == 1) {
                    // The guarantee branches set no background, so the button keeps the drawable
                    // from the previous state or the layout.
                    setButtonEnable(true);
                    bindButton("预缴保证金", v -> {
                        EventBusUtils.postEvent(new EventMessage(3022));
                    });
                } else if (detailModel.getActivity().getAuctionHouse().getGuaranteeStatus() == 2) {
                    //已预缴
                    setButtonEnable(false);
                    bindButton("已缴纳保证金", null);
                } else if ((detailModel.getBuyer() == null || detailModel.getBuyer().isMyItem())) {
                    //其他情况
                    //都是置灰的
                    setButtonEnable(false);
                    bindButton("出个价", null);
                } else {
                    //未开拍 未开启提醒
                    if (detailModel.getAuctionTrade().isRemindFlag() == false) {
                        button.setBackground(createRoundedBackground(Color.parseColor("#A9714C")));
                        setButtonEnable(true);
                        bindButton("开拍提醒", v -> {
                            EventBusUtils.postEvent(new EventMessage(3023));
                        });
                    } else {
                        //已设置提醒
                        setButtonEnable(false);
                        button.setBackground(createRoundedBackground(Color.parseColor("#CBCDD3")));
                        // Builds the same label as showAuctionStartState, the state that a
                        // successful remind request ends in.
                        bindButton(TimeFormatter.formatDateTime(detailModel.getItemVO().getStart()) + "开拍", null);
                    }
                }
                break;
            default:
                //其他情况
                //都是置灰的
                setButtonEnable(false);
                // Any status other than 1, 2 or 5 shows the disabled "竞拍结束" label.
                button.setBackground(createRoundedBackground(Color.parseColor("#CBCDD3")));
                bindButton("竞拍结束", null);
                break;
        }
    }

    public void setDialogType(int type) {
        // Read each time a bid event arrives, so a change takes effect on the next tap without
        // calling setData.
        dialogType = type;
    }

    public void setOnViewClickInterface(PayClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Implemented by the host to open the payment URL; payAdvanced tells a pre-payment from one
     * forced by a bid.
     */
    public interface PayClickListener {
        void onPayClick(String url, boolean payAdvanced);
    }
}
