/*
 * Shows one live-room entry banner for each enter message and then fades the whole view out.
 * showEnterMessage is the entry point. It drops messages that are null, flagged not to show, or
 * without a body, then picks a renderer from the body's rank type and list level:
 * showTopRankMessage for the "ALL" rank, showFansRankMessage for list levels 1 to 3 of the FC,
 * HTY, ZC and ZS ranks, and showLevelMessage otherwise. Each renderer fills child views found in
 * initView, makes one container visible and passes it to CommonUtil.showWelcomeAnimation with a
 * callback that calls fadeOut. The view starts INVISIBLE and fadeOut sets it INVISIBLE again;
 * rendering errors are caught and logged.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.fans.view.LiveFansLevelTag;
import com.torbenia.wwdz.ui.live.model.EnterRoomMessage;
import com.torbenia.wwdz.ui.live.model.liveextend.UserIntoRoomEx;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.BadgeResources;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

@SuppressLint("AppCompatCustomView")
public class LiveWelcomeView extends FrameLayout {

    /**
     * Pill used for member levels 7 to 9, whose colour, background and text are set per level in
     * showLevelMessage; setTextData also writes to it.
     */
    private TextView levelText;
    /**
     * Text for member levels 0 and 1, built as a SpannableString with inline icon spans.
     */
    private TextView welcomeText;
    /**
     * Container made visible for member levels 2 to 6; levelIcon, fansLevelTag and enterText are
     * filled alongside it.
     */
    private RelativeLayout badgeLayout;
    private ImageView levelIcon;
    private TextView enterText;
    /**
     * Container for both rank entry styles; rankIcon and rankAnimView are used only by the "ALL"
     * rank and are hidden by showFansRankMessage.
     */
    private RelativeLayout rankLayout;
    private ImageView rankIcon;
    private CustomFontSizeTextView rankText;
    private WwdzLottieAnimationView rankAnimView; // Lottie 背景动画
    /**
     * Shown only for member levels 2 to 6 when a fans icon exists and the message allows view
     * tags.
     */
    private LiveFansLevelTag fansLevelTag;

    public LiveWelcomeView(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so each XML-inflated instance runs initView exactly once.
        this(context, attrs, 0);
    }

    public LiveWelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds the inline member-level icon for levels 0 and 1; without a context it returns null
     * and the placeholder space stays plain text.
     */
    @SuppressLint("NewApi")
    private ImageSpan createLevelSpan(String level) {
        if (getContext() != null) {
            return new MemberLevelIcon(getContext()).createIconSpan(level);
        }
        return null;
    }

    // 获取等级背景资源
    private int getLevelBgRes(String level) {
        // Only 7, 8 and 9 reach this from showLevelMessage; any other value falls back to the
        // level-7 background.
        switch (level) {
            case "7":
                return R.drawable.live_bg_super_manage;
            case "8":
                return R.drawable.live_bg_super_ashura;
            case "9":
                return R.drawable.live_bg_super_legend;
            default:
                return R.drawable.live_bg_super_manage;
        }
    }

    private int getLevelIconRes(String level) {
        // Levels 2 to 6 each map to their own drawable id for levelIcon; any other value falls
        // back to the level-2 id, and a null level throws from the switch.
        switch (level) {
            case "2":
                return 2131624177;
            case "3":
                return 2131624178;
            case "4":
                return 2131624179;
            case "5":
                return 2131624180;
            case "6":
                return 2131624181;
            default:
                return 2131624177;
        }
    }

    private String getLevelName(String level) {
        // Name put before the bullet in the 7 to 9 pill text; "0" and any unknown value give the
        // same name.
        switch (level) {
            case "1":
                return "白银";
            case "2":
                return "黄金";
            case "3":
                return "铂金";
            case "4":
                return "钻石";
            case "5":
                return "宗师";
            case "6":
                return "王者";
            case "7":
                return "霸主";
            case "8":
                return "至尊";
            case "9":
                return "传奇";
            case "0":
            default:
                return "青铜";
        }
    }

    private int getLevelColor(String level) {
        // Starts from the level-7 colour so every value other than 8 and 9 keeps it; e.g. "8"
        // swaps in the ashura colour.
        int color = getResources().getColor(R.color.live_text_super_medium);
        switch (level) {
            case "7":
                color = getResources().getColor(R.color.live_text_super_medium);
                break;
            case "8":
                color = getResources().getColor(R.color.live_text_super_ashura);
                break;
            case "9":
                color = getResources().getColor(R.color.live_text_super_legend);
                break;
        }
        return color;
    }

    @SuppressLint("NewApi")
    private ImageSpan createFansLevelSpan(int level) {
        // Only fans levels 1 to 4 get an icon; 0, negatives and anything above 4 give null, which
        // makes showLevelMessage skip both the fans icon and the fans tag.
        if (getContext() != null && level >= 1 && level <= 4) {
            return new MemberLevelIcon(getContext()).createResourceSpan(level);
        }
        return null;
    }

    private void initView() {
        // Inflates the layout directly into this FrameLayout, so every child lookup on the
        // returned view finds its target; the view starts INVISIBLE until a message is animated
        // in.
        View itemView = View.inflate(getContext(), R.layout.view_live_welcome, this);
        levelText = itemView.findViewById(R.id.iv_level);
        welcomeText = itemView.findViewById(R.id.tv_content);
        badgeLayout = itemView.findViewById(R.id.rl_badge);
        levelIcon = itemView.findViewById(R.id.iv_badge);
        fansLevelTag = itemView.findViewById(R.id.tv_fans_tag);
        enterText = itemView.findViewById(R.id.tv_enter_text);
        rankLayout = itemView.findViewById(R.id.rl_rank);
        rankAnimView = itemView.findViewById(R.id.rank_anim_bg);
        rankIcon = itemView.findViewById(R.id.iv_rank);
        rankText = itemView.findViewById(R.id.tv_content_rank);
        setVisibility(INVISIBLE);
    }

    public Animation fadeOut() {
        // Runs a 1300 ms alpha fade from opaque to clear on the whole view and marks it INVISIBLE
        // at once, so it stays hidden when the fade ends; the animation is returned so a caller
        // can observe it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1300);
        startAnimation(alphaAnimation);
        setVisibility(View.INVISIBLE);
        return alphaAnimation;
    }

    @SuppressLint("NewApi")
    public void showEnterMessage(EnterRoomMessage enterRoomMessage) {
        // Nothing is shown when the message is null, flagged not to show, or has no body.
        if (enterRoomMessage == null) {
            return;
        }
        try {
            BodyBean body = enterRoomMessage.getBodyBean();
            boolean isShowMessage = enterRoomMessage.isShowMessage();
            if (!isShowMessage) {
                return;
            }
            if (body != null) {
                // Resets the left margin to 0 first, so the 10 dp gap set for an earlier "ALL"
                // entry with an icon does not carry over to entries without one.
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) rankText.getLayoutParams();
                marginLayoutParams.leftMargin = 0; // icon和文字之间的距离;
                rankText.setLayoutParams(marginLayoutParams);
                // Both rank type and list level must be non-empty to take a rank path; otherwise
                // the plain member-level entry is shown.
                if (ValueUtils.isNotEmptyText(body.getRankType())
                        && ValueUtils.isNotEmptyText(body.getUserListLevel())) {
                    // The rank-animation exposure is reported as soon as both values are present,
                    // even when a branch below falls back to showLevelMessage.
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName("榜主动画");
                    TrackUtil.get().report().uploadElementShow(rankLayout, trackViewData);
                    // 展示榜入场，隐藏邀请和等级
                    ViewUtils.setVisible(rankLayout, true);
                    ViewUtils.setVisible(welcomeText, false);
                    ViewUtils.setVisible(levelText, false);
                    ViewUtils.setVisible(badgeLayout, false);
                    if (TextUtils.equals(body.getRankType(), "ALL")) {
                        // 公屏榜主
                        String levelBg = BadgeResources.getLottieAssetPath(body.getUserListLevel());
                        int rankIconRes = BadgeResources.getRankDrawableRes(body.getUserListLevel());
                        int rankBgRes = BadgeResources.getLevelBgRes(body.getUserListLevel());
                        // An empty asset path hides the animation view; otherwise the view is
                        // shown at once and the animation is loaded from the asset file 750 ms
                        // later.
                        if (ValueUtils.isNotEmptyText(levelBg)) {
                            ViewUtils.setVisible(rankAnimView, true);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LottieLoader loader = LottieLoader.create();
                                    loader.setUrl(levelBg);
                                    loader.setFromFile(true);
                                    loader.applyTo(rankAnimView);
                                }
                            }, 750);
                        } else {
                            ViewUtils.setVisible(rankAnimView, false);
                        }
                        rankText.setBackgroundResource(rankBgRes);
                        // A resource id of 0 means no icon: the icon is hidden and the text keeps
                        // the zero margin set above. Otherwise a 10 dp gap is set and the image
                        // loads with placeholder and error drawables cleared.
                        if (rankIconRes != 0) {
                            ViewGroup.MarginLayoutParams params =
                                    (ViewGroup.MarginLayoutParams) rankText.getLayoutParams();
                            params.leftMargin = ScreenUtils2.dpToPx(getContext(), 10); // icon和文字之间的距离;
                            rankText.setLayoutParams(params);
                            ViewUtils.setVisible(rankIcon, true);
                            ImageLoader.RequestBuilder requestBuilder =
                                    ImageLoader.RequestBuilder.fromContextRes(getContext(), rankIconRes);
                            requestBuilder.clearPlaceholderAndError();
                            ImageLoader.load(requestBuilder.build(), rankIcon);
                        } else {
                            ViewUtils.setVisible(rankIcon, false);
                        }
                        // 公屏榜主入场文案
                        showTopRankMessage(enterRoomMessage);
                    } else if (TextUtils.equals(body.getRankType(), "FC")) {
                        // 优先展示榜入场，其他展示等级
                        switch (body.getUserListLevel()) {
                            case "1":
                            case "2":
                            case "3":
                                // 展示榜入场
                                showFansRankMessage(enterRoomMessage);
                                break;
                            default:
                                showLevelMessage(enterRoomMessage);
                                break;
                        }
                    } else if (TextUtils.equals(body.getRankType(), "HTY")) {
                        // 优先展示榜入场，其他展示等级
                        switch (body.getUserListLevel()) {
                            case "1":
                            case "2":
                            case "3":
                                // 展示榜入场
                                showFansRankMessage(enterRoomMessage);
                                break;
                            default:
                                showLevelMessage(enterRoomMessage);
                                break;
                        }
                    } else if (TextUtils.equals(body.getRankType(), "ZC")) {
                        // 优先展示榜入场，其他展示等级
                        switch (body.getUserListLevel()) {
                            case "1":
                            case "2":
                            case "3":
                                // 展示榜入场
                                showFansRankMessage(enterRoomMessage);
                                break;
                            default:
                                showLevelMessage(enterRoomMessage);
                                break;
                        }
                    } else if (TextUtils.equals(body.getRankType(), "ZS")) {
                        // 优先展示榜入场，其他展示等级
                        switch (body.getUserListLevel()) {
                            case "1":
                            case "2":
                            case "3":
                                // 展示榜入场
                                showFansRankMessage(enterRoomMessage);
                                break;
                            default:
                                showLevelMessage(enterRoomMessage);
                                break;
                        }
                    } else {
                        // Rank types not listed above use the member-level entry.
                        showLevelMessage(enterRoomMessage);
                    }
                } else {
                    // 展示邀请和等级
                    showLevelMessage(enterRoomMessage);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown in this method are only logged, and no animation is started; the
            // three renderers catch their own.
            LogConfig.logInfo("TranslationTv" + e.getMessage());
        }
    }

    /**
     * Fills rankText for the "ALL" rank with the fixed 壕主 label, an optional fans-level icon and
     * the entry sentence, each part separated by a 4 dp space, then animates rankLayout.
     */
    private void showTopRankMessage(EnterRoomMessage enterRoomMessage) {
        if (enterRoomMessage == null) {
            return;
        }
        try {
            BodyBean body = enterRoomMessage.getBodyBean();
            if (body != null) {
                View targetView = rankLayout;
                int intoType = body.getIntoType();
                String nickname = body.getNickName();
                // A non-numeric fans level throws NumberFormatException here, and the catch below
                // logs it, so nothing is shown for that message.
                int fansLevel = Integer.parseInt(body.getFansLevel());
                Drawable fansLevelSpan = BadgeResources.getIconDrawable(getContext(), fansLevel);
                UserIntoRoomEx userIntoRoomEx = enterRoomMessage.getExtend();
                String message;
                // intoType 0, or a message without the source flag, reads "<nickname> 进入直播间";
                // otherwise the source description is inserted without spaces, e.g. nickname Ann
                // and description X give "Ann从X进入直播间".
                if (intoType == 0) {
                    message = nickname + " 进入直播间";
                } else if (enterRoomMessage.isShowSource()) {
                    //显示来源
                    message = nickname + "从" + userIntoRoomEx.getIntoTypeDesc() + "进入直播间";
                } else {
                    message = nickname + " 进入直播间";
                }
                int margin = ScreenUtils2.dpToPxInt(getContext(), 4);
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("壕主");
                spanUtils.appendSpace(margin);
                // The icon and its trailing space are skipped when BadgeResources returns no
                // drawable for the fans level.
                if (fansLevelSpan != null) {
                    spanUtils.appendImage(fansLevelSpan, 2);
                    spanUtils.appendSpace(margin);
                }
                spanUtils.append(message);
                rankText.setText(spanUtils.create());
                // The callback fades the whole view out; when it runs is decided by
                // CommonUtil.showWelcomeAnimation.
                CommonUtil.showWelcomeAnimation(targetView, this, new HideCallback() {
                    @Override
                    public void show() {
                        LiveWelcomeView.this.fadeOut();
                    }
                });
            }
        } catch (Exception e) {
            LogConfig.logInfo("TranslationTv" + e.getMessage());
        }
    }

    /**
     * 展示等级
     *
     * @param enterRoomMessage message
     */
    private void showLevelMessage(EnterRoomMessage enterRoomMessage) {
        if (enterRoomMessage == null) {
            return;
        }
        try {
            BodyBean body = enterRoomMessage.getBodyBean();
            if (body != null) {
                // targetView defaults to welcomeText, so a member level outside 0 to 9 animates
                // welcomeText with whatever text it last held, because that case changes no child.
                View targetView = welcomeText;
                int intoType = body.getIntoType();
                String nickname = body.getNickName();
                String level = body.getUserLevel();
                // Parsing can throw for a non-numeric fans level; the catch then skips the whole
                // entry.
                int fansLevel = Integer.parseInt(body.getFansLevel());
                ImageSpan fansLevelSpan = createFansLevelSpan(fansLevel);
                String message;
                UserIntoRoomEx userIntoRoomEx = enterRoomMessage.getExtend();
                // Same sentence rule as the rank entries, but with 来到 in place of 进入 when no
                // source is shown.
                if (intoType == 0) {
                    message = nickname + " 来到直播间";
                } else if (enterRoomMessage.isShowSource()) {
                    //显示来源
                    message = nickname + "从" + userIntoRoomEx.getIntoTypeDesc() + "进入直播间";
                } else {
                    message = nickname + " 来到直播间";
                }
                // Hidden first because showEnterMessage may already have made the rank layout
                // visible for this message.
                ViewUtils.setVisible(rankLayout, false);
                // A null member level throws from this switch and is logged by the catch.
                switch (level) {
                    case "0":
                    case "1":
                        ViewUtils.setVisible(welcomeText, true);
                        ViewUtils.setVisible(levelText, false);
                        ViewUtils.setVisible(badgeLayout, false);
                        // The text is 欢迎 followed by three spaces at indices 2, 3 and 4, then the
                        // message; the member icon replaces index 3. E.g. level 1 with fans level
                        // 2 renders as 欢迎, a space, the member icon, the fans icon, then the
                        // message.
                        SpannableString levelSpannableString = new SpannableString("欢迎   " + message);
                        // 在指定位置替换成等级图标
                        ImageSpan imageSpan = createLevelSpan(level);
                        if (imageSpan != null) {
                            levelSpannableString.setSpan(imageSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        if (fansLevelSpan != null && enterRoomMessage.isShowViewTag()) {
                            // The fans icon starts where the member icon ends (index 4), so it
                            // replaces the third space.
                            int spanStart = levelSpannableString.getSpanEnd(imageSpan);
                            int spanEnd = spanStart + 1;
                            levelSpannableString.setSpan(fansLevelSpan, spanStart, spanEnd,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        welcomeText.setText(levelSpannableString);
                        targetView = welcomeText;
                        break;
                    case "7":
                    case "8":
                    case "9":
                        ViewUtils.setVisible(welcomeText, false);
                        ViewUtils.setVisible(levelText, true);
                        ViewUtils.setVisible(badgeLayout, false);
                        // 设置等级文本
                        levelText.setTextColor(getLevelColor(level));
                        // 设置等级背景
                        levelText.setBackgroundResource(getLevelBgRes(level));

                        // 设置文本内容
                        String levelMessage = getLevelName(level) + "•" + message;
                        // E.g. level "8" and nickname Ann give "至尊•Ann 来到直播间".
                        levelText.setText(levelMessage);

                        // The first bullet is always the separator, because none of the level
                        // names contains one; with a fans icon that bullet is replaced by the icon
                        // span.
                        if (fansLevelSpan != null && enterRoomMessage.isShowViewTag()) {
                            SpannableString spanString = new SpannableString(levelMessage);
                            spanString.setSpan(fansLevelSpan,
                                    levelMessage.indexOf("•"),
                                    levelMessage.indexOf("•") + 1,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            levelText.setText(spanString);
                        }

                        targetView = levelText;
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        ViewUtils.setVisible(welcomeText, false);
                        ViewUtils.setVisible(levelText, false);
                        ViewUtils.setVisible(badgeLayout, true);
                        // Levels 2 to 6 show the badge image with the sentence as plain text in
                        // enterText.
                        levelIcon.setImageResource(getLevelIconRes(level));
                        if (fansLevelSpan != null && enterRoomMessage.isShowViewTag()) {
                            ViewUtils.setVisible(fansLevelTag, true);
                            fansLevelTag.setData(fansLevel);
                            // The left padding of enterText is 76 dp, plus 40 dp when the fans tag
                            // is shown and 14 dp more for levels 5 and 6; e.g. level 5 with a tag
                            // gives 130 dp. The right padding is always 20 dp.
                            int paddingStart = CommonUtil.dp2px(116);
                            if (TextUtils.equals("5", level) || TextUtils.equals("6", level)) {
                                paddingStart = CommonUtil.dp2px(130);
                            }
                            enterText.setPadding(paddingStart, 0, CommonUtil.dp2px(20), 0);
                        } else {
                            ViewUtils.setVisible(fansLevelTag, false);
                            int paddingStart = CommonUtil.dp2px(76);
                            if (TextUtils.equals("5", level) || TextUtils.equals("6", level)) {
                                paddingStart = CommonUtil.dp2px(90);
                            }
                            enterText.setPadding(paddingStart, 0, CommonUtil.dp2px(20), 0);
                        }
                        enterText.setText(message);
                        targetView = badgeLayout;
                        break;
                    default:
                        break;
                }
                CommonUtil.showWelcomeAnimation(targetView, this, new HideCallback() {
                    @Override
                    public void show() {
                        LiveWelcomeView.this.fadeOut();
                    }
                });
            }
        } catch (Exception e) {
            LogConfig.logInfo("TranslationTv" + e.getMessage());
        }
    }

    /**
     * Rank entry for list levels 1 to 3 of FC, HTY, ZC and ZS. rankText gets an optional type icon
     * chosen from rank type and list level, an optional fans-level icon, each followed by a 4 dp
     * space, then the sentence, on the small rank background.
     */
    private void showFansRankMessage(EnterRoomMessage enterRoomMessage) {
        if (enterRoomMessage == null) {
            return;
        }
        try {
            BodyBean body = enterRoomMessage.getBodyBean();
            if (body != null) {
                View targetView = rankLayout;
                int intoType = body.getIntoType();
                String nickname = body.getNickName();
                Drawable rankSpan = BadgeResources.getTypeIconDrawable(getContext(), body.getRankType(), body.getUserListLevel());
                int fansLevel = Integer.parseInt(body.getFansLevel());
                Drawable levelSpan = BadgeResources.getIconDrawable(getContext(), fansLevel);

                String message;

                UserIntoRoomEx userIntoRoomEx = enterRoomMessage.getExtend();
                if (intoType == 0) {
                    message = nickname + " 进入直播间";
                } else if (enterRoomMessage.isShowSource()) {
                    //显示来源
                    message = nickname + "从" + userIntoRoomEx.getIntoTypeDesc() + "进入直播间";
                } else {
                    message = nickname + " 进入直播间";
                }
                // Hides the icon and Lottie view that an earlier "ALL" entry may have left
                // visible.
                ViewUtils.setVisible(rankIcon, false);
                ViewUtils.setVisible(rankAnimView, false);
                SpanUtils spanUtils = new SpanUtils();
                int margin = ScreenUtils2.dpToPxInt(getContext(), 4);
                if (rankSpan != null) {
                    spanUtils.appendImage(rankSpan, 2);
                    spanUtils.appendSpace(margin);
                }
                if (levelSpan != null) {
                    spanUtils.appendImage(levelSpan, 2);
                    spanUtils.appendSpace(margin);
                }
                spanUtils.append(message);
                rankText.setText(spanUtils.create());
                rankText.setBackgroundResource(R.drawable.shape_bg_live_enter_rank_small);
                CommonUtil.showWelcomeAnimation(targetView, this, new HideCallback() {
                    @Override
                    public void show() {
                        LiveWelcomeView.this.fadeOut();
                    }
                });
            }
        } catch (Exception e) {
            LogConfig.logInfo("TranslationTv" + e.getMessage());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Sets levelText directly and plays the welcome_anmination resource on it alone; no visibility
     * changes, so the text shows only if levelText and this view are already visible.
     */
    public void setTextData(String text) {
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.welcome_anmination);
        levelText.setText(text);
        levelText.startAnimation(animation);
    }

    /**
     * Passed to CommonUtil.showWelcomeAnimation; every caller in this class implements show() as a
     * call to fadeOut.
     */
    public interface HideCallback {
        /**
         * 显示View移除的操作
         */
        void show();
    }

}
