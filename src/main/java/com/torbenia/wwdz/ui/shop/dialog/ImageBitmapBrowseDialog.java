/*
 * Shows a list of bitmaps, passed in the fragment arguments, in a full-screen pager of zoomable
 * PhotoViews with a 1-based "n/total" counter. createDialog builds the full-screen window and the
 * storage path, and initDialog reads the arguments and wires up the pager. ViewPagerAdapter builds
 * one PhotoView per page. Tapping a page closes the dialog. A long press asks whether to save that
 * bitmap, and saveImage then writes it as a JPEG under an external storage folder and asks the
 * media scanner to index it.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.PhotoViewPager;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageBitmapBrowseDialog extends BaseDialogFragment {

    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    /**
     * Null until initDialog reads it from the arguments; the adapter and the counter index into it
     * directly.
     */
    private List<Bitmap> bitmaps = null;

    private int initialPosition = 0;
    private String storageDirectory;


    @Override
    protected Dialog createDialog() {
        // The external storage root plus a fixed app folder; saveImage writes into it.
        storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.torbenia.wwdz/";
        Dialog dialog = new Dialog(getContext(), R.style.ImageBrowerStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_browse);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        // 设置宽高充满屏幕
        final Window window = dialog.getWindow(); // 得到dialog的窗口
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    private void updatePositionText(int position) {
        // Converts the 0-based index to 1-based before comparing. Index 0 of 3 shows "1/3", while
        // index 3 of 3 becomes 4 and clears the text.
        if (++position > bitmaps.size()) {
            tvPosition.setText("");
        } else {
            tvPosition.setText(position + "/" + bitmaps.size());
        }
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        bitmaps = getArguments().getParcelableArrayList("BUNDLE_DATA");
        // A missing position argument reads as 0, the first page.
        initialPosition = getArguments().getInt("BUNDLE_POSITION");
        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.setCurrentItem(initialPosition);
        // The listener is attached after the initial setCurrentItem, so the first counter text
        // comes from the explicit call at the end of this method.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePositionText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updatePositionText(initialPosition);
    }

    @Override
    public void dismiss() {
        // Does nothing when the fragment has no fragment manager. Otherwise it dismisses even if
        // the host has already saved its state.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    public class ViewPagerAdapter extends PagerAdapter{

        private RequestOptions glideOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_load_home1_placeholder)
                .error(R.mipmap.ic_load_home1_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).skipMemoryCache(true);

        ViewPagerAdapter() {
        }

        @Override

        public int getCount() {
            // One page per bitmap.
            return bitmaps.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a PhotoView. The view itself is the key returned here, matched by
            // identity in isViewFromObject and removed in destroyItem.
            PhotoView photoView = new PhotoView(getContext());
            photoView.setImageBitmap(bitmaps.get(position));
            photoView.setOnLongClickListener(v -> {
                showSaveDialog(position, v);
                return false;
            });
            container.addView(photoView);
            // Taps on the photo and on the area around it both close the dialog.
            photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
            photoView.setOnViewTapListener((view, x, y) -> onViewTap(view, x, y));
            return photoView;
        }

        private boolean showSaveDialog(int position, View v) {
            // Only the positive button saves the bitmap for this page; the negative one just
            // closes the prompt.
            new AlertDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.label_isSave_pic))
                    .setPositiveButton(R.string.save, (dialog, which) -> saveImageAt(position, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return false;
        }

        private void saveImageAt(int position, DialogInterface dialog, int which) {
            saveImage(position);
        }

        private void onPhotoTap(View view, float x, float y) {
            dismiss();
        }

        private void onViewTap(View view, float x, float y) {
            dismiss();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private void saveImage(int position) {
        // A negative position, a null list or an empty list saves nothing. The toast is shown
        // before the file is written.
        if(position < 0 || bitmaps == null || bitmaps.size() == 0) {
            return;
        }
        ToastUtils.showToastRes(getContext(), R.string.toast_save_image);
        File dir = new File(storageDirectory);
        if(!dir.exists()) {
            // The folder is created on the first save, together with any missing parent folders.
            dir.mkdirs();
        }
        String filePath = BitmapUtils.saveBitmap(dir.getAbsolutePath(), bitmaps.get(position), Bitmap.CompressFormat.JPEG, "");
        // Broadcasting the media-scanner intent for the written file lets gallery apps see the new
        // image.
        getContext().sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }
}
