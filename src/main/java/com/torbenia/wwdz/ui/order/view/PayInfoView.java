/*
 * Builds a vertical list of payment-info rows, inflating one row per PayInfoVO with a layout
 * chosen by which public setter is called. Every setter goes through renderItems, which removes
 * earlier rows first, so each call replaces the list rather than appending to it. For each row,
 * flags on the VO decide colours, strike-through, a copy button and an info icon that opens a
 * dialog. They also decide whether the value text acts as a link. The injectTypeface mode, used
 * only by setOrderPayInfoData, puts the description in brackets after the title instead of on its
 * own line.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.order.model.PayInfoVO;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class PayInfoView extends LinearLayout {

    public PayInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * A null list leaves the current rows untouched. An empty list clears every row, because
     * renderItems removes all views and then adds none.
     */
    public void setData(List<PayInfoVO> payInfoVOList) {
        if (payInfoVOList == null) {
            return;
        }
        addItems(payInfoVOList, R.layout.item_pay_info);
    }

    public void setLiveData(List<PayInfoVO> payInfoVOList) {
        if (payInfoVOList == null) {
            return;
        }
        addItems(payInfoVOList, R.layout.item_live_pay_info);
    }

    /**
     * Unlike setData, an empty list returns early here, so the rows shown before stay in place.
     */
    public void setOrderInfoData(List<PayInfoVO> payInfoVOList) {
        if (payInfoVOList == null || payInfoVOList.isEmpty()) {
            return;
        }
        // The name column sizes to its text.
        renderItems(payInfoVOList, R.layout.item_pay_info_order, false, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOrderPayInfoData(List<PayInfoVO> payInfoVOList) {
        if (payInfoVOList == null || payInfoVOList.isEmpty()) {
            return;
        }
        // This is the only caller that sets injectTypeface to true: the price gets the DIN Pro
        // face and the description is merged into the title.
        renderItems(payInfoVOList, R.layout.item_pay_info_order_pay, true, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every caller in this class passes WRAP_CONTENT as nameWidth.
     */
    private void addItems(List<PayInfoVO> payInfoVOList, int layout) {
        renderItems(payInfoVOList, layout, false, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void renderItems(List<PayInfoVO> payInfoVOList, int layout, boolean injectTypeface, int nameWidth) {
        removeAllViews();

        // The typeface is fetched once per render but is applied only in injectTypeface mode.
        Typeface dinProTypeface = ViewUtil.getDinProMediumTypeface();

        for (PayInfoVO payInfoVO : payInfoVOList) {
            // attachToRoot is false so the row gets layout params from this parent without being
            // added yet; it is added only at the end, once fully configured.
            View itemView = LayoutInflater.from(getContext()).inflate(layout, this, false);
            TextView payInfoTitle = itemView.findViewById(R.id.tv_name);
            View payInfoCopy = itemView.findViewById(R.id.tv_copy);
            // Some row layouts may have no tv_copy view; the copy listener further down is
            // attached only when the view exists.
            ViewUtils.setVisible(payInfoCopy, payInfoVO.isPasteFlag());
            if (payInfoTitle.getLayoutParams() != null) {
                payInfoTitle.getLayoutParams().width = nameWidth;
            }
            ImageView payInfoDialog = itemView.findViewById(R.id.payInfoDialog);
            TextView payInfoDesc = itemView.findViewById(R.id.tv_description);
            TextView payInfoPrice = itemView.findViewById(R.id.payInfoPrice);
            ImageView payInfoRight = itemView.findViewById(R.id.payInfoRight);
            ImageView priceLeftImage = itemView.findViewById(R.id.priceLeftImage);
            // In injectTypeface mode the title keeps its layout colour. Otherwise it is red when
            // the red flag is set and grey when it is not.
            if (injectTypeface) {
                payInfoPrice.setTypeface(dinProTypeface);
            } else if (payInfoVO.isRedflag()) {
                payInfoTitle.setTextColor(getResources().getColor(R.color.RC4_red));
            } else {
                payInfoTitle.setTextColor(getResources().getColor(R.color.RC106_grey));
            }

            /*左侧标识*/
            ViewUtils.setVisible(priceLeftImage, ValueUtils.isNotEmptyText(payInfoVO.getPriceLeftImage()));
            if (ValueUtils.isNotEmptyText(payInfoVO.getPriceLeftImage())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), payInfoVO.getPriceLeftImage());
                requestBuilder.setPlaceholderRes(R.drawable.com_default_square_pic_place_holder);
                requestBuilder.setErrorRes(R.drawable.com_default_square);
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), priceLeftImage);
            }

            // A row with an empty title keeps the layout's own text. In injectTypeface mode, a
            // title "Fee" with description "2%" becomes "Fee（2%）".
            String title = payInfoVO.getTitle();
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(payInfoVO.getDescription()) && injectTypeface) {
                    title += "（" + payInfoVO.getDescription() + "）";
                }
                payInfoTitle.setText(title);
            }

            /*右侧标识*/
            if (ValueUtils.isNotEmptyText(payInfoVO.getIconImage())) {
                ViewUtils.setVisible(payInfoRight, true);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), payInfoVO.getIconImage());
                requestBuilder.setPlaceholderRes(R.drawable.com_default_square_pic_place_holder);
                requestBuilder.setErrorRes(R.drawable.com_default_square);
                requestBuilder.setDontAnimate(true);
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), payInfoRight);
            } else {
                ViewUtils.setVisible(payInfoRight, false);
            }

            // The price is preferred over the content. Only the content fallback can become a
            // link, in the button red, and only when both content and jumpUrl are non-empty. A red
            // flag then overrides the colour in either case.
            String content = payInfoVO.getPrice();
            payInfoPrice.setTextColor(getResources().getColor(R.color.RC34_title));
            if (TextUtils.isEmpty(content)) {
                content = payInfoVO.getContent();
                if (ValueUtils.isNotEmptyText(content) && ValueUtils.isNotEmptyText(payInfoVO.getJumpUrl())) {
                    payInfoPrice.setTextColor(getResources().getColor(R.color.RC7_red_btn));
                    payInfoPrice.setOnClickListener(v -> onJumpClick(payInfoVO, v));
                }
            }
            if (payInfoVO.isRedflag()) {
                payInfoPrice.setTextColor(getResources().getColor(R.color.RC4_red));
            }
            payInfoPrice.setText(content);
            // Copying uses the text actually displayed and the title, which may include the
            // bracketed description.
            if (payInfoCopy != null) {
                final String copyText = content;
                final String copyTitle = title;
                payInfoCopy.setOnClickListener(v -> onCopyClick(copyText, copyTitle, v));
            }
            if (payInfoVO.isDialogFlag()) {
                payInfoDialog.setVisibility(VISIBLE);
                payInfoDialog.setOnClickListener(v -> onDialogClick(payInfoVO, v));
            } else {
                payInfoDialog.setVisibility(GONE);
            }

            // The separate description line appears only outside injectTypeface mode. It turns red
            // when either the row's red flag or the description's own red flag is set.
            String description = payInfoVO.getDescription();
            if (!TextUtils.isEmpty(description) && !injectTypeface) {
                payInfoDesc.setVisibility(VISIBLE);
                payInfoDesc.setText(description);
                if (payInfoVO.isRedflag() || payInfoVO.isDescriptionRedFlag()) {
                    payInfoDesc.setTextColor(getResources().getColor(R.color.RC4_red));
                } else {
                    payInfoDesc.setTextColor(getResources().getColor(R.color.RC106_grey));
                }
            } else {
                payInfoDesc.setVisibility(GONE);
            }
            // setFlags replaces all paint flags instead of adding to them, which is why
            // anti-aliasing is turned back on right after.
            if (payInfoVO.isLineFlag()) {
                payInfoTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                payInfoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                payInfoTitle.getPaint().setFlags(0);
                payInfoPrice.getPaint().setFlags(0);
            }
            payInfoTitle.getPaint().setAntiAlias(true);
            payInfoPrice.getPaint().setAntiAlias(true);

            addView(itemView);
        }
    }

    /**
     * ClickFilter drops rapid repeated taps, so the link is not opened twice.
     */
    private void onJumpClick(PayInfoVO payInfoVO, View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        SchemeUtil.openUrl(getContext(), payInfoVO.getJumpUrl());
    }

    /**
     * Empty text copies nothing and shows no toast. The toast text is the row title followed by
     * the success suffix.
     */
    private void onCopyClick(String text, String title, View v) {
        if (!TextUtils.isEmpty(text)) {
            InputMethodUtil.copyToClipboard(getContext(), text);
            ToastUtil.showToastMessage(title + "复制成功");
        }
    }

    /**
     * The left button is shown only when both its text and the link URL are non-empty; pressing it
     * opens the link.
     */
    private void onDialogClick(PayInfoVO payInfoVO, View v) {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setTitle(payInfoVO.getDialogTitle());
        commonDialog.setBodyText(payInfoVO.getDialogContent());
        commonDialog.setShowLeftButton(!TextUtils.isEmpty(payInfoVO.getDialogLeftText()) &&
            !TextUtils.isEmpty(payInfoVO.getLinkUrl()));
        commonDialog.setLeftButtonText(payInfoVO.getDialogLeftText());
        commonDialog.setLeftClickListener(view -> onLinkClick(payInfoVO, view));
        commonDialog.setRightButtonText(payInfoVO.getDialogRightText());
        commonDialog.showDialog(getContext());
    }

    /**
     * Opens the VO's link URL through the H5 router with the flag set to false.
     */
    private void onLinkClick(PayInfoVO payInfoVO, View view) {
        WWDZRouterJump.toWebH5(getContext(), payInfoVO.getLinkUrl(), false);
    }

}
