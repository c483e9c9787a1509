/*
 * Shows the caption overlay for one feed item: circle and activity labels, nick, title, a
 * description that switches between collapsed and expanded span layouts, a type badge, and a
 * product card. setData fills the views and calls getItemInfo. A successful reply reaches
 * setSimilarStuff, which formats the price, loads images and starts a 500 ms countdown. That
 * countdown pops the card in, and a further 5.5 s countdown loads a background GIF and shrinks the
 * card. The description cycles through EllipsizeTask, setDescriptionSpans and applyEllipsizedText,
 * while the hidden flag and stopTimer end the card sequence.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.stroll.ItemInfoModel;
import com.torbenia.wwdz.ui.home.model.stroll.ShopInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.UserInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;
import com.torbenia.wwdz.ui.home.model.stroll.VideoInfoData;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.uikit.component.image.glide.transform.RoundedCornersTransform;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * displayMode is 1 for text of at most two lines, 2 for collapsed longer text and 3 for expanded
 * text; toggleDescription reads it to choose the next state.
 */
public class StrollIntroView extends LinearLayout {

    View rootView;
    LinearLayout contentLayout;
    LinearLayout activityLayout;
    TextView activityText;
    RelativeLayout itemCardLayout;
    TextView circleNameText;
    /**
     * 商品部分
     */
    ImageView goodsIconView;

    ImageView itemImage;
    ImageView closeButton;
    TextView priceText;
    /**
     * 用户名
     */
    TextView nickText;
    /**
     * 视频标题
     */
    TextView titleText;
    /**
     * 视频描述
     */
    TextView descriptionText;
    LinearLayout circleLayout;
    RelativeLayout goodsLayout;
    TextView itemText;
    /**
     * 类型
     */
    View typeIconView;
    ImageView typeImage;
    TextView typeLabel;
    /**
     * 描述是否展开或折叠标签
     */
    int displayMode;
    /**
     * The item bound by setData; getItemInfo compares it by identity to drop replies meant for an
     * earlier item.
     */
    VideoDetailContentInfo videoDetailContentInfo;
    /**
     * Single countdown shared by the card show, the background step and the close button;
     * stopTimer and the close button dispose it.
     */
    RxCountdownTimer rxCountdownTimer;
    /**
     * These three sets hold the card animation stages: grow or shrink, settle to 0.98, then return
     * to 1.
     */
    AnimatorSet animatorSet;
    AnimatorSet animatorSet1;
    AnimatorSet animatorSet2;
    StrollBannerIndicationView bannerIndicator;
    CommentListener commentListener;
    /**
     * Receives the background GIFs loaded in setSimilarStuff and after the 5.5 s countdown; hidden
     * together with the goods row.
     */
    ImageView ivBg;

