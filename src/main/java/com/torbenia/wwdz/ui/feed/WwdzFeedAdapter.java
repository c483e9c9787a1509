/*
 * Feeds a RecyclerView with feed items by mapping each item to a numeric view type and building a
 * matching view holder for it. Goods-style holders are configured from the flag fields and wired
 * to removal, long-click and countdown callbacks. Flags are read only when holders are created,
 * and padding only when the adapter is attached, so setters affect later holders or a later
 * attach. When a goods card reports its auction countdown, the adapter asks VIPSelectedService for
 * fresh timing and prices, patches that item's model in place and redraws the row. The play
 * manager is created on attach and driven through pausePlayback and stopPlayback.
 */
package com.torbenia.wwdz.ui.feed;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.home.card.WwdzBillBoardViewHolder;
import com.torbenia.wwdz.ui.home.card.WwdzOldWineViewHolder;
import com.torbenia.wwdz.ui.home.holder.CollectEmptyViewHolder;
import com.torbenia.wwdz.ui.home.holder.MixNormalResourceViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalEmptyViewHolder;
import com.torbenia.wwdz.ui.home.holder.NormalNoMoreViewHolder;
import com.torbenia.wwdz.ui.home.holder.WwdzNormalGuessViewHolder;
import com.torbenia.wwdz.ui.home.holder.WwdzNormalRecommendForUserViewHolder;
import com.torbenia.wwdz.ui.home.holder.WwdzNormalSpaceViewHolder;
import com.torbenia.wwdz.ui.home.manager.WwdzFeedListPlayManager;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.viewholder.MixtureLayoutDividerLineViewHolder;
import com.torbenia.wwdz.ui.order.adapter.viewholder.WwdzNormalRecommendTitleViewHolder;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedCountDownModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.VIPSelectedNoneViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemLongClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemClickListener;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WwdzFeedAdapter extends CountdownAdapter<VIPSelectedFeedBaseModel> {
    /**
     * The same pool instance is passed to every guess view holder created for types 8 and 105.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Padding values reach the RecyclerView only in onAttachedToRecyclerView; a top value above
     * zero also turns off clip-to-padding there.
     */
    private int paddingTop = 0;
    /**
     * Left and right default to 9.5dp converted to pixels by the constructor, while top starts at
     * 0.
     */
    private int paddingLeft = 0;
    private int paddingRight = 0;
    /**
     * Read only when type 1 holders are created, to set their shop user view visibility.
     */
    private boolean showBadge;
    /**
     * Read only when type 10 holders are created, to show or hide their feedback icon.
     */
    private boolean showTag;
    /**
     * Passed to the fixed or compact height setters of types 1, 2, 3, 5, 8, 105, 9, 10 and 12 at
     * creation time.
     */
    private boolean showStock;
    /**
     * Passed to setFitNewGoodsDetail of types 1 and 9 at creation time.
     */
    private boolean showPrice;
    /**
     * Held so the play manager can be built with it on attach.
     */
    private final Lifecycle lifecycle;
    /**
     * Null until onAttachedToRecyclerView runs, so both playback methods do nothing before the
     * adapter is attached.
     */
    private WwdzFeedListPlayManager playManager;
    /**
     * Optional, and read at the moment of each long click, so it may be set or replaced after
     * holders already exist.
     */
    private ItemLongClickListener itemLongClickListener;

    /**
     * 暂停播放,对外api方法
     */
    public void pausePlayback(){
        // Before attach playManager is null and this is a no-op; otherwise it only schedules the
        // play manager's delayed check.
        if (playManager != null) {
            playManager.scheduleDelayedCheck();
        }
    }

    /**
     * 停止播放,对外api方法
     */
    public void stopPlayback(boolean stopped){
        // Acts only when the caller passes true and the adapter has been attached; false leaves
        // playback untouched.
        if (stopped && playManager != null) {
            playManager.onStop();
        }
    }


    // 设置标签和库存
    public void setTagFlag(boolean stockFlag) {
        // The value lands in showPrice, which OnCreateViewHolder hands to setFitNewGoodsDetail for
        // types 1 and 9; holders already created keep their old setting.
        showPrice = stockFlag;
    }

    //价格及竞拍标签，是否需要加载折叠态
    public void setPriceFlag(boolean priceFlag) {
        // The value lands in showStock, the card-height flag handed to most holders at creation
        // time; existing holders are not updated.
        showStock = priceFlag;
    }

    @Override
    public int getViewType(int position) {
        VIPSelectedFeedBaseModel item = getItem(position);
        // Type 2 items whose detail carries a non-zero showType are remapped to 200 plus that
        // showType, e.g. showType 1 gives 201, which OnCreateViewHolder turns into a
        // WwdzBillBoardViewHolder.
        if (item.getItemType() == 2
                && item.getPageResDetailDto() != null
                && item.getPageResDetailDto().getShowType() != 0) {
            return item.getPageResDetailDto().getShowType() + 200;
        }
        // Otherwise a non-empty viewType string takes precedence over the numeric itemType and is
        // parsed with parseIntSafe.
        if (ValueUtils.isNotEmptyText(item.getViewType())) {
            return ValueUtils.parseIntSafe(item.getViewType());
        }
        // Items with neither a remapped showType nor a viewType string use itemType directly.
        return item.getItemType();
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public WwdzFeedAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onItemClickListener,Lifecycle lifecycle) {
        super(context,onItemClickListener);
        this.lifecycle = lifecycle;
        // Left and right padding default to 9.5dp in pixels; setPaddingLeft and setPaddingRight
        // override them only if called before the adapter is attached.
        paddingRight = paddingLeft = ViewUtil.dpToPx(9.5f);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Unknown view types get a VIPSelectedNoneViewHolder, and any exception while building a
        // holder ends at the same fallback after the catch.
        try {
            if (viewType == 1) {
                WwdzVIPSelectedGoodsViewHolder viewHolder = WwdzVIPSelectedGoodsViewHolder.create(this,viewGroup);
                viewHolder.setShopUserViewVisible(showBadge);
                viewHolder.setFitNewGoodsDetail(showPrice);
                viewHolder.setFixedCardHeight(showStock);
                // Feedback on a goods card removes the item at the reported position from the
                // adapter's list.
                viewHolder.setFeedbackListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        remove(position);
                    }
                });
                // The wrapper looks up itemLongClickListener on each click, so a listener set
                // after this holder is built still receives the event.
                viewHolder.setLongClickListener(new ItemLongClickListener() {
                    @Override
                    public void onLongClick(int position) {
                        if (itemLongClickListener != null){
                            itemLongClickListener.onLongClick(position);
                        }
                    }
                });
                // Only type 1 cards are given a countdown listener; each report triggers a
                // refreshItemCountDown request for that row.
                viewHolder.setCountdownListener((position, itemId, last) -> refreshItemCountDown(position,itemId,last));
                return viewHolder;
            } else if (viewType == 2) {
                WwdzVIPSelectedBannerViewHolder viewHolder = WwdzVIPSelectedBannerViewHolder.create(viewGroup);
                viewHolder.setFixedCardHeight(showStock);
                return viewHolder;
            } else if (viewType == 3) {
                WwdzVIPSelectedLiveViewHolder viewHolder = WwdzVIPSelectedLiveViewHolder.create(viewGroup);
                viewHolder.setFixedCardHeight(showStock);
                return viewHolder;
            } else if (viewType == 5) {
                WwdzBillBoardNewViewHolder viewHolder = WwdzBillBoardNewViewHolder.create(viewGroup);
                viewHolder.setFixedHeight(showStock);
                return viewHolder;
            } else if (viewType == 8 || viewType == 105) {
                WwdzNormalGuessViewHolder viewHolder = new WwdzNormalGuessViewHolder(viewGroup, recycledViewPool);
                viewHolder.setCompactHeight(showStock);
                return viewHolder;
            } else if (viewType == 201) {
                return WwdzBillBoardViewHolder.create(viewGroup);
            } else if (viewType == 1001) {
                return WwdzNormalSpaceViewHolder.create(viewGroup);
            } else if (viewType == 8888) {
                return CollectEmptyViewHolder.create(viewGroup, viewGroup.getContext());
            } else if (viewType == 9999) {
                return NormalEmptyViewHolder.create(viewGroup, viewGroup.getContext());
            } else if (viewType == 10004) {
                return WwdzNormalRecommendTitleViewHolder.create(viewGroup.getContext());
            } else if (viewType == 19999) {
                return NormalNoMoreViewHolder.create(viewGroup, viewGroup.getContext());
            } else if (viewType == 101) {
                return new WwdzMainStationLiveViewHolderNew(viewGroup);
            } else if (viewType == 102) {
                return MixNormalResourceViewHolder.create(viewGroup);
            } else if (viewType == 13 || viewType == 113) {
                return WwdzOldWineViewHolder.create(viewGroup);
            } else if (viewType == 114) {
                return MixtureLayoutDividerLineViewHolder.create(viewGroup);
            } else if (viewType == 998) {
                return new WwdzNormalRecommendForUserViewHolder(viewGroup);
            } else if (viewType == 999) {
                return new WwdzRecommendWithClickViewHolder(viewGroup);
            } else if (viewType == 9) {
                // Type 9 gets the same feedback, long-click and flag wiring as type 1, but no
                // badge flag and no countdown listener.
                WwdzCutPriceViewHolder viewHolder = WwdzCutPriceViewHolder.create(viewGroup);
                viewHolder.setFitNewGoodsDetail(showPrice);
                viewHolder.setFixedCardHeight(showStock);
                viewHolder.setFeedbackListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        remove(position);
                    }
                });
                viewHolder.setLongClickListener(new ItemLongClickListener() {
                    @Override
                    public void onLongClick(int position) {
                        if (itemLongClickListener != null){
                            itemLongClickListener.onLongClick(position);
                        }
                    }
                });
                return viewHolder;
            } else if (viewType == 10) {
                // Type 10 gets long-click forwarding and the showTag feedback icon, but no
                // feedback removal.
                WwdzStaticSalesGoodsViewHolder viewHolder = WwdzStaticSalesGoodsViewHolder.create(viewGroup);
                viewHolder.setShowFeedbackIcon(showTag);
                viewHolder.setFixedCardHeight(showStock);
                viewHolder.setLongClickListener(new ItemLongClickListener() {
                    @Override
                    public void onLongClick(int position) {
                        if (itemLongClickListener != null){
                            itemLongClickListener.onLongClick(position);
                        }
                    }
                });
                return viewHolder;
            } else if (viewType == 11) {
                return WwdzStaticSalesSameGoodsViewHolder.create(viewGroup);
            } else if (viewType == 12) {
                WwdzStaticSalesCollectionViewHolder viewHolder = WwdzStaticSalesCollectionViewHolder.create(viewGroup);
                viewHolder.setFixedCardHeight(showStock);
                return viewHolder;
            } else {
                // 未知类型使用空ViewHolder
                return VIPSelectedNoneViewHolder.create(this,viewGroup);
            }
        }catch (Exception e){
            // The error is only printed; control drops to the fallback holder below.
            e.printStackTrace();
        }
        return VIPSelectedNoneViewHolder.create(this,viewGroup);
    }

    /**
     * 刷新竞拍中模块倒计时
     * @param position
     */
    private void refreshItemCountDown(int position,long itemId,long last){
        // The request body is {"itemRefreshList": [{"itemId": itemId, "last": last}]}, a
        // one-element list for this single card.
        final Map<String, Object> itemMap = new HashMap<>();
        itemMap.put("itemId", itemId);
        itemMap.put("last", last);

        final List<Map<String, Object>> itemRefreshList = new ArrayList<>();
        itemRefreshList.add(itemMap);

        final Map<String, Object> params = new HashMap<>();
        params.put("itemRefreshList", itemRefreshList);

        // The service call is subscribed immediately; results arrive in the WwdzObserver callbacks
        // built with the adapter's context.
        WwdzNet.getInstance().createService(VIPSelectedService.class).refreshCountDown(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedCountDownModel>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedCountDownModel> response) {
                        // Updates happen only when validateResponse confirms a first result with a
                        // detail and that the row at position still holds a
                        // VIPSelectedGoodsFeedItemModel.
                        if (validateResponse(response, position)){
                            // Only the first entry of dataList is read, matching the single item
                            // sent in the request.
                            VIPSelectedCountDownModel.DataListBean.DetailBean detailBean = response.getData().getDataList().get(0).getDetail();
                            VIPSelectedGoodsFeedItemModel vipSelectedGoodsItemModel = (VIPSelectedGoodsFeedItemModel) getItem(position).getDetail();
                            // last and nowTime are always overwritten, while price tags, prices
                            // and bid count change only when the response has non-empty values, so
                            // missing fields keep their previous ones.
                            vipSelectedGoodsItemModel.setLast(detailBean.getLast());
                            vipSelectedGoodsItemModel.setNowTime(detailBean.getNowTime());
                            if (ValueUtils.isNotEmptyCollection(detailBean.getPriceRightTagList())){
                                vipSelectedGoodsItemModel.setPriceRightTagList(detailBean.getPriceRightTagList());
                            }
                            if (ValueUtils.isNotEmptyText(detailBean.getPresentPrice())){
                                vipSelectedGoodsItemModel.setPresentPrice(detailBean.getPresentPrice());
                            }
                            if (ValueUtils.isNotEmptyText(detailBean.getCurrentPrice())){
                                vipSelectedGoodsItemModel.setCurrentPrice(detailBean.getCurrentPrice());
                            }
                            if (ValueUtils.isNotEmptyObject(detailBean.getBidCount())){
                                vipSelectedGoodsItemModel.setBidCount(detailBean.getBidCount());
                            }
                            vipSelectedGoodsItemModel.setDelayTag(detailBean.isDelayTag());
                            // The model is fully updated before syncCountdownTime and the redraw
                            // so both see the new last and nowTime.
                            vipSelectedGoodsItemModel.setHasRequestCountDown(false);
                            vipSelectedGoodsItemModel.syncCountdownTime();
                            // getItem works on data positions but notifyItemChanged expects
                            // adapter positions, so the header count is added; e.g. with one
                            // header, data position 4 redraws adapter row 5.
                            notifyItemChanged(position+getHeaderCount());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VIPSelectedCountDownModel> response) {
                        // Failure is only logged under the refreshCountDown tag; the item model is
                        // left as it was.
                        String errorMessage = ToastUtil.getErrorMessage(type, response);
                        Log.e("refreshCountDown", errorMessage);
                    }
                });
    }

    /**
     * 返回是否有效
     *
     * @return true - 有效
     */
    private boolean validateResponse(@NonNull WwdzNetResponse<VIPSelectedCountDownModel> response, int position) {
        // null check
        return ValueUtils.isNotEmptyObject(response.getData())
                && ValueUtils.isNotEmptyCollection(response.getData().getDataList())
                && ValueUtils.isNotEmptyObject(response.getData().getDataList().get(0))
                && ValueUtils.isNotEmptyObject(response.getData().getDataList().get(0).getDetail())
                && ValueUtils.isNotEmptyObject(getItem(position))
                && ValueUtils.isNotEmptyObject(getItem(position).getDetail())
                && getItem(position).getDetail() instanceof VIPSelectedGoodsFeedItemModel;
    }

    /**
     * 获取data数据，对布局进行调整
     * @param baseViewHolder
     * @param pos
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder baseViewHolder, int pos) {
        // Base binding runs first; the code below only adjusts layout params.
        super.OnBindViewHolder(baseViewHolder, pos);
        ViewGroup.LayoutParams lp = baseViewHolder.itemView.getLayoutParams();
        // 处理瀑布流的宽度
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // In a staggered grid, type 114 divider rows are set to span all columns; other types
            // are left as they are.
            int viewType = getViewType(pos);
            if (viewType == 114) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * Read only when type 10 holders are created.
     */
    public void setShowTagFlag(boolean showTagFlag) {
        showTag = showTagFlag;
    }

    /**
     * Read only when type 1 holders are created.
     */
    public void setBadgeFlag(boolean badgeFlag) {
        showBadge = badgeFlag;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 关闭闪烁
        recyclerView.setItemAnimator(null);
        // 设置内边距
        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        recyclerView.setClipChildren(false);
        // With a top inset, clip-to-padding is turned off so rows scroll through the padding area
        // instead of being cut off at it.
        if (paddingTop > 0) {
            recyclerView.setClipToPadding(false);
        }
        // A new play manager is created on every attach, replacing any earlier one, and bound to
        // the stored lifecycle and this RecyclerView.
        playManager = WwdzFeedListPlayManager.create(lifecycle,recyclerView);
    }
}
