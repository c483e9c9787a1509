/*
 * Shows shop search results as rows. Each row has a blurred logo, the name, up to two tag chips, a
 * seller tag, a badge, a level display and a horizontal strip of the shop's items drawn by
 * FollowShopNewsItemChildAdapter. Every row's inner strip draws from one RecycledViewPool owned by
 * the adapter. The adapter binds itself to the tracker's RecyclerView manager while attached, and
 * getItemData turns adapter positions into ShopVo entries for it. Taps on the row, on an inner
 * item, or single taps anywhere on the strip all end in jumpToShop.
 */
package com.torbenia.wwdz.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowShopNewsItemChildAdapter;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.FlowLayout;

import java.util.List;

public class SearchShopAdapter extends RecyclerArrayAdapter<ShopVo> implements IRecyclerViewAdapter {

    /**
     * One pool per adapter, handed to every ShopViewHolder, so all inner strips in this list reuse
     * one set of item views instead of each strip keeping its own cache.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public SearchShopAdapter(Context ctx, RecyclerArrayAdapter.OnMoreListener itemClickListener) {
        super(ctx, itemClickListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(parent, recycledViewPool);
    }

    /**
     * Converts an adapter position, which counts header views, into a data index, and returns null
     * for headers and footers. Example with 1 header, 10 shops and 1 footer, given that
     * getItemCount counts all 12: position 0 gives null, 1 gives shop 0, 10 gives shop 9, and 11
     * gives null.
     */
    @Override
    public Object getItemData(int position) {
        List<ShopVo> dataSet = getAllData();
        if (dataSet == null) {
            return null;
        }
        int i = position - this.headers.size();
        if (position < this.headers.size() || position >= getItemCount() - this.footers.size()) {
            return null;
        }
        return dataSet.get(i);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Paired with unBindRecyclerView in onDetachedFromRecyclerView, so the tracker holds the
        // list only while this adapter is attached to it.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    static class ShopViewHolder extends BaseViewHolder<ShopVo> {

        private final ImageView logoView;
        private final TextView nameView;
        private final TextView subtitleView;
        private final TextView sellerTagView;
        private final ImageView publishBadge;
        private final RecyclerView itemsView;
        private final FollowShopNewsItemChildAdapter itemAdapter;
        private final FlowLayout tagLayout;
        private final TextView levelView;
        private final ViewGroup levelContainer;
        private final ImageView levelIcon;

        /**
         * View lookup, the horizontal layout manager and the child adapter are set up once per
         * holder. setData then only refreshes their contents, so the same child adapter serves
         * every shop this holder is recycled for.
         */
        ShopViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
            super(parent, R.layout.item_search_shop);

            ViewGroup contentLayout = $(2131299336);
            logoView = $(R.id.ic_logo);
            nameView = $(R.id.tv_name);
            subtitleView = $(R.id.tv_subtitle);
            sellerTagView = $(R.id.tv_tag);
            publishBadge = $(R.id.ic_credit);
            itemsView = $(R.id.listView);
            tagLayout = $(R.id.tag_layout);
            levelView = $(R.id.tvCreditLevel);
            levelContainer = $(R.id.ll_level);
            levelIcon = $(R.id.ivCreditLevel);

            levelView.setTypeface(ViewUtil.getDinProMediumTypeface());
            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemsView.setLayoutManager(llm);
            itemAdapter = new FollowShopNewsItemChildAdapter(parent.getContext());
            itemsView.setAdapter(itemAdapter);
            itemsView.setRecycledViewPool(recycledViewPool);

        }

        /**
         * Row taps and inner item taps lead to the same shop destination.
         */
        private void onItemClick(ShopVo shopVo, View view) {
            jumpToShop(shopVo);
        }


        private void onItemChildClick(ShopVo shopVo, View view) {
            jumpToShop(shopVo);
        }

