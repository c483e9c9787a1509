/*
 * Shows the latest bid or purchase notice as one card of bidder name and price images, and
 * replaces it either instantly or with a vertical flip animation. A container FrameLayout holds
 * the card. showOffer rebinds the existing card in place, while flipToOffer inflates a new card,
 * adds it on top, and animates the old card out upward as the new one rises in. Both methods first
 * call removeExtraViews, so a card left over from an earlier flip is dropped. bindItemView fills a
 * card from an OfferDialogModel and turns the price in cents into one image per character.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.OfferDialogModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LiveBidPriceInfoFlipView extends FrameLayout {

    /**
     * Set of the running flip, kept so the next flip can cancel it before starting.
     */
    private AnimatorSet animatorSet;
    private FrameLayout container;
    private ObjectAnimator newAlpha;
    private ObjectAnimator newScaleX;
    private ObjectAnimator newScaleY;
    private ObjectAnimator newTranslationY;
    private ObjectAnimator oldAlpha;
    private ObjectAnimator oldScaleX;
    private ObjectAnimator oldScaleY;
    private ObjectAnimator oldTranslationY;
    /**
     * Vertical travel of each flip: 30dp converted to pixels in initView.
     */
    private int flipOffsetPx = 0;
    /**
     * Entries 0 to 9 are indexed by digit value, and the last entry is the image used for the
     * decimal point.
     */
    private final int[] priceImageIds
            = {R.mipmap.ic_auction_countdown_undercarriage_number_large_0,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_1,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_2,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_3,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_4,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_5,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_6,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_7,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_8,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_9,
            R.mipmap.ic_auction_countdown_undercarriage_number_large_dot};

    /**
     * Drops children from the front, comparing against the live count after each removal. With two
     * children, as a flip leaves them, the older one at index 0 is removed and the newest stays.
     */
    private void removeExtraViews() {
        int childCount = this.container.getChildCount();
        if (childCount > 1) {
            for (int i = 0; i < childCount - 1; i++) {
                if (i < this.container.getChildCount() - 1) {
                    this.container.removeView(this.container.getChildAt(i));
                }
            }
        }
    }

    public LiveBidPriceInfoFlipView(@NonNull Context context,
                                    @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void bindItemView(View view, OfferDialogModel offerDialogModel) {
        // Returns without change when the view or either of its two children is missing.
        if (view == null) {
            return;
        }
        LiveBidPriceNameView liveBidPriceNameView = view.findViewById(
                R.id.price_name);
        LinearLayout linearLayout = view.findViewById(R.id.price_num_layout);
        if (liveBidPriceNameView == null || linearLayout == null) {
            return;
        }
        // The body bean is dereferenced without a check, so the model must carry one.
        BodyBean bodyBean = offerDialogModel.getBodyBean();
        int liveItemType = bodyBean.getLiveItemType();
        int type = offerDialogModel.getType();
        liveBidPriceNameView.bindData(type, bodyBean);

        // Price images are shown only for price messages. INVISIBLE rather than GONE keeps the
        // row's space in the layout.
        if (type == IMLiveMsgTypeEnum.PriceMsg.getCode()) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.INVISIBLE);
        }
        // Cleared on every bind so that rebinding an existing card does not stack new images after
        // old ones; with an empty price the row stays empty.
        linearLayout.removeAllViews();
        // Divides by 100 to two decimals, rounding down, then drops ".00". For example, "12345"
        // gives 123.45 and "10000" gives 100, while "150" gives 1.50, since only an exact ".00" is
        // removed.
        if (!TextUtils.isEmpty(bodyBean.getPrice())) {
            // price is in cents
            String bidPrice = new BigDecimal(
                    bodyBean.getPrice())
                    .divide(new BigDecimal("100"), 2, RoundingMode.DOWN)
                    .toString()
                    .replace(".00", "");
            ImageView imageView = new ImageView(getContext());
            if (liveItemType == 0) {
                imageView.setImageResource(
                        R.mipmap.ic_auction_countdown_undercarriage_number_large_currency);
            } else {
                imageView.setImageResource(
                        R.mipmap.ic_auction_countdown_undercarriage_number_large_currency);
            }
            // Leaves a 5dp gap after the currency image.
            imageView.setPadding(0, 0, ViewUtil.dpToPx(5.0f), 0);
            linearLayout.addView(imageView);
            int i = 0;
            // Adds one image per character of the price text, for digits and the dot alike.
            while (i < bidPrice.length()) {
                String digit = "" + bidPrice.charAt(i);
                linearLayout.addView(
                        liveItemType == 0 ? createDigitImage(priceImageIds, digit)
                                : createDigitImage(priceImageIds, digit));
                i++;
            }
        }
    }

    /**
     * Instant update: after trimming, an existing card is rebound in place, and only an empty
     * container gets a new card.
     */
    public void showOffer(OfferDialogModel offerDialogModel) {
        removeExtraViews();
        if (this.container.getChildCount() > 0) {
            bindItemView(this.container.getChildAt(0), offerDialogModel);
            return;
        }
        this.container.removeAllViews();
        View createItemView = createItemView(offerDialogModel);
        this.container.addView(createItemView);
    }

    private ImageView createDigitImage(int[] imageIds, String digit) {
        ImageView imageView = new ImageView(getContext());
        // A "." maps to the last entry. Any other character is parsed by ValueUtils.parseIntSafe
        // and used directly as the index, so only the single digits 0 to 9 land on digit images.
        if (".".equals(digit)) {
            imageView.setImageResource(imageIds[imageIds.length - 1]);
        } else {
            imageView.setImageResource(imageIds[ValueUtils.parseIntSafe(digit)]);
        }
        return imageView;
    }

    private View createItemView(OfferDialogModel offerDialogModel) {
        LayoutInflater from = LayoutInflater.from(getContext());
        // Inflated with no parent, so the XML root's own layout parameters are not applied;
        // addView then gives the card the container's defaults.
        View view = from.inflate(R.layout.item_live_bid_price_info, null);
        bindItemView(view, offerDialogModel);
        return view;
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.live_bid_price_info_view, this);
        this.container = (FrameLayout) findViewById(R.id.live_bid_price_container);
        flipOffsetPx = ScreenUtils2.dpToPx(getContext(), 30.0f);
    }

    /**
     * Animated update, all in 200 ms. The current card fades to 0, moves up by flipOffsetPx and
     * shrinks to 0.7, while the new card fades in from flipOffsetPx below, growing from 0.7. The
     * old card stays in the container, invisible, until the next call trims it.
     */
    public void flipToOffer(
            OfferDialogModel offerDialogModel) {
        removeExtraViews();
        if (this.container.getChildCount() > 0) {
            View childAt = this.container.getChildAt(0);
            View createItemView = createItemView(offerDialogModel);
            this.container.addView(createItemView);
            this.oldAlpha = ObjectAnimator.ofFloat(childAt, "alpha", new float[]{1.0f, 0.0f});
            this.oldTranslationY = ObjectAnimator.ofFloat(childAt, "translationY",
                    new float[]{0.0f,
                            (((float) this.flipOffsetPx) * -1.0f)});
            this.oldScaleX = ObjectAnimator.ofFloat(childAt, "scaleX",
                    new float[]{1.0f, 0.7f});
            this.oldScaleY = ObjectAnimator.ofFloat(childAt, "scaleY",
                    new float[]{1.0f, 0.7f});
            this.newAlpha = ObjectAnimator.ofFloat(createItemView, "alpha", new float[]{0.0f, 1.0f});
            this.newTranslationY = ObjectAnimator.ofFloat(createItemView, "translationY",
                    new float[]{
                            ((float) this.flipOffsetPx) * 1.0f, 0.0f});
            this.newScaleX = ObjectAnimator.ofFloat(createItemView, "scaleX",
                    new float[]{0.7f, 1.0f});
            this.newScaleY = ObjectAnimator.ofFloat(createItemView, "scaleY",
                    new float[]{0.7f, 1.0f});
            // Cancelling a running flip first keeps two sets from animating the same cards at
            // once.
            AnimatorSet previousSet = this.animatorSet;
            if (previousSet != null) {
                previousSet.cancel();
            }
            AnimatorSet newSet = new AnimatorSet();
            this.animatorSet = newSet;
            newSet.setDuration(200);
            this.animatorSet.setInterpolator(new AccelerateInterpolator());
            this.animatorSet.playTogether(
                    this.oldAlpha, this.oldTranslationY, this.oldScaleX, this.oldScaleY,
                    this.newAlpha, this.newTranslationY, this.newScaleX, this.newScaleY);
            this.animatorSet.start();
            return;
        }
        // With no card to flip from, the first card is simply added.
        this.container.removeAllViews();
        View createItemView2 = createItemView(offerDialogModel);
        this.container.addView(createItemView2);
    }

    public LiveBidPriceInfoFlipView(@NonNull Context context,
                                    @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
