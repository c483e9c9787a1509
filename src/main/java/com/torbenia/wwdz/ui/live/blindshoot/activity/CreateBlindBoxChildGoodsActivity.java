/*
 * Lets the user create or edit one child item of a blind box from a title, a price and an uploaded
 * image, then saves it through LiveBlindBoxService. initView prefills the form from optional
 * extras. Every change to the title, the price or the image reruns isInputValid to enable or
 * disable the create button. Tapping the image asks for camera and storage permissions and opens a
 * photo dialog; a camera photo is compressed before upload, an album pick is uploaded as is, and a
 * successful upload stores the returned URL. Submitting sends the fields and finishes with result
 * code 100 on success.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.blindshoot.service.LiveBlindBoxService;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

@Route(path = "/live/liveCreateBlindBoxChildGoods")
public class CreateBlindBoxChildGoodsActivity extends BaseActivity {
    @BindView(2131297211)
    EditText title;
    @BindView(2131297209)
    EditText price;
    @BindView(2131298531)
    ImageView image;
    @BindView(2131296590)
    TextView toCreate;

    /**
     * Uploaded image URL. It is null until showImage runs, and both isInputValid and submit
     * require it to be non-empty.
     */
    private String imageUrl;
    /**
     * Id of the item being edited. It stays null when the pram_id extra is absent or empty, and
     * then submit sends no id.
     */
    private String subItemId;

    @Override
    public int getLayoutId() {
        return 2131492993;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("创建/编辑盲盒");
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra is applied only when it is non-empty, so an empty string leaves that
            // field untouched.
            if (!TextUtils.isEmpty(bundle.getString("pram_id"))) {
                subItemId = bundle.getString("pram_id");
            }
            if (!TextUtils.isEmpty(bundle.getString("pram_title"))) {
                title.setText(bundle.getString("pram_title"));
            }
            if (!TextUtils.isEmpty(bundle.getString("pram_price"))) {
                price.setText(bundle.getString("pram_price"));
            }
            if (!TextUtils.isEmpty(bundle.getString("pram_image"))) {
                // showImage also sets imageUrl, so a prefilled image counts toward a valid form
                // without a new upload.
                showImage(bundle.getString("pram_image"));
            }
        }

        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCreateButton(isInputValid());
            }
        });

        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCreateButton(isInputValid());
            }
        });
        // The prefill above ran before the watchers existed, so its setText calls did not update
        // the button. Without this call the button keeps whatever state the layout gave it until
        // the first edit.
        updateCreateButton(isInputValid());
    }

    /**
     * The getters trim their text, so a title or price made only of spaces counts as empty.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(getTitleStr()) && !TextUtils.isEmpty(getPriceStr())  && !TextUtils.isEmpty(imageUrl);
    }

    private void onTakePhotoClick(View v) {
        // 2333 is the request code that onActivityResult handles for the camera result.
        MediaPickUtil.startCamera(this, 257, 2333, -1);
    }

    private void onPickAlbumClick(View v) {
        openAlbum();
    }

    private void openAlbum() {
        MediaPickUtil.pickDefaultImage(this);
    }

    /**
     * The progress dialog is hidden in both callbacks. On success, showImage stores the returned
     * path and rechecks the button state.
     */
    private void uploadImage(File file) {
        showProgressDialog("正在上传，请稍后...");
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String imagePath) {
                hideProgressDialog();
                showImage(imagePath);
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ToastUtil.showToastMessage(msg);
            }
        });
    }

    private void updateCreateButton(boolean enable) {
        toCreate.setEnabled(enable);
        toCreate.setBackgroundResource(enable ? 2131230961 : 2131232345);
    }

    private void showImage(String url) {
        imageUrl = url;
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(image.getContext(), url);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(ScreenUtils2.dpToPx(image.getContext(), 6.0F));
        ImageLoader.load(requestBuilder.build(), image);
        updateCreateButton(isInputValid());
    }

    private void showPhotoDialog() {
        SelectePhotoDialog selectePhotoDialog = SelectePhotoDialog.newInstance();
        selectePhotoDialog.setCameraClickListener(this::onTakePhotoClick);
        selectePhotoDialog.setAlbumClickListener(this::onPickAlbumClick);
        selectePhotoDialog.showDialog(this);
    }

    /**
     * Both bound views route here. The image starts the permission and photo flow, the create
     * button submits, and any other id is ignored.
     */
    @OnClick({2131298531, 2131296590})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.image:
                checkPermissionAndShowDialog();
                break;
            case R.id.to_create:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Drops repeated taps before any validation runs, on top of the debouncing listener
        // attached by the binder.
        if (ClickFilter.isRapidClick()) {
            return;
        }
        // These are the same three checks as isInputValid, repeated here so each missing field
        // gets its own toast.
        if (TextUtils.isEmpty(getTitleStr())) {
            ToastUtil.showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(getPriceStr())) {
            ToastUtil.showToast("请输入价格");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showToast("请选择图片");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // The id is sent only when editing; otherwise the request carries no id key at all.
        if (!TextUtils.isEmpty(subItemId)){
            param.put("id", subItemId);
        }
        param.put("title", getTitleStr());
        param.put("image", imageUrl);
        // The price is scaled by 100 before sending, so an input of "12.5" goes out as 1250.0. The
        // value is a Double, not a rounded integer.
        param.put("price", ValueUtils.parseDoubleSafe(getPriceStr()) * 100);

        WwdzNet.getInstance().createService(LiveBlindBoxService.class)
                .createOrUpdateSubItem(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType apiExceptionEnum, WwdzNetResponse<Boolean> wwdzNetResponse) {
                        ToastUtil.showErrorToast(apiExceptionEnum, wwdzNetResponse);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> result) {
                        Intent intent = new Intent();
                        // The caller receives result code 100 with an empty Intent, so no item
                        // data comes back.
                        setResult(100, intent);
                        finish();
                    }
                });


    }

    /**
     * The photo dialog opens only when all three permissions are granted. Any denial shows the
     * denied dialog with the per-permission results instead.
     */
    private void checkPermissionAndShowDialog() {
        String[] permission = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionUtil.requestPermissions(this, permission, new PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<PermissionResult> permissions) {
                if (allGranted) {
                    showPhotoDialog();
                } else {
                    PermissionUtil.showDeniedDialog(CreateBlindBoxChildGoodsActivity.this, permissions);
                }
            }
        });
    }

    public String getPriceStr() {
        return price.getText().toString().trim();
    }

    public String getTitleStr() {
        return title.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2333:
                // The camera result gives the file path in the path extra. The photo is compressed
                // first, and only a non-null compressed file is uploaded, so a null file ends the
                // flow without a message.
                if (resultCode == Activity.RESULT_OK) {
                    // 压缩图片
                    ImageCompressor.compressImage(this, data.getStringExtra("path"), new OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                uploadImage(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast("图片压缩失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
                break;
            case 2335:
                if (resultCode == Activity.RESULT_OK) {
                    List<String> paths = MediaSelectorUtils.getSelectedPaths(data);
                    // Only the first selected path is uploaded. An empty list or a null first
                    // entry shows an error toast instead.
                    if (!ValueUtils.isEmptyCollection(paths) && paths.get(0) != null) {
                        String path = paths.get(0);
                        File file = new File(path);
                        uploadImage(file);
                    } else {
                        ToastUtil.showToastMessage("获取相册失败！");
                    }
                }
                break;
            default:
                break;
        }
    }
}
