/*
 * Screen, reached through ARouter, where the user picks a commission ratio with a
 * CommissionScaleView slider and returns it to the caller. goCommission starts it for a result
 * with the current ratio. initView reads that ratio, defaulting to 10, and seeds the slider. Each
 * slider change calls getScale, which overwrites the shared scale field. Save puts that field into
 * the result under SCALE_KEY with RESULT_OK. The back icon and back key both ask for confirmation
 * and, if confirmed, finish without setting a result. Every finish also removes the activity from
 * ActivityStack.
 */
package com.torbenia.wwdz.ui.auction.activity;

import com.torbenia.wwdz.util.ValueUtils;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.shop.view.CommissionScaleView;

/**
 * 佣金设置
 */
@Route(path = "/app/auction/commission")
public class AuctionCommissionActivity extends BaseActivity implements CommissionScaleView.ScaleListener {
    public static final int REQUESTCODE_KEY = 0x29a; //请求code
    /**
     * The same key carries the ratio both in the starting intent and in the result intent.
     */
    public static final String SCALE_KEY = "scale_key"; //佣金标识
    @BindView(R.id.csv_commission_scale)
    CommissionScaleView csvCommissionScale;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String scale;


    /**
     * 跳转到佣金设置
     * @param activity 上下文
     * @param scale 佣金比例
     * @param requestCode 请求码
     */
    public static void goCommission(Activity activity, String scale, int requestCode) {
        // navigation with a request code starts the screen for a result, so the caller's
        // onActivityResult receives the saved ratio.
        ARouter.getInstance()
                .build("/app/auction/commission")
                .withString(SCALE_KEY, scale)
                .navigation(activity, requestCode);
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.commission_setting));
        // The toolbar back icon uses the same discard prompt as the hardware back key.
        ivBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        showDiscardDialog();
    }

    @Override
    public void initView() {
        try {
            scale = getIntent().getStringExtra(SCALE_KEY);
            // A missing or empty extra becomes "10", so the slider starts at 10 and an untouched
            // save returns "10".
            if (TextUtils.isEmpty(scale)) scale = String.valueOf(10);
            // 佣金比例滑块
            csvCommissionScale.setGoodsNumber(ValueUtils.toInt(scale));
            csvCommissionScale.setOnCommissionScaleInterface(this);
        } catch (Exception e){
            // Any failure while reading or seeding is only printed, so the screen still opens with
            // whatever scale was set.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_save)
    public void click(View view) {
        switch (view.getId()){
            case R.id.tv_save:
                saveResult();
                break;
        }
    }

    private void saveResult() {
        Intent intent = new Intent();
        ToastUtils.show(getString(R.string.save_success_hint));
        // Sends the latest slider value as a string, for example "15" after the slider reports 15,
        // or the initial value if it never moved.
        intent.putExtra(SCALE_KEY, scale);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on both the save path and the discard path, keeping
        // ActivityStack in step with closed screens.
        ActivityStack.getInstance().remove(this);
    }


    @Override
    public void getScale(int progressNumber) {
        // Stored as a string so saveResult can put it straight into the result intent.
        scale = String.valueOf(progressNumber);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_commission;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed, so the default back handling never finishes the
        // screen without the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDiscardDialog() {
        CommonDialog.newInstance()
                .setContent((CharSequence) "是否放弃本次操作？")
                .setRightButtonText("确认")
                .setCancelText("取消")
                .setRightClickListener(this::onDiscardConfirmed)
                .show(this);
    }

    /**
     * Finishing here without setResult leaves the default canceled result, so the caller keeps its
     * old ratio.
     */
    private void onDiscardConfirmed(View view) {
        finish();
    }
}
