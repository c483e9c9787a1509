/*
 * Shows a full-screen, untitled dialog fragment with the share-result layout, which closes itself
 * one second after its view is built.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torbenia.wwdz.R;

public class CreateShareSuccesDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before the dialog gets created, because DialogFragment applies it when
        // it builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_share_result, container,true);
        // Closes itself 1000 ms after the view is created, allowing state loss: the host may have
        // saved its state by then.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        },1000);

        return view;
    }
}
