/*
 * Shows a short animated banner when a user enters a live room, in one of three containers: a rank
 * banner, a welcome line styled by user level, or a single remote image. showEnterMessage and
 * showSingleImage are the entry points. Each one makes one container visible, fills its text or
 * image, and passes the chosen child to showWithAnimation. That method plays the enter animation
 * and posts this view as a Runnable, whose run calls hideWithAnimation after the delay. A new
 * message removes the pending hide first, so the latest duration wins, and detaching from the
 * window cancels the hide.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.EnterRoomMessage;
import com.torbenia.wwdz.ui.live.model.liveextend.UserIntoRoomEx;
import com.torbenia.wwdz.ui.live.userroom.model.LiveWelcomeMsgModel;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.BadgeResources;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;
import com.torbenia.wwdz.R;

/**
 * Runnable is implemented only for the delayed hide. The same instance is always posted and
 * removed, so removeCallbacks(this) cancels exactly the hide posted earlier.
 */
public class LiveUserWelcomeAnimView extends RelativeLayout implements Runnable {
    /**
     * Filled by ButterKnife.bind in initView. rl_user_welcome_enter, rl_user_list_rank_enter and
     * rl_single_anim_enter are the alternative containers. Inside the welcome container, only one
     * of the three style views is shown at a time.
     */
    @BindView(R.id.rl_user_welcome_enter)
    RelativeLayout rl_user_welcome_enter;
    @BindView(R.id.tv_welcome_style_1)
    CustomFontSizeTextView tv_welcome_style_1;
    @BindView(R.id.rl_welcome_style_2)
    RelativeLayout rl_welcome_style_2;
    @BindView(R.id.tv_welcome_style_2)
    CustomFontSizeTextView tv_welcome_style_2;
    @BindView(R.id.tv_welcome_style_3)
    CustomFontSizeTextView tv_welcome_style_3;
    @BindView(R.id.iv_user_list_rank)
    ImageView iv_user_list_rank;
    @BindView(R.id.iv_welcome_user_level)
    ImageView iv_welcome_user_level;
    @BindView(R.id.tv_user_list_rank)
    CustomFontSizeTextView tv_user_list_rank;
    @BindView(R.id.lottie_user_list_rank)
    WwdzLottieAnimationView lottie_user_list_rank;
    @BindView(R.id.rl_user_list_rank_enter)
    RelativeLayout rl_user_list_rank_enter;
    @BindView(R.id.rl_single_anim_enter)
    RelativeLayout rl_single_anim_enter;
    @BindView(R.id.iv_single_image)
    ImageView iv_single_image;

    /**
     * Only attribute-taking constructors exist, so the view can be built by layout inflation,
     * which calls the two-argument form.
     */
    public LiveUserWelcomeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public LiveUserWelcomeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this RelativeLayout before binding, because ButterKnife can only
     * find the children once they exist.
     */
    private void initView() {
        inflate(getContext(), 2131494604, this);
        ButterKnife.bind(this);
    }

    /**
     * Gives the style-3 text colour. Levels 8 and 9 each have their own colour, while level 7 and
     * every other value share the default one.
     */
    private int getLevelTextColor(int userLevel) {
        int color = ViewUtil.getColorById(2131099880);
        switch (userLevel) {
            case 7:
                color = ViewUtil.getColorById(2131099880);
                break;
            case 8:
                color = ViewUtil.getColorById(2131099881);
                break;
            case 9:
                color = ViewUtil.getColorById(2131099884);
                break;
        }
        return color;
    }

    /**
     * Same mapping as getLevelTextColor, but for the style-3 background: level 7 and unknown
     * levels share the first resource, and 8 and 9 each have their own.
     */
    private int getLevelBgRes(int userLevel) {
        int res = 2131231319;
        switch (userLevel) {
            case 7:
                res = 2131231319;
                break;
            case 8:
                res = 2131231320;
                break;
            case 9:
                res = 2131231321;
                break;
        }
        return res;
    }

