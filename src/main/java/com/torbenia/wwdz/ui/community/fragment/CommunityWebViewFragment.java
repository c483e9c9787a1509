/*
 * Shows a community web page in an X5 web view, but only to a logged-in user; otherwise it shows
 * an empty panel whose login text starts the login check. The page address comes from the fragment
 * arguments. loadUrl then rewrites it once, adding user parameters, referral data and
 * trackFlag=false, and loads it. The loaded flag links initView and onResume, so the page loads
 * either on first display or on the first resume after logging in. Links other than the current
 * page open in a separate H5 screen.
 */
package com.torbenia.wwdz.ui.community.fragment;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbenia.lib.router.business.RouterParams;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.AccountUtil;

public class CommunityWebViewFragment extends BaseFragment implements EventReceiver, EventListener {
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.empty_rl)
    RelativeLayout emptyRl;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    private String url;
    private boolean loaded = false;

    /**
     * The address is stored under the web_view_url key that onViewCreated reads back.
     */
    public static CommunityWebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_view_url",url);
        CommunityWebViewFragment communityWebViewFragment = new CommunityWebViewFragment();
        communityWebViewFragment.setArguments(bundle);
        return communityWebViewFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Copies the argument address into both url and the inherited pageUrl field.
        url = super.getArguments().getString("web_view_url");
        pageUrl = url;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (AccountUtil.isLogin()) {
            loadUrl();
            ivRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads the url field, which loadUrl has already extended with its query
                    // parameters, so a refresh keeps them.
                    mWebView.loadUrl(url);
                }
            });
        } else {
            emptyRl.setVisibility(View.VISIBLE);
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing loads here; the page loads later in onResume, once the user is
                    // logged in and loaded is still false.
                    AccountUtil.checkLogin();
                }
            });
        }
    }

    private void loadUrl() {
        emptyRl.setVisibility(View.GONE);
        // Prevents onResume from running this method again; because url is rewritten in place, a
        // second run would append the parameters a second time.
        loaded = true;
        setupWebClients();
        try {
            // A failure here is only printed, and the address is kept unchanged.
            url = SchemeUtil.appendUserParams(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Builder.isDevBuild()) {
            url = CommonUtil.buildH5Url(url);
        }
        String refer = RouterParams.getParam(referName);
        String rtpUrl = RouterParams.getParam(referUrl);
        if (!TextUtils.isEmpty(refer)) {
            if (url.contains("?")) {
                url += "&refer=" + refer;
            } else {
                url += "?refer=" + refer;
            }
            // This is reached only after refer was appended, so the separator is always an
            // ampersand; rtpUrl is appended even when it is empty.
            url += "&rtpUrl=" + rtpUrl;
        }
        url += url.contains("?") ? "&" : "?";
        url = url + "trackFlag=false";
        mWebView.loadUrl(url);
    }

    private void setupWebClients() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // Progress 100 hides the bar; INVISIBLE keeps its layout space so the page
                    // does not shift.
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
            // Last address reported by onPageStarted, compared against each intercepted link
            // below.
            private String startedUrl;

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                startedUrl = s;
            }

            // Reload the started page in place; any other link opens in a separate H5 page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(startedUrl) && startedUrl.equals(url)) {
                    mWebView.loadUrl(url);
                } else {
                    WebH5Activity.toWebH5Token(url);
                }
                // Returning true means the web view never follows the link on its own; both
                // branches have already handled it.
                return true;
            }
        });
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
        // Covers a user who logged in after initView showed the empty panel.
        if (!loaded && AccountUtil.isLogin()) {
            loadUrl();
        }
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.releaseSelf();
            mWebView.destroy();
            // Cleared so the null checks in onPause and onResume skip the destroyed view.
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_webview;
    }

}
