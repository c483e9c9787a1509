/*
 * Dialog that shows a web page in an X5WebView and closes when the page or the close icon asks it
 * to. The caller sets the URL with setUrl before showing it. initView loads that URL after
 * SchemeUtil.appendTokenAndMockUser rewrites it, and reports errors there instead of throwing
 * them. The dialog acts as the web view's IWebView host: finish requests close it, while loadUrl
 * and showNativeNavigation do nothing. Its size follows the screen width, and back presses step
 * through web history first.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.interfaces.IPageUrlDataTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.webview.IWebView;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class SmsVerifyDialog extends WwdzBaseTipsDialog implements IWebView, IPageUrlDataTrack {

    @BindView(R.id.web_view)
    X5WebView webView;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Must be set before show, since initView reads it.
     */
    private String url;

    @Override
    public void initView() {
        try {
            webView.setIWebView(this);
            String fullUrl = SchemeUtil.appendTokenAndMockUser(this.url, false);
            webView.loadUrl(fullUrl);
        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch("x5验证码弹窗错误", e);
        }
    }

    @Override
    protected int getDialogWidth() {
        // Screen width less 52 dp on each side; on a 1080 px screen where dpToPx(52) is 156, that
        // is 1080 - 312 = 768 px.
        return Resources.getSystem().getDisplayMetrics().widthPixels - (ViewUtil.dpToPx(52) * 2);
    }

    @Override
    protected int getDialogHeight() {
        // Height keeps a fixed ratio to the width: 768 px wide gives (int)(768 * 0.5895522) = 452
        // px.
        return (int) (getDialogWidth() * 0.5895522F);
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    protected boolean interceptBackEvent() {
        // A back press moves back in web history and is consumed; with no history it returns false
        // and leaves the press to the base dialog.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nc_sms_vertify_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the web view, and any exception is printed and
        // swallowed.
        try {
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is released, destroyed and detached from its parent before super.onDestroy.
        // The field is then nulled, so the guarded calls in onResume, onPause and
        // interceptBackEvent skip it afterwards.
        try {
            if (webView != null) {
                webView.releaseSelf();
                webView.destroy();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public SmsVerifyDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public static SmsVerifyDialog newInstance() {
        return new SmsVerifyDialog();
    }

    @Override
    public String h5Url() {
        return url;
    }

    @Override
    public void loadUrl(String url) {

    }

    @Override
    public void showNativeNavigation(boolean show) {

    }

    @Override
    public void toFinish() {
        close();
    }

    @Override
    public void toFinish(Intent intent) {
        close();
    }

    @Override
    public Object getParentContext() {
        return this;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        close();
    }
}
