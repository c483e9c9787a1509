/*
 * Shows a four-column grid of gifts for a live room, lets the viewer pick one and send it, and
 * shows the viewer's coin balance. initView reads the room and receiver ids from the argument
 * stored by newInstance. loadGiftList then fetches the panel, fills the adapter and preselects the
 * first gift. Sending posts the selected giftId with a count of 1; the reply updates the balance
 * and may ask the parent to close, while error code 5002 opens the recharge dialog. Closing that
 * dialog reports back to the parent through LiveGiftPanelListener and reloads the panel, which
 * also resets the balance text.
 */
package com.torbenia.wwdz.ui.live.gift.fargment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.gift.adapter.LiveGiftPanelAdapter;
import com.torbenia.wwdz.ui.live.gift.dialog.PlayCoinRechargeDialog;
import com.torbenia.wwdz.ui.live.gift.model.GiftPanelModel;
import com.torbenia.wwdz.ui.live.gift.model.GiftWeekListParam;
import com.torbenia.wwdz.ui.live.gift.model.SendGiftModel;
import com.torbenia.wwdz.ui.live.gift.service.GiftCallback;
import com.torbenia.wwdz.ui.live.gift.service.LiveGiftNetEngine;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the adapter's selection listener, so taps in the grid arrive in
 * onGiftSelected.
 */
public class LiveGiftPanelFragment extends BaseFragment implements LiveGiftPanelAdapter.OnGiftSelectedListener {

    /**
     * Both ids come from the GiftWeekListParam argument; roomId scopes the panel request, and
     * userId is the gift receiver and is also handed to the recharge dialog.
     */
    private String roomId;
    private String userId;

    @BindView(R.id.tvGiftWwb)
    TextView tvGiftWwb;
    @BindView(R.id.tvGiftSend)
    TextView tvGiftSend;

    @BindView(R.id.rvGiftPanel)
    RecyclerView rvGiftPanel;
    @BindView(R.id.wwdzEmptyView)
    WwdzEmptyView wwdzEmptyView;

    /**
     * Created on first need and then reused, so later opens show the same instance and
     * closeRechargeDialog can reach it.
     */
    PlayCoinRechargeDialog rechargeDialog;

    private LiveGiftPanelAdapter adapter;
    /**
     * Server timestamp of the newest send reply applied so far; a reply carrying an older
     * timestamp is ignored so a late reply cannot overwrite a newer balance.
     */
    long lastSendTime = 0;

    @Override
    public String getPageTitle() {
        return "礼物";
    }

    /**
     * Built on the first call that finds a param and cached after that; it stays null while the
     * arguments or the param are missing, so callers can receive null.
     */
    private Map<String, Object> trackDataMap = null;

    @Override
    public Map<String, Object> getTrackDataMap() {
        if (trackDataMap == null && getArguments() != null) {
            GiftWeekListParam param = (GiftWeekListParam) getArguments().getSerializable(GIFT_TYPE_KEY);
            if (param != null) {
                trackDataMap = new HashMap<>();
                trackDataMap.put("roomId", param.getRoomId());
                trackDataMap.put("receiveUserId", param.getUserId());
            }
        }
        return trackDataMap;
    }

