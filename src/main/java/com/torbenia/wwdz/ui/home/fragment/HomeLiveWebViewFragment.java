/*
 * Shows a web page in an X5WebView for a URL held in the fragment arguments, loading it only when
 * the user is logged in and otherwise showing a login prompt in the empty view. loadUrl builds the
 * final URL from the argument with user params, a dev-build rewrite, refer data and
 * trackFlag=false added, then loads it. The page's own URL reloads in place, and any other link
 * opens WebH5Activity. Event 5001 runs loadUrl again, and pause, resume and destroy are passed on
 * to the WebView.
 */
package com.torbenia.wwdz.ui.home.fragment;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbenia.lib.router.business.RouterParams;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;

public class HomeLiveWebViewFragment extends BaseFragment implements EventReceiver, EventListener {


    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String webUrl;

    /**
     * The URL is stored as a Serializable under "web_view_url" and read back with getString in
     * onViewCreated and loadUrl.
     */
    public static HomeLiveWebViewFragment newInstance(String webViewUrl) {
        HomeLiveWebViewFragment fragment = new HomeLiveWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_view_url", webViewUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webUrl = getArguments().getString("web_view_url");

        pageUrl = webUrl;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (AccountUtil.isLogin()) {
            loadUrl();
        } else {
            ViewUtils.setVisible(emptyView, true);
            if (emptyView != null) {
                emptyView.showError(getString(R.string.login_now), true);
                // The reload button only calls AccountUtil.checkLogin; the page itself is loaded
                // by a later loadUrl call.
                emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                    @Override
                    public void reloadListener() {
                        AccountUtil.checkLogin();
                    }
                });
            }

        }
    }

    private void loadUrl() {
        ViewUtils.setVisible(emptyView, false);
        initWebView();
        // Read again from the arguments each time, so repeated calls such as event 5001 start from
        // the plain URL instead of adding the parameters twice.
        webUrl = getArguments().getString("web_view_url");
        try {
            // If appendUserParams throws, the error is printed and the URL goes on without user
            // params.
            webUrl = SchemeUtil.appendUserParams(webUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Builder.isDevBuild()) {
            webUrl = CommonUtil.buildH5Url(webUrl);
        }
        String refer = RouterParams.encode(referName);
        String rtpUrl = RouterParams.encode(referUrl);
        // rtpUrl is only added together with refer, always after "&" because refer has already
        // opened the query. For example, "page" with refer R and rtpUrl U becomes
        // "page?refer=R&rtpUrl=U&trackFlag=false".
        if (!TextUtils.isEmpty(refer)) {
            if (webUrl.contains("?")) {
                webUrl = webUrl + "&refer=" + refer;
            } else {
                webUrl = webUrl + "?refer=" + refer;
            }
            webUrl = webUrl + "&rtpUrl=" + rtpUrl;
        }
        // trackFlag=false is added on every load, as the last parameter.
        if (webUrl.contains("?")) {
            webUrl = webUrl + "&trackFlag=false";
        } else {
            webUrl = webUrl + "?trackFlag=false";
        }

        mWebView.loadUrl(webUrl);
    }

    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once progress reaches 100 and otherwise shows the current
                // value.
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            // Set on each page start; shouldOverrideUrlLoading compares against it.
            private String currentUrl;
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                this.currentUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
                    //即当前页面的链接，
                    mWebView.loadUrl(url);
                }else {
                    //其他页面跳转到H5
                    WebH5Activity.toWebH5Token(url);
                }
                // Returning true means the WebView never navigates by itself: the current URL is
                // reloaded here, and any other URL goes to WebH5Activity.toWebH5Token.
                return true;
            }
        });
    }

    @Override
    public void receiveEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 5001: {
                // loadUrl runs whatever the login state and calls initWebView again, which
                // installs new clients.
                loadUrl();
                break;
            }
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed after super.onDestroy; the null check covers a view that was
        // never bound.
        super.onDestroy();

        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_live_webview;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
