/*
 * Renders a ranking card whose header, colours, background and goods rows all come from the
 * model's PageResDetailDto show data. setData either fills every part from that data or hands off
 * to clearCard. The nested BillboardAdapter is created once in the constructor and reused across
 * binds; it draws one row per goods item and reports show and click tracking for each row. Colours
 * and the container background are captured from the inflated layout at construction, so a
 * recycled holder can fall back to them.
 */
package com.torbenia.wwdz.ui.home.card;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class BillBoardViewHolder extends BaseRViewHolder<GoodsDetailModel> {
    @BindView(R.id.rl_top_resource)
    RelativeLayout rlTopResource;
    @BindView(R.id.tv_top_resource)
    TextView tvTopResource;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.iv_sub_title)
    ImageView ivSubTitle;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.rv_billboard)
    RecyclerView rvBillboard;
    /**
     * Layout text colours read once after binding. setData reapplies them when the show data has
     * no colour, so a previous card's colour does not carry over to a recycled holder.
     */
    private ColorStateList defaultTitleColors;
    private ColorStateList defaultSubTitleColors;
    /**
     * The container's layout background. Only clearCard restores it; setData changes the
     * background only when the background image load succeeds.
     */
    private Drawable defaultBackground;

    /**
     * ButterKnife.bind must run before the defaults are read, because the bound fields are null
     * until then. The adapter is created here once, and setData and clearCard later swap only its
     * list.
     */
    public BillBoardViewHolder(ViewGroup root, @LayoutRes int layoutId) {
        super(root, layoutId);
        ButterKnife.bind(this, itemView);
        defaultTitleColors = tvTitle.getTextColors();
        defaultSubTitleColors = tvSubTitle.getTextColors();
        defaultBackground = clContainer.getBackground();
        rvBillboard.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBillboard.setAdapter(new BillboardAdapter());
    }

    public static BillBoardViewHolder create(ViewGroup parent) {
        return new BillBoardViewHolder(parent, R.layout.component_home_item_card_billboard);
    }

    /**
     * model must not be null. Without show data or with an empty goods list, the card's text,
     * images, rows and click are cleared.
     */
    @Override
    public void setData(GoodsDetailModel model) {
        super.setData(model);
        // A null PageResDetailDto, a null ShowData, or a null or empty goods list all go through
        // clearCard, so the card never shows a header without rows.
        GoodsDetailModel.PageResDetailDto pageResDetailDto = model.getPageResDetailDto();
        if (pageResDetailDto == null) {
            clearCard();
            return;
        }
        final GoodsDetailModel.ShowData showData = pageResDetailDto.getShowData();
        if (showData == null || showData.getGoodsList() == null || showData.getGoodsList().isEmpty()) {
            clearCard();
            return;
        }
        // 顶部活动区域
        if (showData.getTopResource() != null) {
            // The top text colour is set only when a colour string is given. Unlike the title, it
            // has no default to fall back to, so the last applied colour stays. Color.parseColor
            // throws IllegalArgumentException for a string it cannot parse.
            tvTopResource.setText(showData.getTopResource().getContent());
            if (!TextUtils.isEmpty(showData.getTopResource().getTextColor()))
                tvTopResource.setTextColor(Color.parseColor(showData.getTopResource().getTextColor()));
            // The image goes into a Glide CustomViewTarget so the drawable becomes the strip's
            // background. Only onResourceReady changes the view, so on failure or clear the strip
            // keeps whatever background it had.
            com.torbenia.wwdz.image.ImageLoader.loadTarget(com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(getContext(), showData.getTopResource().getBackgroundImage()).build(), new CustomViewTarget<RelativeLayout, Drawable>(rlTopResource) {

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    rlTopResource.setBackground(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    
                }
            });
        } else {
            // Without a top resource the strip is emptied of an earlier card's text and background.
            tvTopResource.setText(null);
            rlTopResource.setBackground(null);
        }
        // Title and subtitle each take a parsed colour when one is given and otherwise go back to
        // the colours captured in the constructor. For example, a card with titleColor "#FF0000"
        // followed by one with no titleColor shows the second title in the layout colour again.
        tvTitle.setText(showData.getTitle());
        if (!TextUtils.isEmpty(showData.getTitleColor()))
            tvTitle.setTextColor(Color.parseColor(showData.getTitleColor()));
        else
            tvTitle.setTextColor(defaultTitleColors);
        tvSubTitle.setText(showData.getSubTitle());
        if (!TextUtils.isEmpty(showData.getSubTitleColor()))
            tvSubTitle.setTextColor(Color.parseColor(showData.getSubTitleColor()));
        else
            tvSubTitle.setTextColor(defaultSubTitleColors);
        com.torbenia.wwdz.image.ImageLoader.RequestBuilder builder = com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(getContext(), showData.getSubImage());
        builder.clearPlaceholderAndError();
        com.torbenia.wwdz.image.ImageLoader.load(builder.build(), ivSubTitle);
        // 背景图
        com.torbenia.wwdz.image.ImageLoader.loadTarget(com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(getContext(), showData.getBackgroundImage()).build(), new CustomViewTarget<ConstraintLayout, Drawable>(clContainer) {

            // As with the top strip, only a successful load replaces the container background.
            // These empty callbacks leave the current background in place.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                clContainer.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                
            }
        });
        // The cast is guarded because getAdapter can return any adapter type; here it is the
        // BillboardAdapter set in the constructor. setGoodsList keeps the list itself, and
        // notifyDataSetChanged rebinds every row, so three goods items give three rows.
        if (rvBillboard.getAdapter() instanceof BillboardAdapter) {
            BillboardAdapter billboardAdapter = (BillboardAdapter) rvBillboard.getAdapter();
            billboardAdapter.setGoodsList(pageResDetailDto.getShowData().getGoodsList());
            billboardAdapter.notifyDataSetChanged();
        }
        // 添加点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures showData from this bind and is replaced on the next bind.
                // With an empty jumpUrl, a tap on the card does nothing.
                if (!TextUtils.isEmpty(showData.getJumpUrl()))
                    SchemeUtil.openUrl(itemView.getContext(), showData.getJumpUrl());
            }
        });
    }

    /**
     * Resets the card to its empty state. Texts and the subtitle icon are emptied, the strip loses
     * its background and the container gets back its layout background. The card click is removed,
     * and the adapter's list becomes null, which getItemCount reports as zero rows.
     */
    private void clearCard() {
        tvTitle.setText(null);
        tvSubTitle.setText(null);
        tvTopResource.setText(null);
        ivSubTitle.setImageDrawable(null);
        rlTopResource.setBackground(null);
        clContainer.setBackground(defaultBackground);
        itemView.setOnClickListener(null);
        if (rvBillboard.getAdapter() instanceof BillboardAdapter) {
            BillboardAdapter billboardAdapter = (BillboardAdapter) rvBillboard.getAdapter();
            billboardAdapter.setGoodsList(null);
            billboardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row adapter whose list may be null after clearCard; getItemCount and onBindViewHolder both
     * treat null as no rows.
     */
    static class BillboardAdapter extends RecyclerView.Adapter<BillboardAdapter.ViewHolder> {
        List<GoodsDetailModel.GoodsItem> goodsList = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_home_item_card_billboard_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A null entry returns early without touching the row, so a recycled row keeps the
            // views of the item it showed before.
            if (goodsList == null) return;
            final GoodsDetailModel.GoodsItem item = goodsList.get(position);
            if (item == null) return;

            // One tracking record per bind is shared by the show report at the end of this method
            // and by the click listener below.
            TrackViewData data = new TrackViewData();
            data.setContent(item.getTitle());
            data.setJumpUrl(item.getJumpUrl());
            data.setImage(item.getGoodsImage());
            data.setButtonName("榜单卡片");
            data.setAgentTraceInfo_(item.getAgentTraceInfo_());

            holder.tvTitle.setText(item.getTitle());
            holder.tvSubTitle.setText(item.getSubTitle());

            // The goods image skips the memory cache and is blurred with radius
            // ScreenUtils2.dpToPx(2).
            com.torbenia.wwdz.image.ImageLoader.RequestBuilder builder = com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), item.getGoodsImage());
            // 忽略缓存
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(holder.itemView.getContext(), 2));
            com.torbenia.wwdz.image.ImageLoader.load(builder.build(), holder.ivGoods);
            com.torbenia.wwdz.image.ImageLoader.RequestBuilder goodsTopImageBuilder = com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), item.getTopImage());
            goodsTopImageBuilder.clearPlaceholderAndError();
            com.torbenia.wwdz.image.ImageLoader.load(goodsTopImageBuilder.build(), holder.ivTag);
            // The click opens the jump URL first and then reports the click. A row whose jumpUrl
            // is empty neither navigates nor reports.
            holder.clContainer.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(item.getJumpUrl())) {
                    SchemeUtil.openUrl(holder.itemView.getContext(), item.getJumpUrl());
                    // 上报埋点
                    TrackUtil.get().report().uploadElementClick(v, data);
                }
            });
            // 加载 live 标识
            com.torbenia.wwdz.image.ImageLoader.RequestBuilder liveImageBuilder = com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextRes(holder.ivLive.getContext(), R.drawable.icon_live);
            // The live GIF is loaded on every bind, even for rows that are not live, and
            // visibility alone decides whether it shows. Comparing with "true".equals treats null
            // or any other string as not live.
            liveImageBuilder.asGif();
            com.torbenia.wwdz.image.ImageLoader.load(liveImageBuilder.build(), holder.ivLive);
            if ("true".equals(item.getIsLive())) {
                // 存在直播
                holder.ivLive.setVisibility(View.VISIBLE);
            } else {
                holder.ivLive.setVisibility(View.GONE);
            }
            // Reported on each bind, so a row that scrolls away and is bound again is reported
            // again.
            TrackUtil.get().report().uploadElementShow(holder.clContainer, data);

        }

        @Override
        public int getItemCount() {
            return goodsList == null ? 0 : goodsList.size();
        }

        /**
         * Stores the caller's list by reference and does not refresh the rows. Callers follow it
         * with notifyDataSetChanged, as setData and clearCard do.
         */
        public void setGoodsList(List<GoodsDetailModel.GoodsItem> goodsList) {
            this.goodsList = goodsList;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_goods)
            ImageView ivGoods;
            @BindView(R.id.iv_tag)
            ImageView ivTag;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_sub_title)
            TextView tvSubTitle;
            @BindView(R.id.iv_live)
            ImageView ivLive;
            @BindView(R.id.cl_container)
            ConstraintLayout clContainer;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
