/*
 * Renders a card-link chat message with a title, body text and an optional image button. onDraw
 * takes the body already stored on msgInfo if there is one, otherwise the raw message body. It
 * fills the views through updateCardMsgStatus with the sender content when the logged-in user is
 * the sender, and with the receiver content otherwise. When the body has a server URL, it then
 * asks that URL for fresh status; on success it merges the reply into the body, stores it on
 * msgInfo and draws again, unless the reply's msgKey names another message.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.Target;
import com.example.modelcommon.R;
import com.google.gson.JsonElement;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CardLinkBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;

public class CardLinkView implements ICusMsgView {

    private TextView tvTitle;
    private TextView tvContent;
    private TrackRelativeLayout rlActionContent;
    private ImageView ivActionImage;
    private ViewGroup itemContainer;
   private Context context;
   /**
    * Id of the message this instance drew last. updateCardMsgStatus drops content for any other
    * non-empty key, which matters when the asynchronous reply arrives after onDraw has run for a
    * different message.
    */
   private String msgKey;

    /**
     * Views are bound and drawn before the network check, so the local content shows at once and
     * may be replaced when the reply arrives. The root view goes to listener.onItemLongClick; any
     * exception thrown during the synchronous part is printed and swallowed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(Context context, HolderActionListener listener, MessageInfo msgInfo, IMCusMsg message, int position) {
        try {
            this.context = context;
            msgKey = msgInfo.getId();
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_card_link_receiver, null, false);
            itemContainer = rootView.findViewById(R.id.item_container);
            tvTitle = rootView.findViewById(R.id.tv_title);
            tvContent = rootView.findViewById(R.id.tv_content);
            rlActionContent = rootView.findViewById(R.id.rl_action_content);
            ivActionImage = rootView.findViewById(R.id.iv_action_image);
            tvTitle.getPaint().setFakeBoldText(true);
            CardLinkBody cardLinkBody = null;
            // A body stored on msgInfo by an earlier status reply takes priority, so a redraw
            // shows the merged content.
            if (!TextUtils.isEmpty(msgInfo.getCusMsgBody())){
                cardLinkBody = GsonUtil.fromJson2(msgInfo.getCusMsgBody(), CardLinkBody.class);
            }else {
                cardLinkBody = GsonUtil.fromJson2(message.getBody(), CardLinkBody.class);
            }
            if (cardLinkBody != null) {
                itemContainer.setVisibility(View.VISIBLE);
                // When the login id equals senderId, the sender content is drawn; any other user,
                // including one matching neither id, gets the receiver content.
                if (IMDataUtils.getLoginUserId().equals(cardLinkBody.getSenderId())) {
                    // 如果我是发送方
                    updateCardMsgStatus(msgInfo.getId(), cardLinkBody.getSender());
                } else {
                    // 如果我是接收方
                    updateCardMsgStatus(msgInfo.getId(), cardLinkBody.getReceiver());
                }
                // One request is sent on every draw that has a server URL, carrying this message's
                // id as msgKey and the body's serverParam.
                if (!TextUtils.isEmpty(cardLinkBody.getServerUrl())) {
                    // cardLinkBody is assigned twice above, so the anonymous observer needs this
                    // single-assignment copy to capture it.
                    CardLinkBody finalCardLinkBody = cardLinkBody;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("msgKey", msgInfo.getId());
                    params.put("serverParam", cardLinkBody.getServerParam());
                    WwdzNet.getInstance().createService(IMApiService.class)
                            .checkMsgStatus(cardLinkBody.getServerUrl(), params)
                            .subscribe(new WwdzObserver<WwdzNetResponse<JsonElement>>(context) {
                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<JsonElement> responseBase) {
                                    if (responseBase.getData() != null) {
                                        // Only the sender and receiver ids and contents are copied
                                        // from the reply; the URLs and server parameters keep
                                        // their first parsed values.
                                        CardLinkBody updateCardLinkBody = GsonUtil.fromJson2(responseBase.getData().toString(), CardLinkBody.class);
                                        finalCardLinkBody.setSenderId(updateCardLinkBody.getSenderId());
                                        finalCardLinkBody.setSender(updateCardLinkBody.getSender());
                                        finalCardLinkBody.setReceiverId(updateCardLinkBody.getReceiverId());
                                        finalCardLinkBody.setReceiver(updateCardLinkBody.getReceiver());

                                        // The merged body is stored on msgInfo, so the next onDraw
                                        // for this message reads it instead of the raw body.
                                        msgInfo.setCusMsgBody(GsonUtil.getGson().toJsonTree(finalCardLinkBody));
                                        // The key comes from the reply, not from msgInfo. An empty
                                        // key is applied to this row, and a key naming another
                                        // message is ignored by updateCardMsgStatus.
                                        String msgKey = updateCardLinkBody.getMsgKey();
                                        if (IMDataUtils.getLoginUserId().equals(finalCardLinkBody.getSenderId())) {
                                            // 如果我是发送方
                                            updateCardMsgStatus(msgKey, finalCardLinkBody.getSender());
                                        } else {
                                            // 如果我是接收方
                                            updateCardMsgStatus(msgKey, finalCardLinkBody.getReceiver());
                                        }
                                    }
                                }

                                // On failure the content drawn from the local body stays as it is.
                                @Override
                                public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<JsonElement> responseBase) {

                                }
                            });
                }
            } else {
                itemContainer.setVisibility(View.GONE);
            }

            listener.onItemLongClick(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null key passes the guard; a non-empty key must equal msgKey. For example, with
     * msgKey "a", key "b" returns at once, while "a" or "" redraws the title, text, button and
     * click handler.
     */
    private void updateCardMsgStatus(String key, CardLinkBody.ContentBean contentBody) {
        if (!TextUtils.isEmpty(key) && !key.equals(msgKey)){
            return;
        }
        tvTitle.setText(contentBody.getTitle());
        tvContent.setText(contentBody.getContent());
        if (!TextUtils.isEmpty(contentBody.getButtonImage())) {
            // Any exception while building tracking data is ignored, so the button is still drawn.
            try {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setTitle(contentBody.getTitle());
                trackViewData.setContent(contentBody.getContent());
                trackViewData.setImage(contentBody.getButtonImage());
                rlActionContent.setTrackViewData(trackViewData);
            }catch (Exception e){

            }
            rlActionContent.setVisibility(View.VISIBLE);
            GradientDrawable gd_background = new GradientDrawable();
            // Falls back to white when no color is given; any non-empty value goes straight to
            // Color.parseColor.
            gd_background.setColor(Color.parseColor(!TextUtils.isEmpty(contentBody.getButtonBackColor()) ? contentBody.getButtonBackColor() : "#FFFFFF"));
            // The array holds x/y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the two right corners get a 5 dp radius.
            gd_background.setCornerRadii(new float[]{0,0,ViewUtil.dpToPx(5),ViewUtil.dpToPx(5),ViewUtil.dpToPx(5),ViewUtil.dpToPx(5),0,0});
            rlActionContent.setBackground(gd_background);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder
                    .fromContextUrl(context, contentBody.getButtonImage());
            // The image is loaded at its original size with no placeholder or error image, so
            // nothing shows until it loads.
            requestBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), ivActionImage);
            ivActionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止重复点击
                    if(ClickFilter.isFastClick()){
                        return;
                    }
                    // An empty button link makes the tap do nothing beyond passing the fast-click
                    // filter.
                    if (!TextUtils.isEmpty(contentBody.getButtonLink())){
                        SchemeUtil.openUrl(context, contentBody.getButtonLink());
                    }
                }
            });
        } else {
            rlActionContent.setVisibility(View.GONE);
        }
        // The container's listener is replaced on every call, so a tap opens the content link of
        // the latest content drawn; an empty link does nothing.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if(ClickFilter.isFastClick()){
                    return;
                }
                if (!TextUtils.isEmpty(contentBody.getContentLink())){
                    SchemeUtil.openUrl(context, contentBody.getContentLink());
                }
            }
        });
    }
}
