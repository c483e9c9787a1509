/*
 * Shows a title-less dialog with a fixed layout that closes itself one second after its view is
 * created.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 创建分享成功弹窗
 *
 */
public class CreateShareSuccessDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is already in place when the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, 2131886325);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In a DialogFragment the container is normally null, so the attach flag has no effect and
        // the inflated layout itself is returned.
        View view = inflater.inflate(2131493254, container, true);
        // The state-loss variant is used because the timer can fire after the host has saved its
        // state, when a plain dismiss would throw.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 1000);
        return view;
    }
}
