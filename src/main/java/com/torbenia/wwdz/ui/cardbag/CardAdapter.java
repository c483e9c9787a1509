/*
 * Shows card entries in an easyrecyclerview list, with each row bound by CardViewHolder.setData
 * from a CardModel. The card's parsed status picks the texts, colours and stamp icon, and its
 * rights type (1 or 2) picks the background and corner icons. Available cards can show part of the
 * rights description in red and show a clickable status tag. Used and expired cards are greyed and
 * show a status-specific time label and stamp. Clicks on the status tag go to an optional
 * OnItemChildClickListener together with the row's adapter position.
 */
package com.torbenia.wwdz.ui.cardbag;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.cardbag.model.CardModel;
import com.torbenia.wwdz.ui.cardbag.model.CardStatus;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;

public class CardAdapter extends RecyclerArrayAdapter<CardModel> {
    /**
     * Set by setItemChildClickListener. While it is null, status tag clicks are ignored.
     */
    private OnItemChildClickListener itemChildClickListener;

    public CardAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    /**
     * The position is read when the click happens, not when the row was bound, so it reflects
     * later list changes. It can be RecyclerView.NO_POSITION (-1) if the row is being removed.
     */
    private void dispatchItemChildClick(final ViewGroup parent, final CardViewHolder viewHolder, final View view) {
        if (this.itemChildClickListener != null) {
            this.itemChildClickListener.onItemChildClick(parent, view, viewHolder.getBindingAdapterPosition());
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(final ViewGroup viewGroup, int i) {
        final CardViewHolder cardViewHolder = new CardViewHolder(viewGroup);
        cardViewHolder.statusTagView.setOnClickListener(view -> dispatchItemChildClick(viewGroup, cardViewHolder, view));
        return cardViewHolder;
    }

    public void setItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.itemChildClickListener = onItemChildClickListener;
    }

    /**
     * Row holder that caches its child views and two grey colours, then restyles every view on
     * each bind because recycled rows keep whatever the previous card set.
     */
    private class CardViewHolder extends BaseViewHolder<CardModel> {
        private final ImageView explainIcon;
        private final int grayTextColor;
        private final int darkGrayTextColor;
        private final ImageView leftIcon;
        private final TextView memoText;
        private final ImageView rightIcon;
        private final FakeBoldTextView rightsDescText;
        private final ImageView statusIcon;
        private final TextView statusTagView;
        private final TextView timeLabelText;
        private final TextView timeValueText;
        private final TextView titleText;

        CardViewHolder(ViewGroup viewGroup) {
            super(viewGroup, 2131493167);
            // Grey text colours used only for used and expired cards.
            this.grayTextColor = Color.parseColor("#878787");
            this.darkGrayTextColor = Color.parseColor("#6F6F6F");
            this.leftIcon = (ImageView) $(R.id.ic_left);
            this.rightIcon = (ImageView) $(R.id.ic_right);
            this.statusIcon = (ImageView) $(R.id.ic_status);
            this.explainIcon = (ImageView) $(R.id.card_explain);
            this.titleText = (TextView) $(R.id.card_title);
            this.titleText.setTypeface(ViewUtil.getBrownRegularTypeface());
            this.rightsDescText = (FakeBoldTextView) $(R.id.rights_desc);
            this.memoText = (TextView) $(R.id.remarks);
            this.timeLabelText = (TextView) $(R.id.text_label);
            this.timeValueText = (TextView) $(R.id.text_value);
            this.timeValueText.setTypeface(ViewUtil.getBrownRegularTypeface());
            this.statusTagView = (TextView) $(R.id.status_tv);
        }

        @Override
        public void setData(final CardModel cardModel) {
            final int rightsType;
            try {
                CardStatus cardStatus = CardStatus.parse(cardModel.getStatus());
                rightsType = cardModel.getRightsType();
                String rightsDesc = cardModel.getRightsDesc();
                this.memoText.setText(cardModel.getMemo());
                // The explain icon shows only when both the icon URL and the target URL are
                // non-empty. Otherwise it is hidden, and any click listener from an earlier bind
                // stays on the hidden view.
                if (TextUtils.isEmpty(cardModel.getExplainIcon()) || TextUtils.isEmpty(cardModel.getExplainUrl())) {
                    this.explainIcon.setVisibility(View.GONE);
                } else {
                    this.explainIcon.setVisibility(View.VISIBLE);
                    ImageRequestBuilder builder = ImageRequestBuilder.from(getContext());
                    builder.loadUrl(cardModel.getExplainIcon());
                    builder.dontAnimate();
                    builder.into(this.explainIcon);
                    // A new listener is set on each bind so the click opens the current card's
                    // URL. Taps that ClickFilter reports as too fast are dropped.
                    this.explainIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickFilter.isFastClick()) {
                                return;
                            }
                            SchemeUtil.openUrl(CardViewHolder.this.getContext(), cardModel.getExplainUrl());
                        }
                    });
                }
                switch (cardStatus) {
                    case AVAILABLE:
                        // Clears the used or expired stamp a recycled row may still show.
                        this.statusIcon.setImageDrawable(null);
                        this.timeLabelText.setText("有效期至");
                        this.timeValueText.setText(cardModel.getEndTimeText());
                        String highLightRightsDesc = cardModel.getHighLightRightsDesc();
                        this.rightsDescText.setTextColor(ContextCompat.getColor(getContext(), 2131099767));
                        // The description stays plain text when either string is empty or the
                        // highlight is not a substring. For example, highlight "20" in "Save 10"
                        // is plain.
                        if (TextUtils.isEmpty(rightsDesc) || TextUtils.isEmpty(highLightRightsDesc) || !rightsDesc.contains(highLightRightsDesc)) {
                            this.rightsDescText.setText(rightsDesc);
                        } else {
                            SpannableString spannableString = new SpannableString(rightsDesc);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EA3131"));
                            // Only the first occurrence is colored. Example: description "Save 10
                            // now" with highlight "10" gives indexOf 5 and a span over [5, 7).
                            int indexOf = rightsDesc.indexOf(highLightRightsDesc);
                            spannableString.setSpan(foregroundColorSpan, indexOf, highLightRightsDesc.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            this.rightsDescText.setText(spannableString);
                        }
                        int color = ContextCompat.getColor(getContext(), 2131099719);
                        this.memoText.setTextColor(color);
                        this.timeLabelText.setTextColor(color);
                        this.timeValueText.setTextColor(color);
                        // The status tag is visible only for available cards. That is the only
                        // case where its click reaches the item child listener.
                        ViewUtils.setVisible(this.statusTagView, true);
                        // Rights type 1 and rights type 2 each get their own background and icon
                        // set. Any other value returns without setting them, so the row keeps
                        // those from its previous bind.
                        if (rightsType != 1) {
                            if (rightsType == 2) {
                                ViewCompat.setBackground(this.itemView, ContextCompat.getDrawable(getContext(), 2131231389));
                                this.leftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231398));
                                this.rightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231399));
                                return;
                            }
                            return;
                        }
                        ViewCompat.setBackground(this.itemView, ContextCompat.getDrawable(getContext(), 2131231387));
                        this.leftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231394));
                        this.rightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231395));
                        return;
                    case USED:
                    case EXPIRED:
                        // Plain text is set here, which replaces any highlight span left from an
                        // earlier available bind.
                        this.rightsDescText.setText(rightsDesc);
                        this.rightsDescText.setTextColor(this.grayTextColor);
                        this.memoText.setTextColor(this.darkGrayTextColor);
                        this.timeLabelText.setTextColor(this.darkGrayTextColor);
                        this.timeValueText.setTextColor(this.darkGrayTextColor);
                        ViewUtils.setVisible(this.statusTagView, false);
                        // Same rights-type choice as the available case, but with the greyed
                        // drawables. Other types again keep the previous background and icons.
                        if (rightsType != 1) {
                            if (rightsType == 2) {
                                ViewCompat.setBackground(this.itemView, ContextCompat.getDrawable(getContext(), 2131231388));
                                this.leftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231396));
                                this.rightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231397));
                            }
                        } else {
                            ViewCompat.setBackground(this.itemView, ContextCompat.getDrawable(getContext(), 2131231386));
                            this.leftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231392));
                            this.rightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231393));
                        }
                        // This second switch only sets what differs between used and expired: the
                        // time label, which time value is shown (use time or end time) and the
                        // stamp icon.
                        switch (cardStatus) {
                            case USED:
                                this.timeLabelText.setText("使用时间");
                                this.timeValueText.setText(cardModel.getUseTimeText());
                                this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231400));
                                return;
                            case EXPIRED:
                                this.timeLabelText.setText("过期时间");
                                this.timeValueText.setText(cardModel.getEndTimeText());
                                this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231391));
                                return;
                            default:
                                return;
                        }
                    // Statuses other than the three above change only the memo text and the
                    // explain icon. Every other view keeps its previous state.
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
