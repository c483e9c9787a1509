/*
 * Shows a small status image chosen by an integer code: 1 and 2 each show their own drawable, and
 * any other value hides the view.
 */
package com.torbenia.wwdz.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class OnlineStatusPoint extends androidx.appcompat.widget.AppCompatImageView {

    public OnlineStatusPoint(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineStatusPoint(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Visibility is set before the image. Any exception is printed instead of thrown, leaving the
     * view as it stood at that point.
     */
    public void setData(int onlineStatus){
        try {
            if (onlineStatus == 1){
                setVisibility(VISIBLE);
                setImageResource(2131231103);
            }
            else if (onlineStatus == 2){
                setVisibility(VISIBLE);
                setImageResource(2131231101);
            }
            else {
                setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
