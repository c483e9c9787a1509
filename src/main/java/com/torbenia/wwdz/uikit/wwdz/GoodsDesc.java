/*
 * Shows a card in a chat that previews a product, order or live room from a ChatInfo and sends it
 * as a custom message. setGoodsDesc must run first: it stores the ChatInfo, price, orderId and
 * chatType, then fills the texts and image. onClick reads those fields and wraps the same ChatInfo
 * in an IMCustomMsg, as built by getSendMessage. It serialises that to JSON bytes and hands them
 * to the MessageHandler set through setMsgHandler.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.IMCustomMsg;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.input.InputLayout;
import com.torbenia.wwdz.uikit.modules.message.MessageBuilder;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

public class GoodsDesc extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout rootLayout, orderNumLayout;
    private TextView orderNumText, descText, priceText, sendButton;
    private ImageView goodsImage;
    private ChatInfo chatInfo;
    private String price, orderId;
    private int chatType;
    /**
     * Null until setMsgHandler is called; until then, send clicks are ignored.
     */
    private InputLayout.MessageHandler msgHandler;

    public GoodsDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.chat_goods_desc, this);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        orderNumLayout = (LinearLayout) view.findViewById(R.id.ll_c2c_order_num);
        orderNumText = (TextView) view.findViewById(R.id.tv_c2c_order_num);
        goodsImage = view.findViewById(R.id.chat_iv_goods);
        descText = view.findViewById(R.id.chat_tv_desc);
        priceText = view.findViewById(R.id.chat_tv_price);
        sendButton = view.findViewById(R.id.chat_tv_send);
        sendButton.setOnClickListener(this);
    }

    /**
     * chatType picks the layout: 0 hides the order number, 1 and 11 show it with the order id, and
     * 2 shows the room id in grey instead of a price. Any other value keeps the previous texts but
     * still loads the image and title.
     */
    public void setGoodsDesc(ChatInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 14311, new Class[]{ChatInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            chatInfo = info;
            price = info.getPrice();
            orderId = info.getOrderId();
            chatType = info.getChatType();
            // Each branch compares against a string parsed by ValueUtils.toInt, so "0" here must
            // parse to the same value stored in ChatInfo.
            if (chatType == ValueUtils.toInt("0")) {
                orderNumLayout.setVisibility(View.GONE);
                priceText.setTextColor(Color.parseColor("#1E1E1E"));
                priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                priceText.setText("¥" + price);
                sendButton.setText("发送商品");
            } else if (chatType == ValueUtils.toInt("1")) {
                orderNumLayout.setVisibility(View.VISIBLE);
                priceText.setTextColor(Color.parseColor("#1E1E1E"));
                priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                priceText.setText("¥" + price);
                orderNumText.setText("订单编号：" + orderId);
                sendButton.setText("发送订单");
            } else if (chatType == ValueUtils.toInt("2")) {
                orderNumLayout.setVisibility(View.GONE);
                priceText.setTextColor(Color.parseColor("#9B9B9B"));
                priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                priceText.setText("ID：" + info.getRoomId());
                sendButton.setText("发送直播信息");
            } else if (chatType == ValueUtils.toInt("11")) {
                orderNumLayout.setVisibility(View.VISIBLE);
                priceText.setTextColor(Color.parseColor("#1E1E1E"));
                priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                priceText.setText("¥" + price);
                orderNumText.setText("订单编号：" + orderId);
                sendButton.setText("发送订单");
            }
            // A 400 by 400 resize query is appended to the image URL string as-is.
            ImageLoader.getInstance().loadImage(getContext(), info.getImage() + "?imageView2/1/w/400/h/400", goodsImage);
            descText.setText(info.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMsgHandler(InputLayout.MessageHandler msgHandler) {
        this.msgHandler = msgHandler;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 14312, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.chat_tv_send:
                if (null != msgHandler) {
                    // A fresh Gson serialises the message on every click; getBytes with no
                    // argument uses the platform default charset.
                    byte[] sendContent = new Gson().toJson(getSendMessage()).getBytes();
                    String username = "";
                    // The nickname is used only when non-empty; otherwise the message goes out
                    // with "" as the sender name.
                    if (!TextUtils.isEmpty(AccountUtil.getInstance().getUserInfo().getUnick())) {
                        username = AccountUtil.getInstance().getUserInfo().getUnick();
                    }
                    if (chatType == ValueUtils.toInt("0")) {//商品
                        msgHandler.sendMessage(MessageBuilder.buildCustomMessage(username, "[商品]", sendContent));
                        // Only product cards hide themselves after sending; order and live-room
                        // cards stay visible and can be sent again.
                        ViewUtils.setVisible(rootLayout, false);
                    } else if (chatType == ValueUtils.toInt("1") || chatType == ValueUtils.toInt("11")) {//订单
                        msgHandler.sendMessage(MessageBuilder.buildCustomMessage(username, "[订单]", sendContent));
                    } else if (chatType == ValueUtils.toInt("2")) {//直播
                        msgHandler.sendMessage(MessageBuilder.buildCustomMessage(username, "[直播间]", sendContent));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets type to chatType as a decimal string, so 11 becomes "11". The body is the ChatInfo
     * stored by setGoodsDesc, which is still null if that was never called.
     */
    private IMCustomMsg getSendMessage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14313, new Class[0], IMCustomMsg.class);
        if (proxyResult.isSupported) {
            return (IMCustomMsg) proxyResult.result;
        }
        IMCustomMsg msg = new IMCustomMsg();
        msg.setType(chatType + "");
        msg.setBody(chatInfo);
        return msg;
    }
}
