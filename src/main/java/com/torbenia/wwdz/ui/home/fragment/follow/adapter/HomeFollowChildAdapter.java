/*
 * Drives the home follow feed. Each DataListBean's type selects a row holder through the inner
 * factory, and the rows are laid out in a staggered grid where almost every row spans all columns.
 * recommendType and recommendCount are read only when a holder is created, so they must be set
 * before the rows that use them are built. Once registered as a lifecycle observer, the adapter
 * stops the shared countdown callbacks and any playing previews when the page is destroyed.
 * Partial binds that carry follow or unfollow payloads are forwarded to the holder as a boolean
 * instead of rebinding it.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.callback.BooleanCallback;
import com.torbenia.wwdz.ui.listutil.ListUtils;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.BaseFollowHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.DefaultHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.DividerHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowGoodsFeedViewHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowJoinedTopicHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowOftenShopsHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowPlayableHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowPlayerCircleHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowShopGoodsHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowShopLivingHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowShopNewsHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.RecommendGoodsHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.RecommendLivesHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.RecommendShopsHolder;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

import java.util.ArrayList;
import java.util.List;

public class HomeFollowChildAdapter extends BaseRecyclerArrayAdapter<DataListBean> implements LifecycleObserver {

    private final Fragment fragment;
    private final HolderFactory holderFactory;
    /**
     * Passed into the often-shops and recommended-lives holders at creation; holders already built
     * keep the value they got.
     */
    private int recommendType;
    private int recommendCount;
    /** Rows playing a preview (they add themselves when they start); stopped when the page is destroyed. */
    private final List<FollowPlayableHolder> playingHolders = new ArrayList<>();

    public HomeFollowChildAdapter(Fragment fragment, RecyclerArrayAdapter.OnMoreListener recyclerArrayAdapterItemClickListener) {
        super(fragment.getContext(), recyclerArrayAdapterItemClickListener);
        this.fragment = fragment;
        holderFactory = new HolderFactory();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.createHolder(parent, viewType, this);
    }

    /**
     * A missing item maps to -999, which no case in the factory handles, so it falls to the
     * default holder.
     */
    @Override
    public int getViewType(int position) {
        DataListBean item = getItem(position);
        return item == null ? -999 : item.getType();
    }

    /**
     * Appends straight to the backing list without notifying, so the caller must trigger a
     * refresh. Any exception here is swallowed.
     */
    public void addItem(DataListBean item) {
        try {
            mObjects.add(item);
        } catch (Exception ignore) {
        }
    }

    /**
     * Runs only once the adapter has been added as an observer to a lifecycle. The adapter is
     * removed from the countdown timer's per-second callbacks, each preview is stopped, and the
     * list is emptied so the holders are no longer held.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, null);
        for (FollowPlayableHolder holder : playingHolders) {
            holder.stopGif();
        }
        playingHolders.clear();
    }

    /**
     * Returns the live list, not a copy, so entries added by callers are the ones
     * onActivityDestroy stops.
     */
    public List<FollowPlayableHolder> getPlayingHolders() {
        return playingHolders;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    private class HolderFactory {

        /**
         * Does nothing unless the list is attached and uses a staggered grid layout manager. In
         * that case the view's layout params are replaced by a full-span MATCH_PARENT by
         * WRAP_CONTENT set, discarding the width and height from its layout file. A holder created
         * while the adapter has no list stays one column wide.
         */
        private void setFullSpan(View view, RecyclerView mRecyclerView) {
            if (mRecyclerView != null) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params
                            = new StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                    if (view != null) {
                        params.setFullSpan(true);
                        view.setLayoutParams(params);
                    }
                }
            }
        }

        /**
         * Paired types (5 and 18, 13 and 17) reuse one holder class. Case 20 is the only case left
         * without full span, so feed goods fill single grid columns while all other rows stretch
         * across the grid.
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType, HomeFollowChildAdapter adapter) {
            BaseRViewHolder baseRViewHolder;
            switch (viewType) {
                case 5:
                case 18:
                    baseRViewHolder = new RecommendGoodsHolder(fragment, parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                case 13:
                case 17:
                    baseRViewHolder = new FollowOftenShopsHolder(fragment, parent, recommendType);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                case 7:
                    baseRViewHolder = new FollowShopGoodsHolder(fragment, parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                case 2:
                    baseRViewHolder = new FollowShopLivingHolder(fragment, parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                case 3:
                    baseRViewHolder = new FollowShopNewsHolder(fragment, parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                case 4:
                    // returned directly, without the child adapter binding below
                    RecommendLivesHolder holder = new RecommendLivesHolder(fragment, parent, recommendType);
                    holder.setTabIndex(recommendCount);
                    setFullSpan(holder.itemView, mRecyclerView);
                    return holder;
                case 6:
                    baseRViewHolder = new RecommendShopsHolder(fragment, parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                case 20:
                    baseRViewHolder = FollowGoodsFeedViewHolder.create(adapter, parent);
                    break;
                case 14:
                    baseRViewHolder = new FollowPlayerCircleHolder(fragment, parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                case 15:
                    baseRViewHolder = new FollowJoinedTopicHolder(fragment, parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                case 999:
                    baseRViewHolder = new DividerHolder(parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
                default:
                    baseRViewHolder = new DefaultHolder(parent);
                    setFullSpan(baseRViewHolder.itemView, mRecyclerView);
                    break;
            }
            // Holders deriving from BaseFollowHolder get a link back to this adapter after
            // creation.
            if (baseRViewHolder instanceof BaseFollowHolder) {
                ((BaseFollowHolder) baseRViewHolder).setChildAdapter(adapter);
            }
            return baseRViewHolder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only the first payload is checked,
        // and a payload matching neither string leaves the holder untouched with no full bind.
        // Example: payloads ["part_update_relative_user_un_follow"] on a holder that implements
        // BooleanCallback call onResult(false).
        if (ListUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (ValueUtils.equalsSafe(payloads.get(0).toString(), "part_update_relative_user_to_follow")) {
                if (holder instanceof BooleanCallback) {
                    ((BooleanCallback) holder).onResult(true);
                }
            }
            if (ValueUtils.equalsSafe(payloads.get(0).toString(), "part_update_relative_user_un_follow")) {
                if (holder instanceof BooleanCallback) {
                    ((BooleanCallback) holder).onResult(false);
                }
            }
        }
    }

}
