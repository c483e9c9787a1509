/*
 * A full-screen lucky card with a banner image, an optional QR code, three action rows, a close
 * button and a rule panel. bind() inflates either the normal or the fu card layout, chosen by a
 * remote config flag, into luckyCardll. bindViews() then looks up the child fields in that layout
 * and wires their clicks, so those fields stay null until bind() gets past its empty image URL
 * check. The banner loads through CardImageTarget, which posts QrCodeRunnable. Closing goes
 * through dismissAnimated(), which shrinks the card toward the top right and, if a dialog listener
 * is set, posts an event and reports the banner as changed.
 */
package com.torbenia.wwdz.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.dialog.BannerActionListener;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 幸运卡视图
 */
public class ResourceDialogLuckyCardView extends FrameLayout {
    /**
     * Bound by ButterKnife in initView; bind() clears it and adds the chosen card layout.
     */
    @BindView(R.id.lucky_card_ll)
    TrackLinearLayout luckyCardll;
    /**
     * This field and the others down to tvRuleConfirm are set by bindViews from the inflated card,
     * not by ButterKnife, and they are null before bind() has run.
     */
    ConstraintLayout clCardRoot;
    ImageView ivClose;
    ConstraintLayout clCardImage;
    ConstraintLayout clCardContent;
    ImageView ivBanner;
    ImageView ivQrCode;
    LinearLayout llActionFirst;
    LinearLayout llActionSecond;
    LinearLayout llActionThird;
    TextView tvRule;
    TrackConstraintLayout rulePanel;
    ConstraintLayout clTextContainer;
    TextView tvHtmlContent;
    TextView tvRuleCancel;
    TextView tvRuleConfirm;
    /**
     * Told when the close animation ends; while it is null, that end posts no event and reports
     * nothing.
     */
    private BannerActionListener dialogListener;
    /**
     * Set by bind(); it is passed to dialogListener on close and read for trace info when the rule
     * panel opens.
     */
    private BannerModel bannerData;
    /**
     * Gets the three action row clicks; while it is null, those clicks do nothing.
     */
    private CardActionListener actionListener;

