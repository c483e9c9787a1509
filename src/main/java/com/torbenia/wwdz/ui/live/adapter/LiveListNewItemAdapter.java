/*
 * Adapts a list of live-room models into a grid of mixed cards. Each model's holder type picks one
 * of several view holders, and the span lookup makes headers, footers and certain types fill a
 * whole row while the other cards sit two to a row. Category ids stored by setRoomCateIds are
 * pushed into recommend and single-goods holders on every bind, so they must be set before binding
 * to reach those cards. As a lifecycle observer, the adapter resets the shared scroll manager on
 * pause and calls its release method on resume.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.feed.WwdzFeedLiveViewHolder;
import com.torbenia.wwdz.ui.live.adapter.holder.LiveChannelTopBannerHolder;
import com.torbenia.wwdz.ui.live.manager.LivePlayScrollManager;
import com.torbenia.wwdz.ui.live.model.LiveRoomBaseModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;
import com.torbenia.wwdz.ui.live.viewholder.LiveCommonRecommendVH;
import com.torbenia.wwdz.ui.live.viewholder.LiveListBaseHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveSingleGoodsHolder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveListNewItemAdapter extends BaseRecyclerArrayAdapter<LiveRoomModel> implements LifecycleObserver {

    /**
     * Category ids last passed to setRoomCateIds; they are null until then and are forwarded
     * unchanged on each bind.
     */
    private String firstCateId;
    private String secondCateId;
    private String thirdCateId;

    /**
     * Shared play-scroll manager; it may be null, and then both lifecycle callbacks do nothing.
     */
    private final LivePlayScrollManager scrollManager;

    public LiveListNewItemAdapter(Context context, LivePlayScrollManager scrollManager, RecyclerArrayAdapter.OnMoreListener l) {
        super(context, l);
        this.scrollManager = scrollManager;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Base binding runs first so the holder's data is set before the category ids are applied
        // on top of it.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof LiveCommonRecommendVH) {
            ((LiveCommonRecommendVH) holder).setCateId(firstCateId);
            ((LiveCommonRecommendVH) holder).setSecondCateId(secondCateId);
            ((LiveCommonRecommendVH) holder).setPageIndex(thirdCateId);
        }
        if (holder instanceof LiveSingleGoodsHolder) {
            ((LiveSingleGoodsHolder) holder).setCateId(firstCateId);
            ((LiveSingleGoodsHolder) holder).setSecondCateId(secondCateId);
            ((LiveSingleGoodsHolder) holder).setPageIndex(thirdCateId);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes come from getItemHolderType through getViewType; 1001 and 1002 bind the same
        // way but inflate different layouts.
        if (viewType == 1001) {
            return new ResourceImageHolder(parent);
        } else if (viewType == 1002) {
            return new ResourceImageAltHolder(parent);
        } else if (viewType == 1003) {
            return new LiveSingleGoodsHolder(parent);
        } else if (viewType == 1004) {
            return WwdzFeedLiveViewHolder.create(parent);
        } else if(viewType == 1005){
            return LiveChannelTopBannerHolder.create(parent);
        }
        // Any other code, including -999 for a null item, gets the default live card.
        return new DefaultLiveHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        LiveRoomBaseModel model = getItem(position);
        // -999 marks a missing item, which OnCreateViewHolder routes to DefaultLiveHolder.
        return model == null ? -999 : model.getItemHolderType();
    }

    /**
     * Only stores the ids; rows already on screen keep their old values until they are bound
     * again.
     */
    public void setRoomCateIds(String firstCateId, String secondCateId, String thirdCateId) {
        this.firstCateId = firstCateId;
        this.secondCateId = secondCateId;
        this.thirdCateId = thirdCateId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span rules are installed only for grid layouts; with any other layout manager every
        // card takes its normal width.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
        }
    }

    /**
     * Returns 2 for a full row and 1 for half a row, so it assumes a grid with two spans. For
     * example, the header at position 0 gives 2, a data item of type 1003 gives 1 and a type 1002
     * item gives 2.
     */
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            //头部、底部及整行类型占满两列
            if ((GridLayoutManager) mRecyclerView.getLayoutManager() == null) {
                return 2;
            }
            // Only position 0 is taken as a header, so with several headers the later ones fall
            // through to the checks below.
            if (getHeaderCount() > 0 && position == 0) {
                return 2;
            }
            // Positions past all headers and data are footers such as load-more rows. With 1
            // header and 10 items, position 11 gives 11 >= 10 + 1, so it returns 2.
            if (position >= mObjects.size() + getHeaderCount()) {
                return 2;
            }
            // Subtracts the header count to turn the adapter position into a data position before
            // reading the item's type.
            int viewType = getViewType(position - getHeaderCount());
            if (viewType == 1002) {
                return 2;
            } else if (viewType == 1005) {
                return 2;
            }
            return 1;
        }
    };


    /**
     * The lifecycle annotations take effect only after the adapter is added as an observer to a
     * Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    public void onResume() {
        if (scrollManager != null) {
            scrollManager.onRelease();
        }
    }

    /**
     * Runs on ON_PAUSE even though the method is called onStop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    public void onStop() {
        if (scrollManager != null) {
            scrollManager.reset();
        }
    }

    /**
     * Card for type 1001, which takes half a row. It shows the resource image blurred, and a tap
     * opens the resource's jump URL.
     */
    static class ResourceImageHolder extends LiveListBaseHolder {

        private final ViewGroup container;
        private final ImageView imageView;

        ResourceImageHolder(ViewGroup parent) {
            super(parent, R.layout.home_item_live_resource);
            container = $(R.id.rl_container);
            imageView = $(R.id.iv_image);
        }

        @Override
        public void setData(LiveRoomModel model) {
            super.setData(model);
            // Any exception while loading the image or wiring the click, such as one from a null
            // model, is printed, and the card keeps what the base binding set.
            try {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getResImageUrl());
                builder.setBlurRadius(ViewUtil.dpToPx(6F));
                // Tells the loader to bypass its memory cache for this blurred request.
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), imageView);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quick repeated taps are dropped so the URL opens only once per burst.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        SchemeUtil.openUrl(getContext(), model.getResJumpUrl());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Card for type 1002, which spans a full row. It binds exactly like ResourceImageHolder but
     * inflates the alternate layout.
     */
    static class ResourceImageAltHolder extends LiveListBaseHolder {

        private final ViewGroup container;
        private final ImageView imageView;

        ResourceImageAltHolder(ViewGroup parent) {
            super(parent, R.layout.home_item_live_resource_alt);
            container = $(R.id.rl_container);
            imageView = $(R.id.iv_image);
        }

        @Override
        public void setData(LiveRoomModel model) {
            super.setData(model);
            try {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getResImageUrl());
                builder.setBlurRadius(ViewUtil.dpToPx(6F));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), imageView);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        SchemeUtil.openUrl(getContext(), model.getResJumpUrl());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fallback card; all of its binding comes from LiveListBaseHolder.
     */
    static class DefaultLiveHolder extends LiveListBaseHolder {

        DefaultLiveHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_list);
        }

        @Override
        public void setData(LiveRoomModel model) {
            super.setData(model);
        }
    }
}
