/*
 * Renders share images for WeChat mini-program cards by attaching an invisible, non-interactive
 * view to the context's window, handing it data and waiting for its ShareBitmapListener. Each
 * public share method runs the same sequence: show the loading dialog, build the window params,
 * create the view, register the listener, add the view, then set its data. On onBitmapCreated the
 * dialog is dismissed, the bitmap is passed to WxShareUtil.shareMiniProgram when a mini-program
 * path is present, and the view is removed; onFail dismisses, toasts any message and removes.
 * Exceptions during setup inside the try dismiss the dialog and are reported through TrackUtil
 * rather than thrown to the caller.
 */
package com.torbenia.wwdz.flutter.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.flutter.share.model.ShareCommunityInfo;
import com.torbenia.wwdz.flutter.share.model.ShareItemCardInfo;
import com.torbenia.wwdz.flutter.share.params.FlutterShareObj;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.webview.JsWechatModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.share.ShareBitmapListener;
import com.torbenia.wwdz.view.share.ShareCommunityInfoView;
import com.torbenia.wwdz.view.share.ShareItemCardView;
import com.torbenia.wwdz.view.share.ShareItemMultiImagesView;
import com.torbenia.wwdz.view.share.ShareSingleImageView;

import java.util.List;

/**
 * @fileName: ItemShareHelper
 */
public class ItemShareHelper {
    /**
     * Private so that the only instance is the one created in Holder.
     */
    private ItemShareHelper(){

    }

    /**
     * Holder idiom: the JVM creates the instance when Holder is first initialized, on the first
     * getInstance call, and class initialization makes that happen once even across threads.
     */
    private static class Holder{
        private static final ItemShareHelper instance = new ItemShareHelper();
    }

    /**
     * Returns the one shared instance; the helper has no fields, so one instance serves every
     * caller.
     */
    public static ItemShareHelper getInstance(){
        return Holder.instance;
    }

