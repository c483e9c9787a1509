/*
 * Shows the images of a blind box's child goods, one per item, with BaseQuickAdapter calling
 * convert for each model in the list it was given. Each image skips the memory cache, has no
 * placeholder or error image, and is blurred with a 4 dp radius.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class LiveBlindShotWaitImageAdapter extends BaseQuickAdapter<BlindBoxChildGoodsModel, BaseViewHolder> {

    public LiveBlindShotWaitImageAdapter(List<BlindBoxChildGoodsModel> list) {
        super(R.layout.wwdz_item_blind_shot_wait_image, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BlindBoxChildGoodsModel blindBoxGoodsModel) {
        ImageView imageView = holder.getView(R.id.iv_image);
        // mContext is the context held by the BaseQuickAdapter base class.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(mContext, blindBoxGoodsModel.getImage());
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), imageView);
    }
}
