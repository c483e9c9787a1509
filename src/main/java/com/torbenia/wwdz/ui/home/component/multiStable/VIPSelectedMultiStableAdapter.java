/*
 * Shows a row of entry tiles from a list of VIPSelectedHeaderMultiStableModel items, each with a
 * Lottie main image, a name and an optional corner flag. setModels supplies the list, and
 * onBindViewHolder reports an element show, loads the images and installs a click listener per
 * tile. A click goes through handleItemClick, which may require login, and then openItem, which
 * opens the jump URL, reports the click and, when the corner flag has a detail id, sends it to the
 * server.
 */
package com.torbenia.wwdz.ui.home.component.multiStable;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderMultiStableModel;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VIPSelectedMultiStableAdapter extends RecyclerView.Adapter<VIPSelectedMultiStableAdapter.ViewHolder> {
    /**
     * Held by reference and possibly null; onBindViewHolder and getItemCount both guard it with
     * ValueUtils.isEmptyList.
     */
    private List<VIPSelectedHeaderMultiStableModel> models;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_vip_selected_multi_stable_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the holder can stay partly
        // bound rather than crash the list.
        try{
            if(ValueUtils.isEmptyList(models)){
                return;
            }
            final VIPSelectedHeaderMultiStableModel model = models.get(position);
            if(ValueUtils.isNull(model)){
                return;
            }
            // One TrackViewData per bind serves both the show report and, through the click
            // listener, the click report, so both carry the same trace info, jump URL and button
            // name.
            final TrackViewData trackViewData = new TrackViewData();
            trackViewData.setAgentTraceInfo_(model.getAgentTraceInfo_());
            trackViewData.setJumpUrl(model.getJumpUrl());
            trackViewData.setButtonName("金刚位");
            TrackUtil.get().report().uploadElementShow(holder.itemView, trackViewData);
            holder.ivImage.setKeepOriginalSize(true);
            // A non-empty image URL becomes the Lottie image assets folder; otherwise the folder
            // stays the empty string.
            String assetsName = "";
            if(model.getImage() != null && ValueUtils.isNotEmpty(model.getImage().getUrl())){
                assetsName = model.getImage().getUrl();
            }
            LottieLoader lottieLoader = LottieLoader.create();
            lottieLoader.setUrl(model.getLottieUrl());
            lottieLoader.setImageAssetsFolder(assetsName);
            lottieLoader.setPlaceholderRes(com.example.modelcommon.R.drawable.wwdz_ic_place_holder_square);
            lottieLoader.setAutoPlay(true);
            lottieLoader.applyTo(holder.ivImage);
            holder.tvName.setText(model.getName());
            holder.itemView.setOnClickListener(v -> {
                handleItemClick(model, trackViewData, v);
            });
            // Corner flag order: a Lottie URL wins and hides the static image, else a static image
            // URL is loaded into ivCornerFlagImage, else both corner views are hidden; a missing
            // corner flag bean also hides both.
            if(model.getCornerFlagBean() != null){
                if(ValueUtils.isNotEmpty(model.getCornerFlagBean().getLottieUrl())){
                    holder.ivCornerFlag.setVisibility(View.VISIBLE);
                    // Clearing the Glide request on a recycled holder stops an earlier corner
                    // image load from appearing over the Lottie flag.
                    Glide.with(holder.ivCornerFlagImage).clear(holder.ivCornerFlagImage);
                    holder.ivCornerFlagImage.setVisibility(View.GONE);
                    LottieLoader cornerLottieLoader = LottieLoader.create();
                    cornerLottieLoader.setUrl(model.getCornerFlagBean().getLottieUrl());
                    cornerLottieLoader.applyTo(holder.ivCornerFlag);
                }else if(ValueUtils.isNotEmpty(model.getCornerFlagBean().getImage())){
                    holder.ivCornerFlag.setVisibility(View.GONE);
                    // ivCornerFlagImage is not made visible here; that happens only when the
                    // target's setResource runs.
                    final ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), model.getCornerFlagBean().getImage());
                    requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    requestBuilder.clearPlaceholderAndError();
                    final ImageViewTarget<Drawable> simpleTarget = new ImageViewTarget<Drawable>(holder.ivCornerFlagImage) {
                        @Override
                        protected void setResource(@Nullable Drawable drawable) {
                            holder.ivCornerFlagImage.setImageDrawable(drawable);
                            holder.ivCornerFlagImage.setVisibility(View.VISIBLE);
                        }
                    };
                    ImageLoader.loadTarget(requestBuilder.build(), simpleTarget);
                }else{
                    Glide.with(holder.ivCornerFlagImage).clear(holder.ivCornerFlagImage);
                    holder.ivCornerFlag.setVisibility(View.GONE);
                    holder.ivCornerFlagImage.setVisibility(View.GONE);
                }
            }else{
                Glide.with(holder.ivCornerFlagImage).clear(holder.ivCornerFlagImage);
                holder.ivCornerFlag.setVisibility(View.GONE);
                holder.ivCornerFlagImage.setVisibility(View.GONE);
            }
            // Only a tile named exactly 闲置回血 gets that text as the name view's tag.
            if("闲置回血".equals(model.getName())){
                holder.tvName.setTag("闲置回血");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        return ValueUtils.isEmptyList(models) ? 0 : models.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the four annotated fields before onBindViewHolder
     * reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        WwdzLottieAnimationView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_corner_flag)
        WwdzLottieAnimationView ivCornerFlag;
        @BindView(R.id.iv_corner_flag_image)
        ImageView ivCornerFlagImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the reference and does not notify the adapter, so new items show only after the
     * caller triggers a refresh.
     */
    public void setModels(List<VIPSelectedHeaderMultiStableModel> models) {
        this.models = models;
    }

    /**
     * Does nothing when the jump URL is empty. Login is required unless the name is 分类 or 全部分类 or
     * the URL contains isBannedPost=true. For example, a tile named 全部分类 opens even for a
     * logged-out user, while any other tile stops when AccountUtil.checkLogin returns false.
     */
    private void handleItemClick(VIPSelectedHeaderMultiStableModel item, TrackViewData trackViewData, View view) {
        if(ValueUtils.isEmptyText(item.getJumpUrl())){
            return;
        }
        boolean checkLogin = !"分类".equals(item.getName()) &&
                !"全部分类".equals(item.getName()) &&
                !item.getJumpUrl().contains("isBannedPost=true");
        if(checkLogin){
            if(!AccountUtil.checkLogin()){
                return;
            }
        }
        openItem(view, item, trackViewData);
    }

    /**
     * Opens the URL first and then reports the click with the tracking data built at bind time.
     */
    private void openItem(View v, VIPSelectedHeaderMultiStableModel item, TrackViewData trackViewData) {
        SchemeUtil.openUrl(v.getContext(), item.getJumpUrl());
        TrackUtil.get().report().uploadElementClick(v, trackViewData);
        // The detail id is the only request parameter sent to kingKongClick; both observer
        // callbacks are empty, so the reply and any failure are ignored.
        if(item.getCornerFlagBean() != null && ValueUtils.isNotEmpty(item.getCornerFlagBean().getDetailId())){
            Map<String, Object> params = new HashMap<>();
            params.put("detailId", item.getCornerFlagBean().getDetailId());
            WwdzNet.getInstance().createService(VIPSelectedService.class).kingKongClick(params).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(v.getContext()) {
                @Override
                public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Object> data) {

                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<Object> data) {

                }
            });
        }
    }
}