    //选中的礼物id
    private String giftId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_room_gift_panel;
    }

    /**
     * Reads the ids before loadGiftList because the panel request needs roomId; loading() holds
     * the spinner state until a callback replaces it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            GiftWeekListParam param = (GiftWeekListParam) getArguments().getSerializable(GIFT_TYPE_KEY);
            roomId = param.getRoomId();
            userId = param.getUserId();
        }
        tvGiftWwb.setTypeface(ViewUtil.getBrownRegularTypeface());
        adapter = new LiveGiftPanelAdapter(getActivity());
        adapter.setOnGiftSelectedListener(this);
        rvGiftPanel.setAdapter(adapter);
        rvGiftPanel.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        loading();
        loadGiftList();
    }

    @Override
    public void onGiftSelected(int position, GiftPanelModel.LiveGiftList model) {
        // Concatenating with an empty string turns the numeric id into the string form later sent
        // as giftId.
        giftId = model.getId() + "";
        if (adapter != null) {
            // The adapter keeps track of the highlighted cell; the fragment only keeps the id.
            adapter.setSelectedPosition(position);
        }
    }

    /**
     * 加载中
     */
    private void loading() {
        if (wwdzEmptyView != null) wwdzEmptyView.showLoading();
    }

    /**
     * 点击刷新的提示
     */
    private void setEmptyCustomView() {
        // Builds a new "tap to refresh" text on each call and hands it to the empty view; a tap
        // runs onEmptyRetryClick, which shows loading and requests the panel again.
        TextView tvReload = new TextView(getActivity());
        tvReload.setTextSize(12);
        tvReload.setTextColor(Color.parseColor("#96999D"));
        tvReload.setText("别紧张，点击刷新页面");
        tvReload.setPadding(0, ViewUtil.dpToPx(5.0F), 0, 0);
        tvReload.setOnClickListener(this::onEmptyRetryClick);
        if (wwdzEmptyView != null) wwdzEmptyView.setEmptyCustomView(tvReload);
    }

    /**
     * Shows the message and then attaches the reload text, so both an empty result and a failure
     * offer a retry.
     */
    private void setEmptyLayout(String msg) {
        if (wwdzEmptyView != null) wwdzEmptyView.showEmpty(msg);
        setEmptyCustomView();
    }

    /**
     * 加载完毕
     */
    private void showContent() {
        if (wwdzEmptyView != null) wwdzEmptyView.showContent();
    }


    /**
     * Same key string as LiveGiftWeekListFragment uses, so both fragments store and read their
     * GiftWeekListParam the same way.
     */
    private static final String GIFT_TYPE_KEY = "gift_week_list_param_key";

    /**
     * The param is stored as a Serializable argument, which initView and getTrackDataMap read
     * back.
     */
    public static LiveGiftPanelFragment newInstance(GiftWeekListParam param) {
        LiveGiftPanelFragment fragment = new LiveGiftPanelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GIFT_TYPE_KEY, param);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the panel for roomId. On success the adapter is cleared and its selection reset to
     * position 0 before the new items are added, so the first gift is both highlighted and held in
     * giftId. A missing or empty list shows the empty message with a retry.
     */
    private void loadGiftList() {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        LiveGiftNetEngine.loadUserGiftPanel(getContext(), params, new GiftCallback() {
            @Override
            public void onSuccess(Object data) {
                showContent();
                GiftPanelModel model = (GiftPanelModel) data;
                setCoinText(model.getCoin());
                if (adapter != null) {
                    adapter.clear();
                    adapter.setSelectedPosition(0);
                }
                if (model.getLiveGiftList() != null && model.getLiveGiftList().size() > 0) {
                    // Keeps giftId in step with the selection reset to position 0 above.
                    giftId = model.getLiveGiftList().get(0).getId() + "";
                    if (adapter != null) adapter.addAll(model.getLiveGiftList());
                } else {
                    setEmptyLayout("暂无数据");
                }
            }

            @Override
            public void onError(Object data) {
                // Clears any gifts from an earlier load so the grid does not keep an old list
                // while the failure message shows.
                if (adapter != null) adapter.clear();
                setEmptyLayout("加载失败");
            }
        });
    }

    /**
     * Like onPayDismiss, it calls the parent only when the parent is attached and implements
     * LiveGiftPanelListener; otherwise it does nothing.
     */
    private void closeParentDialog() {
        if (getParentFragment() != null && getParentFragment().isAdded()) {
            if (getParentFragment() instanceof LiveGiftPanelListener) {
                ((LiveGiftPanelListener) getParentFragment()).onCloseDialog();
            }
        }
    }

    private void onPayDismiss(boolean showRecharge) {
        if (getParentFragment() != null && getParentFragment().isAdded()) {
            if (getParentFragment() instanceof LiveGiftPanelListener) {
                ((LiveGiftPanelListener) getParentFragment()).onPayDismiss(showRecharge);
            }
        }
    }

    /**
     * Runs when the recharge dialog closes: tells the parent with false, then reloads the panel so
     * the balance is fetched again.
     */
    private void onDialogDismissed() {
        onPayDismiss(false);
        loadGiftList();
    }

    /**
     * The ids are set on every open because the dialog instance is reused; the parent is told with
     * true once the dialog is shown.
     */
    private void showRechargeDialog() {
        if (rechargeDialog == null) rechargeDialog = new PlayCoinRechargeDialog();
        rechargeDialog.setUserId(userId, roomId);
        ((WwdzBaseDialog) rechargeDialog).show(getContext());
        rechargeDialog.setOnDismssListener(this::onDialogDismissed);
        onPayDismiss(true);
    }

    /**
     * Does nothing if the recharge dialog was never opened.
     */
    public void closeRechargeDialog() {
        if (rechargeDialog != null) rechargeDialog.close();
    }

    /**
     * Sends one of the selected gift to userId. A success reply is applied only if its timestamp
     * is not older than lastSendTime: with lastSendTime at 1000, a reply stamped 990 is dropped,
     * while one stamped 1005 sets the balance and becomes the new mark. Cast or field errors in
     * either callback go to reportError.
     */
    private void sendGift() {
        Map<String, Object> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("count", 1);
        params.put("receiveUserId", userId);
        LiveGiftNetEngine.sendLiveGift(getActivity(), params, new GiftCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    SendGiftModel model = (SendGiftModel) data;
                    if (model.getCurrentTimeMillis() >= lastSendTime) {
                        lastSendTime = model.getCurrentTimeMillis();
                        setCoinText(model.getCoin());
                        // A closeGiftPanel value of 1 asks the parent to close; any other value
                        // leaves the panel open.
                        if (model.getCloseGiftPanel() == 1) closeParentDialog();
                    }
                } catch (Exception e) {
                    reportError(e);
                }
            }

            @Override
            public void onError(Object data) {
                try {
                    WwdzNetResponse netModel = (WwdzNetResponse) data;
                    // Only error code 5002 opens the recharge dialog; other error codes change
                    // nothing on screen.
                    if (netModel.getCode() == 5002) showRechargeDialog();
                } catch (Exception e) {
                    reportError(e);
                }
            }
        });
    }

    private void setCoinText(String coin) {
        if (tvGiftWwb != null) tvGiftWwb.setText(coin);
    }

    private void onEmptyRetryClick(View view) {
        loading();
        loadGiftList();
    }

    /**
     * The coin text and the recharge view both open recharge, while the send text sends and then
     * records the click.
     */
    @OnClick({R.id.recharge_view, R.id.tvGiftSend, R.id.tvGiftWwb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGiftSend: {
                sendGift();
                // Reported right after the request starts, not from its reply, so the click is
                // logged whether or not the send succeeds.
                reportSendClick();
                break;
            }
            case R.id.tvGiftWwb:
            case R.id.recharge_view: {
                showRechargeDialog();
                break;
            }
        }
    }

    /**
     * 异常上报
     */
    public void reportError(Exception ex) {
        // Every caught exception is reported under one fixed category string, with null as the
        // extra data.
        TrackReporter.getInstance().reportException("所有看播端", ex, null);
    }

    private void reportSendClick() {
        // Builds the click payload as a JSON string of room, count 1, gift and receiver; if
        // building it throws, the choose field stays unset but the click is still uploaded.
        TrackViewData trackViewData = new TrackViewData();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomId", roomId);
            jsonObject.put("prizeCount", 1);
            jsonObject.put("prizeId", giftId);
            jsonObject.put("receiveUserId", userId);
            trackViewData.setChoose(jsonObject.toString());
        } catch (Exception e) {
            //nothing to do;
        }

        TrackUtil.get().report().uploadElementClick(tvGiftSend, trackViewData);
    }
}
