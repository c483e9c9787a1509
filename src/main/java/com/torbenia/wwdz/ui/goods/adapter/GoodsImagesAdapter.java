/*
 * Shows a list of image URLs, one ImageView per item. The constructor builds one set of Glide
 * request options with placeholder and error images, and every bind loads its URL through
 * ImageLoader with those options. Empty items clear the view and show the placeholder instead.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class GoodsImagesAdapter extends RecyclerArrayAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Built once in the constructor and shared by every holder this adapter creates.
     */
    private com.bumptech.glide.request.RequestOptions requestOptions;

    public GoodsImagesAdapter(Context context) {
        super(context);
        this.context = context;
        // DiskCacheStrategy.RESOURCE caches the decoded, transformed image rather than the
        // original data, and dontAnimate drops the transition when an image is set.
        requestOptions = ImageOptions.create(context, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3756, new Class[] { ViewGroup.class, int.class }, BaseViewHolder.class);
        if(result.isSupported){
            return(BaseViewHolder) result.result;
        }
        return new GoodsImagesViewHolder(parent);
    }

    class GoodsImagesViewHolder extends BaseViewHolder<String> {

        private ImageView imageView;

        GoodsImagesViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_good_details_img_list);
            imageView = (ImageView) $(R.id.iv_item_pic);
        }

        @Override
        public void setData(String item) {
            if(PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3757, new Class[] { String.class }, void.class).isSupported){
                return;
            }
            // A null or empty URL skips loading and shows the placeholder instead.
            if (!TextUtils.isEmpty(item)) {
                // Both branches check imageView for null before touching it.
                if (imageView != null) {
                    ImageLoader.getInstance().loadWithOptions(imageView.getContext(), item, imageView, requestOptions);
                }
            } else if (imageView != null) {
                // Clearing first cancels any load still pending for this recycled view, so a late
                // image from an earlier URL cannot replace the placeholder.
                Glide.with(imageView.getContext()).clear(imageView);
                imageView.setImageResource(R.mipmap.ic_load_banner_placeholder);
            }
        }
    }
}
