/*
 * Serves the Flutter "share" call by dispatching on shareObj.type, the channel code, to the
 * matching share helper. Except for "wxok" and "copy", each channel first checks that its target
 * app is installed and returns if not. It then records the share through recordShare, which
 * reports to the server only for share type "12", and shares by subType. The "wxok" and "dy"
 * channels first download the images and video through downloadAndShare and act in its completion
 * listener. The "copy" channel only puts the url on the clipboard, and an unknown channel does
 * nothing.
 */
package com.torbenia.wwdz.flutter.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.flutter.share.model.ShareCommunityInfo;
import com.torbenia.wwdz.flutter.share.model.ShareItemCardInfo;
import com.torbenia.wwdz.flutter.share.params.FlutterShareObj;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.goods.service.ShareGoodsService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.ShareManager;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.download.DownloadImagesManager;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterSharePlugin extends TypedMethodPlugin<FlutterShareObj> {

    /**
     * Returns true below Android 6.0, where runtime permissions don't exist. Otherwise it returns
     * true only when every listed permission is granted, so an empty array also gives true.
     */
    private boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0以前直接返回true
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only share type "12" leads to a report; other types record nothing.
     */
    private void recordShare(String scene, String shareType, String entityId) {
        // 上报分享记录
        if (TextUtils.equals(shareType, String.valueOf(12))) {
            reportShare(entityId);
        }
    }

    /**
     * Sends the hasShared request with the id under "itemId"; both observer callbacks do nothing,
     * and an empty or null id sends no request.
     */
    private void reportShare(String itemId) {
        if(TextUtils.isEmpty(itemId)) return;
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        WwdzNet.getInstance().createService(ShareGoodsService.class)
                .hasShared(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(App.getInstance()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netError, @Nullable WwdzNetResponse<Boolean> response) {
                    }
                });

    }

    /**
     * Builds one download list from imageUrlList followed by videoUrl, skipping whichever is
     * empty, and hands it to a DownloadImagesManager bound to the activity. The listener receives
     * the success and failure lists when the download ends. Example: two image urls and a video
     * url give a three-item list with the video last.
     */
    public void downloadAndShare(Activity activity, FlutterShareObj shareObj, DownloadImagesManager.DownloadFinishListener listener) {
        List<String> downloadList = new ArrayList<>();
        if (ValueUtils.isNotEmptyCollection(shareObj.imageUrlList)) {
            downloadList.addAll(shareObj.imageUrlList);
        }
        if (ValueUtils.isNotEmptyText(shareObj.videoUrl)) {
            downloadList.add(shareObj.videoUrl);
        }
        DownloadImagesManager imagesManager = DownloadImagesManager.create(activity);
        imagesManager.setImageUrls(downloadList);
        imagesManager.setListener(listener);
        imagesManager.start();
    }

    @Override
    public void handleCall(@NonNull FlutterShareObj shareObj,
                           @NonNull MethodChannel.Result result) {
        Log.d("FlutterSharePlugin", "shareObj:" + GsonUtil.toJson2(shareObj));
        // topActivity is read once for the install and permission checks; the share calls below
        // fetch the top activity again, and some helpers get the application instead.
        Activity topActivity = ActivityUtils.getTopActivity();
        String shareChannel = shareObj.type;
        String flutterContentType = shareObj.subType;
        String entityType = shareObj.shareType;
        String scene = shareObj.scene;
        String entityId = shareObj.entryId;
        // TYPE_VIDEO holds "url", so it matches the "url" subType, which shares url, title,
        // description and image through shareImageAsync.
        String TYPE_MINI = "mini";
        String TYPE_PIC = "pic";
        String TYPE_VIDEO = "url";
        Map<String, Object> dataMap = shareObj.extras;
        // wxim sends to SendMessageToWX.Req.WXSceneSession; if checkWeChatInstalled fails, the
        // call returns silently before anything is recorded.
        if (TextUtils.equals(shareChannel, "wxim")) {
            if(!WxShareUtil.getInstance(topActivity).checkWeChatInstalled()){
                return;
            }
            recordShare(scene, entityType, entityId);
            if (TextUtils.equals(TYPE_PIC, flutterContentType)) {
                // 图片
                WxShareUtil.getInstance(App.getInstance()).compressAndShareImage(shareObj.imageUrl, SendMessageToWX.Req.WXSceneSession);
            } else if (TextUtils.equals(TYPE_VIDEO, flutterContentType)) {
                WxShareUtil.getInstance(App.getInstance()).shareImageAsync(shareObj.url, shareObj.title, shareObj.description, shareObj.imageUrl, SendMessageToWX.Req.WXSceneSession);
            } else if (TextUtils.equals(TYPE_MINI, flutterContentType)) {
                // 小程序
                if (TextUtils.equals(entityType, String.valueOf(12))
                        && (TextUtils.equals(scene, String.valueOf(1)) || TextUtils.equals(scene, String.valueOf(2)))
                        && ValueUtils.isNotEmptyMap(dataMap)) {
                    // Share type "12" in scene "1" or "2" with non-empty extras converts extras
                    // into ShareItemCardInfo by a JSON round trip, and ItemShareHelper builds an
                    // item card from it.
                    ShareItemCardInfo shareItemCard = GsonUtil.fromJson2(GsonUtil.toJson2(dataMap), ShareItemCardInfo.class);
                    ItemShareHelper.getInstance().shareItemCard(ActivityUtils.getTopActivity(), shareObj, shareItemCard);
                } else if (TextUtils.equals(entityType, String.valueOf(19))
                        && ValueUtils.isNotEmptyMap(dataMap)) {
                    // Share type "19" with non-empty extras does the same with ShareCommunityInfo,
                    // in any scene.
                    ShareCommunityInfo shareCommunity = GsonUtil.fromJson2(GsonUtil.toJson2(dataMap), ShareCommunityInfo.class);
                    ItemShareHelper.getInstance().shareCommunityInfo(ActivityUtils.getTopActivity(), shareObj, shareCommunity);
                } else {
                    // 其他情况：图片地址带参数时走单图分享，否则走普通小程序分享
                    if (shareObj.imageUrl.contains("?")) {
                        ItemShareHelper.getInstance().shareSingleImage(ActivityUtils.getTopActivity(), shareObj);
                    } else {
                        WxShareUtil.getInstance(App.getInstance()).shareMiniProgramAsync(shareObj.imageUrl, shareObj.xcxPath, shareObj.url, shareObj.title);
                    }
                }
            }
        } else if (TextUtils.equals(shareChannel, "wxok")) {
            // wxok records the share without an install check and only downloads the media. It
            // then shows a toast and sends "shareFileDownloadSuccess" to Flutter with an empty
            // map, whether or not some downloads failed.
            recordShare(scene, entityType, entityId);
            downloadAndShare(topActivity, shareObj, new DownloadImagesManager.DownloadFinishListener() {
                @Override
                public void downloadFinish(List<String> successList, List<String> failList) {
                    ToastUtil.showToastMessage("下载完成");
                    FlutterPluginManager.sendEvent("shareFileDownloadSuccess", new HashMap<>());
                }
            });
        } else if (TextUtils.equals(shareChannel, "yjfq")) {
            // yjfq uses the WXSceneTimeline scene and handles only the "pic" and "url" subTypes;
            // any other subType is recorded but shares nothing.
            if(!WxShareUtil.getInstance(topActivity).checkWeChatInstalled()){
                return;
            }
            recordShare(scene, entityType, entityId);
            // 朋友圈
            if (TextUtils.equals(TYPE_PIC, flutterContentType)) {
                //分享图片
                WxShareUtil.getInstance(App.getInstance()).compressAndShareImage(shareObj.imageUrl, SendMessageToWX.Req.WXSceneTimeline);
            } else if (TextUtils.equals(TYPE_VIDEO, flutterContentType)) {
                WxShareUtil.getInstance(App.getInstance()).shareImageAsync(shareObj.url, shareObj.title, shareObj.description, shareObj.imageUrl, SendMessageToWX.Req.WXSceneTimeline);
            }
        } else if (TextUtils.equals(shareChannel, "qq")) {
            // Unlike the wxim and yjfq checks, a failed isQqInstalled check shows a toast before
            // returning.
            if (!QqShareUtil.getInstance().isQqInstalled(topActivity)) {
                ToastUtils.showToastText(topActivity, "亲，您还没有安装QQ哦，请先下载QQ应用。");
                return;
            }
            recordShare(scene, entityType, entityId);
            if (TextUtils.equals(TYPE_PIC, flutterContentType)) {
                //分享图片
                String[] PERMISSIONS = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                // Picture sharing needs both storage permissions already granted; they are not
                // requested here, so a toast is shown and the share stops.
                if (!hasPermissions(topActivity, PERMISSIONS)) {
                    ToastUtils.showToastText(topActivity, "分享失败，请检查图片存储权限是否开启");
                    return;
                }
                QqShareUtil.getInstance().shareImage(ActivityUtils.getTopActivity(), shareObj.imageUrl);
            } else {
                // Any subType other than "pic" shares a webpage built from title, description,
                // image and url.
                QqShareUtil.getInstance()
                        .doShareWebpage(ActivityUtils.getTopActivity(), shareObj.title, shareObj.description, shareObj.imageUrl, shareObj.url);
            }
        } else if (TextUtils.equals(shareChannel, "wb")) {
            // wb shares a webpage the same way through WbShareUtil after its own install check.
            if (!WbShareUtil.getInstance().isWeiboAppInstalled(topActivity)) {
                ToastUtils.showToastText(topActivity, "亲，您还没有安装微博哦，请先下载微博应用。");
                return;
            }
            recordShare(scene, entityType, entityId);
            WbShareUtil.getInstance()
                    .shareWeb(ActivityUtils.getTopActivity(), shareObj.title, shareObj.description, shareObj.imageUrl, shareObj.url);
        } else if (TextUtils.equals(shareChannel, "dy")) {
            if (!ShareManager.getInstance().isDouyinInstalled()) {
                ToastUtils.showToastText(topActivity, "亲，您还没有安装抖音哦，请先下载抖音应用。");
                return;
            }
            recordShare(scene, entityType, entityId);
            // After the download, successful paths are split by TransitionHelper.isVideoPath into
            // image and video lists for ShareManager; failed downloads are left out.
            downloadAndShare(topActivity, shareObj, new DownloadImagesManager.DownloadFinishListener() {
                @Override
                public void downloadFinish(List<String> successList, List<String> failList) {
                    ToastUtil.showToastMessage("下载完成");
                    List<String> imgs = new ArrayList<>();
                    List<String> videos = new ArrayList<>();
                    for (int i = 0; i < successList.size(); i++) {
                        String filePath = successList.get(i);
                        if (TransitionHelper.isVideoPath(filePath)) {
                            videos.add(filePath);
                        } else {
                            imgs.add(filePath);
                        }
                    }
                    ShareManager.getInstance().shareImagesOrVideos(new ArrayList<>(imgs), new ArrayList<>(videos));
                }
            });
        } else if (TextUtils.equals(shareChannel, "copy")) {
            // copy puts only shareObj.url on the clipboard and records no share.
            InputMethodUtil.copyToClipboard(ActivityUtils.getTopActivity(), shareObj.url);
        }
    }

    @Override
    public String getMethodName() {
        return "share";
    }
}
