/*
 * Shows a web-page list inside a WebViewDialog and passes the page's actions back to the host.
 * initWeb registers this dialog with the web view. toShop and toShare then forward to an
 * H5ListInterface callback before closing, and toDismiss only closes. resetUrl swaps the stored
 * address, which refreshAndDelayShow reloads before showing the dialog 150 ms later; destroy tears
 * the web view down.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Handler;
import android.view.ViewGroup;

import com.torbenia.wwdz.view.dialog.WebViewDialog;

public class LiveH5ListDialog extends WebViewDialog {

    private final Handler handler = new Handler();
    private LiveH5ListDialog.H5ListInterface onH5ListInterface;

    /**
     * Releases the web view, detaches it from its parent before destroying it, and nulls the
     * field, so later refreshAndDelayShow calls do nothing.
     */
    public void destroy() {
        if (mWebView != null) {
            mWebView.releaseSelf();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void initWeb(String fromUrl) {
        super.initWeb(fromUrl);
        mWebView.setIH5ListWebView(this);
    }

    public void refreshAndDelayShow() {
        if (mWebView != null) {
            // History is cleared before reloading, so back navigation cannot return to the old
            // page. The show runs 150 ms later on the Handler of the thread that created this
            // dialog.
            mWebView.clearHistory();
            mWebView.loadUrl(dealH5Url(mUrl));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(getContext());
                }
            }, 150);
        }
    }

    public void resetUrl(String url) {
        // Only stores the URL; nothing loads until refreshAndDelayShow.
        mUrl = url;
    }

    @Override
    public void toShop() {
        if (onH5ListInterface != null) {
            onH5ListInterface.onShopClick();
        }
        close();
    }

    @Override
    public void toShare() {
        if (onH5ListInterface != null) {
            onH5ListInterface.share();
        }
        close();
    }

    @Override
    public void toDismiss() {
        close();
    }

    public void setOnH5ListInterface(H5ListInterface onH5ListInterface) {
        this.onH5ListInterface = onH5ListInterface;
    }

    public interface H5ListInterface {
        void onShopClick();
        void share();
    }
}
