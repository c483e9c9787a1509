package com.torbenia.wwdz.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.webview.AsyncCallbackManager;
import com.torbenia.wwdz.ui.webview.IWebView;
import com.torbenia.wwdz.ui.webview.JSPluginDefault;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;
import com.torbenia.wwdz.ui.webview.WebViewShareView;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.ui.webview.upload.H5UploadImageUtil;
import com.torbenia.wwdz.uikit.wwdz.CommonFloatWindow;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.smoothprogress.SmoothProgressBar;

/**
 * The full-screen H5 page ("/app/webview"). The url comes from the "appUrl" extra, or from the
 * "appUrl" parameter of the route url (zdwh://wwdz/webview?appUrl=...). The user's parameters are
 * added to it (SchemeUtil.appendUserParams) before it is loaded. The page reaches native code
 * through the web view's JSPluginDefault, with this activity as its IWebView.
 */
@Route(path = "/app/webview")
public class WebH5Activity extends BaseActivity implements IWebView {

    public static final String KEY_APP_URL = "appUrl";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_right_image)
    ImageView ivTitleRightImage;
    @BindView(R.id.share_view)
    WebViewShareView shareView;
    @BindView(R.id.webview_x5wv)
    X5WebView mWebView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.viewTitle)
    View viewTitle;
    @BindView(R.id.commonFloatWindow)
    CommonFloatWindow commonFloatWindow;

    private String webUrl;

    /**
     * Opens url in a new page. It starts from the application context, so it works from views,
     * dialogs and utilities that hold no activity.
     */
    public static void toWebH5Token(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(App.getInstance(), WebH5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_APP_URL, url);
        ContextCompat.startActivity(App.getInstance(), intent, null);
    }

    /**
     * Opens url for a result: the page can close itself with an intent (toFinish(Intent)), which
     * activity gets back under requestCode.
     */
    public static void toWebH5Token(Activity activity, String url, int requestCode) {
        if (activity == null) {
            toWebH5Token(url);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebH5Activity.class);
        intent.putExtra(KEY_APP_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_h5;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        webUrl = getIntent() != null ? getIntent().getStringExtra(KEY_APP_URL) : null;
        if (TextUtils.isEmpty(webUrl) && mParams != null) {
            webUrl = mParams.get(KEY_APP_URL);
        }
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtils.showToastText(this, "加载失败!");
            finish();
            return;
        }
        mWebView.setIWebView(this);
        mWebView.setShareView(shareView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                if (progressBar != null) {
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.updateProgress(progress);
                    }
                }
                super.onProgressChanged(webView, progress);
            }
        });
        ivBack.setOnClickListener(v -> toFinish());
        ivTitleRightImage.setImageResource(R.drawable.ic_web_reload);
        ivTitleRightImage.setOnClickListener(v -> {
            if (mWebView != null) {
                mWebView.reload();
            }
        });
        loadUrl(buildWebUrl(webUrl));
    }

    /**
     * If appending the user's parameters fails, the url is loaded as given.
     */
    private String buildWebUrl(String url) {
        try {
            return SchemeUtil.appendUserParams(url);
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        super.receiveEvent(msg);
        switch (msg.getCode()) {
            case 1106:
                // An answer for the page's bridge call; the data must be a JavaCallJSBean.
                if (mWebView != null) {
                    JavaCallJSBean javaCallJSBean = (JavaCallJSBean) msg.getData();
                    mWebView.getJsAccessEntrace().quickCallJs(JSPluginDefault.getCallJSJson(javaCallJSBean));
                }
                break;
            case 3026:
            case 20004:
                if (commonFloatWindow != null) {
                    commonFloatWindow.stopFloat();
                }
                break;
            case 20002:
                if (commonFloatWindow != null && msg.getData() instanceof DoPushModel) {
                    commonFloatWindow.showDelayed((DoPushModel) msg.getData(), getLifecycle());
                }
                break;
            case 4004:
                if ("FinishreceiveCoupon".equals(msg.getData()) && mWebView != null) {
                    mWebView.shopCouponSuccess();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView == null) {
            return;
        }
        // Picker, camera and scan results go back to the page's pending bridge calls.
        H5UploadImageUtil.getInstance().processResult(this, requestCode, resultCode, data, webUrl, mWebView.getJsAccessEntrace());
        AsyncCallbackManager.processResult(this, mWebView.getJsAccessEntrace(), requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroyAll();
            mWebView.destroy();
            mWebView = null;
        }
        if (commonFloatWindow != null) {
            commonFloatWindow.release();
        }
        super.onDestroy();
    }

    @Override
    public Object getParentContext() {
        return this;
    }

    /**
     * Steps back through the page's history first; closes the page when there is none.
     */
    @Override
    public void toFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Closes the page and hands intent back to the page that opened it for a result.
     */
    @Override
    public void toFinish(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void loadUrl(String url) {
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * The page can hide the native title bar when it draws its own.
     */
    @Override
    public void showNativeNavigation(boolean isShow) {
        if (viewTitle != null) {
            viewTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
