/*
 * Lays out the won-offer card inside VIPSelectedOfferNewDialog: a blurred top image, a title image
 * with a description, the winning price, an appraisal price, and bid counts, all read from a
 * key/value map in setData. Each text field is shown or hidden depending on whether its map value
 * is present. String.valueOf turns a missing value into "null", so each check also rejects that
 * text. setOnClickListener is overridden: it only stores the listener, and the listener fires from
 * the pay button. Any exception inside setData is printed, and the remaining steps are skipped.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.Map;

public class VIPSelectedOfferNewDialogView extends ConstraintLayout {

    @BindView(R.id.view_container)
    ConstraintLayout view_container;

    @BindView(R.id.iv_goods_image)
    ImageView iv_goods_image;

    @BindView(R.id.iv_offer_icon)
    ImageView iv_offer_icon;

    @BindView(R.id.tv_offer_title)
    FakeBoldTextView tv_offer_title;

    @BindView(R.id.tv_offer_desc)
    TextView tv_offer_desc;

    @BindView(R.id.tv_offer_price_label)
    TextView tv_offer_price_label;

    @BindView(R.id.tv_offer_price)
    TextView tv_offer_price;

    @BindView(R.id.tv_appraisal_price_babel)
    TextView tv_appraisal_price_babel;

    @BindView(R.id.tv_appraisal_price)
    TextView tv_appraisal_price;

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

    /**
     * Read when btn_to_pay is tapped, not when it is bound, so a listener set after setData still
     * takes effect.
     */
    private OnClickListener clickListener;
    public VIPSelectedOfferNewDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VIPSelectedOfferNewDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the content layout into this view and binds the fields. Both constructors run this,
     * so the price typefaces are set before any data arrives.
     */
    private void init() {
        inflate(getContext(), R.layout.dialog_vip_selected_offer_new_content, this);
        ButterKnife.bind(this);
        tv_offer_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_appraisal_price.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    public void setData(Map<String,Object> data){
        try {
            // A null or empty map leaves the layout as inflated, and no pay-button handler is
            // attached.
            if (data == null || data.isEmpty()) {
                return;
            }
            // The top image loads with a blur radius of 6 dp in pixels and skips the memory cache.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), String.valueOf(data.get("topImage")));
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setBlurRadius(ScreenUtils2.dpToPxInt(getContext(),6));
            ImageLoader.load(requestBuilder.build(), iv_goods_image);

            // The appraisal label is shown only when evaluateView holds text other than "null"
            // that contains a full-width or half-width yen sign. On the hidden path the old
            // appraisal text is left unchanged.
            if (ValueUtils.isNotEmptyText(String.valueOf(data.get("evaluateView")))
                    && !"null".equals(String.valueOf(data.get("evaluateView"))) && (String.valueOf(data.get("evaluateView")).contains("￥") || String.valueOf(data.get("evaluateView")).contains("¥"))) {
                tv_appraisal_price_babel.setVisibility(View.VISIBLE);
                tv_appraisal_price.setText(String.valueOf(data.get("evaluateView")));

            } else {
                tv_appraisal_price_babel.setVisibility(View.GONE);
            }

            if (ValueUtils.isNotEmptyText(String.valueOf(data.get("winPrice")))
                    && !"null".equals(String.valueOf(data.get("winPrice")))) {
                tv_offer_price.setTypeface(ViewUtil.getBrownRegularTypeface());
                // The map value is appended after a yen sign as it is, for example 1200 becomes
                // ¥1200. If winPrice is missing, the layout's own text stays.
                tv_offer_price.setText("¥" + data.get("winPrice"));
            }

            // The description is built only when a sold-content template exists. It waits for the
            // title image to load, so it appears asynchronously.
            if (ValueUtils.isNotEmptyText(String.valueOf(data.get("soldContentTemplate")))
                    && !"null".equals(String.valueOf(data.get("soldContentTemplate")))) {

                String titleImage = String.valueOf(data.get("titleImage"));
                ImageLoader.RequestBuilder sBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), titleImage);
                // Placeholder and error images are cleared, so the title image appears only when
                // it loads.
                sBuilder.clearPlaceholderAndError();
                // The failure and success callbacks build the same description text. Success first
                // adds the loaded image, using alignment value 2.
                ImageLoader.loadTarget(sBuilder.build(), new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        String percent = String.valueOf(data.get("percent"));
                        String formatString = String.valueOf(data.get("soldContentTemplate"));
                        String soldContent = formatString.replace("%s", percent);

                        SpanUtils spanUtils = new SpanUtils();
                        if (formatString.contains("%s")){
                            // The limit -1 keeps trailing empty pieces. For example, "Beat %s"
                            // splits into ["Beat ", ""], so split[1] exists even when %s ends the
                            // template.
                            String[] split = formatString.split("%s", -1);
                            String value0 = split[0];
                            String value1 = split[1];
                            spanUtils.append("\b" + value0);
                            // For example, with the template "Beat %s of bids" and percent "80%",
                            // this builds "Beat " plus the percent in the brown typeface and
                            // #CF142B color, then " of bids".
                            spanUtils.append("\b" + percent + "\b").setTypeface(ViewUtil.getBrownRegularTypeface()).setForegroundColor(Color.parseColor("#CF142B"));
                            spanUtils.append(value1);
                        }else {
                            // With no %s in the template, replace changes nothing, so the template
                            // is shown as is in one span.
                            spanUtils.append("\b" + soldContent);
                        }
                        tv_offer_desc.setText(spanUtils.create());
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        String percent = String.valueOf(data.get("percent"));
                        String formatString = String.valueOf(data.get("soldContentTemplate"));
                        String soldContent = formatString.replace("%s", percent);

                        SpanUtils spanUtils = new SpanUtils();
                        if (resource != null) {
                            spanUtils.appendImage(resource, 2);
                        }

                        if (formatString.contains("%s")){
                            String[] split = formatString.split("%s", -1);
                            String value0 = split[0];
                            String value1 = split[1];
                            spanUtils.append("\b" + value0);
                            spanUtils.append("\b" + percent + "\b").setTypeface(ViewUtil.getBrownRegularTypeface()).setForegroundColor(Color.parseColor("#CF142B"));
                            spanUtils.append(value1);
                        }else {
                            spanUtils.append("\b" + soldContent);
                        }
                        tv_offer_desc.setText(spanUtils.create());
                    }
                });
            }

            // Each bid-count row is shown with its value or hidden. So unlike the price, a missing
            // count never leaves earlier text visible.
            if (ValueUtils.isNotEmptyText(String.valueOf(data.get("offerNum")))
                    && !"null".equals(String.valueOf(data.get("offerNum")))) {
                ll_mine_price_count.setVisibility(View.VISIBLE);
                tv_mine_price_count.setTypeface(ViewUtil.getBrownRegularTypeface());
                tv_mine_price_count.setText(String.valueOf(data.get("offerNum")));
            }else {
                ll_mine_price_count.setVisibility(View.GONE);
            }

            if (ValueUtils.isNotEmptyText(String.valueOf(data.get("offerNumSum")))
                    && !"null".equals(String.valueOf(data.get("offerNumSum")))) {
                ll_total_price_count.setVisibility(View.VISIBLE);
                tv_total_price_count.setTypeface(ViewUtil.getBrownRegularTypeface());
                tv_total_price_count.setText(String.valueOf(data.get("offerNumSum")));
            }else {
                ll_total_price_count.setVisibility(View.GONE);
            }

            // The pay button forwards its view to whatever listener is stored when it is tapped.
            btn_to_pay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * super is not called, so the card itself gets no click handler. Only the pay button reaches
     * the stored listener.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
