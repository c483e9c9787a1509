/*
 * Supplies ViewPager pages for a product banner whose entries are image or video paths. The caller
 * hands over the path list with setImages, and can also set a cover URL and a click listener.
 * getCount reports the list size, and instantiateItem builds one page for each position. A path
 * ending in a listed image extension becomes a cropped ImageView, and the cover is drawn over the
 * first page when a cover URL is set. Any other path becomes a video player page, and taps on
 * image pages are forwarded to the listener with their position.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.listener.ItemClickListener;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.List;

/**
 * @Desc 轮播图和视频适配器
 */
public class BannerAdapter extends PagerAdapter {

    /**
     * Patch hook checked at the start of most methods in this class. When a patch reports a call
     * as supported, the patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the page paths. It stays null until setImages receives a non-null list, and getCount
     * treats null as zero pages.
     */
    private List<String> images;
    private Context context;
    private RequestOptions imageOptions;
    private ItemClickListener clickListener;
    /**
     * Optional overlay image. It is only used on position 0, and only when it is not empty.
     */
    private String coverUrl;


    public BannerAdapter(Context context) {

        // Shared load options for banner photos: placeholder and error drawables, resource disk
        // caching and no animation.
        imageOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();

        this.context = context;
    }


    public void setImages(List<String> images) {

        if (PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 12164, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }

        // The list held before is emptied in place before the reference is replaced, so a list
        // object passed earlier is cleared by this call. A null argument leaves that emptied old
        // list in place.
        if (this.images != null) {
            this.images.clear();
        }

        if (images != null) {
            this.images = images;
        }

    }

    public void setCoverUrl(String url) {
        this.coverUrl = url;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public int getCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12165, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return images != null ? images.size() : 0;

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the page view doubles as the key
        // object.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 12166, new Class[]{ViewGroup.class,
                Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The key object is the view that instantiateItem added, so it can be removed as it is.
        container.removeView((View) object);

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12167, new Class[]{ViewGroup.class,
                Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // This throws if images is null or the position is out of range. ViewPager only asks for
        // positions below getCount.
        String path = images.get(position);

        // Extension matching is case-sensitive. A path ending in .JPG, or with a query after the
        // extension, falls through to the video branch.
        if (path.endsWith(".jpg") || path.endsWith(".gif") || path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".bmp")) {

            //首张图片叠加封面
            if (!TextUtils.isEmpty(coverUrl) && position == 0) {

                // Both the photo and the cover are added with full-size params, and the cover is
                // added second, so the cover draws on top of the photo.
                RelativeLayout rl = new RelativeLayout(context);

                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The fixed processing query is appended to the raw path. The cover URL below is
                // loaded without that query and without the shared options.
                ImageLoader.getInstance().load(iv.getContext(), path + "?imageView2/1/w/800/h/800", iv, imageOptions);
                // Only the photo view gets a click listener on this page.
                iv.setOnClickListener(v -> onCoverClick(position, v));
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rl.addView(iv, parms);

                //封面相关
                ImageView coverIv = new ImageView(context);
                coverIv.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().load(context, coverUrl, coverIv);
                rl.addView(coverIv, parms);
                // The wrapping layout is both the view added to the container and the key object
                // returned.
                container.addView(rl);
                return rl;

            } else {

                //普通图片处理
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().load(imageView.getContext(), path + "?imageView2/1/w/800/h/800", imageView,
                        imageOptions);
                container.addView(imageView);
                imageView.setOnClickListener(v -> onImageClick(position, v));
                return imageView;
            }

        } else {
            //视频处理
            JZVideoPlayerStandard jzVideo = new JZVideoPlayerStandard(context);
            jzVideo.a(path, 0, "");

            //封面
            if (!TextUtils.isEmpty(coverUrl) && position == 0) {
                // On position 0 with a cover URL, the cover is also loaded on a video page.
                jzVideo.am.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(jzVideo.am.getContext(), coverUrl, jzVideo.am);
            }

            //展示首图
            ImageLoader.getInstance().load(jzVideo.ac.getContext(), images.get(0), jzVideo.ac);

            container.addView(jzVideo);

            return jzVideo;
        }
    }


    /**
     * Requires setClickListener to have been called before a tap. The listener receives the page
     * position.
     */
    private void onImageClick(int position, View v) {

        if (PatchProxy.proxy(new Object[]{position, v}, this, changeQuickRedirect, false, 12168, new Class[]{Integer.TYPE,
                View.class}, Void.TYPE).isSupported) {
            return;
        }

        clickListener.click(position);
    }


    /**
     * Does the same forwarding as onImageClick, but is reached from the first page when it carries
     * the cover overlay.
     */
    private void onCoverClick(int i, View view) {

        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), view}, this, changeQuickRedirect, false, 12169, new Class[]{Integer.TYPE,
                View.class}, Void.TYPE).isSupported) {
            return;
        }

        clickListener.click(i);
    }
}
