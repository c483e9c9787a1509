/*
 * Renders a chat card that asks the buyer to confirm or modify an order's shipping address, and
 * manages the state of its two buttons. onDraw inflates the layout, parses the message body, fills
 * product and address fields, and on the buyer side restores the button state from ImCacheUtils,
 * keyed by the message's unique id. With no cached state it shows clickable buttons and, when the
 * body has a server URL, asks that server for the current status. A button click calls
 * addressModifyAction, whose reply moves the buttons to confirmed or modified and caches that
 * status, or opens a returned URL. The context, msgUniqueId and button fields are replaced on
 * every onDraw, so later callbacks act on the card drawn last by this instance.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.OrderAddressBody;
import com.torbenia.wwdz.ui.im.model.AddressModifyModel;
import com.torbenia.wwdz.ui.im.model.AddressStatusModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class OrderAddressView implements ICusMsgView {

	private static final String TAG = "OrderAddressView";
	/**
	 * Assigned in onDraw; the observer in addressModifyAction and SchemeUtil.openUrl both use it.
	 */
	private Context context;

	private LinearLayout llBottomButton;
	private TextView tvModifyAddress;
	private TextView tvConfirmAddress;
	/**
	 * Cache key that addressModifyAction's success branch writes the new status under, so a redraw
	 * of the same message restores it.
	 */
	private String msgUniqueId;

	/**
	 * 物流地址修改/确认
	 */
	private void addressModifyAction(String orderId, int type) {
		// type is 1 from the modify button and 0 from the confirm button, as set in
		// setMsgStatusInit and setMsgStatusInvalid.
		Map<String, Object> params = new HashMap<>();
		params.put("orderId", orderId);
		params.put("type", type);

		WwdzNet.getInstance()
				.createService(IMApiService.class)
				.addressModifyAction(params)
				.subscribe(new WwdzObserver<WwdzNetResponse<AddressModifyModel>>(context) {
					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<AddressModifyModel> response) {
						ToastUtil.showErrorToast(errorType, response);
					}

					@Override
					public void onSuccess(@NonNull WwdzNetResponse<AddressModifyModel> modelWwdzNetResponse) {
						// A reply with null data changes neither the buttons nor the cache.
						if (modelWwdzNetResponse.getData() != null) {
							// Caching 1 or 2 lets onDraw restore this state on a later draw
							// without a network call.
							if (modelWwdzNetResponse.getData().getStatus() == 1) {
								setMsgStatusConfirm();
								ImCacheUtils.putCacheInt(msgUniqueId, 1);
							} else if (modelWwdzNetResponse.getData().getStatus() == 2){
								setMsgStatusModify();
								ImCacheUtils.putCacheInt(msgUniqueId, 2);
							} else {
								// Any other status leaves the buttons as they are; for example,
								// status 0 with a non-empty url only opens that url.
								if (!TextUtils.isEmpty(modelWwdzNetResponse.getData().getUrl())) {
									SchemeUtil.openUrl(context, modelWwdzNetResponse.getData().getUrl());
								}
							}

						}
					}
				});


	}

	/**
	 * 设置已确认状态，按钮不可点击
	 */
	private void setMsgStatusConfirm() {
		// Both buttons are disabled and their listeners cleared, so only setMsgStatusInit or
		// setMsgStatusInvalid makes them clickable again.
		tvModifyAddress.setText("修改");
		tvConfirmAddress.setText("已确认");
		tvModifyAddress.setEnabled(false);
		tvConfirmAddress.setEnabled(false);
		tvModifyAddress.setOnClickListener(null);
		tvConfirmAddress.setOnClickListener(null);
	}

	/**
	 * 设置修改、确认为初始化状态
	 */
	private void setMsgStatusInit(String orderId) {
		// orderId is captured by both listeners, so each click sends the order this card was drawn
		// for.
		tvModifyAddress.setText("修改");
		tvConfirmAddress.setText("确认");
		tvModifyAddress.setEnabled(true);
		tvConfirmAddress.setEnabled(true);
		tvModifyAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeated taps within ClickFilter's window are dropped, so a double tap sends one
				// request.
				if (ClickFilter.isQuickClick()) {
					return;
				}

				// 修改点击
				addressModifyAction(orderId, 1);
			}
		});
		tvConfirmAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickFilter.isQuickClick()) {
					return;
				}

				//确认点击
				addressModifyAction(orderId, 0);
			}
		});
	}

	/**
	 * 失效状态，修改、确认按钮仍可点击
	 */
	private void setMsgStatusInvalid(String orderId) {
		// Looks and behaves like the initial state; it differs only in that callers cache status 3
		// for it.
		tvModifyAddress.setText("修改");
		tvConfirmAddress.setText("确认");
		tvModifyAddress.setEnabled(true);
		tvConfirmAddress.setEnabled(true);
		tvModifyAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickFilter.isQuickClick()) {
					return;
				}

				// 修改点击
				addressModifyAction(orderId, 1);
			}
		});
		tvConfirmAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickFilter.isQuickClick()) {
					return;
				}

				//确认点击
				addressModifyAction(orderId, 0);
			}
		});
	}

	/**
	 * 设置已修改状态
	 */
	private void setMsgStatusModify() {
		// The modify button's text shows the change is done, and both buttons are locked as in the
		// confirmed state.
		tvModifyAddress.setText("已修改");
		tvConfirmAddress.setText("确认");
		tvModifyAddress.setEnabled(false);
		tvConfirmAddress.setEnabled(false);
		tvModifyAddress.setOnClickListener(null);
		tvConfirmAddress.setOnClickListener(null);
	}

	/**
	 * @param msgKey 消息key
	 * @param status 状态
	 * @param orderId orderId
	 *                           状态修改  0:待被修改    1：已确定    2：已修改   3：失效
	 */
	private void updateOrderAddressStatus(String msgKey, int status, String orderId) {
		// Status 0 is not cached, so the next onDraw for this message repeats the server check; a
		// value outside 0 to 3 leaves the buttons unchanged.
		if (status == 0) {
			setMsgStatusInit(orderId);
		} else if (status == 1) {
			setMsgStatusConfirm();
			ImCacheUtils.putCacheInt(msgKey, 1);
		} else if (status == 2) {
			setMsgStatusModify();
			ImCacheUtils.putCacheInt(msgKey, 2);
		} else if (status == 3) {
			setMsgStatusInvalid(orderId);
			ImCacheUtils.putCacheInt(msgKey, 3);
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msgInfo, IMCusMsg imCusMsg, int position) {
		try {
			this.context = context;
			msgUniqueId = msgInfo.getUniqueId();

			// Inflated without a parent; the finished view is passed to actionListener.onItemClick
			// at the end.
			View view = LayoutInflater.from(context).inflate(R.layout.layout_im_order_address, null, false);
			ViewGroup contentView =  view.findViewById(R.id.cl_content);
			TextView_ tvContent =  view.findViewById(R.id.tv_content);
			ImageView ivImage =  view.findViewById(R.id.iv_image);
			TextView tvItemName =  view.findViewById(R.id.tv_item_name);
			TextView tvItemInfo =  view.findViewById(R.id.tv_item_info);
			TextView tvName =  view.findViewById(R.id.tv_name);
			TextView tvPhone =  view.findViewById(R.id.tv_phone);
			TextView tvAddress =  view.findViewById(R.id.tv_address);
			llBottomButton =  view.findViewById(R.id.ll_bottom_button);
			tvModifyAddress =  view.findViewById(R.id.tv_modify_address);
			tvConfirmAddress =  view.findViewById(R.id.tv_confirm_address);
			// A body that does not parse hides the whole content area, but the view is still
			// handed to the listener.
			OrderAddressBody body = GsonUtil.fromJson2(imCusMsg.getBody(), OrderAddressBody.class);
			if (body != null){
				contentView.setVisibility(View.VISIBLE);
				tvContent.setText(body.getContent());
				ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder
						.fromContextUrl(context, body.getItemImage());
				builder.setPlaceholderRes(R.drawable.ic_placeholder);
				builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
				builder.setSkipMemoryCache(true);
				ImageLoader.load(builder.build(), ivImage);
				tvItemName.setText(body.getItemName());
				// The current user is the buyer when their id equals buyerId; the buyer sees
				// itemInfo and buyerPhone, and anyone else sees sellerItemInfo and privatePhone.
				tvItemInfo.setText(AccountUtil.getInstance().getUserId2().equals(body.getBuyerId()) ? body.getItemInfo() : body.getSellerItemInfo());
				tvName.setText("姓名：" + body.getBuyerName());
				tvPhone.setText("电话：" + (AccountUtil.getInstance().getUserId2().equals(body.getBuyerId()) ? body.getBuyerPhone() : body.getPrivatePhone()));
				tvAddress.setText("地址：" + body.getBuyerAddress());

				contentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ClickFilter.isQuickClick()) {
							return;
						}

						OrderJumpUtils.openOrderDetail(context, body.getOrderId());
					}
				});
				// The buttons are shown only on the buyer side.
				if (AccountUtil.getInstance().getUserId2().equals(body.getBuyerId())) {
					// 买家侧显示底部button，其他状态不显示
					llBottomButton.setVisibility(View.VISIBLE);
					// Cached values 1, 2 and 3 restore their state with no request; any other
					// value falls through to the initial state plus the server check.
					if (ImCacheUtils.getCacheInt(msgInfo.getUniqueId()) == 1) {
						setMsgStatusConfirm();
					} else if (ImCacheUtils.getCacheInt(msgInfo.getUniqueId()) == 2) {
						setMsgStatusModify();
					} else if (ImCacheUtils.getCacheInt(msgInfo.getUniqueId()) == 3) {
						setMsgStatusInvalid(body.getOrderId());
					} else {
						setMsgStatusInit(body.getOrderId());

						//　订单流转校验
						if (!TextUtils.isEmpty(body.getServerUrl())) {
							Map<String, Object> params = new HashMap<>();
							params.put("msgKey", msgInfo.getUniqueId());
							params.put("serverParam", body.getServerParam());

							WwdzNet.getInstance()
									.createService(IMApiService.class)
									.checkMsgStatus(body.getServerUrl(), params)
									.subscribe(new WwdzObserver<WwdzNetResponse<JsonElement>>(context) {
										@Override
										public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<JsonElement> response) {
											// A failed check is only logged, so the buttons stay
											// in the initial state.
											Log.e(TAG, ToastUtil.getErrorMessage(errorType, response));
										}

										@Override
										public void onSuccess(@NonNull WwdzNetResponse<JsonElement> readyPayModelWwdzNetResponse) {
											if (readyPayModelWwdzNetResponse.getData() != null) {
												// The JsonElement payload is turned back into text
												// and then parsed as AddressStatusModel.
												AddressStatusModel statusModel = GsonUtil.fromJson2(readyPayModelWwdzNetResponse.getData().toString(), AddressStatusModel.class);

												// 仅处理与当前消息对应的状态
												if (statusModel != null && msgInfo.getUniqueId().equals(statusModel.getMsgKey())) {
													updateOrderAddressStatus(statusModel.getMsgKey(), statusModel.getStatus(), statusModel.getOrderId());
												}
											}
										}
									});
						}
					}
				} else {
					// 卖家侧底部button隐藏
					llBottomButton.setVisibility(View.GONE);
				}
			} else {
				contentView.setVisibility(View.GONE);
			}
			// Runs whether or not the body parsed.
			actionListener.onItemClick(view);
		} catch (Exception e) {
			// Any exception while drawing is printed and dropped, so the listener may never
			// receive the view.
			e.printStackTrace();
		}

	}
	
}
