/*
 * Shows a single-choice list of payment methods built from bare integer codes. setPayMethods
 * creates one model per code and refresh pushes them into the adapter. Taps from the adapter
 * select exactly the tapped row and report its code to the listener. updateBalanceExplain updates
 * the balance row (code 1) and, when it deselects the balance, picks a fallback method and reports
 * it.
 */
package com.torbenia.wwdz.ui.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.adapter.NewPayWayAdapter;
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewPayWayView extends LinearLayout {

    private final Context context;
    private final ArrayList<PayWayModel> payWays = new ArrayList<>();
    private NewPayWayAdapter adapter;
    private EasyRecyclerView recyclerView;
    private OnPayWaySelectedListener listener;

    public NewPayWayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPayWayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        // Adds 8dp of spacing between rows, with none after the last row.
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(getContext(), RecyclerView.VERTICAL,
                ScreenUtils2.dpToPxInt(getContext(), 8));
        commonItemDecoration.setShowLast(false);
        recyclerView.addItemDecoration(commonItemDecoration);
        adapter = new NewPayWayAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnPayWaySelectedListener(this::onPayWaySelected);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131493969, this);

        recyclerView = view.findViewById(R.id.recycler_view);
        initRecyclerView();
    }

    /**
     * 点击支付方式类型
     */
    private void onPayWaySelected(int position, String explain) {
        if (payWays == null) {
            return;
        }
        for (int i = 0; i < payWays.size(); i++) {
            // Each row's flag becomes position == i, so exactly the tapped row ends up selected.
            // An out-of-range position clears every row and skips the listener.
            payWays.get(i).setSelected(position == i);
            adapter.notifyDataSetChanged();
        }
        if (listener != null && position < payWays.size()) {
            // The listener gets the tapped code together with the explain text the adapter passed
            // in.
            listener.onSelected(payWays.get(position).getPayMethod(), explain);
        }
    }

    private void refreshAdapter() {
        adapter.clear();
        adapter.addAll(payWays);
        adapter.notifyDataSetChanged();
    }

    public NewPayWayView updateBalanceExplain(String explain, boolean isEnable) {
        if (payWays == null) {
            return this;
        }
        // Set only when the balance row was selected and is now being disabled, which is the one
        // case that needs a fallback.
        boolean isChangeSelect = false;
        for (int i = 0; i < payWays.size(); i++) {
            PayWayModel payWay = payWays.get(i);
            // Only the first code-1 row is updated, after which the loop stops.
            if (1 != payWay.getPayMethod()) {
                continue;
            }

            if (payWay.isSelected() && !isEnable) {
                isChangeSelect = true;
                payWay.setSelected(false);
            }

            payWay.setEnable(isEnable);
            // Example: explain "12.50" gives " (可用余额12.50元)".
            payWay.setExplain(" (可用余额" + explain + "元)");
            break;
        }

        // 余额被取消选中时，改选第一个可用的支付方式，否则选中支付方式4
        if (isChangeSelect && ValueUtils.isNotEmptyCollection(payWays)) {
            // The fallback checks only the first row. Example: for [4, 1 selected], the first row
            // is code 4, so if it is enabled it is selected and the listener gets (4, "").
            PayWayModel payWayModel = payWays.get(0);
            String isSecondStage = "";
            if (payWayModel != null && payWayModel.isEnable() && payWayModel.getPayMethod() != 1) {
                payWayModel.setSelected(true);
                // For code 10, the instalment count of the selected extra option is reported as
                // the second argument. It stays "" when no option is selected.
                if (payWayModel.getPayMethod() == 10) {
                    List<PayHBWayModel> extra = payWayModel.getExtra();
                    if (ValueUtils.isNotEmptyCollection(extra)) {
                        for (int j = 0; j < extra.size(); j++) {
                            PayHBWayModel payHBWayModel = extra.get(j);
                            if (payHBWayModel.isSelected()) {
                                isSecondStage = payHBWayModel.getNumberOfInstalment();
                                break;
                            }
                        }
                    }
                }
                if (null != listener) {
                    listener.onSelected(payWayModel.getPayMethod(), isSecondStage);
                }
            } else {
                // If the first row is the balance or is disabled, the first code-4 row is selected
                // instead. Example: for [1, 4, 2] the listener gets (4, ""), and if there is no
                // code-4 row nothing is selected or reported.
                for (int i = 0; i < payWays.size(); i++) {
                    PayWayModel payWay = payWays.get(i);
                    if (payWay != null && 4 == payWay.getPayMethod()) {
                        payWay.setSelected(true);
                        if (null != listener) {
                            listener.onSelected(payWay.getPayMethod(), "");
                        }
                        break;
                    }
                }
            }
        }
        // The list is redrawn whether or not any selection changed.
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Unlike updateBalanceExplain, this never deselects a row and never redraws, so call refresh
     * afterwards to show the change.
     */
    public NewPayWayView setBalanceEnable(String balance, boolean enable) {
        if (payWays == null) {
            return this;
        }

        for (int i = 0; i < payWays.size(); i++) {
            PayWayModel payWayModel = payWays.get(i);
            if (1 == payWayModel.getPayMethod()) {
                payWayModel.setEnable(enable);
                payWayModel.setExplain(" (可用余额" + balance + "元)");
                break;
            }
        }

        return this;
    }

    public NewPayWayView setOnPayWaySelectedListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * New models are built for each code. Codes 5 and 6 share a label and icon, and codes without
     * a branch, such as 10 and 11, get no label or icon.
     */
    public NewPayWayView setPayMethods(List<Integer> payMethods, int selectedPayMethod) {
        if (payWays != null) {
            payWays.clear();
        }
        for (int i = 0; i < payMethods.size(); i++) {
            PayWayModel payWayModel = new PayWayModel();
            payWayModel.setPayMethod(payMethods.get(i));
            if (2 == payMethods.get(i)) {
                payWayModel.setPayWay(context.getString(2131821708));
                payWayModel.setResId(2131231923);
            } else if (4 == payMethods.get(i)) {
                payWayModel.setPayWay(context.getString(2131821710));
                payWayModel.setResId(2131231921);
            } else if (1 == payMethods.get(i)) {
                payWayModel.setPayWay(context.getString(2131820696));
                // The balance row is the only row this method explicitly enables.
                payWayModel.setEnable(true);
                payWayModel.setResId(2131231922);
            } else if (5 == payMethods.get(i)) {
                payWayModel.setPayWay(context.getString(2131821097));
                payWayModel.setResId(2131624479);
            }else if (6 == payMethods.get(i)) {
                payWayModel.setPayWay(context.getString(2131821097));
                payWayModel.setResId(2131624479);
            }else if (7 == payMethods.get(i)) {
                payWayModel.setPayWay("微信好友代付");
                payWayModel.setResId(2131624118);
            }else if (9 == payMethods.get(i)) {
                payWayModel.setPayWay(context.getString(2131820639));
                payWayModel.setResId(2131624188);
            }

            if (i == payMethods.size() - 1) {
                payWayModel.setShowDivider(false);
            }

            // Here the first row is always marked as recommended, whatever its code.
            payWayModel.setRecommend(i == 0);
            // A row is selected when its code equals selectedPayMethod; a missing code selects
            // nothing and duplicate codes are all selected.
            payWayModel.setSelected(selectedPayMethod == payMethods.get(i));
            payWays.add(payWayModel);
        }
        return this;
    }

    public NewPayWayView refresh() {
        refreshAdapter();
        return this;
    }

    /**
     * The second argument carries either the adapter's explain text or, after a balance fallback
     * to code 10, the selected instalment count.
     */
    public interface OnPayWaySelectedListener {
        void onSelected(int payMethod, String selectPayWay);
    }
}
