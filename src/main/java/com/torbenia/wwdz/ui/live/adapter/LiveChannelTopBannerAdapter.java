/*
 * Binds top banner items of the live channel page in a youth Banner. Each item is an image loaded
 * from its URL, blurred by 4 dp and skipping the memory cache, that opens the item's jump URL
 * through SchemeUtil when tapped. Items without an image or URL leave the slot invisible. Holders
 * are created from a fixed item layout and hold only the image view.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.LiveChannelMidModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class LiveChannelTopBannerAdapter extends BannerAdapter<LiveChannelMidModel.LiveChannelMidResourceModel, LiveChannelTopBannerAdapter.BannerItemViewHolder> {

    public LiveChannelTopBannerAdapter(List<LiveChannelMidModel.LiveChannelMidResourceModel> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerItemViewHolder holder, LiveChannelMidModel.LiveChannelMidResourceModel model, int position, int size) {

         // The image is shown only when the image object exists and its URL is non-empty.
         // Otherwise it is set INVISIBLE, which keeps its space in the layout.
         if(model.getImage()!=null && ValueUtils.isNotEmptyText(model.getImage().getUrl())){
             holder.imageView.setVisibility(View.VISIBLE);
             ImageLoader.RequestBuilder imageBuilder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), model.getImage().getUrl());
             imageBuilder.setSkipMemoryCache(true);
             imageBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
             ImageLoader.load(imageBuilder.build(), holder.imageView);
             holder.imageView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Quick repeat taps are dropped, and an empty jump URL makes the tap do
                     // nothing.
                     if(ClickFilter.isQuickClick()){return;}
                     if(ValueUtils.isNotEmptyText(model.getJumpUrl())){
                         SchemeUtil.openUrl(holder.itemView.getContext(),model.getJumpUrl());
                     }
                 }
             });
         }else{
             holder.imageView.setVisibility(View.INVISIBLE);
         }

    }

    @Override
    public BannerItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // BannerUtils.getView inflates the item layout for the given parent.
        return new BannerItemViewHolder(BannerUtils.getView(parent, R.layout.i_live_channel_mid_banner_item));
    }



    public static class BannerItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        private ImageView imageView;

        public BannerItemViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_banner_image);
        }
    }
}
