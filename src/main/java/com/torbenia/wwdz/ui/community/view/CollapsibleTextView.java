package com.torbenia.wwdz.ui.community.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows at most COLLAPSED_LINES lines until tapped, then the whole text; tapping again
 * collapses it. Text that fits in the collapsed lines is not tappable for expanding, and the tap
 * then goes to the view click listener instead. The expanded state is reported through
 * OnStateCallback so a list can keep it per item.
 */
public class CollapsibleTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 3;

    public interface OnStateCallback {
        void onStateChanged(boolean isExpanded);
    }

    private boolean expanded;
    private OnStateCallback onStateCallback;
    private View.OnClickListener viewClickListener;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CollapsibleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollapsible()) {
                    applyState(!expanded, true);
                } else if (viewClickListener != null) {
                    viewClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Sets the text and its initial state without reporting it.
     */
    public void setContent(String content, boolean expanded) {
        setText(content);
        applyState(expanded, false);
    }

    public void setContentText(String content, boolean expanded) {
        setContent(content, expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnStateCallback(OnStateCallback onStateCallback) {
        this.onStateCallback = onStateCallback;
    }

    /**
     * Receives taps that do not expand or collapse the text.
     */
    public void setViewClickListener(View.OnClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * True when the full text needs more than the collapsed lines (known once laid out).
     */
    private boolean isCollapsible() {
        if (getLayout() == null) {
            return false;
        }
        if (expanded) {
            return getLineCount() > COLLAPSED_LINES;
        }
        int lines = getLayout().getLineCount();
        return lines > 0 && getLayout().getEllipsisCount(lines - 1) > 0 || lines > COLLAPSED_LINES;
    }

    private void applyState(boolean expanded, boolean notify) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (notify && onStateCallback != null) {
            onStateCallback.onStateChanged(expanded);
        }
    }
}