    /**
     * Builds the rank banner for the ALL rank type: the fixed prefix 壕主, then the fans-level icon
     * if BadgeResources has one, then the welcome sentence. It shows the rank container for 1500
     * ms. No background is set here; showEnterMessage applies the level background before calling
     * this.
     */
    private void showRankEnter(EnterRoomMessage enterRoomMessage) {
        if (enterRoomMessage == null) {
            return;
        }
        BodyBean bodyBean = enterRoomMessage.getBodyBean();
        if (bodyBean == null) {
            return;
        }
        RelativeLayout viewTag = rl_user_list_rank_enter;
        int intoType = bodyBean.getIntoType();
        String nickName = bodyBean.getNickName();
        // getFansLevel must hold a decimal integer. Anything else makes Integer.valueOf throw
        // NumberFormatException, which nothing here catches.
        int userLevel = Integer.valueOf(bodyBean.getFansLevel());
        Drawable gradeIconDrawable = BadgeResources.getIconDrawable(getContext(), userLevel);
        UserIntoRoomEx extend = enterRoomMessage.getExtend();

        String welcomeDesc;
        // Example: intoType 0 gives nickName + " 来到直播间". A nonzero intoType with isShowSource true
        // inserts the source, so an intoTypeDesc of D gives nickName + " 从D进入直播间". With
        // isShowSource false it falls back to the first form. showWelcomeStyle and
        // showRankWithBadge build the sentence the same way.
        if (intoType == 0) {
            welcomeDesc = nickName + " 来到直播间";
        } else {
            if (enterRoomMessage.isShowSource()) {
                welcomeDesc = nickName + " 从" + extend.getIntoTypeDesc() + "进入直播间";
            } else {
                welcomeDesc = nickName + " 来到直播间";
            }
        }
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("壕主");
        spanUtils.appendSpace(ViewUtil.dpToPx(3));
        if (gradeIconDrawable != null) {
            spanUtils.appendImage(gradeIconDrawable, 2);
            spanUtils.appendSpace(ViewUtil.dpToPx(3));
        }
        spanUtils.append(welcomeDesc);
        tv_user_list_rank.setText(spanUtils.create());
        showWithAnimation(viewTag, 1500);
    }

