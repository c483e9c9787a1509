/*
 * Shares content to WeChat, starts WeChat payments and opens the WeChat app itself, all through
 * one process-wide instance. Web pages, single images and mini programs are sent as
 * SendMessageToWX requests through App.getApi(); multi-image and timeline shares go through
 * explicit intents instead. Async variants load the thumbnail on a new worker thread with a
 * blocking Glide request, pack the results into a Bundle and post it to messageHandler, whose
 * handleMessage calls shareWebpage (what 100) or shareMiniProgram (what 101), so bundle keys must
 * match on both sides. release clears pending messages and interrupts the most recent worker.
 */
package com.torbenia.wwdz.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.compressor.CompressConfig;
import com.torbenia.wwdz.compressor.CompressRequest;
import com.torbenia.wwdz.compressor.CompressResult;
import com.torbenia.wwdz.compressor.Compressor;
import com.torbenia.wwdz.flutter.share.ItemShareHelper;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.pay.PayState;
import com.torbenia.wwdz.ui.webview.JsWechatModel;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.errorreport.ShareExceptionReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WxShareUtil {

    /**
     * Holds only the most recently started async thread; each async call overwrites it, so release
     * can interrupt just that one.
     */
    private Thread worker;
    /**
     * Created on the first getInstance call and kept for the process; release does not clear it.
     */
    private static WxShareUtil instance;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * first constructs the instance; worker threads post here so the WeChat request is sent from
     * that thread. Keys read here must match those written by fetchImageAndShare, sendShareMessage
     * and prepareMiniProgramShare.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 100:
                    shareWebpage(bundle.getString("shareUrl"),
                            bundle.getString("shareTitle"),
                            bundle.getString("shareContent"),
                            bundle.getParcelable("shareImageUrl"),bundle.getInt("scene"));
                    break;
                // The mini-program bundle carries no scene; shareMiniProgram always uses the
                // chat-session scene.
                case 101:
                    Bitmap bit = bundle.getParcelable("shareImageUrl");
                    ImageUtils.identityBitmap(bit);
                    shareMiniProgram(bit,
                            bundle.getString("shareUrl"),
                            bundle.getString("path"),
                            bundle.getString("shareTitle"));
                    break;
            }
        }
    };

    /**
     * Same check as checkWeChatInstalled, but without the toast.
     */
    public boolean isWeChatInstalled() {
        return App.getApi().isWXAppInstalled();
    }

    private WxShareUtil() {

    }

    /**
     * The context argument plays no part; every caller gets the same instance.
     */
    public static WxShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WxShareUtil();
        }
        return instance;
    }

    /**
     * 判断微信客户端是否存在
     */
    public boolean checkWeChatInstalled() {
        boolean result = App.getApi()
                .isWXAppInstalled();
        if (!result) {
            ToastUtil.showToastMessage("亲，您还没有安装微信哦，请先下载微信应用。");
        }
        return result;
    }

    /**
     * 分享
     */
    public void share(JsWechatModel jsWechatModel) {
        // Dispatches on mediaType: 1 is a single image, 4 is a web page with a fetched thumbnail,
        // and 5 is an item card, a multi-image share or a mini program, checked in that order; any
        // other type does nothing. Any exception, such as one from a null image string, is caught
        // and reported with the model serialized to JSON.
        try {
            JsWechatModel.MediaObject mediaObject = null;
            if (jsWechatModel.getMediaObject() != null) {
                mediaObject = jsWechatModel.getMediaObject();
            }
            if (mediaObject == null) {
                return;
            }
            int mediaType = jsWechatModel.getMediaType();
            switch (mediaType) {
                case 1:
                    String image = mediaObject.getImageData();
                    // The test is a substring match, so any string containing an http or https
                    // scheme goes down the URL path; everything else is decoded as base64, with or
                    // without a data URI prefix.
                    if (image.contains("http://") || image.contains("https://")) {
                        shareImageUrl(mediaObject.getImageData(), jsWechatModel.getScene());
                    } else {
                        shareImage(decodeBase64Image(image), jsWechatModel.getScene());
                    }
                    break;
                case 4:
                    shareImageAsync(mediaObject.getWebpageUrl(), jsWechatModel.getTitle(), jsWechatModel.getDescription(),
                            jsWechatModel.getThumbData(), jsWechatModel.getScene());
                    break;
                case 5:
                    if (ValueUtils.isNotEmptyObject(mediaObject.getItemCardInfo())) {
                        ItemShareHelper.getInstance().shareItemCardFromWechat(ActivityUtils.getTopActivity(), jsWechatModel, mediaObject.getItemCardInfo());
                    } else if (ValueUtils.isNotEmptyCollection(mediaObject.getImageList())) {
                        ItemShareHelper.getInstance().shareMultiImages(ActivityUtils.getTopActivity(), jsWechatModel, mediaObject.getImageList());
                    } else {
                        // thumbData is passed as the image URL to load, and mediaObject's path and
                        // webpage URL become the mini program's path and webpage URL.
                        shareMiniProgramAsync(jsWechatModel.getThumbData(), mediaObject.getPath(), mediaObject.getWebpageUrl(), jsWechatModel.getTitle());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogConfig.logInfo("WxShareUtil" + e.getMessage());
            Map<String, Object> map = new HashMap<>();
            map.put("JsWechatModel", GsonUtil.toJson2(jsWechatModel));
            map.put("error", TrackUtil.get().getThrowableInfo(e));
            TrackUtil.get().report().uploadAndroidWarn("ShareError", map);
        }
    }

    /**
     * 启动微信
     */
    public void launchWeChat(Context context) {
        // Shows the install toast and stops when WeChat is missing; openWeChat below skips this
        // check.
        if (!checkWeChatInstalled()) {
            return;
        }
        try {

            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动微信，不检查是否已安装
     */
    public void openWeChat(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动微信支付
     *
     * @param context        上下文
     * @param paramModel     支付信息
     * @param useWxApplet    是否使用小程序支付
     * @param orderEncodeStr 小程序支付订单参数
     */
    public void launchPay(Context context, WxPayModel.PayParamModel paramModel, boolean useWxApplet, String orderEncodeStr) {
        // Returns quietly when the API object is null or WeChat is absent, and swallows every
        // exception, so the caller cannot tell whether a request was sent. With useWxApplet the
        // payment opens a mini program page instead of sending a native PayReq, and paramModel is
        // not read.
        try {
            if (App.getApi() == null) {
                return;
            }
            if (!checkWeChatInstalled()) {
                return;
            }
            if (useWxApplet) {
                IWXAPI app_api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                // The path carries payId plus a redirect_url whose value, a payment page URL with
                // the same payId and the user's token, is percent-encoded as a single query value;
                // for payId abc it begins
                // pages/wall/payment?payId=abc&redirect_url=https%3A%2F%2F...
                req.path = "pages/wall/payment?payId=" + orderEncodeStr + "&redirect_url=" +
                        Uri.encode(("https://h5.shop.example/mall-web/order/payment?payId=" + orderEncodeStr + "&token=" + AccountUtil.getInstance().getToken())); //拉起小程序页面的可带参路径
                req.miniprogramType = 0;// 正式版
                app_api.sendReq(req);
                // Set only on the mini program path; the PayReq path leaves PayState untouched.
                PayState.inProgress = true;
            } else {
                // Each field is copied unchanged from the server-provided model.
                PayReq req = new PayReq();
                req.appId = paramModel.getAppid();
                req.partnerId = paramModel.getPartnerid();
                req.prepayId = paramModel.getPrepayid();
                req.packageValue = paramModel.getPackageValue();
                req.nonceStr = paramModel.getNoncestr();
                req.timeStamp = paramModel.getTimestamp();
                req.sign = paramModel.getPaysign();
                App.getApi().sendReq(req);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Uses the release type unless this is a dev build with the mini program environment switch
     * on, in which case the preview type is used.
     */
    private static int getMiniProgramType() {
        int miniProgramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        if (Builder.isDevBuild()) {
            if (Builder.isXcxSelectEnvironment()) {
                miniProgramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
            }
        }
        return miniProgramType;
    }

    /**
     * Aims for JPEG bytes of at most 500 KiB by integer division, i.e. fewer than 513,024 bytes.
     * Each retry lowers quality by 10, stopping at quality 0.
     */
    private byte[] compressToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Example: 700 KiB at quality 100 fails the test and 480 KiB at 90 passes, so two encodes
        // run. Once quality reaches 0 the loop ends and that output is returned whatever its size.
        while (outputStream.toByteArray().length / 1024 > 500 && quality > 0) {
            // Without the reset, the next encode would be appended to the previous bytes.
            outputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        return outputStream.toByteArray();
    }

    private Bitmap decodeBase64Image(String imageData) {
        Bitmap bitmap = null;
        try {
            // Strips a data URI header by keeping the segment after the first comma. Decode
            // failures are reported and yield null, as does byte data BitmapFactory cannot decode;
            // shareImage then returns without sharing.
            byte[] decode = Base64.decode(imageData.startsWith("data:image") ? imageData.split(",")[1] : imageData, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> map = new HashMap<>();
            map.put("method", "base64ToBitmap");
            map.put("error", TrackUtil.get().getThrowableInfo(e));
            TrackUtil.get().report().uploadAndroidWarn("ShareError", map);
        }
        return bitmap;
    }

    private RequestOptions createRequestOptions() {
        // Skipping the memory cache makes each share decode a fresh bitmap instead of taking one
        // from Glide's in-memory cache.
        return new RequestOptions().skipMemoryCache(true);
    }
    /**
     * 微信分享单张图片
     */
    public void shareImage(Bitmap bitmap, int scene) {
        // The input bitmap is recycled after compression, so callers must not use it again; a null
        // or already recycled bitmap returns silently. The image goes out with no separate
        // thumbnail, title or description.
        if (!checkWeChatInstalled()) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(compressToJpegBytes(bitmap));
        bitmap.recycle();
        sendMediaObject(imgObj, null, scene);

    }
    /**
     * 微信分享多张图片
     */
    public void shareMultipleImages(Context context, String title, List<String> images) {
        // Only paths that name existing regular files are attached; missing ones are skipped
        // without notice. The explicit ShareImgUI intent is wrapped in a chooser, and the title
        // travels in the Kdescription extra. Exceptions are printed and swallowed.
        if (!checkWeChatInstalled()) {
            return;
        }
        try {
            ArrayList<Uri> fileUris = new ArrayList<Uri>();
            for (String path : images) {
                File file = new File(path);
                if (file.isFile() && file.exists()) {
                    Uri uri = FileNameUtils.getFileUri(context, file);
                    fileUris.add(uri);
                }
            }
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
            intent.putExtra("Kdescription", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, "分享到"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信分享图片链接
     *
     * @param imageUrl 图片链接
     * @param scene    分享到会话（仅限聊天） 或 分享到朋友圈（仅限朋友圈）
     */
    public void shareImageUrl(String imageUrl, int scene) {
        // params is captured by both callbacks, so every failure report carries the channel, image
        // and scene.
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "Wechat");
        params.put("image", imageUrl);
        params.put("scene", scene);
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ActivityUtils.getTopActivity(), imageUrl);
        // Integer.MIN_VALUE is Glide's original-size marker, so with no transform the image is
        // loaded at full resolution.
        builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        builder.setDontTransform(true);
        builder.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide still notify the target after the failure is
                // reported.
                ShareExceptionReporter.reportError(e, "图片加载失败", params);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        ImageLoader.loadTarget(builder.build(), new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Only BitmapDrawable results are shared; any other drawable type ends the share
                // silently.
                if (resource instanceof BitmapDrawable) {
                    BitmapDrawable drawable = (BitmapDrawable) resource;
                    try {
                        // shareImage recycles whatever it receives, so it is handed the result of
                        // createBitmap rather than the drawable's own bitmap; errors here,
                        // including out-of-memory errors, are reported.
                        Bitmap bitmap = Bitmap.createBitmap(drawable.getBitmap());
                        shareImage(bitmap, scene);
                    } catch (Throwable e) {
                        ShareExceptionReporter.reportError(e, "分享执行失败", params);
                    }
                }
            }
        });
    }


    /**
     * 微信分享图片：本地图片先压缩再分享，网络图片直接分享
     */
    public void compressAndShareImage(String path, int scene) {
        // A path starting with http goes straight to shareImageUrl. Otherwise the file is
        // compressed to at most 512 * 1000 = 512,000 bytes with width and height limits of 0, and
        // the compressed file's absolute path is then loaded and shared by shareImageUrl.
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "Wechat");
        params.put("image", path);
        params.put("scene", scene);
        if (path.startsWith("http")) {
            shareImageUrl(path, scene);
        } else {
            // Compression is tied to the top activity's lifecycle when that activity is an
            // AppCompatActivity, and otherwise to the whole process's lifecycle.
            Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
            if (ActivityUtils.getTopActivity() instanceof AppCompatActivity) {
                lifecycle = ((AppCompatActivity) ActivityUtils.getTopActivity()).getLifecycle();
            }
            CompressRequest compressRequest = Compressor.createRequest(App.getInstance());
            compressRequest.addFile(new File(path));
            CompressConfig.ImageConfig.ImageConfigBuilder imageConfigBuilder = new CompressConfig.ImageConfig.ImageConfigBuilder();
            // 设置宽高。
            imageConfigBuilder.setMaxWidth(0);
            imageConfigBuilder.setMaxHeight(0);
            imageConfigBuilder.setMaxSize(512 * 1000);
            compressRequest.setImageConfig(imageConfigBuilder.build());
            // Results are observed on the main thread, so the toasts and the image load start
            // there.
            compressRequest.compressAll(lifecycle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CompressResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CompressResult compressResult) {
                            if (compressResult.getState() == CompressResult.CompressState.SUCCESS) {
                                shareImageUrl(compressResult.getCompressFile().getAbsolutePath(), scene);
                            } else if (!TextUtils.isEmpty(compressResult.getErrorMsg())) {
                                // Reached only with a non-empty error message; failed results
                                // without one are dropped without a report or toast.
                                ShareExceptionReporter.reportError(null, compressResult.getErrorMsg(), params);
                                ToastUtils.showToastText(App.getInstance(), compressResult.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ToastUtils.showToastText(App.getInstance(), "压缩失败");
                            ShareExceptionReporter.reportError(t, "压缩失败", params);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 微信分享网页
     *
     * @param webpageUrl  页面url
     * @param title       页面标题
     * @param description 页面描述
     * @param bitmap      缩图
     * @param scene       分享到会话（仅限聊天） 或 分享到朋友圈（仅限朋友圈）
     */
    public void shareWebpage(String webpageUrl, String title, String description, Bitmap bitmap, int scene) {
        // Thumbnails are forced to 200x200 regardless of aspect ratio. With no bitmap the logo
        // resource is used, which must be a BitmapDrawable for the cast to succeed. The
        // transaction id is the current time in milliseconds.
        if (!checkWeChatInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 200, 200, true));
        } else {
            BitmapDrawable img = (BitmapDrawable) ViewUtil.getDrawableById(R.mipmap.logo_bg);
            msg.setThumbImage(img.getBitmap());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        App.getApi().sendReq(req);
    }

    /**
     * 微信分享网页bitmap
     *
     * @param webpageUrl  页面url
     * @param title       页面标题
     * @param description 页面描述
     * @param bitmap      页面缩图
     * @param scene       分享到会话（仅限聊天） 或 分享到朋友圈（仅限朋友圈）
     */
    public void shareWebpageBitmapAsync(String webpageUrl, String title, String description, @NonNull Bitmap bitmap, int scene) {
        // No image is loaded here: the thread only packs the given bitmap into a what-100 message,
        // whose URL is rewritten by BaseUrls.getShareYjfqUrl before shareWebpage sees it.
        worker = new Thread(() -> sendShareMessage(webpageUrl, title, description, bitmap, scene));
        worker.start();
    }

    private void fetchImageAndShare(String thumbData, String webpageUrl, String title, String description, int scene) {
        try {
            String imageUrl = thumbData;
            // A null or empty thumbnail falls back to a fixed default image URL.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "https://cdn.shop.example/static/web-static/image/891da7641de9171557fd8e06b173009a.png";
            }
            String s = imageUrl.replace("https://", "http://");
            if (!s.contains("?")) {
                s += "?imageView2/1/w/300/h/300";
            }

            RequestOptions options = createRequestOptions();
            RequestBuilder<Bitmap> requestBuilder = Glide.with(App.getInstance()).asBitmap().apply(options).load(s);
            Bitmap bitmap = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            // A null bitmap ends the share without a report.
            if (bitmap != null) {
                Bundle bundle = new Bundle();
                bundle.putString("shareUrl", BaseUrls.getShareYjfqUrl(webpageUrl));
                bundle.putString("shareTitle", title);
                bundle.putString("shareContent", description);
                bundle.putParcelable("shareImageUrl", bitmap);
                bundle.putInt("scene", scene);

                Message message = messageHandler.obtainMessage();
                message.setData(bundle);
                message.what = 100;

                messageHandler.sendMessage(message);
            }
        } catch (Exception e) {
            // Load failures, including an interrupted get after release, are reported with the
            // thumbnail and the page URL.
            e.printStackTrace();
            Map<String, Object> map = new HashMap<>();
            map.put("image", thumbData);
            map.put("path", webpageUrl);
            map.put("error", TrackUtil.get().getThrowableInfo(e));
            TrackUtil.get().report().uploadAndroidWarn("ShareError", map);
        }
    }

    public void shareImageAsync(String webpageUrl, String title, String description, String thumbData, int scene) {
        // Starting a new worker replaces the reference to any earlier one, which keeps running.
        worker = new Thread(() -> fetchImageAndShare(thumbData, webpageUrl, title, description, scene));
        worker.start();
    }

    public void release() {
        // Removes every pending what-100 and what-101 message, so a share whose thumbnail has
        // loaded but has not yet been handled is dropped.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (worker != null) {
            // Only the latest worker is interrupted; the singleton and its handler stay usable for
            // later shares.
            worker.interrupt();
        }
    }


    public void shareMiniProgram(Bitmap bitmap, String webpageUrl, String path, String title) {
        // Always sent to the chat-session scene. The thumbnail is scaled to 500x400 and recycled
        // right after setThumbImage, before sendReq, so the message must not depend on the bitmap
        // afterwards. If the input is already 500x400, createScaledBitmap returns that same object
        // and the caller's bitmap is recycled too.
        if (!checkWeChatInstalled()) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // url
        miniProgramObj.webpageUrl = webpageUrl;
        // userName is the mini program's original ID from WebUrls; the release or preview type
        // comes from getMiniProgramType.
        miniProgramObj.userName = WebUrls.getWxOriginalId();
        //  页面路径
        miniProgramObj.path = path;
        miniProgramObj.miniprogramType = getMiniProgramType();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        if (bitmap != null) {
            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 500, 400, true);
            msg.setThumbImage(bmp);
            ImageUtils.recycleBitmaps(bmp);
        } else {
            BitmapDrawable img = (BitmapDrawable) ViewUtil.getDrawableById(R.mipmap.logo_bg);
            msg.setThumbImage(img.getBitmap());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        App.getApi().sendReq(req);
    }

    private void prepareMiniProgramShare(String imageUrl, String webpageUrl, String title, String path) {
        // Follows the same flow as fetchImageAndShare but with a 500x400 imageView2 suffix and no
        // default image, so a null imageUrl throws and is reported. A loaded bitmap is posted as a
        // what-101 message without a scene.
        try {
            String s = imageUrl.replace("https://", "http://");
            if (!s.contains("?")) {
                s += "?imageView2/1/w/500/h/400";
            }

            RequestOptions options = createRequestOptions();
            RequestBuilder<Bitmap> requestBuilder = Glide.with(App.getInstance()).asBitmap().apply(options).load(s);
            Bitmap bitmap = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            Log.i("TAG", ">>" + bitmap);
            if (bitmap != null) {
                Bundle bundle = new Bundle();
                bundle.putString("shareUrl", webpageUrl);
                bundle.putString("shareTitle", title);
                bundle.putString("path", path);
                bundle.putParcelable("shareImageUrl", bitmap);

                Message message = messageHandler.obtainMessage();
                message.setData(bundle);
                message.what = 101;

                messageHandler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> map = new HashMap<>();
            map.put("image", imageUrl);
            map.put("path", path);
            map.put("error", TrackUtil.get().getThrowableInfo(e));
            TrackUtil.get().report().uploadAndroidWarn("ShareError", map);
        }
    }

    public void shareMiniProgramAsync(String imageUrl, String path, String webpageUrl, String title) {
        // Note the argument order: path comes before webpageUrl here but after it in
        // prepareMiniProgramShare.
        worker = new Thread(() -> prepareMiniProgramShare(imageUrl, webpageUrl, title, path));
        worker.start();
    }

    /**
     * 分享到朋友圈
     *
     * @param context context
     * @param desc    描述
     * @param file    文件
     */
    public void shareToTimeline(Context context, String desc, File file) {
        // Sends through an explicit ShareToTimeLineUI intent rather than the SDK. The stream extra
        // is attached only for an existing regular file, and a null or empty desc becomes an empty
        // string. startActivity is not inside a try here, so a launch failure reaches the caller.
        if (!checkWeChatInstalled()) {
            return;
        }
        Intent wechatIntent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        wechatIntent.setComponent(componentName);
        wechatIntent.setAction(Intent.ACTION_SEND);
        wechatIntent.setType("image/*");
        if (file != null) {
            if (file.isFile() && file.exists()) {
                wechatIntent.putExtra(Intent.EXTRA_STREAM, FileNameUtils.getUriFromPath(file.getPath()));
            }
        }
        wechatIntent.putExtra("Kdescription", TextUtils.isEmpty(desc) ? "" : desc);
        wechatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(wechatIntent);
    }



    private void sendMediaObject(WXMediaMessage.IMediaObject mediaObject, Bitmap bitmap, int scene) {
        // Empty strings are set as the title and description.
        sendToWeChat(mediaObject, "", bitmap, "", scene);
    }

    private void sendToWeChat(WXMediaMessage.IMediaObject mediaObject, String title, @Nullable Bitmap thumbData, String desc, int scene) {
        // A null title or description leaves that message field unset, while empty strings are
        // written as given. The thumbnail is recycled after sendReq returns, so callers hand over
        // ownership of it.
        Log.i("TAG", ">>" + thumbData);
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        if (title != null) {
            msg.title = title;
        }
        if (desc != null) {
            msg.description = desc;
        }
        if (thumbData != null) {
            msg.setThumbImage(thumbData);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        App.getApi().sendReq(req);
        try {
            if (thumbData != null && !thumbData.isRecycled()) {
                thumbData.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendShareMessage(String webpageUrl, String title, String description, @NonNull Bitmap bitmap, int scene) {
        // Builds the same what-100 bundle as fetchImageAndShare, with the same keys, from a bitmap
        // the caller already has.
        Bundle bundle = new Bundle();
        bundle.putString("shareUrl", BaseUrls.getShareYjfqUrl(webpageUrl));
        bundle.putString("shareTitle", title);
        bundle.putString("shareContent", description);
        bundle.putParcelable("shareImageUrl", bitmap);
        bundle.putInt("scene", scene);
        Message message = messageHandler.obtainMessage();
        message.setData(bundle);
        message.what = 100;
        messageHandler.sendMessage(message);
    }
}
