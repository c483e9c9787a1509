/*
 * Renders a home-feed billboard card from a VIPSelectedFeedBaseModel whose detail is a
 * GoodsDetailModel. The card has a top strip, a title and subtitle with optional colours, a
 * subtitle image, a background image and a vertical list of goods rows. The constructor binds the
 * views, saves the container's layout background and installs one BillboardAdapter for the
 * holder's lifetime. setData either fills everything from showData or calls clearCard, which
 * restores that background and empties the list. Each row opens its own jump URL and reports show
 * and click events to TrackUtil.
 */
package com.torbenia.wwdz.ui.home.card;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;
import com.example.modelcommon.R;

/**
 * desc   : 榜单卡片
 */
public class WwdzBillBoardViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.rv_billboard)
    RecyclerView rvBillboard;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.rl_top_resource)
    RelativeLayout rlTopResource;
    @BindView(R.id.tv_top_resource)
    TextView tvTopResource;
    @BindView(R.id.iv_sub_title)
    ImageView ivSubTitle;
    /**
     * This is the background that comes from the inflated layout, captured before any image is
     * loaded into clContainer. clearCard puts it back so an empty card does not keep a loaded
     * image.
     */
    private Drawable defaultBackground;

    public WwdzBillBoardViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        // Binding must come first, because the next lines read clContainer and rvBillboard.
        ButterKnife.bind(this, itemView);
        defaultBackground = clContainer.getBackground();
        rvBillboard.setLayoutManager(new LinearLayoutManager(getContext()));
        // There is one adapter per holder. setData and clearCard reach it through getAdapter and
        // swap its list rather than creating a new adapter.
        rvBillboard.setAdapter(new BillboardAdapter());
    }

    public static WwdzBillBoardViewHolder create(ViewGroup parent) {
        // A factory used instead of calling the constructor directly. The number is passed
        // unchanged as viewType.
        return new WwdzBillBoardViewHolder(parent, 2131493600);
    }

    /**
     * A missing detail, pageResDetailDto, showData or empty goods list clears the card's text,
     * images, rows and click before returning early.
     */
    @Override
    public void setData(VIPSelectedFeedBaseModel model) {
        super.setData(model);
        // A detail of any type other than GoodsDetailModel also takes this branch, not just a
        // missing one.
        if (!(model.getDetail() instanceof GoodsDetailModel)) {
            clearCard();
            return;
        }
        GoodsDetailModel.PageResDetailDto pageResDetailDto = ((GoodsDetailModel) model.getDetail()).getPageResDetailDto();
        if (pageResDetailDto == null) {
            clearCard();
            return;
        }
        GoodsDetailModel.ShowData showData = pageResDetailDto.getShowData();
        // The checks run in this order so getGoodsList is never called on a null showData.
        if (showData == null || showData.getGoodsList() == null || showData.getGoodsList().isEmpty()) {
            clearCard();
            return;
        }
        // 设置 top
        if (showData.getTopResource() != null) {
            // The content text is always set. The colour changes only when a colour string is
            // present; otherwise the view keeps whatever colour it already had.
            tvTopResource.setText(showData.getTopResource().getContent());
            if (!TextUtils.isEmpty(showData.getTopResource().getTextColor())) {
                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a name like red. It
                // throws IllegalArgumentException on other strings, and the same holds for the
                // title and subtitle colours below.
                tvTopResource.setTextColor(Color.parseColor(showData.getTopResource().getTextColor()));
            }
            // The top image becomes the RelativeLayout's background rather than an ImageView's
            // source. A CustomViewTarget bound to rlTopResource therefore receives the drawable
            // and applies it in onResourceReady.
            ImageLoader.loadTarget(ImageLoader.RequestBuilder.fromContextUrl(getContext(), showData.getTopResource().getBackgroundImage())
                        .build(), new CustomViewTarget<RelativeLayout, Drawable>(rlTopResource) {

                    // Empty, so when Glide clears this request, the background set in
                    // onResourceReady stays on the view.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        rlTopResource.setBackground(resource);
                    }

                    // A failed load leaves rlTopResource's background as it was. Within this
                    // class, only clearCard sets it back to null.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });
        }
        // 设置标题
        tvTitle.setText(showData.getTitle());
        if (!TextUtils.isEmpty(showData.getTitleColor())) {
            tvTitle.setTextColor(Color.parseColor(showData.getTitleColor()));
        }
        // 设置副标题
        tvSubTitle.setText(showData.getSubTitle());
        // The subtitle follows the same rule as the title: the text is always replaced, but the
        // colour only when a colour string is given.
        if (!TextUtils.isEmpty(showData.getSubTitleColor())) {
            tvSubTitle.setTextColor(Color.parseColor(showData.getSubTitleColor()));
        }
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                showData.getSubImage());
        builder.clearPlaceholderAndError();
        ImageLoader.load(builder.build(), ivSubTitle);
        // 设置背景
        ImageLoader.loadTarget(ImageLoader.RequestBuilder.fromContextUrl(getContext(), showData.getBackgroundImage())
                .build(), new CustomViewTarget<ConstraintLayout, Drawable>(clContainer) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The loaded image replaces the container's layout background. clearCard later
                // restores defaultBackground.
                clContainer.setBackground(resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            // Failure and clearing are both no-ops, so the container keeps the background it had
            // before this load started.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
        // The instanceof test is also false for a null adapter. It holds for the BillboardAdapter
        // set in the constructor.
        if (rvBillboard.getAdapter() instanceof BillboardAdapter) {
            BillboardAdapter adapter = (BillboardAdapter) rvBillboard.getAdapter();
            // The adapter receives the list reference itself, not a copy, so rows read the model's
            // list directly.
            adapter.setGoodsList(pageResDetailDto.getShowData().getGoodsList());
            // A full refresh is used because the new list can differ from the previous card's in
            // both length and content.
            adapter.notifyDataSetChanged();
        }
        // 点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures showData and reads jumpUrl at click time. An empty or null
                // URL makes the tap do nothing.
                if (!TextUtils.isEmpty(showData.getJumpUrl())) {
                    SchemeUtil.openUrl(itemView.getContext(), showData.getJumpUrl());
                }
            }
        });
    }

    /**
     * Every early return in setData calls this, so a recycled holder shows none of the previous
     * card's text, images, rows or click.
     */
    private void clearCard() {
        tvTitle.setText(null);
        tvSubTitle.setText(null);
        tvTopResource.setText(null);
        ivSubTitle.setImageDrawable(null);
        rlTopResource.setBackground(null);
        // The container is reset to defaultBackground rather than null, so the layout's own
        // background reappears.
        clContainer.setBackground(defaultBackground);
        itemView.setOnClickListener(null);
        if (rvBillboard.getAdapter() instanceof BillboardAdapter) {
            BillboardAdapter adapter = (BillboardAdapter) rvBillboard.getAdapter();
            // A null list is allowed: getItemCount then returns 0, and onBindViewHolder returns
            // early if it is ever called.
            adapter.setGoodsList(null);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the goods rows. It holds whatever list setGoodsList was given and binds one
     * GoodsItem into each row holder.
     */
    static class BillboardAdapter extends RecyclerView.Adapter<BillboardAdapter.ViewHolder> {
        /**
         * The list starts empty, so the RecyclerView shows zero rows before the first setData.
         */
        List<GoodsDetailModel.GoodsItem> goodsList = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against parent with attachToRoot false. RecyclerView then
            // attaches the row itself, while the parent still supplies the layout params.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(2131493601, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (goodsList == null) {
                return;
            }
            GoodsDetailModel.GoodsItem goodsItem = goodsList.get(position);
            // A null entry is skipped without touching the row's views.
            if (goodsItem == null) {
                return;
            }
            // The tracking data is built once per bind and shared by the show report at the end
            // and the click report. Both events therefore carry the same title, URL, image and
            // trace info.
            TrackViewData viewData = new TrackViewData();
            viewData.setContent(goodsItem.getTitle());
            viewData.setJumpUrl(goodsItem.getJumpUrl());
            viewData.setImage(goodsItem.getGoodsImage());
            // A fixed label that identifies this card type in tracking events.
            viewData.setButtonName("榜单卡片");
            viewData.setAgentTraceInfo_(goodsItem.getAgentTraceInfo_());
            holder.tvTitle.setText(goodsItem.getTitle());
            holder.tvSubTitle.setText(goodsItem.getSubTitle());

            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(),
                    goodsItem.getGoodsImage());
            // The goods image skips the memory cache and is blurred by 2 dp converted to pixels.
            // For example, at a density of 3 the radius is 6 px.
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(holder.itemView.getContext(), 2f));
            ImageLoader.load(builder.build(), holder.ivGoods);

            ImageLoader.RequestBuilder tagBuilder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(),
                    goodsItem.getTopImage());
            tagBuilder.clearPlaceholderAndError();
            ImageLoader.load(tagBuilder.build(), holder.ivTag);

            // A tap first opens the URL and then reports the click. Rows without a jump URL
            // neither open anything nor report.
            holder.clContainer.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(goodsItem.getJumpUrl())) {
                    SchemeUtil.openUrl(holder.itemView.getContext(), goodsItem.getJumpUrl());
                    TrackUtil.get().report().uploadElementClick(v, viewData);
                }
            });

            // A bundled resource is loaded as a GIF into ivLive on every bind. The visibility
            // check below decides whether it is seen.
            ImageLoader.RequestBuilder liveBuilder = ImageLoader.RequestBuilder.fromContextRes(
                    holder.ivLive.getContext(), 2131232158);
            liveBuilder.asGif();
            ImageLoader.load(liveBuilder.build(), holder.ivLive);

            // Only the exact string "true" counts as live. Values such as null, "TRUE" or "1" hide
            // the badge.
            if ("true".equals(goodsItem.getIsLive())) {
                // 直播中
                holder.ivLive.setVisibility(View.VISIBLE);
            } else {
                holder.ivLive.setVisibility(View.GONE);
            }
            // A show event is reported on every bind, so a row that scrolls out and is bound again
            // is reported again.
            TrackUtil.get().report().uploadElementShow(holder.clContainer, viewData);
        }

        @Override
        public int getItemCount() {
            return goodsList == null ? 0 : goodsList.size();
        }

        public void setGoodsList(List<GoodsDetailModel.GoodsItem> goodsList) {
            // This stores the reference only. Callers must follow it with notifyDataSetChanged, as
            // setData and clearCard both do.
            this.goodsList = goodsList;
        }

        /**
         * Row holder whose six fields ButterKnife fills through WwdzBillBoardItemUnbinder when the
         * constructor calls bind.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_goods)
            ImageView ivGoods;
            @BindView(R.id.iv_tag)
            ImageView ivTag;
            @BindView(R.id.tv_sub_title)
            TextView tvSubTitle;
            @BindView(R.id.cl_container)
            ConstraintLayout clContainer;

            @BindView(R.id.iv_live)
            ImageView ivLive;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
