/*
 * Binds the views of a CommunityShareDialog. The constructor resolves fifteen views into the
 * target's fields, covering a loading frame, a live-share card with its head image, name, QR code,
 * image, tip and title, an Xcx background frame and the bottom share bar. It then sets one
 * debouncing click listener that forwards to target.click(v). That single clickable view is kept
 * in actionView so unbind can remove its listener.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;

public class CommunityShareDialogBinder<T extends CommunityShareDialog> implements Unbinder {
    /**
     * This is the one view this binder attaches a listener to. It is set in the constructor and
     * cleared in unbind.
     */
    private View actionView;

    public CommunityShareDialogBinder(final T target, Finder finder, Object source) {
        target.flShareLoad = finder.findRequiredViewAsType(source, 2131297412, "field 'flShareLoad'", FrameLayout.class);
        target.rlShareLiveLayout = finder.findRequiredViewAsType(source, 2131300149, "field 'rlShareLiveLayout'", RelativeLayout.class);
        target.ivLiveConfigBg = finder.findRequiredViewAsType(source, 2131298279, "field 'ivLiveConfigBg'", ImageView.class);
        target.ivShareInsteadBg = finder.findRequiredViewAsType(source, 2131298580, "field 'ivShareInsteadBg'", ImageView.class);
        target.ivShareLiveHead = finder.findRequiredViewAsType(source, 2131298581, "field 'ivShareLiveHead'", ImageView.class);
        target.tvShareLiveName = finder.findRequiredViewAsType(source, 2131302638, "field 'tvShareLiveName'", TextView.class);
        target.ivShareLiveQrcode = finder.findRequiredViewAsType(source, 2131297975, "field 'ivShareLiveQrcode'", ImageView.class);
        target.rlShareLiveImage = finder.findRequiredViewAsType(source, 2131297411, "field 'rlShareLiveImage'", RelativeLayout.class);
        target.ivShareLiveImage = finder.findRequiredViewAsType(source, 2131298582, "field 'ivShareLiveImage'", ImageView.class);
        target.ivShareLiveImageTip = finder.findRequiredViewAsType(source, 2131298583, "field 'ivShareLiveImageTip'", ImageView.class);
        target.tvShareLiveTitle = finder.findRequiredViewAsType(source, 2131301206, "field 'tvShareLiveTitle'", TextView.class);
        target.flShareXcxBg = finder.findRequiredViewAsType(source, 2131297413, "field 'flShareXcxBg'", FrameLayout.class);
        target.ivShareXcxBg = finder.findRequiredViewAsType(source, 2131298599, "field 'ivShareXcxBg'", ImageView.class);
        target.vShareXcxBg = finder.findRequiredViewAsType(source, 2131303216, "field 'vShareXcxBg'", View.class);
        // llBottom is cast to ShareBottomView, so the view at this id must be that class, or
        // binding throws.
        target.llBottom = finder.findRequiredViewAsType(source, 2131299354, "field 'llBottom'", ShareBottomView.class);
        // This view is found by id only and is not stored on the target, so this field is the sole
        // reference used for unbinding.
        View view = finder.findRequiredView(source, 2131300143, "field '2131300143' and method 'click'");
        this.actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // This must follow a completed constructor. Afterwards actionView is null, and a repeated
        // call would throw.
        this.actionView.setOnClickListener(null);
        this.actionView = null;
    }
}
