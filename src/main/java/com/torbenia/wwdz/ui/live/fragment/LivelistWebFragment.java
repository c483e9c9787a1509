/*
 * Hosts a web page inside a nested-scroll WebView, or shows a login prompt when the page needs a
 * signed-in user. The url and back-button flag come from arguments read in onViewCreated.
 * loadContentOrLogin is reached from initView, onResume or a visibility change, and either shows
 * the login view or loads the page once, guarded by webLoaded. buildWebUrl adds user, refer and
 * embed parameters before loading. Event-bus messages show or stop a floating window, and back
 * navigation walks the web history before finishing the activity.
 */
package com.torbenia.wwdz.ui.live.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.interfaces.IPageUrlDataTrack;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.webview.IWebView;
import com.torbenia.wwdz.uikit.wwdz.CommonFloatWindow;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.NestedScrollWebView;
import com.example.modelcommon.R;

public class LivelistWebFragment extends BaseFragment implements IWebView, IPageUrlDataTrack {

    @BindView(com.torbenia.wwdz.R.id.nested_web_view)
    NestedScrollWebView nestedWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(com.torbenia.wwdz.R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(com.torbenia.wwdz.R.id.tv_login)
    TextView tvLogin;
    @BindView(com.torbenia.wwdz.R.id.c_float_window)
    CommonFloatWindow commonFloatWindow;
    @BindView(com.torbenia.wwdz.R.id.empty_view_include)
    RelativeLayout emptyRl;
    /**
     * The raw argument url. buildWebUrl derives the loaded address from it each time, leaving this
     * field unchanged.
     */
    private String url;

    /**
     * Set once the page load starts, so later visibility or resume calls do not load it again.
     */
    private boolean webLoaded = false;
    private boolean viewInitialized = false;
    /**
     * embedded, showRefresh and interceptTouch are never reassigned in this class. So the url
     * always gets isEmbed=1, the refresh button always shows, and touch interception is always on.
     */
    private boolean embedded = true;
    private boolean showRefresh = true;
    /**
     * Cleared only when the url contains isNeedLogin=false, which lets logged-out users load the
     * page.
     */
    private boolean needLogin = true;
    private boolean showBackButton;
    private boolean interceptTouch = true;

    public static LivelistWebFragment newInstance(String url) {
        LivelistWebFragment fragment = new LivelistWebFragment();
        Bundle args = new Bundle();
        // Only the url is stored. isShowBack is absent, so Bundle.getBoolean in onViewCreated
        // yields false.
        args.putString("web_view_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNativeNavigation(boolean show) {

    }

    /**
     * Appends parameters in a fixed order, always adding a separator before each. For example, if
     * the url after user params is p with an empty refer, the result is
     * p?trackFlag=false&isEmbed=1. With p?a=1 and refer r, it is
     * p?a=1&refer=r&rtpUrl=...&trackFlag=false&isEmbed=1.
     */
    private String buildWebUrl() {
        String url = this.url;
        try {
            // If appending user params throws, the url is kept as it was.
            url = SchemeUtil.appendUserParams(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Builder.isDevBuild()) {
            url = CommonUtil.buildH5Url(url);
        }

        String refer = RouteUtils.encodeStr(pageId);
        String rtpUrl = RouteUtils.encodeStr(pageName);
        if (!TextUtils.isEmpty(refer)) {
            if (url.contains("?")) {
                url += "&refer=" + refer;
            } else {
                url += "?refer=" + refer;
            }
            // rtpUrl is only added together with refer. It always follows refer, so '&' is correct
            // here.
            url += "&rtpUrl=" + rtpUrl;
        }

        url += url.contains("?") ? "&" : "?";
        url += "trackFlag=false";
        url += url.contains("?") ? "&" : "?";
        url += embedded ? "isEmbed=1" : "__nh=" + ScreenUtils2.getStatusBarHeight(getContext());
        return url;
    }

    private void loadContentOrLogin() {
        // While logged out with needLogin, webLoaded stays false. A later call after login can
        // still load the page.
        if (webLoaded) {
            return;
        }

        // 未登录显示去登陆
        if (!AccountUtil.isLogin() && needLogin) {
            emptyRl.setVisibility(View.VISIBLE);
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only starts the login check; the page loads on a later loadContentOrLogin
                    // call.
                    AccountUtil.checkLogin();
                }
            });
        } else {
            loadWebPage();

            // 刷新按钮显示隐藏
            ivRefresh.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
            ivRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nestedWebView.getScrollWebView().reload();
                }
            });
        }
    }

    private void loadWebPage() {
        emptyRl.setVisibility(View.GONE);
        // Flagged before the WebView is configured, so any reentrant call returns early.
        webLoaded = true;
        initWebView();

        String webUrl = buildWebUrl();
        nestedWebView.getScrollWebView().loadUrl(webUrl);
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        // Reloads on each return to view unless ClickFilter treats the call as too fast or there
        // is no url.
        if (!ClickFilter.isFastClick() && !TextUtils.isEmpty(url)) {
            nestedWebView.getScrollWebView().reload();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493493;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!viewInitialized) {
            // Loads or shows the login prompt only the first time initView runs, then registers
            // this fragment as the WebView's IWebView host.
            loadContentOrLogin();
            viewInitialized = true;
            nestedWebView.getScrollWebView().setIWebView(this);
            nestedWebView.getScrollWebView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                        int oldRight, int oldBottom) {
                    Log.i("TTTT", "top:" + top + " bottom:" + bottom);
                }
            });
        }
    }

    @Override
    public void loadUrl(String url) {
        nestedWebView.getScrollWebView().loadUrl(url);
    }

    @Override
    public String h5Url() {
        // Returns the raw argument url, not the one built with extra parameters.
        return getArguments() != null ? getArguments().getString("web_view_url") : null;
    }

    @Override
    public Object getParentContext() {
        return this;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void initWebView() {
        // 设置H5容器高度
        nestedWebView.setScrollWebViewHeight(getResources().getDisplayMetrics().heightPixels - ViewUtil.titleBarTopOffset
                - (showBackButton ? 0 : ViewUtil.dpToPx(50.0f)));
        nestedWebView.setInterceptTouch(interceptTouch);

        nestedWebView.getScrollWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar is hidden at 100 and shown with the current value below that.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        nestedWebView.getScrollWebView().setWebViewClient(new WebViewClient() {

            // The url of the last page that started loading. It is compared with each navigation
            // request below.
            private String pageUrl;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A navigation to any other url opens it in WebH5Activity. Only the current page's
                // own url loads in place. Returning true stops the WebView from navigating by
                // itself.
                if (TextUtils.isEmpty(pageUrl) || !pageUrl.equals(url)) {
                    WebH5Activity.toWebH5Token(url);
                } else {
                    nestedWebView.getScrollWebView().loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes arguments are present, as newInstance always sets them.
        url = getArguments().getString("web_view_url");
        showBackButton = getArguments().getBoolean("isShowBack");
        // 不需要登录
        if (!TextUtils.isEmpty(url) && url.contains("isNeedLogin=false")) {
            needLogin = false;
        }
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 20002:
                // Only a DoPushModel payload is shown, delayed and tied to this fragment's
                // lifecycle. Other payloads are ignored.
                if (eventMessage.getData() instanceof DoPushModel) {
                    DoPushModel doPushModel = (DoPushModel)eventMessage.getData();
                    commonFloatWindow.showDelayed(doPushModel, getLifecycle());
                }
                break;
            case 3026:
            case 20004:
                if (commonFloatWindow != null) {
                    commonFloatWindow.stopFloat();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before views are bound, viewInitialized is reset so that onResume does the first load
        // instead.
        if (emptyRl == null) {//emptyRl为空，说明UI还未初始化
            viewInitialized = false;
            return;
        }

        // Loads only when becoming visible after a previous call has already set viewInitialized.
        // The first bound call just sets the flag.
        if (viewInitialized && isVisibleToUser) {
            loadContentOrLogin();
        }
        viewInitialized = true;
    }

    @Override
    public void toFinish() {
        // Walks back through web history first and finishes the activity only when there is none.
        if (nestedWebView.getScrollWebView() != null && nestedWebView.getScrollWebView().canGoBack()) {
            nestedWebView.getScrollWebView().goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void toFinish(Intent intent) {
        if (nestedWebView.getScrollWebView() != null && nestedWebView.getScrollWebView().canGoBack()) {
            nestedWebView.getScrollWebView().goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView and floating window are released before the superclass teardown.
        if (nestedWebView != null) {
            nestedWebView.destroyWebView();
        }
        if (commonFloatWindow != null) {
            commonFloatWindow.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Forwards the pause to the WebView before the fragment's own pause.
        if (nestedWebView.getScrollWebView() != null) {
            nestedWebView.getScrollWebView().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Covers the case where setUserVisibleHint reset the flag before views existed.
        if (!viewInitialized) {
            loadContentOrLogin();
            viewInitialized = true;
        }

        Log.i("TTTT", "--- onResume ");

        if (nestedWebView.getScrollWebView() != null) {
            nestedWebView.getScrollWebView().onResume();
        }
        super.onResume();
    }

}
