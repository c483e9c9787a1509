/*
 * Shows a post's images for the follow feed, one String URL per item. The displayMode value
 * decides the cell shape: mode 1 fills its parent with 6-pixel rounding. Any other mode, including
 * the default 0, makes a square-ish cell sized for three columns with 4-pixel rounding.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ViewUtil;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;

public class CommunityFollowImageAdapter extends RecyclerArrayAdapter<String> {
    public static ChangeQuickRedirect changeRedirect;
    private Context context;
    private int displayMode;
    /**
     * Computed once at construction: screen width minus 64dp, split three ways. For example, if
     * the screen is 1080 pixels wide and 64dp comes to 192 pixels, each cell is 296 pixels tall.
     */
    private float itemSize = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(64.0f)) / 3;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeRedirect, false, 2672, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        return new ImageGridHolder(parent);
    }

    public CommunityFollowImageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Read on each bind, so set it before items are bound or call a refresh afterwards; rows
     * already drawn keep their old shape.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    private class ImageGridHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeRedirect;
        private ImageView imageView;

        ImageGridHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_follow_grid_image);
            this.imageView = $(R.id.iv_image);
        }

        @Override
        public void setData(String imageUrl) {
            if (!PatchProxy.proxy(new Object[]{imageUrl}, this, changeRedirect, false, 2673, new Class[]{String.class}, Void.TYPE).isSupported) {
                super.setData(imageUrl);
                // Mode 1 lets the layout size the image and loads the URL unchanged.
                if (CommunityFollowImageAdapter.this.displayMode == 1) {
                    ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    this.imageView.setLayoutParams(params);
                    ImageLoader.getInstance().loadRoundedImage(CommunityFollowImageAdapter.this.context, imageUrl, this.imageView, 6);
                    return;
                }
                // Grid mode fixes the height to itemSize, cut to an int, and requests the URL with
                // "?imageView2/1/w/400/h/400" appended.
                ViewGroup.LayoutParams params2 = this.imageView.getLayoutParams();
                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params2.height = (int) CommunityFollowImageAdapter.this.itemSize;
                this.imageView.setLayoutParams(params2);
                ImageLoader.getInstance().loadRoundedImage(CommunityFollowImageAdapter.this.context, imageUrl + "?imageView2/1/w/400/h/400", this.imageView, 4);
            }
        }
    }
}
