/*
 * Binds a homepage resource slot. setData loads the resource image with blur and a placeholder,
 * skipping the memory cache. It also sets a click on the container that opens the jump URL and
 * then notifies the optional item listener with the data position.
 */
package com.torbenia.wwdz.ui.home.holder;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.callback.ItemClickListener;
import com.torbenia.wwdz.util.SchemeUtil;

/**
 * 首页 - 资源位置样式
 */
public class NormalHomeResourceViewHolder extends BaseRViewHolder<GoodsDetailModel> {

    private final ImageView imageView;
    private final Context context;
    private final ConstraintLayout containerLayout;

    /**
     * Optional; when null, clicks only open the URL.
     */
    private final ItemClickListener listener;

    public NormalHomeResourceViewHolder(ViewGroup parent, ItemClickListener listener) {
        super(parent, R.layout.item_home_normal_resource);
        this.listener = listener;
        context = parent.getContext();
        imageView = $(R.id.img_main);
        containerLayout = $(R.id.cardView);
    }

    @Override
    public void setData(final GoodsDetailModel data) {
        GoodsDetailModel.PageResDetailDto pageResDetailDto = data.getPageResDetailDto();
        // setData reads the resource detail and its image without null checks, so both must be
        // present on every bound item.
        String imageUrl = pageResDetailDto.getImage().getUrl();
        // An empty URL clears the image and click listener left from a previous bind, then returns.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(null);
            containerLayout.setOnClickListener(null);
            return;
        }
        // Captured once per bind; the click listener below uses this value, not one read at click
        // time.
        String jumpUrl = pageResDetailDto.getJumpUrl();
        ImageLoader.RequestBuilder imageUrlBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
        // The memory cache is skipped for this request only, and the blur radius is 2dp converted
        // to pixels.
        imageUrlBuilder.setSkipMemoryCache(true);
        imageUrlBuilder.setBlurRadius(ScreenUtils2.dp2px(2f));
        imageUrlBuilder.setPlaceholderRes(R.mipmap.base_icon_placeheld_big);
        ImageLoader.load(imageUrlBuilder.build(), imageView);
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchemeUtil.openUrl(context, jumpUrl);
                if (listener != null) {
                    listener.onItemClick(NormalHomeResourceViewHolder.this, getDataPosition());
                }
            }
        });
    }
}
