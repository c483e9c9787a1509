/*
 * Shows the goods image, title and price from a BodyBean in a full-width tip dialog, with a pay
 * button that opens the order page. newInstance packs the BodyBean, room id and invite code into
 * the argument Bundle. initView reads them back and calls initData, which fills the views and
 * keeps the order id for the click. The pay tap then hands the order id, room id and invite code
 * to LiveUtil.openLiveOrder, so the views must be bound before initView runs.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.Objects;

public class HeightBidSuccessDialog extends WwdzBaseTipsDialog {
    public static final String TAG = "HeightBidSuccessDialog";
    /**
     * These three keys are shared by newInstance, which writes them, and initView, which reads
     * them, so they must stay identical in both places.
     */
    private static final String BODY_BEAN_KEY = "body_bean_key";
    private static final String ROOM_ID_KEY = "room_id_key";
    private static final String ROOM_INVITED_CODE = "room_invited_code";
    @BindView(2131298101)
    ImageView ivGoods;
    @BindView(2131297507)
    TextView goodsName;
    @BindView(2131302259)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(2131301066)
    TextView tvBtnPay;
    private BodyBean body;
    private String mInvitedCode;
    private String roomId;
    /**
     * Set only in initData, so it is null until the view has been set up, and the pay tap sends
     * whatever was read from the BodyBean.
     */
    private String orderId;

    /**
     * The BodyBean travels as a Serializable in the arguments rather than a field, so initView
     * reads it from the Bundle.
     */
    public static HeightBidSuccessDialog newInstance(BodyBean body, String roomId, String mInvitedCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BODY_BEAN_KEY, body);
        bundle.putString(ROOM_ID_KEY, roomId);
        bundle.putString(ROOM_INVITED_CODE, mInvitedCode);
        HeightBidSuccessDialog dialog = new HeightBidSuccessDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * ivGoods supplies the Context for the image request, so this has to run after views are
     * bound. The image is requested with a 2 dp blur, a 2 dp border and memory caching skipped, so
     * it is decoded again on each show.
     */
    public void initData(BodyBean body) {
        orderId = body.getOrderId();
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivGoods.getContext(), body.getImageUrl());
        builder.setBlurRadius(ScreenUtils2.dp2px(2.0f));
        builder.setBorderWidth(ScreenUtils2.dp2px(2.0f));
        builder.setBorderColor(Color.parseColor("#D7AB64"));
        builder.setPlaceholderRes(2131232203);
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), ivGoods);
        goodsName.setText(body.getTitle());
        // Unit and price get the same typeface so the two parts of the amount match.
        tvUnit.setTypeface(ViewUtil.getDinProMediumTypeface());
        tvPrice.setTypeface(ViewUtil.getDinProMediumTypeface());
        tvPrice.setText(body.getPriceStr());
    }

    @Override
    protected int getDialogWidth() {
        // -1 equals the platform's MATCH_PARENT value, used here as the dialog width.
        return -1;
    }

    @Override
    public int getLayoutId() {
        return 2131494025;
    }

    @Override
    public void initView() {
        if (getArguments() == null) {
            close();
        }
        // All three reads use the keys written by newInstance, and the BodyBean is then pushed
        // into the views.
        this.body = (BodyBean) getArguments().getSerializable(BODY_BEAN_KEY);
        this.roomId = getArguments().getString(ROOM_ID_KEY);
        this.mInvitedCode = getArguments().getString(ROOM_INVITED_CODE);
        initData(body);
    }

    /**
     * Close only dismisses. Pay passes the stored orderId, roomId and invite code to
     * LiveUtil.openLiveOrder and then closes. Other ids are ignored.
     */
    @OnClick({R.id.iv_close, 2131301066})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.iv_close) {
            if (id == R.id.tv_btn_pay) {
                // requireNonNull throws if the dialog is no longer attached to an activity at the
                // time of the tap.
                LiveUtil.openLiveOrder((Activity) Objects.requireNonNull(getActivity()), orderId, roomId, mInvitedCode);
                close();
            }
        } else {
            close();
        }
    }
}
