/*
 * Shows the shop's tags as a single horizontal row. initView builds a RecyclerView in code, gives
 * it the adapter kept in a field and makes it the only child. setData hides the whole view when
 * there is no detail model or the tag list is empty; otherwise it shows the view and replaces the
 * adapter contents. Each view holder converts one ShopTagModelsBean into a CommonTagModel for a
 * common tag view and opens the tag's jump URL when it is tapped.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ShopVoBean.ShopTagModelsBean;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.List;

/**
 * 拍卖竞拍：店铺标签
 */
public class AuctionWinTopShopTagView extends LinearLayout {
    /**
     * Created once in initView and reused by every setData call.
     */
    private ViewTagsTitleUpAdapter adapter;

    public AuctionWinTopShopTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionWinTopShopTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        adapter = new ViewTagsTitleUpAdapter(getContext());
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off so this inner list does not join the scrolling of the page it
        // sits in.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);
        // Clears any existing children so the RecyclerView is this layout's only child.
        removeAllViews();
        addView(recyclerView);
    }

    public void setData(@NonNull AuctionDetailPageModel model) {
        try {
            // 店铺标签
            if (adapter == null || model.getDetailModel() == null) {
                setVisibility(GONE);
                return;
            }
            List<ShopTagModelsBean> shopTagModelsBeans = model.getDetailModel().getShopTagModelsBeans();
            // A null or empty tag list hides the whole view rather than leaving an empty row.
            if (ValueUtils.isEmptyCollection(shopTagModelsBeans)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            // Clearing before adding makes a repeated setData replace the tags instead of
            // appending to them.
            adapter.clear();
            adapter.addAll(shopTagModelsBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ViewTagsTitleUpAdapter extends BaseRecyclerArrayAdapter<ShopTagModelsBean> {

        public ViewTagsTitleUpAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type uses the same holder, so all tags share one item layout.
            return new ShopTagViewHolder(parent);
        }

        private static class ShopTagViewHolder extends BaseViewHolder<ShopTagModelsBean> {
            private final WwdzCommonTagView tagView;

            public ShopTagViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_auction_win_shop_tag);
                // Looks up the tag view inside this holder's own item layout.
                tagView = $(R.id.tag_view);
            }

            @Override
            public void setData(ShopTagModelsBean shopTag) {
                super.setData(shopTag);
                WwdzCommonTagView.CommonTagModel commonTagModel = new WwdzCommonTagView.CommonTagModel();
                commonTagModel.setBorderColor(shopTag.getBorderColor());
                commonTagModel.setContent(shopTag.getContent());
                commonTagModel.setTextColor(shopTag.getTextColor());
                // adaptType arrives as text and is parsed to an int, so "2" becomes 2; an empty or
                // null value falls back to 0.
                commonTagModel.setAdaptType(ValueUtils.isNotEmptyText(shopTag.getAdaptType()) ? Integer.parseInt(shopTag.getAdaptType()) : 0);
                commonTagModel.setIconUrl(shopTag.getIconUrl());
                commonTagModel.setBackgroundColor(shopTag.getBackgroundColor());
                // The icon size is fixed at 11 for every tag, whatever the bean carries.
                commonTagModel.setIconSize(11f);
                tagView.setData(commonTagModel);
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag with no jump URL still gets a listener, but tapping it does
                        // nothing.
                        if (ValueUtils.isNotEmptyText(shopTag.getJumpUrl())) {
                            SchemeUtil.openUrl(v.getContext(), shopTag.getJumpUrl());
                        }
                    }
                });
            }
        }
    }
}