    /**
     * 移除view
     */
    private void removeViewSafely(WindowManager windowManager, View shareView){
        // Removes the view only while it is still attached, so calling this again for the same
        // view, or after the view was already removed, does nothing; exceptions from the window
        // manager are printed and reported, never thrown into the listener.
        try {
            if (shareView != null && shareView.isAttachedToWindow()) {
                // removeViewImmediate detaches synchronously, so the view is gone before the
                // callback returns.
                windowManager.removeViewImmediate(shareView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported under this class's simple name, as every other caught
            // exception here is.
            TrackUtil.get().report().uploadTryCatch(ItemShareHelper.class.getSimpleName(), e);
        }
    }

    /**
     * 社区分享-投票信息
     */
    public void shareCommunityInfo(Context context, FlutterShareObj shareObj, ShareCommunityInfo shareCommunityInfo){
        // A null argument returns before the loading dialog is shown, so there is nothing to
        // dismiss.
        if (context == null || shareObj == null || shareCommunityInfo == null) {
            return;
        }
        try {
            LoadingDialogManager.showDefaultCancelable(context, false);
            // The passed context's window manager is used; TYPE_APPLICATION windows need an
            // activity token, so addView can throw, for example WindowManager.BadTokenException,
            // and the outer catch handles that.
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // The overlay never takes input.
            WindowManager.LayoutParams lpMiddle = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            ShareCommunityInfoView shareCommunityInfoView = new ShareCommunityInfoView(context);
            // INVISIBLE keeps the view measured and laid out in the window while it is never drawn
            // on screen.
            shareCommunityInfoView.setVisibility(View.INVISIBLE);
            // The listener is registered before addView and before any data is set, so it is in
            // place whenever the view reports a result.
            shareCommunityInfoView.setBitmapCreateListener(new ShareBitmapListener() {
                @Override
                public void onBitmapCreated(Bitmap bitmap) {
                    LoadingDialogManager.dismissAll();
                    // Without a mini-program path nothing is shared, but the dialog is still
                    // dismissed and the view still removed.
                    if (shareObj != null && !TextUtils.isEmpty(shareObj.xcxPath)) {
                        WxShareUtil.getInstance(App.getInstance()).shareMiniProgram(bitmap,
                                shareObj.url, shareObj.xcxPath, shareObj.title);
                    }
                    removeViewSafely(windowManager, shareCommunityInfoView);
                }

                @Override
                public void onFail(String msg) {
                    LoadingDialogManager.dismissAll();
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtil.showToastMessage(msg);
                    }
                    removeViewSafely(windowManager, shareCommunityInfoView);
                }
            });
            // Adding the view before setting data puts it in a window where it can be laid out
            // while rendering.
            windowManager.addView(shareCommunityInfoView, lpMiddle);
            try {
                // If setting data throws, the view is removed and the exception rethrown to the
                // outer catch, which dismisses the dialog and reports it, so the invisible view
                // does not stay attached after a failed setup.
                shareCommunityInfoView.setShareCommunityData(shareCommunityInfo);
            } catch (Exception e) {
                // Not yet attached until the first layout pass, so removeViewSafely would skip it.
                windowManager.removeViewImmediate(shareCommunityInfoView);
                throw e;
            }
        } catch (Exception e) {
            // Reached for failures from the dialog, the window service, addView or the data setup;
            // dismissing here keeps the loading dialog from staying up when no callback will come.
            LoadingDialogManager.dismissAll();
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch(ItemShareHelper.class.getSimpleName(), e);
        }
    }

    /**
     * 商品卡片
     */
    public void shareItemCard(Context context, FlutterShareObj shareObj, ShareItemCardInfo shareItemCardInfo){
        // Same flow as shareCommunityInfo, but renders a ShareItemCardView from ShareItemCardInfo
        // and shares with url, xcxPath and title taken from the FlutterShareObj.
        if (context == null || shareObj == null || shareItemCardInfo == null) {
            return;
        }
        try {
            LoadingDialogManager.showDefaultCancelable(context, false);
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // Wrap-content, application window, no focus or touch, and a translucent pixel format
            // so transparent parts of the view keep their alpha.
            WindowManager.LayoutParams lpMiddle = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            ShareItemCardView shareItemCardView = new ShareItemCardView(context);
            shareItemCardView.setVisibility(View.INVISIBLE);
            shareItemCardView.setBitmapCreateListener(new ShareBitmapListener() {
                @Override
                public void onBitmapCreated(Bitmap bitmap) {
                    LoadingDialogManager.dismissAll();
                    // TextUtils.isEmpty treats null and "" alike, so either value of xcxPath skips
                    // the share.
                    if (shareObj != null && !TextUtils.isEmpty(shareObj.xcxPath)) {
                        WxShareUtil.getInstance(App.getInstance()).shareMiniProgram(bitmap,
                                shareObj.url, shareObj.xcxPath, shareObj.title);
                    }
                    removeViewSafely(windowManager, shareItemCardView);
                }

                @Override
                public void onFail(String msg) {
                    LoadingDialogManager.dismissAll();
                    // A null or empty message shows no toast; the dialog is dismissed and the view
                    // removed either way.
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtil.showToastMessage(msg);
                    }
                    removeViewSafely(windowManager, shareItemCardView);
                }
            });
            windowManager.addView(shareItemCardView, lpMiddle);
            try {
                // On failure the card view is removed and the exception passed on to the outer
                // catch for dismissal and reporting.
                shareItemCardView.setData(shareItemCardInfo);
            } catch (Exception e) {
                windowManager.removeViewImmediate(shareItemCardView);
                throw e;
            }
        } catch (Exception e) {
            LoadingDialogManager.dismissAll();
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch(ItemShareHelper.class.getSimpleName(), e);
        }
    }

