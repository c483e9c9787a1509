/*
 * Dialog fragment with a transparent window background that shows a two-button layout. Either
 * button dismisses the dialog first and then reports the choice to an optional listener given
 * through setListener.
 */
package com.torbenia.wwdz.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbenia.wwdz.R;

public class GuideMaretDialog extends DialogFragment {

    public static final String TAG = GuideMaretDialog.class.getSimpleName();
    /**
     * Held only by this instance and not stored in the fragment's arguments, so each new instance
     * needs its own setListener call.
     */
    private OnGuideActionListener listener;

    public static GuideMaretDialog newInstance() {
        return new GuideMaretDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_huawei_guide, container, false);

        // Both handlers dismiss before notifying, and with a null listener a click only dismisses.
        view.findViewById(R.id.tv_debunk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null){
                    listener.onDebunkClick();
                }
            }
        });
        view.findViewById(R.id.tv_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null){
                    listener.onStarClick();
                }
            }
        });
        return view;
    }

    public interface OnGuideActionListener{
        void onDebunkClick();
        void onStarClick();
    }

    public void setListener(OnGuideActionListener listener) {
        this.listener = listener;
    }
}
