/*
 * Shows a share dialog for a command-code model: it loads the model's share image, builds a row of
 * share targets and turns each tap into an action. newInstance stores the model in the arguments,
 * and initViews reads it back and dismisses when it is missing. Taps from the bottom view reach
 * handleShareAction as integer codes. These dispatch to clipboard copy, WeChat text, QQ text
 * through an explicit intent, Weibo text with an optional image, or a permission-gated image
 * download. onDestroy cancels pending image downloads by tag prefix, and onDestroyView clears the
 * ShareUtils cache.
 */
package com.torbenia.wwdz.ui.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.modelcommon.R;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionHelper;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionUtils;
import com.torbenia.wwdz.android.mediaselect.preview.save.MediaFileUtils;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.model.WanWuCodeModel;
import com.torbenia.wwdz.ui.share.util.ShareUtils;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.download2.DownloadManager;
import com.torbenia.wwdz.util.errorreport.ShareExceptionReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe :玩物口令分享弹窗
 */

public class WwdzCommandShareDialog extends ShareBaseDialog {

    @BindView(2131300474)
    ShareBottomView mShareBottomView;
    @BindView(2131298617)
    ImageView mIvShowContent;
    /**
     * Set only in initViews from the arguments; handleShareAction and saveShareImage treat null as
     * nothing to share.
     */
    private WanWuCodeModel mCommandModel;

