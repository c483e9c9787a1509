/*
 * LinearLayout that lists four price rows for an auction item, with an icon that opens an
 * explanation dialog. setBidExplanationData stores the item and fills each row; a later icon tap
 * reads that stored item, so taps before the first bind do nothing. The dialog is built from the
 * item's content extra JSON and added through the activity's platform fragment manager.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.goods.fragment.BidExplanationDialog;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;

public class BidExplanationView extends LinearLayout {

    /**
     * Robust patch redirect; each guarded method returns at once when PatchProxy reports the call
     * as supported.
     */
    public static ChangeQuickRedirect redirect;
    private TextView orgPriceTextView;
    private TextView orgPriceView;
    private TextView startPriceTextView;
    private TextView startPriceView;
    private TextView addPriceTextView;
    private TextView addPriceView;
    private TextView earnestPriceTextView;
    private TextView earnestPriceView;
    /**
     * Last item passed to setBidExplanationData; the icon tap reads it, and it is null until the
     * first bind.
     */
    private ItemVO itemData;

    public BidExplanationView(Context context) {
        this(context, null);
    }

    public BidExplanationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidExplanationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 4252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = inflate(getContext(), R.layout.module_view_bid_explanation, this);
        orgPriceTextView = view.findViewById(R.id.tv_bid_explanation_org_price_text);
        orgPriceView = view.findViewById(R.id.tv_bid_explanation_org_price);
        startPriceTextView = view.findViewById(R.id.tv_bid_explanation_start_price_text);
        startPriceView = view.findViewById(R.id.tv_bid_explanation_start_price);
        addPriceTextView = view.findViewById(R.id.tv_bid_explanation_add_price_text);
        addPriceView = view.findViewById(R.id.tv_bid_explanation_add_price);
        earnestPriceTextView = view.findViewById(R.id.tv_bid_explanation_earnest_price_text);
        earnestPriceView = view.findViewById(R.id.tv_bid_explanation_earnest_price);
        ImageView explainView = view.findViewById(R.id.iv_bid_explanation);
        // The icon listener is registered once here; each tap is checked against the current
        // itemData when it happens.
        ClickFilter.setSafeClickListener(explainView, this::onExplainClick);
    }

    private void onExplainClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 4254, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = ActivityUtil.getActivity(getContext());
        // The dialog opens only with a live activity and a bound item that carries content extra
        // JSON; otherwise the tap is ignored.
        if (activity != null && !activity.isFinishing() && itemData != null && itemData.getContentExtraJson() != null) {
            BidExplanationDialog dialog = BidExplanationDialog.newInstance(itemData.getContentExtraJson());
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            transaction.add(dialog, "BidExplanationDialog");
            // commitAllowingStateLoss avoids the exception that plain commit throws once the
            // activity's state has been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    public void setBidExplanationData(ItemVO itemVO) {
        if (PatchProxy.proxy(new Object[]{itemVO}, this, redirect, false, 4253, new Class[]{ItemVO.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the rows are filled so the icon tap always sees the latest item; itemVO
        // must not be null, because every getter below reads from it.
        itemData = itemVO;
        // Each price is shown only when its string is non-empty. The *TextView label and its
        // value view are shown or hidden together, and a hidden value view keeps its last text.
        if (!TextUtils.isEmpty(itemVO.getRecommendSalePriceW())) {
            // For example, a value of "1200" is shown as "¥1200".
            orgPriceView.setText("¥" + itemVO.getRecommendSalePriceW());
            orgPriceTextView.setVisibility(VISIBLE);
            orgPriceView.setVisibility(VISIBLE);
        } else {
            orgPriceTextView.setVisibility(GONE);
            orgPriceView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(itemVO.getStartPriceW())) {
            startPriceView.setText("¥" + itemVO.getStartPriceW());
            startPriceTextView.setVisibility(VISIBLE);
            startPriceView.setVisibility(VISIBLE);
        } else {
            startPriceTextView.setVisibility(GONE);
            startPriceView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(itemVO.getMarkupRangeW())) {
            // The markup row also appends "/次", so "10" is shown as "¥10/次".
            addPriceView.setText("¥" + itemVO.getMarkupRangeW() + "/次");
            addPriceTextView.setVisibility(VISIBLE);
            addPriceView.setVisibility(VISIBLE);
        } else {
            addPriceTextView.setVisibility(GONE);
            addPriceView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(itemVO.getUaranteePriceW())) {
            // This row follows the same rule as the other three: the label and value show only for
            // a non-empty string.
            earnestPriceView.setText("¥" + itemVO.getUaranteePriceW());
            earnestPriceTextView.setVisibility(VISIBLE);
            earnestPriceView.setVisibility(VISIBLE);
        } else {
            earnestPriceTextView.setVisibility(GONE);
            earnestPriceView.setVisibility(GONE);
        }
    }
}
