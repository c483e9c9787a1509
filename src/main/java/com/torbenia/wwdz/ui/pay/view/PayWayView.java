/*
 * Lists payment methods vertically under an optional title, and reports the chosen method's code
 * together with the adapter's way string. Callers set it up in order: setWays or setWaysWithSpace
 * fills models and sets the label, icon, divider and selection flags on each item, then
 * refreshWays pushes models into the adapter. Both setters return this so the calls can be
 * chained. Taps go through onWaySelected, which moves the single selection flag and notifies the
 * listener.
 */
package com.torbenia.wwdz.ui.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.adapter.PayWayAdapter;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc (支付方式的view)
 * 支付方式布局
 */
public class PayWayView extends LinearLayout {
    private final Context context;
    private final ArrayList<PayWayModel> models = new ArrayList<>();
    private PayWayAdapter adapter;
    private EasyRecyclerView wayList;
    private OnPayWaySelectedListener listener;

    public PayWayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayWayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(attrs);
    }

    private void initRecycler() {
        // Vertical scrolling is refused, so the list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        wayList.setLayoutManager(linearLayoutManager);
        wayList.setHasFixedSize(false);
        adapter = new PayWayAdapter(context);
        wayList.setAdapter(adapter);
        adapter.setOnPayWaySelectedListener((position, way) -> onWaySelected(position, way));
    }

    private void initViews(AttributeSet attributeSet) {
        // Reads the title colour (default #9B9B9B) and title visibility (default visible) from the
        // view's XML attributes; the TypedArray is recycled once both are read.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.PayWayView);
        int titleTxtColor = array.getColor(R.styleable.PayWayView_pay_way_title_txt_color, Color.parseColor("#9B9B9B"));
        boolean titleVisible = array.getBoolean(R.styleable.PayWayView_pay_way_title_visible, true);
        array.recycle();

        View v = LayoutInflater.from(context).inflate(R.layout.view_pay_way, this);

        TextView title = v.findViewById(R.id.tv_pay_way);
        wayList = v.findViewById(R.id.list_pay_way);

        ViewUtils.setVisible(title, titleVisible);
        title.setTextColor(titleTxtColor);

        initRecycler();
    }

    /**
     * Sets selected on the tapped position and clears it on all others. Then, when position falls
     * inside the list, it passes the tapped model's pay method and the adapter's way string to the
     * listener.
     */
    private void onWaySelected(int position, String way) {
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                models.get(i).setSelected(position == i);
                adapter.notifyDataSetChanged();
            }
            if (listener != null) {
                if (position < models.size()) {
                    listener.onPayWaySelected(models.get(position).getPayMethod(), way);
                }
            }
        }
    }

    private void refreshAdapter() {
        adapter.clear();
        adapter.addAll(models);
        adapter.notifyDataSetChanged();
    }

    public PayWayView setOnPayWaySelectedListener(OnPayWaySelectedListener payWaySelectedListener) {
        listener = payWaySelectedListener;
        return this;
    }

    public PayWayView setWays(List<PayWayModel> list, int selectedWayId) {
        return setWaysWithSpace(list, selectedWayId, true);
    }

    /**
     * Rebuilds models from list without touching the adapter, so nothing on screen changes until
     * refreshWays is called. The models are the caller's own objects and are changed in place.
     * Example: for three entries with selectedWayId 4, the first entry is recommended and gets
     * divider space when showSpace is true, the entry whose pay method is 4 is selected, and the
     * third entry has no divider.
     */
    public PayWayView setWaysWithSpace(List<PayWayModel> list, int selectedWayId, boolean showSpace) {
        if (models != null) {
            models.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            PayWayModel model = list.get(i);
            // Each pay method code listed here gets a label and an icon; codes 5 and 6 share the
            // same label and icon. Codes not listed keep whatever label and icon they arrived
            // with.
            if (2 == model.getPayMethod()) {
                model.setPayWay(context.getString(R.string.pay_way_app));
                model.setResId(R.mipmap.icon_wx);
            } else if (4 == model.getPayMethod()) {
                model.setPayWay(context.getString(R.string.pay_way_web));
                model.setResId(R.mipmap.icon_ali);
            } else if (1 == model.getPayMethod()) {
                model.setPayWay(context.getString(R.string.pay_way_phone));
                if (ValueUtils.isNotEmptyText(model.getCurrentBalanceYuan())) {
                    model.setExplain(" (可用余额" + model.getCurrentBalanceYuan() + "元)");
                }
                model.setResId(R.mipmap.icon_phone_balance);
            } else if (5 == model.getPayMethod()) {
                model.setPayWay(context.getString(R.string.pay_way_yitong));
                model.setResId(R.mipmap.icon_union_pay);
            } else if (6 == model.getPayMethod()) {
                model.setPayWay(context.getString(R.string.pay_way_yitong));
                model.setResId(R.mipmap.icon_union_pay);
            } else if (7 == model.getPayMethod()) {
                model.setPayWay("微信好友代付");
                model.setResId(R.mipmap.icon_wx_friend_day);
            } else if (9 == model.getPayMethod()) {
                model.setPayWay(context.getString(R.string.pay_way_bank));
                model.setResId(R.mipmap.icon_bank_pay);
            } else if (10 == model.getPayMethod()) {
                model.setPayWay(context.getString(R.string.pay_way_huabei));
                model.setResId(R.mipmap.icon_hb_pay);
                // Pay method 10 preselects the first entry of its extra list when that list is not
                // empty.
                if (model.getExtra() != null && !model.getExtra().isEmpty()) {
                    model.getExtra().get(0).setSelected(true);
                }
            } else if (11 == model.getPayMethod()){
                model.setPayWay(context.getString(R.string.pay_way_balance));
                model.setResId(R.mipmap.icon_balance_pay);
                if (ValueUtils.isNotEmptyText(model.getCurrentBalanceYuan())) {
                    model.setExplain(" (可用余额" + model.getCurrentBalanceYuan() + "元)");
                }
            }
            // Only the last entry's divider is switched off; the others keep the divider flag they
            // came with.
            if (i == list.size() - 1) {
                model.setShowDivider(false);
            }
            model.setRecommend(i == 0);
            model.setShowDividerSpace(i == 0 && showSpace);
            model.setSelected(selectedWayId == model.getPayMethod());
            models.add(model);
        }
        return this;
    }

    /**
     * Must follow setWays or setWaysWithSpace; this clears the adapter and reloads it from models.
     */
    public PayWayView refreshWays() {
        refreshAdapter();
        return this;
    }

    public interface OnPayWaySelectedListener {
        void onPayWaySelected(int payWay, String wayStr);
    }
}
