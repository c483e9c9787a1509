/*
 * Hosts an H5 page in an X5WebView inside a fragment, and can hold it back behind a login. The URL
 * and login flag come from the arguments set by the factory methods and are read back in
 * onViewCreated. initView, onResume and setUserVisibleHint all lead into loadLoginView, which
 * either shows the login placeholder or builds the decorated URL and loads it a single time. After
 * that the page is reloaded on becoming visible, on the refresh icon, and once after a login when
 * needLogin was false. Activity results and EventBus messages go on to the upload helpers, the
 * page's JS bridge and the floating product window.
 */
package com.torbenia.wwdz.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import androidx.collection.ArrayMap;

import com.torbenia.lib.router.business.RouteConstants;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.interfaces.IPageUrlDataTrack;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.shop.task.UploadTaskParams;
import com.torbenia.wwdz.ui.webview.AsyncCallbackManager;
import com.torbenia.wwdz.ui.webview.IWebView;
import com.torbenia.wwdz.ui.webview.JSPluginDefault;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;
import com.torbenia.wwdz.ui.webview.UploadImageUtil;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.ui.webview.upload.H5UploadImageUtil;
import com.torbenia.wwdz.uikit.wwdz.CommonFloatWindow;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AndroidBug5497Workaround;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.NavigationBarUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.smoothprogress.SmoothProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;
import com.example.modelcommon.R;

