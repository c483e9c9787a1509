/*
 * Wraps an inflated loading overlay made of a container and a message text. showLoading and
 * showLoadingMessage make the container visible with text, and hide removes it from layout.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class LoadView extends FrameLayout {

    private FrameLayout loadingContainer;
    private TextView messageView;

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so both lookups search the added children.
        View view = inflate(getContext(), R.layout.load_view, this);
        loadingContainer = view.findViewById(R.id.fl_loading_container);
        messageView = view.findViewById(R.id.tv_loading_message);
    }

    public void hide() {
        // Only the inner container is hidden and this view stays visible, so any other content it
        // holds still shows.
        loadingContainer.setVisibility(View.GONE);
    }

    public void showLoading() {
        showLoadingMessage("请稍后...");
    }

    public void showLoadingMessage(String message) {
        loadingContainer.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

}
