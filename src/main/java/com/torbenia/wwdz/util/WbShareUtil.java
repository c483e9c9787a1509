/*
 * Connects the app to the Weibo SDK for three jobs: checking whether the Weibo app is installed,
 * authorizing a user, and sharing a web page as text plus an image. Sharing takes two steps.
 * shareWeb saves the activity, builds the share link and loads the image through ImageLoader; only
 * when the image arrives as a BitmapDrawable does shareToWeibo build the message and hand it to
 * the SDK. Authorization keeps its SsoHandler in a field, so the host activity must pass its
 * activity result to onAuthorizeResult after authorize2. The single shared instance holds the
 * activity and handler until release clears them.
 */
package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.smarttop.library.util.LogPrinter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.webview.JsShareModel;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.errorreport.ShareExceptionReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 微博分享
 *
 */
public class WbShareUtil {
    /**
     * The key, redirect URL and scope are passed together into every AuthInfo built before each
     * WbSdk.install call below.
     */
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    /**
     * Set by shareWeb and read later by shareToWeibo from the image-load callback; release sets it
     * back to null.
     */
    private Activity activity;
    /**
     * 微博授权处理
     */
    private SsoHandler ssoHandler;
    /**
     * Created lazily by getInstance and shared by all callers, so activity and ssoHandler hold
     * whatever the latest call stored.
     */
    private static WbShareUtil instance;
    //回调接口
    public interface WbShareCallback {
        //成功时调用
        void onSuccess(String weiboUid, String accessToken);
        //失败时调用
        void onFail(int status, String msg);
    }
    public static WbShareUtil getInstance() {
        if (instance == null) {
            instance = new WbShareUtil();
        }
        return instance;
    }

    private static TextObject createTextObject(String title, String desc, String url) {
        TextObject textObject = new TextObject();
        // Builds the text from the title, a "view now" phrase, the URL, a newline and a fixed
        // account mention. The desc argument becomes the object's title, and the URL becomes its
        // action link.
        textObject.text = title + "，立即查看" + url + "\n@示例账号";
        textObject.title = desc;
        textObject.actionUrl = url;
        return textObject;
    }
    private ImageObject createImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 释放持有的activity和授权处理
     */
    public void release() {
        activity = null;
        ssoHandler = null;
    }

