/*
 * Builds a panel for sending red packages. It has four grids of selectable options: sum, count,
 * memo and receive condition. When the send button is tapped, it reports the current picks through
 * a listener. The constructor inflates the layout and gives each RecyclerView its own
 * LiveRedPackageSelectAdapter. setData then fills the grids from a SendShopCouponModel and
 * preselects defaults. The picks live in the selected fields: adapter select callbacks overwrite
 * them and the send click reads them. The count grid depends on the sum, because picking a sum
 * replaces the count options with that sum's num list from couponSetList.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.liveredpackage.adapter.LiveRedPackageSelectAdapter;
import com.torbenia.wwdz.ui.live.liveredpackage.model.RadBagPageModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRedPackageSendView extends RelativeLayout {

    private RecyclerView rvSumList, rvCountList, rvMemoList, rvReceiveConditionList;
    private TextView sendButton;

    /**
     * Text form of each coupon set's sum, in the same order as couponSetList, so a grid position
     * maps back to its set.
     */
    private final List<String> sumStrings = new ArrayList<>();
    /**
     * Kept from the last setData whose coupon set list was non-empty, so getCountsBySum can look
     * up counts when the user later picks a sum.
     */
    private List<RadBagPageModel.CouponSetListModel> couponSetList;
    private List<String> receiveConditionList;

    /**
     * Current picks read by the send click. They stay at the field defaults (0 for the ints, null
     * for the strings) until setData supplies the matching list.
     */
    private int selectedCount;
    private int selectedSum;
    private String selectedMemo;
    private String selectedReceiveCondition;
    private LiveRedPackageSelectAdapter sumAdapter;
    private LiveRedPackageSelectAdapter countAdapter;
    private List<String> memoList;
    private LiveRedPackageSelectAdapter memoAdapter;
    private LiveRedPackageSelectAdapter receiveConditionAdapter;
    private SendRedPackageListener sendListener;

    /**
     * Returns the num list of the first set whose sum equals the argument. For example, sets with
     * sums 5, 10 and 20 and an argument of 10 give the second set's counts. Returns null when no
     * sets are loaded and an empty list when no sum matches; setRvRedPackageSendCount ignores
     * both, so the count grid keeps its old options.
     */
    private List<String> getCountsBySum(int sum) {
        List<String> strings = new ArrayList<>();
        if (couponSetList == null || couponSetList.size() <= 0) {
            return null;
        }
        for (RadBagPageModel.CouponSetListModel couponSetListModel : couponSetList) {
            if (sum == couponSetListModel.getSum()) {
                strings.addAll(couponSetListModel.getNum());
                break;
            }
        }

        return strings;
    }

    private void initViews() {
        // A non-null root makes inflate attach the layout to this view and return it, so the
        // lookups below search this panel's own children.
        View rootView = View.inflate(getContext(), R.layout.layout_live_red_package_send, this);
        rvSumList = rootView.findViewById(R.id.rv_sum_list);
        rvCountList = rootView.findViewById(R.id.rv_count_list);
        rvMemoList = rootView.findViewById(R.id.rv_memo_list);
        rvReceiveConditionList = rootView.findViewById(R.id.rv_receive_condition_list);

        sendButton = rootView.findViewById(R.id.tv_send_button);

        sumAdapter = new LiveRedPackageSelectAdapter(getContext());
        countAdapter = new LiveRedPackageSelectAdapter(getContext());
        memoAdapter = new LiveRedPackageSelectAdapter(getContext());
        receiveConditionAdapter = new LiveRedPackageSelectAdapter(getContext());

        // All four grids lay out their options in four columns.
        rvSumList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvCountList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMemoList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvReceiveConditionList.setLayoutManager(new GridLayoutManager(getContext(), 4));

        rvSumList.setAdapter(sumAdapter);
        rvCountList.setAdapter(countAdapter);
        rvMemoList.setAdapter(memoAdapter);
        rvReceiveConditionList.setAdapter(receiveConditionAdapter);

        sumAdapter.setUnitType(10);
        countAdapter.setUnitType(20);
        memoAdapter.setUnitType(30);
        receiveConditionAdapter.setUnitType(40);

        //发送
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are sent as they stand, so a tap before setData reports 0 for count and
                // sum and null for memo and condition.
                if (sendListener != null) {
                    sendListener.onSendRedPackage(selectedCount, selectedSum, selectedMemo, selectedReceiveCondition);
                }
            }
        });
    }

    /**
     * Replaces the count options and preselects the last one. For example, ["1","5","10"] selects
     * index 2 and sets selectedCount to 10. A null or empty list leaves the grid, its listener and
     * selectedCount untouched. parseIntSafe turns the picked text into the int count.
     */
    private void setRvRedPackageSendCount(List<String> strings) {
        if (strings != null && strings.size() > 0) {
            countAdapter.clear();
            countAdapter.addAll(strings);
            int index = strings.size() - 1;
            countAdapter.setSelectedPosition(index);
            String count = strings.get(index);
            selectedCount = ValueUtils.parseIntSafe(count);
            countAdapter.setSelectListener(new LiveRedPackageSelectAdapter.OnSelectListener() {
                @Override
                public void onSelect(String value) {
                    // An empty pick is ignored, so the previous count stays selected.
                    if (!TextUtils.isEmpty(value)) {
                        selectedCount = ValueUtils.parseIntSafe(value);
                    }
                }
            });
        }
    }

    /**
     * model must be non-null, since each section reads from it directly. Each of the three
     * sections is skipped when its list is null or empty, and that grid and its selected value
     * then stay as before. Calling setData again replaces the options, defaults and listeners.
     */
    public void setData(RadBagPageModel.SendShopCouponModel model) {
        if (model.getShopCouponSetList() != null && model.getShopCouponSetList().size() > 0) {
            couponSetList = model.getShopCouponSetList();
            sumStrings.clear();
            for (RadBagPageModel.CouponSetListModel couponSetListModel : model.getShopCouponSetList()) {
                sumStrings.add(couponSetListModel.getSum() + "");
            }
            if (sumStrings != null && sumStrings.size() > 0) {
                sumAdapter.clear();
                sumAdapter.addAll(sumStrings);
                sumAdapter.setSelectedPosition(0);
                // The first sum is the default, and its counts fill the count grid at once so both
                // grids agree before any tap.
                selectedSum = ValueUtils.parseIntSafe(sumStrings.get(0));
                setRvRedPackageSendCount(getCountsBySum(selectedSum));
                sumAdapter.setSelectListener(new LiveRedPackageSelectAdapter.OnSelectListener() {
                    @Override
                    public void onSelect(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            selectedSum = ValueUtils.parseIntSafe(value);
                            // Changing the sum rebuilds the count grid and resets selectedCount to
                            // that sum's last count.
                            setRvRedPackageSendCount(getCountsBySum(selectedSum));
                        }
                    }
                });
            }
        }

        memoList = model.getMemo();
        if (memoList != null && memoList.size() > 0) {
            memoAdapter.clear();
            memoAdapter.addAll(memoList);
            memoAdapter.setSelectedPosition(0);
            selectedMemo = memoList.get(0);
            memoAdapter.setSelectListener(new LiveRedPackageSelectAdapter.OnSelectListener() {
                @Override
                public void onSelect(String value) {
                    // Unlike sum and count, memo and condition picks are stored as given, empty or
                    // not.
                    selectedMemo = value;
                }
            });
        }

        receiveConditionList = model.getReceiveCondition();
        if (receiveConditionList != null && receiveConditionList.size() > 0) {
            receiveConditionAdapter.clear();
            receiveConditionAdapter.addAll(receiveConditionList);
            receiveConditionAdapter.setSelectedPosition(0);
            selectedReceiveCondition = receiveConditionList.get(0);
            receiveConditionAdapter.setSelectListener(new LiveRedPackageSelectAdapter.OnSelectListener() {
                @Override
                public void onSelect(String value) {
                    selectedReceiveCondition = value;
                }
            });
        }
    }

    public void setOnSendRedPackageInterface(SendRedPackageListener listener) {
        this.sendListener = listener;
    }

    /**
     * Delegates with defStyleAttr 0; both constructors end in initViews, so the adapters exist
     * before setData can be called.
     */
    public LiveRedPackageSendView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveRedPackageSendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    public interface SendRedPackageListener {
        /**
         * Parameter order is count, sum, memo, condition.
         */
        void onSendRedPackage(int cnt, int sum, String memo, String receiveCondition);
    }
}
