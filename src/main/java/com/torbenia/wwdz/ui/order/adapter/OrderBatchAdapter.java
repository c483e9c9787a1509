/*
 * Lists shop orders for batch selection, binding one ShopOrderModel per row with its cover, price,
 * buyer, address, remarks, SKU and any address-change progress. Ticking a row's checkbox writes
 * the flag back into the model, records the model in selectedOrders under its data position and
 * passes the order id to the registered OnItemClickListener. The status line can become a live
 * countdown. onViewAttachedToWindow starts a timer for each holder from the model's expire time,
 * and onViewDetachedFromWindow cancels it. setData must therefore have stored a model before the
 * view attaches.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.MemberLevelIcon;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：订单批量选择适配器
 */
public class OrderBatchAdapter extends RecyclerArrayAdapter<ShopOrderModel> {

    /** 保存选中的订单 */
    private Map<Integer, ShopOrderModel> selectedOrders;

    /** Item 点击 */
    private OnItemClickListener itemClickListener;

    /**
     * Passes the load-more listener to the base RecyclerArrayAdapter and creates the selection map
     * before any row is bound, because onCheckChanged writes to it.
     */
    public OrderBatchAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);

        if (selectedOrders == null) {
            selectedOrders = new HashMap<>();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent);
    }

    /**
     * Stops a running countdown when its row leaves the window, so the timer no longer writes into
     * an off-screen view; onViewAttachedToWindow starts a fresh one from the current time when the
     * row comes back.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            if (null != viewHolder.countDownTimer) {
                viewHolder.countDownTimer.cancel();
            }
        }
    }

    /**
     * Rows call this listener from onCheckChanged with the order id; when it is null that step is
     * skipped.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

     /**
      * Binds one order row and keeps the bound model and its own countdown timer, both of which
      * the adapter's attach and detach callbacks read.
      */
     class ItemViewHolder extends BaseViewHolder<ShopOrderModel> {
        /** 商品信息 */
        private final RelativeLayout itemLayout = $(R.id.layout_item);
        private final TextView dateText = $(R.id.text_date);
        private final TextView titleText = $(R.id.text_title);
        private final TextView priceText = $(R.id.text_price);
        private final TextView quantityText = $(R.id.text_quantity);
        private final TextView summaryText = $(R.id.text_summary);
        private final ImageView coverImage = $(R.id.image_cover);
        /** 是否批量选中 */
        private final CheckBox checkBox = $(R.id.check_box);

        /** 用户信息 */
        private final ImageView avatarImage = $(R.id.image_avatar);
        private final TextView nicknameText = $(R.id.text_nickname);
        private final MemberLevelIcon levelIcon = $(R.id.mlicon_level);
        private final TextView userInfoText = $(R.id.text_user_info);
        private final TextView addressText = $(R.id.text_address);
        private final TextView copyInfoButton = $(R.id.text_copy_info);
        private final TextView orderIdText = $(R.id.text_order_id);
        private final TextView copyOrderIdButton = $(R.id.copy_order_id);
        private final ImageView identImage = $(R.id.image_identi);
        private final TextView statusText = $(R.id.text_status);
        /** 规格 */
        private final TextView skuText = $(R.id.text_sku);
        /** 卖家备注 */
        private final LinearLayout sellerRemarkLayout = $(R.id.layout_seller_remark);
        private final TextView sellerRemarkText = $(R.id.text_seller_remark);
        /** 买家留言 */
        private final LinearLayout buyerMessageLayout = $(R.id.layout_buyer_message);
        private final TextView buyerMessageText = $(R.id.text_buyer_message);
        /** 改地址 */
        private final LinearLayout addressModifyLayout = $(R.id.layout_address_modify);
        private final ImageView progressIcon = $(R.id.image_progress);
        private final TextView progressText = $(R.id.text_progress);
        private final TextView progressButton = $(R.id.text_progress_button);

        /**
         * Set by setData and read by refreshCountDown, the timer callbacks and
         * bindAddressModifyProgress; it is null until the first bind.
         */
        @Nullable
         private ShopOrderModel model;

        /**
         * A holder has at most one live timer, because refreshCountDown cancels the previous one
         * before creating another and the adapter cancels it on detach.
         */
        @Nullable
         CountDownTimer countDownTimer;

        ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_batch_deliver);
        }

        /**
         * Turns the status line into a countdown that updates each second until the model's expire
         * time, or shows the final status text at once when that time has passed; returns early
         * when no model is bound yet.
         */
        private void refreshCountDown() {
            if (null == model) {
                return;
            }
            // The expire time is multiplied by 1000, so it is read as seconds and compared with
            // the millisecond clock; an expire time 90 seconds ahead gives a remainTime of 90000.
            long remainTime = (model.getExpireTime() * 1000L) - System.currentTimeMillis();
            if (remainTime > 0) {
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }
                // Ticks every 1000 ms across remainTime; each tick reads the holder's current
                // model, so a rebound holder shows the new model's status string.
                countDownTimer = new CountDownTimer(remainTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        showCountDown(millisUntilFinished, model.getCloudStatusStr());
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown runs out, status 101 or 91 shows the fixed timeout
                        // text and any other status shows its status string; the branch for an
                        // already expired time below uses the same rule.
                        if (model.getCloudStatus() == 101
                                || model.getCloudStatus() == 91) {
                            statusText.setText("补充材料已超时");
                        } else {
                            statusText.setText(model.getCloudStatusStr());
                        }
                    }
                };
                countDownTimer.start();
            } else {
                if (model.getCloudStatus() == 101
                        || model.getCloudStatus() == 91) {
                    statusText.setText("补充材料已超时");
                } else {
                    statusText.setText(model.getCloudStatusStr());
                }
            }
        }

        /**
         * 显示倒计时
         *
         * @param time 毫秒
         */
        private void showCountDown(long time, String cloudStatusStr) {
            // Shows the remaining time as hours:minutes:seconds after the status string, coloured
            // red through an HTML font tag; days are folded into the hours and not shown on their
            // own.
            if (time <= 0) {
                return;
            }
            int day, hour, min, sec;
            // Worked example: a time of 90061000 ms gives day 1, hour 25 - 24 = 1, min 1501 - 1440
            // - 60 = 1 and sec 90061 - 86400 - 3600 - 60 = 1.
            day = (int) (time / 24 / 60 / 60 / 1000);
            hour = (int) (time / 60 / 60 / 1000 - day * 24);
            min = (int) (time / 60 / 1000 - day * 24 * 60 - hour * 60);
            sec = (int) (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

            // Adding the days back turns the example into 25 hours, shown as 25:01:01; any value
            // below 10 gets a leading zero.
            hour = hour + day * 24;
            String hourStr = hour < 10 ? "0" + hour : "" + hour;
            String minStr = min < 10 ? "0" + min : "" + min;
            String secStr = sec < 10 ? "0" + sec : "" + sec;
            try {
                statusText.setText(Html.fromHtml(String.format("%s <font color=#CF142B>%s:%s:%s</font>", cloudStatusStr, hourStr, minStr, secStr)));
            } catch (Throwable ex) {
                // If building the HTML text throws, the same time is shown as plain text without
                // the red colour.
                statusText.setText(String.format("%s %s:%s:%s", cloudStatusStr, hourStr, minStr, secStr));
            }
        }

        /**
         * Caps text at 10 characters plus "...", so a 12-character nickname keeps its first 10;
         * null, empty and short text pass through unchanged.
         */
        private String truncateText(String text) {
            return TextUtils.isEmpty(text) || text.length() <= 10 ? text : text.substring(0, 10) + "...";
        }

        /**
         * Copies the order id to the clipboard and shows a toast only when the id is non-empty;
         * the view argument is not read.
         */
        private void copyOrderId(ShopOrderModel shopOrderModel, View view) {
            if (!TextUtils.isEmpty(shopOrderModel.getOrderId())) {
                InputMethodUtil.copyToClipboard(getContext(), shopOrderModel.getOrderId());
                ToastUtil.showToastMessage("订单编号复制成功");
            }
        }

        private void openProgressUrl(ShopOrderModel.AddressModifyProgressBean progressBean, View view) {
            SchemeUtil.openUrl(getContext(), progressBean.getUrl());
        }

        /**
         * Writes the checkbox state into the item at this holder's data position and re-syncs the
         * checkbox from the bound model. It then records the model in selectedOrders under that
         * position and notifies the listener. Any exception, such as one from a stale position, is
         * caught and printed, and the remaining steps are skipped.
         */
        private void onCheckChanged(boolean isChecked, ShopOrderModel shopOrderModel) {
             try {
                 getItem(getDataPosition()).setCheck(isChecked);
                 checkBox.setChecked(shopOrderModel.isCheck());
                 selectedOrders.put(getDataPosition(), shopOrderModel);
                 if (null != itemClickListener) {
                     itemClickListener.onItemClick(shopOrderModel.getOrderId());
                 }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
         public void setData(ShopOrderModel shopOrderModel) {
            // Stored first, because the countdown and bindAddressModifyProgress read this field
            // rather than the argument.
            this.model = shopOrderModel;
            // 封面图
            ImageLoader.RequestBuilder coverBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopOrderModel.getItemTopImage());
            coverBuilder.setSkipMemoryCache(true);
            ImageLoader.load(coverBuilder.build(), coverImage);
            // A created time of 0 or less clears the date instead of formatting it.
            if (shopOrderModel.getCreated() > 0) {
                dateText.setText(WwdzDateUtils.formatTimestamp(shopOrderModel.getCreated(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                dateText.setText("");
            }
            // Each optional view below is set in both branches, shown or hidden, because holders
            // are reused for other orders.
            if (TextUtils.isEmpty(shopOrderModel.getOrderId())) {
                orderIdText.setVisibility(View.GONE);
            } else {
                orderIdText.setVisibility(View.VISIBLE);
                orderIdText.setText("订单编号：" + shopOrderModel.getOrderId());
            }
            titleText.setText(shopOrderModel.getItemTitle());
            priceText.setText("¥" + shopOrderModel.getItemPrice());
            quantityText.setText("数量 x " + shopOrderModel.getNumber());
            // The count and the total are joined by five carriage-return characters; the sale
            // order rows build the same text.
            String despStr = "共 " + shopOrderModel.getNumber() + " 件商品\r" + "\r" + "\r" + "\r" + "\r" + "合计：¥" + shopOrderModel.getOrderPrice();
            summaryText.setText(despStr);
            itemLayout.setOnClickListener(v -> {

            });

            // 用户信息
            ImageLoader.RequestBuilder buyerAvatarBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopOrderModel.getAvatar());
            buyerAvatarBuilder.setDontAnimate(true);
            ImageLoader.load(buyerAvatarBuilder.build(), avatarImage);
            nicknameText.setText(truncateText(shopOrderModel.getUnick()));
            levelIcon.setData(shopOrderModel.getUserLevel());
            // The identity badge is shown and loaded only when its image URL is non-empty; it
            // loads with no placeholder and shows the loading-failed image on error.
            ViewUtils.setVisible(identImage, !TextUtils.isEmpty(shopOrderModel.getIdentImage()));
            if (!TextUtils.isEmpty(shopOrderModel.getIdentImage())) {
                ImageLoader.RequestBuilder avatarBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopOrderModel.getIdentImage());
                avatarBuilder.setErrorRes(R.mipmap.img_loading_failed_1);
                avatarBuilder.clearPlaceholderRes();
                ImageLoader.load(avatarBuilder.build(), identImage);
            }

            // Plain status text goes here and is hidden when empty; once the row attaches,
            // refreshCountDown may replace it with the countdown or the final status.
            statusText.setText(shopOrderModel.getCloudStatusStr());
            ViewUtils.setVisible(statusText, !TextUtils.isEmpty(shopOrderModel.getCloudStatusStr()));

            userInfoText.setText(shopOrderModel.getUserName() + "\r" +"\r" + shopOrderModel.getUserPhone());
            addressText.setText(shopOrderModel.getArea() + "\r" +"\r" + shopOrderModel.getAddress());
            if (!TextUtils.isEmpty(shopOrderModel.getSellerRemark())) {
                sellerRemarkLayout.setVisibility(View.VISIBLE);
                sellerRemarkText.setText(shopOrderModel.getSellerRemark());
            } else {
                sellerRemarkLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shopOrderModel.getBuyerMessage())) {
                buyerMessageLayout.setVisibility(View.VISIBLE);
                buyerMessageText.setText(shopOrderModel.getBuyerMessage());
            } else {
                buyerMessageLayout.setVisibility(View.GONE);
            }
            // The checkbox is set from the model, and taps are handled through a click listener,
            // so this programmatic setChecked does not reach onCheckChanged.
            checkBox.setChecked(shopOrderModel.isCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckChanged(checkBox.isChecked(), shopOrderModel);
                }
            });
            copyInfoButton.setOnClickListener(v -> {
                // Copies name, phone, area and address as one space-separated line and confirms it
                // with the shared copy-successful string.
                String info = shopOrderModel.getUserName() + " " + shopOrderModel.getUserPhone() + " " + shopOrderModel.getArea() + " " + shopOrderModel.getAddress();
                if (!TextUtils.isEmpty(info)) {
                    InputMethodUtil.copyToClipboard(getContext(), info);
                    ToastUtil.showToastMessage(getContext().getString(R.string.dz_copy_successful));
                }
            });

            copyOrderIdButton.setOnClickListener(v -> copyOrderId(shopOrderModel, v));

            // 规格
            if (TextUtils.isEmpty(shopOrderModel.getSkuProperties())) {
                skuText.setVisibility(View.GONE);
            } else {
                skuText.setVisibility(View.VISIBLE);
                skuText.setText(shopOrderModel.getSkuProperties());
            }

            // Runs last, after the model field has been stored, because it reads that field.
            bindAddressModifyProgress();
        }

        /**
         * Shows the address-change block only when the model carries progress data, using the
         * server-given icon, text, colours and an optional link button; it reads the model field,
         * so setData must have stored one first.
         */
        public void bindAddressModifyProgress() {
            ShopOrderModel.AddressModifyProgressBean addressModifyProgressBean = model.getAddressModifyProgressBean();
            if (null == addressModifyProgressBean) {
                ViewUtils.setVisible(addressModifyLayout, false);
                return;
            }
            ViewUtils.setVisible(addressModifyLayout, true);
            ImageLoader.RequestBuilder iconBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), addressModifyProgressBean.getIcon());
            iconBuilder.setSkipMemoryCache(true);
            ImageLoader.load(iconBuilder.build(), progressIcon);

            progressText.setText(addressModifyProgressBean.getText());
            // The text colour is changed only when the model supplies a colour string.
            if (ValueUtils.isNotEmptyText(addressModifyProgressBean.getFontColor())) {
                progressText.setTextColor(Color.parseColor(addressModifyProgressBean.getFontColor()));
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            // A new rounded background is built on every bind, using the given colour or #F6F6F7
            // by default, with corners of 6 dp.
            if (ValueUtils.isNotEmptyText(addressModifyProgressBean.getBgColor())) {
                gradientDrawable.setColor(Color.parseColor(addressModifyProgressBean.getBgColor()));
            } else {
                gradientDrawable.setColor(Color.parseColor("#F6F6F7"));
            }
            gradientDrawable.setCornerRadius(ViewUtil.dpToPx(6.0F));
            addressModifyLayout.setBackground(gradientDrawable);

            // The link button is visible only for a non-empty URL, and tapping it opens that URL
            // through SchemeUtil.
            ViewUtils.setVisible(progressButton, ValueUtils.isNotEmptyText(addressModifyProgressBean.getUrl()));
            progressButton.setOnClickListener(v -> openProgressUrl(addressModifyProgressBean, v));
        }
    }

    /**
     * Receives the order id of a row whose checkbox was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    /**
     * Starts the countdown each time a row appears, measured against the current clock; this pairs
     * with the cancel in onViewDetachedFromWindow.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.refreshCountDown();
        }
    }
}
