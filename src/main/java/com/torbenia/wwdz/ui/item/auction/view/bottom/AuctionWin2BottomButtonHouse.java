/*
 * Renders the bottom action button of an auction-house item page from an AuctionDetailPageModel.
 * setData picks the button's label, color, enabled state and click action from the auction status,
 * the user's offer state, the guarantee status and the remind flag. Clicks do not act directly:
 * they post EventMessage codes, which AuctionWinBottomButtonHouse's handler acts on. The view
 * registers with EventBus when it is built. It unregisters on ON_DESTROY only after setLifecycle
 * has added it as a lifecycle observer. Event code 3018 redraws it as the disabled start-time
 * label.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ActivityBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.TimeFormatter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuctionWin2BottomButtonHouse extends BaseAuctionBottomButton implements LifecycleObserver {

    /**
     * The model from the latest setData call, read later by showAuctionStartState when code 3018
     * arrives; it stays null until setData runs.
     */
    private AuctionDetailModel detailModel;

    public AuctionWin2BottomButtonHouse(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionWin2BottomButtonHouse(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Registration happens at construction, so events reach this view before setData or
        // setLifecycle; the matching unregister is in onDestroy.
        EventBusUtils.register(this);
        inflate(getContext(), R.layout.layout_bottom_button_house, this);
        // Assigned here so the background and binding calls in setData and showAuctionStartState
        // always have a target.
        button = findViewById(R.id.tv_action);
    }

    @Override
    public void trackClick(String content) {
        // The reported element name is the content with the "中部-" prefix, sent with the
        // agentTraceInfo that setData stored.
        TrackUtil.get()
                .report()
                .uploadElementClick(this, "中部-" + content, agentTraceInfo);
    }

    /**
     * This reads detailModel.getItemVO(), so it does nothing until setData has stored a model that
     * has an item.
     */
    public void showAuctionStartState() {
        if (detailModel == null || detailModel.getItemVO() == null) {
            return;
        }
        setButtonEnable(false);
        button.setBackground(createRoundedBackground(Color.parseColor("#CBCDD3")));
        bindButton(TimeFormatter.formatDateTime(detailModel.getItemVO().getStart()) + "开拍", null);
    }

    /**
     * Each call builds a new drawable with 4dp corners filled with the given color, so buttons
     * never share one mutable GradientDrawable.
     */
    public GradientDrawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ViewUtil.dpToPx(4.0F));
        return drawable;
    }

    /**
     * Runs only if setLifecycle was called; otherwise the EventBus registration from initView is
     * never undone by this class.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null) {
            // AuctionWinBottomButtonHouse posts 3018 after a successful start-remind request, so
            // this button also switches to the start-time label.
            if (event.getCode() == 3018) {
                showAuctionStartState();
            }
        }
    }

    @Override
    public void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel) {
        // The field is replaced before any check, so showAuctionStartState always sees the newest
        // model, even when the guard below returns early.
        detailModel = auctionDetailPageModel.getDetailModel();
        if (detailModel != null
                && detailModel.getActivity() != null
                && detailModel.getActivity().getAuctionHouse() == null) {
            // An activity without an auction house gets an empty AuctionHouseBean, so the guard
            // below passes and the guarantee status is read from that empty bean.
            auctionDetailPageModel.getDetailModel().getActivity().setAuctionHouse(new ActivityBean.AuctionHouseBean());
        }
        AuctionLastPriceModel lastPriceModel = auctionDetailPageModel.getLastPriceModel();
        // If any required part is missing, the button keeps its earlier text, color and click
        // action.
        if (detailModel == null
                || detailModel.getItemVO() == null
                || detailModel.getBuyer() == null
                || detailModel.getAuctionTrade() == null
                || detailModel.getActivity() == null
                || detailModel.getActivity().getAuctionHouse() == null) {
            return;
        }
        setAgentTraceInfo_(detailModel.getAgentTraceInfo_());
        // On the user's own item the button is hidden and nothing else is bound.
        if (detailModel.getBuyer().isMyItem()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Example: status 1, offered true, a non-empty last-price model and isAuctionFirst false
        // give an enabled "被超越，继续出价" button that posts 3019.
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
            // The pay button needs hitFlag 1, payFlag 0 and orderStatus 0 together; for example,
            // hitFlag 1 with payFlag 1 falls through to the disabled "竞拍结束".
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
            // Guarantee status 1 offers pre-payment (3022), and 2 shows it as paid. Any other
            // status leads to the start-remind branches.
            case 5:
                //预缴保证金
                if (detailModel.getActivity().getAuctionHouse().getGuaranteeStatus() == 1) {
                    // The two guarantee branches set no background, so the button keeps the
                    // drawable from the previous setData call or the layout.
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
                        // With no reminder set yet, the button is enabled and posts 3023 to
                        // request one.
                        button.setBackground(createRoundedBackground(Color.parseColor("#A9714C")));
                        setButtonEnable(true);
                        bindButton("开拍提醒", v -> {
                            EventBusUtils.postEvent(new EventMessage(3023));
                        });
                    } else {
                        //已设置提醒
                        setButtonEnable(false);
                        button.setBackground(createRoundedBackground(Color.parseColor("#CBCDD3")));
                        // Builds the same label as showAuctionStartState, so the reminded state
                        // looks the same whether it comes from data or from the 3018 event.
                        bindButton(TimeFormatter.formatDateTime(detailModel.getItemVO().getStart()) + "开拍", null);
                    }
                }
                break;
            default:
                //其他情况
                //都是置灰的
                setButtonEnable(false);
                button.setBackground(createRoundedBackground(Color.parseColor("#CBCDD3")));
                bindButton("竞拍结束", null);
                break;
        }
    }

    public void setLifecycle(Lifecycle lifecycle) {
        // This is what makes onDestroy run; call it once per owner, or the observer is added to
        // each lifecycle passed.
        lifecycle.addObserver(this);
    }
}
