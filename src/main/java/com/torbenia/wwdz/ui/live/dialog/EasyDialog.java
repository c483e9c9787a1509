/*
 * Shows one image, loaded from the URL given to newInstance, in a titleless dialog that a touch
 * outside dismisses. initDialog loads the image and makes both the tv view and the root layout
 * close the dialog when tapped.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.example.modelcommon.R;

public class EasyDialog extends BaseDialogFragment {
    @BindView(2131300794)
    public ImageView tv;

    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(2131300207)
    ConstraintLayout rootView;

    private String imageUrl;

    private void dismissOnClick(View view) {
        dismiss();
    }


    public static EasyDialog newInstance(String url) {

        EasyDialog dialog = new EasyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", url);
        dialog.setArguments(bundle);
        return dialog;
    }



    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), 2131886331);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493943);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;

    }

    @Override
    protected void initDialog(Bundle bundle) {
        imageUrl = getArguments().getString("imageUrl");
        // Loads through the image view's own context; imageUrl is read under the same key
        // newInstance wrote.
        GlideImageUtil.getInstance().loadSimple(iv.getContext(), imageUrl, iv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap anywhere on the root layout goes through dismissOnClick, which ignores the view
        // and dismisses.
        rootView.setOnClickListener(v -> dismissOnClick(v));

    }


}
