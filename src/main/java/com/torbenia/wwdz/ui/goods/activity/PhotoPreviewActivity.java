/*
 * Shows a captured photo with a gallery overlay and offers share, retake, continue and close
 * actions. Intent extras supply the image paths, the overlay position and the item data. The
 * preview image loads through PhotoPreviewTarget, which posts PreviewLayoutTask; that task sizes
 * and places the overlay, posts GalleryScaleTask and starts SaveToAlbumTask. Sharing snapshots
 * clPreview, uploads it, records the share on the server, then opens the share flow. Continue and
 * close post different event-bus codes before finishing.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.flutter.share.ShareRouter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.goods.service.ShareGoodsService;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import com.example.modelcommon.R;

public class PhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(2131298094)
    ImageView ivGallery;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(2131302618)
    TextView tvShare;
    @BindView(2131296891)
    ConstraintLayout clPreview;
    @BindView(2131302338)
    TextView tvReTake;
    @BindView(2131300933)
    TextView tvAuction;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * SaveToAlbumTask reads and sets this flag while synchronized on this activity, so the
     * composed picture goes to the album only once while the flag stays true.
     */
    boolean saved = false;
    private String itemId;
    private String itemType;

    @Override
    public int getLayoutId() {
        return 2131493035;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        // Overlay coordinates default to 0 when absent. PreviewLayoutTask rescales them from
        // screen space to preview space.
        float previewX = getIntent().getFloatExtra("previewX", 0);
        float previewY = getIntent().getFloatExtra("previewY", 0);
        getIntent().getFloatExtra("previewWidth", 0);
        getIntent().getFloatExtra("previewHeight", 0);
        String preview = getIntent().getStringExtra("preview");
        String gallery = getIntent().getStringExtra("gallery");
        itemId = getIntent().getStringExtra("itemId");
        itemType = getIntent().getStringExtra("itemType");

        tvShare.setOnClickListener(v -> {
          showProgressDialog();
          // A millisecond timestamp in the file name keeps repeated share taps from overwriting
          // each other's snapshot in the cache directory.
          String path = new File(getCacheDir(), new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + "-gallery.jpg").getAbsolutePath();
          String url = ImageUtils.writeBitmapToFile(path, ImageUtils.drawViewToBitmap(clPreview), Bitmap.CompressFormat.PNG, "gallery");
          // Only after the upload succeeds is the returned image path sent with itemId to the
          // share-record call. Every failure branch hides the progress dialog shown above.
          UploadPicUtil.getInstance().uploadFileByType(url, 1, new UploadPicUtil.UploadCallback() {

            @Override
            public void onSuccess(String imagePath) {
              Map<String, String> param = new HashMap<>();
              param.put("itemId", itemId);
              param.put("imagePath", imagePath);
              WwdzNet.getInstance().createService(ShareGoodsService.class).imageShareRecord(param)
                  .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(v.getContext()) {

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> data) {
                              PhotoPreviewActivity.this.hideProgressDialog();
                              Map<String, String> shareMap = new HashMap<>();
                              shareMap.put("entryId", itemId);

                              ShareRouter.shareByType(4, 2, shareMap);
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Boolean> data) {
                              PhotoPreviewActivity.this.hideProgressDialog();
                              ToastUtils.showToastText(v.getContext(), "分享失败");
                        }
                  });
            }

            @Override
            public void onError(String errorMsg) {
              hideProgressDialog();
              ToastUtils.showToastText(v.getContext(), "上传失败");
            }
          });
        });
        tvReTake.setOnClickListener(v -> finish());
        // Needs the itemType extra to be present. "0" selects the buy label, and any other value
        // selects the auction label.
        if(itemType.equals("0")) {
            tvAuction.setText("还不错, 前往选购");
        } else {
            tvAuction.setText("还不错, 参与竞拍");
        }
        // Continue posts event 30006 and close posts 30007. Back and retake finish without posting
        // anything.
        tvAuction.setOnClickListener(v -> {
            EventBusUtils.postEvent(new EventMessage<>(30006));
            finish();
        });
        ivBack.setOnClickListener(v -> finish());
        ivClose.setOnClickListener(v -> {
            EventBusUtils.postEvent(new EventMessage<>(30007));
            finish();
        });
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, preview);
        // Clearing the placeholder and error drawables keeps PhotoPreviewTarget from computing its
        // aspect ratio from anything but the loaded preview image.
        builder.clearPlaceholderAndError();
        ImageLoader.loadTarget(builder.build(), new PhotoPreviewTarget(this, ivPreview, previewX, previewY, gallery));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the save flag when the activity is destroyed.
        saved = false;
    }
}
