/*
 * Shows a list of image urls, each in one ImageView whose size depends on displayMode. In mode 1
 * the view fills its parent; in any other mode it is full width with a fixed height of one third
 * of the screen width minus 64dp. Each image is requested through ImageLoader from the host
 * fragment, with a placeholder, a blur of 2dp in pixels and the memory cache skipped.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;

public class VideoImageChildAdapter extends RecyclerArrayAdapter<String> {

    /**
     * Fragment every image request is built from; set once in the constructor.
     */
    private Fragment hostFragment;

    private int displayMode;

    /**
     * Computed once, when the adapter is built, and not updated afterwards. Example: a 1080 px
     * screen with 64dp as 192 px gives (1080 - 192) / 3 = 296.
     */
    private float itemHeight = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(64.0f)) / 3;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoImageViewHolder(parent);
    }

    private class VideoImageViewHolder extends BaseViewHolder<String> {
        private final ImageView imageView;

        VideoImageViewHolder(ViewGroup parent) {
            super(parent, 2131493667);
            imageView = $(R.id.iv_image);
        }

        @Override
        public void setData(String data) {
            super.setData(data);

            try {
                // Mode 1 makes the image fill both dimensions. Any other mode
                // keeps full width and uses itemHeight, truncated to int, as the height.
                if (displayMode == 1) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.setLayoutParams(layoutParams);

                    // Both branches build the same request and differ only in the view size, so
                    // any change to loading has to be made in both.
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(hostFragment, data);
                    builder.setPlaceholderRes(2131232203);
                    builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), imageView);
                } else {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The float height is truncated toward zero to whole pixels.
                    layoutParams.height = (int)itemHeight;
                    imageView.setLayoutParams(layoutParams);

                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(hostFragment, data);
                    builder.setPlaceholderRes(2131232203);
                    builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The fragment must be supplied here, because every image request in setData is built from it.
     */
    public VideoImageChildAdapter(Context context, Fragment hostFragment) {
        super(context);
        this.hostFragment = hostFragment;
    }
}
