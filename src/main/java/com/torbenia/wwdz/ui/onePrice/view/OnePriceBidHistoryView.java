/*
 * Shows the agreed-price bid records for an auction item: a title with the total count, the first
 * three records in a list, and a button that opens a dialog with all records when there are more
 * than three. setData fills the view from the detail model and hides it when there are no records.
 * The refresh control calls loadRecords, which fetches records for the same item id and refills
 * the same parts. agreedRecords keeps the full list for the dialog, while the adapter holds at
 * most three.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.AgreedPriceInfoVOBean;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.onePrice.adapter.BidHistoryAdapter;
import com.torbenia.wwdz.ui.onePrice.dialog.OnePriceRecordDialog;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnePriceBidHistoryView extends LinearLayout {
    private TextView titleView;
    private LinearLayout refreshLayout;
    private ImageView refreshIcon;
    private RecyclerView recordList;
    private BidHistoryAdapter bidAdapter;
    private TextView moreButton;

    /**
     * Full record list from the last setData or load; the more button passes it to the dialog.
     */
    private List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO> agreedRecords;

    /**
     * Set by setData; loadRecords needs it for the item id and does nothing before it is set.
     */
    private AuctionDetailModel detailModel;

    public OnePriceBidHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OnePriceBidHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Requests records for the stored item id. A null or empty reply changes nothing, so the view
     * keeps its previous content. For a reply with five records, the title shows 5, the list shows
     * the first three and the more button becomes visible.
     */
    @SuppressLint("CheckResult")
    public void loadRecords() {
        if (detailModel == null || detailModel.getItemVO() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", detailModel.getItemVO().getItemId());
        WwdzNet.getInstance().createService(AuctionServices.class)
                .agreedRecords(params).subscribe(new Consumer<WwdzNetResponse<AgreedPriceInfoVOBean>>() {
            @Override
            public void accept(WwdzNetResponse<AgreedPriceInfoVOBean> response) throws Exception {
                if (response.getData() == null || !ValueUtils.isNotEmptyCollection(response.getData().getAgreedPriceRecordVOList())) {
                    return;
                }
                bidAdapter.getData().clear();
                setAdapterData(response.getData().getAgreedPriceRecordVOList());
                setBidHistory(response.getData().getAgreedPriceRecordVOList());
                setVisibility(VISIBLE);
                if (response.getData().getAgreedPriceRecordVOList().size() > 3) {
                    ViewUtils.setViewVisible(moreButton, true);
                }
            }
        });
    }

    /**
     * Both constructors call this, so all child views and the adapter exist before setData or
     * loadRecords use them.
     */
    public void initView() {
        inflate(getContext(), R.layout.order_bid_history_layout, this);
        titleView = findViewById(R.id.one_price_bid_title);
        refreshLayout = findViewById(R.id.one_price_refresh_layout);
        refreshIcon = findViewById(R.id.one_price_refresh_icon);
        recordList = findViewById(R.id.one_price_record_list);
        moreButton = findViewById(R.id.one_price_more_bid);
        titleView.setTypeface(ViewUtil.getDinProBoldTypeface());
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        bidAdapter = new BidHistoryAdapter();
        recordList.setAdapter(bidAdapter);

        // The refresh control gets a 0.5 dp outlined border with 4 dp corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(ScreenUtils2.dpToPx(getContext(), 0.5f), Color.parseColor("#EAEBED"));
        drawable.setCornerRadius(ViewUtil.dpToPx(4.0F));
        refreshLayout.setBackground(drawable);

        refreshLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon spins while the reload request goes out.
                refreshIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_fixed));
                loadRecords();
            }
        });

        // The more button gets a filled background with the same 4 dp corners.
        GradientDrawable moreDrawable = new GradientDrawable();
        moreDrawable.setColor(Color.parseColor("#F6F7F7"));
        moreDrawable.setCornerRadius(ViewUtil.dpToPx(4.0F));
        moreButton.setBackground(moreDrawable);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog with the full list, not just the three records shown inline.
                if (ValueUtils.isNotEmptyCollection(agreedRecords)) {
                    ((WwdzBaseDialog) OnePriceRecordDialog.getInstance().setData(agreedRecords)).show(getContext());
                }
            }
        });
    }

    /**
     * Keeps the full list for the dialog and gives the adapter at most the first three records.
     */
    public void setAdapterData(List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO> agreedPriceRecordVOList) {
        agreedRecords = agreedPriceRecordVOList;
        // The adapter gets a copy, so clearing its data leaves the given list whole.
        bidAdapter.setNewData(new ArrayList<>(agreedPriceRecordVOList.size() > 3 ? agreedPriceRecordVOList.subList(0, 3) : agreedPriceRecordVOList));
    }

    /**
     * The title shows the total number of records, not the number listed.
     */
    public void setBidHistory(List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO> agreedPriceRecordVOList) {
        String historyTxt = "出价记录（" + agreedPriceRecordVOList.size() + "）";
        titleView.setText(historyTxt);
    }

    /**
     * With no records, the whole view is hidden and the previous list and count are left as they
     * were. With more than three, the more button is shown.
     */
    public void setData(@NonNull AuctionDetailModel data) {
        detailModel = data;
        if (data.getAgreedPriceInfoVOBean() == null || !ValueUtils.isNotEmptyCollection(data.getAgreedPriceInfoVOBean().getAgreedPriceRecordVOList())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setBidHistory(data.getAgreedPriceInfoVOBean().getAgreedPriceRecordVOList());
        if (data.getAgreedPriceInfoVOBean().getAgreedPriceRecordVOList().size() > 3) {
            ViewUtils.setViewVisible(moreButton, true);
        }
        bidAdapter.getData().clear();
        setAdapterData(data.getAgreedPriceInfoVOBean().getAgreedPriceRecordVOList());
    }
}
