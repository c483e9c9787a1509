/*
 * Shows a list of payment methods in which the balance can be combined with one other method.
 * setPayWaysWithDivider labels the caller's models by pay-method code and marks the preselected
 * one, and refreshPayWays then copies them into the adapter. Taps come back from the adapter into
 * onPayWaySelected, which clears other selections and passes the whole list to the listener.
 */
package com.torbenia.wwdz.ui.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.adapter.CombinedPayWayAdapter;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class CombinedPayWayView extends LinearLayout {

    private final Context context;
    private final ArrayList<PayWayModel> payWays = new ArrayList<>();
    private CombinedPayWayAdapter adapter;
    private EasyRecyclerView recyclerView;
    private OnPayWayChangedListener listener;

    public CombinedPayWayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinedPayWayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(attrs);
    }

    /**
     * Vertical scrolling is turned off in the layout manager, so drags never scroll the rows
     * inside this list.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        adapter = new CombinedPayWayAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnPayWaySelectedListener(this::onPayWaySelected);
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131493936, this);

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
        // The tapped row's own selected flag is never set in this method; it only clears the other
        // rows.
        PayWayModel payWayModel = payWays.get(position);
        //如果是混合支付点击，需要互斥只有一个选中，余额可以单独
        if (null != adapter.getCombinedPay()) {
            for (int i = 0; i < payWays.size(); i++) {
                PayWayModel model = payWays.get(i);
                if (payWayModel.getPayMethod() != 1) {
                    if (position != i && model.getPayMethod() != 1) {
                        model.setSelected(false);
                    }
                }
            }
        } else {
            // Without combined pay, every row except the tapped one is cleared, which gives a
            // single choice.
            for (int i = 0; i < payWays.size(); i++) {
                if (position != i) {
                    payWays.get(i).setSelected(false);
                }
            }
        }

        // The whole list is redrawn because any number of rows may have changed.
        adapter.notifyDataSetChanged();
        if (listener != null && position < payWays.size()) {
            // The listener gets the full list rather than one code, so it can read every selected
            // row. The third argument is the adapter class's static combinedPayActive flag.
            listener.onPayWaySelected(payWays, explain, CombinedPayWayAdapter.combinedPayActive);
        }
    }

    /**
     * The adapter's contents are replaced with payWays. Setting pay ways alone does not change
     * what is shown until this runs.
     */
    private void refreshAdapter() {
        adapter.clear();
        adapter.addAll(payWays);
        adapter.notifyDataSetChanged();
    }

    public CombinedPayWayView setPayPage(PayPageModel payPageModel) {
        if(adapter != null){
            adapter.setPayPage(payPageModel);
        }
        return this;
    }

    public CombinedPayWayView setOnPayWayChangedListener(OnPayWayChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public ArrayList<PayWayModel> getmData() {
        return payWays;
    }

    /**
     * The pay-method code is forwarded as the adapter's combined position.
     */
    public CombinedPayWayView setSelectedPayMethod(int payMethod) {
        if(adapter != null){
            adapter.setCombinedPosition(payMethod);
        }

        return this;
    }

    public CombinedPayWayView setPayWays(List<PayWayModel> payMethods, int selectedPayMethod) {
        return setPayWaysWithDivider(payMethods, selectedPayMethod, true);
    }

    /**
     * The caller's model objects are changed in place and then added to payWays, not copied, so
     * the caller's list sees the new labels and flags.
     */
    public CombinedPayWayView setPayWaysWithDivider(List<PayWayModel> payMethods, int selectedPayMethod, boolean isFirstDividerVisible) {
        if (payWays != null) {
            payWays.clear();
        }
        for (int i = 0; i < payMethods.size(); i++) {
            PayWayModel payWayModel = payMethods.get(i);
            // Known codes get a label and icon. Codes 5 and 6 share both, code 7 uses a literal
            // label, and an unknown code keeps the label and icon it came with.
            if (2 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay(context.getString(2131821708));
                payWayModel.setResId(2131624565);
            } else if (4 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay(context.getString(2131821710));
                payWayModel.setResId(2131624566);
                // Only code 4 is marked as recommended in this view.
                payWayModel.setRecommend(true);
            } else if (1 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay(context.getString(2131820696));
                // The balance row uses the server's method description as its explanation, but
                // only when that description is non-empty.
                if (!TextUtils.isEmpty(payWayModel.getPayMethodDesc())) {
                    payWayModel.setExplain(payWayModel.getPayMethodDesc());
                }
                payWayModel.setResId(2131624205);
            } else if (5 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay(context.getString(2131821097));
                payWayModel.setResId(2131624479);
            }else if (6 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay(context.getString(2131821097));
                payWayModel.setResId(2131624479);
            }else if (7 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay("微信好友代付");
                payWayModel.setResId(2131624118);
            }else if (9 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay(context.getString(2131820639));
                payWayModel.setResId(2131624188);
            } else if (10 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay(context.getString(2131820640));
                payWayModel.setResId(2131624471);
                // For code 10, the first extra option is preselected whenever the extra list is
                // present and non-empty.
                if(payWayModel.getExtra() != null && !payWayModel.getExtra().isEmpty()){
                    payWayModel.getExtra().get(0).setSelected(true);
                }
            } else if (11 == payWayModel.getPayMethod()) {
                payWayModel.setPayWay(context.getString(2131820694));
                payWayModel.setResId(2131624469);
                // Example: a balance of "30.00" gives the explanation "(可用余额30.00元)", and an empty
                // balance leaves the explanation unchanged.
                if(ValueUtils.isNotEmptyText(payWayModel.getCurrentBalanceYuan())){
                    payWayModel.setExplain("(可用余额" + payWayModel.getCurrentBalanceYuan() +"元)");
                }
            }
            // Only the last row's divider is hidden; the other rows keep the showDivider value
            // they came with.
            if (i == payMethods.size() - 1) {
                payWayModel.setShowDivider(false);
            }

            // Divider space goes only to the first row, and only when isFirstDividerVisible is
            // true; setPayWays always passes true.
            payWayModel.setShowDividerSpace(i == 0 && isFirstDividerVisible);
            // A row is selected when its code equals selectedPayMethod, so a missing code selects
            // nothing and duplicate codes are all selected.
            payWayModel.setSelected(selectedPayMethod == payWayModel.getPayMethod());
            payWays.add(payWayModel);
        }
        return this;
    }

    /**
     * The tip text is passed to the adapter as its balance text.
     */
    public CombinedPayWayView setTip(String tip){
        if(adapter != null){
            adapter.setBalanceYuan(tip);
        }
        return this;
    }

    public CombinedPayWayView refreshPayWays() {
        refreshAdapter();
        return this;
    }

    public interface OnPayWayChangedListener {
        void onPayWaySelected(ArrayList<PayWayModel> payWays, String explain, boolean justShowLastPrice);
    }
}
