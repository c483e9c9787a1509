/*
 * Prompt that starts hidden and offers a close icon and a switch text. The close icon hides the
 * view, and tapping the text calls the registered SwitchSharpnessListener. Only one listener is
 * kept; setting another replaces it, and null turns the tap into a no-op.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 切换清晰度
 */
public class LiveSwitchSharpnessView extends LinearLayout {
    private SwitchSharpnessListener listener;

    public LiveSwitchSharpnessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        View view = inflate(getContext(), 2131494162, this);
        ImageView closeImage = view.findViewById(2131298661);
        TextView switchText = view.findViewById(2131302816);
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        switchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing. Either way this click leaves the view
                // visible.
                if (listener != null) {
                    listener.onSwitch();
                }
            }
        });
        // The view starts GONE, so callers must make it visible themselves.
        setVisibility(GONE);
    }

    public void setOnSwitchLiveSharpnessInterface(SwitchSharpnessListener listener) {
        this.listener = listener;
    }

    /**
     * Called each time the switch text is tapped while a listener is set.
     */
    public interface SwitchSharpnessListener {
        void onSwitch();
    }

    public LiveSwitchSharpnessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
