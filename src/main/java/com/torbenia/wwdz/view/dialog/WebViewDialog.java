/*
 * Bottom dialog that shows a web page in an X5WebView, with a progress bar and a click on the
 * bound parent view closing it. setUrl, setAspectRatio and setDialogHeight store their values in
 * fields. initView runs once views are bound, then loads the stored URL and applies a stored
 * ratio, so these setters may be called before the dialog is shown. The page reaches back through
 * the IH5ListWebView callbacks, event-bus messages handled in receiveEvent, and activity results
 * that feed photo uploads. Dismissal destroys and nulls the web view, after which the null-checked
 * methods do nothing.
 */
package com.torbenia.wwdz.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.shop.task.UploadTaskParams;
import com.torbenia.wwdz.ui.webview.AsyncCallbackManager;
import com.torbenia.wwdz.ui.webview.IH5ListWebView;
import com.torbenia.wwdz.ui.webview.JSPluginDefault;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;
import com.torbenia.wwdz.ui.webview.UploadImageUtil;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.ui.webview.upload.H5UploadImageUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class WebViewDialog extends WwdzBaseBottomDialog implements IH5ListWebView {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl_wb_layout)
    RelativeLayout rlWbLayout;
    @BindView(R.id.webview_x5wv)
    protected X5WebView mWebView;
    /**
     * Width-to-height ratio for the web container; 0 means not set, and initView then leaves the
     * layout height alone.
     */
    protected float mRatio;
    /**
     * Fixed dialog height in pixels; 0 selects the width-based default in getDialogHeight.
     */
    protected  int mDialogHeight;
    /**
     * Kept so initView can load a URL set before views were bound, and passed to the upload helper
     * in onActivityResult.
     */
    protected String mUrl;
    @BindView(R.id.rl_wb)
    View parentView;
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fl_dialog_web;
    }

    @Override
    public Object getParentContext() {
        return this;
    }

    @Override
    public void initView() {
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDialog.this.close();
            }
        });
        // setUrl before binding only stores the URL because mWebView is still null, so the first
        // load happens here.
        initWeb(mUrl);
        // Same deferral for a ratio set before rlWbLayout existed.
        if ( mRatio != 0){
            setAspectRatio(mRatio);
        }

    }

    /**
     * Null or empty input is returned unchanged. Otherwise user parameters are added, dev builds
     * rewrite the URL, and isEmbed=1 is appended with '?' or '&' depending on whether the URL from
     * those steps already has a query: "/page" becomes "/page?isEmbed=1", "/page?a=1" becomes
     * "/page?a=1&isEmbed=1".
     */
    protected String dealH5Url(String url){
        if(!TextUtils.isEmpty(url)) {

            url = SchemeUtil.appendUserParams(url);

            if (Builder.isDevBuild()){
                url = CommonUtil.buildH5Url(url);
            }



            if(url.contains("?")){
                url += "&isEmbed=1";
            } else {
                url += "?isEmbed=1";

            }
        }
        return url;

    }
    /**
     * Does nothing while the web view is unbound or destroyed; a second call, such as setUrl after
     * showing, loads again and installs a new chrome client.
     */
    protected void initWeb(String url){
        if(mWebView != null){
            mWebView.loadUrl(dealH5Url(url));
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    // The bar hides only at 100 and reappears with the value on any later progress
                    // below that, as when a new page starts.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(webView, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view,String arg1){

                }
            });
            // Registers this dialog for the page's toShop, toShare and toDismiss callbacks;
            // onDismiss clears it again.
            mWebView.setIH5ListWebView(this);
        }

    }

    @Override
    protected int getDialogHeight() {
        // Default example: a real screen width of 1080 px gives 1080 / 0.75 = 1440 px.
        if (mDialogHeight!=0){
            return mDialogHeight;
        }else{
            return (int)(ScreenUtils2.getRealScreenWidth(getContext())/0.75);
        }

    }

    /**
     * Back walks the page history first; true means the event was consumed, false (no history, or
     * the view already destroyed) leaves back handling to the base dialog.
     */
    private boolean handleGoBack(){
       if (mWebView!=null){
           if (mWebView.canGoBack()){
               mWebView.goBack();
               return true;
           }
       }
        return false;
    }

    @Override
    protected boolean interceptBackEvent() {
        return handleGoBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers see every result, whatever its code or status, before the upload cases
        // below run.
        H5UploadImageUtil.getInstance().processResult(getActivity(),requestCode,resultCode,data,mUrl,mWebView.getJsAccessEntrace());
        AsyncCallbackManager.processResult(getActivity(),mWebView.getJsAccessEntrace(),requestCode,resultCode,data);
        if (Activity.RESULT_OK == resultCode){
            switch (requestCode) {
                // Request 2333 returns a file path in the "path" extra; the image is compressed
                // before upload, and a failure toast appears when data is missing, compression
                // reports an error or anything throws.
                case 2333:
                    try {
                        if (data == null) {
                            ToastUtils.showToastText(App.getInstance(), "拍摄上传失败");
                            return;
                        }
                        String path = data.getStringExtra("path");
                        ImageCompressor.compressImage(App.getInstance(),path, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is wrapped as a single LocalMedia so it goes
                                // through the same upload call as picker results.
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setCompressPath(file.getAbsolutePath());
                                List<LocalMedia>uploadData = new ArrayList<>();
                                uploadData.add(localMedia);
                                UploadTaskParams uploadTaskParams = new UploadTaskParams();
                                uploadTaskParams.setMediaList(uploadData);
                                uploadTaskParams.setBizType("item");
                                UploadImageUtil.getInstance().upLoadImage(uploadTaskParams,getContext());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToastText(App.getInstance(), "拍摄上传失败");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToastText(App.getInstance(), "拍摄上传失败");
                    }
                    break;
                // Request 2335 carries picker results read by PictureSelector; the list is
                // uploaded as is with the same "item" biz type, and errors are only printed.
                case 2335:
                    try {
                        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                        UploadTaskParams uploadTaskParams = new UploadTaskParams();
                        uploadTaskParams.setMediaList(localMediaList);
                        uploadTaskParams.setBizType("item");

                        UploadImageUtil.getInstance().upLoadImage(uploadTaskParams,getContext());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the callback, destroying, then nulling the field makes later refresh, back and
        // load calls skip the web view.
        if (mWebView != null) {
            mWebView.setIH5ListWebView(null);
            mWebView.destroyAll();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void toShop() {
    }

    @Override
    public void toShare() {

    }

    @Override
    public void toDismiss() {
        // Lets the page close the dialog through the IH5ListWebView callback.
        close();
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        switch (message.getCode()){
            // Message 1106 carries a JavaCallJSBean whose JSON form is passed to the page through
            // its JS bridge.
            case 1106:
                JavaCallJSBean javaCallJSBean = (JavaCallJSBean) message.getData();
                mWebView.getJsAccessEntrace().quickCallJs(JSPluginDefault.getCallJSJson(javaCallJSBean));
                break;
            // Message 4004 carries a method name; only "FinishreceiveCoupon" is acted on, and only
            // while the web view exists.
            case 4004:
                String method = (String) message.getData();
                if ("FinishreceiveCoupon".equals(method)) {
                    if(mWebView!=null){
                        mWebView.shopCouponSuccess();
                    }
                }
                break;
        }
    }
    /**
     * Read through getDialogHeight; 0 restores the width-based default.
     */
    public void setDialogHeight(int height){
        mDialogHeight = height;
    }

    public void refresh(){
        if (mWebView!=null){
            mWebView.reload();
        }
    }
    /**
     * Stores the ratio and, once rlWbLayout is bound, sets its height to real screen width /
     * ratio, e.g. 1080 / 1.5 = 720 px; before binding only the stored value is kept, for initView.
     */
    public void setAspectRatio(float ratio){
        mRatio = ratio;
        if (rlWbLayout!=null){
            ViewGroup.LayoutParams layoutParams = rlWbLayout.getLayoutParams();
            int height = (int)(ScreenUtils2.getRealScreenWidth(getContext())/ratio);
            layoutParams.height = height;
            rlWbLayout.setLayoutParams(layoutParams);
        }

    }
    /**
     * Stores the URL for initView and also loads it now if the web view is already bound.
     */
    public void setUrl(String url){
        mUrl = url;
        initWeb(mUrl);
    }

}
