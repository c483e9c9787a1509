/*
 * Shows a full-screen dialog with no title whose close icon both dismisses it and opens the shop
 * upgrade web page through WWDZRouterJump. The style is chosen in onCreate before the base class
 * runs. onCreateView inflates the layout, wires the icon, and sets the dialog window's width and
 * height attributes to MATCH_PARENT.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;

public class RelationShopUpdateDialog extends DialogFragment {

    private ImageView closeButton;

    @Override
    public void onCreate(@Nullable Bundle paramBundle) {
        // The style is set ahead of super.onCreate so the fullscreen theme is already in place
        // when the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Dialog_Fullscreen);
        super.onCreate(paramBundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wwdz_fragment_dialog_rsu, container, true);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the H5 route opens using the host
                // activity from getActivity().
                dismiss();
                WWDZRouterJump.toWebH5(getActivity(), WebUrls.getShopUpgradeUrl());
            }
        });
        // The window's attribute object is edited in place, so only width and height change and
        // every other attribute keeps its value.
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return view;
    }
}
