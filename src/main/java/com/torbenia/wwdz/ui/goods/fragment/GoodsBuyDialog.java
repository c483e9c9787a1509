/*
 * Shows a bottom sheet for buying a fixed-price item in a chosen quantity. newInstance puts a
 * GoodsDetailModel into the arguments, and initDialog reads it back to fill the title, price,
 * first image and, for senior players, the earnings view. initDialog also works out the highest
 * quantity allowed. GoodsNumberView reports each quantity change to onNumberChanged, which
 * compares it with that maximum, switches the buy button on or off and stores buyNumber. Pressing
 * buy opens OrderAccountActivity with the item id and buyNumber, then records a tracking event.
 * The dialog closes whenever the fragment pauses.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import com.torbenia.wwdz.util.ValueUtils;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.GoodsNumberView;

import java.util.HashMap;
import java.util.Map;

public class GoodsBuyDialog extends BaseDialogFragment implements GoodsNumberView.OnNumberChangedListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts at 1 and changes only in onNumberChanged. If the user never touches the quantity, the
     * order is placed for 1.
     */
    private int buyNumber = 1;
    @BindView(R.id.gnv_goods_buy_number)
    GoodsNumberView gnvGoodsBuyNumber;
    /**
     * Set in initDialog. The click handlers read it, so they depend on initDialog having run
     * without failing first.
     */
    private GoodsDetailModel goodsDetail;
    @BindView(R.id.iv_goods_buy_image)
    ImageView ivGoodsBuyImage;
    // Purchase limit if one is set, otherwise the stock
    private String maxBuyNumber;
    @BindView(R.id.sep_goods_buy_earn)
    SearchEarnPrice sepGoodsBuyEarn;
    @BindView(R.id.tv_goods_buy_price)
    TextView tvGoodsBuyPrice;
    @BindView(R.id.tv_goods_buy_title)
    TextView tvGoodsBuyTitle;
    @BindView(R.id.tv_goods_immediately_buy)
    TextView tvGoodsImmediatelyBuy;

    public static GoodsBuyDialog newInstance(GoodsDetailModel goodsDetail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{goodsDetail}, null, patchRedirect, true, 4080, new Class[]{GoodsDetailModel.class}, GoodsBuyDialog.class);
        if (proxy.isSupported) {
            return (GoodsBuyDialog) proxy.result;
        }
        GoodsBuyDialog conditionFragment = new GoodsBuyDialog();
        Bundle args = new Bundle();
        // Stored under "goods_object_key", the same key initDialog reads back.
        args.putSerializable("goods_object_key", goodsDetail);
        conditionFragment.setArguments(args);
        return conditionFragment;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4081, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_goods_buy);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet sits full width at the bottom.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 4082, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Any exception here, such as missing arguments or a null model, is logged and the
            // rest of the setup is skipped. Fields already assigned keep their values, and
            // maxBuyNumber may stay null.
            try {
                // The listener is registered first, so quantity changes still reach
                // onNumberChanged even if a later step throws.
                this.gnvGoodsBuyNumber.setOnClickNumberInterface(this);
                this.goodsDetail = (GoodsDetailModel) getArguments().getSerializable("goods_object_key");
                RequestOptions options = ImageOptions.create(getActivity(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error);
                if (!TextUtils.isEmpty(this.goodsDetail.getTitle())) {
                    this.tvGoodsBuyTitle.setText(this.goodsDetail.getTitle());
                }
                if (!TextUtils.isEmpty(this.goodsDetail.getPrice())) {
                    this.tvGoodsBuyPrice.setText(this.goodsDetail.getPrice());
                }
                if (this.goodsDetail.getTopImages() != null && this.goodsDetail.getTopImages().size() > 0) {
                    // Only the first top image is loaded, with a fixed query suffix added to its
                    // URL.
                    ImageLoader.getInstance().load(this.ivGoodsBuyImage.getContext(), this.goodsDetail.getTopImages().get(0) + "?imageView2/1/w/400/h/400", this.ivGoodsBuyImage, options);
                }
                // The earnings view is shown only for a senior player when buyEarnMoney is
                // non-empty and the type is 0 or 2. Otherwise it is set to INVISIBLE, which keeps
                // its space in the layout.
                if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(String.valueOf(this.goodsDetail.getType())) && !TextUtils.isEmpty(this.goodsDetail.getBuyEarnMoney()) && (this.goodsDetail.getType() == 0 || this.goodsDetail.getType() == 2)) {
                    this.sepGoodsBuyEarn.setVisibility(View.VISIBLE);
                    this.sepGoodsBuyEarn.setPrice(this.goodsDetail.getBuyEarnMoney());
                } else {
                    this.sepGoodsBuyEarn.setVisibility(View.INVISIBLE);
                }
                // A missing or non-positive buy limit falls back to the stock. For example, a
                // limit of "5" with stock "20" gives "5", while a limit of "0" gives "20".
                if (TextUtils.isEmpty(this.goodsDetail.getBuyLimit()) || ValueUtils.toInt(this.goodsDetail.getBuyLimit()) <= 0) {
                    this.maxBuyNumber = this.goodsDetail.getStock();
                } else {
                    this.maxBuyNumber = this.goodsDetail.getBuyLimit();
                }
            } catch (Exception e) {
                LogUtil.error("GoodsBuyDialog--->" + e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4083, new Class[0], Void.TYPE).isSupported) {
            // Whenever the fragment pauses, for example when OrderAccountActivity comes to the
            // front, the dialog closes.
            super.onPause();
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss() is skipped when the fragment is not attached to a FragmentManager.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4084, new Class[0], Void.TYPE).isSupported && getFragmentManager() != null) {
            super.dismiss();
        }
    }

    @OnClick({R.id.iv_goods_buy_close, R.id.tv_goods_immediately_buy})
    public void click(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 4085, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            if (id == R.id.iv_goods_buy_close) {
                dismiss();
            } else if (id == R.id.tv_goods_immediately_buy) {
                // The app navigates to the order page first, and the tracking event is recorded
                // after that.
                goToOrderAccount();
                trackBuyClick();
            }
        }
    }

    private void trackBuyClick() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4086, new Class[0], Void.TYPE).isSupported) {
            Map<String, String> properties = new HashMap<>();
            properties.put("Sku", this.goodsDetail.getItemId() + "");
            // Type is a fixed label for this buy flow.
            properties.put("Type", "一口价");
            // If buyEarnMoney is null, the concatenation stores the four-letter string "null".
            properties.put("Content", this.goodsDetail.getBuyEarnMoney() + "");
            TrackManager.getInstance().track(getContext(), properties);
        }
    }

    private void goToOrderAccount() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4087, new Class[0], Void.TYPE).isSupported && !TextUtils.isEmpty(String.valueOf(this.goodsDetail.getItemId()))) {
            // The item id is passed as a string together with the current buyNumber.
            OrderAccountActivity.goOrderAccount(String.valueOf(this.goodsDetail.getItemId()), this.buyNumber);
        }
    }

    @Override
    public void onNumberChanged(TextView tvGoodsNumber, int number) {
        // When maxBuyNumber is null or empty, the change is ignored completely: buyNumber and the
        // shown text stay as they were.
        if (!PatchProxy.proxy(new Object[]{tvGoodsNumber, Integer.valueOf(number)}, this, patchRedirect, false, 4088, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported && !TextUtils.isEmpty(this.maxBuyNumber)) {
            // With a maximum of "5", choosing 6 disables the button but still stores and shows 6.
            // Choosing 5 enables the button again.
            if (number > ValueUtils.toInt(this.maxBuyNumber)) {
                updateBuyButton(false);
            } else {
                updateBuyButton(true);
            }
            this.buyNumber = number;
            LogUtil.info("GoodsBuyDialog--->库存：" + this.maxBuyNumber + " --- 数量：" + number);
            // The accepted quantity is written into the text view that GoodsNumberView passed in.
            tvGoodsNumber.setText(String.valueOf(number));
        }
    }

    private void updateBuyButton(boolean isEnabled) {
        String text;
        int resId;
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 4089, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Enabled gives the buy label on a red background. Disabled gives the out-of-stock
            // label on a gray background, and setEnabled(false) stops the button from receiving
            // clicks, so the order cannot be placed above the maximum.
            if (isEnabled) {
                text = "立即购买";
                resId = R.drawable.bg_login_btn_red;
            } else {
                text = "库存不足";
                resId = R.drawable.bg_login_btn_gray;
            }
            this.tvGoodsImmediatelyBuy.setText(text);
            this.tvGoodsImmediatelyBuy.setBackgroundResource(resId);
            this.tvGoodsImmediatelyBuy.setEnabled(isEnabled);
        }
    }
}
