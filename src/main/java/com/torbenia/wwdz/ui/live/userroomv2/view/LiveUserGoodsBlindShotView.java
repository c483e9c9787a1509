/*
 * Renders the mystery-box card for one goods item. setGoodsData is the entry point: it stores the
 * BodyBean, loads the goods image and the optional label image, and fills the tags title. It then
 * lets the MysteryBoxInfoModel decide the card's visibility, tips, top title and marquee text, and
 * whether the box shows a win probability or a price. The box click reads the stored goods at
 * click time and, depending on the button type, opens the box, shows LiveBlindShotDialog or shows
 * the result. Tapping the goods image opens an ImageBrowseDialog for the same URL.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.MysteryBoxInfoModel;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveBlindShotDialog;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.NumberFormatUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.CustomMarqueeTextView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.util.Collection;
import java.util.List;

public class LiveUserGoodsBlindShotView extends RelativeLayout {
    private LinearLayout boxLayout;
    private TextView buttonText;
    /**
     * Last non-null BodyBean passed to setGoodsData. Both click handlers read it when clicked
     * rather than when they were set.
     */
    private BodyBean goods;
    private ImageView goodsImage;
    private LiveGoodsTagsTitleView tagsTitleView;
    private ImageView transitionImage;
    private WwdzLottieAnimationView lottieView;
    private ImageView labelImage;
    private TextView probabilityText;
    private ConstraintLayout priceLayout;
    private TextView priceText;
    private Group topGroup;
    private CustomMarqueeTextView marqueeText;
    private TextView topTitleView;
    private ConstraintLayout tipsLayout;
    private TextView tipsText;

    public void setItemId(String itemId) {
    }

    public LiveUserGoodsBlindShotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * true is used for statuses 4 to 6, where the price is shown: the box becomes 108dp wide with
     * one background. false is used for statuses 0, 1 and 3, where the probability is shown: 80dp
     * with the other background. Setting the params again makes the new width take effect.
     */
    private void updateLayoutWidth(boolean isValid) {
        LinearLayout linearLayout = this.boxLayout;
        if (linearLayout != null) {
            ViewGroup.LayoutParams marginLayoutParams = linearLayout.getLayoutParams();
            marginLayoutParams.width = ViewUtil.dpToPx(isValid ? 108.0f : 80.0f);
            this.boxLayout.setLayoutParams(marginLayoutParams);
            this.boxLayout.setBackgroundResource(isValid ? 2131230956 : 2131230957);
        }
    }

    public LiveUserGoodsBlindShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated into this view, and every child is looked up once here and kept in a field for
        // setGoodsData.
        View inflate = View.inflate(getContext(), 2131494166, this);
        this.topGroup = (Group) inflate.findViewById(R.id.topGroup);
        this.goodsImage = (ImageView) inflate.findViewById(R.id.iv_goods);
        this.transitionImage = (ImageView) inflate.findViewById(R.id.v_transition);
        this.tagsTitleView = (LiveGoodsTagsTitleView) inflate.findViewById(R.id.commodity_title_tag_view);
        this.buttonText = (TextView) inflate.findViewById(R.id.tv_button);
        TextView titleText = (TextView) inflate.findViewById(R.id.tv_blind_desc);
        this.priceLayout = (ConstraintLayout) inflate.findViewById(R.id.cl_price);
        this.priceText = (TextView) inflate.findViewById(R.id.price_tv);
        this.labelImage = (ImageView) inflate.findViewById(R.id.iv_label);
        this.probabilityText = (TextView) inflate.findViewById(R.id.tv_probability);
        this.boxLayout = (LinearLayout) inflate.findViewById(R.id.ll_box);
        this.lottieView = (WwdzLottieAnimationView) inflate.findViewById(R.id.mbottomAnimationView);
        // The animation is loaded from an asset path into lottieView once, at construction.
        LottieLoader creator = LottieLoader.create();
        creator.setUrl("lottie/lottie_explanation.json");
        creator.applyTo(this.lottieView);
        this.topTitleView = (TextView) inflate.findViewById(R.id.top_title);
        this.topTitleView.getPaint().setFakeBoldText(true);
        this.marqueeText = (CustomMarqueeTextView) inflate.findViewById(R.id.marquee_text);
        this.tipsLayout = (ConstraintLayout) inflate.findViewById(R.id.cl_tips);
        this.tipsText = (TextView) inflate.findViewById(R.id.tv_tips);
        // The title and price share the brown regular typeface. The probability span applies the
        // same typeface to its own segment separately.
        Typeface brownRegularTypeface = ViewUtil.getBrownRegularTypeface();
        titleText.setTypeface(brownRegularTypeface);
        this.priceText.setTypeface(brownRegularTypeface);
        this.goodsImage.setOnClickListener(v -> showImagePreview(v));
    }

    /**
     * Opens only when goods is set and has an image URL. Index 0 opens the first image, shown
     * through the Activity's platform FragmentManager.
     */
    private void showImagePreview(View view) {
        Activity activity = (Activity) getContext();
        BodyBean bodyBean = this.goods;
        if (bodyBean != null && !TextUtils.isEmpty(bodyBean.getImageUrl()) && activity != null) {
            ImageBrowseDialog fragment = ImageBrowseDialog.newInstanceForUrl(this.goods.getImageUrl(), 0);
            fragment.show(activity.getFragmentManager(), "ImageBrowseDialog");
        }
    }

    public void onDoPush(int code, DoPushModel data) {
        data.getRoomId();
    }

    @SuppressLint("NewApi")
    public void setGoodsData(BodyBean bodyBean) {
        if (bodyBean == null) {
            return;
        }
        // This one 4dp value serves as the transition corner radius and as the blur radius for
        // both images.
        int padding = ViewUtil.dpToPx(4.0f);
        this.goods = bodyBean;
        // Gives transitionImage a transition name built from the image URL and index 0, with a 4dp
        // radius.
        TransitionHelper.bindTransitionData(this.transitionImage, TransitionHelper.getTransitionName(bodyBean.getImageUrl(), 0), new TransitionExtendData().setRadius(padding));
        setItemId(bodyBean.getItemId());
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bodyBean.getImageUrl());
        builder.setBlurRadius(padding);
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), this.goodsImage);
        // With no label URL the label is hidden and its drawable cleared, so an image from earlier
        // data is not left in place.
        if (ValueUtils.isNotEmptyText(bodyBean.getImageLabel())) {
            this.labelImage.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder2 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bodyBean.getImageLabel());
            builder2.setBlurRadius(padding);
            builder2.setSkipMemoryCache(true);
            builder2.clearPlaceholderAndError();
            ImageLoader.load(builder2.build(), this.labelImage);
        } else {
            this.labelImage.setVisibility(View.GONE);
            this.labelImage.setImageDrawable(null);
        }
        this.tagsTitleView.setTagsData(bodyBean);
        // The listener does nothing unless goods has mystery-box info with a non-empty box id.
        this.boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveUserGoodsBlindShotView.this.goods != null
                        && LiveUserGoodsBlindShotView.this.goods.getMysteryBoxInfo() != null
                        && ValueUtils.isNotEmptyText(LiveUserGoodsBlindShotView.this.goods.getMysteryBoxInfo().getMysteryBoxId())) {
                    // -11 opens the box through LiveRequestManager, -10 shows LiveBlindShotDialog
                    // with the box id and 0, and -9 shows the result. Any other button type does
                    // nothing.
                    switch (LiveUserGoodsBlindShotView.this.goods.getMysteryBoxInfo().getcButtonType()) {
                        case -11:
                            LiveRequestManager.openMysteryBox(LiveUserGoodsBlindShotView.this.getContext(),
                                    LiveUserGoodsBlindShotView.this.goods.getMysteryBoxInfo().getMysteryBoxId(), null);
                            break;
                        case -10:
                            ((WwdzBaseDialog) LiveBlindShotDialog.newInstance(LiveUserGoodsBlindShotView.this.goods.getMysteryBoxInfo()
                                    .getMysteryBoxId(), 0)).show(LiveUserGoodsBlindShotView.this.getContext());
                            break;
                        case -9:
                            LiveRequestManager.showMysteryBoxResult(LiveUserGoodsBlindShotView.this.getContext(),
                                    LiveUserGoodsBlindShotView.this.goods.getMysteryBoxInfo().getMysteryBoxId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        MysteryBoxInfoModel mysteryBoxInfo = bodyBean.getMysteryBoxInfo();
        if (mysteryBoxInfo != null) {
            // Made visible here, but the status check below can still hide the whole card.
            setVisibility(View.VISIBLE);
            if (ValueUtils.isNotEmptyText(mysteryBoxInfo.getTips())) {
                this.tipsLayout.setVisibility(View.VISIBLE);
                this.tipsText.setText(mysteryBoxInfo.getTips());
            } else {
                this.tipsLayout.setVisibility(View.GONE);
            }
            this.buttonText.setText(mysteryBoxInfo.getcButtonText());
            // The top group is hidden only when both the top title and the subtitle are empty.
            if (TextUtils.isEmpty(mysteryBoxInfo.getTopTitle()) && TextUtils.isEmpty(mysteryBoxInfo.getTopSubTitle())) {
                this.topGroup.setVisibility(View.GONE);
            } else {
                this.topGroup.setVisibility(View.VISIBLE);
                this.topTitleView.setText(mysteryBoxInfo.getTopTitle());
                // The winner text is used only when the template contains "%s", the winner map has
                // values, and the current user's entry (getUserId2) is a non-empty collection.
                // Otherwise the plain subtitle is shown, and if that is empty too, the marquee is
                // hidden and cleared.
                if (mysteryBoxInfo.getTopSubTitleTemplate() != null && mysteryBoxInfo.getTopSubTitleTemplate().contains("%s")
                        && mysteryBoxInfo.getWinnerList() != null && ValueUtils.isNotEmptyCollection(mysteryBoxInfo.getWinnerList().values())
                        && ValueUtils.isNotEmptyCollection((Collection) mysteryBoxInfo.getWinnerList().get(AccountUtil.getInstance().getUserId2()))) {
                    List<String> indexList = (List) mysteryBoxInfo.getWinnerList().get(AccountUtil.getInstance().getUserId2());
                    SpanUtils spanUtils = new SpanUtils();
                    // Each index string goes through parseIntSafe and padZero, and the results are
                    // joined with "、". Two entries give "A、B", since no separator follows the last
                    // one.
                    for (int i = 0; i < indexList.size(); i++) {
                        spanUtils.append(NumberFormatUtil.padZero(ValueUtils.parseIntSafe(indexList.get(i))));
                        if (i != indexList.size() - 1) {
                            spanUtils.append("、");
                        }
                    }
                    // String.replace swaps every "%s" in the template and turns the span text into
                    // a plain String.
                    String realWinner = mysteryBoxInfo.getTopSubTitleTemplate().replace("%s", spanUtils.create());
                    this.marqueeText.setVisibility(View.VISIBLE);
                    this.marqueeText.setNewText(realWinner);
                } else if (ValueUtils.isNotEmptyText(mysteryBoxInfo.getTopSubTitle())) {
                    this.marqueeText.setVisibility(View.VISIBLE);
                    this.marqueeText.setNewText(mysteryBoxInfo.getTopSubTitle());
                } else {
                    this.marqueeText.setVisibility(View.GONE);
                    this.marqueeText.setNewText("");
                }
            }
            // Statuses 0, 1 and 3 show the probability with the narrow box, and 4, 5 and 6 show
            // the price with the wide box. Any other status, 2 included, hides the card that was
            // made visible above.
            int status = mysteryBoxInfo.getMysteryBoxStatus();
            if (status == 0 || status == 1 || status == 3) {
                this.probabilityText.setVisibility(View.VISIBLE);
                this.priceLayout.setVisibility(View.GONE);
                SpanUtils spanUtils2 = new SpanUtils();
                // SpanUtils applies each setter to the segment appended just before it. The label
                // gets size 13, a 4dp space follows, and the value gets red colour, the brown
                // typeface and size 16. A probability of 5 gives the text "5%".
                spanUtils2.append("获得概率");
                spanUtils2.setFontSize(13, true);
                spanUtils2.appendSpace(ViewUtil.dpToPx(4.0f));
                spanUtils2.append(mysteryBoxInfo.getProbability() + "%");
                spanUtils2.setForegroundColor(Color.parseColor("#CF142B"));
                spanUtils2.setTypeface(ViewUtil.getBrownRegularTypeface());
                spanUtils2.setFontSize(16, true);
                this.probabilityText.setText(spanUtils2.create());
                updateLayoutWidth(false);
            } else if (status == 4) {
                this.probabilityText.setVisibility(View.GONE);
                this.priceLayout.setVisibility(View.VISIBLE);
                // this.goods is the bodyBean just stored, so this is the current item's price
                // string.
                this.priceText.setText(this.goods.getPriceStr());
                updateLayoutWidth(true);
            } else if (status == 5 || status == 6) {
                this.probabilityText.setVisibility(View.GONE);
                this.priceLayout.setVisibility(View.VISIBLE);
                this.priceText.setText(this.goods.getPriceStr());
                updateLayoutWidth(true);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            // Goods without mystery-box info hide the whole card.
            setVisibility(View.GONE);
        }
    }
}
