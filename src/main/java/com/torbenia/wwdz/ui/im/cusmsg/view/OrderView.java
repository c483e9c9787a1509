/*
 * Renders an order chat card and, for some message statuses, a bar with a pay countdown and a pay
 * button. The card first checks a session cache, keyed by the current chat id, for this message's
 * id; a hit hides the bar with no request. Otherwise it calls getOrderInfo, and shows the bar only
 * for an unpaid order, with time left, seen by the buyer. In every other successful case it hides
 * the bar and records the message id so later draws skip the request. The countdown runs in the
 * shared WwdzCountdownTimer and hides the bar when it reaches zero.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.OrderBody;
import com.torbenia.wwdz.ui.im.model.OrderMsgInfoModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class OrderView extends CusMsgBaseView implements ICusMsgView {
	@Override
	public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msgInfo, IMCusMsg imCusMsg, int position) {
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.layout_im_order_cus_msg, null, false);
			ViewGroup contentView =  view.findViewById(R.id.cl_content);
			TextView tvOrderId =  view.findViewById(R.id.tv_order_id);
			ImageView ivImage =  view.findViewById(R.id.iv_image);
			TextView tvTitle =  view.findViewById(R.id.tv_title);
			TextView tvPrice =  view.findViewById(R.id.tv_price);

			RelativeLayout rlPayInfo =  view.findViewById(R.id.rl_pay_info);
			TextView tvLeftPayTime =  view.findViewById(R.id.tv_left_pay_time);
			TextView tvToPay =  view.findViewById(R.id.tv_to_pay);


			tvPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
			tvLeftPayTime.setTypeface(ViewUtil.getDinProMediumTypeface());

			OrderBody orderBody = GsonUtil.fromJson2(imCusMsg.getBody(), OrderBody.class);
			if (orderBody != null){
				contentView.setVisibility(View.VISIBLE);
				tvOrderId.setText("订单编号: " + orderBody.getOrderId());
				ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder
						.fromContextUrl(context, orderBody.getImage());
				builder.setPlaceholderRes(R.drawable.ic_placeholder);
				builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
				builder.setSkipMemoryCache(true);
				ImageLoader.load(builder.build(), ivImage);
				tvTitle.setText(orderBody.getTitle());
				// The price gets a "¥ " prefix before toYuanSpan formats it.
				tvPrice.setText(TextFormatUtils.toYuanSpan("¥ " + orderBody.getPrice()));
				contentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ClickFilter.isQuickClick()) {
							return;
						}

						OrderJumpUtils.openOrderDetail(context, orderBody.getOrderId());
					}
				});
				// Only message statuses 0 and 2 enter the pay check; for any other status
				// rlPayInfo keeps the visibility set in the layout.
				if (msgInfo.getStatus() == 0 || msgInfo.getStatus() == 2) {
					String toUserId = ChatManagerKit.getInstance().getChatId();
					// A message already known to need no pay bar in this chat skips the network
					// call.
					if (ImCacheUtils.containsSessionValue(toUserId, msgInfo.getUniqueId())) {
						rlPayInfo.setVisibility(View.GONE);
					} else {
						Map<String, Object> map = new HashMap<>();
						map.put("orderId", orderBody.getOrderId());
						WwdzNet.getInstance()
								.createService(IMApiService.class)
								.getOrderInfo(map)
								.subscribe(new WwdzObserver<WwdzNetResponse<OrderMsgInfoModel>>(context) {
									@Override
									public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<OrderMsgInfoModel> errorResponse) {
										// A failed request hides the bar but caches nothing, so
										// the next draw asks again.
										rlPayInfo.setVisibility(View.GONE);
									}

									@Override
									public void onSuccess(@NonNull WwdzNetResponse<OrderMsgInfoModel> response) {
										// All four conditions must hold: a success flag, data
										// present, order status 0, positive remaining time, and
										// the current user as buyer.
										if (response.isSuccess()
												&& response.getData() != null
												&& response.getData().getStatus() == 0
												&& response.getData().getPayRemainingTime() > 0
												&& response.getData().isBuyer()) {
											rlPayInfo.setVisibility(View.VISIBLE);
											tvToPay.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													if (ClickFilter.isQuickClick()) {
														return;
													}

													// Type 102 opens unified pay with payId and type 103
													// opens the order account page with orderId; other
													// types, or an empty id, make the tap do nothing.
													if (response.getData().getPayButtonType() == 102) {
														if (!TextUtils.isEmpty(response.getData().getPayId())) {
															WWDZRouterJump.toUnifyPay(context,
																	response.getData().getPayId(), PayResultHandleEnum.DO_JUMP.getHandle());
														}
													} else if (response.getData().getPayButtonType() == 103) {
														if (!TextUtils.isEmpty(response.getData().getOrderId())) {
															OrderAccountActivity.goOrderAccount(response.getData().getOrderId());
														}
													}
												}
											});

											// payRemainingTime is in seconds here; it is
											// multiplied by 1000 for the task, so 90 seconds
											// becomes a 90000 ms countdown.
											tvLeftPayTime.setText(WwdzDateUtils.formatClockZeroPadded(response.getData().getPayRemainingTime()));

											// 创建定时器任务及更新UI回调
											CountdownTask countdownTask = new CountdownTask(response.getData().getPayRemainingTime() * 1000) {
												@Override
												public void onFinish() {
													rlPayInfo.setVisibility(View.GONE);
												}

												@Override
												public void onTicks(long millisUntilFinished) {
													// Ticks arrive in milliseconds and are turned back
													// into whole seconds; for example, 45500 ms becomes
													// 45.
													String leftTime = WwdzDateUtils.formatClockZeroPadded(millisUntilFinished / 1000);

													// An empty formatted string is shown as all zeros
													// instead of a blank.
													tvLeftPayTime.setText(TextUtils.isEmpty(leftTime) ? "00:00:00" : leftTime);
												}
											};

											// The key is the hash code of this card's time view,
											// so each inflated card gets its own countdown.
											WwdzCountdownTimer
													.getInstance()
													.startKeyedCountdown(context, tvLeftPayTime.hashCode() + "", countdownTask);
										} else {
											rlPayInfo.setVisibility(View.GONE);
											// Recording the id here keeps later draws of this
											// message from calling getOrderInfo again.
											ImCacheUtils.addSessionValue(toUserId, msgInfo.getUniqueId());
										}
									}
								});
					}
				}
			} else {
				contentView.setVisibility(View.GONE);
			}
			// Runs even when the body failed to parse.
			actionListener.onItemClick(view);
		} catch (Exception e) {
			// Exceptions during drawing are printed and dropped.
			e.printStackTrace();
		}

	}
}
