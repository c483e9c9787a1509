/*
 * Home feed adapter on CountdownAdapter that turns each GoodsDetailModel into a holder chosen by
 * view type. getViewType normally returns the item's itemType, but resource items (type 2) with a
 * nonzero showType become 200 + showType. OnCreateViewHolder maps that number to a holder, with
 * unmatched types going to NormalHomeResourceViewHolder. Clicks on guess items inside goods rows
 * record their position, key, value and time in fields; recommendPosition is later read and reset
 * by RecommendClassifyObserver to place an inserted row. Under a GridLayoutManager, type-1 rows
 * take one span and every other row fills the width.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.feed.WwdzBillBoardNewViewHolder;
import com.torbenia.wwdz.ui.feed.WwdzFeedLiveViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.callback.ItemClickListener;
import com.torbenia.wwdz.ui.home.card.BillBoardViewHolder;
import com.torbenia.wwdz.ui.home.card.OldWineViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalEmptyViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalGuessViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalHomeGoodViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalHomeResourceViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalRecommendForUserViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalRecommendWithClickViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalResourceViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalSpaceViewHolder;
import com.torbenia.wwdz.ui.order.adapter.viewholder.NormalRecommendTitleViewHolder;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;

/**
 * 默认首页 Adapter
 */
public class HomeNormalAdapter extends CountdownAdapter<GoodsDetailModel> {

    /**
     * Passed into goods holders when they are created, so setLayoutType only affects holders
     * created afterwards.
     */
    private int layoutType = 1;
    private boolean priceVisible;
    /**
     * One pool is shared by every NormalGuessViewHolder this adapter creates.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * When false, guess-item clicks return at once and record nothing.
     */
    private final boolean clickEnabled;

    private long clickTime;
    private String clickedKey;
    private String clickedValue;
    private boolean recommendShown;

    public HomeNormalAdapter(Context context, boolean clickEnabled, RecyclerArrayAdapter.OnMoreListener itemViewBinder) {
        super(context, itemViewBinder);
        this.clickEnabled = clickEnabled;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // This case returns the new holder directly, so it never falls through to the
                // cases below.
                return new NormalHomeGoodViewHolder(parent, this, priceVisible, layoutType, new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseRViewHolder holder, int position) {

                    }

                }, new NormalHomeGoodViewHolder.OnGuessItemListener() {
                    @Override
                    public void onGuessItemClick(int pos, String positionName, String position) {
                        if (!clickEnabled) {
                            return;
                        }
                        clickTime = System.currentTimeMillis();
                        // Stored for RecommendClassifyObserver, which inserts its row just after
                        // this position.
                        recommendPosition = pos;
                        clickedKey = positionName;
                        clickedValue = position;
                        // Clear the flag while the current page index is below the configured recommendPageIndex
                        if (ConfigUtil.getInstance().getConfigBean(getContext()) != null && ConfigUtil.getInstance().getConfigBean(getContext()).getAndroidAb() != null) {
                            String recommendPageIndex = ConfigUtil.getInstance().getConfigBean(getContext()).getAndroidAb().getRecommendPageIndex();
                            if (!TextUtils.isEmpty(recommendPageIndex)) {

                                // Any exception while comparing the indexes is printed and
                                // otherwise ignored, leaving recommendShown unchanged.
                                try {
                                    int curInt = ValueUtils.parseIntSafe(currentPageIndex);
                                    int recommendNeedInt = ValueUtils.parseIntSafe(recommendPageIndex);
                                    if (curInt < recommendNeedInt) {
                                        recommendShown = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });

            case 1001:
                return NormalSpaceViewHolder.create(parent);
            // Type 2 reaches this case only when the item has no page resource or its showType is
            // 0.
            case 5:
                return new NormalGuessViewHolder(parent, recycledViewPool);
            case 4:
                //新版排行榜
                return WwdzBillBoardNewViewHolder.create(parent);
            case 9999:
                return NormalEmptyViewHolder.create(parent, parent.getContext());
            case 10004:
                return NormalRecommendTitleViewHolder.create(parent.getContext());
            case 998:
                return new NormalRecommendForUserViewHolder(parent);
            case 999:
                return new NormalRecommendWithClickViewHolder(parent);
            case 13:
                return OldWineViewHolder.create(parent);
            case 1:
                return WwdzFeedLiveViewHolder.create(parent);
            case 2:
                return NormalResourceViewHolder.create(parent);
            // Reached by a type-2 item with showType 1, since getViewType gives 200 + 1.
            case 201:
                return BillBoardViewHolder.create(parent);
            // Any type without a case lands here, including 200 + showType values other than 201.
            default:
                return new NormalHomeResourceViewHolder(parent, new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseRViewHolder holder, int position) {

                    }

                });
        }
    }

    @Override
    public int getViewType(int position) {
        GoodsDetailModel goodsDetailModel = getItem(position);
        // Example: itemType 2 with showType 1 gives 201 (BillBoardViewHolder); itemType 2 with
        // showType 0 falls through and returns 2.
        if (goodsDetailModel.getItemType() == 2 && goodsDetailModel.getPageResDetailDto() != null && goodsDetailModel.getPageResDetailDto().getShowType() != 0) {

            return 200 + goodsDetailModel.getPageResDetailDto().getShowType();

        }

        return goodsDetailModel.getItemType();
    }

    /**
     * Kept as a string and parsed to an int only when a guess item is clicked.
     */
    private String currentPageIndex;
    public void setCurrentPageIndex(String pageIndex) {
        this.currentPageIndex = pageIndex;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * -1 means no pending click; it is package-private so RecommendClassifyObserver can read and
     * reset it.
     */
    int recommendPosition = -1;


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // View type 1 takes a single span; everything else fills the row
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // This replaces any span lookup already set on the layout manager.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header positions and positions past the data rows take the full row width.
                    if(position < headers.size() || position >= headers.size() + getCount()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Subtracting the header count turns an adapter position into a data index.
                    // Example: with one header and span count 2, position 3 reads data item 2,
                    // which gets 1 span if its type is 1 and 2 otherwise.
                    switch (getViewType(position - headers.size())) {
                        case 1:
                            return 1;
                        default:
                            return gridLayoutManager.getSpanCount();
                    }
                }
            });
        }
    }

}
