/*
 * Lets the user pick one of their orders inside a chat and either open its details or send it into
 * the current conversation. Each row shows order time, status, a blurred product image, name,
 * price and quantity. Both buttons drop quick repeat taps and report a dialog click to the tracker
 * with the order's trace info before acting. The detail button opens the order page through
 * OrderJumpUtils. The send button posts the order id, together with the chat id and session type
 * from ChatManagerKit, to the IM service. A confirmed send is announced to the rest of the app
 * through EventBusUtils.
 */
package com.torbenia.wwdz.ui.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.OrderListModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/** 订单选择列表
 */
public class OrderListAdapter extends BaseRecyclerArrayAdapter<OrderListModel.OrderListBean> {

    public OrderListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder<OrderListModel.OrderListBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListHolder(parent);
    }


    private class OrderListHolder extends BaseViewHolder<OrderListModel.OrderListBean> {
        private final TextView timeText;
        private final TextView statusText;
        private final ImageView itemImage;
        private final TextView itemNameText;
        private final TextView priceText;
        private final TextView quantityText;
        private final TextView detailButton;
        private final TextView sendButton;

        public OrderListHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_item_choice_order);
            ConstraintLayout layoutItem = $(R.id.session_item_container);
            timeText = $(R.id.tv_order_time);
            statusText = $(R.id.tv_status);
            itemImage = $(R.id.iv_item);
            itemNameText = $(R.id.tv_item_name);
            priceText = $(R.id.tv_price);
            quantityText = $(R.id.tv_quantity);
            detailButton = $(R.id.tv_button_detail);
            sendButton = $(R.id.tv_button_send);
        }

        /**
         * Sends the order to whichever chat ChatManagerKit currently holds, so that chat must be
         * set when this runs. On success with data true, an EventMessage with code 1047 is posted
         * for listeners elsewhere. When data is false or null, the server's message is shown as a
         * toast. A network or server failure shows an error toast.
         */
        private void sendOrder(Context context, String orderId) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("sessionId", ChatManagerKit.getInstance().getChatId());
            map.put("sessionType", ChatManagerKit.getInstance().getSessionType());
            WwdzNet.getInstance()
                    .createService(IMApiService.class)
                    .sendOrderById(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                            ToastUtil.showErrorToast(type, response);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                            // The null check comes first because getData() is a Boolean, and
                            // unboxing null in the condition would throw.
                            if(response.getData() != null && response.getData()){
                                EventBusUtils.postEvent(new EventMessage<>(1047));
                            }else {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }
                    });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(OrderListModel.OrderListBean bean) {
            // The base setData runs first, before this holder fills its own views.
            super.setData(bean);
            try {
                priceText.setTypeface(ViewUtil.getBrownRegularTypeface());

                timeText.setText(WwdzDateUtils.formatDateTime(bean.getOrderCreatedTimeMillis()));
                statusText.setText(bean.getStatusValue());

                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bean.getItemImage());
                builder.setPlaceholderRes(R.drawable.icon_image_placeholder_s);
                builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), itemImage);
                itemNameText.setText(bean.getItemName());
                // The price value gets a "¥" prefix before TextFormatUtils.toYuanSpan styles it;
                // for example, a value of 12.50 is passed as "¥12.50".
                priceText.setText(TextFormatUtils.toYuanSpan("¥" + bean.getItemPriceValue()));
                // The label reads as the count after "数量 x ", e.g. "数量 x 2" for two items.
                quantityText.setText("数量 x " + bean.getNumber());

                detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }

                        // Tracking runs before the jump, and any exception from it is swallowed,
                        // so reporting cannot block opening the order.
                        try {
                            //上报事件追踪
                            TrackDialogData trackDialogData = new TrackDialogData();
                            trackDialogData.setAgentTraceInfo_(bean.getAgentTraceInfo_());
                            trackDialogData.setTitle("IM选择订单");
                            trackDialogData.setButtonName("查看订单");
                            trackDialogData.setElement(TrackUtil.get().getElement(detailButton));
                            // A new, unattached RelativeLayout is passed as the view argument; the
                            // button itself is identified through setElement above.
                            TrackUtil.get().report().uploadDialogClick(new RelativeLayout(getContext()), trackDialogData);
                        } catch (Exception e) {

                        }

                        OrderJumpUtils.openOrderDetail(getContext(), bean.getOrderId());
                    }
                });

                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }

                        try {
                            //上报事件追踪
                            TrackDialogData trackDialogData = new TrackDialogData();
                            trackDialogData.setAgentTraceInfo_(bean.getAgentTraceInfo_());
                            trackDialogData.setTitle("IM选择订单");
                            trackDialogData.setButtonName("发送订单");
                            trackDialogData.setElement(TrackUtil.get().getElement(sendButton));
                            TrackUtil.get().report().uploadDialogClick(new RelativeLayout(getContext()), trackDialogData);
                        } catch (Exception e) {

                        }

                        // Tracking is reported before sending here too; the send result arrives
                        // later through sendOrder's observer, not in this click handler.
                        sendOrder(getContext(), bean.getOrderId());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
