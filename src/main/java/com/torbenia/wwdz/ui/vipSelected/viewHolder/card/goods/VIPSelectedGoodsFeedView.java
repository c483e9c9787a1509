/*
 * Binds one goods card in a feed list to a VIPSelectedGoodsFeedItemModel and turns taps on it into
 * navigation. setData sizes the image area from the image's aspect ratio, shows tags, the title
 * with an optional leading icon, a price split into differently sized spans, the bid count, an
 * optional shop owner row, and the click, long-press and feedback handlers. Callers should use
 * setShopUserViewVisible, setFitNewGoodsDetail, setOnFeedbackListener and
 * setOnAdapterLongClickListener before setData, because setData reads those flags and listeners
 * while binding. As an IFeedListPlayItemView, the card offers its video view through
 * getPlayingView, using the videoUrl that setData stores, and pause/resume hide and fade that
 * view. showFeedbackGuide separately chains a dimming, a Lottie hint and a fade-out on the guide
 * overlay.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.view.FeedListPlayItemActions;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.msgtype.MessageTypes;
import com.torbenia.wwdz.ui.nirvana.NirvanaHomeFragment;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedConfigRecModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.uikit.utils.NetworkUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.FontLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.soloader.SoLoadUtil;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.videoview.MVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页自定义View，用于展示商品样式
 */
@SuppressLint("NonConstantResourceId")
public class VIPSelectedGoodsFeedView extends WwdzFeedView implements IFeedListPlayItemView {

