/*
 * Presents a seller-center task summary: title, subtitle, an optional top icon, a wrapping set of
 * task items and a closing button. getInstance stores the model in the fragment arguments as a
 * Serializable. initView reads the model back, sets up the flex layout manager and adapter, bolds
 * the title and button, and then calls showData. showData refills the adapter and texts from the
 * model and hides the list or icon when their data is empty.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.seller.adapter.SellerCenterTaskAdapter;
import com.torbenia.wwdz.ui.seller.model.SellerCenterTaskModel;
import com.torbenia.wwdz.util.ValueUtils;

public class SellerCenterTaskDialog extends WwdzBaseTipsDialog {

    /**
     * getInstance and initView both use this argument key, so the model only round-trips if they
     * agree on it.
     */
    private static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    private SellerCenterTaskModel mData;
    private SellerCenterTaskAdapter mSellerCenterTaskAdapter;

    /**
     * Keeping the model in arguments rather than a field lets initView read it again after the
     * fragment is recreated, because arguments are saved with fragment state.
     */
    public static SellerCenterTaskDialog getInstance(SellerCenterTaskModel data) {
        SellerCenterTaskDialog dialog = new SellerCenterTaskDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected float getDimAmount() {
        return 0.6f;
    }

    @Override
    public void initView() {
        // Without arguments, mData stays null and showData returns early, so the views keep their
        // layout defaults.
        if (getArguments() != null) {
            mData = (SellerCenterTaskModel) getArguments().getSerializable(EXTRA_DATA);
        }
        mSellerCenterTaskAdapter = new SellerCenterTaskAdapter(getContext());
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // Row direction with wrapping lets task items flow onto as many lines as they need instead
        // of one long row.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(2);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        mRecyclerView.setAdapter(mSellerCenterTaskAdapter);
        // Fake bold is set on the paint, so the title and button look bold without a bold font
        // resource.
        if (mTvTitle.getPaint() != null) {
            mTvTitle.getPaint().setFakeBoldText(true);
        }
        if (mTvBtn.getPaint() != null) {
            mTvBtn.getPaint().setFakeBoldText(true);
        }
        showData();
    }

    private void showData() {
        if (mData == null) {
            return;
        }
        // Clearing first keeps a second call from appending the same tasks again.
        mSellerCenterTaskAdapter.clear();
        // An empty task list hides the list with GONE, so it takes up no space in the layout.
        if (ValueUtils.isNotEmptyCollection(mData.getTaskList())) {
            mSellerCenterTaskAdapter.addAll(mData.getTaskList());
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        mTvBtn.setText(mData.getButtonText());
        mTvTitle.setText(mData.getTitle());
        mTvSubTitle.setText(mData.getSubTitle());
        // The icon shows only when the model has a top icon with a non-empty url. Placeholder and
        // error images are cleared from the request before loading.
        if (mData.getTopIcon() != null && ValueUtils.isNotEmptyText(mData.getTopIcon().getUrl())) {
            mIvIcon.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), mData.getTopIcon().getUrl());
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(),mIvIcon);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_btn)
    void onViewClick(View view) {
        if (view.getId() == R.id.tv_btn) { // 按钮
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_dialog_seller_center_task;
    }

}
