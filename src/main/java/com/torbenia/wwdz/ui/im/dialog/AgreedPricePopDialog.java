/*
 * Shows a full-screen chat pop-up in which the seller offers an item at a given price. It displays
 * the goods picture, the seller's avatar and a message quoting the price. All content comes from
 * one AgreedPricePopBean set before showing. Without that bean, initView leaves the layout
 * untouched and every tap is ignored. From the pop-up the user can open IMSaleBargainDialog to
 * make an offer, go straight to the order account page, or dismiss it with the close icon or the
 * background.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.IMSaleBargainDialog;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.im.model.IMPopWinModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;

/**
 * @Note 一口价聊天弹窗
 */
public class AgreedPricePopDialog extends WwdzBaseTipsDialog {
    /**
     * Supplies every displayed value and the ids passed on when the user acts.
     */
    private IMPopWinModel.AgreedPricePopBean agreedPricePop;

    @BindView(2131296515)
    RelativeLayout background_container;
    @BindView(2131298022)
    ImageView iv_dialog_close;
    @BindView(2131298112)
    ImageView iv_goods_image;
    @BindView(2131301602)
    TextView tv_goods_price;
    @BindView(2131302129)
    TextView tv_order_account;
    @BindView(2131298602)
    ImageView iv_shop_avatar;
    @BindView(2131302660)
    TextView tv_shop_answer;
    @BindView(2131300861)
    TextView tv_agreed_price;

    public static AgreedPricePopDialog newInstance() {
        return new AgreedPricePopDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_dialog_agreed_price;
    }

    /**
     * Width and height match the screen width and the content height, so the background container
     * fills the content area and can catch dismiss taps.
     */
    @Override
    protected int getDialogWidth() {
        return ViewUtil.getScreenWidth();
    }

    @Override
    protected int getDialogHeight() {
        return ViewUtil.getContentHeight();
    }

    @Override
    public void initView() {
        if (agreedPricePop == null) {
            return;
        }

        // The price is drawn as a small "¥ " at 14 dp followed by the price at 26 dp, both in the
        // brown regular typeface.
        tv_goods_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        SpanUtils.with(tv_goods_price)
                .append("¥ ").setFontSize(14, true)
                .append(agreedPricePop.getItemPrice()).setFontSize(26, true)
                .create();

        // 商家头像
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.from(getContext())
                .loadUrl(agreedPricePop.getAvatar())
                .fallback(R.drawable.icon_default_avatar)
                .circleCrop(true)
                .crossFade(true);
        // The avatar is circle-cropped and cross-faded in, with the default avatar drawable as
        // fallback.
        imageRequestBuilder.into(iv_shop_avatar);

        // 商家消息
        SpanUtils.with(tv_shop_answer)
                .append("贵客，看您诚心想要").append("¥" + agreedPricePop.getItemPrice()).setTypeface(ViewUtil.getBrownRegularTypeface()).setForegroundColor(ViewUtil.getColorById(R.color.wwdz_color_ffdf99))
                .append("给您吧~").create();

        // 商品封面
        ImageRequestBuilder.from(getContext())
                .loadUrl(agreedPricePop.getItemImageUrl())
                .fallback(com.example.modelcommon.R.drawable.wwdz_ic_place_holder_square)
                .roundRadius(ViewUtil.dpToPx(4.0F))
                .crossFade(true)
                .into(iv_goods_image);
    }

    @OnClick({2131296515, 2131298022, 2131300861, 2131302129})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // This check comes before the switch, so with no bean even the close icon and background
        // taps do nothing.
        if (agreedPricePop == null) {
            return;
        }
        switch (view.getId()) {
            // Passes the item id, SKU id, trace id, price and standard-product value to the
            // bargain dialog, then closes this pop-up so only the new dialog remains.
            case R.id.tv_agreed_price:
                // 一口价议价弹窗
                IMSaleBargainDialog.newInstance().setItemId(agreedPricePop.getItemId())
                        .setSkuId(agreedPricePop.getSkuId())
                        .setTraceId(agreedPricePop.getTraceId())
                        .setPrice(agreedPricePop.getItemPrice())
                        .setStandardProduct(agreedPricePop.getStandardProduct())
                        .show(getContext());
                close();
                break;
            case R.id.tv_order_account:
                // Opens the order account page for this item with a fixed second argument of 1,
                // then closes the pop-up.
                OrderAccountActivity.goOrderAccount(agreedPricePop.getItemId(), 1);
                close();
                break;
            case R.id.iv_dialog_close:
            // The close icon and the background share one branch, and both only close the pop-up.
            case R.id.background_container:
                close();
                break;
        }
    }

    /**
     * initView reads this bean to fill the views, so set it before showing. Returns this for
     * chaining.
     */
    public AgreedPricePopDialog setAgreedPricePop(IMPopWinModel.AgreedPricePopBean agreedPricePop) {
        this.agreedPricePop = agreedPricePop;
        return this;
    }

}
