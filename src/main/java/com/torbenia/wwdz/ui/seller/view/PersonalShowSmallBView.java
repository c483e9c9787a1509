/*
 * Shows one seller reminder, the fee text and description of the first entry in a
 * ShopRemindDataDTO, and opens its jump url on click. Both constructors inflate the layout into
 * this LinearLayout and bind the two text views; setData then fills them or hides the whole view.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreInfoBean;
import com.torbenia.wwdz.util.SchemeUtil;

/**
 * 小b卖家中心个人事项view
 */
public class PersonalShowSmallBView extends LinearLayout {

    @BindView(R.id.tv_fee_text)
    TextView mTvFeeText;
    @BindView(R.id.tv_fee_desc)
    TextView mTvFeeDesc;

    public PersonalShowSmallBView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PersonalShowSmallBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.personal_show_items_smallb_layout, this);
        ButterKnife.bind(this, view);
    }

    public void setData(QueryCsellerCentreInfoBean.ShopRemindDataDTO data) {
        try {
            // Null data, a null list or an empty list hides the view; only index 0 is shown, and
            // further entries are ignored.
            if (data == null || data.getRemindData() == null || data.getRemindData().size() == 0) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            mTvFeeText.setText(data.getRemindData().get(0).getFeeText());
            mTvFeeDesc.setText(data.getRemindData().get(0).getFeeDesc());
            // The click reports the button name and jump url to tracking before opening the url,
            // and reads the list again at click time.
            setOnClickListener(v -> {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName(data.getRemindData().get(0).getFeeText());
                trackViewData.setJumpUrl(data.getRemindData().get(0).getJumpUrl());
                TrackUtil.get().report().uploadElementClick(v , trackViewData);
                SchemeUtil.openUrl(getContext(), data.getRemindData().get(0).getJumpUrl());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
