/*
 * Placeholder shown over the fans page while content loads or after loading fails. It starts
 * hidden. showLoading shows only the progress bar and removes any click handler. showError shows
 * the failure texts and turns the whole view into a tap target that asks the OnReloadListener to
 * reload. hide removes the placeholder from the layout.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.R;

/**
 * @ClassName LiveFansHolderView
 * @Description 粉丝页加载中/加载失败占位视图
 */
public class LiveFansHolderView extends LinearLayout {

    @BindView(R.id.ll_holder_content)
    LinearLayout llHolderContent;
    @BindView(R.id.pb_holder_loading)
    ProgressBar pbHolderLoading;
    @BindView(R.id.tv_holder_tips)
    TextView tvHolderTips;
    @BindView(R.id.tv_holder_sub_tips)
    TextView tvHolderSubTips;

    private OnReloadListener reloadListener;

    public LiveFansHolderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveFansHolderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), 2131494404, this);
        ButterKnife.bind(this);
        // Hidden by default, so the placeholder appears only once a caller asks for a state.
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        pbHolderLoading.setVisibility(GONE);
        llHolderContent.setVisibility(VISIBLE);
        tvHolderSubTips.setVisibility(VISIBLE);
        tvHolderTips.setText("加载失败");
        tvHolderSubTips.setText("别紧张，点此刷新页面");

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickFilter flags as quick are ignored and do not trigger a reload.
                if (ClickFilter.isQuickClick()) {
                    return;
                }

                // With no listener set, the tap does nothing.
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        pbHolderLoading.setVisibility(VISIBLE);
        llHolderContent.setVisibility(GONE);
        // Removing the listener stops a tap during loading from firing a second reload.
        setOnClickListener(null);
    }

    public void setReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface OnReloadListener {
        void onReload();
    }
}