    /**
     * Plays eight animators together for 350 ms. Five of them fade out the close button, the three
     * action rows and the rule text. One shrinks clCardContent's layout size to zero, and two move
     * it so its left edge ends 20dp before the right screen edge and its top ends 25dp from the
     * top.
     */
    public void dismissAnimated() {
        ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(ivClose, "alpha", 1f, 0f);
        ObjectAnimator cancelActionAnimator = ObjectAnimator.ofFloat(llActionFirst, "alpha", 1f, 0f);
        ObjectAnimator confirmActionAnimator = ObjectAnimator.ofFloat(llActionSecond, "alpha", 1f, 0f);
        ObjectAnimator confirmActionTwoAnimator = ObjectAnimator.ofFloat(llActionThird, "alpha", 1f, 0f);
        ObjectAnimator ruleTextAnimator = ObjectAnimator.ofFloat(tvRule, "alpha", 1f, 0f);

        ValueAnimator headLayoutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        headLayoutAnimator.setRepeatCount(0);
        headLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Captured once, when the listener is built before the animation starts, so each
            // update scales from the starting size; for example, 300 by 400 at value 0.5 becomes
            // 150 by 200.
            final int width = clCardContent.getWidth();
            final int height = clCardContent.getHeight();

            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {

                float value = (float) animation.getAnimatedValue();
                Log.e("luckyCardScaleAnim", "value = " + value);
                Log.e("luckyCardScaleAnim", "width = " + Math.round(width * value));
                Log.e("luckyCardScaleAnim", "height = " + Math.round(height * value));
                // Once either rounded side reaches 0, the view is hidden and its layout size keeps
                // its last non-zero value.
                if (Math.round(width * value) == 0 || Math.round(height * value) == 0) {
                    clCardContent.setVisibility(GONE);
                    return;
                }
                if (clCardContent.getLayoutParams() != null) {
                    clCardContent.getLayoutParams().width = Math.round(width * value);
                    clCardContent.getLayoutParams().height = Math.round(height * value);
                    clCardContent.requestLayout();
                }
            }
        });
        // Adds a draw listener that logs the content size on each draw of the view tree.
        clCardContent.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                Log.e("clLuckyCardImgContent", "width = " + clCardContent.getWidth());
                Log.e("clLuckyCardImgContent", "height = " + clCardContent.getHeight());
            }
        });
        // Both moves start from the current position, so the card flies from wherever it is laid
        // out.
        ObjectAnimator moveXAnimation = ObjectAnimator.ofFloat(clCardContent, "x", clCardContent.getX(), ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 20.0f));
        ObjectAnimator moveYAnimation = ObjectAnimator.ofFloat(clCardContent, "y", clCardContent.getY(), ScreenUtils2.dpToPx(getContext(), 25.0f));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveXAnimation, moveYAnimation, closeAnimator, headLayoutAnimator, cancelActionAnimator, confirmActionAnimator, confirmActionTwoAnimator, ruleTextAnimator);
        set.setDuration(350);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // With a dialog listener set, event 3007 is posted before the banner is reported as
            // changed.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (dialogListener != null) {
                    EventBusUtils.postEvent(new EventMessage<>(3007));
                    dialogListener.onBannerChanged(bannerData);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Returns this so that setup calls can be chained.
     */
    public ResourceDialogLuckyCardView setActionListener(CardActionListener cardActionListener) {
        this.actionListener = cardActionListener;
        return this;
    }

    /**
     * Returns this for chaining; the listener is only used at the end of the close animation.
     */
    public ResourceDialogLuckyCardView setDialogListener(BannerActionListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    /**
     * Both constructors inflate the card shell and bind luckyCardll; the card contents only appear
     * in bind().
     */
    public ResourceDialogLuckyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResourceDialogLuckyCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_resource_dialog_lucky_card, this);
        ButterKnife.bind(this);
    }

    /**
     * Stores the banner first, then returns early when the image URL is empty; in that case the
     * view keeps its visibility and the child fields stay unassigned. Otherwise it reports a
     * dialog show and also sets the banner's title to the same tracking title.
     */
    public void bind(BannerModel banner) {
        this.bannerData = banner;
        if (TextUtils.isEmpty(banner.getImg().getUrl())) {
            return;
        }
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setImageUrl(banner.getImg().getUrl());
        trackDialogData.setTitle("福卡弹窗");
        if (!TextUtils.isEmpty(banner.getAgentTraceInfo_())) {
            trackDialogData.setAgentTraceInfo_(banner.getAgentTraceInfo_());
        }
        TrackUtil.get().report().uploadDialogShow(this, trackDialogData);
        banner.setTitle("福卡弹窗");
        setVisibility(VISIBLE);
        //默认view
        View normalView = ViewUtil.inflateView(getContext(), R.layout.layout_lucky_card_normal);
        //福卡view
        View fuCardView = isFuCardEnabled() ? ViewUtil.inflateView(getContext(), R.layout.layout_lucky_card_fu) : normalView;

        //容器
        luckyCardll.removeAllViews();
        // The container is cleared just before this, so binding again replaces the card rather
        // than stacking a second one.
        luckyCardll.addView(fuCardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The lookups must run after addView, since they search the card that was just added.
        bindViews(luckyCardll);

        // The image area is the full real screen width by about 57.27% of the real screen height;
        // on a 2400px tall screen that is round(2400 * 0.5726601) = 1374px. The cast requires
        // clCardImage's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams clCardImageLp = (ConstraintLayout.LayoutParams) clCardImage.getLayoutParams();
        clCardImageLp.width = ScreenUtils2.getRealScreenWidth(getContext());
        float clCardImageHp = 0.5726601f;
        clCardImageLp.height = Math.round(ScreenUtils2.getRealScreenHeight(getContext()) * clCardImageHp);
        clCardImage.requestLayout();

        ImageLoader.RequestBuilder requestTarget = ImageLoader.RequestBuilder.fromContextUrl(getContext(), banner.getImg().getUrl());
        // The requested height matches the image area height computed above.
        requestTarget.setOverrideSize(Integer.MIN_VALUE, Math.round(ScreenUtils2.getRealScreenHeight(getContext()) * clCardImageHp));
        // Loading into CardImageTarget rather than into the view directly is what gets the QR code
        // placed once the image is set.
        ImageLoader.loadTarget(requestTarget.build(), new CardImageTarget(this , ivBanner , banner));

        ConstraintLayout.LayoutParams clTextLp = (ConstraintLayout.LayoutParams) clTextContainer.getLayoutParams();
        // The text box is 78.67% of the real screen width, for example round(1080 * 0.7866667) =
        // 850px, and its height wraps the text.
        clTextLp.width = Math.round(ScreenUtils2.getRealScreenWidth(getContext()) * 0.7866667f);
        clTextLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        clTextContainer.requestLayout();

        //如果使用福卡，则设置文案
        if (isFuCardEnabled()) {
            // Only the fu card gets this HTML text; the normal card shows whatever its layout
            // holds.
            tvHtmlContent.setText(Html.fromHtml(ViewUtil.getStringById(R.string.lucky_card_desc_html)));
        }
    }




    /**
     * Every id looked up here must exist in both card layouts, because a missing one makes
     * findViewById return null and the setOnClickListener call below on it would throw.
     */
    private void bindViews(View view) {
        clCardRoot = view.findViewById(R.id.cl_card_root);
        ivClose = view.findViewById(R.id.iv_close);

        clCardImage = view.findViewById(R.id.cl_card_image);
        clCardContent = view.findViewById(R.id.cl_card_content);
        ivBanner = view.findViewById(R.id.iv_banner);
        ivQrCode = view.findViewById(R.id.iv_qr_code);

        llActionFirst = view.findViewById(R.id.ll_action_first);
        llActionSecond = view.findViewById(R.id.ll_action_second);
        llActionThird = view.findViewById(R.id.ll_action_third);

        tvRule = view.findViewById(R.id.tv_rule);

        rulePanel = view.findViewById(R.id.rule_panel);
        clTextContainer = view.findViewById(R.id.cl_text_container);
        tvHtmlContent = view.findViewById(R.id.tv_html_content);

        tvRuleCancel = view.findViewById(R.id.tv_rule_cancel);
        tvRuleConfirm = view.findViewById(R.id.tv_rule_confirm);

        // On the fu card, a tap anywhere on the card root also closes it.
        if (isFuCardEnabled()) {
            clCardRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAnimated();
                }
            });
        }

        //关闭按钮
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnimated();
            }
        });
        // The first row calls onSecondAction and the second row calls onFirstAction; all three
        // rows pass clCardContent.
        llActionFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSecondAction(clCardContent);
                }
            }
        });

        llActionSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onFirstAction(clCardContent);
                }
            }
        });

        llActionThird.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onThirdAction(clCardContent);
                }
            }
        });

        // 规则弹窗
        tvRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackDialogData trackDialogData = new TrackDialogData();
                trackDialogData.setTitle("福卡二次确认弹窗");
                if (!TextUtils.isEmpty(bannerData.getAgentTraceInfo_())) {
                    trackDialogData.setAgentTraceInfo_(bannerData.getAgentTraceInfo_());
                }
                TrackUtil.get().report().uploadDialogShow(this, trackDialogData);
                rulePanel.setVisibility(VISIBLE);
            }
        });

        //规则弹窗-取消
        tvRuleCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rulePanel.setVisibility(GONE);
            }
        });

        //规则弹窗-确认
        tvRuleConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rulePanel.setVisibility(GONE);
                updateCardSwitch();
                dismissAnimated();
            }
        });
    }

    /**
     * True only when the config bean and its Android AB section are both present and the fu card
     * value equals "1"; any null gives false. The flag is read afresh on each call, so it can
     * differ between bind() and a later click.
     */
    private boolean isFuCardEnabled() {
        return ConfigUtil.getInstance().getConfigBean() != null
                && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null
                && "1".equals(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getFuCard());
    }

    /**
     * Picks its request with the same flag: the fu card sends status 0 to the card switch
     * endpoint, and otherwise the no-more-show endpoint is called. Both requests ignore success
     * and failure alike.
     */
    private void updateCardSwitch() {
        if (isFuCardEnabled()) {
            Map<String, Object> map = new HashMap<>();
            map.put("status", 0);

            WwdzNet.getInstance().createService(HomeService.class).homeCardSwitch(map).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> wwdzNetResponse) {
                }
            });
        } else {
            WwdzNet.getInstance().createService(HomeService.class).luckyCardNoMoreShow().subscribe(new WwdzObserver<WwdzNetResponse>(getContext()) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse booleanWwdzNetResponse) {
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse wwdzNetResponse) {
                }
            });
        }
    }

    /**
     * Receives the action row clicks with clCardContent as the view; bindViews decides which row
     * calls which method.
     */
    public interface CardActionListener {

        void onFirstAction(View view);

        void onSecondAction(View view);

        void onThirdAction(View view);

    }
}
