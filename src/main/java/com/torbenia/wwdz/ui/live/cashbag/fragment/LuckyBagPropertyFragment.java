/*
 * Lets the user pick a lucky bag type, quota and view time from three 3-column grids, shows a
 * price for the chosen quota, and starts payment when the send button is tapped. initView creates
 * the model and the three adapters, then calls loadPropertyList. Its result goes through
 * applyModel, which fills each grid, sets a default code for each and registers listeners. Those
 * listeners overwrite the selected* fields that sendLuckyBag packs into the send request. Each
 * string the request returns is handed to the unified pay screen.
 */
package com.torbenia.wwdz.ui.live.cashbag.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.live.cashbag.adapter.LuckyBagPropertyAdapter;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagPropertyModel;
import com.torbenia.wwdz.ui.live.cashbag.model.param.SendLuckyBagParamModel;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagCallback;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagModelImpl;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.R;

public class LuckyBagPropertyFragment extends BaseFragment {

    // Fields
    @BindView(R.id.rv_lucky_bag_type)
    RecyclerView rvLuckyBagType;

    @BindView(R.id.rv_lucky_bag_quota)
    RecyclerView rvLuckyBagQuota;

    @BindView(R.id.rv_lucky_bag_time)
    RecyclerView rvLuckyBagTime;

    @BindView(R.id.tv_lucky_bag_price)
    TextView tvLuckyBagPrice;

    @BindView(R.id.tv_send_lucky_bag)
    TextView tvSendLuckyBag;

    @BindView(R.id.tv_send_lucky_bag_property_select_desc)
    TextView tvSendLuckyBagPropertySelectDesc;

    /**
     * One adapter per grid; bagSizeAdapter backs the quota grid, and the display mode set in
     * initView is the only thing that differs between the three.
     */
    private LuckyBagPropertyAdapter bagTypeAdapter;

    private LuckyBagPropertyAdapter bagSizeAdapter;

    private LuckyBagPropertyAdapter viewTimeAdapter;

    private LuckyBagModelImpl luckyBagModel;

    /**
     * Starts as an empty string so getLuckyBagRule returns "" before properties load; after that
     * it holds whatever applyModel last received.
     */
    private String luckyBagRule = "";

    /**
     * The three selected codes are null until applyModel sets defaults or a grid listener fires;
     * sendLuckyBag passes them exactly as they stand.
     */
    private String selectedBagType;

    private String selectedBagSize;

    private String selectedViewTime;


    public static Fragment newInstance() {
        LuckyBagPropertyFragment fragment = new LuckyBagPropertyFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return 2131493494;
    }

    public String getLuckyBagRule() {
        return luckyBagRule;
    }


