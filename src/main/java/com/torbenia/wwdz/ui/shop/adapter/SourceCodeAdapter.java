/*
 * Shows a list of shop orders, one row per ShopOrderModel, where each order's trace code is shown
 * and entered. The adapter inflates one row layout, ViewHolder binds its views through ButterKnife
 * in its constructor, and setData then fills text, images and visibility from the order. Tapping
 * the edit label or the input button opens SourceCodeScannerActivity with the row position and the
 * order's explanation and title texts; the copy label and certificate label act on the order id.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.shop.activity.DeliveryDescAndCertificateActivity;
import com.torbenia.wwdz.ui.shop.activity.SourceCodeScannerActivity;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.example.modelcommon.R;

public class SourceCodeAdapter extends RecyclerArrayAdapter<ShopOrderModel> {

    public SourceCodeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // here would give the view a parent too early.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493864, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseViewHolder<ShopOrderModel> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(2131298207)
        ImageView ivItem;
        @BindView(2131302259)
        TextView tvPrice;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(2131300868)
        TextView tvAmount;
        @BindView(2131298628)
        ImageView ivSourceCodeSelected;
        @BindView(2131301422)
        TextView tvEditSourceCode;
        @BindView(2131296635)
        Button btnInputSourceCode;
        @BindView(2131302729)
        TextView tvSourceCode;
        @BindView(2131302154)
        TextView tvOrderId;
        @BindView(2131301238)
        TextView tvCopyOrderId;
        @BindView(2131298709)
        ImageView ivUserHeader;
        @BindView(2131302959)
        TextView tvUserName;
        @BindView(2131299560)
        MemberLevelIcon memberLevel;
        @BindView(2131296601)
        TextView tvCertificate;

        ViewHolder(View view) {
            super(view);
            // Binding must happen here, before any setData call, since every field read in setData
            // stays null until bound.
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(final ShopOrderModel order) {
            // super.setData runs before the null check, so the base holder records the order even
            // when it is null, and the views then keep what the previous order put in them.
            super.setData(order);
            if (order == null) {
                return;
            }
            // Each text is cleared in the else branch because rows are recycled; without it a row
            // would keep showing the earlier order's title, price, count, id or nickname.
            if (!TextUtils.isEmpty(order.getItemTitle())) {
                tvName.setText(order.getItemTitle());
            } else {
                tvName.setText("");
            }
            if (!TextUtils.isEmpty(order.getItemPrice())) {
                tvPrice.setText(order.getItemPrice());
            } else {
                tvPrice.setText("");
            }
            if (!TextUtils.isEmpty(order.getLogisticsNum())) {
                tvAmount.setText(order.getLogisticsNum());
            } else {
                tvAmount.setText("");
            }
            if (!TextUtils.isEmpty(order.getOrderId())) {
                // For order id 123 the label reads the prefix followed by 123, while the copy
                // action below copies only the bare 123.
                tvOrderId.setText("订单编号：" + order.getOrderId());
            } else {
                tvOrderId.setText("");
            }
            if (!TextUtils.isEmpty(order.getUnick())) {
                tvUserName.setText(order.getUnick());
            } else {
                tvUserName.setText("");
            }
            // The avatar uses the same drawable for placeholder and error, with animation turned
            // off.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(itemView.getContext(), order.getAvatar());
            builder.setPlaceholderRes(2131624298);
            builder.setErrorRes(2131624298);
            builder.setDontAnimate(true);
            ImageLoader.load(builder.build(), ivUserHeader);
            // GONE rather than INVISIBLE, so the level icon takes no space when the order has no
            // level.
            if (!TextUtils.isEmpty(order.getUserLevel())) {
                memberLevel.setVisibility(View.VISIBLE);
                memberLevel.setData(order.getUserLevel());
            } else {
                memberLevel.setVisibility(View.GONE);
            }
            // The listener captures this bind's order and is set again on every bind, so a
            // recycled row copies its current order's id; with an empty id the tap does nothing.
            tvCopyOrderId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(order.getOrderId())) {
                        InputMethodUtil.copyToClipboard(getContext(), order.getOrderId());
                        ToastUtil.showToastMessage("订单编号复制成功");
                    }
                }
            });
            // Exactly one of tvEditSourceCode and btnInputSourceCode ends up visible: a valid code
            // shows the code and the edit label, an invalid one shows the fail reason, a different
            // icon and the input button.
            if (order.isTraceCodeValid()) {
                ivSourceCodeSelected.setImageResource(2131624184);
                tvSourceCode.setText(order.getTraceCode());
                tvEditSourceCode.setVisibility(View.VISIBLE);
                btnInputSourceCode.setVisibility(View.GONE);
            } else {
                ivSourceCodeSelected.setImageResource(2131624712);
                tvSourceCode.setText(order.getTraceCodeFailReason());
                tvEditSourceCode.setVisibility(View.GONE);
                btnInputSourceCode.setVisibility(View.VISIBLE);
            }
            // The status icon is switched to visible when either the code or the failure reason
            // produced text; otherwise it is hidden.
            if (!TextUtils.isEmpty(tvSourceCode.getText().toString())) {
                ivSourceCodeSelected.setVisibility(View.VISIBLE);
            } else {
                ivSourceCodeSelected.setVisibility(View.GONE);
            }
            // The certificate label shows only when the order's flag is set, and its tap opens the
            // certificate screen only for a non-empty order id.
            ViewUtils.setVisible(tvCertificate, order.isShowOrderEvidenceBtn());
            tvCertificate.setOnClickListener(v -> {
                if (ValueUtils.isNotEmptyText(order.getOrderId())) {
                    DeliveryDescAndCertificateActivity.goDeliveryDescAndCertificate(order.getOrderId());
                }
            });

            ImageLoader.RequestBuilder imageBuilder =
                    ImageLoader.RequestBuilder.fromContextUrl(getContext(), order.getItemTopImage());
            // Only the item image sets the skip-memory-cache flag; the avatar above does not.
            imageBuilder.setSkipMemoryCache(true);
            ImageLoader.load(imageBuilder.build(), ivItem);
            tvEditSourceCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read at click time, not bind time, so it gives the row's
                    // position when tapped; the cast throws ClassCastException if the holder's
                    // context is not an Activity.
                    SourceCodeScannerActivity.goCustomCapture((Activity) getContext(), getPosition(), order.getTraceCodeExplain(), order.getTraceCodeTitle());
                }
            });
            btnInputSourceCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same call and arguments as the edit label, so both controls open the scanner
                    // the same way.
                    SourceCodeScannerActivity.goCustomCapture((Activity) getContext(), getPosition(), order.getTraceCodeExplain(), order.getTraceCodeTitle());
                }
            });
        }
    }

}
