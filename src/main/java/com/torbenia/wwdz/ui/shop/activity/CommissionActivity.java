/*
 * Commission setting for one goods item, opened for a result by goCommission with a
 * ShopGoodsDateModel. initView takes the sale price and any saved rate from the model, seeds the
 * scale view and displays the amount. Scale changes return through getScale, and updateCommission
 * recomputes rate and amount. Save returns both with RESULT_OK and closes. The back icon and back
 * key just ask for confirmation, then close without a result.
 */
package com.torbenia.wwdz.ui.shop.activity;

import com.torbenia.wwdz.util.StringNumberUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.util.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsDateModel;
import com.torbenia.wwdz.ui.shop.view.CommissionScaleView;

/**
 * describe:佣金设置
 */
@Route(path = "/app/shop/commission")
public class CommissionActivity extends BaseActivity implements CommissionScaleView.ScaleListener {
    /**
     * Patch redirect consulted first by each guarded method; a supported call returns before the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String SCALE_KEY = "scale_key";

    public static final String SCALE_PRICE_KEY = "scale_price_key";

    public static final String SPIKE_PRICE_KEY = "spikePrice_key";

    public static final int REQUESTCODE_KEY = 666;

    /**
     * Last computed amount, 0.0 until a non-empty sale price has been used; returned under
     * scale_price_key.
     */
    private double commissionPrice = 0.0;

    /**
     * Whole percent shown by the scale view, e.g. 20 for twenty percent.
     */
    private int scale;

    private double commissionRate;

    /**
     * Sale price text from the goods model. It is parsed as a double on each update, so a
     * non-empty value must be numeric.
     */
    private String salePrice;

    @BindView(R.id.csv_commission_scale)
    CommissionScaleView csvCommissionScale;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_commission_price)
    TextView tvCommissionPrice;

    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;

    @BindView(R.id.tv_spike_price)
    TextView tvSpikePrice;

    private ShopGoodsDateModel goodsDateModel;

    /**
     * Starts this screen for a result through the router, with the model under "spikePrice_key",
     * the key initView reads. The given requestCode comes back with the result.
     */
    public static void goCommission(Activity activity, ShopGoodsDateModel shopGoodsDateModel, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{activity, shopGoodsDateModel, new Integer(requestCode)}, (Object) null, changeQuickRedirect, true, 11775, new Class[]{Activity.class, ShopGoodsDateModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ARouter.getInstance().build("/app/shop/commission").withSerializable("spikePrice_key", shopGoodsDateModel).navigation(activity, requestCode);
        }
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.commission_setting));
        // The toolbar back icon goes to the discard dialog rather than closing at once.
        this.ivBack.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11786, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        showDiscardDialog();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The model must be present under this key, because its sale price and rate are read right
        // away.
        this.goodsDateModel = (ShopGoodsDateModel) getIntent().getSerializableExtra("spikePrice_key");
        this.salePrice = this.goodsDateModel.getSalePrice();
        // A saved rate is used only if non-empty and greater than -1, e.g. "0.2" becomes scale 20.
        // Otherwise the scale view's current number is kept.
        if (!TextUtils.isEmpty(this.goodsDateModel.getCommissionRate()) && Double.parseDouble(this.goodsDateModel.getCommissionRate()) > -1.0d) {
            this.scale = (int) Math.round(Double.parseDouble(this.goodsDateModel.getCommissionRate()) * 100.0d);
            this.csvCommissionScale.setGoodsNumber(this.scale);
        } else {
            this.scale = this.csvCommissionScale.getGoodsNumber();
        }
        // (char) 165 is U+00A5, the ¥ sign, placed before the unformatted sale price.
        this.tvSpikePrice.setText("秒杀价：" + (char) 165 + this.salePrice);
        this.csvCommissionScale.setOnCommissionScaleInterface(this);
        updateCommission(this.scale);
    }

    @OnClick(R.id.tv_save)
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11778, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.tv_save) {
            // RESULT_OK is the only code for which the rate and price are added to the result.
            saveAndExit(RESULT_OK);
        }
    }

    /**
     * For RESULT_OK it shows the save toast first. The result is then set with the intent and the
     * screen finishes.
     */
    private void saveAndExit(int resultCode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resultCode)}, this, changeQuickRedirect, false, 11779, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            if (resultCode == RESULT_OK) {
                ToastUtils.show(getString(R.string.save_success_hint));
                intent.putExtra("scale_price_key", this.commissionPrice);
                intent.putExtra("scale_key", this.commissionRate);
            }
            setResult(resultCode, intent);
            finish();
        }
    }

    /**
     * After super.finish() the activity is taken out of ActivityStack, on both the save and the
     * discard path.
     */
    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11780, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            ActivityStack.getInstance().remove(this);
        }
    }

    @Override
    public void getScale(int scale) {
        if (!PatchProxy.proxy(new Object[]{new Integer(scale)}, this, changeQuickRedirect, false, 11781, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.scale = scale;
            updateCommission(this.scale);
        }
    }

    @SuppressLint({"SetTextI18n"})
    private void updateCommission(int percent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(percent)}, this, changeQuickRedirect, false, 11782, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.commissionRate = ((double) percent) / 100.0d;
            if (!TextUtils.isEmpty(this.salePrice)) {
                this.commissionPrice = this.commissionRate * Double.parseDouble(this.salePrice);
            }
            this.tvCommissionPrice.setText((char) 165 + StringNumberUtil.formatDecimal(String.valueOf(this.commissionPrice)));
        }
    }

    /**
     * Returning true after showing the dialog consumes the back press, so only a confirmed dialog
     * closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 11783, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only the back key on key down is intercepted. Other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        showDiscardDialog();
        return true;
    }

    /**
     * The confirm action finishes without setResult, so nothing is returned to the caller.
     */
    private void showDiscardDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11784, new Class[0], Void.TYPE).isSupported) {
            CommonDialog.newInstance().setContent((CharSequence) "是否放弃本次操作？").setConfirmText("确认").setCancelText("取消").setConfirmListener(view -> onDiscardConfirm(view)).show(this);
        }
    }

    private void onDiscardConfirm(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11785, new Class[]{View.class}, Void.TYPE).isSupported) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commission;
    }
}
