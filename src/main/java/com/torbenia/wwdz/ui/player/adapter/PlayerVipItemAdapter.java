/*
 * Binds goods records into ranked cards for a RecyclerView built on the easyrecyclerview
 * RecyclerArrayAdapter. The adapter keeps the Context and builds one Glide RequestOptions, and
 * each PlayerVipItemViewHolder it creates reads both while binding. Binding sizes and loads the
 * image, sets the title and price, and picks a rank badge from the holder's adapter position. It
 * shows a price tag only for senior players and certain goods types, shows a play icon when a
 * video exists, and wires a card click that opens goods detail by item id.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class PlayerVipItemAdapter extends RecyclerArrayAdapter<GoodsDetailModel> {
    private Context context;
    private RequestOptions requestOptions;
    public PlayerVipItemAdapter(Context context) {
        super(context);
        this.context = context;
        // Shared by every holder so the options are built once. They set placeholder and error
        // images from the list mipmaps, cache only the transformed resource on disk, skip the
        // crossfade and center-crop the image to fill the resized view.
        this.requestOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .centerCrop();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlayerVipItemViewHolder(parent) ;
    }


    class PlayerVipItemViewHolder extends BaseViewHolder<GoodsDetailModel> {
        /**
         * Views are looked up once, when the holder is constructed; setData only updates them.
         */
        private ConstraintLayout container = $(R.id.cl_player_vip);
        private ImageView  imageView = $(R.id.iv_player_vip_image);
        private ImageView  playIcon = $(R.id.iv_player_vip_play);
        private TextView titleView = $(R.id.tv_player_vip_title);
        private TextView priceView = $(R.id.tv_player_vip_price);
        private TextView hotDescView = $(R.id.tv_player_vip_hotDesc);
        private SearchEarnPrice priceTag = $(R.id.sep_player_vip_price);
        private ImageView goodsIcon = $(R.id.iv_player_vip_goods_icon);


        PlayerVipItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_player_vip);
        }

        @Override
        public void setData(GoodsDetailModel data) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Height is half the screen width minus 16 dp converted to pixels. For example, on a
            // 1080 px wide screen where 16 dp is 48 px, the image becomes 540 - 48 = 492 px tall.
            // It is set on every bind because the holder may be recycled.
            layoutParams.height = (int)(ScreenUtils2.getScreenWidth(context)/2 - ScreenUtils2.dp2px(context, 16));
            imageView.setLayoutParams(layoutParams);

            // A fixed query suffix is appended to the image address before loading with the shared
            // options.
            ImageLoader.getInstance().load(imageView.getContext(), data.getImage()+"?imageView2/1/w/400/h/400",  imageView, requestOptions);
            titleView.setText(data.getTitle());
            priceView.setText(data.getSalePrice());
            // The badge depends on the holder's current adapter position, not on the bound data.
            updateRankIcon();

            // Every branch sets the tag's visibility explicitly, so a recycled holder never keeps
            // the previous item's tag. INVISIBLE rather than GONE keeps its layout space. Types 0
            // and 2 show the buy-earn amount in buy-earn style, and type 3 shows the commission
            // rate in the other style. Any other type, an empty value or a non-senior account
            // hides the tag.
            if(AccountUtil.getInstance().isSeniorPlayer()&&(!TextUtils.isEmpty(String.valueOf(data.getType())))){
                if(data.getType()==0||data.getType()==2){
                    if(!TextUtils.isEmpty(data.getBuyEarnMoney())){
                        priceTag.setPrice(data.getBuyEarnMoney());
                        priceTag.setVisibility(View.VISIBLE);
                        priceTag.setBuyEarn(true);
                    }else{
                        priceTag.setVisibility(View.INVISIBLE);
                    }
                }else if(data.getType()==3){
                    if(!TextUtils.isEmpty(data.getCommissionRate())){
                        priceTag.setPrice(data.getCommissionRate());
                        priceTag.setBuyEarn(false);
                        priceTag.setVisibility(View.VISIBLE);
                    }else{
                        priceTag.setVisibility(View.INVISIBLE);
                    }
                }else{
                    priceTag.setVisibility(View.INVISIBLE);
                }
            }else{
                priceTag.setVisibility(View.INVISIBLE);
            }
            if(!TextUtils.isEmpty(data.getVideo())){
                playIcon.setVisibility(View.VISIBLE);
            }else{
                playIcon.setVisibility(View.INVISIBLE);
            }

            // The listener is replaced on each bind so the click uses this item's data, not a
            // recycled one's.
            container.setOnClickListener(v-> onCardClick(data, v));

        }


        private   void onCardClick(GoodsDetailModel goodsDetailModel,View view){
            if (!TextUtils.isEmpty(String.valueOf(goodsDetailModel.getItemId()))) {
                // Opens goods detail with the item id as a string; the remaining arguments are
                // fixed values.
                BusinessRouter.toGoodsDetail(container.getContext(),String.valueOf(goodsDetailModel.getItemId()), 1, null);
            }
        }

        /**
         * 根据position更换图标
         */
        private void updateRankIcon() {
            // Positions 0 to 5 get the top1 to top6 badges. In default, positions 6 to 15 get the
            // hot-recommend badge, because position + 1 >= 7 and position < 16; for example,
            // position 6 gives 7 >= 7 and 6 < 16. Position 16 and above, and -1 when the holder
            // has no position, fall to the refund-and-no-fee badge.
            switch (getAdapterPosition()) {
                case 0:
                    goodsIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_player_top1));
                    break;
                case 1:
                    goodsIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_player_top2));
                    break;
                case 2:
                    goodsIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_player_top3));
                    break;
                case 3:
                    goodsIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_player_top4));
                    break;
                case 4:
                    goodsIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_player_top5));
                    break;
                case 5:
                    goodsIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_player_top6));
                    break;
                default:
                    if(getAdapterPosition()+1>=7&&getAdapterPosition()<16){
                        goodsIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_player_hot_recommond));
                    }else{
                        goodsIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_player_refund_and_no_fee));
                    }
                    break;
            }
        }
    }
}
