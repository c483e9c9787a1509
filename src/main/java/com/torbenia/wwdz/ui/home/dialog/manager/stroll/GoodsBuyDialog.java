/*
 * Bottom sheet for buying a goods item right away. initDialog reads the GoodsDetailModel from the
 * arguments, fills in the title, price, first top image and optional earn price, and registers
 * this dialog as the listener of the number view. It also takes buyLimit from the model's buy
 * limit or, failing that, from its stock. Each quantity change is compared with buyLimit to switch
 * the buy button between its enabled and out-of-stock states, and is saved in buyNumber. The buy
 * click then passes buyNumber on to the order account screen.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.GoodsNumberView;

/**
 * @Describe 立即购买弹层
 */
public class GoodsBuyDialog extends BaseDialogFragment implements GoodsNumberView.OnNumberChangedListener {

    private GoodsDetailModel goodsDetail;
    private int buyNumber = 1;
    /**
     * The maximum allowed quantity, as a string, set in initDialog. It stays null if initDialog
     * fails before that point, which makes onNumberChanged ignore every change.
     */
    private String buyLimit;

    @BindView(2131297494)
    GoodsNumberView gnvGoodsBuyNumber;
    @BindView(2131298105)
    ImageView ivGoodsBuyImage;
    @BindView(2131301588)
    TextView tvGoodsImmediatelyBuy;
    @BindView(2131300463)
    SearchEarnPrice sepGoodsBuyEarn;
    @BindView(2131301573)
    TextView tvGoodsBuyTitle;
    @BindView(2131301572)
    TextView tvGoodsBuyPrice;

    private void goToOrderAccount() {
        // Returns without navigating when the id's string form is empty. Otherwise it opens order
        // account with the id and the current buyNumber.
        if (TextUtils.isEmpty(String.valueOf(goodsDetail.getItemId()))){
            return;
        }
        OrderAccountActivity.goOrderAccount(String.valueOf(goodsDetail.getItemId()), buyNumber);
    }

    private void updateBuyButton(boolean canBuy) {
        // Text, background and enabled state change together, so the button never looks buyable
        // while it is disabled, or the reverse.
        String buttonText = canBuy ? "立即购买" : "库存不足";
        int bgRes = canBuy ? 2131231200 : 2131231199;
        tvGoodsImmediatelyBuy.setText(buttonText);
        tvGoodsImmediatelyBuy.setBackgroundResource(bgRes);
        tvGoodsImmediatelyBuy.setEnabled(canBuy);
    }

    public static GoodsBuyDialog newInstance(GoodsDetailModel model) {
        GoodsBuyDialog dialog = new GoodsBuyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_object_key", model);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onNumberChanged(TextView tvNumber, int number) {
        // With no limit known, the change is dropped entirely: buyNumber and the shown number both
        // keep their old values.
        if (TextUtils.isEmpty(buyLimit))
            return;
        // Example: with buyLimit "5", a number of 6 disables the button with the out-of-stock
        // text, while 5 enables it. In both cases buyNumber takes the new value.
        if (number > ValueUtils.parseIntSafe(buyLimit)) {
            updateBuyButton(false);
        } else
            updateBuyButton(true);
        buyNumber = number;
        LogConfig.logWarn("GoodsBuyDialog--->库存：" + buyLimit + " --- 数量：" + number);
        tvNumber.setText(String.valueOf(number));
    }

    @OnClick({2131298104, 2131301588})
    public void click(View v) {
        int id = v.getId();
        if (id != 2131298104) {
            if (id == R.id.tv_goods_immediately_buy) {
                goToOrderAccount();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Skips super.dismiss() when the fragment has no FragmentManager, so a call from onPause
        // or a late click on a detached dialog does nothing.
        if (getFragmentManager() != null)
            super.dismiss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493418);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        ViewGroup.LayoutParams params = window.getAttributes();
        ((WindowManager.LayoutParams) params).gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes((WindowManager.LayoutParams) params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Any exception, for example missing arguments leaving goodsDetail null, is logged and
        // skips the rest of the setup.
        try {
            gnvGoodsBuyNumber.setOnClickNumberInterface(this);
            goodsDetail = (GoodsDetailModel) getArguments().getSerializable("goods_object_key");

            RequestOptions options = ImageOptions.placeholder(getActivity(),
                    2131232203, 2131624474);

            if (!TextUtils.isEmpty(goodsDetail.getTitle()))
                tvGoodsBuyTitle.setText(goodsDetail.getTitle());

            if (!TextUtils.isEmpty(goodsDetail.getPrice()))
                tvGoodsBuyPrice.setText(goodsDetail.getPrice());

            if (goodsDetail.getTopImages() != null && goodsDetail.getTopImages().size() > 0) {
                GlideImageUtil.getInstance().loadSafe(ivGoodsBuyImage.getContext(), goodsDetail.getTopImages().get(0) + "?imageView2/1/w/400/h/400",
                        ivGoodsBuyImage, options);
            }

            // The earn price appears only for senior players, with a non-zero buy-earn value and
            // an item type of 0 or 2. Otherwise INVISIBLE keeps its layout space.
            if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(String.valueOf(goodsDetail.getType()))
                    && CommonUtil.isNonZeroPercent(goodsDetail.getBuyEarnMoney()) && (goodsDetail.getType() == 0 || goodsDetail.getType() == 2)) {
                sepGoodsBuyEarn.setVisibility(View.VISIBLE);
                sepGoodsBuyEarn.setPrice(goodsDetail.getBuyEarnMoney());
            } else {
                sepGoodsBuyEarn.setVisibility(View.INVISIBLE);
            }

            // Example: a buy limit of "3" is used as it is. An empty limit, or one whose parsed
            // value is not above 0, falls back to the stock string.
            if (!TextUtils.isEmpty(goodsDetail.getBuyLimit()) && ValueUtils.parseIntSafe(goodsDetail.getBuyLimit()) > 0) {
                buyLimit = goodsDetail.getBuyLimit();
            } else {
                buyLimit = goodsDetail.getStock();
            }
        } catch (Exception e) {
            LogConfig.logInfo("GoodsBuyDialog--->" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sheet dismisses itself whenever the host pauses, for example when goToOrderAccount
        // starts another screen, so it is gone on return.
        dismiss();
    }
}
