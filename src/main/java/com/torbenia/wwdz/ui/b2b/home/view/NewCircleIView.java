/*
 * A ConstraintLayout that inflates a layout with a single text view and lets callers set its text.
 * setCircleContent relies on the binding done during construction.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class NewCircleIView extends ConstraintLayout {

    @BindView(2131302066)
    TextView tvNewCircleContent ;

    public NewCircleIView( Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCircleIView( Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // inflate returns this view with the layout attached, and ButterKnife then looks up the
        // bound text view inside it.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.view_new_circle_layout, this));
    }

    public void setCircleContent(String circleContent){
        tvNewCircleContent.setText(circleContent);
    }

}
