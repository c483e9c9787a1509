/*
 * Shows a circle entry card: it inflates the stroll circle layout into itself and binds the icon,
 * name and description views. setData then fills the two texts and makes the card open the
 * circle's link when tapped.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.view.circleEnter.CircleInfoVO;
import com.torbenia.wwdz.util.SchemeUtil;

public class CircleEnterView extends FrameLayout {

    @BindView(R.id.iv_circle_icon)
    ImageView ivCircleIcon;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_desc)
    TextView tvCircleDesc;


    public CircleEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing attachToRoot true puts the layout's content inside this FrameLayout and returns
        // this view, which bind then searches for the annotated fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_stroll_circle, this, true);
        ButterKnife.bind(this, view);
    }

    public void setData(CircleInfoVO circleInfoVO) {
        // Null data hides the whole card. A later non-null call shows the card again
        // and updates the two text views.
        if (circleInfoVO == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // An empty or null title hides the name view instead of leaving a blank line; the subtitle
        // below follows the same rule.
        if (!TextUtils.isEmpty(circleInfoVO.getTitle())) {
            tvCircleName.setVisibility(VISIBLE);
            tvCircleName.setText(circleInfoVO.getTitle());
        } else {
            tvCircleName.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(circleInfoVO.getSubTitle())) {
            tvCircleDesc.setText(circleInfoVO.getSubTitle());
            tvCircleDesc.setVisibility(VISIBLE);
        } else {
            tvCircleDesc.setVisibility(GONE);
        }
        // Each call replaces the click listener, so a tap opens the URL of the latest data passed
        // in.
        setOnClickListener(v -> SchemeUtil.openUrl(v.getContext(),circleInfoVO.getCircleUrl()));
    }
}