    /**
     * 是否安装微博
     *
     * @param activity 当前activity
     */
    public boolean isWeiboAppInstalled(Activity activity) {
        if(null == activity ) {
            return false;
        }
        // WbSdk.install runs on every check, before a share handler is created to ask whether the
        // app is installed.
        WbSdk.install(activity, new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE));
        WbShareHandler shareHandler = new WbShareHandler(activity);
        return shareHandler.isWbAppInstalled();
    }

    public boolean isWeiboAppInstalledByContext(Context mContext) {
        // Returns false when ActivityUtil.findActivity cannot resolve the context to an Activity;
        // otherwise it runs the same check as isWeiboAppInstalled.
        Activity activity = ActivityUtil.findActivity(mContext);
        if(null == activity ) {
            return false;
        }
        WbSdk.install(activity, new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE));
        WbShareHandler shareHandler = new WbShareHandler(activity);
        return shareHandler.isWbAppInstalled();
    }

    /**
     * 微博授权
     *
     * @param activity 当前activity
     * @param callback 回调
     */
    public void authorize2(final Activity activity, final WbShareCallback callback) {
        if (null == activity) {
            return;
        }
        WbSdk.install(activity, new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE));
        // Kept in a field because the authorization result comes back later through
        // onAuthorizeResult, which forwards it to this handler.
        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken value) {
                Log.d("WbShareUtil","wbAuthorize onSuccess: ...");
                // A success with no token or an empty token is reported as failure code -999, the
                // same code used for cancel and for a null error message.
                if (value != null && !TextUtils.isEmpty(value.getToken())) {
                    if (callback != null) {
                        callback.onSuccess(value.getUid(), value.getToken());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(-999, "未获取到微博token");
                    }
                }
            }
            @Override
            public void cancel() {
                Log.d("WbShareUtil","wbAuthorize cancel: ...");
                if (callback != null) {
                    callback.onFail(-999, "用户取消授权");
                }

            }
            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                Log.d("WbShareUtil","wbAuthorize onFailure: ...");
                if (callback != null) {
                    // The SDK's error code string is converted to an int with
                    // ValueUtils.parseIntSafe.
                    callback.onFail(errorMessage != null ? ValueUtils.parseIntSafe(errorMessage.getErrorCode()) : -999, errorMessage != null ? errorMessage.getErrorMessage() : "微博授权失败");
                }
            }
        });
    }
    public void share(Context mContext, JsShareModel jsShareModel) {
        if (jsShareModel == null) {
            return;
        }
        try {
            Activity activity = ActivityUtil.findActivity(mContext);
            // The model's thumb data is passed as the image URL. Any exception, including one from
            // resolving the activity, is only logged, so the caller gets no signal.
            shareWeb(activity, jsShareModel.getTitle(), jsShareModel.getDesc(), jsShareModel.getThumbData(), jsShareModel.getWebpageUrl());
        }catch (Exception e){
            LogConfig.logInfo("WbShareUtil" + e.getMessage());
        }
    }
    /**
     * 微博授权返回
     *
     * @param requestCode 请求code
     * @param resultCode  结果code
     * @param data        返回的intent
     */
    public void onAuthorizeResult(int requestCode, int resultCode, Intent data) {
        Log.d("WbShareUtil","wbAuthorize onAuthorizeResult: " + requestCode + " , " + resultCode);
        // Does nothing if authorize2 has not run or release has cleared the handler.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博分享
     *
     * @param activity 当前activity
     * @param title    title
     * @param desc     desc
     * @param imgUrl   imgUrl
     * @param url      url
     */
    public void shareWeb(Activity activity, String title, String desc, String imgUrl, String url) {
        if (null == activity) {
            return;
        }
        // When the app is missing, a toast is shown and no image is loaded.
        if (!isWeiboAppInstalled(activity)) {
            ToastUtils.showToastText(activity, "亲，您还没有安装微博哦，请先下载微博应用。");
            return;
        }
        // Saved because shareToWeibo runs later, inside the image callback, and reads the activity
        // from this field.
        this.activity = activity;
        if (TextUtils.isEmpty(url)) {
            // An empty link falls back to a fixed home page before BaseUrls turns it into the
            // share URL.
            url = "https://h5.shop.example/mall-web/home/index?type=1";
        }
        final String shareH5Url = BaseUrls.getShareWeiboUrl(url);
        LogPrinter.log("WbShareUtil","==web== shareTitle ====" + title);
        LogPrinter.log("WbShareUtil","==web== dec ====" + desc);
        LogPrinter.log("WbShareUtil","==web== imgUrl ====" + imgUrl);
        LogPrinter.log("WbShareUtil","==web== shareH5Url ====" + shareH5Url);
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "https://cdn.shop.example/static/web-static/image/891da7641de9171557fd8e06b173009a.png";
        }

        // These values go with each error report, for a failed image load or a failed share.
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "Weibo");
        params.put("image", imgUrl);

        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(activity, imgUrl);
        // Loads at original size with no transform, so the shared image is neither scaled nor
        // cropped by the loader.
        requestBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        requestBuilder.setDontTransform(true);
        requestBuilder.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ShareExceptionReporter.reportError(e, "图片加载失败", params);
                // Returning false leaves the failure to Glide's normal handling; the target below
                // then gets no resource, so nothing is shared.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets the drawable go on to the target below, where the share
                // happens.
                return false;
            }
        });

        ImageLoader.loadTarget(requestBuilder.build(), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                try{
                    // Only BitmapDrawable results are shared. Any other drawable type ends here
                    // silently, with no share and no error report.
                    if(resource instanceof BitmapDrawable) {
                        BitmapDrawable tempBitmap = (BitmapDrawable) resource;
                        shareToWeibo(title, desc, shareH5Url, tempBitmap.getBitmap());
                    }
                }catch (Throwable th) {
                    ShareExceptionReporter.reportError(th, "分享执行失败", params);
                }
            }
        });
    }

    public void shareToWeibo(String shareTitle, String shareDes, String shareUrl, Bitmap shareIconBitmap) {

        // Needs the activity that an earlier shareWeb call saved; after release, or without
        // shareWeb, it returns without sharing.
        if (null == activity ) {
            return;
        }
        WbSdk.install(activity, new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE));
        WbShareHandler shareHandler = new WbShareHandler(activity);
        // The app is registered with the handler before shareMessage is called.
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        weiboMessage.textObject = createTextObject(shareTitle, shareDes, shareUrl);
        weiboMessage.imageObject = createImageObject(shareIconBitmap);
        shareHandler.shareMessage(weiboMessage, false);

        // Event 1025 is posted right after shareMessage returns, without waiting for any share
        // result.
        EventBusUtils.postEvent(new EventMessage<>(1025));
    }

    /**
     * 直接打开微博客户端发布页
     *
     * @param context context
     */
    public void openWeiboEditor(Context context) {
        // Nothing happens unless the Weibo app is found; the same check installs the SDK on the
        // resolved activity.
        if(isWeiboAppInstalledByContext(context)) {
            try {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.sina.weibo", "com.sina.weibo.EditActivity");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK lets this start from a non-Activity context. Any failure to start the
                // fixed editor component is printed and ignored.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(comp);
                context.startActivity(intent);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

}
