/*
 * Screen that lets the user straighten and crop one image named by the filePath extra, then
 * returns the cropped file's path. onCreate derives a save directory and file name, builds the
 * views and calls loadFile. For paths starting with http, loadFile downloads to that directory and
 * decodes in a callback; other paths are decoded through the ContentResolver as a Uri, and both
 * routes use a sample size from CorrectCropUtil. The decoded bitmap is kept as oldBitmap, and each
 * rotation from the wheel or reset control adds to the shared matrix and re-renders a rotated copy
 * of oldBitmap into the CropImageView. Confirming saves ivCrop.crop() under a timestamped name and
 * finishes with RESULT_OK, or with RESULT_CANCELED when the crop is null.
 */
package com.soltanix;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.soltanix.util.CorrectCropUtil;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.torbenia.wwdz.android.mediaselect.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CorrectCropActivity extends AppCompatActivity {

    /**
     * Unrotated source image; every rotation is rebuilt from it, so the displayed result depends
     * only on matrix and not on earlier rotated copies.
     */
    Bitmap oldBitmap = null;
    CropImageView ivCrop;
    TextView btnOk;
    TextView rotate;
    String filePath;

    /**
     * Guards every user action and the initial load: a null or empty filePath shows a toast and
     * returns false.
     */
    private boolean checkFile() {
        if (filePath == null || filePath.isEmpty()) {
            Toast.makeText(this, "图片不存在", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    protected void bitmapRotate(float angle) {
        if (oldBitmap == null) return;
        long s = System.currentTimeMillis();
        // postRotate adds to whatever the matrix already holds, including the scale and offset
        // from initMatrix, so angles accumulate; after calls with 10 and then -90, the copy is
        // rotated by -80 degrees in total.
        matrix.postRotate(angle);
        Bitmap bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
        Log.e("ksforme", "耗时===bitmap" + (System.currentTimeMillis() - s));
        long s2 = System.currentTimeMillis();
        ivCrop.setImageToCrop(bitmap);
        Log.e("ksforme", "耗时===渲染bitmap" + (System.currentTimeMillis() - s2));
        // Shows the angle CorrectCropUtil reads from the matrix, with one decimal in the default
        // locale, such as 12.5°.
        rotate.setText(String.format(Locale.getDefault(), "%.1f°", correctCropUtil.getMatrixAngle(matrix)));
    }

    /**
     * Posted to the view so its size and bitmap are read later, after layout has had a chance to
     * run, rather than during onCreate.
     */
    public void initMatrix() {
        ivCrop.post(new Runnable() {
            @Override
            public void run() {
                float cx = ivCrop.getWidth();
                float cy = ivCrop.getHeight();
                float bw = ivCrop.getBitmap().getWidth();
                float bh = ivCrop.getBitmap().getHeight();
                // Centre-crop scale: the larger ratio makes the bitmap cover the view. For
                // example, a 1000x500 bitmap in a 500x500 view gives s = max(0.5, 1.0) = 1.0 and
                // dx = (500 - 1000) / 2 = -250.
                float s = Math.max(ivCrop.getWidth() / bw, ivCrop.getHeight() / bh);
                float dx = (cx - bw * s) / 2;
                float dy = (cy - bh * s) / 2;
                // Adds the view's position in its parent, so the matrix maps into the parent's
                // coordinates.
                dx += ivCrop.getLeft();
                dy += ivCrop.getTop();
                matrix.reset();  // 重置矩阵到单位矩阵 清除之前的变换
                matrix.postScale(s, s);
                matrix.postTranslate(dx, dy);
                Log.e("ksforme", "matrix:" + matrix);
            }
        });
    }

    private void initView() {
        ivCrop = findViewById(R.id.iv_crop);
        rotate = findViewById(R.id.text_view_rotate);
        ivCrop.setFullImgCrop();

        //旋转回调
        HorizontalProgressWheelView wheelView = findViewById(R.id.rotate_scroll_wheel);
        wheelView.setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScroll(float delta, float totalDistance) {
                // Without a file nothing rotates; otherwise, for example, a delta of 84 becomes a
                // 2-degree rotation.
                if (!checkFile()) return;
                // scale the wheel distance down to degrees
                bitmapRotate(delta / 42.0f);
            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onScrollStart() {

            }
        });
        ((HorizontalProgressWheelView) findViewById(com.yalantis.ucrop.R.id.rotate_scroll_wheel))
                .setMiddleLineColor(ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_widget_active));

        //点击重置按钮
        findViewById(com.yalantis.ucrop.R.id.wrapper_reset_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkFile()) return;
                // The tap adds -90 degrees to the accumulated angle; it does not return the matrix
                // to its state from initMatrix.
                bitmapRotate(-90);
            }
        });

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back asks for confirmation in a dialog instead of leaving at once.
                open(v);
            }
        });
        btnOk = findViewById(R.id.btn_next);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkFile()) return;
                // Checked before cropping, so an unusable selection ends with a toast and the
                // screen stays open.
                if (!ivCrop.canRightCrop()) {
                    Toast.makeText(CorrectCropActivity.this, "cannot crop correctly", Toast.LENGTH_SHORT).show();
                    return;
                }

                Bitmap cropped = ivCrop.crop();
                if (cropped != null) {
                    // The millisecond prefix gives each save a distinct name, for example
                    // saveFileDir + millis + "_photo.jpg" for a source named photo.jpg.
                    mCroppedFile = new File(saveFileDir + System.currentTimeMillis() + "_" + saveFileName);
                    correctCropUtil.saveImage(cropped, mCroppedFile);
                    Intent intent = new Intent();
                    intent.putExtra("filePath", mCroppedFile.getPath());
                    Log.e("ksforme", "filePath" + mCroppedFile.getPath());
                    // The caller receives the saved path under the same filePath extra name it
                    // used to pass the source.
                    setResult(RESULT_OK, intent);
                } else {
                    // A null crop still closes the screen, but reports cancellation.
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }

    /**
     * Directory and name shared by the downloaded source and the cropped output; both are set in
     * onCreate and stay empty if that setup throws.
     */
    String saveFilePath = "";
    String saveFileDir = "";
    String saveFileName = "";
    File mCroppedFile;//裁剪范围的文件
    boolean mFromAlbum;
    CorrectCropUtil correctCropUtil;
    ImageView iv_back;
    ProgressDialog progressDialog;

    /**
     * For remote paths, view work inside the download callback is posted with runOnUiThread; local
     * paths are decoded and shown directly on the calling thread.
     */
    private void loadFile(String filePath2) {
        if (!checkFile()) return;

        String imagePath = filePath2;
        if (imagePath.startsWith("http")) {
            showProgressDialog(this, "请稍后...", false);
            // Downloads to saveFileDir + saveFileName, the same path the callback decodes
            // afterwards.
            correctCropUtil.doDownFile(imagePath, new File(saveFileDir + saveFileName), new CorrectCropUtil.DownloadListener() {
                @Override
                public void downloadResult(boolean isSuccess) {
                    // Success is judged by whether the saved file decodes, not by isSuccess, so a
                    // failed download shows up as a null bitmap and the failure toast.
                    Bitmap selectedBitmap = getBitMap(saveFileDir + saveFileName); // 返回下载保存后的图片
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            if (selectedBitmap == null) {
                                Toast.makeText(CorrectCropActivity.this, "图片加载失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    if (selectedBitmap != null) {
                        oldBitmap = selectedBitmap;
                        Bitmap finalSelectedBitmap = selectedBitmap;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivCrop.setImageToCrop(finalSelectedBitmap);
                                // initMatrix must follow setImageToCrop because it reads the
                                // bitmap back from ivCrop.
                                initMatrix();
                            }
                        });
                    }
                }
            });
        } else {
            // Non-http strings are parsed as a Uri and opened through the ContentResolver, so they
            // need to be content or file Uris.
            Bitmap selectedBitmap = getContentBitMap(imagePath); // 获取图片；本地或者沙盒
            if (selectedBitmap != null) {
                oldBitmap = selectedBitmap;
                ivCrop.setImageToCrop(selectedBitmap);
                // Same order as the remote route: the bitmap is set on ivCrop before initMatrix
                // reads it back.
                initMatrix();
            }
        }
    }

    /**
     * Two passes over the file: the first decodes only the bounds so calculateSampleSize can
     * choose a downscale factor, and the second decodes pixels with that factor. Any exception is
     * printed and null is returned.
     */
    private Bitmap getBitMap(String imagePath) {
        Bitmap bitmap = null;
        File f = new File(imagePath);
        try {
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, new Rect(), opts);
            // The bounds pass consumes this stream, so the pixel pass reopens the file by path
            // instead.
            fis.close();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = CorrectCropUtil.calculateSampleSize(opts);
            bitmap = BitmapFactory.decodeFile(imagePath, opts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap; // 返回图片
    }

    /**
     * Same two-pass decode as getBitMap, but each pass opens its own stream from the
     * ContentResolver because the bounds pass consumes the first one.
     */
    private Bitmap getContentBitMap(String path) {
        Bitmap bitmap = null;
        ContentResolver contentResolver = getContentResolver();
        Uri uri = Uri.parse(path);
        // Any failure here shows a message and returns null, and loadFile then shows nothing.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            InputStream inStream = contentResolver.openInputStream(uri);
            BitmapFactory.decodeStream(inStream, new Rect(), opts);
            inStream.close();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = CorrectCropUtil.calculateSampleSize(opts);
            InputStream dataStream = contentResolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(dataStream, new Rect(), opts);
            dataStream.close();
        } catch (Exception error) {
            error.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_LONG).show();
        }
        return bitmap;
    }


    /**
     * 动态设置状态栏透明
     */
    private void setStatusBar() {
        // 5.0及以上
        int sdkVersion = Build.VERSION.SDK_INT;
        // onCreate adds FLAG_TRANSLUCENT_STATUS first; on API 21 and above it is cleared here
        // again, so the transparent status-bar color takes effect and the layout extends under the
        // bar.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            decorView.setSystemUiVisibility(option);
            //设置状态栏颜色为透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // 4.4到5.0
        else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * Protected, so a subclass can override it; by default it only calls setStatusBar.
     */
    protected void initStatusBar() {
        setStatusBar();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_correctcrop);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");

        try {
            // The last path segment names both the download target and the cropped output; a null
            // filePath throws here, and the catch leaves both strings empty.
            String[] strings = filePath.split("/");
            saveFileName = strings[strings.length - 1];
            // With storage permission, files go under the cache directory, otherwise under the
            // files directory, each in a correctcrop subfolder.
            if ((ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                saveFileDir = getApplication().getCacheDir() + "/correctcrop/";
            } else {
                saveFileDir = getFilesDir() + "/correctcrop/";
            }//文件保存在这里
        } catch (Exception e) {

        }
        correctCropUtil = new CorrectCropUtil();
        // The views must exist before loadFile, which sets the bitmap on ivCrop and reads it back
        // in initMatrix.
        initView();
        initStatusBar();
        loadFile(filePath);

    }

    /**
     * Confirmation dialog: the left action cancels and finishes the screen, and the common action
     * only closes the dialog.
     */
    public void open(View view) {
        final Dialog dialog = new Dialog(CorrectCropActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_back);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        dialog.show();
        TextView tvActionCommon = (TextView) dialog.findViewById(R.id.tv_action_common);
        TextView tvActionLeft = dialog.findViewById(R.id.tv_action_left);
        tvActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        tvActionCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shared between initMatrix, which resets it to a scale and offset, and bitmapRotate, which
     * keeps adding rotations to it.
     */
    Matrix matrix = new Matrix();

    /**
     * ProgressDialog显示loading框(控制启动和取消)
     */
    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        // No dialog is shown for a null context or an activity that is finishing.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Only one dialog at a time: a call while one is held does nothing, and the field is
        // cleared when the download callback runs or in onDestroy.
        if (progressDialog == null) {
            try {
                progressDialog = ProgressDialog.show(context, null, msg, false, cancelable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here covers leaving the screen while a download is still pending.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

}
