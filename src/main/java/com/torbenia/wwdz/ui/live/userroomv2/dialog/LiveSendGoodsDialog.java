/*
 * Shows a shipping-reminder dialog for one order in a live room. newInstance packs the message
 * body and room id into arguments; initView reads them back and fills the blurred goods image,
 * title and price. Tapping go-pay opens an order confirmation dialog for that order, then closes
 * this one. With no body the dialog closes itself at once; tapping outside never dismisses it, and
 * it spans the full width.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * @Description 发货提醒
 */
public class LiveSendGoodsDialog extends WwdzBaseTipsDialog {

    private static final String EXTRA_BODY_BEAN = "extra_body_bean";
    private static final String EXTRA_ROOM_ID = "extra_room_id";

    @BindView(R.id.iv_goods)
    ImageView mIvGoods;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;

    private BodyBean mBodyBean;

    /**
     * Filled from the body in showData and read by goPay, so it stays null unless showData ran
     * with a body.
     */
    private String mOrderId;

    private String mRoomId;

    @Override
    public int getLayoutId() {
        return 2131493295;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static LiveSendGoodsDialog newInstance(BodyBean item, String roomId) {
        LiveSendGoodsDialog dialog = new LiveSendGoodsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BODY_BEAN, item);
        bundle.putString(EXTRA_ROOM_ID, roomId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Missing arguments leave mBodyBean null, and showData then closes the dialog.
            mBodyBean = (BodyBean) getArguments().getSerializable(EXTRA_BODY_BEAN);
            mRoomId = getArguments().getString(EXTRA_ROOM_ID);
        }
        showData();
    }

    @OnClick({R.id.tv_go_pay, R.id.iv_close})
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_go_pay) {
            // goPay needs getActivity(), so it runs before close.
            goPay();
            close();
        } else if (id == R.id.iv_close) {
            close();
        }
    }

    private void goPay() {
        // The confirmation dialog goes into the activity's framework fragment manager.
        // commitAllowingStateLoss lets the add proceed even after state was saved, at the cost of
        // the dialog not being restored.
        if (mBodyBean != null && getActivity() != null && getActivity().getFragmentManager() != null) {
            ConfirmTheOrderDialog confirmTheOrderDialog = ConfirmTheOrderDialog.newInstanceByOrder(mOrderId, mRoomId);
            FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
            fragmentTransaction.add(confirmTheOrderDialog, "ConfirmTheOrderDialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 展示数据
     */
    private void showData() {
        if (mBodyBean == null) {
            close();
            return;
        }
        mOrderId = mBodyBean.getOrderId();
        // The goods image is blurred by 4dp converted to pixels and skips the memory cache, so an
        // unblurred copy of the same URL held in memory is not reused.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(this,
                mBodyBean.getImageUrl());
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(4f));
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), mIvGoods);

        mTvTitle.setText(mBodyBean.getTitle());
        SpanUtils spanUtils = new SpanUtils();
        // The price reads as a resource prefix at 14 (the true flag makes that dp) followed by the
        // body's price string; the typeface set below applies to the whole text.
        spanUtils.append(getString(2131820740))
                .setFontSize(14, true)
                .append(mBodyBean.getPriceStr());
        mTvPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
        mTvPrice.setText(spanUtils.create());
    }
}