    /** 绑定数据 */
    private void loadPropertyList() {
        // The model is null before initView and after onDestroy, and then no request is made.
        if (luckyBagModel != null) {
            luckyBagModel.getLuckyBagProperty2(new LuckyBagCallback() {
                @Override
                public void onSuccess(Object... results) {
                    // Each result is cast to LuckyBagPropertyModel and applied in turn, so a later
                    // result replaces the grids, defaults and rule set by an earlier one.
                    for (Object result : results) {
                        applyModel((LuckyBagPropertyModel) result);
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showToastMessage(msg);
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The model must exist before loadPropertyList runs at the end of this method.
        luckyBagModel = new LuckyBagModelImpl(getContext());

        bagTypeAdapter = new LuckyBagPropertyAdapter(getActivity());
        bagSizeAdapter = new LuckyBagPropertyAdapter(getActivity());
        viewTimeAdapter = new LuckyBagPropertyAdapter(getActivity());

        rvLuckyBagType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvLuckyBagQuota.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvLuckyBagTime.setLayoutManager(new GridLayoutManager(getContext(), 3));

        rvLuckyBagType.setAdapter(bagTypeAdapter);
        rvLuckyBagQuota.setAdapter(bagSizeAdapter);
        rvLuckyBagTime.setAdapter(viewTimeAdapter);

        bagTypeAdapter.setDisplayMode(100);
        bagSizeAdapter.setDisplayMode(101);
        viewTimeAdapter.setDisplayMode(102);

        // 发送红包
        ClickFilter.setSafeClickListener(tvSendLuckyBag, v -> onSendClick(v));

        // Called last because applyModel skips any grid whose adapter is still null.
        loadPropertyList();

    }

    private void onSendClick(View v) {
        sendLuckyBag();
    }

    /**
     * Only the code is kept; the display value is ignored.
     */
    private void onBagTypeSelected(String code, String value) {
        selectedBagType = code;
    }

    private void onBagSizeSelected(String code, String value) {
        selectedBagSize = code;
        // The quota code also serves as the price text, so choosing a quota updates the price at
        // once.
        updatePriceText(code);
    }

    private void onViewTimeSelected(String code, String value) {
        selectedViewTime = code;
    }

    private void sendLuckyBag() {
        if (luckyBagModel != null) {

            // The request carries whichever three codes are current at tap time, defaults
            // included.
            SendLuckyBagParamModel paramModel = new SendLuckyBagParamModel();
            paramModel.setBagSize(selectedBagSize);
            paramModel.setBagType(selectedBagType);
            paramModel.setViewTime(selectedViewTime);

            // 发布红包
            luckyBagModel.sendLuckyBag2(paramModel, new LuckyBagCallback() {
                @Override
                public void onSuccess(Object... results) {
                    // Each result is cast to String and passed to the unified pay screen with the
                    // DO_NOTHING result handle.
                    for (Object result : results) {
                        // 执行支付
                        WWDZRouterJump.toUnifyPay(getActivity(), (String) result, PayResultHandleEnum.DO_NOTHING.getHandle(),
                                true);
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showToastMessage(msg);
                }
            });
        }
    }

    private void applyModel(LuckyBagPropertyModel dataModel) {
        // A null or empty list leaves that grid, its listener and its previous selection
        // unchanged.
        if (dataModel.getBagType() != null && dataModel.getBagType().size() > 0) {
            if (bagTypeAdapter != null) {
                bagTypeAdapter.clear();
                bagTypeAdapter.addAll(dataModel.getBagType());
                // 绑定选择的Listener
                bagTypeAdapter.setSelectListener((vKey, vValue) -> {
                    onBagTypeSelected(vKey, vValue);
                });
                // 默认选中第一个
                selectedBagType = dataModel.getBagType().get(0).getCode() + "";
            }
        }

        if (dataModel.getBagSize() != null && dataModel.getBagSize().size() > 0) {
            if (bagSizeAdapter != null) {
                bagSizeAdapter.clear();
                bagSizeAdapter.addAll(dataModel.getBagSize());
                bagSizeAdapter.setSelectListener((vKey, vValue) -> {
                    onBagSizeSelected(vKey, vValue);
                });
                selectedBagSize = dataModel.getBagSize().get(0).getCode() + "";
                // Shows the first quota's price straight away, before any tap.
                updatePriceText(selectedBagSize + "");
            }
        }

        if (dataModel.getViewTime() != null && dataModel.getViewTime().size() > 0) {
            if (viewTimeAdapter != null) {
                viewTimeAdapter.clear();
                viewTimeAdapter.addAll(dataModel.getViewTime());
                viewTimeAdapter.setSelectListener((vKey, vValue) -> {
                    onViewTimeSelected(vKey, vValue);
                });
                // 默认选中最后一个
                int lastItem = dataModel.getViewTime().size() - 1;
                selectedViewTime = dataModel.getViewTime().get(lastItem).getCode() + "";
                viewTimeAdapter.setSelectedPosition(lastItem);
            }
        }

        // Set Rule
        luckyBagRule = dataModel.getLuckyBagRule();

        // 邀请描述
        tvSendLuckyBagPropertySelectDesc.setText(dataModel.getInviteDesc());
    }

    private void updatePriceText(String size) {
        // The quota code is formatted as a decimal by StringNumberUtil.formatDecimal before being
        // shown as the price.
        tvLuckyBagPrice.setText(StringNumberUtil.formatDecimal(size));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility hint follows resume and pause, true while the fragment is resumed.
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the model is cleared, the null checks make any later loadPropertyList or
        // sendLuckyBag call do nothing.
        if (luckyBagModel != null) {
            luckyBagModel = null;
        }
    }

}
