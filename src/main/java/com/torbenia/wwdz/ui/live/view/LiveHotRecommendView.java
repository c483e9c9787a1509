/*
 * Wraps a checkbox switch and an explanation text for hot recommendation. Each change to the
 * checkbox is passed to the registered OnSwitchInterface as the new state.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class LiveHotRecommendView extends RelativeLayout {
    private CheckBox switchBox;
    private OnSwitchInterface switchListener;
    private TextView explainText;

    public interface OnSwitchInterface {
        void onSwitch(boolean state);
    }

    public LiveHotRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHotRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        final View view = inflate(getContext(), R.layout.layout_live_create_hot, this);
        switchBox = view.findViewById(R.id.cbSwitch);
        explainText = view.findViewById(R.id.tvHotRecommendExplain);
        // The listener fires on user taps and also on setChecked calls that change the state.
        switchBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        notifySwitch(isChecked);
    }

    private void notifySwitch(boolean state) {
        // Without a registered listener the change goes unreported.
        if (switchListener != null) switchListener.onSwitch(state);
    }

    public void setHotRecommendExplain(String text) {
        explainText.setText(text);
    }

    /**
     * 设置热门推荐开关状态
     */
    public void setHotRecommendSwitch(boolean needState) {
        // If needState differs from the current state, this also calls onSwitch. Setting the same
        // state triggers nothing.
        switchBox.setChecked(needState);
    }

    public void setOnSwitchInterface(OnSwitchInterface listener) {
        this.switchListener = listener;
    }
}
