/*
 * Runs a feedback form where the user types up to 500 characters and fills up to three photo
 * slots, then submits the text with uploaded image URLs. picCount is the shared state that decides
 * which slot reacts to a tap, which delete shifts pictures, and how many uploads submission waits
 * for. Picking goes from an empty slot to ChoosePhotoPopup, then through the handler to the camera
 * or album, and back through onActivityResult to fill the next slot. On submit, prepareImages
 * writes each shown picture to a cache file and uploadImage sends each one. The last upload
 * response joins the URLs with commas and calls suggestUp.
 */
package com.torbenia.wwdz.ui.me.activity;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.ChoosePhotoPopup;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The route path must stay equal to the string used in goSuggestionActivity, since navigation
 * resolves this screen by that path.
 */
@Route(path = "/app/suggestion_add")
@Deprecated
public class SuggestionActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Opens this screen through ARouter with no extras, so the form always starts empty.
     */
    public static void goSuggestionActivity() {
        ARouter.getInstance()
                .build("/app/suggestion_add")
                .navigation();
    }

    @BindView(R.id.tv_count_of_word)
    TextView tvCountOfWord;

    @BindView(R.id.tv_commit_feedback)
    TextView tvCommitFeedback;

    @BindView(R.id.et_suggestion)
    EditText etSuggestion;

    /**
     * A new popup is built on each tap of the active slot. It gets the handler so that the chosen
     * action comes back as a message.
     */
    ChoosePhotoPopup popup;

    private ImageView ivPic1;
    private ImageView ivPic2;
    private ImageView ivPic3;
    private ImageView ivDelete1;
    private ImageView ivDelete2;
    private ImageView ivDelete3;
    private RelativeLayout rlPic1;
    private RelativeLayout rlPic2;
    private RelativeLayout rlPic3;

    /**
     * Number of filled slots, from 0 to 3. Filled pictures always sit in the first picCount slots.
     * When the count is below 3, slot picCount+1 shows the placeholder and is the only slot that
     * opens the popup.
     */
    private int picCount = 0;
    /**
     * Cache files written from the slot images at submit time, one for each filled slot.
     */
    private File file1;
    private File file2;
    private File file3;
    /**
     * Full-size bitmaps decoded from photoUri when a result arrives with request code 4.
     */
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;

    private Uri photoUri;
    /**
     * A 90dp square, centre-cropped request that every image load here uses. It is built in
     * initView, so loads must not run before that.
     */
    private RequestOptions options;



    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.suggestion));
    }

    @Override
    public void initView() {
        etSuggestion.addTextChangedListener(new WordCountWatcher());
        ivPic1 = (ImageView) findViewById(R.id.iv_pic1);
        ivPic2 = (ImageView) findViewById(R.id.iv_pic2);
        ivPic3 = (ImageView) findViewById(R.id.iv_pic3);
        ivDelete1 = (ImageView) findViewById(R.id.iv_delete1);
        ivDelete2 = (ImageView) findViewById(R.id.iv_delete2);
        ivDelete3 = (ImageView) findViewById(R.id.iv_delete3);
        rlPic1 = (RelativeLayout) findViewById(R.id.rl_pic1);
        rlPic2 = (RelativeLayout) findViewById(R.id.rl_pic2);
        rlPic3 = (RelativeLayout) findViewById(R.id.rl_pic3);

        // All six slot and delete views share the onClick switch below.
        ivPic1.setOnClickListener(this);
        ivPic2.setOnClickListener(this);
        ivPic3.setOnClickListener(this);

        ivDelete1.setOnClickListener(this);
        ivDelete2.setOnClickListener(this);
        ivDelete3.setOnClickListener(this);

        // Shows "0/500" before any typing, because the watcher only fires on changes.
        updateWordCount(0);

        options = new RequestOptions().override(ScreenUtils2.dp2px(90.0F), ScreenUtils2.dp2px(90.0F)).centerCrop();


    }


    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any slot action so that the popup is not covered.
        hideKeyboard();
        switch (view.getId()) {
            // Each slot reacts only when it is the first empty one. For example, with picCount 1 a
            // tap on iv_pic2 opens the popup, while taps on iv_pic1 or iv_pic3 do nothing.
            case R.id.iv_pic1:
                if (picCount == 0) {
                    popup = new ChoosePhotoPopup(this, handler);
                    if (popup != null) {
                        if (!popup.isShowing()) {
                            popup.showAtLocation(findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            popup.dismiss();
                        }
                    }
                }
                break;
            // Deleting slot 1 shifts the later pictures left. From 3 it goes to 2: slot 2 moves to
            // 1, slot 3 moves to 2, and slot 3 becomes the placeholder. From 2 it goes to 1: slot
            // 2 moves to 1, slot 2 becomes the placeholder, and slot 3 is hidden.
            case R.id.iv_delete1:
                // The count drops before the branch, so each branch tests how many pictures
                // remain.
                picCount--;
                if (picCount == 0) {
                    rlPic2.setVisibility(View.INVISIBLE);
                    rlPic3.setVisibility(View.INVISIBLE);
                    ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic1, options);
                    ivDelete1.setVisibility(View.INVISIBLE);
                } else if (picCount == 1) {
                    rlPic3.setVisibility(View.INVISIBLE);
                    ivDelete2.setVisibility(View.INVISIBLE);
                    ImageLoader.getInstance().load(this, ivPic2.getDrawable(), ivPic1, options);
                    ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic2, options);
                } else {
                    // The drawables, not file paths, are copied between views, because
                    // prepareImages later reads the pixels back from these views.
                    ImageLoader.getInstance().load(this, ivPic2.getDrawable(), ivPic1, options);
                    ImageLoader.getInstance().load(this, ivPic3.getDrawable(), ivPic2, options);
                    ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic3, options);
                    ivDelete3.setVisibility(View.INVISIBLE);

                }
                break;
            case R.id.iv_pic2:
                if (picCount == 0) {

                } else if (picCount == 1) {
                    popup = new ChoosePhotoPopup(this, handler);
                    if (popup != null) {
                        if (!popup.isShowing()) {
                            popup.showAtLocation(findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            popup.dismiss();
                        }
                    }

                }
                break;
            // Once the count has dropped, it is 1 if two pictures were filled or 2 if three were.
            // Slot 3's picture moves into slot 2 only in the latter case.
            case R.id.iv_delete2:
                picCount--;
                if (picCount == 1) {
                    ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic2, options);
                    ivDelete2.setVisibility(View.INVISIBLE);
                    rlPic3.setVisibility(View.INVISIBLE);
                } else {
                    ImageLoader.getInstance().load(this, ivPic3.getDrawable(), ivPic2, options);
                    ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic3, options);
                    ivDelete3.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_pic3:
                if (picCount == 0) {

                } else if (picCount == 1) {

                } else if (picCount == 2) {
                    popup = new ChoosePhotoPopup(this, handler);
                    if (popup != null) {
                        if (!popup.isShowing()) {
                            popup.showAtLocation(findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            popup.dismiss();
                        }
                    }
                }
                break;

            // The delete icon on slot 3 is visible only with three pictures, so slot 3 simply
            // becomes the placeholder.
            case R.id.iv_delete3:
                picCount--;
                ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic3, options);
                ivDelete3.setVisibility(View.INVISIBLE);
                break;


        }
    }

    private void updateWordCount(int count) {
        // The 500 here must match the cap used in WordCountWatcher.
        tvCountOfWord.setText(String.valueOf(count) + "/" + String.valueOf("500"));
    }

    /**
     * Both accumulators are reset before uploads start, so a repeated tap does not append to the
     * URLs from an earlier attempt.
     */
    @OnClick(R.id.tv_commit_feedback)
    public void click(View view) {
        if (view.getId()==R.id.tv_commit_feedback){
            if (!TextUtils.isEmpty(etSuggestion.getText().toString())){
                imgUrls = "";
                uploadedCount = 0;
                prepareImages();
                // With no photos both are 0, and the text goes out here with an empty imgUrls.
                // Otherwise the upload callback submits once every photo has been uploaded.
                if(picCount==uploadedCount){
                    suggestUp(etSuggestion.getText().toString(), imgUrls);
                }
            }else{
                ToastUtils.show("请输入反馈内容");
            }
        }
    }

    /**
     * Enables the submit button, painted red, only while the text is non-empty; otherwise it is
     * disabled and grey. It also keeps the counter label current.
     */
    class WordCountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int size = s.length();

            if (size > 0) {
                tvCommitFeedback.setEnabled(true);
                tvCommitFeedback.setBackgroundResource(R.drawable.bg_login_btn_red);
            } else {
                tvCommitFeedback.setEnabled(false);
                tvCommitFeedback.setBackgroundResource(R.drawable.bg_login_btn_gray);
            }
            // The watcher caps only the displayed count and does not shorten the text. For
            // example, 520 characters show a toast on each change and a label of "500/500".
            if (size <= 500) {
                size = s.length();
            } else {
                ToastUtils.show("输入的内容不能超过500字符哟");
                size = 500;
            }
            updateWordCount(size);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish, so every close path, including the one after
        // a successful submit, dismisses it.
        super.finish();
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodUtil.hideKeyboard(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }



    /**
     * Writes each filled slot's picture to the external cache as a PNG and starts one upload per
     * file. The cast requires each view to hold a BitmapDrawable. The uploads run at the same
     * time, so URLs are appended in the order their responses arrive, which may differ from slot
     * order.
     */
    private void prepareImages() {

        //单张或多张上传
        if (picCount == 1) {
            BitmapDrawable d1 = (BitmapDrawable) ivPic1.getDrawable();
            String path = BitmapUtils.saveBitmap(getExternalCacheDir().getAbsolutePath(), d1.getBitmap(), Bitmap.CompressFormat.PNG, "zuiai", 60);
            file1 = new File(path);
            // With a single picture, slot 2 is redrawn as the placeholder before uploading.
            ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic2, options);

            uploadImage(file1);

        } else if (picCount == 2) {
            BitmapDrawable d1 = (BitmapDrawable) ivPic1.getDrawable();
            String path1 = BitmapUtils.saveBitmap(getExternalCacheDir().getAbsolutePath(), d1.getBitmap(), Bitmap.CompressFormat.PNG, "", 60);

            BitmapDrawable d2 = (BitmapDrawable) ivPic2.getDrawable();
            String path2 = BitmapUtils.saveBitmap(getExternalCacheDir().getAbsolutePath(), d2.getBitmap(), Bitmap.CompressFormat.PNG, "", 60);

            file1 = new File(path1);
            file2 = new File(path2);
            uploadImage(file1);
            uploadImage(file2);

        } else if (picCount == 3) {
            BitmapDrawable d1 = (BitmapDrawable) ivPic1.getDrawable();
            String path1 = BitmapUtils.saveBitmap(getExternalCacheDir().getAbsolutePath(), d1.getBitmap(), Bitmap.CompressFormat.PNG, "", 60);

            BitmapDrawable d2 = (BitmapDrawable) ivPic2.getDrawable();
            String path2 = BitmapUtils.saveBitmap(getExternalCacheDir().getAbsolutePath(), d2.getBitmap(), Bitmap.CompressFormat.PNG, "", 60);

            BitmapDrawable d3 = (BitmapDrawable) ivPic3.getDrawable();
            String path3 = BitmapUtils.saveBitmap(getExternalCacheDir().getAbsolutePath(), d3.getBitmap(), Bitmap.CompressFormat.PNG, "", 60);

            file1 = new File(path1);
            file2 = new File(path2);
            file3 = new File(path3);

            uploadImage(file1);
            uploadImage(file2);
            uploadImage(file3);

        } else {
            // With no pictures, no upload starts and the URL string stays empty for the direct
            // submit in click.
            imgUrls = "";
        }


    }



    //提交意见
    public void suggestUp(String content, String imgUrl) {

        // The server receives the text and a comma-separated URL list, which may be empty. Only a
        // body code of 1001 shows the thank-you toast and closes the screen. Any other code leaves
        // the form open without a message.
        Map<String, String> paramsCommit = new HashMap<>();
        paramsCommit.put("content", content);
        paramsCommit.put("imgUrl", imgUrl);
        HttpClient.getInstance().post(ApiUrls.SUGGESTION_ADD, paramsCommit, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (response.body().getCode() == 1001){
                    ToastUtils.show("已收到您的反馈,谢谢");
                    finish();
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                super.onError(response);
                // Network failures show the exception message as a toast, and the form stays
                // filled so the user can tap submit again.
                ToastUtils.show(response.getException().getMessage());

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks return early and leave the slots and picCount unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only the first returned path is used. Any exception, such as an empty list, is
            // printed and the pick is dropped.
            case 188:
                try {
                    String path = SelectPhotoAdapter.getUrlListFromData(data).get(0);
                    showPickedImage(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Decodes the image behind photoUri and fills the first empty slot, following the same
            // slot and visibility steps as showPickedImage. Unlike that path, it starts no
            // compression or upload here. With three pictures already filled, nothing changes.
            case 4:

                try {
                    if (picCount == 0) {
                        bitmap1 = android.graphics.BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                        ImageLoader.getInstance().load(this, bitmap1, ivPic1, options);
                        picCount = 1;
                        ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic2, options);
                        rlPic2.setVisibility(View.VISIBLE);
                        ivDelete1.setVisibility(View.VISIBLE);
                        ivDelete2.setVisibility(View.INVISIBLE);
                        ivDelete3.setVisibility(View.INVISIBLE);

                    } else if (picCount == 1) {
                        bitmap2 = android.graphics.BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                        ImageLoader.getInstance().load(this, bitmap2, ivPic2, options);
                        picCount = 2;
                        ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic3, options);
                        rlPic2.setVisibility(View.VISIBLE);
                        rlPic3.setVisibility(View.VISIBLE);
                        ivDelete1.setVisibility(View.VISIBLE);
                        ivDelete2.setVisibility(View.VISIBLE);
                        ivDelete3.setVisibility(View.INVISIBLE);

                    } else if (picCount == 2) {
                        bitmap3 = android.graphics.BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                        ImageLoader.getInstance().load(this, bitmap3, ivPic3, options);
                        picCount = 3;
                        rlPic3.setVisibility(View.VISIBLE);
                        ivDelete1.setVisibility(View.VISIBLE);
                        ivDelete2.setVisibility(View.VISIBLE);
                        ivDelete3.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


        }

    }

    /**
     * Fills the slot at index picCount with the picked path, shows the next placeholder, then
     * compresses and uploads the picture through doUploadPic. A null path only shows a toast.
     */
    private void showPickedImage(String path) {
        if (path != null) {
            //picCount:当前图片个数,uploadedCount:已上传成功个数
            if (picCount == 0) {
                ImageLoader.getInstance().load(this, path, ivPic1, options);
                ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic2, options);
                rlPic2.setVisibility(View.VISIBLE);

                ivDelete1.setVisibility(View.VISIBLE);
                ivDelete2.setVisibility(View.INVISIBLE);
                ivDelete3.setVisibility(View.INVISIBLE);

                picCount = 1;
            } else if (picCount == 1) {
                ImageLoader.getInstance().load(this, path, ivPic2, options);
                ImageLoader.getInstance().load(this, getResources().getDrawable(R.mipmap.upload_bgimg), ivPic3, options);
                rlPic2.setVisibility(View.VISIBLE);
                rlPic3.setVisibility(View.VISIBLE);
                ivDelete1.setVisibility(View.VISIBLE);
                ivDelete2.setVisibility(View.VISIBLE);
                ivDelete3.setVisibility(View.INVISIBLE);

                picCount = 2;
            } else if (picCount == 2) {
                ImageLoader.getInstance().load(this, path, ivPic3, options);
                picCount = 3;
                rlPic3.setVisibility(View.VISIBLE);
                ivDelete1.setVisibility(View.VISIBLE);
                ivDelete2.setVisibility(View.VISIBLE);
                ivDelete3.setVisibility(View.VISIBLE);
            }

            // When compression fails, the original file is uploaded instead.
            doCompressImage(this, path, new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    doUploadPic(path, file);
                }

                @Override
                public void onError(Throwable e) {
                    doUploadPic(path, new File(path));
                }
            });
        } else {
            ToastUtils.show("failed to get iamge");
        }
    }

    public static void doCompressImage(Context context, String imgPath, OnCompressListener onCompressListener) {
        doCompressImage(context, new File(imgPath), onCompressListener);
    }

    public static void doCompressImage(Context context, File file, OnCompressListener onCompressListener) {
        // Launches Luban on the file with ignoreBy(100) as its size threshold. The filter skips
        // compression for empty paths and for names ending in ".gif" in any case, so "A.GIF" is
        // skipped too. Results reach the listener asynchronously.
        Luban.with(context).load(file).ignoreBy(100).filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(onCompressListener).launch();
    }

    /**
     * Comma-joined URLs and a count of successful uploads. click, doUploadPic and uploadImage all
     * read and write these.
     */
    String imgUrls = "";
    int uploadedCount = 0;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                    if (!PermissionUtil.requestPermissionsIfMissing(SuggestionActivity.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                        return;
                    }
                    MediaPickUtil.startCamera(SuggestionActivity.this, 257, 4, -1);
                    break;
                case 111:
                    if (!PermissionUtil.requestPermissionsIfMissing(SuggestionActivity.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                        return;
                    }
                    MediaPicker.openAlbum(SuggestionActivity.this, 1);
                    break;
            }
        }
    };

    /**
     * Uploads one file with ImageUploader. On success it appends the URL to imgUrls and bumps
     * uploadedCount, and on failure it only shows the message. It never submits the form itself.
     */
    public void doUploadPic(String path, File file) {
        ImageUploader.getInstance().upload(file.getAbsolutePath(), 1, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // The first URL is stored as is and later ones follow a comma, so "a" and then "b"
                // give "a,b".
                if (TextUtils.isEmpty(imgUrls)) {
                    imgUrls = url;
                } else {
                    imgUrls = imgUrls + "," + url;
                }
                uploadedCount++;
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Sends the file as the multipart field "image", or an empty map when the file is null. Each
     * success appends the returned data and bumps uploadedCount. A failure only reaches the base
     * handler and does not increment the count, so the form is not submitted.
     */
    private void uploadImage(File file) {

        Map<String, File> paramsMap = new HashMap<>();
        if(file!=null){
            paramsMap.put("image", file);
        }

        HttpClient.getInstance().upload(ApiUrls.UPLOAD_IMAGE, paramsMap, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                hideProgressDialog();
                if (TextUtils.isEmpty(imgUrls)){
                    imgUrls = response.body().getData();
                }else{
                    imgUrls = imgUrls + "," + response.body().getData();
                }
                uploadedCount++;
                // Submission fires on the response that makes the count equal picCount. For
                // example, with three pictures the third response triggers exactly one suggestUp.
                if (uploadedCount == picCount) {
                    suggestUp(etSuggestion.getText().toString(), imgUrls);
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                super.onError(response);
            }
        });
    }

}
