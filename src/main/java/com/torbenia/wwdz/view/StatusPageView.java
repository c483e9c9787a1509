/*
 * An overlay RelativeLayout that switches between loading, empty, error-with-reload, no-result and
 * hidden states above an optional content view. Its child widgets are inflated in onFinishInflate,
 * so the view must come from XML and finish inflating before any show call touches them. Each
 * public show method sets emptyMessage where relevant, then routes through setState. setState
 * applies one layout helper and toggles the content view's visibility. The reload button calls the
 * registered listener.
 */
package com.torbenia.wwdz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.example.modelcommon.R;

public class StatusPageView extends RelativeLayout {

    private ProgressBar progressBar = null;//加载视图
    private TextView emptyText = null;//空数据提示信息
    private Button emptyButton = null;//空数据
    private LinearLayout noResultView = null;//空数据提示信息
    /**
     * Shared by the empty and reload states. It must be set before setState, which reads it.
     */
    private String emptyMessage = "";
    private View contentView;
    private OnReloadListener reloadListener = null;

    public interface OnReloadListener {
        public void reloadListener();
    }

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @SuppressLint("ResourceType")
    private String resolveString(@StringRes int text) {
        // A resource id of zero or less yields an empty string, so showEmptyMessage(0) shows blank
        // text.
        if (text <= 0) {
            return "";
        }
        return getContext().getString(text);
    }

    /**
     * 显示空数据的view
     */
    private void applyEmptyLayout() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(this.emptyMessage);
        noResultView.setVisibility(View.GONE);
    }

    /**
     * 出错啦
     */
    private void applyReloadLayout() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(this.emptyMessage);
        emptyButton.setVisibility(View.VISIBLE);
        // The label is reset to this fixed text on every reload state, replacing anything set
        // through setButtonText.
        emptyButton.setText("重新加载");
        emptyButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The listener is read at click time, so a listener registered after the error
                // state is shown is still used.
                if (reloadListener != null)
                    reloadListener.reloadListener();
            }
        });
    }

    /**
     * 显示加载中的view
     */
    private void applyLoadingLayout() {
        setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * 显示无结果的view
     */
    private void applyNoResultLayout() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
        noResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Used only internally, through setState.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_RELOAD = 2;
    private static final int STATE_FINISH = 3;
    private static final int STATE_NO_RESULT = 4;

    private void setContentVisible(int visible) {
        if (contentView != null) {
            contentView.setVisibility(visible);

        }
    }

    /**
     * Only STATE_EMPTY and STATE_FINISH leave the content view visible. An unrecognised state
     * changes nothing.
     */
    private void setState(int state) {
        switch (state) {
            case STATE_LOADING://显示加载动画;
                applyLoadingLayout();
                setContentVisible(GONE);

                break;
            case STATE_EMPTY:
                applyEmptyLayout();
                setContentVisible(VISIBLE);
                break;
            case STATE_RELOAD://显示加载失败，重新加载
                this.applyReloadLayout();
                setContentVisible(GONE);
                break;
            case STATE_FINISH:
                // The finished state hides the overlay itself rather than any of its child
                // widgets.
                setVisibility(GONE);
                setContentVisible(VISIBLE);
                break;
            case STATE_NO_RESULT:
                this.applyNoResultLayout();
                setContentVisible(GONE);
                break;

        }
    }

    /**
     * Stored only. Its visibility changes on the next state change.
     */
    public StatusPageView setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * Does nothing if called before onFinishInflate has created the text view.
     */
    public StatusPageView setEmptyTypeface(Typeface typeface) {
        if (emptyText != null)
            emptyText.setTypeface(typeface);
        return this;
    }

    public void showContent() {
        setState(STATE_FINISH);
    }

    /**
     * 显示空数据的页面
     */
    public void showEmptyMessage(@StringRes int emptytex) {
        emptyMessage = resolveString(emptytex);
        setState(STATE_EMPTY);
    }


    /**
     * 加载失败，显示重新加载的页面
     */
    public void showErrorMessage(@StringRes int emptytex) {
        emptyMessage = resolveString(emptytex);
        setState(STATE_RELOAD);
    }

    /**
     * 加载失败，显示重新加载的页面
     *
     * @param errorText ：错误的文本信息
     */
    public void showErrorText(String errorText) {
        emptyMessage = errorText;
        setState(STATE_RELOAD);
    }


    /**
     * 显示异步加载的页面
     */
    public void showLoading() {
        setState(STATE_LOADING);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //在xml文件中找到定义好的控件
        View root = RelativeLayout.inflate(getContext(), R.layout.layout_status_page_view, this);
        progressBar = root.findViewById(R.id.empty_progress_bar);
        emptyText = root.findViewById(R.id.empty_text);
        emptyButton = root.findViewById(R.id.empty_button);
        noResultView = root.findViewById(R.id.no_result_view);
        TextView textView = root.findViewById(R.id.tv_empty_hint);
    }

    public void setButtonText(@StringRes int buttonText) {
        emptyButton.setText(buttonText);
    }

    public void setEmptyTvColor(int color) {
        if (emptyText != null) emptyText.setTextColor(color);
    }

    public void setReloadClickListener(OnReloadListener reloadClickListener) {
        // A null argument is ignored, so this method cannot clear an existing listener.
        if (reloadClickListener != null) {
            reloadListener = reloadClickListener;
        }
    }

    public void setButtonText(String text) {
        this.emptyButton.setText(text);
    }
}
