/*
 * Shows each gift as a cell with an icon, a name and a price span built from the price and its
 * price name. The cell at selectedPosition is marked: it gets a gray background and an enlarged
 * icon frame, and its price moves into the name line. A tap on another cell only reports that
 * cell's position and data to OnGiftSelectedListener. The highlight moves only when
 * setSelectedPosition is called, which rebinds every row. Each holder owns its own animators and
 * starts or cancels them on every bind.
 */
package com.torbenia.wwdz.ui.live.gift.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.gift.model.GiftPanelModel;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveGiftPanelAdapter extends RecyclerArrayAdapter<GiftPanelModel.LiveGiftList> {
    /**
     * Data index of the highlighted cell, compared with getDataPosition() in each bind; starts at
     * the first item.
     */
    int selectedPosition = 0;
    private OnGiftSelectedListener onGiftSelectedListener;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(parent);
    }

    /**
     * Rebinds the whole list so both the old and the new highlighted cell redraw; no range check
     * is made, so a value with no matching row leaves every cell unselected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class GiftViewHolder extends BaseViewHolder<GiftPanelModel.LiveGiftList> {
        private final ConstraintLayout container;
        private final ImageView icon;
        private final TextView nameText;
        private final TextView priceText;
        private final FrameLayout iconFrame;
        /**
         * Kept per holder so a later bind of the same holder can cancel the running set before it
         * finishes.
         */
        private AnimatorSet scaleAnimatorSet;
        private ObjectAnimator scaleXAnimator;
        private ObjectAnimator scaleYAnimator;
        private ObjectAnimator alphaAnimator;

        GiftViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_live_gift_panel);
            this.container = (ConstraintLayout) $(R.id.container);
            this.icon = (ImageView) $(R.id.icon);
            this.nameText = (TextView) $(R.id.name_text);
            this.priceText = (TextView) $(R.id.price_text);
            this.iconFrame = (FrameLayout) $(R.id.icon_frame);
        }

        /**
         * Called when this holder is rebound to an unselected row; setData has already reset scale
         * and alpha before this runs.
         */
        private void cancelScaleAnimation() {
            if (scaleAnimatorSet != null) {
                scaleAnimatorSet.cancel();
            }
        }

        /**
         * Taps on the already selected cell are ignored, so the listener only hears of a change;
         * this method never moves the highlight itself.
         */
        private void onItemClick(final GiftPanelModel.LiveGiftList data, View view) {
            if (selectedPosition == getDataPosition()) {
                return;
            }
            if (onGiftSelectedListener != null) {
                onGiftSelectedListener.onGiftSelected(getDataPosition(), data);
            }
        }

        /**
         * Builds a fresh set on each call: the icon frame grows from 1.0 to 1.18 on both axes
         * while the price text fades from 1 to 0, all played together under the set's 300 ms
         * duration.
         */
        private void startScaleAnimation() {
            if (scaleAnimatorSet != null) {
                scaleAnimatorSet.cancel();
            }
            scaleAnimatorSet = new AnimatorSet();
            scaleXAnimator = ObjectAnimator.ofFloat(iconFrame, "scaleX", 1.0f, 1.18f);
            scaleYAnimator = ObjectAnimator.ofFloat(iconFrame, "scaleY", 1.0f, 1.18f);
            // Pivot comes from a fixed 58 dp size, not the measured frame: at a density of 3 that
            // is 174 px, giving a pivot of (87, 174).
            int width = ViewUtil.dpToPx(58f);
            // Scale from the bottom center of the icon frame
            iconFrame.setPivotX(width / 2f);
            iconFrame.setPivotY(width);
            alphaAnimator = ObjectAnimator.ofFloat(priceText, "alpha", 1.0f, 0.0f);
            alphaAnimator.setDuration(200);
            scaleAnimatorSet.setDuration(300);
            scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            scaleAnimatorSet.start();
        }

        @Override
        public void setData(final GiftPanelModel.LiveGiftList data) {
            super.setData(data);
            iconFrame.setScaleX(1.0f);
            iconFrame.setScaleY(1.0f);
            priceText.setAlpha(1.0f);
            // Span reads as price, a space, then price name; for example, a price of 10 and a
            // price name of coins give "10 coins".
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(data.getPrice());
            spanUtils.append(" ");
            spanUtils.append(data.getPriceName());
            // The selected cell shows the price span in the name line and blanks the price line
            // while it fades; other cells show name and price on separate lines.
            if (selectedPosition == getDataPosition()) {
                container.setBackgroundResource(R.drawable.bg_gift_gray_item);
                startScaleAnimation();

                nameText.setText(spanUtils.create());
                priceText.setText("");
            } else {
                container.setBackgroundColor(Color.parseColor("#00000000"));
                cancelScaleAnimation();

                nameText.setText(data.getName());
                priceText.setText(spanUtils.create());
            }
            // The listener is replaced on every bind, so a click always carries the data now bound
            // to this holder.
            container.setOnClickListener(view -> onItemClick(data, view));
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(icon.getContext(), data.getIcon());
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), icon);
        }
    }

    public void setOnGiftSelectedListener(OnGiftSelectedListener onGiftSelectedListener) {
        this.onGiftSelectedListener = onGiftSelectedListener;
    }

    public LiveGiftPanelAdapter(Context context) {
        super(context);
    }

    public interface OnGiftSelectedListener {
        void onGiftSelected(int position, GiftPanelModel.LiveGiftList liveGiftList);
    }
}