    /**
     * setData tags this view with the item's video URL, and getPlayingView hands it out only when
     * that URL is present and Wi-Fi is connected.
     */
    @BindView(R.id.v_goods_video)
    MVideoView v_goods_video;
    @BindView(R.id.iv_video_play_icon)
    ImageView iv_video_play_icon;
    @BindView(R.id.cl_goods_info_group)
    ConstraintLayout cl_goods_info_group;
    @BindView(R.id.cl_bottom_group)
    ConstraintLayout cl_bottom_group;
    @BindView(R.id.iv_goods_image)
    ImageView iv_goods_image;
    @BindView(R.id.item_card_container)
    ConstraintLayout item_card_container;
    @BindView(R.id.v_goods_tag_top_right)
    WwdzCommonTagView v_goods_tag_top_right;
    @BindView(R.id.v_goods_tags_name_bottom_1)
    WwdzCommonTagView v_goods_tags_name_bottom_1;
    @BindView(R.id.v_goods_tags_name_bottom_2)
    WwdzCommonTagView v_goods_tags_name_bottom_2;
    @BindView(R.id.ll_goods_tags_name_bottom)
    LinearLayout ll_goods_tags_name_bottom;
    @BindView(R.id.tv_goods_feed_name)
    TextView tv_goods_feed_name;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_goods_off_line)
    TextView tv_goods_off_line;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_bit_count)
    TextView tv_goods_bit_count;
    @BindView(R.id.ll_count_down_ing)
    public LinearLayout ll_count_down_ing;
    @BindView(R.id.tv_count_down_time)
    public TextView tv_count_down_time;
    @BindView(R.id.tv_count_down_prefix)
    public TextView tv_count_down_prefix;
    @BindView(R.id.tv_count_down_end)
    TextView tv_count_down_end;
    @BindView(R.id.ll_shop_user_info)
    LinearLayout ll_shop_user_info;
    @BindView(R.id.iv_shop_user_avatar)
    ImageView iv_shop_user_avatar;
    @BindView(R.id.tv_shop_user_name)
    TextView tv_shop_user_name;
    @BindView(R.id.goods_feedback_guide)
    WwdzLottieAnimationView goods_feedback_guide;
    @BindView(R.id.goods_feedback_view)
    VIPSelectedGoodsFeedbackView goods_feedback_view;
    @BindView(R.id.v_delay_flag_divider)
    View v_delay_flag_divider;
    @BindView(R.id.tv_delay_flag)
    TextView tv_delay_flag;

    /**
     * Read only inside setData; when false, setData leaves the shop owner row's visibility as it
     * already was.
     */
    private boolean shopUserViewVisible = false;

    /**
     * When true, setData gives the goods image a fixed 210dp height, overriding both the
     * ratio-based height and the fixed card height.
     */
    private boolean fitNewGoodsDetail;

    /**
     * Needed together with longClickListener for setData to wire the long-press and feedback
     * panel; onFeedbackSelected also calls it with -1 when an option deletes the card.
     */
    private ItemClickListener feedbackListener;
    /**
     * Called with -1 on long-press; the card has no adapter position of its own to pass.
     */
    private ItemLongClickListener longClickListener;

    public VIPSelectedGoodsFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VIPSelectedGoodsFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wwdz_new_vip_fragment_goods_feed, this, true);
        ButterKnife.bind(this, view);
        // 禁止父布局拦截触摸事件
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Handles a choice in the feedback panel; only VIPSelectedConfigRecModel options are reported,
     * with the option text as button name and the item id as content.
     */
    private void onFeedbackSelected(VIPSelectedGoodsFeedItemModel model, boolean isDelete, Object feedbackModel) {
        if (feedbackModel instanceof VIPSelectedConfigRecModel) {
            TrackViewData trackViewData = new TrackViewData();
            VIPSelectedConfigRecModel rec = (VIPSelectedConfigRecModel) feedbackModel;
            trackViewData.setButtonName(rec.getDes());
            trackViewData.setContent(model.getItemId() + "");
            TrackUtil.get().report().uploadElementClick(goods_feedback_view, trackViewData);
        }
        ViewUtils.setVisible(goods_feedback_view, false);
        // Clearing the model flag keeps a later setData on the same model from reopening the
        // panel.
        model.setShowFeedback(false);
        if (isDelete && feedbackListener != null) {
            feedbackListener.onItemClick(-1);
        }
    }

    /**
     * Loads an icon to sit before the title in ivTitle and pads the title with spaces so its text
     * starts after the icon; any failure falls back to the plain title.
     */
    private void setTitleIcon(final TextView titleView, String iconUrl, final String title) {
        // A fresh token per call marks which request owns the view; a later call, or setData
        // clearing the tag, makes callbacks from older loads return without touching the view.
        final Object token = new Object();
        titleView.setTag(token);
        try {
            ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromContextUrl(getContext(), iconUrl);
            // The icon skips the disk cache, so each bind fetches it again.
            request.setDiskCacheStrategy(DiskCacheStrategy.NONE);
            request.setCircleCrop(false);
            ImageLoader.loadTarget(request.build(), new CustomViewTarget<View, Drawable>(titleView) {

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Ignore the failure if the view was rebound since this load started.
                    if (titleView.getTag() != token) return;
                    ViewUtils.setVisible(ivTitle, false);
                    titleView.setText(title);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (titleView.getTag() != token) return;
                    try {
                        String text = title;
                        if (resource instanceof BitmapDrawable) {
                            ViewUtils.setVisible(ivTitle, true);
                            // Sizing keeps the icon's aspect ratio at a 15dp height; for example a
                            // 60x20 bitmap at a density of 3 gives height 45 px and width 45 * 3 =
                            // 135 px.
                            int originWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                            int originHeight = ((BitmapDrawable) resource).getBitmap().getHeight();
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTitle.getLayoutParams();
                            int height = ViewUtil.dpToPx(15);
                            int width = (int) (height * ((float) originWidth / originHeight));
                            layoutParams.height = height;
                            layoutParams.width = width;
                            ivTitle.setLayoutParams(layoutParams);
                            ivTitle.setAdjustViewBounds(true);
                            ivTitle.setImageBitmap(scaleBitmap(((BitmapDrawable) resource).getBitmap(), width, height));
                            // One space goes before the title per 3dp of icon width: 135 px / 9 px
                            // gives 15 spaces, which clears room for the icon beside the text.
                            if (layoutParams.width > 0) {
                                for (int i = 0; i < width / ViewUtil.dpToPx(3); i++) {
                                    text = " " + text;
                                }
                            }
                            titleView.setText(text);
                        } else {
                            ViewUtils.setVisible(ivTitle, false);
                            titleView.setText(title);
                        }
                    } catch (Exception e) {
                        ViewUtils.setVisible(ivTitle, false);
                        titleView.setText(title);
                    }
                }
            });
        } catch (Exception e) {
            // Reached if building the request throws; only the text is set and ivTitle keeps its
            // current visibility.
            titleView.setText(title);
        }
    }

    @Override
    public void pause() {
        if (v_goods_video != null) {
            v_goods_video.setAlpha(0);
            v_goods_video.setVisibility(GONE);
        }
    }

    @Override
    public void resume() {
        if (v_goods_video != null) {
            v_goods_video.setVisibility(VISIBLE);
            v_goods_video.animate().alpha(1).start();
        }
        if (iv_video_play_icon != null) {
            ViewUtils.setVisible(iv_video_play_icon, false);
        }
    }

    @Override
    protected void refreshLayout() {
        if (fixedCardHeight) {
            ViewGroup.LayoutParams itemCardContainerLp = item_card_container.getLayoutParams();
            itemCardContainerLp.height = (int) expandedCardHeight;
            item_card_container.setLayoutParams(itemCardContainerLp);
            // 图片区域
            ConstraintLayout.LayoutParams goodsInfoGroupLp = (ConstraintLayout.LayoutParams) cl_goods_info_group.getLayoutParams();
            goodsInfoGroupLp.height = 0;
            cl_goods_info_group.setLayoutParams(goodsInfoGroupLp);
            // 其他区域
            ConstraintLayout.LayoutParams bottomGroupLp = (ConstraintLayout.LayoutParams) cl_bottom_group.getLayoutParams();
            bottomGroupLp.topMargin = 0;
            bottomGroupLp.topToBottom = -1;
            bottomGroupLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            cl_bottom_group.setLayoutParams(bottomGroupLp);
        }
    }

    @Override
    public View getPlayingView() {
        if (!TextUtils.isEmpty(videoUrl) && NetworkUtil.isWifiConnected(App.getInstance())) {
            return v_goods_video;
        } else {
            return null;
        }
    }

    @Override
    public IFeedListPlayItemView.TYPE getViewType() {
        return IFeedListPlayItemView.TYPE.VIDEO;
    }

    @Override
    public void stop() {
        FeedListPlayItemActions.prepare(this);
    }

    @Override
    public void release() {
        FeedListPlayItemActions.pause(this);
    }

    public void setShopUserViewVisible(boolean isVisible) {
        this.shopUserViewVisible = isVisible;
    }

    /**
     * Hides both the running and the ended countdown views.
     */
    public void hideCountDown() {
        ViewUtils.setVisible(tv_count_down_end, false);
        ViewUtils.setVisible(ll_count_down_ing, false);
    }

    /**
     * Exactly one countdown view is visible afterwards; the time text is only updated while the
     * countdown is running.
     */
    public void setCountDown(String countDownStr, boolean isEnd) {
        if (!isEnd) {
            ViewUtils.setVisible(tv_count_down_end, false);
            ViewUtils.setVisible(ll_count_down_ing, true);
            tv_count_down_time.setText(countDownStr);
        } else {
            ViewUtils.setVisible(tv_count_down_end, true);
            ViewUtils.setVisible(ll_count_down_ing, false);
        }
    }

    /**
     * Set by setData and read by getPlayingView.
     */
    private String videoUrl;

    /**
     * Plays the feedback hint in three stages: the overlay background fades from transparent to
     * half-opaque black over 170 ms, then the Lottie file is loaded and played, then the overlay
     * fades out over 178 ms and is hidden.
     */
    public void showFeedbackGuide() {
        ViewUtils.setVisible(goods_feedback_guide, true);
        // Alpha is reset because an earlier run ends with the overlay at alpha 0.
        goods_feedback_guide.setAlpha(1f);
        ValueAnimator whiteToGrayEvaluator = ValueAnimator.ofArgb(Color.parseColor("#00000000"), Color.parseColor("#80000000"));
        whiteToGrayEvaluator.setEvaluator(new ArgbEvaluator());
        whiteToGrayEvaluator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (animator == null || animator.getAnimatedValue() == null) {
                    return;
                }
                if (animator.getAnimatedValue() instanceof Integer) {
                    goods_feedback_guide.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            }
        });
        whiteToGrayEvaluator.setDuration(170);
        whiteToGrayEvaluator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LottieLoader loader = LottieLoader.create();
                loader.setUrl("lottie/lottie_fufankui.json");
                // The Lottie load starts only after the dimming ends; on error the overlay is
                // hidden at once.
                loader.load(getContext(), new LottieLoader.LoadListener() {
                    @Override
                    public void onError() {
                        ViewUtils.setVisible(goods_feedback_guide, false);
                    }

                    @Override
                    public void onSuccess(LottieLoader loader, LottieResult<LottieComposition> result) {
                        if (result != null && result.getValue() != null) {
                            final float duration = result.getValue().getDuration();
                            goods_feedback_guide.setComposition(result.getValue());
                            // Progress is driven from 0 to 1 by hand over the composition's own
                            // duration, rounded to whole milliseconds, instead of calling the
                            // view's play.
                            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                            valueAnimator.setDuration(Math.round(duration));
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    if (animator == null || animator.getAnimatedValue() == null) {
                                        return;
                                    }
                                    if (animator.getAnimatedValue() instanceof Float) {
                                        goods_feedback_guide.setProgress((Float) animator.getAnimatedValue());
                                    }
                                }
                            });
                            valueAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The fade-out begins only after the Lottie progress reaches
                                    // 1.
                                    ValueAnimator disappearAnimator = ValueAnimator.ofFloat(1f, 0f);
                                    disappearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animator) {
                                            if (animator == null || animator.getAnimatedValue() == null) {
                                                return;
                                            }
                                            if (animator.getAnimatedValue() instanceof Float) {
                                                goods_feedback_guide.setAlpha((Float) animator.getAnimatedValue());
                                            }
                                        }
                                    });
                                    disappearAnimator.setDuration(178);
                                    disappearAnimator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            ViewUtils.setVisible(goods_feedback_guide, false);
                                        }
                                    });
                                    disappearAnimator.start();
                                }
                            });
                            valueAnimator.start();
                        }
                    }
                });
            }
        });
        whiteToGrayEvaluator.start();
    }

    /**
     * Returns a new bitmap scaled to exactly newWidth x newHeight with filtering; for example
     * 120x40 to 135x45 scales both axes by 1.125.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / (float) width, (float) newHeight / (float) height);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    /**
     * Binds every part of the card from the model; the whole body sits in one try, so an exception
     * prints its trace and leaves the card partly bound. A null model returns before anything
     * changes.
     */
    public void setData(VIPSelectedGoodsFeedItemModel data) {
        try {
            if (ValueUtils.isNull(data)) return;

            videoUrl = data.getVideo();
            v_goods_video.setTag(data.getVideo());
            if (ValueUtils.isNotNull(data.getImage())) {
                float imgRatio;
                float width = data.getImage().getWidth();
                float height = data.getImage().getHeight();
                if (width > 0 && height > 0) {
                    float cardH;
                    // Height-to-width ratio bounds default to 2/3 and 1.5; a model value greater
                    // than 0 replaces either bound.
                    float maxRatio = 1.5f, minRatio = 2f / 3f;
                    if (ValueUtils.toDouble(data.getMaxRatio()) > 0) {
                        maxRatio = (float) ValueUtils.toDouble(data.getMaxRatio());
                    }
                    if (ValueUtils.toDouble(data.getMinRatio()) > 0) {
                        minRatio = (float) ValueUtils.toDouble(data.getMinRatio());
                    }
                    // Example: an 800x1600 image has ratio 2, is clamped to 1.5, and with
                    // cardWidth 300 gives a height of 450; imgRatio then holds that pixel height,
                    // not a ratio.
                    imgRatio = height / width;
                    if (imgRatio > maxRatio) {
                        imgRatio = maxRatio;
                    }
                    if (imgRatio < minRatio) {
                        imgRatio = minRatio;
                    }
                    cardH = imgRatio * cardWidth;
                    imgRatio = cardH;
                } else {
                    // Missing or zero dimensions give a square image area.
                    imgRatio = cardWidth;
                }
                boolean hasVideo = !TextUtils.isEmpty(data.getVideo());
                // A card with a video always uses a square area whatever the image ratio; a fixed
                // card height wins over both, and fitNewGoodsDetail wins over all of them.
                float minHeight = hasVideo ? cardWidth : imgRatio;
                float targetHeight = fixedCardHeight ? cardHeight : minHeight;
                int toHeight = (int) Math.round(fitNewGoodsDetail ? ViewUtil.dpToPx(210) : targetHeight);
                ConstraintLayout.LayoutParams goodsImgLp = (ConstraintLayout.LayoutParams) iv_goods_image.getLayoutParams();
                // Layout params are set only when the height changes, which avoids a relayout on
                // each rebind with the same size.
                if (goodsImgLp.height != toHeight) {
                    goodsImgLp.height = toHeight;
                    iv_goods_image.setLayoutParams(goodsImgLp);
                }
                ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage().getUrl());
                // The goods image skips the memory cache and is requested with circle crop.
                request.setSkipMemoryCache(true);
                request.setCircleCrop(true);
                ImageLoader.load(request.build(), iv_goods_image);
                // 有视频且不自动播放时显示播放图标
                ViewUtils.setVisible(iv_video_play_icon, hasVideo && !NetworkUtil.isWifiConnected(App.getInstance()));
            } else {
                iv_goods_image.setImageDrawable(null);
            }

            // Only the first entry of the image tag list is shown, in the top-right tag view.
            if (ValueUtils.isListNotEmpty(data.getImgBottomTagList())) {
                // 右上角的图标
                v_goods_tag_top_right.setData(data.getImgBottomTagList().get(0));
                ViewUtils.setVisible(v_goods_tag_top_right, true);
            } else {
                ViewUtils.setVisible(v_goods_tag_top_right, false);
            }
            if (ValueUtils.isListNotEmpty(data.getTitleBotTagList())) {
                ViewUtils.setVisible(ll_goods_tags_name_bottom, true);
                // At most two tags below the title are shown; any further entries are ignored.
                if (data.getTitleBotTagList().size() >= 2) {//显示两个标签
                    ViewUtils.setVisible(v_goods_tags_name_bottom_1, true);
                    ViewUtils.setVisible(v_goods_tags_name_bottom_2, true);
                    v_goods_tags_name_bottom_1.setData(data.getTitleBotTagList().get(0));
                    v_goods_tags_name_bottom_2.setData(data.getTitleBotTagList().get(1));
                } else {//只显示一个标签
                    ViewUtils.setVisible(v_goods_tags_name_bottom_1, true);
                    ViewUtils.setVisible(v_goods_tags_name_bottom_2, false);
                    v_goods_tags_name_bottom_1.setData(data.getTitleBotTagList().get(0));
                }
            } else {
                ViewUtils.setVisible(ll_goods_tags_name_bottom, false);
            }
            // 商品信息
            ViewUtils.setVisible(tv_goods_off_line, data.isOffline());
            tv_count_down_time.setTypeface(ViewUtil.getBrownRegularTypeface());
            // 延时标签
            boolean isShowDelay = ValueUtils.isListNotEmpty(data.getPriceRightTagList());
            ViewUtils.setVisible(v_delay_flag_divider, isShowDelay);
            ViewUtils.setVisible(tv_delay_flag, isShowDelay);
            if (isShowDelay) {
                tv_delay_flag.setText(data.getPriceRightTagList().get(0).getContent());
            }
            // The icon path runs only when the first title-left tag has a non-empty icon URL.
            if (ValueUtils.isListNotEmpty(data.getTitleLeftTagList()) && ValueUtils.isNotEmpty(data.getTitleLeftTagList().get(0).getIconUrl())) {
                setTitleIcon(tv_goods_feed_name, data.getTitleLeftTagList().get(0).getIconUrl(), data.getTitle());
            } else {
                // Clearing the tag makes any icon load still pending from an earlier bind ignore
                // its result.
                tv_goods_feed_name.setTag(null);
                tv_goods_feed_name.setText(data.getTitle());
                ViewUtils.setVisible(ivTitle, false);
            }
            String showPrice;
            // A non-empty hide-price text takes priority over the present price.
            if (!TextUtils.isEmpty(data.getHidePrice())) {
                showPrice = data.getHidePrice();
            } else {
                showPrice = data.getPresentPrice();
            }
            if (ValueUtils.isNotEmpty(showPrice)) {
                SpanUtils spanUtils = SpanUtils.with(tv_goods_price);
                // A leading yuan sign of either width is drawn as its own 12dp span and then
                // removed from showPrice before splitting.
                if (showPrice.startsWith("¥") || showPrice.startsWith("￥")) {
                    spanUtils.append(showPrice.substring(0, 1));
                    spanUtils.setTypeface(FontLoader.getBrownRegularTypeface());
                    spanUtils.setFontSize(ViewUtil.dpToPx(12));
                    showPrice = showPrice.replace(showPrice.substring(0, 1), "");
                }
                // Splits the price at the first marker found, checking "." before "万" and "起".
                // "128.50" gives ["128", ".50"]; "3万" splits to ["3"] (split drops trailing empty
                // strings), then "万" is added back.
                boolean match = false;
                List<String> list = new ArrayList<>();
                if (showPrice.contains(".")) {
                    list = new ArrayList<>(Arrays.asList(showPrice.split("\\.")));
                    if (list.size() == 1) {
                        list.add(".");
                    } else {
                        list.set(1, "." + list.get(1));
                    }
                } else if (showPrice.contains("万")) {
                    match = false;
                    list = new ArrayList<>(Arrays.asList(showPrice.split("万")));
                    if (list.size() == 1) {
                        list.add("万");
                    } else {
                        list.set(1, "万" + list.get(1));
                    }
                } else if (showPrice.contains("起")) {
                    // Only the "起" case sets match, which draws the suffix in the dark text color
                    // instead of orange.
                    match = true;
                    list = new ArrayList<>(Arrays.asList(showPrice.split("起")));
                    if (list.size() == 1) {
                        list.add("起");
                    } else {
                        list.set(1, "起" + list.get(1));
                    }
                }

                // Two parts render as an 18dp number and a 12dp suffix. Anything else, such as no
                // marker or "1.2.3" (three parts), renders the whole string at 18dp.
                if (list.size() == 2) {
                    spanUtils.append(list.get(0));
                    spanUtils.setFontSize(ViewUtil.dpToPx(18));
                    spanUtils.setTypeface(FontLoader.getBrownRegularTypeface());
                    spanUtils.append(list.get(1));
                    spanUtils.setFontSize(ViewUtil.dpToPx(12));
                    spanUtils.setForegroundColor(!match ? ViewUtil.getColorById(R.color.wwdz_color_ff9000) : ViewUtil.getColorById(R.color.text_color_1D1D));
                    spanUtils.setTypeface(FontLoader.getBrownRegularTypeface());
                } else {
                    spanUtils.append(showPrice);
                    spanUtils.setFontSize(ViewUtil.dpToPx(18));
                    spanUtils.setTypeface(FontLoader.getBrownRegularTypeface());
                }

                spanUtils.create();
            } else {
                // With no hide or present price, the current price is shown after a 12dp "¥".
                SpanUtils spanUtils = SpanUtils.with(tv_goods_price);
                spanUtils.append("¥");
                spanUtils.setTypeface(FontLoader.getBrownRegularTypeface());
                spanUtils.setFontSize(ViewUtil.dpToPx(12));
                spanUtils.append(data.getCurrentPrice());
                spanUtils.setFontSize(ViewUtil.dpToPx(18));
                spanUtils.setTypeface(FontLoader.getBrownRegularTypeface());
                spanUtils.create();
            }
            // The bid count appears only for types MessageTypes treats as full screen and only
            // when at least one bid exists.
            if (MessageTypes.isFullScreen(data.getType()) && data.getBidCount() > 0) {
                tv_goods_bit_count.setText("已出价" + data.getBidCount() + "次");
                ViewUtils.setVisible(tv_goods_bit_count, true);
            } else {
                ViewUtils.setVisible(tv_goods_bit_count, false);
            }
            if (shopUserViewVisible) {
                // With the row enabled, it shows only when the model has a user; that user's
                // avatar, nickname and jump URL fill it.
                ViewUtils.setVisible(ll_shop_user_info, data.getUserDTO() != null);
                if (data.getUserDTO() != null) {
                    ImageLoader.RequestBuilder avatarRequest =
                            ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getUserDTO().getUserAvatar());
                    avatarRequest.setPlaceholderRes(com.example.modelcommon.R.drawable.wwdz_ic_place_holder_square);
                    avatarRequest.setPreload(true);
                    avatarRequest.setCircleCrop(true);
                    ImageLoader.load(avatarRequest.build(), iv_shop_user_avatar);
                    tv_shop_user_name.setText(data.getUserDTO().getUserNick());
                    ll_shop_user_info.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ClickFilter drops rapid repeat taps; an empty user jump URL makes
                            // the tap do nothing.
                            if (ClickFilter.isQuickClick()) return;
                            if (!TextUtils.isEmpty(data.getUserDTO().getUserJumpUrl())) {
                                SchemeUtil.openUrl(getContext(), data.getUserDTO().getUserJumpUrl());
                            }
                        }
                    });
                }
            }
            // Replaces any earlier click listener on the card, so the handler always uses the
            // model from the latest bind.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) return;
                    if (ValueUtils.isNotEmpty(data.getJumpUrl())) {
                        // Jump URLs containing "/flutter/page" open the Flutter page only if its
                        // native library is loaded; otherwise the native goods detail opens by
                        // item id.
                        if (data.getJumpUrl().contains("/flutter/page")) {
                            if (SoLoadUtil.isFlutterSoLoaded()) {
                                String flutterJump = data.getJumpUrl();
                                try {
                                    // Item fields are sent along as URL-encoded JSON in an
                                    // itemInfo parameter; "last" is getLastT integer-divided by
                                    // 1000.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("itemId", String.valueOf(data.getItemId()));
                                    jsonObject.put("itemId", String.valueOf(data.getItemId()));
                                    jsonObject.put("title", data.getTitle());
                                    jsonObject.put("image", data.getImage().getUrl());
                                    jsonObject.put("currentPrice", data.getCurrentPrice());
                                    jsonObject.put("bidCount", data.getBidCount());
                                    jsonObject.put("nowTime", data.getNowTime());
                                    jsonObject.put("last", data.getLastT() / 1000L);
                                    String jsonText = jsonObject.toString();
                                    flutterJump += "&itemInfo=" + Uri.encode(jsonText);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SchemeUtil.openUrl(v.getContext(), flutterJump);
                            } else {
                                WWDZRouterJump.toGoodsDetail(v.getContext(), String.valueOf(data.getItemId()));
                            }
                        } else {
                            SchemeUtil.openUrl(v.getContext(), data.getJumpUrl());
                        }
                    }
                }
            });
            // Long-press and the feedback panel are wired only when both listeners are set;
            // otherwise the panel stays hidden.
            if (feedbackListener != null && longClickListener != null) {
                setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            longClickListener.onLongClick(-1);
                        }
                        // Returning true consumes the long-press so it does not also fire the
                        // click.
                        return true;
                    }
                });
                if (data.isShowFeedback()) {
                    ViewUtils.setVisible(goods_feedback_view, true);
                    // Options come from the shared NirvanaHomeFragment.configRecList; the choice
                    // goes to onFeedbackSelected with this bind's model.
                    goods_feedback_view.setRecModels(NirvanaHomeFragment.configRecList, data.getItemId());
                    goods_feedback_view.setOnFeedbackListener((isDelete, feedbackModel) -> onFeedbackSelected(data, isDelete, feedbackModel));
                } else {
                    ViewUtils.setVisible(goods_feedback_view, false);
                }
            } else {
                ViewUtils.setVisible(goods_feedback_view, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect on the next setData.
     */
    public void setFitNewGoodsDetail(boolean fitNewGoodsDetail) {
        this.fitNewGoodsDetail = fitNewGoodsDetail;
    }

    /**
     * Must be set, together with the long-click listener, before setData for the feedback panel to
     * be wired.
     */
    public void setOnFeedbackListener(ItemClickListener listener) {
        this.feedbackListener = listener;
    }
    /**
     * Set before setData; without it setData registers no long-press handler and hides the
     * feedback panel.
     */
    public void setOnAdapterLongClickListener(ItemLongClickListener listener) {
        this.longClickListener = listener;
    }
}