    /**
     * 商品卡片-小程序分享
     */
    public void shareItemCardFromWechat(Context context, JsWechatModel wechatModel, ShareItemCardInfo shareItemCardInfo){
        // Variant of shareItemCard for a JsWechatModel: the card is rendered the same way, but
        // link, path and title come from the model's media object and title.
        if (context == null || wechatModel == null || shareItemCardInfo == null) {
            return;
        }
        try {
            LoadingDialogManager.showDefaultCancelable(context, false);
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lpMiddle = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            ShareItemCardView shareItemCardView = new ShareItemCardView(context);
            shareItemCardView.setVisibility(View.INVISIBLE);
            shareItemCardView.setBitmapCreateListener(new ShareBitmapListener() {
                @Override
                public void onBitmapCreated(Bitmap bitmap) {
                    LoadingDialogManager.dismissAll();
                    // The media object is checked for null before its path is read; only a
                    // non-empty path triggers the share, otherwise the view is just removed.
                    if (wechatModel != null && wechatModel.getMediaObject() != null &&
                            !TextUtils.isEmpty(wechatModel.getMediaObject().getPath())) {
                        WxShareUtil.getInstance(App.getInstance()).shareMiniProgram(bitmap,
                                wechatModel.getMediaObject().getWebpageUrl(),
                                wechatModel.getMediaObject().getPath(),
                                wechatModel.getTitle());
                    }
                    removeViewSafely(windowManager, shareItemCardView);
                }

                @Override
                public void onFail(String msg) {
                    LoadingDialogManager.dismissAll();
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtil.showToastMessage(msg);
                    }
                    removeViewSafely(windowManager, shareItemCardView);
                }
            });
            windowManager.addView(shareItemCardView, lpMiddle);
            try {
                // The same remove-then-rethrow step as in shareItemCard keeps a failed setup from
                // leaving the view attached.
                shareItemCardView.setData(shareItemCardInfo);
            } catch (Exception e) {
                windowManager.removeViewImmediate(shareItemCardView);
                throw e;
            }
        } catch (Exception e) {
            LoadingDialogManager.dismissAll();
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch(ItemShareHelper.class.getSimpleName(), e);
        }
    }

    /**
     * 多图分享
     */
    public void shareMultiImages(Context context, JsWechatModel wechatModel, List<String> imageList){
        // Only null is rejected: an empty imageList still runs the full flow, and what happens
        // then depends on ShareItemMultiImagesView.setData.
        if (context == null || wechatModel == null || imageList == null) {
            return;
        }
        try {
            LoadingDialogManager.showDefaultCancelable(context, false);
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lpMiddle = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            ShareItemMultiImagesView shareItemMultiImagesView = new ShareItemMultiImagesView(context);
            shareItemMultiImagesView.setVisibility(View.INVISIBLE);
            shareItemMultiImagesView.setBitmapCreateListener(new ShareBitmapListener() {
                @Override
                public void onBitmapCreated(Bitmap bitmap) {
                    LoadingDialogManager.dismissAll();
                    if (wechatModel != null && wechatModel.getMediaObject() != null &&
                            !TextUtils.isEmpty(wechatModel.getMediaObject().getPath())) {
                        // Link, path and title are taken from the model as in
                        // shareItemCardFromWechat; only the rendered view differs.
                        WxShareUtil.getInstance(App.getInstance()).shareMiniProgram(bitmap,
                                wechatModel.getMediaObject().getWebpageUrl(),
                                wechatModel.getMediaObject().getPath(),
                                wechatModel.getTitle());
                    }
                    removeViewSafely(windowManager, shareItemMultiImagesView);
                }

                @Override
                public void onFail(String msg) {
                    LoadingDialogManager.dismissAll();
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtil.showToastMessage(msg);
                    }
                    removeViewSafely(windowManager, shareItemMultiImagesView);
                }
            });
            windowManager.addView(shareItemMultiImagesView, lpMiddle);
            try {
                shareItemMultiImagesView.setData(imageList);
            } catch (Exception e) {
                windowManager.removeViewImmediate(shareItemMultiImagesView);
                throw e;
            }
        } catch (Exception e) {
            LoadingDialogManager.dismissAll();
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch(ItemShareHelper.class.getSimpleName(), e);
        }
    }

    /**
     * 图片分享
     */
    public void shareSingleImage(Context context, FlutterShareObj shareObj){
        // Unlike the other methods, the argument check sits inside the try and also returns when
        // imageUrl is null or empty, before any dialog is shown.
        try {
            if(context == null || shareObj == null || TextUtils.isEmpty(shareObj.imageUrl)){
                return;
            }

            LoadingDialogManager.showDefaultCancelable(context, false);
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lpMiddle = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            ShareSingleImageView shareSingleImageView = new ShareSingleImageView(context);
            shareSingleImageView.setVisibility(View.INVISIBLE);
            shareSingleImageView.setBitmapCreateListener(new ShareBitmapListener() {
                @Override
                public void onBitmapCreated(Bitmap bitmap) {
                    LoadingDialogManager.dismissAll();
                    // shareObj needs no null check here: it was checked before the listener was
                    // created, and the captured parameter cannot change.
                    if (!TextUtils.isEmpty(shareObj.xcxPath)) {
                        WxShareUtil.getInstance(App.getInstance()).shareMiniProgram(bitmap,
                                shareObj.url, shareObj.xcxPath, shareObj.title);
                    }
                    removeViewSafely(windowManager, shareSingleImageView);
                }

                @Override
                public void onFail(String msg) {
                    LoadingDialogManager.dismissAll();
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtil.showToastMessage(msg);
                    }
                    removeViewSafely(windowManager, shareSingleImageView);
                }
            });
            windowManager.addView(shareSingleImageView, lpMiddle);
            try {
                // The view receives only imageUrl; url, xcxPath and title are read from shareObj
                // when the bitmap arrives.
                shareSingleImageView.setData(shareObj.imageUrl);
            } catch (Exception e) {
                windowManager.removeViewImmediate(shareSingleImageView);
                throw e;
            }
        } catch (Exception e) {
            LoadingDialogManager.dismissAll();
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch(ItemShareHelper.class.getSimpleName(), e);
        }
    }
}