    /**
     * Used for ordinary entries and as the fallback for rank messages that do not get a rank
     * banner. It first shows the welcome container and hides the other two, which also undoes the
     * rank container that showEnterMessage may already have made visible. The level then picks one
     * of three style views and the display time: 2000 ms for levels 7 and up, 1500 ms below.
     */
    private void showWelcomeStyle(EnterRoomMessage enterRoomMessage) {
        if (enterRoomMessage == null) {
            return;
        }
        BodyBean bodyBean = enterRoomMessage.getBodyBean();
        if (bodyBean == null) {
            return;
        }
        ViewUtils.setVisible(rl_user_welcome_enter, true);
        ViewUtils.setVisible(rl_user_list_rank_enter, false);
        ViewUtils.setVisible(rl_single_anim_enter, false);
        View viewTag = tv_welcome_style_1;
        int intoType = bodyBean.getIntoType();
        int userLevel = Integer.valueOf(bodyBean.getUserLevel());
        String nickName = bodyBean.getNickName();
        Drawable gradeIconDrawable = FansLevelUtils.getLevelDrawable(Integer.valueOf(bodyBean.getFansLevel()));
        UserIntoRoomEx extend = enterRoomMessage.getExtend();

        SpanUtils spanUtils = new SpanUtils();
        String welcomeDesc;
        if (intoType == 0) {
            welcomeDesc = nickName + " 来到直播间";
        } else {
            if (enterRoomMessage.isShowSource()) {
                welcomeDesc = nickName + " 从" + extend.getIntoTypeDesc() + "进入直播间";
            } else {
                welcomeDesc = nickName + " 来到直播间";
            }
        }
        // Levels 0 and 1 use style 1: the level badge as background and the level's grade image in
        // front of the text. The fans icon is added only when isShowViewTag allows it.
        switch (userLevel) {
            case 0:
            case 1:
                ViewUtils.setVisible(tv_welcome_style_1, true);
                ViewUtils.setVisible(rl_welcome_style_2, false);
                ViewUtils.setVisible(tv_welcome_style_3, false);
                tv_welcome_style_1.setBackgroundDrawable(FansLevelUtils.getBadgeDrawable(userLevel));
                spanUtils.appendImage(FansLevelUtils.getGradeDrawable(userLevel), 2);
                spanUtils.appendSpace(ViewUtil.dpToPx(3));
                if (gradeIconDrawable != null && enterRoomMessage.isShowViewTag()) {
                    spanUtils.appendImage(gradeIconDrawable, 2);
                    spanUtils.appendSpace(ViewUtil.dpToPx(3));
                }
                spanUtils.append(welcomeDesc);
                tv_welcome_style_1.setText(spanUtils.create());
                viewTag = tv_welcome_style_1;
                break;
            // Levels 2 to 6 use style 2, a text with a level image beside it. Example: level 3
            // gives the image a 58 dp width and passes 4 dp as the first horizontal padding value
            // of the text; level 6 gives 64 dp and 10 dp.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                ViewUtils.setVisible(tv_welcome_style_1, false);
                ViewUtils.setVisible(rl_welcome_style_2, true);
                ViewUtils.setVisible(tv_welcome_style_3, false);
                tv_welcome_style_2.setBackgroundDrawable(FansLevelUtils.getBadgeDrawable(userLevel));
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) iv_welcome_user_level.getLayoutParams();
                if (userLevel == 2 || userLevel == 3 || userLevel == 4) {
                    layoutParams.width = ViewUtil.dpToPx(58);
                    ViewUtil.setHorizontalPadding(tv_welcome_style_2, ViewUtil.dpToPx(4), 0);
                } else {
                    layoutParams.width = ViewUtil.dpToPx(64);
                    ViewUtil.setHorizontalPadding(tv_welcome_style_2, ViewUtil.dpToPx(10), 0);
                }
                iv_welcome_user_level.setLayoutParams(layoutParams);
                iv_welcome_user_level.setImageResource(2131232973);
                iv_welcome_user_level.setImageLevel(userLevel);
                if (gradeIconDrawable != null && enterRoomMessage.isShowViewTag()) {
                    spanUtils.appendImage(gradeIconDrawable, 2);
                    spanUtils.appendSpace(ViewUtil.dpToPx(3));
                }
                spanUtils.append(welcomeDesc);
                tv_welcome_style_2.setText(spanUtils.create());
                viewTag = rl_welcome_style_2;
                break;
            // Levels 7 to 9 use style 3, which starts with the grade name and takes its colour and
            // background from the two helpers above. Without an icon, a " • " separator keeps the
            // name apart from the sentence.
            case 7:
            case 8:
            case 9:
                ViewUtils.setVisible(tv_welcome_style_1, false);
                ViewUtils.setVisible(rl_welcome_style_2, false);
                ViewUtils.setVisible(tv_welcome_style_3, true);
                spanUtils.append(FansLevelUtils.getGradeName(userLevel));
                if (gradeIconDrawable != null && enterRoomMessage.isShowViewTag()) {
                    spanUtils.appendSpace(ViewUtil.dpToPx(3));
                    spanUtils.appendImage(gradeIconDrawable, 2);
                    spanUtils.appendSpace(ViewUtil.dpToPx(3));
                } else {
                    spanUtils.append(" • ");
                }
                spanUtils.append(welcomeDesc);
                tv_welcome_style_3.setText(spanUtils.create());
                tv_welcome_style_3.setTextColor(getLevelTextColor(userLevel));
                tv_welcome_style_3.setBackgroundResource(getLevelBgRes(userLevel));
                viewTag = tv_welcome_style_3;
                break;
            default:
                break;
        }
        // Runs after the text is set and only affects levels 0 to 6; style 3 keeps the solid
        // colour set above.
        setLevelTextGradient(userLevel);
        showWithAnimation(viewTag, userLevel >= 7 ? 2000 : 1500);
    }

    /**
     * Banner for the HTY, ZC, ZS and FC rank types at list levels 1 to 3. It shows the rank-type
     * icon, then the fans-level icon (each only if BadgeResources returns one), then the welcome
     * sentence, with no prefix text. A fixed background replaces the one set earlier, and the
     * banner stays 1500 ms.
     */
    private void showRankWithBadge(EnterRoomMessage enterRoomMessage) {
        if (enterRoomMessage == null) {
            return;
        }
        BodyBean bodyBean = enterRoomMessage.getBodyBean();
        if (bodyBean == null) {
            return;
        }
        RelativeLayout viewTag = rl_user_list_rank_enter;
        int intoType = bodyBean.getIntoType();
        String nickName = bodyBean.getNickName();
        Drawable rank = BadgeResources.getTypeIconDrawable(getContext(), bodyBean.getRankType(), bodyBean.getUserListLevel());
        int userLevel = Integer.parseInt(bodyBean.getFansLevel());
        Drawable gradeIconDrawable = BadgeResources.getIconDrawable(getContext(), userLevel);
        UserIntoRoomEx extend = enterRoomMessage.getExtend();

        String welcomeDesc;
        if (intoType == 0) {
            welcomeDesc = nickName + " 来到直播间";
        } else {
            if (enterRoomMessage.isShowSource()) {
                welcomeDesc = nickName + " 从" + extend.getIntoTypeDesc() + "进入直播间";
            } else {
                welcomeDesc = nickName + " 来到直播间";
            }
        }
        SpanUtils spanUtils = new SpanUtils();
        if (rank != null) {
            spanUtils.appendImage(rank, 2);
            spanUtils.appendSpace(ViewUtil.dpToPx(3));
        }
        if (gradeIconDrawable != null) {
            spanUtils.appendImage(gradeIconDrawable, 2);
            spanUtils.appendSpace(ViewUtil.dpToPx(3));
        }
        spanUtils.append(welcomeDesc);
        tv_user_list_rank.setText(spanUtils.create());
        tv_user_list_rank.setBackgroundResource(2131231198);
        showWithAnimation(viewTag, 1500);
    }

    /**
     * Common exit of every show path. The animation runs on the chosen child while the whole view
     * becomes visible again, since hideWithAnimation left it invisible. Removing the earlier hide
     * before posting makes each message restart the countdown; otherwise an older message's hide
     * could cut a newer banner short.
     */
    private void showWithAnimation(View view, long time) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.live_user_welcome_anim_view_anim_2));
        view.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        removeCallbacks(this);
        // hide again after the given delay
        postDelayed(this, time);
    }

    /**
     * 设置等级文字渐变色
     */
    private void setLevelTextGradient(int userLevel) {
        // Levels 0 and 1 colour style 1, and levels 2 to 6 colour style 2, each with its own start
        // and end colour. Any other level, including 7 to 9, gets no gradient.
        switch (userLevel) {
            case 0:
                ViewUtil.setGradientText(tv_welcome_style_1, Color.parseColor("#fffffbf2"), Color.parseColor("#fffff3d6"));
                break;
            case 1:
                ViewUtil.setGradientText(tv_welcome_style_1, Color.parseColor("#ffffffff"), Color.parseColor("#ffe2e2e2"));
                break;
            case 2:
                ViewUtil.setGradientText(tv_welcome_style_2, Color.parseColor("#fffffbf2"), Color.parseColor("#fffff3d6"));
                break;
            case 3:
                ViewUtil.setGradientText(tv_welcome_style_2, Color.parseColor("#fffff4e7"), Color.parseColor("#ffffedd7"));
                break;
            case 4:
                ViewUtil.setGradientText(tv_welcome_style_2, Color.parseColor("#fff2faff"), Color.parseColor("#ffddedff"));
                break;
            case 5:
                ViewUtil.setGradientText(tv_welcome_style_2, Color.parseColor("#fffff8f2"), Color.parseColor("#ffffeddb"));
                break;
            case 6:
                ViewUtil.setGradientText(tv_welcome_style_2, Color.parseColor("#fff5ebda"), Color.parseColor("#ffffe4b6"));
                break;
            default:
                break;
        }
    }

    /**
     * Plays the exit animation on the whole view and sets it INVISIBLE rather than GONE, so it
     * keeps its layout space. The child containers keep their own visibility until the next show
     * picks one.
     */
    public void hideWithAnimation() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.live_user_welcome_anim_view_anim));
        setVisibility(View.INVISIBLE);
    }

    /**
     * Shows only a remote tag image. luckTag is JSON for LiveWelcomeMsgModel. An empty string, a
     * null model or a model without tagImg returns early and leaves the view as it was.
     */
    public void showSingleImage(String luckTag) {
        if (TextUtils.isEmpty(luckTag)) {
            return;
        }
        LiveWelcomeMsgModel tagModel = GsonUtil.fromJson2(luckTag, LiveWelcomeMsgModel.class);
        if (tagModel == null) {
            return;
        }
        String tagImg = tagModel.getTagImg();
        if (TextUtils.isEmpty(tagImg)) {
            return;
        }
        // display time is given in seconds, 2 seconds when unset
        long time = tagModel.getDisplayTime() == 0 ? 2000 : tagModel.getDisplayTime() * 1000L;
        // With a displayTime of 5, the banner stays 5000 ms. The single-image container then
        // becomes the only visible one.
        ViewUtils.setVisible(rl_user_welcome_enter, false);
        ViewUtils.setVisible(rl_user_list_rank_enter, false);
        ViewUtils.setVisible(rl_single_anim_enter, true);
        ImageRequestBuilder builder = ImageRequestBuilder.from(getContext());
        builder.loadUrl(tagImg);
        builder.dontAnimate();
        builder.override(-1, ScreenUtils2.dp2px(28.0F));
        builder.into(iv_single_image);
        showWithAnimation(rl_single_anim_enter, time);
    }

    /**
     * Main entry point. Nothing is shown for a null message, a message whose isShowMessage is
     * false, or one without a body. A message with both a rank type and a list level gets a rank
     * banner or falls back to the welcome style; any other message goes straight to
     * showWelcomeStyle.
     */
    @SuppressLint("NewApi")
    public void showEnterMessage(EnterRoomMessage enterRoomMessage) {
        if (enterRoomMessage == null) {
            return;
        }
        if (!enterRoomMessage.isShowMessage()) {
            return;
        }
        BodyBean bodyBean = enterRoomMessage.getBodyBean();
        if (bodyBean == null) {
            return;
        }
        // The element-show report is sent for every message that has both values, even when the
        // branches below end in showWelcomeStyle.
        if (ValueUtils.isNotEmptyText(bodyBean.getRankType()) &&
                ValueUtils.isNotEmptyText(bodyBean.getUserListLevel())) {
            // 上报
            TrackViewData model = new TrackViewData();
            model.setButtonName("榜主动画");
            TrackUtil.get().report().uploadElementShow(rl_user_list_rank_enter, model);

            // The rank container is made visible before the rank type is checked; showWelcomeStyle
            // hides it again in the fallback cases.
            ViewUtils.setVisible(rl_user_welcome_enter, false);
            ViewUtils.setVisible(rl_user_list_rank_enter, true);
            ViewUtils.setVisible(rl_single_anim_enter, false);
            // Padding is reset because this text view is reused, and an earlier ALL message may
            // have set it to 10 dp.
            ViewUtil.setHorizontalPadding(tv_user_list_rank, 0, 0);
            if (TextUtils.equals(bodyBean.getRankType(), "ALL")) {
                String path = BadgeResources.getLottieAssetPath(bodyBean.getUserListLevel());
                int backgroundRes = BadgeResources.getRankDrawableRes(bodyBean.getUserListLevel());
                int backgroundLevelRes = BadgeResources.getLevelBgRes(bodyBean.getUserListLevel());
                if (ValueUtils.isNotEmptyText(path)) {
                    ViewUtils.setVisible(lottie_user_list_rank, true);
                    // The lottie load runs 750 ms later and reads the path as a file. This
                    // runnable is separate from the hide task, so removeCallbacks(this) does not
                    // remove it.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LottieLoader loader = LottieLoader.create();
                            loader.setUrl(path);
                            loader.setFromFile(true);
                            loader.applyTo(lottie_user_list_rank);
                        }
                    }, 750);
                } else {
                    ViewUtils.setVisible(lottie_user_list_rank, false);
                }
                tv_user_list_rank.setBackgroundResource(backgroundLevelRes);
                // A resource id of 0 means no side image. Otherwise the image is shown and the
                // text gets a 10 dp padding value.
                if (backgroundRes != 0) {
                    ViewUtil.setHorizontalPadding(tv_user_list_rank, ViewUtil.dpToPx(10), 0);
                    ViewUtils.setVisible(iv_user_list_rank, true);
                    ImageRequestBuilder builder = ImageRequestBuilder.from(getContext());
                    builder.loadResource(backgroundRes);
                    builder.into(iv_user_list_rank);
                } else {
                    ViewUtils.setVisible(iv_user_list_rank, false);
                }
                showRankEnter(enterRoomMessage);
            } else if (TextUtils.equals(bodyBean.getRankType(), "HTY") ||
                    TextUtils.equals(bodyBean.getRankType(), "ZC") ||
                    TextUtils.equals(bodyBean.getRankType(), "ZS") ||
                    TextUtils.equals(bodyBean.getRankType(), "FC")) {
                ViewUtils.setVisible(lottie_user_list_rank, false);
                ViewUtils.setVisible(iv_user_list_rank, false);
                String userListLevel = bodyBean.getUserListLevel();
                // Only list levels "1", "2" and "3" get the badge banner; any other value, for
                // example "4", uses the welcome style.
                switch (userListLevel) {
                    case "1":
                    case "2":
                    case "3":
                        showRankWithBadge(enterRoomMessage);
                        break;
                    default:
                        showWelcomeStyle(enterRoomMessage);
                        break;
                }
            } else {
                showWelcomeStyle(enterRoomMessage);
            }
        } else {
            showWelcomeStyle(enterRoomMessage);
        }
    }

    /**
     * Drops a pending hide so it cannot run after the view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void run() {
        hideWithAnimation();
    }
}
