/*
 * Shows a live-room bid or payment notice: an avatar, a message line with the user's level icon,
 * and the price drawn as a row of images. showOffer is reached through a Handler message with code
 * 1. It chooses which icons and texts are visible by message type, loads the avatar, rebuilds the
 * price row and then plays the show animation. playShowAnimation schedules hide after two seconds,
 * which makes the container invisible again.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.OfferDialogModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.MemberLevelIcon;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class LivePriceView extends LinearLayout {
    /**
     * Index i holds the image for digit i, so the order 0 to 9 must be kept; a digit becomes its
     * image by indexing this array.
     */
    private final int[] digitImageIds = new int[]{R.mipmap.live_num_0, R.mipmap.live_num_1, R.mipmap.live_num_2,
            R.mipmap.live_num_3, R.mipmap.live_num_4, R.mipmap.live_num_5, R.mipmap.live_num_6, R.mipmap.live_num_7,
            R.mipmap.live_num_8, R.mipmap.live_num_9};
    /**
     * The animated block that the show animation reveals and hide makes invisible.
     */
    private RelativeLayout priceContainer;
    /**
     * Emptied and refilled with one ImageView per character on every offer.
     */
    private LinearLayout priceDigitsContainer;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView hintText;
    private ImageView avatarView;
    private TextView messageText;
    private Animation showAnimation;
    private Animation hideAnimation;

    public LivePriceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LivePriceView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages whose what equals 1 are handled, and their obj must be an
                // OfferDialogModel or the cast throws.
                if (msg.what == 1) {
                    showOffer((OfferDialogModel) msg.obj);
                }
            }
        };

        new ArrayList<>();
        showAnimation = null;
        hideAnimation = null;
        initViews();
    }

    public void setSize(int size) {
    }

    @SuppressLint("NewApi")
    private ImageSpan createLevelIcon(String level) {
        // Returns null when there is no context; the caller checks for null before setting the
        // span.
        if (getContext() != null) {
            MemberLevelIcon icon = new MemberLevelIcon(getContext());
            return icon.createIconSpan(level);
        } else {
            return null;
        }
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.live_offer_message_view, this);
        priceDigitsContainer = (LinearLayout) view.findViewById(R.id.fl_trade_amount);
        hintText = (TextView) view.findViewById(R.id.tv_trade_desc);
        priceContainer = (RelativeLayout) view.findViewById(R.id.rl_trade_container);
        leftIcon = (ImageView) view.findViewById(R.id.iv_trade_left);
        rightIcon = (ImageView) view.findViewById(R.id.iv_trade_right);
        avatarView = (ImageView) view.findViewById(R.id.iv_live_msg_head);
        messageText = (TextView) view.findViewById(R.id.tv_trade_hint);
        new LinkedBlockingQueue<>();

    }

    private void dismissDelayed() {
        hide();
    }

    private void showOffer(OfferDialogModel offerDialogModel) {
        try {
            String descHint = "";
            ImageSpan levelIcon;
            SpannableString spannable = null;
            int type = offerDialogModel.getType();
            BodyBean bodyBean = offerDialogModel.getBodyBean();
            String userImg = bodyBean.getHeadImg();
            String name = bodyBean.getNickName();
            String offerPrice = bodyBean.getPrice();
            String title = bodyBean.getTitle();
            // An empty price ends the call before any view is changed, so the previous notice
            // stays as it was.
            if (TextUtils.isEmpty(offerPrice)) return;
            levelIcon = createLevelIcon(bodyBean.getUserLevel());
            if (type == IMLiveMsgTypeEnum.PriceMsg.getCode()) {
                // The three leading spaces leave room for the level icon, which replaces the
                // character at index 0.
                descHint = "   " + name + " 出价";
                leftIcon.setVisibility(View.INVISIBLE);
                hintText.setVisibility(View.INVISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
                priceDigitsContainer.setVisibility(View.VISIBLE);
                spannable = new SpannableString(descHint);
                if (levelIcon != null) {
                    spannable.setSpan(levelIcon, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if (type == IMLiveMsgTypeEnum.BuyMsg.getCode() || type == IMLiveMsgTypeEnum.PayMsg.getCode()) {
                // "恭喜" fills indices 0 and 1 and four spaces follow, so the span from 3 to 4 puts
                // the level icon on the second space, between the greeting and the name.
                descHint = "恭喜    " + name + " 成功付款";
                hintText.setText(title);
                priceDigitsContainer.setVisibility(View.INVISIBLE);
                leftIcon.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.INVISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
                spannable = new SpannableString(descHint);
                if (levelIcon != null) {
                    spannable.setSpan(levelIcon, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if (type == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()) {
                // Uses the same layout as the payment text, so the icon span again covers index 3.
                descHint = "恭喜    " + name + " 中拍";
                priceDigitsContainer.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.INVISIBLE);
                leftIcon.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
                spannable = new SpannableString(descHint);
                if (levelIcon != null) {
                    spannable.setSpan(levelIcon, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(getContext(), userImg);
            build.setDontAnimate(true);
            build.setPlaceholderColor(Color.WHITE);
            build.setRadiusPx(CommonUtil.dp2px(2));
            ImageLoader.load(build.build(), avatarView);
            // For any other type no branch runs: spannable stays null and descHint empty, so the
            // message is cleared while the avatar and price row are still updated.
            if (spannable != null) {
                messageText.setText(spannable);
            } else {
                messageText.setText(descHint);
            }

            int amount = ValueUtils.parseIntSafe(offerPrice);
            // Integer division drops the last two digits: a price string of "12345" gives 123, and
            // "99" gives 0.
            int price = amount / 100;
            String priceStr = String.valueOf(price);
            String[] split = priceStr.split("");
            priceDigitsContainer.removeAllViews();
            // The live_offer_dialog_x image is added first, so it always leads the digit images.
            ImageView iv_x = new ImageView(getContext());
            iv_x.setImageResource(R.mipmap.live_offer_dialog_x);
            priceDigitsContainer.addView(iv_x);
            for (int i = 1; i < split.length; i++) {
                ImageView iv = new ImageView(getContext());
                // Each element is parsed back to an int and used as an index into digitImageIds,
                // so the value must be 0 to 9. An index outside that range throws, and the rest of
                // the update is abandoned.
                iv.setImageResource(digitImageIds[ValueUtils.parseIntSafe(split[i])]);
                priceDigitsContainer.addView(iv);
            }
            // Reached only when every step above succeeded. Any exception, such as a null body,
            // skips the animation silently and leaves the views partly updated.
            playShowAnimation();
        } catch (Exception ingored) {
        }
    }

    private void playShowAnimation() {
        // The show animation is loaded on first use and reused for later offers.
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tm_live_offer_msg_show);
        }
        if (priceContainer != null) {
            priceContainer.startAnimation(showAnimation);
            priceContainer.setVisibility(View.VISIBLE);
        }
        // Each show posts its own hide 2000 ms later through dismissDelayed.
        postDelayed(this::dismissDelayed,2000);
    }



    public void hide() {
        if (hideAnimation == null) {
            hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        hideAnimation.setDuration(500);
        // INVISIBLE rather than GONE keeps the container's space in the layout, so surrounding
        // views do not shift.
        priceContainer.setVisibility(View.INVISIBLE);
    }
}
