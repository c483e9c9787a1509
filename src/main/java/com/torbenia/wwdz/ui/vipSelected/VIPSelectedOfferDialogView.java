/*
 * The winner offer card, which fills the image, appraisal price, winning price, offer description
 * and offer counts from a Bundle, each only when its key holds non-empty text. The activity calls
 * setData with its intent extras. setOnClickListener is overridden to keep the caller's listener,
 * which the pay button wired in setData calls. Any exception in setData is printed and leaves the
 * later fields as laid out.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

public class VIPSelectedOfferDialogView extends ConstraintLayout {

    @BindView(R.id.view_container)
    ConstraintLayout view_container;

    @BindView(R.id.iv_goods_image)
    ImageView iv_goods_image;

    @BindView(R.id.tv_appraisal_price)
    TextView tv_appraisal_price;

    @BindView(R.id.tv_appraisal_price_babel)
    TextView tv_appraisal_price_babel;

    @BindView(R.id.tv_offer_price_label)
    TextView tv_offer_price_label;

    @BindView(R.id.tv_offer_price)
    TextView tv_offer_price;

    @BindView(R.id.tv_offer_desc)
    TextView tv_offer_desc;

    @BindView(R.id.tv_offer_title)
    FakeBoldTextView tv_offer_title;
    
    @BindView(R.id.ll_mine_price_count)
    LinearLayout ll_mine_price_count;

    @BindView(R.id.tv_mine_price_count)
    TextView tv_mine_price_count;

    @BindView(R.id.ll_total_price_count)
    LinearLayout ll_total_price_count;

    @BindView(R.id.tv_total_price_count)
    TextView tv_total_price_count;
    
    @BindView(R.id.btn_to_pay)
    Button btn_to_pay;

    @BindView(R.id.iv_offer_icon)
    ImageView iv_offer_icon;

    /**
     * Set through setOnClickListener and read only when the pay button is tapped.
     */
    private OnClickListener clickListener;

    public VIPSelectedOfferDialogView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VIPSelectedOfferDialogView(@NonNull Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_vip_selected_offer_dialog, this);
        // Inflating must come before binding so the @BindView fields resolve to the inflated
        // children.
        ButterKnife.bind(this);
        tv_offer_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_appraisal_price.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    public void setData(Bundle bundle) {
        try {
            // A null or empty bundle leaves the layout defaults and the pay button unwired.
            if (bundle != null && !bundle.isEmpty()) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bundle.getString("topImage"));
                requestBuilder.setSkipMemoryCache(true);
                // The top image is blurred with a 2dp radius and skips the memory cache.
                requestBuilder.setBlurRadius(ScreenUtils2.dpToPxInt(getContext(), 2));
                ImageLoader.load(requestBuilder.build(), iv_goods_image);

                // When the text is empty only the label is hidden, and tv_appraisal_price keeps
                // whatever text the layout gives it.
                if (ValueUtils.isNotEmptyText(bundle.getString("evaluateView"))) {
                    tv_appraisal_price_babel.setVisibility(View.VISIBLE);
                    tv_appraisal_price.setText(bundle.getString("evaluateView"));
                } else {
                    tv_appraisal_price_babel.setVisibility(View.GONE);
                }

                // There is no else branch, so an empty winPrice leaves the layout's price text.
                if (ValueUtils.isNotEmptyText(bundle.getString("winPrice"))) {
                    tv_offer_price.setTypeface(ViewUtil.getBrownRegularTypeface());
                    tv_offer_price.setText("¥" + bundle.getString("winPrice"));
                }

                if (ValueUtils.isNotEmptyText(bundle.getString("soldContentTemplate"))) {
                    String text = bundle.getString("soldContentTemplate");
                    SpannableStringBuilder span = SpannableStringBuilder.valueOf(text);
                    // Replaces %d with personOfferNum - 1 and highlights that number
                    if (text.contains("%d")) {
                        // For example, with template "A %d B" and personOfferNum "5": num is 4,
                        // pre is "A " and the text becomes "A  4  B". The span then covers index 2
                        // to 5, which is " 4 ".
                        int num = ValueUtils.parseIntSafe(bundle.getString("personOfferNum")) - 1;
                        // A template that starts with "%d" gives an empty pre, so the span starts
                        // at 0. Only the first "%d" is highlighted, even though replace changes
                        // every one.
                        String pre = text.split("%d")[0];
                        text = text.replace("%d", " " + num + " ");
                        span = SpannableStringBuilder.valueOf(text);
                        // The TypefaceSpan constructor that takes a Typeface exists only from API
                        // 28, so older devices get only the size and color spans.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            span.setSpan(new TypefaceSpan(ViewUtil.getBrownRegularTypeface()), pre.length(), pre.length() + (" " + num + " ").length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        // The true flag makes 20 a dip size rather than pixels.
                        span.setSpan(new AbsoluteSizeSpan(20, true), pre.length(), pre.length() + (" " + num + " ").length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#CF142B")), pre.length(), pre.length() + (" " + num + " ").length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    tv_offer_desc.setText(span);
                }

                // The user's own offer count is shown after a fixed label prefix, and the row is
                // hidden when the key is empty.
                if (ValueUtils.isNotEmptyText(bundle.getString("offerNum"))) {
                    ll_mine_price_count.setVisibility(View.VISIBLE);
                    tv_mine_price_count.setTypeface(ViewUtil.getBrownRegularTypeface());
                    tv_mine_price_count.setText("我的出价次数 " + bundle.getString("offerNum"));
                } else {
                    ll_mine_price_count.setVisibility(View.GONE);
                }

                // The total offer count follows the same rule as the user's count above.
                if (ValueUtils.isNotEmptyText(bundle.getString("offerNumSum"))) {
                    ll_total_price_count.setVisibility(View.VISIBLE);
                    tv_total_price_count.setTypeface(ViewUtil.getBrownRegularTypeface());
                    tv_total_price_count.setText("总出价次数 " + bundle.getString("offerNumSum"));
                } else {
                    ll_total_price_count.setVisibility(View.GONE);
                }

                btn_to_pay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clickListener is read at tap time, so a listener set after setData still
                        // takes effect, and with none set the tap does nothing.
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the listener for the pay button instead of attaching it to this view
    @Override
    public void setOnClickListener(OnClickListener l) {
        // super is not called, so the card itself gets no click handler. Passing null turns the
        // pay button into a no-op.
        clickListener = l;
    }
}
