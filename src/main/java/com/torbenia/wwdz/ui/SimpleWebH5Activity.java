/*
 * Shows one web page in a WebView under a title bar; its address comes from the "h5" Intent extra.
 * initView configures the WebView and closes with a toast when the address is missing. It then
 * wires the back icon, page-title updates and a reload icon before loading the page. The back icon
 * and back key share goBackOrFinish, which walks the page history before closing. When the
 * activity is finishing, onStop detaches and destroys the WebView and nulls the field, and
 * goBackOrFinish and setupWebSettings check it for null.
 */
package com.torbenia.wwdz.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.ToastUtils;

public class SimpleWebH5Activity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right_image)
    ImageView ivTitleRightImage;

    private String h5Url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_h5;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        // Settings are applied before the Intent checks, so the view is configured even when the
        // screen then closes.
        setupWebSettings();

        if (getIntent() == null) {
            ToastUtils.showToastText(SimpleWebH5Activity.this, "加载失败!");
            finish();
            return;
        }

        h5Url = getIntent().getStringExtra("h5");
        if (TextUtils.isEmpty(h5Url)) {
            ToastUtils.showToastText(SimpleWebH5Activity.this, "加载失败!");
            finish();
            return;
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                try {
                    // A title contained in the current URL, such as the URL itself, is not shown;
                    // a null URL throws, which is caught and printed.
                    if (!view.getUrl().contains(title) && tvTitle != null) {
                        tvTitle.setText(title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }
        });
        ivTitleRightImage.setImageResource(R.drawable.ic_web_reload);
        ivTitleRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        webView.loadUrl(h5Url);
    }

    /**
     * Walks the WebView history first and closes only when there is nothing to go back to; the
     * null check covers the view after onStop destroyed it.
     */
    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; other keys reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Teardown runs only when the activity is finishing: the view is detached before destroy,
        // and the field is nulled so later calls see null.
        if (isFinishing()) {
            try {
                if (webView != null) {
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    if (parent != null) {
                        parent.removeView(webView);
                    }
                    webView.destroy();
                    webView = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupWebSettings() {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Remote debugging is a process-wide WebView switch and is turned on only for dev builds
        // on KitKat or later.
        if (Builder.isDevBuild() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