    /**
     * The model is stored under the key extra_wan_wu_command, the same key initViews reads, so
     * both must change together; putSerializable needs WanWuCodeModel to be Serializable.
     */
    public static WwdzCommandShareDialog newInstance(WanWuCodeModel model) {
        WwdzCommandShareDialog dialog = new WwdzCommandShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_wan_wu_command", model);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void saveShareImage() {
        // Returns quietly when there is no model or its share image URL is empty, so no permission
        // prompt appears in that case.
        if (mCommandModel == null || !ValueUtils.isNotEmptyText(mCommandModel.getShareImg())) {
            return;
        }

        final String shareImageUrl = mCommandModel.getShareImg();
        PermissionHelper.requestPermissions(getContext(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // The nanoTime suffix makes repeated saves of the same image produce different
                // file names instead of reusing one.
                String pathName = MediaFileUtils.getCameraDirectory() + System.nanoTime();
                final String fileName;
                // The extension comes from a substring test anywhere in the URL: one ending in
                // pic.gif, or carrying .gif in a query, is saved as .gif, while pic.png or
                // pic.webp gets a .jpg name.
                if (!shareImageUrl.contains(".gif")) {
                    fileName = pathName + ".jpg";
                } else {
                    fileName = pathName + ".gif";
                }

                // The tag tag_download_share_image is what onDestroy passes to cancelByPrefix, so
                // downloads still running when the dialog is destroyed are cancelled.
                DownloadManager.getInstance().download("tag_download_share_image", shareImageUrl, fileName, new DownloadManager.DownloadCallback() {
                    @Override
                    public void onFail(boolean isFailed, String message) {
                        ToastUtil.showToastMessage("图片保存失败~");
                    }

                    @Override
                    public void onSuccess() {
                        // The callback can arrive after the fragment has been detached; without a
                        // context, the success toast and the media scan are both skipped.
                        if (getContext() == null) {
                            return;
                        }
                        ToastUtil.showToastMessage("图片已保存到手机相册~");
                        MediaFileUtils.scanMediaFile(getContext(), fileName);
                    }
                });
            }

            @Override
            public void onDenied() {
                com.torbenia.wwdz.wwdznet.util.ToastUtils.showShortToast(getContext(), "保存图片失败");
            }
        }, "STORAGE");
    }

    private void initShareBottom() {
        mShareBottomView.setVisibility(View.VISIBLE);
        // Items are added in a fixed order: 1, 2, then 3 only when the model has a share image,
        // then 4, 6 and 7. This way the save entry is left out when there is nothing to save.
        List<ShareBottomModel> shareModels = new ArrayList<>();
        ShareBottomModel uiUrlModel = new ShareBottomModel(1);
        shareModels.add(uiUrlModel);

        ShareBottomModel weiXinModel = new ShareBottomModel(2);
        shareModels.add(weiXinModel);
        //只有当该活动设置了分享图时才展示图片保存
        if (mCommandModel != null && ValueUtils.isNotEmptyText(mCommandModel.getShareImg())) {
            ShareBottomModel saveImageModel = new ShareBottomModel(3);
            shareModels.add(saveImageModel);
        }
        ShareBottomModel moreModel = new ShareBottomModel(4);
        shareModels.add(moreModel);
        // QQ and Weibo entries are always added, each carrying whether its app is installed.
        boolean isQqInstalled = QqShareUtil.getInstance().isQqInstalled(getContext());
        boolean isWeiboAppInstalled = WbShareUtil.getInstance().isWeiboAppInstalled(getActivity());

        ShareBottomModel qqModel = new ShareBottomModel(6, isQqInstalled);
        shareModels.add(qqModel);

        ShareBottomModel weiboModel = new ShareBottomModel(7, isWeiboAppInstalled);
        shareModels.add(weiboModel);
        mShareBottomView.setShareDate(shareModels);

        // Each callback maps to the code handleShareAction switches on: copy 107, WeChat 101,
        // Moments 102, QQ 105, Weibo 106, save 103 and Qzone 108, while onShareMore passes nothing
        // on.
        mShareBottomView.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickListener() {
            @Override
            public void onShareMore() {

            }

            @Override
            public void onCopyLink() {
                handleShareAction(107);
            }

            @Override
            public void onShareMoments() {
                handleShareAction(102);
            }

            @Override
            public void onShareQzone() {
                handleShareAction(108);
            }

            @Override
            public void onSaveImage() {
                handleShareAction(103);
            }

            @Override
            public void onShareWeibo() {
                handleShareAction(106);
            }

            @Override
            public void onShareWeChat() {
                handleShareAction(101);
            }

            @Override
            public void onShareQq() {
                handleShareAction(105);
            }
        });
    }

    /**
     * Sends the text straight to QQ's JumpActivity through an explicit ACTION_SEND intent wrapped
     * in a chooser.
     */
    private void shareToQq(String content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");

        try {
            intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            Intent chooserIntent = Intent.createChooser(intent, "选择分享途径");
            // If the chooser cannot be built or starting it throws, the text is copied and QQ is
            // opened so the user can paste it by hand.
            if (chooserIntent == null) {
                copyText(content, true);
                QqShareUtil.getInstance().openQq(getContext());
                return;
            }
            startActivity(chooserIntent);
        } catch (Exception e) {
            copyText(content, true);
            QqShareUtil.getInstance().openQq(getContext());
        }
    }

    private void shareTextToWeixin(int scene, String content) {
        // Returns without sending when WeChat is not installed. Scene is 0 for a chat and 1 for
        // Moments, as chosen by handleShareAction for codes 101 and 102.
        if (!WxShareUtil.getInstance(getContext()).checkWeChatInstalled()) {
            return;
        }

        WXTextObject textObject = new WXTextObject();
        textObject.text = content;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        App.getApi().sendReq(req);
    }

    private void shareToWeibo(final String command, String imageUrl, String iUrl) {
        if (getActivity() == null) {
            return;
        }
        if (!WbShareUtil.getInstance().isWeiboAppInstalled(getActivity())) {
            ToastUtils.showToastText(getActivity(), "亲，您还没有安装微博哦，请先下载微博应用。");
            return;
        }
        // handleShareAction always passes an empty iUrl, so url stays empty and no link is added
        // unless another caller supplies one.
        String url = "";
        if (ValueUtils.isNotEmptyText(iUrl)) {
            url = BaseUrls.getShareWeiboUrl(iUrl);
        }
        // params is attached to every error report from this share, so failures carry the channel
        // and image URL.
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "Weibo");
        params.put("image", imageUrl);
        if (ValueUtils.isNotEmptyText(imageUrl)) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getActivity(), imageUrl);
            // SIZE_ORIGINAL asks Glide for the full-size image rather than one scaled to a view,
            // since the bitmap is sent to Weibo and not shown.
            requestBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // finalUrl is an effectively final copy because url is reassigned above, and the
            // anonymous classes below cannot capture a reassigned local.
            String finalUrl = url;
            requestBuilder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On a failed load, the share still goes out as text only, after the load
                    // error is reported.
                    ShareExceptionReporter.reportError(e, "图片加载失败", params);
                    try {
                        sendWeiboMessage(command, finalUrl, null);
                    } catch (Throwable throwable) {
                        ShareExceptionReporter.reportError(throwable, "", params);
                    }
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide deliver the drawable to the SimpleTarget below,
                    // where the actual send happens.
                    return false;
                }
            });
            ImageLoader.loadTarget(requestBuilder.build(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Only a BitmapDrawable yields a Bitmap here; any other drawable type sends
                    // nothing.
                    if (resource instanceof BitmapDrawable) {
                        try {
                            sendWeiboMessage(command, finalUrl, ((BitmapDrawable) resource).getBitmap());
                        } catch (Throwable e) {
                            ShareExceptionReporter.reportError(e, "", params);
                        }
                    }
                }
            });
        } else {
            // With no image URL, the text is sent at once with no image.
            try {
                sendWeiboMessage(command, url, null);
            } catch (Throwable e) {
                ShareExceptionReporter.reportError(e, "", params);
            }
        }
    }

    @OnClick(R.id.csl_container)
    public void click(View v) {
        // A tap on csl_container dismisses the dialog; other ids fall through untouched.
        if (v.getId() == R.id.csl_container) {
            dismiss();
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), 2131886352);
        // The dialog is titleless and closes on an outside touch, and its window is pinned to the
        // top at full width.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493458);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getArguments is null when the fragment was created without newInstance, leaving the
        // model null.
        if (getArguments() != null) {
            mCommandModel = (WanWuCodeModel) getArguments().getSerializable("extra_wan_wu_command");
        }
        // Without a model there is nothing to show or share, so the dialog dismisses and skips the
        // bottom row.
        if (mCommandModel == null) {
            dismiss();
            return;
        }
        // The image view is loaded only when the share image URL is non-empty, the same condition
        // that adds the save entry in initShareBottom.
        if (ValueUtils.isNotEmptyText(mCommandModel.getShareImg())) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), mCommandModel.getShareImg());
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), mIvShowContent);
        }

        // initShareBottom runs after mCommandModel is set because it reads the share image to
        // decide on the save entry.
        initShareBottom();
    }

    @Override
    protected void onShareSuccess(ResponseData<String> responseData) {
    }

    @Override
    protected void onShareFailure(String msg) {
    }

    @Override
    public void onDestroy() {
        // Cancelling by the same tag prefix used in saveShareImage stops downloads whose callbacks
        // would otherwise outlive the fragment.
        DownloadManager.getInstance().cancelByPrefix("tag_download_share_image");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ShareUtils.clearCache();
    }

    public void copyCommand(String commandText, boolean showToast) {
        // TextUtils.isEmpty is true for both null and empty strings, so neither reaches the
        // clipboard or the toast.
        if (!TextUtils.isEmpty(commandText)) {
            InputMethodUtil.copyToClipboard(getActivity(), commandText);
            if (showToast) {
                ToastUtil.showToastMessage("玩物口令已复制，快去粘贴吧~");
            }
        }
    }

    public void handleShareAction(int itemId) {
        // A missing model dismisses the dialog instead of acting.
        if (mCommandModel == null) {
            dismiss();
            return;
        }
        switch (itemId) {
            case 107:
                // Copy, WeChat, Moments and QQ each need a non-empty command; with none, the tap
                // does nothing.
                if (ValueUtils.isNotEmptyText(mCommandModel.getShareCommand())) {
                    copyCommand(mCommandModel.getShareCommand(), true);
                }
                break;
            case 101:
                if (ValueUtils.isNotEmptyText(mCommandModel.getShareCommand())) {
                    shareTextToWeixin(0, mCommandModel.getShareCommand());
                }
                break;
            case 102:
                if (ValueUtils.isNotEmptyText(mCommandModel.getShareCommand())) {
                    shareTextToWeixin(1, mCommandModel.getShareCommand());
                }
                break;
            case 105:
                if (ValueUtils.isNotEmptyText(mCommandModel.getShareCommand())) {
                    shareToQq(mCommandModel.getShareCommand());
                }
                break;
            case 106:
                // Weibo runs even with an empty command, passing the share image and an empty link
                // so shareToWeibo decides what to send.
                shareToWeibo(mCommandModel.getShareCommand(), mCommandModel.getShareImg(), "");
                break;
            case 103:
                saveShareImage();
                break;
            // Codes without a case, such as 108 from onShareQzone, are ignored.
            default:

        }
    }

    public void sendWeiboMessage(String content, String iUrl, Bitmap bitmap) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The Weibo SDK is installed with its auth details on each call, before a share handler is
        // created and registered.
        WbSdk.install(getActivity(), new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write"));
        WbShareHandler handler = new WbShareHandler(activity);
        handler.registerApp();
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject content1 = new TextObject();
        // The message text is content, then iUrl, then a newline and the mention. With content ABC
        // and an empty iUrl, the text is ABC followed by a newline and @示例官方.
        content1.text = content + iUrl + "\n@示例官方";
        content1.actionUrl = iUrl;
        message.textObject = content1;
        // An image object is attached only when a bitmap was loaded, so text-only shares from load
        // failures or missing URLs omit it.
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            message.imageObject = imageObject;
        }
        handler.shareMessage(message, false);
        // notify listeners that a Weibo share was sent
        EventBusUtils.postEvent(new EventMessage<>(1025));
    }
}
