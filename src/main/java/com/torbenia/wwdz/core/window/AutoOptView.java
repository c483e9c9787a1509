/*
 * A floating operation bar whose only behaviour is a click on the whole view. Every constructor
 * inflates the layout and installs a debounced listener. That listener forwards to the stop-task
 * callback held in a field, so the callback can be set or swapped after construction.
 * AutoFloatViewHelper sets it to stop the running task.
 */
package com.torbenia.wwdz.core.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import butterknife.internal.DebouncingOnClickListener;

public class AutoOptView extends FrameLayout {

    /**
     * Read at click time; while it is null, clicks on the bar do nothing.
     */
    private DebouncingOnClickListener onClickStopTaskCallback;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.func_auction_opt_view, this);
        setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if(onClickStopTaskCallback != null){
                    onClickStopTaskCallback.doClick(view);
                }
            }
        });
    }

    public AutoOptView(@NonNull Context context) {
        super(context);
        initView();
    }

    public void setOnClickStopTaskCallback(DebouncingOnClickListener onClickStopTaskCallback) {
        this.onClickStopTaskCallback = onClickStopTaskCallback;
    }

    public AutoOptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoOptView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AutoOptView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
