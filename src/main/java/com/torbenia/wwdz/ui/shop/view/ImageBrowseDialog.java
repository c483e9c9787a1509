/*
 * Shows a list of image URLs full-width at the bottom of the screen in a swipeable pager, opening
 * at a chosen index. createDialog reads both values from the fragment arguments, builds the dialog
 * window and attaches ViewPagerAdapter. The adapter creates one zoomable PhotoView per page and
 * loads its image through ImageLoader. Tapping a photo or touching outside the dialog closes it.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.app.Dialog;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.PhotoViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBrowseDialog extends BaseDialogFragment {
    private List<String> imageUrls;
    private int startPosition;
    private PhotoViewPager viewPager;

    @Override
    public void initDialog(Bundle savedInstanceState) {

    }

    @Override
    public Dialog createDialog() {
        // The arguments must carry a string list under "BUNDLE_DATA", or imageUrls stays null and
        // getCount dereferences it. A missing "BUNDLE_POSITION" falls back to Bundle.getInt's
        // default of 0.
        imageUrls = getArguments().getStringArrayList("BUNDLE_DATA");
        startPosition = getArguments().getInt("BUNDLE_POSITION");
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_browse);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = width;
        window.setAttributes(params);
        viewPager = (PhotoViewPager) dialog.findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.setCurrentItem(startPosition);
        return dialog;
    }

    public class ViewPagerAdapter extends PagerAdapter {

        /**
         * The same placeholder is shown while loading and on error, and dontTransform asks Glide
         * to apply no transformation to the loaded image.
         */
        private RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_load_home1_placeholder).error(R.mipmap.ic_load_home1_placeholder).dontTransform();

        ViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the PhotoView itself as the page key, so a plain identity
            // check matches a page to its view.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(getContext());
            ImageLoader.getInstance().loadImage(getContext(), imageUrls.get(position), photoView, options);
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so nothing extra happens
                    // on it here.
                    return false;
                }
            });
            container.addView(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A single tap on the photo closes the whole dialog fragment.
                    dismiss();
                }
            });
            return photoView;
        }
    }
}
