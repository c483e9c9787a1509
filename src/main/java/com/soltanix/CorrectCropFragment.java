/*
 * A Fragment that shows one image, either read from a local path or first downloaded when the path
 * starts with "http", and lets the user rotate it and crop it with a CropImageView. When the user
 * confirms, it writes the crop to a file and hands that file's path to the host through
 * ResultListener. The order of calls matters: onAttach takes the host as the listener,
 * onViewCreated reads the "filePath" argument and works out the save folder and name, and
 * onActivityCreated creates the util, wires the views and loads the image. oldBitmap holds the
 * unrotated source and matrix builds up every rotation, after initMatrix has reset it to a fitting
 * scale.
 */
package com.soltanix;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.soltanix.util.CorrectCropUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.torbenia.wwdz.android.mediaselect.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CorrectCropFragment extends Fragment {
    boolean mFromAlbum;
    ImageView iv_back;
    TextView btnOk, rotate;
    CropImageView ivCrop;
    HorizontalProgressWheelView wheelView;
    FrameLayout restRote;
    /**
     * Set only when the user confirms a crop, to the file the crop is written to.
     */
    File mCroppedFile;
    /**
     * Comes from the "filePath" argument and may be a local path or an http URL.
     */
    String filePath;

    /**
     * Created once by showProgressDialog and dismissed when the download callback ends.
     */
    ProgressDialog progressDialog;
    CorrectCropUtil correctCropUtil;
    private ResultListener listener;
    /**
     * The decoded source image; each rotation starts again from it, so resampling does not build
     * up across rotations.
     */
    Bitmap oldBitmap = null;
    /**
     * Holds the fitting scale and offset from initMatrix plus every rotation added since then.
     */
    Matrix matrix = new Matrix();
    private View viewStatusHeight;

    /**
     * Every user action and loadFile call this first; a null or empty path shows a toast and stops
     * the action.
     */
    private boolean checkFile() {
        if (filePath == null || filePath.isEmpty()) {
            Toast.makeText(getContext(), "图片不存在", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Stays empty until onViewCreated sets it; it ends in "correctcrop/" so that file names can be
     * added straight after it.
     */
    String saveFileDir = "";
    String saveFileName = "";

    /**
     * The host must implement this; onNext gets the saved crop's path, and onCancel follows a
     * confirmed back press or a crop that came back null.
     */
    public interface ResultListener {
        void onNext(String filePath);

        void onCancel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // A host that does not implement ResultListener makes this cast throw ClassCastException.
        this.listener = (ResultListener) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_correctcrop, container, false);
        btnOk = (TextView) view.findViewById(R.id.btn_next);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        ivCrop = (CropImageView) view.findViewById(R.id.iv_crop);
        rotate = (TextView) view.findViewById(R.id.text_view_rotate);
        wheelView = (HorizontalProgressWheelView) view.findViewById(R.id.rotate_scroll_wheel);
        restRote = (FrameLayout) view.findViewById(R.id.wrapper_reset_rotate);
        viewStatusHeight = view.findViewById(R.id.view_status_height);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments, or this call throws before the try below.
        filePath = getArguments().getString("filePath");

        try {
            saveFileName = filePath.split("/")[filePath.split("/").length - 1];
            //保存裁剪后的文件
            if (ContextCompat.checkSelfPermission(getActivity().getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // With write permission the app cache folder is used; without it, the activity's
                // files folder is used.
                saveFileDir = getActivity().getApplication().getCacheDir() + "/" + "correctcrop/";
            } else {
                saveFileDir = getActivity().getFilesDir() + "/" + "correctcrop/";
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "图片不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decodes in two passes: the first reads only the size, CorrectCropUtil.calculateSampleSize
     * picks a downscale from it, and the second decodes the pixels. Any exception gives null.
     */
    private Bitmap getBitMap(String path) {
        BitmapFactory.Options options = null;
        Bitmap bitmap = null;
        final File file = new File(path);
        try {
            FileInputStream in = new FileInputStream(file);
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no bitmap
            // is made.
            BitmapFactory.decodeStream(in, new Rect(), options);
            in.close();
            options.inJustDecodeBounds = false;
            int n = CorrectCropUtil.calculateSampleSize(options);
            options.inSampleSize = n;
            // The first stream is already read and closed, so the file is opened again for the
            // real decode.
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Does the same two-pass decode for a content URI, opening the stream a second time because
     * the first pass used it up; failures give null.
     */
    private Bitmap getContentBitMap(String uri) {
        Bitmap resizeBitmap = null;
        ContentResolver resolver = getActivity().getContentResolver();
        Uri curl = Uri.parse(uri);
        try {
            InputStream input = resolver.openInputStream(curl);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, new Rect(), options);
            options.inJustDecodeBounds = false;
            int n = CorrectCropUtil.calculateSampleSize(options);
            options.inSampleSize = n;
            resizeBitmap = BitmapFactory.decodeStream(resolver.openInputStream(curl), new Rect(), options);
        } catch (Exception e) {
        }
        return resizeBitmap;
    }


    private void initView() {

        ImmersionBar.setStatusBarView(this, viewStatusHeight);

        ivCrop.setFullImgCrop();
        wheelView.setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScroll(float rotate, float delta) {
                if (!checkFile()) {
                    return;
                }
                // Scales the wheel value down by 42, e.g. 21 becomes a 0.5 degree step, and
                // postRotate adds that to the angle so far.
                rotate = rotate / 42f;
                bitmapRotate(rotate);
            }

            @Override
            public void onScrollEnd() {

            }
        });
        wheelView.setMiddleLineColor(ContextCompat.getColor(getContext(), com.yalantis.ucrop.R.color.ucrop_color_widget_active));
        restRote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkFile()) {
                    return;
                }
                // Each tap turns the image a further 90 degrees through the same shared matrix.
                bitmapRotate(-90);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(view);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkFile()) {
                    return;
                }
                // The crop runs only when the crop view says the current selection can be cropped;
                // otherwise a toast is shown.
                if (ivCrop.canRightCrop()) {
                    Bitmap bitmap = ivCrop.crop();
                    if (bitmap != null) {
                        // Adds a millisecond timestamp in front of the name, e.g.
                        // "<millis>_b.jpg", so later saves do not overwrite earlier ones.
                        mCroppedFile = new File(saveFileDir + System.currentTimeMillis() + "_" + saveFileName);
                        correctCropUtil.saveImage(bitmap, mCroppedFile);
                        Log.e("ksforme", "filePath" + mCroppedFile.getPath());
                        listener.onNext(mCroppedFile.getPath());
                    } else {
                        // A null crop is passed to the host as a cancel.
                        listener.onCancel();
                    }
                } else {
                    Toast.makeText(getContext(), "cannot crop correctly", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * An http path is downloaded to saveFileDir plus saveFileName with no timestamp, then decoded
     * from there; any other path is decoded at once.
     */
    private void loadFile(String filePath) {
        if (!checkFile()) {
            return;
        }
        if (filePath.startsWith("http")) {
            showProgressDialog(getContext(), "请稍后...", false);
            correctCropUtil.doDownFile(filePath, new File(saveFileDir + saveFileName), new CorrectCropUtil.DownloadListener() {
                @Override
                public void downloadResult(boolean b) {
                    try {
                        Bitmap bitMap = getBitMap(saveFileDir + saveFileName);
                        // If either the download or the decode fails, the file is deleted, the
                        // dialog closed and a "image too big, try again" toast shown.
                        if (bitMap != null && b) {
                            oldBitmap = bitMap;
                            // The view updates are posted to the UI thread; with no activity
                            // attached they are skipped, though oldBitmap is already set.
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            progressDialog.dismiss();
                                            ivCrop.setImageToCrop(bitMap);
                                            initMatrix();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        } else {
                            File file = new File(saveFileDir + saveFileName);
                            file.delete();
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), "图片太大啦,请重试", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // A local decode that gives null leaves the crop view empty and shows no message.
            Bitmap bitMap = getBitMap(filePath);
            if (bitMap != null) {
                oldBitmap = bitMap;
                ivCrop.setImageToCrop(bitMap);
                initMatrix();
            }
        }
    }

    /**
     * Builds a new bitmap from oldBitmap using the whole built-up matrix, shows it in the crop
     * view and logs how long each step took.
     */
    protected void bitmapRotate(float rotate) {
        if (oldBitmap == null) {
            return;
        }
        long time = System.currentTimeMillis();
        matrix.postRotate(rotate);
        Bitmap filterBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
        Log.e("ksforme", "耗时===bitmap" + (System.currentTimeMillis() - time));
        time = System.currentTimeMillis();
        ivCrop.setImageToCrop(filterBitmap);
        Log.e("ksforme", "耗时===渲染bitmap" + (System.currentTimeMillis() - time));
        // Shows the total angle read back from the matrix to one decimal place, e.g. "12.5°".
        this.rotate.setText(String.format(Locale.getDefault(), "%.1f°", correctCropUtil.getMatrixAngle(matrix)));
    }

    public void initMatrix() {
        // Posting waits until ivCrop has been laid out, so its width and height are not yet zero.
        ivCrop.post(new Runnable() {
            @Override
            public void run() {
                try {
                    float width = ivCrop.getWidth();
                    float height = ivCrop.getHeight();
                    float bitmapWidth = ivCrop.getBitmap().getWidth();
                    float bitmapHeight = ivCrop.getBitmap().getHeight();
                    // Uses the larger ratio so the image fills the view, e.g. a 1080x1440 view and
                    // a 540x960 bitmap give max(2, 1.5) = 2.
                    float scale = Math.max(ivCrop.getWidth() / bitmapWidth, ivCrop.getHeight() / bitmapHeight);
                    float transX = (width - bitmapWidth * scale) / 2 + ivCrop.getLeft();
                    // With those numbers the scaled height is 1920, so transY = (1440 - 1920) / 2
                    // + top = top - 240, while transX = (1080 - 1080) / 2 + left = left.
                    float transY = (height - bitmapHeight * scale) / 2 + ivCrop.getTop();
                    // Resetting drops any earlier rotation, so a newly loaded image starts at zero
                    // degrees.
                    matrix.reset();
                    matrix.postScale(scale, scale);
                    matrix.postTranslate(transX, transY);
                    Log.e("ksforme", "matrix:" + matrix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView and loadFile both use the util, so it has to exist before they run.
        correctCropUtil = new CorrectCropUtil();
        initView();
        loadFile(filePath);
    }


    /**
     * Opens a confirm dialog: the left action closes it and tells the host to cancel, while the
     * common action only closes it.
     */
    public void open(View view) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
        dialog.setContentView(R.layout.dialog_back);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        dialog.show();
        TextView actionLeft = (TextView) dialog.findViewById(R.id.tv_action_left);
        TextView tv_action_common = (TextView) dialog.findViewById(R.id.tv_action_common);
        actionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });

        tv_action_common.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing when the context is null or the activity is finishing. Once a dialog exists,
     * later calls keep the old dialog and its message.
     */
    public void showProgressDialog(Context context, String msg, boolean cancelAble) {
        if (context == null) return;
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return;
            }
        }

        if (progressDialog == null) {
            try {
                progressDialog = ProgressDialog.show(context,
                        null, msg, false, cancelAble);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
