/*
 * Compound view showing red packet explanation content whose single button reports taps to one
 * listener. The listener is read when the click happens, so it can be set or replaced any time
 * after inflation; with none set, taps are ignored.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class LiveRedPackageExplainView extends RelativeLayout {
    private OnKnowListener knowListener;

    public LiveRedPackageExplainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRedPackageExplainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.view_live_red_package_explain, this);
        TextView knowView = rootView.findViewById(R.id.know_view);
        knowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (knowListener != null) {
                    knowListener.onKnow();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnKnowInterface(OnKnowListener onKnowListener) {
        this.knowListener = onKnowListener;
    }

    public interface OnKnowListener {
        void onKnow();
    }
}
