/*
 * Shows a wallet summary card inflated from a fixed layout. It has a pan link plus up to two value
 * and caption pairs, taken from the first two entries of the shop pay data's base list. initView
 * finds the child views and sets their typefaces once. setData hides the card when the bean or its
 * pay data is null, and otherwise fills only the parts present in the bean. Each tappable area
 * reports a click through TrackUtil with its text and URL, then opens that URL with SchemeUtil.
 * Parts missing from a later bean keep the text and listener from an earlier one.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreInfoBean;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class SellerCenterSmallBWalletView extends LinearLayout {

    private TextView jumpText;

    /**
     * The first and second pairs show entries 0 and 1 of the base data list.
     */
    private TextView firstValue;
    private TextView firstText;
    private TextView secondValue;
    private TextView secondText;
    private TextView panView;

    private LinearLayout firstItemLayout;
    private LinearLayout secondItemLayout;

    public SellerCenterSmallBWalletView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SellerCenterSmallBWalletView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates straight into this LinearLayout, so the returned view is this view itself and
        // the lookups below find the layout's children.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_seller_center_walet, this);
        jumpText = itemView.findViewById(R.id.jumpText);
        firstValue = itemView.findViewById(R.id.firstValue);
        firstText = itemView.findViewById(R.id.firstText);
        secondValue = itemView.findViewById(R.id.secondValue);
        secondText = itemView.findViewById(R.id.secondText);
        panView = itemView.findViewById(R.id.panView);
        firstItemLayout = itemView.findViewById(R.id.firstItemLayout);
        secondItemLayout = itemView.findViewById(R.id.secondItemLayout);

        // Value numbers use one typeface and the pan text another; both are set once here and
        // never changed by setData.
        firstValue.setTypeface(ViewUtil.getBrownRegularTypeface());
        secondValue.setTypeface(ViewUtil.getBrownRegularTypeface());
        panView.setTypeface(ViewUtil.getDinProBoldTypeface());
    }

    /**
     * The whole body sits in a try block, so any exception while binding is printed and leaves the
     * card partly filled but visible.
     */
    public void setData(QueryCsellerCentreInfoBean bean) {
        try {
            if (bean == null || bean.getShopPayData() == null) {
                this.setVisibility(GONE);
                return;
            }
            this.setVisibility(VISIBLE);
            // The pan block is skipped when pan info is null, which leaves the pan text, jump text
            // and listener from any earlier call in place.
            if (ValueUtils.isNotNull(bean.getShopPayData().getPanInfo())) {
                panView.setText(bean.getShopPayData().getPanInfo().getText());
                jumpText.setText(bean.getShopPayData().getPanInfo().getJumpText());
                panView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the pan info from the captured bean at tap time, so
                        // it reports whatever that bean holds when tapped.
                        TrackViewData data = new TrackViewData();
                        data.setButtonName(bean.getShopPayData().getPanInfo().getText());
                        data.setJumpUrl(bean.getShopPayData().getPanInfo().getJumpUrl());
                        TrackUtil.get().report().uploadElementClick(panView, data);
                        SchemeUtil.openUrl(getContext(), bean.getShopPayData().getPanInfo().getJumpUrl());
                    }
                });
            }
            // A non-empty list guarantees index 0 exists for the first pair.
            if (ValueUtils.isNotEmptyList(bean.getShopPayData().getBaseDataInfo())) {
                firstValue.setText(bean.getShopPayData().getBaseDataInfo().get(0).getValue());
                firstText.setText(bean.getShopPayData().getBaseDataInfo().get(0).getText());
                firstItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrackViewData data = new TrackViewData();
                        data.setButtonName(bean.getShopPayData().getBaseDataInfo().get(0).getText());
                        data.setJumpUrl(bean.getShopPayData().getBaseDataInfo().get(0).getJumpUrl());
                        TrackUtil.get().report().uploadElementClick(firstItemLayout, data);
                        SchemeUtil.openUrl(getContext(), bean.getShopPayData().getBaseDataInfo().get(0).getJumpUrl());
                    }
                });
            }

            // The size check keeps get(1) in range. For example, a one-entry list fills only the
            // first pair, and the second pair keeps its earlier content.
            if (ValueUtils.isNotEmptyList(bean.getShopPayData().getBaseDataInfo()) && bean.getShopPayData().getBaseDataInfo().size() > 1) {
                secondValue.setText(bean.getShopPayData().getBaseDataInfo().get(1).getValue());
                secondText.setText(bean.getShopPayData().getBaseDataInfo().get(1).getText());
                secondItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrackViewData data = new TrackViewData();
                        data.setButtonName(bean.getShopPayData().getBaseDataInfo().get(1).getText());
                        data.setJumpUrl(bean.getShopPayData().getBaseDataInfo().get(1).getJumpUrl());
                        TrackUtil.get().report().uploadElementClick(secondItemLayout, data);
                        SchemeUtil.openUrl(getContext(), bean.getShopPayData().getBaseDataInfo().get(1).getJumpUrl());
                    }
                });
            }
        } catch (Exception e) {
            // Binding errors are only logged; no fallback content is shown.
            e.printStackTrace();
        }

    }
}