public class BaseWebViewFragment extends BaseFragment implements IWebView, IPageUrlDataTrack {
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.empty_rl)
    RelativeLayout emptyRl;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.cfw_product)
    CommonFloatWindow commonFloatWindow;
    /**
     * Set by loadWebPage; once true, loadLoginView does nothing, so the page loads only once and
     * later refreshes go through reload().
     */
    private boolean contentLoaded = false;
    /**
     * Shared by initView, onResume and setUserVisibleHint to record whether the first
     * loadLoginView pass has happened; setUserVisibleHint resets it to false while the views are
     * not yet bound.
     */
    private boolean viewInitialized = false;
    /**
     * Read only inside buildWebUrl, so setEmbedMode must be called before the page loads; true
     * adds isEmbed=1, false adds the navigation bar height as __nh.
     */
    private boolean embedded = true;
    /**
     * Read in loadLoginView to decide whether the refresh icon is shown once the page loads.
     */
    private boolean showRefresh = true;
    /**
     * Created in onViewCreated, enabled in onResume, disabled in onPause and released in
     * onDestroy.
     */
    private AndroidBug5497Workaround webHelper;
    /**
     * Raw URL from the arguments; buildWebUrl decorates a local copy and never changes this field.
     */
    private String webUrl;
    /**
     * Defaults to true and is overwritten from the arguments in onViewCreated; onResume sets it
     * back to true after reloading once the user is logged in.
     */
    private boolean needLogin = true;


    /**
     * Adds user parameters, an optional refer/rtpUrl pair, trackFlag=false and then either
     * isEmbed=1 or __nh. Example: if the earlier steps leave 'page' and there is no referrer,
     * embedded mode gives 'page?trackFlag=false&isEmbed=1'. Non-embedded mode with a navigation
     * bar height of 48 gives 'page?trackFlag=false&__nh=48'.
     */
    private String buildWebUrl() {
        String url = webUrl;
        // If adding user parameters throws, the undecorated webUrl is kept and loading goes on.
        try {
            url = SchemeUtil.appendUserParams(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Builder.isDevBuild()) {
            url = CommonUtil.buildH5Url(url);
        }
        // A null or empty result is returned as is, before any string concatenation.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The source page (name and route) the host activity was opened with, if any.
        String pageRefer = null;
        String pageRtpUrl = null;
        if (getActivity() instanceof CommonBaseActivity) {
            ArrayMap<String, String> hostParams = ((CommonBaseActivity) getActivity()).mParams;
            if (hostParams != null) {
                pageRefer = hostParams.get(RouteConstants.H5_URL_REFER);
                pageRtpUrl = hostParams.get(RouteConstants.H5_URL_RTPURL);
            }
        }
        String refer = RouteUtils.encodeStr(pageRefer);
        String rtpUrl = RouteUtils.encodeStr(pageRtpUrl);

        // rtpUrl is appended whenever refer is present, with '&' because the refer step has just
        // made sure the URL has a '?'.
        if (!TextUtils.isEmpty(refer)) {
            if (url.contains("?")) {
                url += "&refer=" + refer;
            } else {
                url += "?refer=" + refer;
            }
            url += "&rtpUrl=" + rtpUrl;
        }
        // Each parameter below picks '?' or '&' by whether a query already exists.
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
        // fragment内嵌 不采用web的埋点上报 appUrl的
        url += "trackFlag=false";
        // trackFlag has just been added after a '?' or '&', so the URL now always contains '?' and
        // this branch appends '&'.
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }

        if (embedded) {
            url = url + ("isEmbed=1");
        } else {
            int navH = NavigationBarUtil.getNavigationBarHeight(getContext());
            url += "__nh=" + navH;
        }
        return url;
    }

    /**
     * Acts only until the page has loaded. Without a login while needLogin is set, it shows the
     * empty layout, whose button starts the login check, and leaves contentLoaded false. The next
     * call from onResume or a visibility change then tries again. Otherwise it loads the page and
     * wires the refresh icon to reload the WebView.
     */
    private void loadLoginView()
    {
        if(!contentLoaded)
        {
            if(!AccountUtil.isLogin() && needLogin)
            {
                emptyRl.setVisibility(View.VISIBLE);
                tvLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountUtil.checkLogin();

                    }
                });
            }else {
                loadWebPage();
                ivRefresh.setVisibility(showRefresh?View.VISIBLE:View.GONE);
                ivRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mWebView is set to null in onDestroy, so a click can arrive after the
                        // view is gone.
                        if(mWebView!=null)
                        {
                            mWebView.reload();
                        }


                    }
                });
            }
        }

    }

    /**
     * contentLoaded is set before loading so later loadLoginView calls skip. The chrome client is
     * installed before loadUrl so the bar tracks progress from the first load.
     */
    private void loadWebPage() {
        emptyRl.setVisibility(View.GONE);
        contentLoaded = true;
        setupWebChromeClient();
        String url = buildWebUrl();
        mWebView.loadUrl(url);
    }


    /**
     * Same as newInstanceWithLoginFlag with isLogin true, so the page waits for a login.
     */
    public static BaseWebViewFragment newInstance(String url) {
        return newInstanceWithLoginFlag(url, true);
    }

    /**
     * 字面意思，不仅仅显示需要登录的h5，如果这里的参数设置为false，即没有登录的情况下，也是可以成功加载h5
     */
    public static BaseWebViewFragment newInstanceWithLoginFlag(String url, boolean isLogin) {
        // The URL and flag travel in the arguments Bundle; onViewCreated and h5Url read them back
        // under the same keys.
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_view_url", url);
        bundle.putBoolean("param_is_login_key", isLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置进度条
     */
    private void setupWebChromeClient() {
        // Progress 100 hides the bar and any other value shows and advances it, so every new load
        // or reload shows the bar again.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (progressBar != null) {
                    if (i == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.updateProgress(i);
                    }
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {

            }
        });
    }

    /**
     * onBecomeVisible:真正可见回调后加载/刷新页面
     */
    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        // ClickFilter.isFastClick decides whether this call comes too soon after the previous one;
        // if it does, the reload is skipped.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Nothing is reloaded when the URL is missing or the view has been destroyed.
        if (!TextUtils.isEmpty(webUrl) && mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public String h5Url() {
        // Reads the arguments directly instead of webUrl, so it works before onViewCreated has
        // run.
        if (getArguments() != null) {
            return getArguments().getString("web_view_url");
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Resource id of the fragment's layout, which must contain every view bound by the
        // @BindView fields.
        return 2131493389;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the first call runs the login/load check and attaches this fragment to the WebView
        // as its IWebView; loadLoginView runs before setIWebView.
        if (!viewInitialized) {
            loadLoginView();
            viewInitialized = true;
            mWebView.setIWebView(this);
        }
    }

    public void setEmbedMode(boolean isEmbed) {
        embedded = isEmbed;
    }

    public void setShowRefresh(boolean show)
    {
        showRefresh = show;
    }

    @Override
    public void loadUrl(String url) {
        // Loads the given URL as is, without the buildWebUrl decoration; ignored once the view has
        // been destroyed.
        if (null != mWebView) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public Object getParentContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the H5 upload helper and the plugin callback manager receive every result,
        // cancelled ones included, before the RESULT_OK check.
        H5UploadImageUtil.getInstance().processResult(getActivity(), requestCode, resultCode, data, webUrl, mWebView.getJsAccessEntrace());
        //回调插件处理
        AsyncCallbackManager.processResult(getActivity(), mWebView.getJsAccessEntrace(), requestCode, resultCode, data);
        // Any result code other than RESULT_OK stops here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // For this request the file path comes from the 'path' extra; only the compressed file is
        // uploaded, as a one-item list with biz type 'item'.
        if (requestCode == 2333) {
            //拍照图片 需要使用压缩框架进行压缩
            try {
                // A missing Intent gets the same failure toast as a failed compression.
                if (data == null) {
                    ToastUtils.showToastText(App.getInstance(), "拍摄上传失败");
                    return;
                }
                String imagePath = data.getStringExtra("path");
                ImageCompressor.compressImage(App.getInstance(), imagePath, new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(File file) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressPath(file.getAbsolutePath());
                        List<LocalMedia> list = new ArrayList<>();
                        list.add(localMedia);
                        UploadTaskParams uploadTaskParams = new UploadTaskParams();
                        uploadTaskParams.setMediaList(list);
                        uploadTaskParams.setBizType("item");
                        UploadImageUtil.getInstance().upLoadImage(uploadTaskParams, getContext());
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastText(App.getInstance(), "拍摄上传失败");
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the compression end in the same failure toast.
                e.printStackTrace();
                ToastUtils.showToastText(App.getInstance(), "拍摄上传失败");
            }
        } else if (requestCode == 2335) {
            //图片选择器返回
            try {
                // Every media item the picker returned is uploaded in one task; failures here are
                // only logged, with no toast.
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                UploadTaskParams uploadTaskParams = new UploadTaskParams();
                uploadTaskParams.setMediaList(localMediaList);
                uploadTaskParams.setBizType("item");
                UploadImageUtil.getInstance().upLoadImage(uploadTaskParams, getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: the layout helper, then the WebView's own release before destroy, then
        // the float window, and super last. Setting mWebView to null makes the null checks in
        // loadUrl, onPause, onResume, toFinish and the refresh click skip it afterwards.
        if (webHelper != null) {
            webHelper.release();
        }
        if (mWebView != null) {
            mWebView.releaseSelf();
            mWebView.destroy();
            mWebView = null;
        }

        if (commonFloatWindow != null) {
            commonFloatWindow.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The helper and the WebView are paused before super.onPause, the reverse of the order
        // used in onResume.
        if (webHelper != null) {
            webHelper.disable();
        }
        if (null != mWebView) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The first resume without a prior pass runs the initial check. Later resumes repeat it
        // only while the user-visible hint is set, and that call does nothing once the page has
        // loaded.
        if(!viewInitialized)
        {
            loadLoginView();
            viewInitialized = true;
        } else if (getUserVisibleHint()) {
            loadLoginView();
        }
        Log.i("TTTT","--- onResume ");
        // A page opened without requiring login is reloaded once the user is logged in; needLogin
        // is then set true, so this happens only once.
        if(!needLogin && AccountUtil.isLogin())
        {
            if(mWebView!=null)
            {
                mWebView.reload();
            }

            needLogin = true;
        }

        if (null != mWebView) {
            mWebView.onResume();
        }
        super.onResume();
        if (webHelper != null) {
            webHelper.enable();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // webHelper is created before the arguments are read, so it exists even if reading
            // them throws. Missing arguments only get logged, leaving webUrl null and needLogin
            // unchanged.
            webHelper = new AndroidBug5497Workaround(getActivity());
            webUrl = getArguments().getString("web_view_url");
            needLogin = getArguments().getBoolean("param_is_login_key");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toFinish() {
        // Steps back through the page's history first; the activity is finished only when there is
        // nothing to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void toFinish(Intent intent) {
        // The Intent is not used; this behaves exactly like toFinish().
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        // Code 1106 requires data of type JavaCallJSBean and 4004 requires a String; 20002 is
        // ignored unless its data is a DoPushModel.
        switch (msg.getCode()) {
            case 1106:
                JavaCallJSBean javaCallJSBean = (JavaCallJSBean) msg.getData();
                // Turns the bean into the JS call JSON and sends it through the WebView's JS
                // bridge.
                mWebView.getJsAccessEntrace().quickCallJs(JSPluginDefault.getCallJSJson(javaCallJSBean));
                break;
            case 3026:
            case 20004:
                // Both codes stop the floating window.
                if (commonFloatWindow != null) {
                    commonFloatWindow.stopFloat();
                }
                break;
            case 20002:
                if (msg.getData() instanceof DoPushModel) {
                    DoPushModel model = (DoPushModel) msg.getData();
                    // The delayed show is tied to this fragment's lifecycle.
                    commonFloatWindow.showDelayed(model, getLifecycle());
                }
                break;
            case 4004:
                String data = (String) msg.getData();
                // Only the exact string FinishreceiveCoupon triggers the coupon-success callback
                // on the page.
                if ("FinishreceiveCoupon".equals(data) && mWebView != null) {
                    mWebView.shopCouponSuccess();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the views are bound, viewInitialized is cleared so the next initView or onResume
        // does the first load. With views bound, becoming visible after the first pass reruns the
        // login/load check. The first call with bound views only marks the pass as done.
        if (emptyRl == null) {
            viewInitialized = false;
        } else {
            if (viewInitialized && isVisibleToUser) {
                loadLoginView();
            }
            viewInitialized = true;
        }
    }

    @Override
    public void showNativeNavigation(boolean show) {

    }
}
