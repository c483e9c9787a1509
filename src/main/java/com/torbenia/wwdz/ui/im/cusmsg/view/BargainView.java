/*
 * Renders one bargaining chat message. onDraw inflates a new item layout, binds its child views
 * into fields, parses the message body into a BargainBody and passes control to one showMsgTypeN
 * method chosen by the body's msgType; values 1 to 8 each have their own method and any other
 * value falls to a default text. hideAllViews runs first, so each branch only turns on the
 * sections it needs. For a message from the other party whose id has no cache flag yet, types 1,
 * 4, 6 and 7 show buttons that set that flag, clone the body with a new msgType and post it as
 * event 1043. Every tap is filtered by ClickFilter and then reported through uploadClickListener.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import com.torbenia.wwdz.util.TextFormatUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.im.cusmsg.bean.BargainBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BargainView implements ICusMsgView {
    private TextView tvGoodsTitle;
    private TextView tvGoodsPrice;
    private TextView tvMsgContent;
    private View divideLine;
    private RelativeLayout rlGoodsContent;
    private TextView tvAction;
    private ImageView ivGoodImage;
    private LinearLayout llBtnContent;
    private TextView tvRefuse;
    private TextView tvAgree;
    private LinearLayout llSellerTips;
    private TextView tvTellLowest;
    /**
     * Parsed body of the message being drawn. It is assigned only when parsing succeeds, before
     * any showMsgType method runs, and the click handlers and uploadClickListener read it later.
     */
    private BargainBody body;
    /**
     * Chat-level message for this row. isSelf decides whether any action appears, and getId is the
     * key of the cache flag that hides an action once it has been used.
     */
    private MessageInfo msgInfo;
    private Context context;

    /**
     * Each call inflates a new view tree and rebinds every field, so the fields always point at
     * the latest row. The result is handed to listener.onItemClick rather than returned. If any
     * step throws, the exception is printed and swallowed, and the listener is not called for that
     * row.
     */
    @Override
    public void onDraw(Context context, HolderActionListener listener, MessageInfo msgInfo, IMCusMsg message, int position) {
        try {
            this.context = context;
            this.msgInfo = msgInfo;
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_bargain_receiver, null, false);
            ViewGroup itemContainer = rootView.findViewById(R.id.item_container);
            rlGoodsContent = rootView.findViewById(R.id.rl_goods_content);
            ivGoodImage = rootView.findViewById(R.id.iv_good_image);
            tvGoodsTitle = rootView.findViewById(R.id.tv_goods_title);
            tvGoodsPrice = rootView.findViewById(R.id.tv_goods_price);
            tvMsgContent = rootView.findViewById(R.id.tv_msg_content);
            divideLine = rootView.findViewById(R.id.divide_line);
            llBtnContent = rootView.findViewById(R.id.ll_btn_content);
            tvRefuse = rootView.findViewById(R.id.tv_refuse);
            tvAgree = rootView.findViewById(R.id.tv_agree);
            tvAction = rootView.findViewById(R.id.tv_action);
            llSellerTips = rootView.findViewById(R.id.ll_info);
            tvTellLowest = rootView.findViewById(R.id.tv_tell_lowest);
            // Only the price uses this typeface; the title and message text keep the layout's
            // font.
            tvGoodsPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            // A null result hides the whole item container instead of drawing an empty card.
            BargainBody body = GsonUtil.fromJson2(message.getBody(), BargainBody.class);
            if (body != null) {
                this.body = body;
                itemContainer.setVisibility(View.VISIBLE);
                // Every section is reset to GONE first, because most showMsgType methods only make
                // visible what they use and rely on this reset for the rest; tvMsgContent is not
                // reset because every branch writes to it.
                hideAllViews();
                // For example, msgType 4 goes to showMsgType4, while a value such as 9 goes to the
                // default branch and shows a fixed notice instead of the body's text.
                switch (body.getMsgType()) {
                    case 1:
                        showMsgType1();
                        break;
                    case 2:
                        showMsgType2();
                        break;
                    case 3:
                        showMsgType3();
                        break;
                    case 4:
                        showMsgType4();
                        break;
                    case 5:
                        showMsgType5();
                        break;
                    case 6:
                        showMsgType6();
                        break;
                    case 7:
                        showMsgType7();
                        break;
                    case 8:
                        showMsgType8();
                        break;
                    default:
                        showMsgTypeDefault();
                        break;
                }
            } else {
                itemContainer.setVisibility(View.GONE);
            }
            // The listener receives the root view on both paths, including when the container has
            // been hidden.
            listener.onItemClick(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideAllViews() {
        rlGoodsContent.setVisibility(View.GONE);
        divideLine.setVisibility(View.GONE);
        llBtnContent.setVisibility(View.GONE);
        tvAction.setVisibility(View.GONE);
        llSellerTips.setVisibility(View.GONE);
    }

    /**
     * Draws the opening bargain card. Both sides see the goods block (blurred image, title, price)
     * and the message text. Only the receiving side sees the tip row, and it also gets refuse and
     * agree buttons until this message id has its cache flag.
     */
    @SuppressLint("SetTextI18n")
    private void showMsgType1() {
        if (msgInfo.isSelf()) {
            llBtnContent.setVisibility(View.GONE);
        } else {
            // Once the flag is set for this id, later draws of the row hide the divider and both
            // buttons.
            if (ImCacheUtils.isCacheFlagSet(msgInfo.getId())) {
                divideLine.setVisibility(View.GONE);
                llBtnContent.setVisibility(View.GONE);
            } else {
                divideLine.setVisibility(View.VISIBLE);
                llBtnContent.setVisibility(View.VISIBLE);
                tvRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止抖动
                        if (ClickFilter.isFastClick()) {
                            return;
                        }
                        // The flag is set before the event is posted, so any later draw of this
                        // row hides the buttons.
                        ImCacheUtils.setImCacheFlagIfNotEmpty(msgInfo.getId());
                        // Cloning keeps the drawn body unchanged. The clone, with msgType 2,
                        // travels in the event, while body still reports msgType 1 in
                        // uploadClickListener.
                        BargainBody refuseBargain = (BargainBody) GsonUtil.cloneObject(body);
                        refuseBargain.setMsgType(2);
                        EventBusUtils.postEvent(new EventMessage<>(1043, refuseBargain));
                        uploadClickListener(v);
                    }
                });
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止抖动
                        if (ClickFilter.isFastClick()) {
                            return;
                        }
                        // Agree opens a confirmation dialog first. The cache flag and the msgType
                        // 3 event happen only in the confirm callback, but uploadClickListener
                        // below runs on the tap itself, even if the dialog is then cancelled.
                        WwdzCommonDialog.newInstance()
                                .setContent("\u540c\u610f\u540e\uff0c\u5546\u54c1\u4ef7\u683c\u5c06\u6539\u6210\u6b64\u4ef7\u683c\uff0c\u662f\u5426\u786e\u8ba4\u4fee\u6539\uff1f")
                                .setLeftAction("\u53d6\u6d88")
                                .setCommonAction("\u786e\u8ba4")
                                .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                                    @Override
                                    public void onClick(WwdzCommonDialog dialog) {
                                        ImCacheUtils.setImCacheFlagIfNotEmpty(msgInfo.getId());
                                        BargainBody agreeBargain = (BargainBody) GsonUtil.cloneObject(body);
                                        agreeBargain.setMsgType(3);
                                        EventBusUtils.postEvent(new EventMessage<>(1043, agreeBargain));

                                    }
                                }).show(context);
                        uploadClickListener(v);
                    }
                });
            }
            llSellerTips.setVisibility(View.VISIBLE);
            // Posts event 1044 with no payload and sets no cache flag, so this link stays
            // available on every draw.
            tvTellLowest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止抖动
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    EventBusUtils.postEvent(new EventMessage<>(1044));
                    uploadClickListener(v);
                }
            });
        }
        rlGoodsContent.setVisibility(View.VISIBLE);
        // The item image is loaded with a 4 dp blur radius converted to pixels and a placeholder,
        // and the memory cache is skipped for this request.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder
                .fromContextUrl(context, body.getItemImage());
        requestBuilder.setPlaceholderRes(R.drawable.common_ic_placeholder_mark);
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(4));
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), ivGoodImage);
        tvGoodsTitle.setText(body.getItemName());
        // salePrice is joined to the fixed prefix as is and then styled by toYuanSpan. No division
        // by 100 happens here, unlike cutPrice in showMsgType7.
        tvGoodsPrice.setText(TextFormatUtils.toYuanSpan("\u00a5 " + body.getSalePrice()));
        // Tapping the goods block opens the item's detail URL through SchemeUtil.
        rlGoodsContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止抖动
                if (ClickFilter.isFastClick()) {
                    return;
                }
                SchemeUtil.openUrl(context, body.getH5ItemDetailUrl());
                uploadClickListener(v);
            }
        });
        tvMsgContent.setText(body.getMsg());
    }

    /**
     * Text only: hideAllViews has already hidden the goods block and all actions.
     */
    private void showMsgType2() {
        tvMsgContent.setText(body.getMsg());
    }

    /**
     * For the receiver, shows one fixed-label action that opens the order page for body's itemId
     * with a second argument of 1. No cache flag is checked, so the action appears on every draw.
     */
    private void showMsgType3() {
        // Repeats the reset from hideAllViews; the divider also stays hidden for the sender.
        if (msgInfo.isSelf()) {
            tvAction.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.VISIBLE);
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText("\u4ee5\u6b64\u4ef7\u683c\u8d2d\u4e70");
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止抖动
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    OrderAccountActivity.goOrderAccount(body.getItemId(), 1);
                    uploadClickListener(v);
                }
            });
        }
        tvMsgContent.setText(body.getMsg());
    }

    /**
     * Same goods block as type 1. The receiver's single action clones the body as msgType 5 and
     * posts it, at most once per message id because of the cache flag.
     */
    @SuppressLint("SetTextI18n")
    private void showMsgType4() {
        if (msgInfo.isSelf()) {
            tvAction.setVisibility(View.GONE);
        } else {
            if (ImCacheUtils.isCacheFlagSet(msgInfo.getId())) {
                divideLine.setVisibility(View.GONE);
                tvAction.setVisibility(View.GONE);
            } else {
                divideLine.setVisibility(View.VISIBLE);
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("\u8ddf\u4e70\u5bb6\u6253\u4e2a\u62db\u547c");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止抖动
                        if (ClickFilter.isFastClick()) {
                            return;
                        }
                        ImCacheUtils.setImCacheFlagIfNotEmpty(msgInfo.getId());
                        BargainBody acceptBargain = (BargainBody) GsonUtil.cloneObject(body);
                        acceptBargain.setMsgType(5);
                        EventBusUtils.postEvent(new EventMessage<>(1043, acceptBargain));
                        uploadClickListener(v);
                    }
                });
            }
        }
        rlGoodsContent.setVisibility(View.VISIBLE);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder
                .fromContextUrl(context, body.getItemImage());
        requestBuilder.setPlaceholderRes(R.drawable.common_ic_placeholder_mark);
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(4));
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), ivGoodImage);
        tvGoodsTitle.setText(body.getItemName());
        tvGoodsPrice.setText(TextFormatUtils.toYuanSpan("\u00a5 " + body.getSalePrice()));
        rlGoodsContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止抖动
                if (ClickFilter.isFastClick()) {
                    return;
                }
                SchemeUtil.openUrl(context, body.getH5ItemDetailUrl());
                uploadClickListener(v);
            }
        });
        tvMsgContent.setText(body.getMsg());
    }

    private void showMsgType5() {
        tvMsgContent.setText(body.getMsg());
    }

    /**
     * No goods block. The receiver's single action clones the body as msgType 7 and posts it,
     * guarded by the cache flag like type 4.
     */
    private void showMsgType6() {
        if (msgInfo.isSelf()) {
            tvAction.setVisibility(View.GONE);
        } else {
            if (ImCacheUtils.isCacheFlagSet(msgInfo.getId())) {
                divideLine.setVisibility(View.GONE);
                tvAction.setVisibility(View.GONE);
            } else {
                divideLine.setVisibility(View.VISIBLE);
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("\u540c\u610f");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止抖动
                        if (ClickFilter.isFastClick()) {
                            return;
                        }
                        ImCacheUtils.setImCacheFlagIfNotEmpty(msgInfo.getId());
                        BargainBody agreeNextBargain = (BargainBody) GsonUtil.cloneObject(body);
                        agreeNextBargain.setMsgType(7);
                        EventBusUtils.postEvent(new EventMessage<>(1043, agreeNextBargain));
                        uploadClickListener(v);
                    }
                });
            }
        }
        tvMsgContent.setText(body.getMsg());
    }

    /**
     * The receiver's action label embeds cutPrice divided by 100F. A cutPrice of 12345 shows as
     * 123.45, and 10000 shows as 100.0 because a float is turned into text. Tapping it posts a
     * clone with msgType 8.
     */
    @SuppressLint("SetTextI18n")
    private void showMsgType7() {
        if (msgInfo.isSelf()) {
            tvAction.setVisibility(View.GONE);
        } else {
            if (ImCacheUtils.isCacheFlagSet(msgInfo.getId())) {
                divideLine.setVisibility(View.GONE);
                tvAction.setVisibility(View.GONE);
            } else {
                divideLine.setVisibility(View.VISIBLE);
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("\u5c06\u5546\u54c1\u4ef7\u683c\u4fee\u6539\u4e3a" + body.getCutPrice() / 100F + "\u5143");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止抖动
                        if (ClickFilter.isFastClick()) {
                            return;
                        }
                        ImCacheUtils.setImCacheFlagIfNotEmpty(msgInfo.getId());
                        BargainBody agreeNextBargain = (BargainBody) GsonUtil.cloneObject(body);
                        agreeNextBargain.setMsgType(8);
                        EventBusUtils.postEvent(new EventMessage<>(1043, agreeNextBargain));
                        uploadClickListener(v);
                    }
                });
            }
        }
        tvMsgContent.setText(body.getMsg());
    }

    /**
     * Same as showMsgType3: an order action for the receiver with no cache flag.
     */
    private void showMsgType8() {
        if (msgInfo.isSelf()) {
            tvAction.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.VISIBLE);
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText("\u4ee5\u6b64\u4ef7\u683c\u8d2d\u4e70");
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止抖动
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    OrderAccountActivity.goOrderAccount(body.getItemId(), 1);
                    uploadClickListener(v);
                }
            });
        }
        tvMsgContent.setText(body.getMsg());
    }

    /**
     * Shows a fixed notice in place of body.getMsg() for any msgType outside 1 to 8.
     */
    private void showMsgTypeDefault() {
        tvMsgContent.setText("\u5f53\u524d\u7248\u672c\u4e0d\u80fd\u8bc6\u522b\uff0c\u8bf7\u5347\u7ea7\u81f3\u6700\u65b0\u7248\u672c\u67e5\u770b");
    }

    /**
     * Builds a JSON extra holding itemId, the raw cutPrice, the msgType of the drawn body (for
     * example 1 even when the tap posted msgType 2) and the key C2C. It stores this as agent trace
     * info and reports a click on the tapped view. If put throws JSONException, the error is
     * printed and nothing is reported.
     */
    private void uploadClickListener(View v) {
        try {
            JSONObject ext = new JSONObject();
            ext.put("itemId", body.getItemId());
            ext.put("price", body.getCutPrice());
            ext.put("msgType", body.getMsgType());
            ext.put("key", "C2C");
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setAgentTraceInfo_(ext.toString());
            TrackUtil.get().report().uploadElementClick(v, trackViewData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
