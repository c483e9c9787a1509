/*
 * Manages up to three image slots for an after-sale request and uploads whatever they hold.
 * Tapping the next empty slot opens a ChoosePhotoPopup whose Handler messages start the camera or
 * the gallery. The host activity's result callbacks then feed onCameraResult or setChoosePhoto.
 * Each accepted image fills the slot at index picCount, reveals the next slot and the delete
 * icons, and raises picCount; delete icons shift later images forward and lower it.
 * uploadSelectedPics writes each shown bitmap to a PNG, posts it, and hands the comma-joined
 * result URLs to ApplyAfterSaleActivity once uploadedCount equals picCount. Most state is static,
 * so the most recently constructed instance owns hostActivity and the views.
 */
package com.torbenia.wwdz.view;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.WwdzFileProvider;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.order.activity.ApplyAfterSaleActivity;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 售后图片上传
 */
public class PicUpToServiceView extends LinearLayout implements View.OnClickListener {

    //定义三张ImageView展示它们对应的图片
    private static ImageView iv_pic1,iv_pic2,iv_pic3;

    //成员变量定义三张ImageView对应的删除图标
    private static ImageView iv_delete1,iv_delete2,iv_delete3;

    //获取三张图片对应的file对象
    private static File picFile1, picFile2, picFile3;

    //来自相机的照片输出路径
    private static Uri cameraImageUri;

    /**
     * A new popup is created on each qualifying slot tap and given handler, whose message codes
     * drive the camera and gallery branches.
     */
    ChoosePhotoPopup picPopup;

    private File cameraFile;//相机拍照获得的文件【输出文件】
    private RelativeLayout rl_pic1;

    /**
     * Set by the constructor by casting the context, so the view must be inflated with an Activity
     * context or construction throws ClassCastException; upload completion further casts it to
     * ApplyAfterSaleActivity.
     */
    private static Activity hostActivity;

    /**
     * Glide options built in initView: a 90dp square with center crop, applied to every slot load
     * so thumbnails and placeholders share one size.
     */
    private static com.bumptech.glide.request.RequestOptions imageOptions;

    /**
     * Number of filled slots, from 0 to 3, which is also the index of the next slot to fill; slot
     * taps, result handlers and uploads all branch on it.
     */
    private static int picCount;

    /**
     * Hold the decoded camera results for slots one to three; only onCameraResult writes them.
     */
    private static Bitmap firstBitmap, secondBitmap, thirdBitmap;

    private static RelativeLayout rl_pic2,rl_pic3;

    /**
     * Filled by upload callbacks in the order responses arrive, joined with commas; for example,
     * results "a" then "b" give "a,b".
     */
    static String uploadedUrls = "";  //图片上传成功之后服务器返回的地址串

    /**
     * Counts successful uploads; the final callback fires when this equals picCount.
     */
    static int uploadedCount;

    public PicUpToServiceView(Context context) {
        this(context, null);
    }

