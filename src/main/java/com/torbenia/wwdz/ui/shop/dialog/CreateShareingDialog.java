/*
 * Shows a full-screen progress dialog with a rotating icon and a "done/max" counter. The maximum
 * is passed through arguments by newInstance and read back in onCreate. Callers then report
 * progress through updateCount once the view exists. Calling setAutoDismiss(true) before the
 * dialog is shown makes it close as soon as its view has been created.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 创建分享中弹窗
 *
 */
public class CreateShareingDialog extends DialogFragment {

    private ImageView ivIcon;
    private TextView tvCount;
    private int maxCount;
    private boolean autoDismiss;

    /**
     * Keeping maxCount in the arguments bundle lets it be read again in onCreate if the fragment
     * is recreated.
     */
    public static CreateShareingDialog newInstance(int maxCount) {
        CreateShareingDialog dialog = new CreateShareingDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("maxCount", maxCount);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void startIconAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), com.torbenia.wwdz.R.anim.create_shareing_dialog_anim);
        ivIcon.startAnimation(rotateAnimation);
    }

    /**
     * Before onCreateView has run, tvCount is null and the call is silently ignored. For example,
     * updateCount(3) with maxCount 10 shows "3/10".
     */
    public void updateCount(int count) {
        if (tvCount != null) {
            tvCount.setText(String.format("%d/%d", count, maxCount));
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, 2131886325);
        // Without arguments, maxCount stays 0, so the counter is never preset below.
        if (getArguments() != null) {
            maxCount = getArguments().getInt("maxCount");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131493253, container, true);
        ivIcon = view.findViewById(2131297940);
        tvCount = view.findViewById(2131302631);
        // With a maximum of 0 or less, the counter keeps the text from the layout until
        // updateCount is called.
        if (maxCount > 0) {
            tvCount.setText(String.format("%d/%d", 0, maxCount));
        }
        // The dialog window is stretched to match its parent in both directions, so the progress
        // view covers the whole screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startIconAnimation();
        // The animation is started first, and the dialog is then closed right away when
        // autoDismiss was set.
        if (autoDismiss) {
            dismiss();
        }
    }
}
