/*
 * Draws a four-step progress bar. Each step has an icon and a label, and steps two to four also
 * have a connector view. setStep takes the step number as text and marks every step up to it as
 * reached: it swaps icons, darkens labels and colours connectors red. An empty or out-of-range
 * value hides the whole view.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbenia.wwdz.R;

public class PlatformIdentifyProgressView extends FrameLayout {

    @BindView(R.id.iv_step_one)
    ImageView ivStepOne;
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.view_step_two)
    View viewStepTwo;
    @BindView(R.id.iv_step_two)
    ImageView ivStepTwo;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.view_step_three)
    View viewStepThree;
    @BindView(R.id.iv_step_three)
    ImageView ivStepThree;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.view_step_four)
    View viewStepFour;
    @BindView(R.id.iv_step_four)
    ImageView ivStepFour;
    @BindView(R.id.tv_step_four)
    TextView tvStepFour;

    public PlatformIdentifyProgressView(Context context) {
        super(context);
        initView();
    }

    public PlatformIdentifyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_platform_identify_progress, this, true);
        // Binding must follow the inflate so the @BindView fields find their views inside this
        // layout.
        ButterKnife.bind(this);
    }

    public void setStep(String step) {
        if (TextUtils.isEmpty(step)) {
            setVisibility(View.GONE);
            return;
        }
        // Integer.parseInt throws NumberFormatException for non-numeric text such as "2a"; only
        // empty text is screened above.
        switch (Integer.parseInt(step)) {
            // Example: step "3" highlights icons and labels one to three plus connectors two and
            // three. Highlights are only added here and visibility is never set back to VISIBLE,
            // so a later lower step, or a step after hiding, keeps the earlier state.
            case 1:
                setStepHighLight(ivStepOne);
                setStepHighLight(tvStepOne);
                break;
            case 2:
                setStepHighLight(ivStepOne, ivStepTwo);
                setStepHighLight(tvStepOne, tvStepTwo);
                setStepHighLight(viewStepTwo);
                break;
            case 3:
                setStepHighLight(ivStepOne, ivStepTwo, ivStepThree);
                setStepHighLight(tvStepOne, tvStepTwo, tvStepThree);
                setStepHighLight(viewStepTwo, viewStepThree);
                break;
            case 4:
                setStepHighLight(ivStepOne, ivStepTwo, ivStepThree, ivStepFour);
                setStepHighLight(tvStepOne, tvStepTwo, tvStepThree, tvStepFour);
                setStepHighLight(viewStepTwo, viewStepThree, viewStepFour);
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Java picks the most specific overload, so ImageView arguments land here, TextView ones in
     * the next method, and plain Views such as the connectors in the last.
     */
    private void setStepHighLight(ImageView... imageViewArr) {
        for (ImageView imageView : imageViewArr) {
            imageView.setImageResource(R.drawable.icon_platform_identify_progress_selected);
        }
    }

    private void setStepHighLight(TextView... textViewArr) {
        for (TextView textView : textViewArr) {
            textView.setTextColor(Color.parseColor("#1E1E1E"));
        }
    }

    private void setStepHighLight(View... viewArr) {
        for (View view : viewArr) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.ysf_red_e64340));
        }
    }
}
