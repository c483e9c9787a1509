/*
 * Shows one image full screen with zoom, starting from the local file passed as the image_data
 * extra. When the static mCurrentOriginalImage is set, a local copy of that original, named by its
 * uuid under the image directory, is shown instead if it exists; otherwise a button downloads it
 * and reloads the view. A long press, allowed only after the view reports ready, decodes a QR code
 * off the main thread and offers saving to the album, which goes through storage permission and
 * downloadOriginalImage, and opening the code as a verified link. A tap or the close icon finishes
 * the activity.
 */
package com.torbenia.wwdz.uikit.component.photoview;

import android.Manifest;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.example.modelcommon.R;
import com.tencent.imsdk.TIMImage;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.im.model.service.IMApiCallback;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.uikit.utils.PathConstants;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.download2.DownloadManager;
import com.torbenia.wwdz.view.statebar.StatusBarHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class PhotoViewActivity extends FragmentActivity {
    // 当前原图
    public static TIMImage mCurrentOriginalImage;

    private ImageView closeIcon;
    private SubsamplingScaleImageView imageView;
    private TextView downloadButton;

    /**
     * Becomes true in onReady; until then onLongClick returns false and no decoding runs.
     */
    private boolean imageReady=false;
    /**
     * imageDir plus the original's uuid; only set when an original image was passed in.
     */
    private String bigImagePath;
    private String imageDataPath;
    /**
     * True once bigImagePath exists locally; it picks the file loadBigScaleImage shows and the one
     * QR decoding reads.
     */
    private boolean bigImageDownloaded;

    /**
     * 设置缩放范围，最大缩放为最小缩放的2倍
     * @param defaultVisiblePercent 最小缩放比例
     */
    private void setScaleRange(float defaultVisiblePercent){
        // A visible percent of 2.0 gives a zoom range of 2.0 to 4.0.
        imageView.setMinScale(defaultVisiblePercent);
        // 2倍放大倍数就好
        imageView.setMaxScale(defaultVisiblePercent * 2);

        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
    }

    /**
     * Reads only the header through inJustDecodeBounds, so no pixels are allocated; it feeds the
     * log in loadBigScaleImage and stays {0, 0} if decoding throws.
     */
    private int[] readImageSize(String file){
        int width=0;
        int height=0;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);

            width=options.outWidth;
            height=options.outHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new int[]{width,height};
    }

    /**
     * The decoded text is opened only when IMDataUtils.verifyUrl accepts it; otherwise its message
     * is shown in a dialog.
     */
    private void openImageScheme(String imageText) {
        IMDataUtils.verifyUrl(PhotoViewActivity.this, imageText, new IMApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                SchemeUtil.openUrl(PhotoViewActivity.this, imageText);
            }

            @Override
            public void onError(String msg) {
                WwdzCommonDialog
                        .newInstance()
                        .setContent(msg)
                        .setCommonAction("知道了")
                        .show(PhotoViewActivity.this);
            }
        });
    }

    /**
     * Handles the long-press menu: QR decoding runs first, then a bottom list whose second item
     * appears only when a code was found.
     */
    private class ImageLongClickListener implements View.OnLongClickListener {
        /**
         * QR识别
         *
         * @param callResult
         */
        private void recognizeQrCode(QrResultCallback callResult) {
            // Reads the downloaded original when present, else the passed image; any decode error
            // becomes an empty string, which the menu treats as no code.
            Single.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    if (bigImageDownloaded && !TextUtils.isEmpty(bigImagePath)) {
                        return com.king.zxing.util.CodeUtils.parseQRCode(FileNameUtils.loadImage(bigImagePath));
                    } else
                        return com.king.zxing.util.CodeUtils.parseQRCode(FileNameUtils.loadImage(imageDataPath));
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onSuccess(String qr) {
                    callResult.onResult2(qr);
                }

                @Override
                public void onError(Throwable e) {
                    callResult.onResult2("");
                }
            });
        }

        /**
         * Permission is requested before each save; when granted, the original is fetched if
         * needed and copied to the album, otherwise the denied dialog lists the refused
         * permissions.
         */
        private void requestStoragePermission() {
            PermissionUtil.requestPermissions(PhotoViewActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onResult(boolean granted, List<PermissionResult> list) {
                    if (granted) {
                        downloadOriginalImage(true);
                    } else
                        PermissionUtil.showDeniedDialog(PhotoViewActivity.this, list);

                }
            });
        }

        @Override
        public boolean onLongClick(View v) {
            if (!imageReady) {
                return false;
            }
            // Returning true consumes the press so the tap listener does not also finish the
            // activity; the menu appears later, once decoding completes.
            recognizeQrCode(new QrResultCallback() {
                @Override
                public void onResult2(final String qrResult) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    WwdzBottomListDialog.newInstance()
                            .setDataString(TextUtils.isEmpty(qrResult) ? new String[]{"保存图片"} : new String[]{"保存图片", "识别图中二维码"})
                            .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(WwdzBottomListDialog dialog, int position) {
                                    // Position 0 is always save; position 1 exists only with a QR
                                    // result.
                                    if (0 == position) {
                                        requestStoragePermission();
                                    } else {
                                        openImageScheme(qrResult);
                                    }
                                }
                            })
                            .show(PhotoViewActivity.this);
                }
            });
            return true;
        }
    }

    private class FinishOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    interface QrResultCallback {
        void onResult2(String result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTranslucent(this);
        setContentView(R.layout.activity_photo_view);

        // 放大这个图片
        imageDataPath = getIntent().getStringExtra("image_data");

        closeIcon = (ImageView) findViewById(R.id.iv_close_icon);
        imageView = (SubsamplingScaleImageView) findViewById(R.id.photo_view);
        downloadButton = (TextView) findViewById(R.id.tv_download_original_image);

        ViewUtil.addStatusBarTopMargin(closeIcon);
        closeIcon.setOnClickListener(v -> onCloseClick(v));

        imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener(){

            // Screen height over the source width: 2000 over 1000 gives 2.0; it stays 1.0 if the
            // computation throws.
            float computeInitialScale(){
                float percentVisible = 1.0f;
                try {
                    percentVisible = ViewUtil.getScreenHeight() / (float) imageView.getSWidth();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return percentVisible;
            }

            @Override
            public void onReady() {
                // 加载图片到了合适的宽高比
                float defaultVisiblePercent=computeInitialScale();
                setScaleRange(defaultVisiblePercent);
                // Set only after the scale range is applied, so long presses never act on an image
                // that has not loaded.
                imageReady=true;
            }
        });
        imageView.setOnClickListener(new FinishOnClickListener());
        imageView.setOnLongClickListener(new ImageLongClickListener());

        // 如果没有传递进来原图消息,就直接加载传入的图片
        if (mCurrentOriginalImage == null) {
            try {
                bigImageDownloaded = false;
                loadBigScaleImage();
                downloadButton.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // 先尝试加载缓存图片
                bigImagePath = PathConstants.imageDir + mCurrentOriginalImage.getUuid();
                if (new File(bigImagePath).exists()) {
                    bigImageDownloaded = true;
                    loadBigScaleImage();
                    downloadButton.setVisibility(View.GONE);
                } else {
                    // The passed image stays in view; the button's download does not save to the
                    // album.
                    bigImageDownloaded = false;
                    loadBigScaleImage();
                    // 仍然加载缩略图
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadButton.setOnClickListener(v -> onDownloadClick(v));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The copy runs on the io scheduler and the toast on the main thread; any exception from the
     * copy reports failure.
     */
    private void saveImageToAlbum(String srcImage, String dstImage) {
        // 指定数据源
        final String originImg = srcImage;
        final String newImg = dstImage;

        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FileUtil.copyFile(originImg, newImg, true);
                return true;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(Boolean onlyFlag) {
                        ToastUtils.showToastText(PhotoViewActivity.this, "已保存图片到本地");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastMessage("图片保存失败，请稍后再试");
                    }
                });
    }

    /**
     * The size logging is wrapped on its own so a failure there never stops setImage.
     */
    private void loadBigScaleImage(){
        try {
            Log.e("ZZZ","PhotoViewActivity loadBigScaleImage 当前是否已下载大图: "+bigImageDownloaded);
            if(bigImageDownloaded){
                try {
                    Log.e("ZZZ","PhotoViewActivity loadBigScaleImage SubsamplingScaleImageView加载: 文件大小 "+ com.blankj.utilcode.util.FileUtils.getSize(new File(bigImagePath))+" , 图片大小 "+ Arrays.toString(readImageSize(bigImagePath)));
                }catch (Exception e){
                    e.printStackTrace();
                }
                imageView.setImage(ImageSource.uri(bigImagePath));
            }else{
                try {
                    Log.e("ZZZ","PhotoViewActivity loadBigScaleImage PhotoView加载加载: 文件大小 "+ com.blankj.utilcode.util.FileUtils.getSize(new File(imageDataPath))+" , 图片大小 "+ Arrays.toString(readImageSize(imageDataPath)));
                }catch (Exception e){
                    e.printStackTrace();
                }
                imageView.setImage(ImageSource.uri(imageDataPath));
            }
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    /**
     * Needs both the original and bigImagePath, otherwise it only shows a toast. A local copy
     * skips the download; else the file is fetched to bigImagePath behind a loading dialog.
     * Success reloads the view from it and, when saveToAlbum is set, copies it to the camera
     * directory under a generated name.
     */
    private void downloadOriginalImage(boolean saveToAlbum) {
        if (mCurrentOriginalImage == null || TextUtils.isEmpty(bigImagePath)) {
            ToastUtil.showToastMessage("未获取到图片路径，请稍后再试");
            return;
        }
        // 直接就是最大图了，先看看本地有没有，没有的话再下载
        if (new File(bigImagePath).exists()) {
            bigImageDownloaded = true;
            // 保存到相册
            if (saveToAlbum) {
                saveImageToAlbum(bigImagePath, AppUtils.getCameraPath() + FileNameUtils.createFileName());
            }
            loadBigScaleImage();
        } else {
            LoadingDialogManager.showDefault(this);
            DownloadManager.getInstance().download("IMDownload", mCurrentOriginalImage.getUrl(), bigImagePath, new DownloadManager.DownloadCallback() {
                @Override
                public void onFail(boolean camela, String msg) {
                    // The passed image stays shown and the button keeps its listener, so the
                    // download can be retried.
                    bigImageDownloaded = false;
                    LoadingDialogManager.dismissAll();
                    ToastUtil.showToastMessage("图片下载失败，请稍后再试");
                }

                @Override
                public void onSuccess() {
                    bigImageDownloaded = true;
                    LoadingDialogManager.dismissAll();
                    // The download can finish after the screen has closed; the flag is already
                    // set, but views are left alone.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // 保存到相册
                    if (saveToAlbum) {
                        saveImageToAlbum(bigImagePath, AppUtils.getCameraPath() + FileNameUtils.createFileName());
                    }
                    loadBigScaleImage();
                    // Removing the listener stops a second download of a file that now exists.
                    downloadButton.setText("已完成");
                    downloadButton.setOnClickListener(null);
                }
            });
        }
    }

    private void onDownloadClick(View view) {
        downloadOriginalImage(false);
    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only on a real finish, so an instance recreated after a configuration change
        // still sees the original; left set, it would carry into the next opening of this screen
        // unless reset.
        if (isFinishing()) {
            mCurrentOriginalImage = null;
        }
    }
}