    public PicUpToServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicUpToServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Static assignment, so constructing a second instance redirects every static method to
        // the new activity.
        hostActivity = (Activity) context;
        initView();
    }

    /**
     * 初始化View
     */
    public void initView() {
        // Because picCount is static, this also resets the count seen by any earlier instance.
        picCount = 0;
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        View contentView = LayoutInflater.from(hostActivity).inflate(R.layout.updata_pic_view, this);
        //上传图像
        iv_pic1 = contentView.findViewById(R.id.iv_pic1);
        iv_pic2 = contentView.findViewById(R.id.iv_pic2);
        iv_pic3 = contentView.findViewById(R.id.iv_pic3);

        //取消图像
        iv_delete1 = contentView.findViewById(R.id.iv_delete1);
        iv_delete2 = contentView.findViewById(R.id.iv_delete2);
        iv_delete3 = contentView.findViewById(R.id.iv_delete3);

        //定义三张图片的容器
        rl_pic1 = contentView.findViewById(R.id.rl_pic1);
        rl_pic2 = contentView.findViewById(R.id.rl_pic2);
        rl_pic3 = contentView.findViewById(R.id.rl_pic3);

        iv_pic1.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        iv_pic3.setOnClickListener(this);
        //取消按钮事件
        iv_delete1.setOnClickListener(this);
        iv_delete2.setOnClickListener(this);
        iv_delete3.setOnClickListener(this);

        // dp2px converts 90dp to pixels so Glide decodes each slot image at display size rather
        // than full resolution.
        imageOptions = new com.bumptech.glide.request.RequestOptions().override(ScreenUtils2.dp2px(90.0F), ScreenUtils2.dp2px(90.0F)).centerCrop();


    }

    @Override
    public void onClick(View v) {
        // A slot tap opens the popup only when that slot is the next empty one (picCount equal to
        // slot index 0, 1 or 2); taps on filled slots fall into empty branches and do nothing.
        switch (v.getId()) {
            case R.id.iv_pic1:
                if (picCount == 0) {
                    //弹出选择图片的窗口
                    picPopup = new ChoosePhotoPopup(hostActivity, handler);
                    if (picPopup != null) {
                        if (!picPopup.isShowing()) {
                            // Anchored to the view with id rl_parent, which must exist in the host
                            // activity's layout, and shown at the bottom centre of the screen.
                            picPopup.showAtLocation(hostActivity.findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            picPopup.dismiss();
                        }
                    }
                }
                break;
            case R.id.iv_pic2:
                if (picCount == 0) {

                } else if (picCount == 1) {
                    picPopup = new ChoosePhotoPopup(hostActivity, handler);
                    if (picPopup != null) {
                        if (!picPopup.isShowing()) {
                            picPopup.showAtLocation(hostActivity.findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            picPopup.dismiss();
                        }
                    }
                }
                break;
            case R.id.iv_pic3:
                if (picCount == 0) {
                } else if (picCount == 1) {
                } else if (picCount == 2) {
                    picPopup = new ChoosePhotoPopup(hostActivity, handler);
                    if (picPopup != null) {
                        if (!picPopup.isShowing()) {
                            picPopup.showAtLocation(hostActivity.findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            picPopup.dismiss();
                        }
                    }
                }
                break;
            case R.id.iv_delete1:
                // The count is decremented first so the branches test how many images remain.
                // Example: with three images, deleting the first leaves 2, so the else branch
                // copies slot 2 into 1 and slot 3 into 2, resets slot 3 to the placeholder and
                // hides its delete icon. With two images, 1 remains: slot 2 moves into slot 1 and
                // slot 3's container is hidden.
                picCount--;
                if (picCount == 0) {
                    rl_pic2.setVisibility(View.INVISIBLE);
                    rl_pic3.setVisibility(View.INVISIBLE);
                    ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic1,imageOptions);
                    iv_delete1.setVisibility(View.INVISIBLE);
                } else if (picCount == 1) {
                    rl_pic3.setVisibility(View.INVISIBLE);
                    iv_delete2.setVisibility(View.INVISIBLE);
                    ImageLoader.getInstance().loadDrawable(hostActivity,iv_pic2.getDrawable(),iv_pic1,imageOptions);
                    ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic2,imageOptions);
                } else {
                    //后面的图片依次前移
                    ImageLoader.getInstance().loadDrawable(hostActivity,iv_pic2.getDrawable(),iv_pic1,imageOptions);
                    ImageLoader.getInstance().loadDrawable(hostActivity,iv_pic3.getDrawable(),iv_pic2,imageOptions);
                    ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic3,imageOptions);
                    iv_delete3.setVisibility(View.INVISIBLE);
                }
                break;
            // Going from 2 to 1 clears slot 2 and hides slot 3's container. Going from 3 to 2
            // moves slot 3's image into slot 2 and frees slot 3.
            case R.id.iv_delete2:
                picCount--;
                if (picCount == 1) {
                    ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic2,imageOptions);
                    iv_delete2.setVisibility(View.INVISIBLE);

                    rl_pic3.setVisibility(View.INVISIBLE);
                } else {
                    ImageLoader.getInstance().loadDrawable(hostActivity,iv_pic3.getDrawable(),iv_pic2,imageOptions);
                     ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic3,imageOptions);
                    iv_delete3.setVisibility(View.INVISIBLE);
                }
                break;
            // This icon is shown only when three images are present; slot 3 returns to the
            // placeholder and its container stays visible as the next empty slot.
            case R.id.iv_delete3:
                picCount--;
                ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic3,imageOptions);
                iv_delete3.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * 将已选的图片保存为文件并逐个上传
     */
    public static void uploadSelectedPics() {

        //根据选中的图片数量进行逐个上传
        if(picCount==1){

            // Bitmaps are read back from the ImageViews, so their drawables must be BitmapDrawable
            // for the cast to succeed. saveBitmap writes a PNG into the external cache directory
            // and returns its path.
            BitmapDrawable bd = (BitmapDrawable) iv_pic1.getDrawable();
            final String firstImagePath = BitmapUtils.saveBitmap(hostActivity.getExternalCacheDir().getAbsolutePath(), bd.getBitmap(), Bitmap.CompressFormat.PNG,"zuiai",60);
            picFile1 = new File(firstImagePath);
            ImageLoader.getInstance().loadPath(hostActivity,firstImagePath,iv_pic2);
            uploadFile(picFile1);

        }else if(picCount==2){

            BitmapDrawable bd = (BitmapDrawable) iv_pic1.getDrawable();
            final String firstImagePath = BitmapUtils.saveBitmap(hostActivity.getExternalCacheDir().getAbsolutePath(), bd.getBitmap(), Bitmap.CompressFormat.PNG,"",60);

            BitmapDrawable bd2 = (BitmapDrawable) iv_pic2.getDrawable();
            final String secondImagePath = BitmapUtils.saveBitmap(hostActivity.getExternalCacheDir().getAbsolutePath(), bd2.getBitmap(), Bitmap.CompressFormat.PNG,"",60);

            picFile1 = new File(firstImagePath);
            picFile2 = new File(secondImagePath);
            // Uploads run asynchronously and back to back, so responses may arrive in any order.
            uploadFile(picFile1);
            uploadFile(picFile2);
        }else if(picCount==3){
            BitmapDrawable bd = (BitmapDrawable) iv_pic1.getDrawable();
            final String firstImagePath = BitmapUtils.saveBitmap(hostActivity.getExternalCacheDir().getAbsolutePath(), bd.getBitmap(), Bitmap.CompressFormat.PNG,"",60);

            BitmapDrawable bd2 = (BitmapDrawable) iv_pic2.getDrawable();
            final String secondImagePath = BitmapUtils.saveBitmap(hostActivity.getExternalCacheDir().getAbsolutePath(), bd2.getBitmap(), Bitmap.CompressFormat.PNG,"",60);

            BitmapDrawable bd3 = (BitmapDrawable) iv_pic3.getDrawable();
            final String thirdImagePath = BitmapUtils.saveBitmap(hostActivity.getExternalCacheDir().getAbsolutePath(), bd3.getBitmap(), Bitmap.CompressFormat.PNG,"",60);
            picFile1 = new File(firstImagePath);
            picFile2 = new File(secondImagePath);
            picFile3 = new File(thirdImagePath);
            uploadFile(picFile1);
            uploadFile(picFile2);
            uploadFile(picFile3);

        }else{
            // With no images, only the URL string is cleared; no request is sent and
            // ApplyAfterSaleActivity is not called from here.
            uploadedUrls = "";
        }
    }

    /**
     * 上传文件方法
     */
    private static void uploadFile(File file){
        // The file goes under the key "image"; a null file posts the request with no file part.
        Map params = new HashMap<>();
        if (file != null) {
            params.put("image", file);
        }
        HttpClient.getInstance().postFiles(ApiUrls.UPLOAD_IMAGE, params, new ResponseCallback<com.torbenia.wwdz.net.ResponseData<String>>() {
            @Override
            public void onSuccess(Response<com.torbenia.wwdz.net.ResponseData<String>> response) {
                // The first result becomes the whole string, and later ones are appended after a
                // comma.
                if(TextUtils.isEmpty(uploadedUrls)){
                    uploadedUrls = response.body().getData();
                }else{
                    uploadedUrls = uploadedUrls + "," + response.body().getData();
                }

                uploadedCount++;

                //全部上传完成后，把地址串交给售后申请页面
                if(picCount==uploadedCount){
                    // The cast requires the host to be ApplyAfterSaleActivity; any other activity
                    // throws ClassCastException here.
                    ApplyAfterSaleActivity activity = (ApplyAfterSaleActivity) hostActivity;
                    activity.ApplyRefundeWithImg(uploadedUrls);
                }
            }

            @Override
            public void onError(Response<com.torbenia.wwdz.net.ResponseData<String>> response) {
                // A failure only reaches the parent callback; uploadedCount is not increased, so
                // the completion call is not made for that batch.
                super.onError(response);
            }
        });
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110: //拍照
                    // A fixed file name in the external cache is deleted and recreated so the
                    // camera writes into an empty file; each capture replaces the previous one.
                    File inputCameraFile = new File(hostActivity.getExternalCacheDir(), "output_image.jpg");
                    cameraFile = inputCameraFile;
                    try {
                        if (inputCameraFile.exists()) {
                            inputCameraFile.delete();
                        }
                        inputCameraFile.createNewFile();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //待会输出照相的文件位置
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cameraImageUri = WwdzFileProvider.getUriForFile(hostActivity, hostActivity.getApplicationContext().getPackageName() +
                                ".provider", inputCameraFile);

                    } else {
                        cameraImageUri = Uri.fromFile(inputCameraFile);
                    }
                    //启动相机程序
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    // The host's onActivityResult must route request code 7 to onCameraResult,
                    // which reads back cameraImageUri.
                    hostActivity.startActivityForResult(intent, 7); // 打开相机
                    break;

                case 111: //从相册选择

                    // Without the storage permission, a request with code 1 is made and the
                    // gallery is not opened on this tap; the user has to choose again after
                    // granting.
                    if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //没有获取到读写权限
                        // 申请WRITE_EXTERNAL_STORAGE权限
                        ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        // 有读写权限，可以进行读写操作
                        openGallery();
                    }
                    break;
            }
        }
    };

    private void openGallery() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setType("image/*");
        // The host's onActivityResult must pass the result for request code 8 to setChoosePhoto.
        hostActivity.startActivityForResult(openAlbumIntent, 8);//打开相册
    }



    /**
     * Decodes the full image at cameraImageUri through the content resolver into the slot at
     * picCount. When three images are already present, nothing changes. A missing file is only
     * logged and leaves the slots as they were.
     */
    public static void onCameraResult() {

        try {


            if (picCount == 0) {
                firstBitmap = BitmapFactory.decodeStream(hostActivity.getContentResolver().openInputStream(cameraImageUri));
                ImageLoader.getInstance().loadBitmap(hostActivity,firstBitmap,iv_pic1,imageOptions);
                picCount = 1;
                ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic2,imageOptions);
                rl_pic2.setVisibility(View.VISIBLE);
                iv_delete1.setVisibility(View.VISIBLE);
                iv_delete2.setVisibility(View.INVISIBLE);
                iv_delete3.setVisibility(View.INVISIBLE);

            } else if (picCount == 1) {
                secondBitmap = BitmapFactory.decodeStream(hostActivity.getContentResolver().openInputStream(cameraImageUri));
                ImageLoader.getInstance().loadBitmap(hostActivity,secondBitmap,iv_pic2,imageOptions);
                picCount = 2;
                ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic3,imageOptions);
                rl_pic2.setVisibility(View.VISIBLE);
                rl_pic3.setVisibility(View.VISIBLE);
                iv_delete1.setVisibility(View.VISIBLE);
                iv_delete2.setVisibility(View.VISIBLE);
                iv_delete3.setVisibility(View.INVISIBLE);

            } else if (picCount == 2) {
                thirdBitmap = BitmapFactory.decodeStream(hostActivity.getContentResolver().openInputStream(cameraImageUri));
                ImageLoader.getInstance().loadBitmap(hostActivity,thirdBitmap,iv_pic3,imageOptions);
                picCount = 3;
                rl_pic3.setVisibility(View.VISIBLE);
                iv_delete1.setVisibility(View.VISIBLE);
                iv_delete2.setVisibility(View.VISIBLE);
                iv_delete3.setVisibility(View.VISIBLE);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据手机系统的SDK版本处理从相册选择的照片
     */
    public static void setChoosePhoto(Intent data) {
        // Android 4.4 introduced document URIs from the system picker, which need the
        // per-authority resolution in handleKitKatImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4及以上系统使用这个方法处理图片
            handleKitKatImage(data);

        } else {
            //4.4一下系统使用这个方法
            handleLegacyImage(data);
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void handleKitKatImage(Intent data) {

        String imagePath = null;
        Uri uri = data.getData();

        // Document URIs carry an id that has to be mapped back to a MediaStore or Downloads row
        // before the file path can be read.
        if (DocumentsContract.isDocumentUri(hostActivity, uri)) {
            //如果是Document类型的Uri，则通过Document id处理
            String docId = DocumentsContract.getDocumentId(uri);

            //解析出Document的provider
            String documentAuthority = uri.getAuthority();

            if ("com.android.providers.media.documents".equals(documentAuthority)) {
                // A media document id has the form type:id, for example "image:42", which gives 42
                // and the selection "_id=42".
                String id = docId.split(":")[1];

                //解析id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);

            } else if ("com.android.providers.downloads.documents".equals(documentAuthority)) {
                // A Downloads document id is numeric; it is converted to a long and appended to
                // the public downloads content URI.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), ValueUtils.toLong(docId));
                imagePath = getDataColumn(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的uri则用普通的方式处理
            imagePath = getDataColumn(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {

            // File URIs already hold the path; any other scheme leaves imagePath null, which shows
            // the failure toast.
            imagePath = uri.getPath();
        }

        showPicPath(imagePath);

    }

    /**
     * 4.4以下版本的handleImage
     */
    private static void handleLegacyImage(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Before 4.4, gallery URIs are plain content URIs that can be queried directly.
        imagePath = getDataColumn(uri, null);
        showPicPath(imagePath);
    }


    /**
     * 获取图片的路径
     */
    private static String getDataColumn(Uri uri, String selection) {
        String path = null;
        // Queries all columns and reads the DATA column of the first row; returns null when there
        // is no cursor or the cursor has no rows.
        Cursor cursor = hostActivity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 显示图片，并在后台压缩图片文件
     */
    private static void showPicPath(String imagePath) {
        if (imagePath != null) {
            // The full-size file is decoded for display, and the same path is then compressed in
            // the background.
            final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            if (picCount == 0) {
                ImageLoader.getInstance().loadBitmap(hostActivity,bitmap,iv_pic1,imageOptions);

                ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic2,imageOptions);

                rl_pic2.setVisibility(View.VISIBLE);
                iv_delete1.setVisibility(View.VISIBLE);
                iv_delete2.setVisibility(View.INVISIBLE);
                iv_delete3.setVisibility(View.INVISIBLE);

                picCount = 1;
            } else if (picCount == 1) {
                ImageLoader.getInstance().loadBitmap(hostActivity,bitmap,iv_pic2,imageOptions);
                ImageLoader.getInstance().loadDrawable(hostActivity,hostActivity.getResources().getDrawable(R.mipmap.upload_bgimg),iv_pic3,imageOptions);

                rl_pic2.setVisibility(View.VISIBLE);
                rl_pic3.setVisibility(View.VISIBLE);
                iv_delete1.setVisibility(View.VISIBLE);
                iv_delete2.setVisibility(View.VISIBLE);
                iv_delete3.setVisibility(View.INVISIBLE);
                picCount = 2;
            } else if (picCount == 2) {
                ImageLoader.getInstance().loadBitmap(hostActivity,bitmap,iv_pic3,imageOptions);

                picCount = 3;
                rl_pic3.setVisibility(View.VISIBLE);
                iv_delete1.setVisibility(View.VISIBLE);
                iv_delete2.setVisibility(View.VISIBLE);
                iv_delete3.setVisibility(View.VISIBLE);
            }


            //在后台线程压缩图片文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Input and output are the same path, so the source file is overwritten in
                        // place; this runs off the UI thread, and the slot already shows the
                        // decoded bitmap.
                        BitmapUtils.compressImage(imagePath, imagePath, 300, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            // Shown when the picked URI could not be resolved to a file path.
            com.hjq.toast.ToastUtils.show("failed to get iamge");
        }
    }

    public static int getPicCount() {
        return picCount;
    }


}