        /**
         * When isSwitchBC is set, the H5 shop page is built from the shop id with 1 as the second
         * argument. Otherwise the jump link opens only if it exists and has non-empty text, so a
         * shop with neither does nothing when tapped.
         */
        public void jumpToShop(ShopVo shopVo) {
            if (shopVo.isSwitchBC()) {
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrl(shopVo.getShopId(), 1));
            } else {
                if(shopVo.getJumpUrl()!=null&&ValueUtils.isNotEmptyText(shopVo.getJumpUrl().getLink())){
                    SchemeUtil.openUrl(getContext(), shopVo.getJumpUrl().getLink());
                }
            }
        }

        @Override
        public void setData(ShopVo shopVo) {
            // The holder is recycled, so chips inflated for an earlier shop are removed first;
            // without this they would pile up across binds.
            tagLayout.removeAllViews();
            if (shopVo.getShopTags() != null && shopVo.getShopTags().size() > 0) {
                // At most two chips, each with an 8dp right margin: 5 tags give 2 chips, 1 tag
                // gives 1.
                for (int i = 0; i < Math.min(shopVo.getShopTags().size(), 2); i++) {
                    final String tagName = shopVo.getShopTags().get(i).getTagName();
                    final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_tag, null);
                    final TextView tvTag = (TextView) inflate.findViewById(R.id.tvTag);
                    final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    params.rightMargin = ViewUtil.dpToPx(8.0f);
                    tvTag.setText(tagName);
                    tagLayout.addView(inflate, params);
                }
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            // Placeholder shows until the logo loads; blur radius is 2dp converted to pixels, and
            // the memory cache is skipped for this request.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopVo.getLogo());
            builder.setPlaceholderRes(R.mipmap.ic_shop_default);
            builder.setBlurRadius(CommonUtil.dp2px(2.0f));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), logoView);
            nameView.setText(shopVo.getName());
            // Replaced on every bind so the lambda captures the shop currently shown, not one from
            // an earlier bind.
            itemView.setOnClickListener(view -> onItemClick(shopVo, view));
            // Name width depends on what sits beside it: seller tag and badge leave 80dp, badge
            // alone 140dp, no badge 160dp (even when a seller tag shows).
            boolean tag = !shopVo.getTagsForSellerLayer().isEmpty();
            if (tag && shopVo.isPubish()) {
                nameView.setMaxWidth(ViewUtil.dpToPx(80.0f));
            } else if (shopVo.isPubish()) {
                nameView.setMaxWidth(ViewUtil.dpToPx(140.0f));
            } else {
                nameView.setMaxWidth(ViewUtil.dpToPx(160.0f));
            }
            // Only the first seller-layer tag is shown; with none the text is cleared and the view
            // hidden.
            sellerTagView.setText(tag ? shopVo.getTagsForSellerLayer().get(0) : "");
            ViewUtils.setVisible(sellerTagView, tag);
            ViewUtils.setVisible(publishBadge, shopVo.isPubish());
            ViewUtils.setVisible(itemsView, !shopVo.getShopItemVOS().isEmpty());

            itemAdapter.setItemClickListener(v -> onItemChildClick(shopVo, v));
            // The inner RecyclerView receives the touches on the strip, so a GestureDetector turns
            // a confirmed single tap there into a click on the whole row. Returning false from the
            // touch listener leaves scrolling and item clicks to the strip. A new detector is
            // built on every bind so it targets the current row.
            final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    itemView.callOnClick();
                    return super.onSingleTapConfirmed(e);
                }
            });

            itemsView.setOnTouchListener((v1, event) -> {
                detector.onTouchEvent(event);
                return false;
            });
            // Item data is handed over after the listeners are set, together with the shop id.
            itemAdapter.refreshItems(shopVo.getShopId(), shopVo.getShopItemVOS());

            // Both branches set the visibility of container, text and icon, so a recycled row
            // never keeps the other branch's state. Here the level shows as text with a
            // background, hidden when sellerLevel is empty, and "V" is stripped: "V3" becomes "3".
            // The other branch always shows the container without background and sets the icon
            // from getSellerLevelNum.
            if(shopVo.isSwitchBC()) {
                subtitleView.setText(shopVo.getSubtitle());
                ViewUtils.setVisible(levelContainer, !TextUtils.isEmpty(shopVo.getSellerLevel()));
                ViewUtils.setVisible(levelView, true);
                ViewUtils.setVisible(levelIcon, false);
                levelContainer.setBackground(getContext().getDrawable(R.drawable.bg_bg_level));
                if (!TextUtils.isEmpty(shopVo.getSellerLevel())) {
                    levelView.setText(shopVo.getSellerLevel().replace("V", ""));
                }
            }else{
                //粉丝等级
                subtitleView.setText(shopVo.getSubtitle());
                levelContainer.setBackground(null);
                ViewUtils.setVisible(levelContainer, true);
                ViewUtils.setVisible(levelView, false);
                ViewUtils.setVisible(levelIcon, true);
                FansLevelUtils.setGradeImage(levelIcon, shopVo.getSellerLevelNum());
            }
        }
    }
}
