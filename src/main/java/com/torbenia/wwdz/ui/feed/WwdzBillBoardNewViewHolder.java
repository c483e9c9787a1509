/*
 * Shows a billboard feed card: a header with a background image, title and subtitle, above a
 * nested vertical list of goods rows. The constructor binds the views and installs one
 * BillboardNewAdapter. setData casts the feed model's detail to WwdzBillBoardNewModel, fills the
 * header, hands the goods list to that same adapter and sets the card's click. The adapter binds
 * each GoodsItem to a row, loads its images, shows or hides the live animation from the item's
 * flag and reports show and click events to tracking. setData and setFixedHeight both go through
 * updateCardHeight to pin the card height.
 */
package com.torbenia.wwdz.ui.feed;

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

import com.bumptech.glide.request.target.ImageViewTarget;
import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.util.ArrayList;
import java.util.List;
import com.example.modelcommon.R;

public class WwdzBillBoardNewViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {
    @BindView(2131297689)
    ConstraintLayout itemCardContainer;
    @BindView(2131298656)
    ImageView ivSubTitle;
    @BindView(2131298693)
    ImageView ivTop;
    @BindView(2131300186)
    RelativeLayout rlTopResource;
    @BindView(2131300233)
    RecyclerView rvBillboard;
    /**
     * Defaults to false; only when true does updateCardHeight override the container height.
     */
    protected boolean fixedHeight;
    @BindView(2131302794)
    TextView tvSubTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131302917)
    TextView tvTopResource;

    public WwdzBillBoardNewViewHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
        // Must run before any use of the @BindView fields, which stay null until bound.
        ButterKnife.bind(this, this.itemView);
        rvBillboard.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBillboard.setFocusable(false);
        // With nested scrolling off, the inner list does not take part in nested scrolling with
        // the outer feed. Not being focusable keeps it from taking focus.
        rvBillboard.setNestedScrollingEnabled(false);
        // A single adapter is created per holder and reused on every setData call, which swaps
        // only its goods list.
        rvBillboard.setAdapter(new BillboardNewAdapter());
    }

    public static WwdzBillBoardNewViewHolder create(ViewGroup viewGroup) {
        return new WwdzBillBoardNewViewHolder(viewGroup, 2131493602);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel feedBaseModel) {
        try {
            super.setData(feedBaseModel);
            // A detail of any other type makes this cast throw ClassCastException. The catch below
            // prints it and returns.
            final WwdzBillBoardNewModel billboard = (WwdzBillBoardNewModel) feedBaseModel.getDetail();
            // Returns before any view is touched, so a recycled holder keeps whatever it last
            // showed.
            if (billboard == null || billboard.getGoodsList() == null || billboard.getGoodsList().isEmpty()) {
                return;
            }
            updateCardHeight();
            ImageLoader.RequestBuilder backgroundBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), billboard.getBackgroundImage());
            backgroundBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            backgroundBuilder.clearPlaceholderAndError();
            // Overriding setResource puts the loaded drawable on the view's background instead of
            // its image content. Glide may also call it with null, which clears the background.
            ImageLoader.loadTarget(backgroundBuilder.build(), new ImageViewTarget<Drawable>(ivTop) {
                @Override
                protected void setResource(@Nullable Drawable drawable) {
                    ivTop.setBackground(drawable);
                }
            });
            // The header and goods list are filled only when the model has no top resource.
            if (billboard.getTopResource() == null) {
                tvTitle.setText(billboard.getTitle());
                // Fake bold makes the paint draw the title bold without needing a bold typeface.
                tvTitle.getPaint().setFakeBoldText(true);
                if (!TextUtils.isEmpty(billboard.getTitleColor())) {
                    // A bad color value is ignored and the current text color is kept.
                    applyTextColor(tvTitle, billboard.getTitleColor());
                }
                ImageLoader.RequestBuilder subImageBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), billboard.getSubImage());
                subImageBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                subImageBuilder.clearPlaceholderAndError();
                ImageLoader.load(subImageBuilder.build(), ivSubTitle);
                tvSubTitle.setText(billboard.getSubTitle());
                if (!TextUtils.isEmpty(billboard.getSubTitleColor())) {
                    applyTextColor(tvSubTitle, billboard.getSubTitleColor());
                }
                // The instanceof check keeps the cast from failing if another adapter has been set
                // on the list.
                if (rvBillboard.getAdapter() instanceof BillboardNewAdapter) {
                    BillboardNewAdapter billboardAdapter = (BillboardNewAdapter) rvBillboard.getAdapter();
                    // The adapter keeps a reference to the model's own list rather than a copy.
                    // notifyDataSetChanged then rebinds every row.
                    billboardAdapter.setGoods(billboard.getGoodsList());
                    billboardAdapter.notifyDataSetChanged();
                }
                // A new listener replaces the old one on each bind and captures this model. A
                // click with an empty jump URL does nothing.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(billboard.getJumpUrl())) {
                            SchemeUtil.openUrl(itemView.getContext(), billboard.getJumpUrl());
                        }
                    }
                });
                return;
            }
            getContext();
            billboard.getTopResource().show();
        } catch (
                Exception e) {
            // Any exception during binding is printed and swallowed, which can leave the card
            // partly filled.
            e.printStackTrace();
            return;
        }
        throw null;
    }

    /**
     * The flag takes effect at once. Setting it to false does not restore an earlier height,
     * because updateCardHeight acts only when the flag is true.
     */
    public void setFixedHeight(boolean fixedHeight) {
        this.fixedHeight = fixedHeight;
        updateCardHeight();
    }

    /**
     * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and some colour names. For example,
     * "#FF0000" gives opaque red, while "#12" throws IllegalArgumentException, which is caught
     * here. Callers check for an empty string first.
     */
    private static void applyTextColor(TextView textView, String color) {
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    static class BillboardNewAdapter extends RecyclerView.Adapter<BillboardNewAdapter.ViewHolder> {
        /**
         * Starts empty so the list shows zero rows before setGoods. setGoods may set null, which
         * onBindViewHolder and getItemCount both check for.
         */
        List<WwdzBillBoardNewModel.GoodsItem> goods = new ArrayList<>();

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493603, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            if (this.goods != null) {
                // A null entry returns early, leaving the row with whatever content it had when
                // recycled.
                final WwdzBillBoardNewModel.GoodsItem goodsItem = this.goods.get(position);
                if (goodsItem == null) {
                    return;
                }
                // Built once per bind and shared by the show report below and the click listener.
                final TrackViewData data = new TrackViewData();
                data.setContent(goodsItem.getTitle2());
                data.setJumpUrl(goodsItem.getJumpUrl2());
                data.setImage(goodsItem.getGoodsImage());
                // A fixed button name string stored in the tracking data for every row.
                data.setButtonName("榜单卡片");
                data.setAgentTraceInfo_(goodsItem.getAgentTraceInfo());
                viewHolder.tvTitle.setText(goodsItem.getTitle2());
                viewHolder.tvSubTitle.setText(goodsItem.getSubTitle2());
                ImageLoader.RequestBuilder goodsBuilder = ImageLoader.RequestBuilder.fromContextUrl(viewHolder.itemView.getContext(), goodsItem.getGoodsImage());
                // The goods image is loaded without the in-memory cache.
                goodsBuilder.setSkipMemoryCache(true);
                ImageLoader.load(goodsBuilder.build(), viewHolder.ivGoods);
                ImageLoader.RequestBuilder tagBuilder = ImageLoader.RequestBuilder.fromContextUrl(viewHolder.itemView.getContext(), goodsItem.getTopImage());
                tagBuilder.clearPlaceholderAndError();
                ImageLoader.load(tagBuilder.build(), viewHolder.ivTag);
                viewHolder.clContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(goodsItem.getJumpUrl2())) {
                            SchemeUtil.openUrl(viewHolder.itemView.getContext(), goodsItem.getJumpUrl2());
                            TrackUtil.get().report().uploadElementClick(view, data);
                        }
                    }
                });
                // The animation is loaded on every bind, even for rows where it is then hidden.
                LottieLoader loader = LottieLoader.create();
                loader.setUrl("lottie/lottie_bill_board.json");
                loader.applyTo(viewHolder.ivLive);
                // Only the exact string "true" shows the animation. "TRUE", "1" or null all hide
                // it with GONE, which also frees its layout space.
                if ("true".equals(goodsItem.getIsLive2())) {
                    viewHolder.ivLive.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivLive.setVisibility(View.GONE);
                }
                // A show event is reported on each bind, so rebinding after notifyDataSetChanged
                // reports the same rows again.
                TrackUtil.get().report().uploadElementShow(viewHolder.clContainer, data);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return this.goods == null ? 0 : this.goods.size();
        }

        public void setGoods(List<WwdzBillBoardNewModel.GoodsItem> list) {
            this.goods = list;
        }

        /**
         * The title and subtitle ids match the header's ones, but binding against the row view
         * resolves them inside the row.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(2131296838)
            ConstraintLayout clContainer;
            @BindView(2131298101)
            ImageView ivGoods;
            @BindView(2131298264)
            WwdzLottieAnimationView ivLive;
            @BindView(2131298664)
            ImageView ivTag;
            @BindView(2131302794)
            TextView tvSubTitle;
            @BindView(R.id.tv_title)
            TextView tvTitle;

            public ViewHolder(@NonNull View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The cast to int drops any fraction of expandedCardHeight; for example, 412.7 becomes 412.
     */
    protected void updateCardHeight() {
        if (this.fixedHeight) {
            android.view.ViewGroup.LayoutParams layoutParams = itemCardContainer.getLayoutParams();
            layoutParams.height = (int) WwdzFeedView.expandedCardHeight;
            itemCardContainer.setLayoutParams(layoutParams);
        }
    }


}
