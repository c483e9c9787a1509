/*
 * Fills a list of live-room cards, one GoodsDetailModel per row, using the item_home_live layout.
 * setData loads a cover and an avatar image, sets name and theme, and shows a commission rate only
 * to logged-in users. It passes the live flag and viewer counts to the state view, sets the place
 * text with an icon, and shows or hides a red-package image. A tap on the card passes a fast-click
 * filter and then goes to the listener registered with setOnLiveItemClickListener, which receives
 * the row's live flag and room id. The listener field is read at tap time, so a listener set after
 * binding still receives taps.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

/**
 * 支付完成推荐直播间列表adapter
 */

public class PayResultLiveAdapter extends RecyclerArrayAdapter<GoodsDetailModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so that setData can load the address icon drawable from resources.
     */
    private Context context;
    /**
     * Stays null until setOnLiveItemClickListener is called, and taps are ignored while it is
     * null.
     */
    private OnLiveItemClickListener listener;
    public PayResultLiveAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3760, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // viewType is ignored, so every row uses this holder.
        return new PayResultLiveViewHolder(parent);
    }
    /**
     * The live flag is passed through exactly as getLiveingFlag returns it, and this adapter never
     * reads or interprets it.
     */
    public interface OnLiveItemClickListener {
        void onLiveClick(int liveFlag, String roomId);
    }
    /**
     * This is a non-static inner class so that it can read the adapter's context and listener
     * fields and call loadRedPackage.
     */
    class PayResultLiveViewHolder extends BaseViewHolder<GoodsDetailModel> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SearchEarnPrice commissionView;
        private CardView cardView;
        private ImageView coverImage;
        private ImageView headImage;
        private TextView nameText;
        private TextView contentText;
        private TextView addressText;
        private ImageView livingGifImage;
        private SmallLiveStateStyleView liveStateView;
        private TXCloudVideoView videoView;
        private RelativeLayout liveLayout;
        private ImageView redPackageImage;

        /**
         * Built once per holder and reused for every cover load. The same background is used as
         * placeholder and error image, the picture is centre-cropped and then given 6dp rounded
         * corners converted to pixels, and transition animation is turned off.
         */
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.live_list_bg)
                .error(R.mipmap.live_list_bg)
                .transform(new Transformation[]{new CenterCrop(),
                        new RoundedCorners(ScreenUtils2.dp2px(6.0F))}).dontAnimate();

        public PayResultLiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_live);
            commissionView = (SearchEarnPrice) $(R.id.v_commission);
            cardView = $(R.id.cvLive);
            coverImage = $(R.id.iv_image);
            headImage = $(R.id.iv_head);
            nameText = $(R.id.tv_name);
            contentText = $(R.id.tv_content);
            addressText = $(R.id.tv_address);
            livingGifImage = $(R.id.iv_living_gif);
            liveStateView = $(R.id.lsv_live_state);
            videoView = $(R.id.video_view);
            liveLayout = $(R.id.rl_live);
            redPackageImage = $(R.id.iv_red_package);
        }

        @Override
        public void setData(GoodsDetailModel data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3762, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stores the bound item on the row view, so each reuse replaces the tag of the
            // previous item.
            itemView.setTag(data);
            // The size suffix is appended by plain concatenation. A null picture URL therefore
            // becomes the text "null" followed by the suffix.
            ImageLoader.getInstance().loadImage(getContext(), data.getLiveSmallPicture() + "?imageView2/2/w/400", coverImage, requestOptions);


            String headStr;
            // Uses the shop image when it is non-null and non-empty, and otherwise falls back to
            // the live user logo.
            if (!TextUtils.isEmpty(data.getShopImg())) {
                headStr = data.getShopImg();
            } else {
                headStr = data.getLiveUserLogo();
            }
            ImageLoader.getInstance().loadHead(headImage.getContext(), headStr + "?imageView2/1/w/50/h/50" , headImage);
            nameText.setText(data.getRoomName());
            contentText.setText(data.getLiveTheme());

            // A logged-out user, or a null or empty rate, hides the rate view. INVISIBLE still
            // keeps its layout space, so the card keeps the same arrangement in both cases.
            if (AccountUtil.isLogin() && !TextUtils.isEmpty(data.getCommissionRate1())) {
                // The view is reused across items, so it is put back to the rate style (no currency symbol) before each new price.
                commissionView.setBuyEarn(false);
                commissionView.setPrice(data.getCommissionRate1());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.INVISIBLE);
            }

            int liveFlag = data.getLiveingFlag();
            liveStateView.bindStatus(liveFlag, data.getViewNumbers(), data.getWatchNum(), false);

            // Both the icon and the text are cleared because a recycled row may still show the
            // previous item's place.
            if (TextUtils.isEmpty(data.getSourcePlace())) {
                addressText.setCompoundDrawables(null,null,null,null);
                addressText.setText("");
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_live_address_white);
                // setCompoundDrawables draws only a drawable that has bounds, so they are set here
                // from its minimum size. For a 20x30 icon the bounds are (0, 0, 20, 30).
                drawable.setBounds( 0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
                addressText.setCompoundDrawables(drawable, null, null, null);
                addressText.setText(data.getSourcePlace());
            }
            // Each bind replaces the card's earlier click listener with one that captures this
            // row's data, so a tap always reports the item currently shown.
            cardView.setOnClickListener(v ->
                    onCoverClick(data, v));

            loadRedPackage(data.getRedBag(), redPackageImage);
        }

        /**
         * Repeated fast taps are dropped by ClickFilter before the listener is called. Nothing
         * happens if no listener is set.
         */
        private void onCoverClick(GoodsDetailModel data, View v) {
            if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 3763, new Class[]{GoodsDetailModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onLiveClick(data.getLiveingFlag(), data.getRoomId());
            }
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so a row without a red package frees the image's space. A
     * non-null model makes the view visible again, because a recycled row may have been hidden.
     */
    private void loadRedPackage(LiveRedPackageModel model, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{model, imageView}, this, changeQuickRedirect, false, 3761, new Class[]{LiveRedPackageModel.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(imageView.getContext(), model.getDynamicImg(), imageView, true);
    }

    /**
     * Can be called at any time, and passing null turns tap reporting off.
     */
    public void setOnLiveItemClickListener(OnLiveItemClickListener listener) {
        this.listener = listener;
    }
}
