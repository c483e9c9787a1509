/*
 * Shows one live-room purchase message as a tag, a masked nickname and an action word, using a
 * layout inflated into this view. bindMessage picks colours by message type and by whether the
 * body's item type is 0. It can put a fans-level image before the nickname, and it sets a
 * user-level grade icon.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveUserPriceTextView extends LinearLayout {
    private TextView tagText;
    private TextView nickText;
    private TextView priceText;
    private ImageView levelIcon;

    public LiveUserPriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserPriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as the parent attaches the layout's children directly, and the
     * references are kept for bindMessage.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_price_msg, this);
        tagText = view.findViewById(R.id.tag_text);
        nickText = view.findViewById(R.id.nick_text);
        priceText = view.findViewById(R.id.price_text);
        levelIcon = view.findViewById(R.id.level_icon);
    }

    /**
     * body must not be null, since its item type is read first. Bid messages use white text with a
     * gold nickname for item type 0 and dark text with a red nickname otherwise. Buy, pay and
     * auction-win messages use the reverse pairing. Any other type gets all-white text with an
     * empty tag and action.
     */
    public void bindMessage(int msgType, BodyBean body){
        int tagColor, nickColor, priceColor;
        String tag, price;
        int itemType = body.getLiveItemType();
        if(msgType == IMLiveMsgTypeEnum.PriceMsg.getCode()){
            if(itemType == 0){
                tagColor = Color.parseColor("#ffffff");
                nickColor = Color.parseColor("#FFD896");
                priceColor = Color.parseColor("#ffffff");
            }else {
                tagColor = Color.parseColor("#583823");
                nickColor = Color.parseColor("#CF142B");
                priceColor = Color.parseColor("#583823");
            }
            tag = "";
            price = "出价";
        }else if(msgType == IMLiveMsgTypeEnum.BuyMsg.getCode() || msgType == IMLiveMsgTypeEnum.PayMsg.getCode()){
            if(itemType == 0){
                tagColor = Color.parseColor("#583823");
                nickColor = Color.parseColor("#CF142B");
                priceColor = Color.parseColor("#583823");
            }else {
                tagColor = Color.parseColor("#ffffff");
                nickColor = Color.parseColor("#FFE5AA");
                priceColor = Color.parseColor("#ffffff");
            }
            tag = "";
            price = "成功付款";
        }else if(msgType == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()){
            if(itemType == 0){
                tagColor = Color.parseColor("#583823");
                nickColor = Color.parseColor("#CF142B");
                priceColor = Color.parseColor("#583823");
            }else {
                tagColor = Color.parseColor("#ffffff");
                nickColor = Color.parseColor("#FFE5AA");
                priceColor = Color.parseColor("#ffffff");
            }
            tag = "恭喜";
            price = "中拍";
        }else {
            tagColor = Color.parseColor("#ffffff");
            nickColor = Color.parseColor("#ffffff");
            priceColor = Color.parseColor("#ffffff");
            tag = "";
            price = "";
        }
        tagText.setTextColor(tagColor);
        nickText.setTextColor(nickColor);
        priceText.setTextColor(priceColor);
        tagText.setText(tag);
        String nickName = body.getNickName();
        SpanUtils nickBuilder = new SpanUtils();
        // The nickname is capped at 55 dp and widened to 96 dp only when a fans-level image is
        // actually put in front of it.
        nickText.setMaxWidth(ViewUtil.dpToPx(55.0F));
        if(body.isUsedAuctionCard()){
            int fansLevel = ValueUtils.parseIntSafe(body.getFansLevel());
            Drawable drawable = FansLevelUtils.getLevelDrawable(fansLevel);
            // When FansLevelUtils returns no drawable for the parsed level, the nickname is shown
            // without a prefix and keeps the narrow width.
            if(drawable != null){
                nickBuilder.appendImage(drawable, 2);
                nickBuilder.appendSpace(ViewUtil.dpToPx(3.0F));
                nickText.setMaxWidth(ViewUtil.dpToPx(96.0F));
            }
        }
        // Masks the name: "abcd" becomes "a*d" and "ab" becomes "a*", while a one-character or
        // empty name just gains a trailing star, so "" shows "*". A null name adds no text.
        if(null != nickName) {
            int length = nickName.length();
            if (length > 2) {
                nickBuilder.append(nickName.substring(0, 1) + "*" + nickName.substring(length - 1));
            } else if (length == 2) {
                nickBuilder.append(nickName.substring(0, 1) + "*");
            } else {
                nickBuilder.append(nickName + "*");
            }
        } else {
            nickBuilder.append("");
        }
        nickText.setText(nickBuilder.create());
        priceText.setText(price);
        // The user level also drives the drawable's level. When no drawable is found, the icon is
        // cleared.
        int level = ValueUtils.parseIntSafe(body.getUserLevel());
        Drawable drawable = FansLevelUtils.getGradeDrawable(level);
        if(drawable != null){
            levelIcon.setImageDrawable(drawable);
            levelIcon.setImageLevel(level);
        }else {
            levelIcon.setImageDrawable(null);
        }
    }

}
