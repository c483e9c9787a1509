/*
 * Renders one notice line for a live auction, built from three parts. The first is the bidder's
 * masked nickname, optionally prefixed by a fans-level image. The second is a status word chosen
 * from the message type. The third is a user-level icon. bindData picks text colors and the status
 * word from the type, builds the nickname span, then sets the level icon. It needs initView to
 * have run first, since initView looks up the three child views.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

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

public class LiveBidPriceNameView extends LinearLayout {

    private TextView nicknameView;
    private TextView statusView;
    private ImageView levelIcon;

    public LiveBidPriceNameView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.view_live_bid_price_name,
                this);
        this.nicknameView = (TextView) inflate.findViewById(R.id.user_name);
        this.statusView = (TextView) inflate.findViewById(R.id.status_view);
        this.levelIcon = (ImageView)inflate.findViewById(R.id.iv_user_level);
    }

    public void bindData(int type, BodyBean bodyBean) {
        int liveItemType = bodyBean.getLiveItemType();
        String nameColor;
        String statusColor;
        String statusText;
        // Each branch sets white for both texts, and only the status word differs. It is the bid
        // word for price messages, the paid word for buy and pay messages, the won word for
        // auction-success messages, and empty for any other type.
        if (type == IMLiveMsgTypeEnum.PriceMsg.getCode()) {
            if (liveItemType == 0) {
                nameColor = "#FFFFFF";
                statusColor = "#FFFFFF";
            } else {
                nameColor = "#FFFFFF";
                statusColor = "#FFFFFF";
            }
            statusText = "出价";
        } else if (type == IMLiveMsgTypeEnum.BuyMsg.getCode() || type == IMLiveMsgTypeEnum.PayMsg.getCode()) {
            if (liveItemType == 0) {
                nameColor = "#FFFFFF";
                statusColor = "#FFFFFF";
            } else {
                nameColor = "#FFFFFF";
                statusColor = "#FFFFFF";
            }
            statusText = "成功付款";
        } else if (type == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()) {
            if (liveItemType == 0) {
                nameColor = "#FFFFFF";
                statusColor = "#FFFFFF";
            } else {
                nameColor = "#FFFFFF";
                statusColor = "#FFFFFF";
            }
            statusText = "中拍";
        } else {
            nameColor = "#FFFFFF";
            statusColor = "#FFFFFF";
            statusText = "";
        }
        this.nicknameView.setTextColor(Color.parseColor(nameColor));
        this.statusView.setTextColor(Color.parseColor(statusColor));
        String nickName = bodyBean.getNickName();
        SpanUtils spanUtils = new SpanUtils();
        //使用竞拍卡时在昵称前显示粉丝等级图标
        if (bodyBean.isUsedAuctionCard()) {
            // When FansLevelUtils gives no drawable for the parsed level, neither the image nor
            // the 3dp space is added.
            int fansLevelInt = ValueUtils.parseIntSafe(bodyBean.getFansLevel());
            Drawable levelDrawable = FansLevelUtils.getLevelDrawable(fansLevelInt);
            if (levelDrawable != null) {
                spanUtils.appendImage(levelDrawable, 2);
                spanUtils.appendSpace(ViewUtil.dpToPx(3.0f));
            }
        }
        //昵称脱敏：只保留首尾字符
        if (nickName != null) {
            int length = nickName.length();
            // For example, "Alice" becomes "A*e", "Al" becomes "A*", "A" becomes "A*", and an
            // empty name becomes "*".
            if (length > 2) {
                spanUtils.append(nickName.substring(0, 1) + "*" + nickName.substring(length - 1));
            } else if (length == 2) {
                spanUtils.append(nickName.substring(0, 1) + "*");
            } else {
                spanUtils.append(nickName + "*");
            }
        } else {
            // A null name leaves the span with no text, apart from any level image.
            spanUtils.append("");
        }

        this.nicknameView.setText(spanUtils.create());
        this.statusView.setText(statusText);
        // The level string is parsed with ValueUtils.parseIntSafe before being used both to choose
        // the drawable and as its image level.
        int userLevel = ValueUtils.parseIntSafe(bodyBean.getUserLevel());
        // The drawable also receives the level via setImageLevel. When no drawable exists, the
        // icon is cleared.
        Drawable levelDrawable = FansLevelUtils.getGradeDrawable(userLevel);
        if(levelDrawable!=null){
            levelIcon.setImageDrawable(levelDrawable);
            levelIcon.setImageLevel(userLevel);
        } else {
            levelIcon.setImageDrawable(null);
        }

    }

    public LiveBidPriceNameView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
