/*
 * Shows a guide overlay sized to the screen, with its content image shifted down by a
 * caller-supplied top margin, and closes on a tap anywhere on its container. The margin and an
 * optional click listener are set through chained setters after newInstance. A container tap runs
 * the listener and clears it before dismissing. If the listener is still set when the dialog is
 * dismissed, onDismiss runs it with tv_dismiss as the view.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.ScreenUtils2;

public class SmallBCollectionShelGuideDialog extends WwdzBaseTipsDialog {


    @BindView(2131296838)
    ConstraintLayout cl_container;
    @BindView(2131297982)
    ImageView iv_content;
    @BindView(2131301404)
    TextView tv_dismiss;

    private int leftMargin;
    /**
     * This is applied in initView as the content image's top margin, so setMargin has to be called
     * before the view is built.
     */
    private int topMargin;
    /**
     * This is optional, and it is cleared after a container tap so that onDismiss does not run it
     * a second time.
     */
    private View.OnClickListener clickListener;

    public SmallBCollectionShelGuideDialog setMargin(int leftMargin, int topMargin) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        return this;
    }

    @Override
    public void initView() {
        cl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    dismiss();
                } else {
                    clickListener.onClick(v);
                    clickListener = null;
                    dismiss();
                }
            }
        });
        // The cast needs the content image's parent in this layout to be a RelativeLayout.
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) iv_content.getLayoutParams();
        contentParams.topMargin = topMargin;
        iv_content.setLayoutParams(contentParams);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A listener that is still set here means the dialog closed without a container tap, and
        // it then runs with tv_dismiss as the view.
        if (clickListener != null) {
            dismiss();
            clickListener.onClick(tv_dismiss);
        }
    }

    public SmallBCollectionShelGuideDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    protected int getDialogHeight() {
        // Width and height come from ScreenUtils2's real screen size, so the overlay spans the
        // whole display.
        return ScreenUtils2.getRealScreenHeight(getContext());
    }

    @Override
    protected int getDialogWidth() {
        return ScreenUtils2.getRealScreenWidth(getContext());
    }

    public static SmallBCollectionShelGuideDialog newInstance() {
        return new SmallBCollectionShelGuideDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_dialog_small_b_collection_shel_guide;
    }

}
