/*
 * Shows a full-screen cash-back tips dialog with three layered Lottie animations and a price text.
 * Callers configure it through the chained setters setJumpUrl and setMostPrice. initView reads
 * mostPrice only once, so the setters must run before the view is built. A tap on the close view
 * or the open view is ignored if ClickFilter reports a quick click. Otherwise the open view goes
 * to jumpUrl and both views close the dialog, and makeTrackData labels those same two view IDs for
 * tracking.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class NewCashBackDialog extends WwdzBaseTipsDialog {

    @BindView(2131298022)
    ImageView iv_dialog_close;
    @BindView(2131299504)
    WwdzLottieAnimationView lottie_background_light;
    @BindView(2131299530)
    WwdzLottieAnimationView lottie_open_button;
    @BindView(2131299513)
    WwdzLottieAnimationView lottie_foreground_float;
    @BindView(2131300976)
    TextView tv_back_price;

    /**
     * Set by setJumpUrl and passed to SchemeUtil.openUrl on an open tap; it stays null if the
     * setter is never called.
     */
    private String jumpUrl;
    /**
     * Copied into tv_back_price by initView only, so a later setMostPrice call does not change the
     * shown text.
     */
    private String mostPrice;

    public NewCashBackDialog() {
    }

    /**
     * Returns a bare instance with no arguments bundle; all configuration comes from the setters.
     */
    public static NewCashBackDialog newInstance() {
        return new NewCashBackDialog();
    }

    @Override
    protected int getDialogHeight() {
        // Content height by full screen width, so the dialog covers the whole content area.
        return ViewUtil.getContentHeight();
    }

    @Override
    protected int getDialogWidth() {
        return ViewUtil.getScreenWidth();
    }

    @Override
    public void initView() {
        tv_back_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_back_price.setText(mostPrice);
        // Each animated layer gets its own loader, configured with one bundled asset path and
        // applied to one view.
        LottieLoader lightLoader = LottieLoader.create();
        lightLoader.setUrl("lottie/new_cash_back_light.json");
        lightLoader.applyTo(lottie_background_light);

        LottieLoader openLoader = LottieLoader.create();
        openLoader.setUrl("lottie/new_cash_back_open.json");
        openLoader.applyTo(lottie_open_button);

        LottieLoader floatLoader = LottieLoader.create();
        floatLoader.setUrl("lottie/new_cash_back_float.json");
        floatLoader.applyTo(lottie_foreground_float);
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isVisibleRect) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("下单返现重启-弹窗");
        // The button names are keyed by the same two IDs the click handler checks, so tracked
        // names line up with the close and open actions.
        trackDialogData.bindButtonName(2131298022, "关闭")
                .bindButtonName(2131299530, "开启")
                .toBind(view);

        return trackDialogData;
    }

    @OnClick({2131298022, 2131299530})
    public void onViewClicked(View view) {
        // Repeat taps that ClickFilter flags as too quick are dropped before any action, so the
        // URL is not opened twice.
        if (ClickFilter.isQuickClick()) {
            return;
        }

        int viewId = view.getId();
        if (viewId == 2131298022) {
            close();
        } else if(viewId == 2131299530) {
            // The URL is opened first and the dialog is closed afterwards; the close view only
            // closes.
            SchemeUtil.openUrl(getContext(), jumpUrl);
            close();
        }
    }

    /**
     * Chainable; returns this so calls can follow newInstance.
     */
    public NewCashBackDialog setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
    }

    public NewCashBackDialog setMostPrice(String mostPrice) {
        this.mostPrice = mostPrice;
        return this;
    }

    @Override
    public int getLayoutId() {
        return 2131493243;
    }

}
