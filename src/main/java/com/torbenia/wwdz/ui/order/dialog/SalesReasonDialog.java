/*
 * Bottom dialog that lists sales reasons and reports the one the user taps. setData packs the
 * reason list, subtitle and tip flag into arguments. initView reads them back, shows the tip icon
 * and subtitle as flagged, ensures one reason is marked selected, and hands the list to a
 * SalesReasonNewAdapter. Picking a row stores it, notifies OnSaleReasonsListener and closes.
 * Tapping the tip icon calls onCancelClick instead.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.order.adapter.SalesReasonNewAdapter;
import com.torbenia.wwdz.ui.order.model.SalesReson;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.recyclerview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SalesReasonDialog extends WwdzBaseBottomDialog {
    public static final String KEY_SHOW_DIALOG = "key_show_dialog";
    public static final String KEY_SUBTITLE = "key_subtitle";
    public static final String KEY_RESONS = "KEY_RESONS";

    @BindView(R.id.recyclerView)
    MaxHeightRecyclerView recyclerView;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.ivTip)
    ImageView ivTip;

    SalesReasonNewAdapter salesResonAdapter;
    /**
     * Read from arguments. setDefaultSelect may flag the first entry as selected in place.
     */
    List<SalesReson.Reson> resonList;
    OnSaleReasonsListener mSaleReasonsListener;
    SalesReson.Reson selectReson;

    public interface OnSaleReasonsListener {
        void onReasonSelected(SalesReson.Reson selectReason);

        void onCancelClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sales_reason;
    }

    @Override
    public void initView() {
        // setData must run before the view is built; without arguments getArguments is null and
        // this throws.
        resonList = getArguments().getParcelableArrayList(KEY_RESONS);
        String subtitle = getArguments().getString(KEY_SUBTITLE, "");
        boolean showDialog = getArguments().getBoolean(KEY_SHOW_DIALOG, false);

        ViewUtils.setVisible(ivTip, showDialog);
        ViewUtils.setVisible(tvSubtitle, ValueUtils.isNotEmptyText(subtitle));
        tvSubtitle.setText(subtitle);

        // Runs before the adapter is built, so the default selection flag is already set when rows
        // are drawn.
        setDefaultSelect();
        salesResonAdapter = new SalesReasonNewAdapter(resonList);
        salesResonAdapter.setSelectListener(new SalesReasonNewAdapter.OnReasonSelectListener() {
            @Override
            public void onReasonSelected(SalesReson.Reson reson) {
                selectReson = reson;
                if (mSaleReasonsListener != null) {
                    mSaleReasonsListener.onReasonSelected(reson);
                }
                // Closes after every pick, including a tap on the row already selected.
                close();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(salesResonAdapter);
    }

    /**
     * The tip icon only calls onCancelClick and leaves the dialog open. The other bound view
     * closes it without notifying the listener.
     */
    @OnClick({2131296931, R.id.ivTip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTip:
                if (mSaleReasonsListener != null) {
                    mSaleReasonsListener.onCancelClick();
                }
                break;
            case 2131296931:
                close();
                break;
            default:
                break;
        }
    }

    public void setData(List<SalesReson.Reson> resonList, String subtitle, boolean showDialog) {
        Bundle args = new Bundle();
        // The cast requires an ArrayList; any other List implementation throws ClassCastException
        // here.
        args.putParcelableArrayList(KEY_RESONS, (ArrayList<? extends Parcelable>) resonList);
        args.putString(KEY_SUBTITLE, subtitle);
        args.putBoolean(KEY_SHOW_DIALOG, showDialog);
        this.setArguments(args);
    }

    /**
     * Keeps the last reason already flagged as selected; if none is flagged, it flags and selects
     * the first. For example, flags false, true, true select the third, and all false select the
     * first. A list that isEmptyCollection reports as empty returns early, leaving selectReson
     * unchanged.
     */
    public void setDefaultSelect() {
        if (ValueUtils.isEmptyCollection(resonList)) {
            return;
        }
        boolean hasSelect = false;
        for (SalesReson.Reson reson : resonList) {
            if (reson.isSelect()) {
                selectReson = reson;
                hasSelect = true;
            }
        }
        if (!hasSelect) {
            selectReson = resonList.get(0);
            selectReson.setSelect(true);
        }
    }

    public void setOnSaleReasonsListener(OnSaleReasonsListener listener) {
        this.mSaleReasonsListener = listener;
    }
}