    public StrollIntroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated in the constructor so every field is set before setData.
        initViews();
    }

    public StrollIntroView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    /**
     * Inflates layout_stroll_intro into this view and caches its children; setData calls it again
     * only when rootView is null.
     */
    private void initViews() {
        rxCountdownTimer = new RxCountdownTimer();
        // Passing this as root attaches the layout to this LinearLayout and returns this same
        // view, so hiding rootView hides the whole overlay.
        rootView = View.inflate(getContext(), R.layout.layout_stroll_intro, this);
        ivBg = rootView.findViewById(R.id.iv_bg);
        contentLayout = rootView.findViewById(R.id.ll_user_bg);
        activityLayout = rootView.findViewById(R.id.ll_activity_bg);
        activityText = rootView.findViewById(R.id.tv_activity_title);
        itemCardLayout = rootView.findViewById(R.id.rl_stroll_item_card);
        circleNameText = rootView.findViewById(R.id.tv_circle_name);
        goodsIconView = rootView.findViewById(R.id.ic_biddinghall);
        itemImage = rootView.findViewById(R.id.iv_item_image);
        closeButton = rootView.findViewById(R.id.iv_close);
        priceText = rootView.findViewById(R.id.tv_price);
        nickText = rootView.findViewById(R.id.tv_nick);
        titleText = rootView.findViewById(R.id.tv_title);
        descriptionText = rootView.findViewById(R.id.tv_content);
        circleLayout = rootView.findViewById(R.id.ll_circle_bg);
        goodsLayout = rootView.findViewById(R.id.ll_strolli_goods);
        itemText = rootView.findViewById(R.id.tv_item_name);
        typeIconView = rootView.findViewById(R.id.scal);
        typeImage = rootView.findViewById(R.id.ic_homepic_stroll);
        typeLabel = rootView.findViewById(R.id.tv_tabTop);
        bannerIndicator = rootView.findViewById(R.id.ll_banner_counts);
        // LinkMovementMethod is what lets the ClickableSpans in the description receive taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        // The product card stays hidden until setSimilarStuff's countdown shows it.
        ViewUtils.setVisibleOrInvisible(itemCardLayout, false);
    }

    /**
     * 跳转到用户详情页
     */
    private void openUserProfile(VideoDetailContentInfo videoDetailContentInfo) {
        if (videoDetailContentInfo == null) {
            return;
        }
        // Repeated taps inside ClickFilter's window are dropped.
        if (ClickFilter.isFastClick()) {
            return;
        }
        UserInfoData userInfoVO = videoDetailContentInfo.userInfoVO;
        ShopInfoData shopInfoVO = videoDetailContentInfo.shopInfoVO;
        // The shop id stays empty when there is no shop info and is still passed on.
        String shopId = "";
        if (shopInfoVO != null) {
            shopId = String.valueOf(shopInfoVO.getShopId());
        }
        // A missing user or role 0 means there is no profile to open, so the tap is ignored.
        if (userInfoVO == null || userInfoVO.getRole() == 0) {
            return;
        } else {
            // The destination is chosen from the role, with the user id and shop id; the last
            // argument is fixed at 1.
            SchemeUtil.jumpWebByType(getContext(), userInfoVO.getRole(), String.valueOf(userInfoVO.getUserId()),
                                     shopId,
                                     1);
        }
    }

    /**
     * Starts a collapse pass. It sets the full description, plus " #title" when a topic object
     * exists, then posts EllipsizeTask to split and shorten it after layout; displayMode is set
     * only by that task.
     */
    private void applyEllipsizedText(VideoDetailContentInfo videoDetailContentInfo) {
        try {
            // The overlay stays invisible until EllipsizeTask runs, so the untrimmed text is never
            // drawn.
            ViewUtils.setVisibleOrInvisible(rootView, false);
            // Same concatenation as EllipsizeTask's span builder, so its measured offsets match
            // the spans.
            if (ValueUtils.isNotEmptyObject(videoDetailContentInfo.topicInfoVO)) {
                descriptionText.setText(
                        videoDetailContentInfo.videoInfoVO.getDescription() + " #" + videoDetailContentInfo
                                .topicInfoVO.getTitle());
            } else {
                descriptionText.setText(videoDetailContentInfo.videoInfoVO.getDescription());
            }
            // Posting to descriptionText delays the task until after the pending layout, when
            // getLayout describes this text.
            descriptionText.post(new EllipsizeTask(this, videoDetailContentInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the three text rows so a reused view shows none of the previous item's text until
     * setData decides what to show.
     */
    public void hideTextViews() {
        ViewUtils.setVisibleOrGone(nickText, false);
        ViewUtils.setVisibleOrGone(titleText, false);
        ViewUtils.setVisibleOrGone(descriptionText, false);
    }

    /**
     * Builds the expanded description (displayMode 3): the description with a toggle span, an
     * optional topic link, and a left arrow that collapses it again. It is called by
     * toggleDescription in mode 2 and by ExpandTextSpan.
     */
    public void setDescriptionSpans(VideoDetailContentInfo videoDetailContentInfo) {
        try {
            if (ValueUtils.isEmptyObject(videoDetailContentInfo)) {
                return;
            }
            String content1 = videoDetailContentInfo.videoInfoVO.getDescription();
            if (ValueUtils.isNotEmptyObject(videoDetailContentInfo.topicInfoVO)) {
                content1 = content1 + " #" + videoDetailContentInfo.topicInfoVO.getTitle();
            }
            // Text over 100 characters, counting " #" and the title, is not expanded inline; the
            // listener is asked instead, and nothing changes when none is set. A 95-character
            // description with a 6-character title gives 103, so the listener fires.
            if (content1.length() > 100) {
                if (commentListener != null) {
                    commentListener.openComment();
                }
            } else {
                SpanUtils wwdzSpanUtils = new SpanUtils();
                wwdzSpanUtils.append(videoDetailContentInfo.videoInfoVO.getDescription());
                wwdzSpanUtils.setFontSize(ViewUtil.dpToPx(14.0F));
                // Tapping the description calls toggleDescription, which collapses it because
                // displayMode is 3.
                wwdzSpanUtils.setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        toggleDescription();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint tp) {
                        super.updateDrawState(tp);
                        tp.setUnderlineText(false);
                        tp.setColor(Color.parseColor("#E0E1E6"));
                    }
                });
                if (ValueUtils.isNotEmptyObject(videoDetailContentInfo.topicInfoVO)) {
                    // The two trailing spaces separate the topic from the arrow image that
                    // follows.
                    wwdzSpanUtils.append(" #" + videoDetailContentInfo.topicInfoVO.getTitle() + "  ");
                    wwdzSpanUtils.setFontSize(ViewUtil.dpToPx(14.0F));
                    wwdzSpanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                    wwdzSpanUtils.setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // The topic opens only when a URL is present.
                            if (ValueUtils.isNotEmptyText(videoDetailContentInfo.topicInfoVO.getTopicUrl())) {
                                SchemeUtil.openUrl(getContext(), videoDetailContentInfo.topicInfoVO.getTopicUrl());
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint tp) {
                            super.updateDrawState(tp);
                            tp.setUnderlineText(false);
                            tp.setColor(Color.parseColor("#FFFFFF"));
                        }
                    });
                }
                wwdzSpanUtils.appendImage(getContext().getResources().getDrawable(R.mipmap.ic_stroll_arrow_left), 2);
                // This click span follows appendImage, so it applies to the arrow and collapses
                // through applyEllipsizedText.
                wwdzSpanUtils.setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        applyEllipsizedText(videoDetailContentInfo);
                    }
                });
                displayMode = 3;
                descriptionText.setText(wwdzSpanUtils.create());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests details for the bound item's itemId, and a displayable reply replaces itemInfoVO
     * and drives setSimilarStuff. Without item info, the goods views are hidden and no request is
     * made.
     */
    public void getItemInfo() {
        if (ValueUtils.isEmptyObject(videoDetailContentInfo) || ValueUtils
                .isEmptyObject(videoDetailContentInfo.videoInfoVO) || ValueUtils
                .isEmptyObject(videoDetailContentInfo.videoInfoVO.getItemInfoVO())) {
            setLlStrollGoodsVisibility(false);
            return;
        }

        // Snapshot for a stale-reply check: if setData binds another item before the reply
        // arrives, the identity test below fails and the reply is dropped.
        final VideoDetailContentInfo requestedInfo = videoDetailContentInfo;
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", videoDetailContentInfo.videoInfoVO.getItemInfoVO().getItemId());
        WwdzNet.getInstance().createService(StrollService.class).getItemInfo(map).subscribe(
                new WwdzObserver<WwdzNetResponse<ItemInfoModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ItemInfoModel> result) {
                        // Only replies whose data says to display are applied.
                        if (result.getData() != null && result.getData().isWhetherDisplay() && videoDetailContentInfo != null
                                && videoDetailContentInfo == requestedInfo) {
                            videoDetailContentInfo.videoInfoVO.setItemInfoVO(result.getData());
                            setSimilarStuff(videoDetailContentInfo);
                        }
                    }

                    // Failures change nothing, leaving the goods views as they were.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ItemInfoModel> error) {

                    }
                });

    }

    public void onBannerScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwards pager scroll progress to the image-count indicator when one exists.
        if (bannerIndicator != null) {
            bannerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Switches collapsed text (2) to expanded and expanded text (3) to collapsed; mode 1, or no
     * bound item, does nothing.
     */
    public void toggleDescription() {
        if (ValueUtils.isNotEmptyObject(videoDetailContentInfo)) {
            if (displayMode == 2) {
                setDescriptionSpans(videoDetailContentInfo);
            } else if (displayMode == 3) {
                applyEllipsizedText(videoDetailContentInfo);
            }
        }
    }

    /**
     * Each new item starts with the collapse pass, so displayMode is reset by EllipsizeTask.
     */
    public void showDescription(VideoDetailContentInfo videoDetailContentInfo) {

        applyEllipsizedText(videoDetailContentInfo);
    }

    public void startDelayedShow() {
        if (rxCountdownTimer != null) {
            rxCountdownTimer.startMillisCountdown(this, 25L, new CountdownTask(500L) {
                @Override
                public void onTicks(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * True until setData binds an item and again after stopTimer; scheduleBackgroundAnimation and
     * the show callbacks in setSimilarStuff check it so no new card step starts while it is set.
     */
    boolean hidden = true;

    /**
     * Does nothing while hidden. Otherwise, after a 5.5 s countdown with 25 ms ticks, it loads a
     * once-playing GIF into ivBg, shrinks the card away and starts another countdown.
     */
    public void scheduleBackgroundAnimation() {
        if (!hidden) {
            if (rxCountdownTimer != null) {
                rxCountdownTimer.startMillisCountdown(this, 25L, new CountdownTask(5500L) {
                    @Override
                    public void onTicks(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The GIF is taken from a resource given by numeric id.
                        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(getContext(),
                                                                                                       2131232014);
                        builder.asGif();
                        builder.setDontTransform(true);
                        builder.clearPlaceholderAndError();
                        builder.setListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                //设置重复次数，此处是1次
                                if (resource instanceof GifDrawable) {
                                    ((GifDrawable) resource).setLoopCount(1);

                                }
                                // Returning false lets Glide still hand the drawable to ivBg after
                                // the loop count is set.
                                return false;
                            }
                        });
                        ImageLoader.load(builder.build(), ivBg);

                        // Passing false shrinks the card from 1 to 0 with no bounce.
                        animateItemCard(false);
                        startDelayedShow();
                    }
                });
            }
        }

    }

    /**
     * Scales the card about its bottom-left corner. With redisplay it grows from 0 to 1.05 in 330
     * ms, eases to 0.98 in 150 ms, then returns to 1 in 500 ms. Without it, the card shrinks from
     * 1 to 0 in 330 ms and stays at scale 0 while keeping its layout space.
     */
    public void animateItemCard(boolean redisplay) {
        float startScale = redisplay ? 0F : 1F;
        float endScale = redisplay ? 1.05F : 0F;

        // Pivot x 0 with the current height is the bottom-left corner; the height is read now, so
        // a card not yet measured scales about its top-left.
        itemCardLayout.setPivotX(0f);
        itemCardLayout.setPivotY(itemCardLayout.getHeight());
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(itemCardLayout, "scaleX", startScale, endScale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(itemCardLayout, "scaleY", startScale, endScale);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(330);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the grow direction continues into the settle stages.
                if (itemCardLayout != null && redisplay) {
                    ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(itemCardLayout, "scaleX", endScale,
                                                                            0.98F);
                    ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(itemCardLayout, "scaleY", endScale,
                                                                            0.98F);
                    // 执行动画
                    animatorSet1 = new AnimatorSet();
                    animatorSet1.play(scaleXAnimator1).with(scaleYAnimator2);
                    animatorSet1.setDuration(150);
                    animatorSet1.start();
                    animatorSet1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (itemCardLayout == null) {
                                return;
                            }
                            ObjectAnimator scaleXAnimator2 = ObjectAnimator
                                            .ofFloat(itemCardLayout, "scaleX", 0.98F, 1F);
                            ObjectAnimator scaleYAnimator2 = ObjectAnimator
                                            .ofFloat(itemCardLayout, "scaleY", 0.98F, 1F);
                            // 执行动画
                            animatorSet2 = new AnimatorSet();
                            animatorSet2.play(scaleXAnimator2).with(scaleYAnimator2);
                            animatorSet2.setDuration(500);
                            animatorSet2.start();
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets hidden before disposing, so card callbacks that were already posted return early, then
     * hides the card. The body runs only while rxCountdownTimer exists, which initViews creates.
     */
    public void stopTimer() {
        if (rxCountdownTimer != null) {
            hidden = true;
            rxCountdownTimer.dispose();
            ViewUtils.setVisibleOrInvisible(itemCardLayout, false);
        }
    }

    /**
     * 初始化在底部
     */
    public void setBottomIndicationView(VideoInfoData videoInfoData) {

        // The indicator shows only for two or more images; an empty list, a single image or a
        // missing indicator hides it. videoInfoData must not be null here.
        if (bannerIndicator == null || ValueUtils.isEmptyCollection(videoInfoData.getImages()) || videoInfoData.getImages().size() == 1) {
            ViewUtils.setVisibleOrGone(bannerIndicator, false);
        } else {
            ViewUtils.setVisibleOrGone(bannerIndicator, true);
            bannerIndicator.setData(videoInfoData.getImages());
        }
    }

    /**
     * Null-checked entry point for setBottomIndicationView.
     */
    public void setBottomIndicationViewData(VideoInfoData videoInfoData) {
        if (videoInfoData == null) {
            return;
        }
        setBottomIndicationView(videoInfoData);
    }

    /**
     * Binds one item: clears the text rows, records the item, clears hidden and starts
     * getItemInfo. It then fills the circle, activity, nick, title, description and type badge,
     * and binds the nick tap. A null item returns right after the rows are cleared, and any
     * exception is printed and skips the rest.
     */
    public void setData(VideoDetailContentInfo videoDetailContentInfo) {
        try {
            // rootView is set in both constructors, so this normally does not run.
            if (rootView == null) {
                initViews();
            }
            hideTextViews();
            if (videoDetailContentInfo == null) {
                return;
            }
            this.videoDetailContentInfo = videoDetailContentInfo;
            // Cleared before getItemInfo so the card countdown started from its reply is allowed
            // to run.
            hidden = false;
            getItemInfo();
            // The circle label shows only with a non-empty title, and its tap opens circleUrl only
            // when one is set.
            if (ValueUtils.isNotEmptyObject(videoDetailContentInfo.circleInfoVO) && ValueUtils
                    .isNotEmptyText(videoDetailContentInfo.circleInfoVO.getTitle())) {
                ViewUtils.setVisibleOrGone(circleLayout, true);
                circleNameText.setText(videoDetailContentInfo.circleInfoVO.getTitle());
                circleLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ValueUtils.isNotEmptyText(videoDetailContentInfo.circleInfoVO.getCircleUrl())) {
                            SchemeUtil.openUrl(getContext(), videoDetailContentInfo.circleInfoVO.getCircleUrl());
                        }
                    }
                });
            } else {
                ViewUtils.setVisibleOrGone(circleLayout, false);
            }
            if (ValueUtils.isNotEmptyObject(videoDetailContentInfo.videoInfoVO)) {
                if (ValueUtils.isNotEmptyObject(videoDetailContentInfo.videoInfoVO.getSpecialActivityVO())) {
                    ViewUtils.setVisibleOrGone(activityLayout, true);
                    activityText.setText(videoDetailContentInfo.videoInfoVO.getSpecialActivityVO().getTitle());
                    if (ValueUtils.isNotEmptyText(videoDetailContentInfo.videoInfoVO.getSpecialActivityVO().getJumpUrl())) {
                        activityLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeUtil.openUrl(getContext(), videoDetailContentInfo.videoInfoVO.getSpecialActivityVO().getJumpUrl());
                            }
                        });
                    } else {
                        // Clearing the listener keeps a reused view from opening an earlier item's
                        // link.
                        activityLayout.setOnClickListener(null);
                    }
                } else {
                    ViewUtils.setVisibleOrGone(activityLayout, false);
                }
                ViewUtils.setVisibleOrGone(nickText, ValueUtils.isNotEmptyText(videoDetailContentInfo.videoInfoVO.getNick()));
                // The "@" text is set even for an empty nick, in which case the row is gone.
                nickText.setText("@" + videoDetailContentInfo.videoInfoVO.getNick());
                ViewUtils.setVisibleOrGone(titleText, ValueUtils.isNotEmptyText(videoDetailContentInfo.videoInfoVO.getTitle()));
                titleText.setText(videoDetailContentInfo.videoInfoVO.getTitle());
                // With a description it gets 10 dp below and the title 4 dp; without one, the
                // title takes the 10 dp.
                if (ValueUtils
                        .isNotEmptyText(videoDetailContentInfo.videoInfoVO.getDescription())) {
                    ViewUtils.setVisibleOrGone(descriptionText, true);
                    descriptionText.setPadding(0, 0, 0, ViewUtil.dpToPx(10.0F));
                    titleText.setPadding(0, 0, 0, ViewUtil.dpToPx(4.0F));
                    showDescription(videoDetailContentInfo);
                } else {
                    titleText.setPadding(0, 0, 0, ViewUtil.dpToPx(10.0F));
                }
                // Type 1 shows the three badge views and drops the content row's bottom padding;
                // other types get 2 dp.
                ViewUtils.setVisibleOrGone(typeIconView, videoDetailContentInfo.videoInfoVO.getType() == 1);
                ViewUtils.setVisibleOrGone(typeImage, videoDetailContentInfo.videoInfoVO.getType() == 1);
                ViewUtils.setVisibleOrGone(typeLabel, videoDetailContentInfo.videoInfoVO.getType() == 1);
                contentLayout.setPadding(0, 0, 0, videoDetailContentInfo.videoInfoVO.getType() == 1 ? 0 : ViewUtil.dpToPx(2.0F));

            }
            // The nick is bound even without videoInfoVO; openUserProfile makes its own checks.
            nickText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(videoDetailContentInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The goods row, its text, its icon and the background image are always shown or removed
     * together.
     */
    public void setLlStrollGoodsVisibility(boolean visibility) {
        ViewUtils.setVisibleOrGone(goodsLayout, visibility);
        ViewUtils.setVisibleOrGone(ivBg, visibility);
        ViewUtils.setVisibleOrGone(itemText, visibility);
        ViewUtils.setVisibleOrGone(goodsIconView, visibility);
    }

    /**
     * 设置宝贝
     */
    public void setSimilarStuff(VideoDetailContentInfo videoDetailContentInfo) {
        // Fills the product card and goods row from itemInfoVO and starts the timed card show.
        // Without item info, both are hidden and no countdown starts.
        try {
            if (ValueUtils.isEmptyObject(videoDetailContentInfo.videoInfoVO) || ValueUtils
                    .isEmptyObject(videoDetailContentInfo.videoInfoVO.getItemInfoVO())) {
                ViewUtils.setVisibleOrInvisible(itemCardLayout, false);
                setLlStrollGoodsVisibility(false);
                return;
            }
            setLlStrollGoodsVisibility(true);

            // The card and goods row open the detail URL only when one exists; otherwise their old
            // listeners are cleared.
            if (ValueUtils.isNotEmptyText(videoDetailContentInfo.videoInfoVO.getItemInfoVO().getItemDetailUrl())) {
                itemCardLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeUtil.openUrl(getContext(), videoDetailContentInfo.videoInfoVO.getItemInfoVO().getItemDetailUrl());
                    }
                });
                goodsLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeUtil.openUrl(getContext(), videoDetailContentInfo.videoInfoVO.getItemInfoVO().getItemDetailUrl());
                    }
                });
            } else {
                itemCardLayout.setOnClickListener(null);
                goodsLayout.setOnClickListener(null);
            }
            // Closing disposes the shared countdown, then shrinks the card.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rxCountdownTimer != null) {
                        rxCountdownTimer.dispose();
                    }
                    animateItemCard(false);
                }
            });
            // The price is split on a literal dot; a bare "." regex would match every character
            // and leave an empty array. "128.50" gives ["128","50"], "99" gives ["99"], and an
            // empty price gives [""], shown as "0". A null price throws, and the catch skips the
            // rest of the method.
            String[] prices = videoDetailContentInfo.videoInfoVO.getItemInfoVO().getSalePrice().split("\\.");
            SpanUtils spanUtils = new SpanUtils();
            // The currency sign comes first, at 10 dp in red.
            spanUtils.append(getContext().getString(R.string.sign_yuan));
            spanUtils.setFontSize(ViewUtil.dpToPx(10.0F));
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils.setForegroundColor(Color.parseColor("#CF142B"));
            if (prices.length == 1) {
                spanUtils.append(ValueUtils.isNotEmptyText(videoDetailContentInfo.videoInfoVO.getItemInfoVO().getSalePrice()) ? videoDetailContentInfo
                                .videoInfoVO
                                .getItemInfoVO().getSalePrice() : "0");
                spanUtils.setFontSize(ViewUtil.dpToPx(16.0F));
                spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                spanUtils.setForegroundColor(Color.parseColor("#CF142B"));
            } else if (prices.length == 2) {
                spanUtils.append(prices[0]);
                spanUtils.setFontSize(ViewUtil.dpToPx(16.0F));
                spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                spanUtils.setForegroundColor(Color.parseColor("#CF142B"));
                spanUtils.append("." + prices[1]);
                spanUtils.setFontSize(ViewUtil.dpToPx(12.0F));
                spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                spanUtils.setForegroundColor(Color.parseColor("#CF142B"));
            }
            // Non-auction items of type "51" get the 起 suffix, at 10 dp in dark grey.
            if (!videoDetailContentInfo.videoInfoVO.getItemInfoVO().isWhetherAuction() && ValueUtils
                    .equalsSafe(videoDetailContentInfo.videoInfoVO.getItemInfoVO().getType(), "51")) {
                spanUtils.append("起");
                spanUtils.setFontSize(ViewUtil.dpToPx(10.0F));
                spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                spanUtils.setForegroundColor(Color.parseColor("#17191C"));
            }
            priceText.setText(spanUtils.create());
            // Rounded corners of 5.8 dp on the corners chosen by setCorners, applied after
            // centerCrop.
            RoundedCornersTransform glideRoundTransform2 = new RoundedCornersTransform(getContext(), ViewUtil.dpToPx(5.8f));
            glideRoundTransform2.setCorners(false, false, true, true);
            RequestOptions options2 = new RequestOptions().centerCrop().transform(glideRoundTransform2);
            Glide.with(UIKit.getContext())
                    .load(videoDetailContentInfo.videoInfoVO.getItemInfoVO().getImage())
                    .apply(options2)
                    .into(itemImage);
            itemText.setText(videoDetailContentInfo.videoInfoVO.getItemInfoVO().getText());

            // A second GIF, also by numeric id, plays once in ivBg as the card is set up.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(getContext(),
                                                                                           2131232015);
            builder.asGif();
            builder.setDontTransform(true);
            builder.clearPlaceholderAndError();
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    //设置重复次数，此处是1次
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(1);
                    }
                    return false;
                }
            });
            ImageLoader.load(builder.build(), ivBg);
            // After 500 ms with 25 ms ticks, this shows and pops in the card, then starts the 5.5
            // s background step.
            if (rxCountdownTimer != null) {
                rxCountdownTimer.startMillisCountdown(this, 25L, new CountdownTask(500L) {
                    @Override
                    public void onTicks(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // hidden is checked here and again inside the post, because stopTimer can
                        // run between the countdown finishing and the posted runnable.
                        if (hidden) {
                            return;
                        }
                        itemCardLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (hidden) {
                                    return;
                                }
                                ViewUtils.setVisibleOrInvisible(itemCardLayout, true);
                                StrollIntroView.this.animateItemCard(true);
                            }
                        });

                        // Runs at once, not after the posted pop-in, and starts the next countdown
                        // only while not hidden.
                        StrollIntroView.this.scheduleBackgroundAnimation();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that setDescriptionSpans uses for descriptions over 100 characters.
     */
    public interface CommentListener {
        void openComment();
    }

    /**
     * A null listener turns the long-text callback off.
     */
    public void setStrollOpenCommentInterface(CommentListener commentListener) {
        this.commentListener = commentListener;

    }
}
