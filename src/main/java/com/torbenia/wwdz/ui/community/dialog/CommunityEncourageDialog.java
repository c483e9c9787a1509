/*
 * A plain Dialog that shows one remote image with a close button, and hands navigateUrl to a
 * NavigateListener when the image is tapped. setImageUrl, setNavigateUrl and setListener must be
 * called before show, since onStart reads the image URL and closes the dialog at once when it is
 * empty. onCreate inflates the layout and looks up both views with findViewById; onStart loads the
 * image and attaches the click handlers.
 */
package com.torbenia.wwdz.ui.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;

public class CommunityEncourageDialog extends Dialog {
    // Hot-fix redirect, set by the Robust runtime when a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    /**
     * Set through the setters and read at onStart or at tap time, so a navigateUrl changed while
     * showing affects the next tap.
     */
    private String imageUrl;
    private NavigateListener listener;
    private String navigateUrl;

    public interface NavigateListener {
        void onNavigate(String navigateUrl);
    }

    public CommunityEncourageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2945, new Class[]{Bundle.class}, void.class).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_community_encourage);
            this.ivClose = (ImageView) findViewById(R.id.iv_close);
            this.ivContent = (ImageView) findViewById(R.id.iv_content);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2946, new Class[0], void.class).isSupported) {
            super.onStart();
            // onStart runs each time the dialog is shown, so the image is reloaded and both
            // listeners are set again. An empty URL closes the dialog before any loading.
            if (TextUtils.isEmpty(this.imageUrl)) {
                dismiss();
                return;
            }
            ImageLoader.getInstance().loadImage(getContext(), this.imageUrl, this.ivContent, true);
            this.ivClose.setOnClickListener(view -> handleCloseClick(view));
            this.ivContent.setOnClickListener(view -> handleContentClick(view));
        }
    }

    private void handleCloseClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2950, new Class[]{View.class}, void.class).isSupported) {
            onIvCloseClicked();
        }
    }

    private void handleContentClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2949, new Class[]{View.class}, void.class).isSupported) {
            onBtnNavigateClicked();
        }
    }

    public void setListener(NavigateListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.iv_close})
    public void onIvCloseClicked() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2947, new Class[0], void.class).isSupported) {
            dismiss();
        }
    }

    @OnClick({R.id.iv_content})
    public void onBtnNavigateClicked() {
        // With no listener, the tap does nothing. With a listener but an empty navigateUrl, the
        // dialog only closes. A non-empty URL goes to the listener, and the dialog stays open
        // unless the listener closes it.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2948, new Class[0], void.class).isSupported && this.listener != null) {
            if (TextUtils.isEmpty(this.navigateUrl)) {
                dismiss();
            } else {
                this.listener.onNavigate(this.navigateUrl);
            }
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNavigateUrl(String navigateUrl) {
        this.navigateUrl = navigateUrl;
    }
}
