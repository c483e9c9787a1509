/*
 * Drives the right column, with one section per top-level category: an optional banner, a title,
 * and a three-column grid of second-level items. It holds the same list as the left column, so a
 * section's position equals its left row's position, and the fragment relies on this. The last
 * section is stretched to the height of the list's parent. All section grids share one view pool.
 * Tapping a child item opens its jump URL, or else a category result screen.
 */
package com.torbenia.wwdz.ui.classify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.ui.classify.activity.ClassifyResultActivity;
import com.torbenia.wwdz.ui.classify.model.ClassifyModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.banner.SingleBannerView;

import java.util.List;

public class ClassifyRightAdapter extends RecyclerArrayAdapter<ClassifyModel.L1FacadeCategoryTree> {
    /**
     * Shared by every section's inner grid, so child item views can be reused across sections
     * instead of each grid inflating its own.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public ClassifyRightAdapter(Context context) {
        super(context);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 spare views of view type 0 in the shared pool.
        recycledViewPool.setMaxRecycledViews(0, 20);
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, int position) {
        // Only the last section is stretched to the parent's height, once its layout has happened,
        // so that even the final section can be scrolled up to the top of the list.
        if (getCount() - 1 == position) {
            final View itemView = holder.itemView;
            itemView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // 布局完成后，将最后一项的高度设为列表父容器的高度
                    ViewParent parent = mRecyclerView.getParent();
                    if (parent instanceof View) {
                        int parentHeight = ((View) parent).getHeight();
                        ViewGroup.LayoutParams params = itemView.getLayoutParams();
                        params.height = parentHeight;
                        itemView.setLayoutParams(params);
                    }
                    // The listener removes itself after one run because setLayoutParams triggers
                    // another layout, which would otherwise fire it again.
                    itemView.removeOnLayoutChangeListener(this);
                }
            });
        } else {
            // Holders are recycled, so a holder that was stretched while showing the last section
            // must be reset to wrap its content.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(params);
        }

        super.OnBindViewHolder(holder, position);
    }

    @Override
    public RightCategoryHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyRightAdapter.RightCategoryHolder(parent, recycledViewPool);
    }

    static class RightCategoryHolder extends BaseViewHolder<ClassifyModel.L1FacadeCategoryTree> {
        private final TextView titleText = $(R.id.tv_classify_right_item_title);
        private final RecyclerView childRecyclerView = $(R.id.rv_classify_right_item_list);
        private final SingleBannerView bannerView = $(R.id.bv_classify_adv_header);
        private final RecyclerView.RecycledViewPool recycledViewPool;

        RightCategoryHolder(@NonNull ViewGroup itemView, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView, R.layout.item_classify_right_list);
            this.recycledViewPool = recycledViewPool;
        }

        @Override
        public void setData(ClassifyModel.L1FacadeCategoryTree data) {
            try {
                // 分类资源横幅
                if (data.getCategoryResource() != null && data.getCategoryResource().getImageUrl() != null) {
                    // Copies the resource's jump URL, image and trace info into a banner model for
                    // the single banner view.
                    ClassifyModel.CategoryResourceVO categoryResource = data.getCategoryResource();
                    NewBannerModel.ImageBean image = categoryResource.getImageUrl();
                    NewBannerModel banner = new NewBannerModel();
                    banner.setJumpUrl(categoryResource.getJumpUrl());
                    banner.setImage(image);
                    banner.setAgentTraceInfo_(categoryResource.getAgentTraceInfo_());
                    bannerView.setRoundedCorners(ViewUtil.dpToPx(4.0F));
                    bannerView.setNewData(banner);
                }
                // The banner is hidden when the section has no category resource image.
                ViewUtils.setVisibleIf(bannerView, data.getCategoryResource() != null && data.getCategoryResource().getImageUrl() != null);

                titleText.setText(data.getName());
                // A fresh child adapter is created on every bind, so a recycled holder's grid is
                // rebuilt from the current section's children.
                RecyclerArrayAdapter<ClassifyModel.L2FacadeCategoryTree> childAdapter = new RecyclerArrayAdapter<ClassifyModel.L2FacadeCategoryTree>(getContext()) {
                    @Override
                    public RightChildHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new RightChildHolder(parent);
                    }
                };
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                childRecyclerView.setLayoutManager(gridLayoutManager);
                // Must be set before the adapter so the grid takes its views from the pool shared
                // by all sections.
                childRecyclerView.setRecycledViewPool(recycledViewPool);
                childRecyclerView.setAdapter(childAdapter);
                List<ClassifyModel.L2FacadeCategoryTree> childList = data.getChilds();
                childAdapter.addAll(childList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    static class RightChildHolder extends BaseViewHolder<ClassifyModel.L2FacadeCategoryTree> {
        private final ConstraintLayout itemContainer = $(R.id.cl_classify_right_item_container);
        private final TextView itemTitle = $(R.id.tv_classify_child_title);
        private final ImageView itemImage = $(R.id.iv_classify_right_item_image);

        RightChildHolder(@NonNull ViewGroup itemView) {
            super(itemView, R.layout.item_classify_right_item);
        }

        @Override
        public void setData(ClassifyModel.L2FacadeCategoryTree data) {
            try {

                // Shows the placeholder until the child's image loads into the square view.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage());
                requestBuilder.setPlaceholderRes(R.mipmap.ic_default_square);
                ImageLoader.load(requestBuilder.build(), itemImage);

                itemTitle.setText(data.getName());
                // Re-registered on every bind so the click handler uses this item's data rather
                // than a recycled one's.
                itemContainer.setOnClickListener(v -> onItemClicked(data, v));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Quick repeat taps are ignored. A non-empty jump URL in the extra data wins. Otherwise
         * the result screen opens only when both the category id and the name are non-empty, and
         * in any other case the tap does nothing.
         */
        private void onItemClicked(ClassifyModel.L2FacadeCategoryTree data, View itemView) {
            if (ClickFilter.isQuickClick()) {
                return;
            }

            if (data.getExtra() != null && !TextUtils.isEmpty(data.getExtra().getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), data.getExtra().getJumpUrl());
            } else if (!TextUtils.isEmpty(data.getFacadeCategoryId()) && !TextUtils.isEmpty(data.getName())) {
                ClassifyResultActivity.goClassifyResult(0, data.getFacadeCategoryId(), data.getName(), "");
            }
        }
    }
}
