/*
 * Builds a share poster from the user's avatar and nickname, the item title, price and last image,
 * plus a QR code fetched from the server. Once the code image is ready, it posts event 4003 with
 * true and waits 1500 ms. It then renders the layout to an image, saves it and copies the
 * description to the clipboard. Next it downloads up to eight more item images and counts each
 * finished download. When the last one finishes, it posts 4003 with false and offers to open
 * WeChat. setData drives the whole chain and relies on init having bound the views in the
 * constructor.
 */
package com.torbenia.wwdz.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsGetPicSaveAndShareModel;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.download2.DownloadManager;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.view.CircleBorderTransformation;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebViewShareView extends RelativeLayout {
    private static final String TAG = "WebViewShareView";

    ImageView ivShareNoVipImage;
    ImageView ivShareNoVipHead;
    TextView tvShareNoVipName;
    ImageView ivShareNoVipQrcode;
    TextView tvShareNoVipTitle;
    TextView tvShareNoVipPrice;
    TextView tvShareNoVipSymbol;
    RelativeLayout rlShareNoVipLayout;
    ImageView ivBg;
    /**
     * Number of item-image downloads that have finished, whether they succeeded or failed.
     */
    private int totalPicCount = 0;
    /**
     * Number of item-image downloads started by saveWithCode; showNext fires when the finished
     * count reaches it.
     */
    private int picCount = 0;
    /**
     * Holds the H5 share link or the mini-program page plus query built in getWxCode.
     */
    private String pbShareUrl = "";
    /**
     * The no-argument Handler posts to the looper of the thread that constructed this view.
     */
    private final Handler mHandler = new Handler();
    private final int delayMillis = 1500;

    /**
     * The avatar skips the memory cache and is cropped to a circle with a 2-pixel white border.
     */
    private final RequestOptions headOptions = new RequestOptions().skipMemoryCache(true).transform(new CircleBorderTransformation(2, Color.WHITE));


    public WebViewShareView(Context context) {
        this(context, null);
    }


    public WebViewShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetTextI18n")
    public void setData(JsGetPicSaveAndShareModel model) {
        ivBg.setImageResource(R.mipmap.ic_share_vip_no_bg);

        String avatar = AccountUtil.getInstance().getUserInfo().getAvatar();
        String unick = AccountUtil.getInstance().getUserInfo().getUnick();

        GlideImageUtil.getInstance().loadSafe(ivShareNoVipHead.getContext(), avatar, ivShareNoVipHead, headOptions);
        tvShareNoVipName.setText(unick);

        tvShareNoVipTitle.setText(model.getTitle());
        // The currency symbol is hidden when there is no price, so an empty price leaves no stray
        // symbol.
        tvShareNoVipSymbol.setVisibility(TextUtils.isEmpty(model.getPrice()) ? GONE : VISIBLE);
        tvShareNoVipPrice.setText(model.getPrice());

        if (model.getImages() != null && model.getImages().size() > 0) {
            // Only the last image goes on the poster; saveWithCode leaves that one out of the
            // downloads.
            GlideImageUtil.getInstance().loadSimple(ivShareNoVipImage.getContext(), model.getImages().get(model.getImages().size() - 1), ivShareNoVipImage);
        }

        getWxCode(model);
    }


    /**
     * 获取微信小程序的二维码
     */
    private void getWxCode(JsGetPicSaveAndShareModel result) {
        // Chooses the share type from remote config, "0" for an H5 link or "1"/"2" for a
        // mini-program page, and sends it to the server to get a QR code image URL. Only a
        // successful response leads on to saving.
        try {
            ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
            // Stays "0" when there is no config, even if the link is empty.
            String otherShareImageType = "0";
            if (configBean != null && configBean.getAndroidAb() != null) {
                otherShareImageType = configBean.getAndroidAb().getOtherShareImageType();
                // Type "0" needs a link, so an empty link falls back to the mini-program type "1".
                if (TextUtils.equals("0", otherShareImageType) && TextUtils.isEmpty(result.getLink())) {
                    otherShareImageType = "1";
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put("shareType", otherShareImageType);
            // A null type from config makes this string switch throw NullPointerException, which
            // the outer catch only logs.
            switch (otherShareImageType) {
                case "0":
                    pbShareUrl = BaseUrls.appendShareParams(result.getLink(),"");
                    params.put("h5ShareUrl", BaseUrls.appendShareParams(result.getLink(),""));
                    break;
                case "1":
                case "2":
                    // Type "1" uses the secondary mini-program app id and type "2" the primary
                    // one.
                    if (TextUtils.equals("1", otherShareImageType)) {
                        params.put("appId", WebUrls.getWxAppIdSecondary());
                    } else {
                        params.put("appId", WebUrls.getWxAppId());
                    }
                    params.put("page", "pages/detail/normal");
                    params.put("title", result.getTitle());
                    if (result.getImages() != null && result.getImages().size() > 0) {
                        // Uses the same last image that the poster shows.
                        params.put("image", result.getImages().get(result.getImages().size() - 1));
                    } else {
                        params.put("image", "");
                    }
                    params.put("url", BaseUrls.appendShareUserParams("itemId=" + result.getItemId() + "&inviteCode=" + AccountUtil.getInstance().getInvitationCode2()));
                    // For example, item 42 gives "pages/detail/normal?" followed by the query
                    // built from "itemId=42&inviteCode=…" after appendShareUserParams.
                    pbShareUrl = params.get("page") + "?" + params.get("url");
                    break;
                // Any other type sends only shareType.
                default:
                    break;
            }
            OkHttpManager.getInstance().post("/media/share/shareIt", params, new JsonCallback2<ResponseData<String>>() {
                @Override
                public void onFailure(WwdzNetErrorType errorType, Throwable t) {
                    toastErrorMessage(errorType, t);
                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    // Any other code, or empty data, ends the chain silently, and no 4003 event is
                    // posted.
                    if (data.getCode() == 1001 && !TextUtils.isEmpty(data.getData())) {
                        String data1 = data.getData();
                        GlideImageUtil.getInstance().loadWithListener(ivShareNoVipQrcode.getContext(), data1, ivShareNoVipQrcode, new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide handle the failure; no event is
                                // posted and nothing is saved.
                                return false;
                            }


                            private void saveWithCodeDelayed(JsGetPicSaveAndShareModel result) {
                                saveWithCode(result);
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Event 4003 with true marks the start of saving; it is ended by a
                                // 4003 with false in saveWithCode or showNext.
                                EventMessage<Boolean> eventMessage = new EventMessage<>(4003);
                                eventMessage.setData(true);
                                EventBusUtils.postEvent(eventMessage);
                                // Returning false lets Glide set the drawable on the view after
                                // this listener returns, so an immediate capture would miss the
                                // code; the 1500 ms delay runs the capture later.
                                mHandler.postDelayed(() -> saveWithCodeDelayed(result), delayMillis);
                                return false;
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo(TAG + e.getMessage());
        }

    }


    private void init() {
        // With this view as root, inflate returns the root itself, so this field refers to the
        // whole share view.
        rlShareNoVipLayout = (RelativeLayout) View.inflate(getContext(), R.layout.layout_web_view_share_no_vip, this);
        ivShareNoVipImage = findViewById(R.id.ivShareNoVipImage);
        ivShareNoVipHead = findViewById(R.id.ivShareNoVipHead);
        tvShareNoVipName = findViewById(R.id.tvShareNoVipName);
        ivShareNoVipQrcode = findViewById(R.id.ivShareNoVipQrcode);
        tvShareNoVipTitle = findViewById(R.id.tvShareNoVipTitle);
        tvShareNoVipPrice = findViewById(R.id.tvShareNoVipPrice);
        tvShareNoVipSymbol = findViewById(R.id.tvShareNoVipSymbol);
        ivBg = findViewById(R.id.ivBg);
    }

    /**
     * 保存二维码，分享图，和文案
     */
    private void saveWithCode(JsGetPicSaveAndShareModel result) {
        //保存图片。
        totalPicCount = 0;
        picCount = 0;
        // Renders the inflated layout, with the loaded QR code, into an image file; an empty path
        // means saving failed.
        String path = ImageUtils.saveViewAsImageWithToast(ActivityUtil.getActivity(getContext()), rlShareNoVipLayout, false);
        if (TextUtils.isEmpty(path)) {
            EventMessage<Boolean> eventMessage = new EventMessage<>(4003);
            eventMessage.setData(false);
            EventBusUtils.postEvent(eventMessage);
            return;
        }
        // The media-scanner broadcast makes the saved poster appear in the gallery.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        // 保存文案
        if (!TextUtils.isEmpty(result.getDesc())) {
            InputMethodUtil.copyToClipboard(getContext(), result.getDesc());
        }
        //保存图片
        if (result.getImages() == null) {
            picCount = 0;
        } else if (result.getImages().size() >= 9) {
            picCount = 8;
        } else {
            // The last image is already on the poster, so it is excluded. For example, 5 images
            // download indices 0–3, 12 images download the first 8, and 1 image downloads none. An
            // empty list gives -1 and goes straight to showNext.
            picCount = result.getImages().size() - 1;
        }
        if (picCount > 0) {
            // Downloads run independently. Successful and failed downloads are both counted, so
            // showNext runs once every download has finished.
            for (int i = 0; i < picCount; i++) {
                String url = result.getImages().get(i);
                // Each download updates the shared counters from its own callback.
                savePic(url);
            }
        } else {
            showNext();
        }
    }


    /**
     * 保存二维码，分享图，和文案成功
     * 跳转到微信
     */
    private void showNext() {
        // Event 4003 with false ends the saving state before the dialog appears.
        EventMessage<Boolean> eventMessage = new EventMessage<>(4003);
        eventMessage.setData(false);
        EventBusUtils.postEvent(eventMessage);
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText("商品图片已自动保存到相册，打开朋友圈上传图片及长按粘贴文案，马上分享给朋友吧~");
        commonDialog.setLeftButtonText("取消分享");
        commonDialog.setRightButtonText("打开微信");
        commonDialog.setRightClickListener(this::launchWeChat);
        commonDialog.showDialog(getContext());
    }

    /**
     * 跳转到微信
     */
    private void launchWeChat(View v) {
        try {
            // The context is cast to Activity; a destroyed activity skips the launch, and any
            // exception, including a failed cast, is ignored.
            if (!((Activity) getContext()).isDestroyed()) {
                LogConfig.logInfo(TAG + "10");
                PackageManager pm = getContext().getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage("com.tencent.mm");
                // A null launch intent means the package "com.tencent.mm" is not installed.
                if (launchIntent == null) {
                    ToastUtils.showToast(getContext(), "您当前未安装微信哦");
                } else {
                    // Starts that package's launcher component as its main entry in a new task.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launchIntent.getComponent());
                    getContext().startActivity(intent);
                }
                LogConfig.logInfo(TAG + "11");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 保存图片
     */
    public void savePic(String url) {
        // nanoTime keeps temporary file names apart when several downloads start together.
        String localPath = AppUtils.getCachePicturePath() + (System.nanoTime()) + ".jpg";
        DownloadManager.getInstance().download("ImgDownload", url, localPath, new DownloadManager.DownloadCallback() {
            @Override
            public void onSuccess() {
                // The downloaded file is copied into an app folder on external storage under a
                // "wwdz_" name with a millisecond timestamp.
                String fileName = "wwdz_" + System.currentTimeMillis() + "_" + new File(localPath).getName();
                String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.torbenia.wwdz/";
                FileUtil.copyFile(localPath, savePath + fileName, true);
                totalPicCount++;
                // Only the download that brings the finished count to picCount calls showNext;
                // with picCount 4, the fourth finished download triggers it.
                if (totalPicCount == picCount) {
                    showNext();
                }
            }

            @Override
            public void onFail(boolean isUserCancel, String errorMessage) {
                // Failures count too, so a failed image never blocks the final dialog.
                totalPicCount++;
                if (totalPicCount == picCount) {
                    showNext();
                }
            }
        });
    }


}
