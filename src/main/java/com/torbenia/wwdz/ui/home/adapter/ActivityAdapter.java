/*
 * Shows banner images in a list, scaling each one so that its height keeps the image's aspect
 * ratio at a quarter of the screen width. The constructor prepares one set of image-loading
 * options that all rows share. Each holder finds its image and divider once; setData then resizes
 * both, loads the picture and wires a click that records a tap before following the banner.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.Map;

public class ActivityAdapter extends RecyclerArrayAdapter<BannerModel> {
    
    private Context context;
    private RequestOptions glideOptions;
    
    public ActivityAdapter(Context context){
        super(context);
        this.context = context;
        // Placeholder and error images come from the list resources, and loaded images are cached
        // on disk in decoded form and shown without a fade.
        this.glideOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
    }
    
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityViewHolder(parent);
    }
    
    private class ActivityViewHolder extends BaseViewHolder<BannerModel> {
    
        private ImageView imageView;
        private View lineView;
        
        ActivityViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_activites);
            this.imageView = (ImageView) $(R.id.iv_activice);
            this.lineView = $(R.id.v_line);
        }
        
        @Override
        public void setData(BannerModel banner) {
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            ViewGroup.LayoutParams parav = lineView.getLayoutParams();
    
            double height = banner.getImg().getHeight();
            double width = banner.getImg().getWidth();
            // Screen width is divided by 4 in integer arithmetic before scaling. An image 600 wide
            // and 300 tall on a 1080px screen gives 0.5 * 270 = 135px. A width of 0 makes the
            // ratio infinite or NaN, and the cast turns that into Integer.MAX_VALUE or 0.
            int imgHeight = (int)((height / width) * (ScreenUtils2.getScreenWidth(context) / 4));
            para.height = imgHeight;
            imageView.setLayoutParams(para);
            // The divider takes the same height so it spans the full height of the image beside
            // it.
            parav.height = imgHeight;
            lineView.setLayoutParams(parav);
    
            ImageLoader.getInstance().loadImage(imageView.getContext(), banner.getImg().getUrl(), imageView, glideOptions);
            imageView.setOnClickListener(v -> onBannerClick(banner, v));
        }
    
        private void onBannerClick(BannerModel banner, View v) {
            // Records a click with no extra parameters before navigating.
            TrackManager.getInstance().trackClick(getContext(), (Map) null);
            SchemeUtil.jumpByBanner(context, banner);
        }
    }
}
