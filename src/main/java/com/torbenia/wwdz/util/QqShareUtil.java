/*
 * Shares to QQ through the Tencent SDK from one shared instance. Webpage shares hand the title,
 * summary, link and icon URL straight to the SDK. Image shares first load the image with Glide,
 * save it as a PNG on external storage, and share the local file. Each share recreates the Tencent
 * object with the application context, calls shareToQQ with a listener that ignores results, and
 * posts event message 1024. openQq launches the QQ app directly.
 */
package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.smarttop.library.b.d_2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.webview.JsShareModel;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.errorreport.ShareExceptionReporter;

import java.util.HashMap;
import java.util.Map;

public class QqShareUtil {

    /**
     * Reassigned by every install check and share, so it only holds the SDK object from the latest
     * such call.
     */
    private Tencent tencent;
    private static QqShareUtil instance;

    /**
     * Creates the single instance on the first call; the null check is not synchronized.
     */
    public static QqShareUtil getInstance() {
        if (instance == null) {
            instance = new QqShareUtil();
        }
        return instance;
    }

    /**
     * A null context counts as not installed; otherwise the check also replaces the tencent field.
     */
    public boolean isQqInstalled(Context context) {
        if (context == null) {
            return false;
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        return tencent.isQQInstalled(context);
    }

    public void shareWebpage(Context context, JsShareModel shareModel) {
        if (shareModel != null) {
            try {
                Activity activity = ActivityUtil.getActivityFromContext(context);
                // The model's thumbData is sent as the icon URL; a null model does nothing, and
                // any exception is only logged.
                doShareWebpage(activity, shareModel.getTitle(), shareModel.getDesc(), shareModel.getThumbData(), shareModel.getWebpageUrl());
            } catch (Exception e) {
                LogConfig.logInfo("QQShareUtil" + e.getMessage());
            }
        }
    }

    public void shareImage(Activity activity, String imageUrl) {
        if (activity == null) {
            return;
        }
        // Installation is checked before the download, so nothing is fetched when QQ is missing
        // and the user gets a toast instead.
        if (!isQqInstalled(activity)) {
            ToastUtils.showToastText(activity, "亲，您还没有安装 QQ 哦，请先下载 QQ 应用。");
            return;
        }

        // Captured by both callbacks below and attached to every error report for this share.
        Map<String, Object> extras = new HashMap<>();
        extras.put("channel", "QQ");
        extras.put("image", imageUrl);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(activity, imageUrl);
        // Original size with no transform keeps the saved file at the image's full source
        // resolution.
        requestBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        requestBuilder.setDontTransform(true);
        requestBuilder.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide continue its normal failure handling on the target;
                // the report is sent either way.
                ShareExceptionReporter.reportError(e, "图片加载失败", extras);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide deliver the drawable to the target below, where the
                // share happens.
                return false;
            }
        });
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {
                    // Only bitmap-backed drawables are shared; any other drawable type ends with
                    // no share and no report.
                    if (resource instanceof BitmapDrawable) {
                        BitmapDrawable drawable = (BitmapDrawable) resource;
                        // Saved in the root of external storage, named after
                        // System.currentTimeMillis().
                        String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                        String storagePath = ImageUtils.writeBitmapToFile(imagePath, drawable.getBitmap(), Bitmap.CompressFormat.PNG, String.valueOf(System.currentTimeMillis()));
                        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
                        final Bundle params = new Bundle();
                        // req_type and cflag are Tencent SDK share options; the webpage share
                        // instead uses req_type 1 and no cflag.
                        params.putInt("req_type", 5);
                        params.putString("imageLocalUrl", storagePath);
                        params.putString("appName", "玩物得志");
                        params.putString("title", "玩物得志");
                        params.putInt("cflag", 2);
                        tencent.shareToQQ(activity, params, new QqShareListener());
                        // Posted right after shareToQQ returns, not when the share finishes, since
                        // the listener ignores the SDK's result.
                        EventBusUtils.postEvent(new EventMessage<>(1024));
                        d_2.f("QQShareUtil", "====onShareImage imageUrl ====" + imageUrl);
                    }
                } catch (Throwable ex) {
                    // Catching Throwable also covers errors thrown while writing the full-size
                    // bitmap; each one is reported with the share extras.
                    ShareExceptionReporter.reportError(ex, "分享执行失败", extras);
                }
            }
        };
        // The share runs later, when Glide delivers the image, so shareImage returns before
        // anything is shared.
        ImageLoader.loadTarget(requestBuilder.build(), target);
    }

    public void doShareWebpage(Activity activity, String title, String content, String iconUrl, String url) {
        if (activity == null) {
            return;
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        final Bundle params = new Bundle();
        // The page URL passes through BaseUrls.getShareQqUrl before it becomes the target link;
        // iconUrl is sent as a remote URL without being downloaded.
        String linkUrl = BaseUrls.getShareQqUrl(url);
        params.putInt("req_type", 1);
        params.putString("title",  title);
        params.putString("summary", content);
        params.putString("targetUrl", linkUrl);
        params.putString("imageUrl", iconUrl);
        params.putString("appName", "玩物得志");
        tencent.shareToQQ(activity, params, new QqShareListener());
        EventBusUtils.postEvent(new EventMessage<>(1024));
        d_2.g("QQShareUtil", "==== shareTitle ====" + title);
        d_2.g("QQShareUtil", "==== dec ====" + content);
        d_2.g("QQShareUtil", "==== imageUrl ====" + iconUrl);
        d_2.g("QQShareUtil", "==== linkUrl ====" + linkUrl);
    }

    public void openQq(Context context) {
        // Tries QQ's HomeActivity first and falls back to SplashActivity if starting it throws.
        // NEW_TASK lets a non-activity context start it. If QQ is not installed nothing happens,
        // and a second failure is only printed.
        if (this.isQqInstalled(context)) {
            try {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.HomeActivity");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cn);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * All three SDK callbacks are empty, so completion, error and cancel all leave the app
     * unchanged.
     */
    private class QqShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
        }
        @Override
        public void onError(UiError e) {

        }
        @Override
        public void onCancel() {

        }
    }
}
