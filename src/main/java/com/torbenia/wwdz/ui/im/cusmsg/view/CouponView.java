/*
 * Renders a coupon card inside a chat message and keeps its status current. onDraw inflates the
 * card, fills it from a CouponBody parsed from the message, then settles its status: a hit in one
 * of four ImCacheUtils lookups grays the card at once; otherwise, when the body carries a server
 * URL, a status query runs and its reply goes through updateCouponMsgStatus. That method restyles
 * the card, records terminal statuses in the matching cache and wires the use, claim or guide-tip
 * actions. The view fields are overwritten by every onDraw, so later callbacks act on the most
 * recently drawn card.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CouponBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.dialog.CouponGuideTipsDialog;
import com.torbenia.wwdz.ui.im.model.CouponActionModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.ui.warehouse.util.BigDecimalUtil;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class CouponView implements ICusMsgView {

    /**
     * Context and views captured by onDraw and reused by the status helpers and click listeners,
     * so the helpers must only run after onDraw has assigned them.
     */
    private Context context;
    private ViewGroup itemContainer;
    private TextView tvCouponDiscountSymbol, tvCouponDiscount, tvCouponDiscountNew, tvCouponTitle, tvAction, tvGuideTips;
    private ImageView ivCouponStatus;
    private LinearLayout llDiscount, llDiscountNew;
    /**
     * Unique id of the message last drawn; updateCouponMsgStatus compares a reply's key against
     * it.
     */
    private String msgKey;

    /**
     * Any exception thrown while building is printed and swallowed, which also skips the
     * onItemClick hand-off at the end.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(final Context context, HolderActionListener mAdapter, MessageInfo info, IMCusMsg msg, int position) {
        try {
            this.context = context;
            msgKey = info.getUniqueId();
            View rootView = LayoutInflater.from(context).inflate(R.layout.cus_coupon, null, false);
            itemContainer = rootView.findViewById(R.id.fl_coupon_container);
            tvCouponDiscountSymbol = rootView.findViewById(R.id.tv_coupon_discount_symbol);
            tvCouponDiscount = rootView.findViewById(R.id.tv_coupon_discount);
            tvCouponDiscountNew = rootView.findViewById(R.id.tv_coupon_discount_new);
            tvCouponTitle = rootView.findViewById(R.id.tv_coupon_title);

            TextView tvCouponQuota = rootView.findViewById(R.id.tv_coupon_quota);
            TextView tvCouponTime = rootView.findViewById(R.id.tv_coupon_time);
            TextView tvCouponExplain = rootView.findViewById(R.id.tv_coupon_explain);
            ivCouponStatus = rootView.findViewById(R.id.iv_coupon_status);
            tvAction = rootView.findViewById(R.id.tv_action);
            tvGuideTips = rootView.findViewById(R.id.tv_guide_tips);

            llDiscount = rootView.findViewById(R.id.ll_discount);
            llDiscountNew = rootView.findViewById(R.id.ll_discount_new);

            // A body already saved on the MessageInfo wins over the raw message body, so a redraw
            // after a status reply parses the refreshed status and jump URL.
            final CouponBody content = GsonUtil.fromJson2(!TextUtils.isEmpty(info.getCusMsgBody()) ?
                    info.getCusMsgBody() : msg.getBody(), CouponBody.class);
            if (content != null) {
                // Discount type 2 shows the alternative discount row; every other type shows the
                // default row, and both rows are filled either way.
                if (content.getDiscountType() == 2) {
                    ViewUtils.setVisible(llDiscount, false);
                    ViewUtils.setVisible(llDiscountNew, true);
                } else {
                    ViewUtils.setVisible(llDiscount, true);
                    ViewUtils.setVisible(llDiscountNew, false);
                }
                itemContainer.setVisibility(View.VISIBLE);
                tvCouponDiscountSymbol.setTypeface(ViewUtil.getDinProMediumTypeface());
                tvCouponDiscount.setTypeface(ViewUtil.getDinProMediumTypeface());
                tvCouponDiscountNew.setTypeface(ViewUtil.getDinProMediumTypeface());
                tvCouponDiscount.setText(content.getDiscount());
                // The alternative row takes the discount string multiplied by "10" through
                // BigDecimalUtil.multiply2, then formatted by StringNumberUtil.
                tvCouponDiscountNew.setText(StringNumberUtil.formatOptionalDecimals(
                        BigDecimalUtil.multiply2(content.getDiscount(), "10")));
                tvCouponTitle.setText(content.getCouponType() + "(" + content.getTitle() + ")");
                tvCouponQuota.setText(content.getQuota());
                tvCouponTime.setText(content.getTime());
                tvCouponExplain.setText("· " + content.getExplain());

                // The four cache lookups run in a fixed order and the first hit decides the gray
                // state and its tap message. The cached body, not the freshly parsed one, supplies
                // the status icon.
                CouponBody couponBodyOne = ImCacheUtils.findCouponCacheOne(content);
                if (couponBodyOne != null) {
                    setMsgStatusGray(couponBodyOne, "该优惠券已领完，如有问题，请联系商家", info.isSelf());
                } else {
                    CouponBody couponBodyTwo = ImCacheUtils.findCouponCacheTwo(content);
                    if (couponBodyTwo != null) {
                        setMsgStatusGray(couponBodyTwo, "该优惠券已使用，如有问题，请联系商家", info.isSelf());
                    } else {
                        CouponBody couponBodyThree = ImCacheUtils.findCouponCacheThree(content);
                        if (couponBodyThree != null) {
                            setMsgStatusGray(couponBodyThree, "该优惠券已过期，如有问题，请联系商家", info.isSelf());
                        } else {
                            CouponBody couponBodyFour = ImCacheUtils.findCouponCacheFour(content);
                            if (couponBodyFour != null) {
                                setMsgStatusGray(couponBodyFour, "该优惠券已失效，如有问题，请联系商家", info.isSelf());
                            } else {
                                // With no cache hit and an empty server URL, no status is resolved
                                // and the card keeps its inflated styling, with no click listeners
                                // set.
                                if (!TextUtils.isEmpty(content.getServerUrl())) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("msgKey", info.getUniqueId());
                                    params.put("serverParam", content.getServerParam());
                                    // Sends the message id and the body's serverParam to the URL
                                    // carried in the coupon body. The reply is asynchronous and
                                    // may arrive after this view was redrawn for another message.
                                    WwdzNet.getInstance().createService(IMApiService.class).checkMsgStatus(content.getServerUrl(), params)
                                            .subscribe(new WwdzObserver<WwdzNetResponse<JsonElement>>(context) {
                                                @Override
                                                public void onSuccess(@NonNull WwdzNetResponse<JsonElement> response) {
                                                    // Only status and jump URL are taken from the reply;
                                                    // the other fields keep the values drawn above.
                                                    if (response.getData() != null) {
                                                        CouponBody body = GsonUtil.fromJson2(response.getData().toString(), CouponBody.class);
                                                        content.setStatus(body.getStatus());
                                                        content.setJumpUrl(body.getJumpUrl());
                                                        info.setCusMsgBody(GsonUtil.getGson().toJsonTree(content));
                                                        // The key comes from the reply rather than from
                                                        // info, so the guard in updateCouponMsgStatus can
                                                        // reject a reply meant for another message.
                                                        updateCouponMsgStatus(body.getMsgKey(), content, info.isSelf());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(WwdzNetErrorType type, WwdzNetResponse<JsonElement> response) {

                                                }
                                            });
                                }
                            }
                        }
                    }
                }
            } else {
                // An empty or unparseable body hides the card, but the root is still handed to the
                // listener below.
                itemContainer.setVisibility(View.GONE);
            }
            // Reached on both branches; the inflated root is attached nowhere else in this method.
            mAdapter.onItemClick(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a server status. It first hides the action button, guide tip and status icon so
     * nothing from an earlier status remains. Statuses 2, 4, 5 and 6 gray the card and record it
     * in caches one to four in that order. Status 3 shows the red card, with a use button for the
     * receiver only. Any other value shows the red card with a claim button for the receiver or a
     * guide tip for the sender.
     */
    private void updateCouponMsgStatus(String msgKey, CouponBody content, boolean isSelf) {
        // A reply with an empty key is always applied. A non-empty key must equal the last drawn
        // message's key; for example, a late reply for message A after a redraw for B is dropped.
        if (!TextUtils.isEmpty(msgKey) && !msgKey.equals(this.msgKey)) return;
        tvAction.setVisibility(View.GONE);
        tvGuideTips.setVisibility(View.GONE);
        ivCouponStatus.setVisibility(View.GONE);
        // 2.已领完 3.立即使用 4.已使用 5.已过期 6.已失效;
        if (content.getStatus() == 2) {
            setMsgStatusGray(content, "该优惠券已领完，如有问题，请联系商家", isSelf);
            // Recorded in the first cache, which onDraw checks before any status query.
            ImCacheUtils.addCouponCacheOne(content);
        } else if (content.getStatus() == 3) {
            setMsgStatusRed(content);
            if (!isSelf) {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("立即使用");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) return;
                        if (!TextUtils.isEmpty(content.getJumpUrl())) {
                            // A status reply without a jump URL leaves this tap doing nothing.
                            SchemeUtil.openUrl(context, content.getJumpUrl());
                        }
                    }
                });
            }
        } else if (content.getStatus() == 4) {
            setMsgStatusGray(content, "该优惠券已使用，如有问题，请联系商家", isSelf);
            ImCacheUtils.addCouponCacheTwo(content);
        } else if (content.getStatus() == 5) {
            setMsgStatusGray(content, "该优惠券已过期，如有问题，请联系商家", isSelf);
            ImCacheUtils.addCouponCacheThree(content);
        } else if (content.getStatus() == 6) {
            setMsgStatusGray(content, "该优惠券已失效，如有问题，请联系商家", isSelf);
            ImCacheUtils.addCouponCacheFour(content);
        } else {
            setMsgStatusRed(content);
            if (isSelf) {
                tvGuideTips.setVisibility(View.VISIBLE);
                tvGuideTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) return;
                        WwdzBaseDialog baseDialog = CouponGuideTipsDialog.newInstance().setCouponId(content.getCouponId());
                        baseDialog.show(context);
                    }
                });
            } else {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("立即领取");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) return;
                        // Claims for the user reported by IMDataUtils; the card is not restyled
                        // after the claim.
                        receiveCoupon(content.getCouponId(), IMDataUtils.getCurrentUserId());
                    }
                });
            }
        }
    }

    /**
     * Claims a coupon and reports the result by toast. A response with data counts as success and
     * posts event 1035; a response without data shows the server's message; a failure shows the
     * error toast for its type.
     */
    private void receiveCoupon(String couponId, String receiveUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);
        params.put("receiveUserId", receiveUserId);
        WwdzNet.getInstance().createService(IMApiService.class).receiveCoupon(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<CouponActionModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CouponActionModel> response) {
                        if (response.getData() != null) {
                            ToastUtil.showToastMessage("领取成功");
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<CouponActionModel> response) {
                        ToastUtil.showErrorToast(type, response);
                    }
                });
    }

    /**
     * Styles the card as active and clears the container click, so a toast listener left by an
     * earlier gray state does not fire. Exceptions are printed and swallowed.
     */
    private void setMsgStatusRed(CouponBody content) {
        try {
            tvCouponDiscountSymbol.setTextColor(ViewUtil.getColorById(R.color.color_eb2626));
            tvCouponDiscount.setTextColor(ViewUtil.getColorById(R.color.color_eb2626));
            tvCouponTitle.setTextColor(ViewUtil.getColorById(R.color.color_333333));
            // -1 means no icon; any other value is used as a drawable resource id.
            if (content.getCouponStatusIconRes() != -1) {
                ivCouponStatus.setVisibility(View.VISIBLE);
                ivCouponStatus.setImageResource(content.getCouponStatusIconRes());
            } else {
                ivCouponStatus.setVisibility(View.GONE);
            }
            itemContainer.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the card as unusable and shows the body's status icon when present. Only for the
     * receiver does a tap on the card show toastTips; for the sender the container click is
     * cleared. Exceptions are printed and swallowed.
     */
    private void setMsgStatusGray(CouponBody content, final String toastTips, boolean isSelf) {
        try {
            tvAction.setVisibility(View.GONE);
            tvGuideTips.setVisibility(View.GONE);
            tvCouponDiscountSymbol.setTextColor(ViewUtil.getColorById(R.color.color_68666a));
            tvCouponDiscount.setTextColor(ViewUtil.getColorById(R.color.color_68666a));
            tvCouponTitle.setTextColor(ViewUtil.getColorById(R.color.color_68666a));
            if (content.getCouponStatusIconRes() != -1) {
                ivCouponStatus.setVisibility(View.VISIBLE);
                ivCouponStatus.setImageResource(content.getCouponStatusIconRes());
            } else {
                ivCouponStatus.setVisibility(View.GONE);
            }

            if (!isSelf) {
                itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) return;
                        ToastUtil.showToastMessage(toastTips);
                    }
                });
            } else {
                itemContainer.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
