/*
 * A single toggle chip that switches between a selected and an unselected look when tapped, then
 * passes the click to a listener. setSelect is the one place the look changes, so taps and
 * code-driven selection keep the flag and the look in step. The FilterModel is only stored here
 * for the listener to read.
 */
package com.torbenia.wwdz.view.filterview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

public class MatchTagFilterView extends FrameLayout {
    private LinearLayout container;
    private ImageView icon;
    private TextView label;
    private FilterModel filterModel;
    private boolean selected;

    public MatchTagFilterView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setBackgroundColor(0xFFFFFFFF);
        // Inflates into this frame itself, so the three child views are found on this view. Each
        // constructor runs this step.
        LayoutInflater.from(getContext()).inflate(2131494614, this);
        container = findViewById(R.id.container);
        icon = findViewById(R.id.icon);
        label = findViewById(R.id.label);
    }

    public MatchTagFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchTagFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public boolean isMatchSelected() {
        return selected;
    }

    public FilterModel getFilterModel() {
        return filterModel;
    }

    /**
     * Replaces any click listener set earlier. The flag is toggled and redrawn before the listener
     * runs, so the listener sees the new state. With a null listener the chip still toggles.
     */
    public void setCallback(View.OnClickListener callback) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = !selected;
                setSelect(selected);
                if (null != callback) {
                    callback.onClick(view);
                }
            }
        });
    }

    public void setData(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    /**
     * Background, icon and text colour all switch together with the flag.
     */
    public void setSelect(boolean select) {
        selected = select;
        container.setBackgroundResource(select ? 2131232445 : 2131232444);
        icon.setBackgroundResource(select ? 2131624434 : 2131624433);
        label.setTextColor(select ? Color.WHITE : Color.parseColor("#CF142B"));
    }
}
