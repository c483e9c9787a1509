/*
 * Pages through a list of image URLs. Each page is a container with a thumbnail underneath and the
 * full image on top. Click and long click on a page are forwarded to a settable callback. Scaling
 * of the full image depends on a width-by-height pair parsed out of the URL.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.listener.PicDetailClickListener;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.List;

public class PicDetailPageAdpater extends PagerAdapter {
    private Context context;
    /**
     * Held by reference, and the page count is read from it on each getCount call.
     */
    private List<String> images;
    private PicDetailClickListener.Callback listener;

    private RequestOptions requestOptions;

    public PicDetailPageAdpater(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        requestOptions = ImageOptions.placeholder(this.context, R.mipmap.ic_load_list_placeholder,
                R.mipmap.ic_load_list_error).dontAnimate();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public List<String> getImages() {
        return images;
    }

    public void setListener(PicDetailClickListener.Callback callback) {
        this.listener = callback;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page container itself as the key, so an identity comparison
        // matches a page to its key.
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RelativeLayout relativeLayout = new RelativeLayout(context);

        ImageView imageView = new ImageView(context);

        String image = images.get(position);
        boolean isWidthMax = true;
        try {
            // Expects a URL ending like name_800x600.jpg. The text between the last underscore and
            // the last dot is split at the first x, which here gives 800 and 600.
            String substring = image.substring(image.lastIndexOf("_") + 1, image.lastIndexOf("."));
            String s = substring.substring(0, substring.indexOf("x"));
            String s1 = substring.substring(substring.indexOf("x") + 1);
            //1 判断等比调整
            double width = Double.valueOf(s);
            double height = Double.valueOf(s1);
            // Square or wide images count as width-max. Any parse failure is logged and leaves the
            // default of true.
            isWidthMax = width >= height;
        } catch (Exception e) {
            LogUtil.error(e.toString());
        }

        // Wide images fit whole with bounds adjusted to the image, while tall images fill the page
        // and are cropped.
        imageView.setScaleType(isWidthMax ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);

        imageView.setAdjustViewBounds(isWidthMax);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        ImageView imgThumb = new ImageView(context);
        // Added first, so the thumbnail is drawn beneath the full image and shows until that image
        // loads.
        relativeLayout.addView(imgThumb, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.addView(imageView, layoutParams);

        // The thumbnail URL is the image URL with a fixed query suffix appended.
        ImageLoader.getInstance().loadThumbnail(imgThumb.getContext(), images.get(position) + "?imageView2/2/w/400", imgThumb);
        ImageLoader.getInstance().load(imageView.getContext(), images.get(position), imageView, requestOptions);
        container.addView(relativeLayout);
        // The callback is read at click time, so a listener set after the page is built still
        // receives events.
        relativeLayout.setOnClickListener(new PicDetailClickListener(new PicDetailClickListener.Callback() {
            @Override
            public void onItemClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view);
                }
            }

            @Override
            public void onItemLongClick(View view) {
                if (listener != null) {
                    listener.onItemLongClick(view);
                }
            }
        }));
        return relativeLayout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
