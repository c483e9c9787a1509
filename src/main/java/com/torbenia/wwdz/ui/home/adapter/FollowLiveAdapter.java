/*
 * Lists the live rooms of followed accounts as rounded cover tiles, each with a live-state badge
 * and the room name; tapping a cover opens that room. The constructor builds one set of Glide
 * options that every row shares. Each holder looks up its three views once and fills them in
 * setData.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.CommonUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.HomeFollowModel;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.image.ImageLoader;

public class FollowLiveAdapter extends RecyclerArrayAdapter<HomeFollowModel.LivingDetail> {
    
    private Context context;
    private RequestOptions glideOptions;
    
    public FollowLiveAdapter(Context context){
        super(context);
        this.context = context;
        // Covers are cached on disk in their transformed form, use the list placeholder and error
        // images, and skip the fade. They are center-cropped before corners with a 15px radius are
        // rounded, so the rounding follows the cropped bounds.
        this.glideOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_load_list_placeholder)
                .error(R.mipmap.ic_load_list_error)
                .dontAnimate()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(15)));
    }
    
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }
    
    class LiveViewHolder extends BaseViewHolder<HomeFollowModel.LivingDetail> {
        
        private ImageView coverImage;
        private SmallLiveStateStyleView liveStateView;
        private TextView roomNameView;
        
        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_live);
    
            this.coverImage = (ImageView) $(R.id.iv_live_room);
            this.liveStateView = (SmallLiveStateStyleView) $(R.id.lsv_live_state);
            this.roomNameView = (TextView) $(R.id.tv_room_name);
        }
    
        @Override
        public void setData(HomeFollowModel.LivingDetail item) {
            // Lets the base holder take the item before the views are filled.
            super.setData(item);
    
            // The same fixed query suffix, with width and height 400, is appended to the small
            // cover address.
            ImageLoader.getInstance().loadImage(coverImage.getContext(), item.getLiveSmallPic() + "?imageView2/1/w/400/h/400",
                               coverImage, glideOptions);
    
            // Every row gets the same fixed status arguments, and the fan element is hidden.
            liveStateView.bindStatus(1, 0, 0, true);
            liveStateView.setFanceShow(false);
    
            // The listener captures this bind's item, and rebinding a recycled holder replaces
            // both the listener and the item.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come too soon after the previous one are dropped, so the room is
                    // not opened twice.
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    //房间
                    CommonUtil.openLiveRoom(context, item.getRoomId());
                }
            });
    
            roomNameView.setText(item.getLiveRoomName());
        }
    }
    
}
