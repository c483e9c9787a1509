/*
 * Shows a list of image URLs or local paths in a full-screen swipeable pager, with one zoomable
 * SubsamplingScaleImageView per page and a "current/total" counter, opened at a chosen index. The
 * factory methods pack the list and the start index into the arguments. initDialog reads them
 * back, clamps the index, and wires up the adapter, the counter and the optional change button;
 * onStart then stretches the window to full screen. Remote images get a watermark suffix both when
 * shown and when downloaded for saving. A long press offers to save the page's image, a tap or the
 * change button dismisses, and onDismiss posts a DismissEvent.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.hybridflutter.container.dialog.DismissEvent;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.download2.DownloadManager;
import com.torbenia.wwdz.view.PhotoViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageBrowseDialog extends BaseDialogFragment {

    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;

    @BindView(R.id.tv_position)
    TextView tvPosition;

    @BindView(R.id.tv_change_image)
    TextView tvChangeImage;

    /**
     * Filled from the BUNDLE_DATA argument in initDialog. The adapter and the save code index into
     * it by page position, so it must be set before the adapter is attached.
     */
    private List<String> imageUrls = null;
    private int position = 0;
    private String saveDir;
    /**
     * Read from the optional "isChange" argument. The factory methods here never set that key, so
     * it stays false unless a caller adds it.
     */
    private Boolean showChangeButton = false;

    /**
     * Builds each page on demand. The page object handed back to the pager is the image view
     * itself, which is why isViewFromObject compares by identity and destroyItem can cast the
     * object and remove it.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        ViewPagerAdapter() {}

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {


            SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(getContext());
            // Empty entries and http(s) URLs go through the image loader, where appendWatermark
            // leaves empty ones unchanged. Anything else is taken as a local path or URI and
            // handed straight to the view.
            if(TextUtils.isEmpty(imageUrls.get(position)) || imageUrls.get(position).startsWith("http")) {

                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), appendWatermark(imageUrls.get(position)));
                // Integer.MIN_VALUE on both sides is the value Glide uses for SIZE_ORIGINAL, so
                // the image is not downscaled before the view tiles it.
                requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // Requests the cached file rather than a decoded bitmap, because
                // SubsamplingScaleImageView decodes from the path itself.
                requestBuilder.asFile();
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.loadTarget(requestBuilder.build(), new CustomViewTarget<SubsamplingScaleImageView, File>(imageView) {


                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // When the request is cleared, and likewise when it fails, the page shows
                        // a flat placeholder drawable instead of staying blank.
                        imageView.setImage(ImageSource.resource(R.drawable.rectangle_0f000000_r8));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        imageView.setImage(ImageSource.resource(R.drawable.rectangle_0f000000_r8));
                    }
                });
            } else {
                imageView.setImage(ImageSource.uri(imageUrls.get(position)));
            }
            // Captures this page's index, so the save dialog acts on this page even if the pager
            // has moved on by the time the user confirms.
            imageView.setOnLongClickListener(v -> showSaveConfirm(position, v));
            container.addView(imageView);
            // A plain tap on any page closes the whole browser.
            imageView.setOnClickListener(this::onPhotoClick);
            return imageView;
        }

        private boolean showSaveConfirm(int position, View v) {
            if (getContext() == null) {
                return false;
            }
            new AlertDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.save_the_image))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.save, (dialog, which) -> saveAfterConfirm(position, dialog, which))
                    .show();
            // Returns false whether or not the dialog was shown, so the long press is not reported
            // as consumed.
            return false;
        }

        private void onPhotoClick(View v) {
            dismiss();
        }

        private void saveAfterConfirm(int position, DialogInterface dialog, int which) {
            if (getContext() == null) {
                return;
            }
            // Saving needs storage access. When the permission helper returns false, the save is
            // abandoned with the download-failed toast, and nothing retries it afterwards.
            if (!PermissionUtil.requestPermissionsIfMissing(getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                ToastUtil.showToastResId(R.string.download_failed);
                return;
            }
            saveImage(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }
    }

    /**
     * Runs from onStart, once the dialog window exists. Any exception, including one from a null
     * dialog, is printed and ignored, so a styling failure does not stop the images from showing.
     */
    private void setFullScreen() {
        try {
            Window window = getDialog().getWindow();
            if (null == window) {
                return;
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.WHITE);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // On Android 9 and later, the content may extend into the display cutout on the short
            // edges, and the layout flags let it draw behind the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    private static ImageBrowseDialog createInstance(ArrayList<String> mDatas, int position) {
        // The list and index travel in the Bundle because arguments survive fragment recreation;
        // initDialog reads back the same two keys.
        ImageBrowseDialog dialog = new ImageBrowseDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("BUNDLE_DATA", mDatas);
        bundle.putInt("BUNDLE_POSITION", position);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Deprecated
    public static ImageBrowseDialog newInstanceForUrl(String imageUrl, int position) {
        ArrayList<String> mDatas = new ArrayList<>();
        mDatas.add(imageUrl);
        return createInstance(mDatas, position);
    }

    @Deprecated
    public static ImageBrowseDialog newInstanceForList(List<String> mDatas, int position) {
        // Copies into a fresh ArrayList because the Bundle needs one. A null or empty input yields
        // an empty list.
        ArrayList<String> imageUrls = new ArrayList<>();
        if(mDatas != null && mDatas.size() > 0)
            imageUrls.addAll(mDatas);
        return createInstance(imageUrls, position);
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the fragment has no manager. It uses the state-loss variant so that
        // closing after the state has been saved does not throw.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    private void setupChangeButton() {
        if (showChangeButton) {
            tvChangeImage.setVisibility(View.VISIBLE);
        } else {
            tvChangeImage.setVisibility(View.GONE);
        }

        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts message code 30002 on the event bus, then closes the browser.
                EventBusUtils.postEvent(new EventMessage<>(30002));
                dismiss();
            }
        });
    }

    private void saveImage(int position) {
        ToastUtils.showToastText(getContext(), getString(R.string.start_saved_picture));
        String imageUrl = imageUrls.get(position);
        // Local paths are decoded and re-encoded as JPEG into saveDir, which initDialog set.
        // Remote URLs are downloaded instead.
        if (!imageUrl.startsWith("http")) {
            File dir = new File(saveDir);
            if(!dir.exists()) {
                dir.mkdirs();
            }
            String savedPath = com.torbenia.wwdz.util.ImageUtils.writeBitmapToFile(dir.getAbsolutePath(), BitmapFactory.decodeFile(imageUrl), Bitmap.CompressFormat.JPEG, "");
            if (getContext() != null) {
                // Asks the media scanner to index the new file so it appears in the gallery.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savedPath))));
            }
        } else {
            // The watermarked URL is downloaded into the picture cache first. System.nanoTime
            // keeps the file names of successive saves apart.
            final String fileName = AppUtils.getCachePicturePath() + System.nanoTime() + ".jpg";
            DownloadManager.getInstance().download("ImgDownload", appendWatermark(imageUrl), fileName,
                    new DownloadManager.DownloadCallback() {
                        @Override
                        public void onFail(boolean isCancel, String error) {
                            ToastUtil.showToastMessage(ViewUtil.getStringById(R.string.download_failed));
                        }

                        @Override
                        public void onSuccess() {
                            // Only after a successful download is the cached file copied into the
                            // camera folder, under a second nanoTime name. A failed download only
                            // shows a toast.
                            FileUtil.copyFile(fileName, AppUtils.getCameraPath() + System.nanoTime() + ".jpg", true);
                        }
                    });
        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePositionText(int position) {
        // Turns the zero-based page index into a one-based count, so index 2 of 5 images reads
        // "3/5". An index past the end blanks the text.
        position++;
        if (position > imageUrls.size()) {
            tvPosition.setText("");
        } else {
            tvPosition.setText(position + "/" + imageUrls.size());
        }
    }

    @Override
    protected Dialog createDialog() {
        // Creates a transparent-themed, title-less dialog that fills the screen; onStart later
        // adds the full-screen flags.
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_iamge_browse);
        dialog.setCanceledOnTouchOutside(true); // 触摸外部关闭对话框
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Drives viewPager, tvPosition and tvChangeImage directly, so those views must already be
        // bound when this runs.
        imageUrls = getArguments().getStringArrayList("BUNDLE_DATA");
        position = getArguments().getInt("BUNDLE_POSITION");
        // Clamps the start index into the list: with 5 images, -3 becomes 0 and 7 becomes 4.
        if (position < 0) {
            position = 0;
        } else if (position >= imageUrls.size()) {
            position = imageUrls.size() - 1;
        }

        showChangeButton = getArguments().getBoolean("isChange");

        tvPosition.setTypeface(ViewUtil.getBrownRegularTypeface());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 不需要处理
            }

            @Override
            public void onPageSelected(int position) {
                updatePositionText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 不需要处理
            }
        });

        setupChangeButton();

        // Fills the counter for the start page. setCurrentItem ran before the listener was
        // attached, so it did not update the text.
        updatePositionText(position);
        // Fixed folder under external storage that saveImage uses for local images. It is set
        // here, before any long press can trigger a save.
        saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.torbenia.wwdz/";
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal that reaches this callback broadcasts DismissEvent(1) on the default
        // EventBus.
        EventBus.getDefault().post(new DismissEvent(1)) ;
    }

    @Override
    public void onStart() {
        super.onStart();
        setFullScreen();
    }

    /**
     * 网络图片插入水印
     */
    private String appendWatermark(String url) {
        // Empty strings and anything not starting with "http" come back unchanged, so local paths
        // never get a suffix.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if(!url.startsWith("http")) {
            return url;
        }

        // Falls back to the built-in value below when the config entry is empty. The result is
        // joined with "?", or piped on with "|" when the URL already has a query (as MediaSaver does).
        String watermark = WwdzConfigHelper.getConfig("watermark","");
        if (TextUtils.isEmpty(watermark)) {
            watermark = "watermark/1/image/aHR0cDovL3BvcnRhbC1vcmlnaW4ud2Fud3VkZXpoaS5jb20vd2F0ZXJtYXJrX3YxLnBuZw==/dissolve/100/gravity/SouthEast/dx/10/dy/10/wst/2/ws/0.15";
        }
        // For example, a path ending in a.jpg with no query gains "?" plus the watermark, while
        // a.jpg?w=1 gains "|" plus the watermark.
        return url + (url.contains("?") ? "|" : "?") + watermark;
    }
}
