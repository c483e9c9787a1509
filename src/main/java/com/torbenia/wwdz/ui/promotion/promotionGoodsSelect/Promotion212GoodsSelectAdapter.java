/*
 * RecyclerView adapter for goods rows in the activity goods pickers. Each row shows a title with
 * an optional tag image, a blurred cover, an appraisal price range, the current price and an
 * auction start or end time. pageType picks the mode: 2 shows an edit button and opens items
 * through the listener, while any other value shows a checkbox and records checked item ids in
 * selectedIds, capped by maxSelectCount. The selection lives in the adapter rather than in the
 * rows, so recycled rows restore their check state from it. ItemActionListener reports opens and
 * selection changes to the owner.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.model.PromotionGoodSelectModel;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class Promotion212GoodsSelectAdapter extends BaseRecyclerArrayAdapter<PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean> {

    /**
     * 最多选择
     */
    private int maxSelectCount;
    /**
     * Receives opens and selection changes; while it is null, a row click in selection mode only
     * flips the checkbox and the id list.
     */
    private ItemActionListener listener;
    /**
     * Ids of checked items, stored as String.valueOf(getItemId()); shared by every row and kept
     * until clearSelectedIds empties it.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Stays 0 until setPageType is called; only the value 2 is handled differently, so 0 and 1
     * both give selection mode.
     */
    private int pageType;

    public Promotion212GoodsSelectAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_promotion212_goods_select, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds one row; the click lambdas capture the item from the latest setData, so a recycled
     * holder always acts on the item it currently shows.
     */
    class ViewHolder extends BaseViewHolder<PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean> {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.text_deadline_time)
        AppCompatTextView mDeadLineTimeText;
        @BindView(R.id.deadline_time)
        AppCompatTextView mDeadLineTime;
        @BindView(R.id.text_valuation_price)
        AppCompatTextView mValuationPriceText;
        @BindView(R.id.tv_valuation_price)
        AppCompatTextView mValuationPrice;
        @BindView(com.example.modelcommon.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.text_current_price)
        AppCompatTextView mCurrentPriceText;
        @BindView(R.id.current_price)
        AppCompatTextView mCurrentPrice;
        @BindView(com.example.modelcommon.R.id.view_divider)
        View viewDivider;
        @BindView(R.id.tv_edit)
        AppCompatTextView mEditTv;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.view_item)
        View viewItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean item) {
            super.setData(item);
            // The plain title is set first so the text is correct even if the tag image never
            // arrives; loadTagImage may later replace it with a spanned version.
            tvName.setText(item.getItemTitle());
            loadTagImage(tvName, item.getTagImage(), item.getItemTitle());
            mValuationPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            mCurrentPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            mDeadLineTime.setTypeface(ViewUtil.getBrownRegularTypeface());
            // Reset to visible on every bind, because a recycled holder may have hidden these
            // views for an earlier item.
            mValuationPrice.setVisibility(View.VISIBLE);
            mValuationPriceText.setVisibility(View.VISIBLE);
            // With both bounds, start 100 and end 200 shows ¥100 ~ 200; with only one bound just
            // that value is shown; with neither, the price and its label are hidden.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(item.getAppraisePriceStart()) && org.apache.commons.lang3.StringUtils.isNotBlank(item.getAppraisePriceEnd())) {
                mValuationPrice.setText("¥"+item.getAppraisePriceStart() + " ~ " + item.getAppraisePriceEnd());
            } else if (org.apache.commons.lang3.StringUtils.isNotBlank(item.getAppraisePriceStart())) {
                mValuationPrice.setText("¥"+item.getAppraisePriceStart());
            } else if (org.apache.commons.lang3.StringUtils.isNotBlank(item.getAppraisePriceEnd())) {
                mValuationPrice.setText("¥"+item.getAppraisePriceEnd());
            } else {
                mValuationPrice.setVisibility(View.GONE);
                mValuationPriceText.setVisibility(View.GONE);
            }

            // Mode 2 shows the divider and edit button and hides the checkbox, current price and
            // time; any other type does the reverse.
            viewDivider.setVisibility(pageType == 2 ? View.VISIBLE : View.GONE);
            mEditTv.setVisibility(pageType == 2 ? View.VISIBLE : View.GONE);
            cbSelect.setVisibility(pageType == 2 ? View.GONE : View.VISIBLE);
            mCurrentPriceText.setVisibility(pageType == 2 ? View.GONE : View.VISIBLE);
            mCurrentPrice.setVisibility(pageType == 2 ? View.GONE : View.VISIBLE);
            mDeadLineTime.setVisibility(pageType == 2 ? View.GONE : View.VISIBLE);
            mDeadLineTimeText.setVisibility(pageType == 2 ? View.GONE : View.VISIBLE);

            // Runs after the mode block, so in selection mode a blank current price still hides
            // both the price and its label.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(item.getCurrentPrice())) {
                mCurrentPrice.setText("¥"+item.getCurrentPrice());
            } else {
                mCurrentPrice.setVisibility(View.GONE);
                mCurrentPriceText.setVisibility(View.GONE);
            }

            // Equal times count as not yet started: with serverTime 1000, an auctionStartTime of
            // 1000 shows the start time, while 999 switches to the end time.
            if (item.getServerTime() <= item.getAuctionStartTime()) {
                mDeadLineTimeText.setText("开拍时间：");
                mDeadLineTime.setText(DateUtils.formatDateSecond(item.getAuctionStartTime()));
            } else {
                mDeadLineTimeText.setText("截拍时间：");
                mDeadLineTime.setText(DateUtils.formatDateSecond(item.getAuctionEndTime()));
            }

            // The check state comes from selectedIds, not from the view, so a recycled checkbox
            // shows the right state for this item.
            cbSelect.setChecked(selectedIds.contains(String.valueOf(item.getItemId())));

            viewItem.setOnClickListener(v -> onRowClick(item, v));
            mEditTv.setOnClickListener(v -> onEditClick(item, v));

            // The cover loads with a 4 dp blur, bypasses the memory cache, and has separate
            // placeholder and error drawables.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getTopImage());
            requestBuilder.setPlaceholderRes(R.drawable.icon_default_square);
            requestBuilder.setErrorRes(R.drawable.default_img_icon_bg);
            requestBuilder.setBlurRadius(CommonUtil.dp2px(4));
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), ivGoods);
        }

        /**
         * On type 2 a click only opens the item. Otherwise it toggles selection, and checking a
         * new item is refused with a toast once the count reaches maxSelectCount. Unchecking is
         * always allowed.
         */
        private void onRowClick(PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean item, View v) {
            if (pageType == 2) {
                if(listener != null) {
                    listener.onItemClick(item);
                }

                return;
            }
            // Example: with maxSelectCount 3 and three ids stored, an unchecked row shows the
            // toast, while a checked row passes through and gets unchecked.
            if (maxSelectCount <= selectedIds.size() && !cbSelect.isChecked()) {
                ToastUtil.showToastMessage("报名商品数已达上限");
                return;
            }
            // The box is flipped first and the id list then follows its new state, so the view and
            // the list stay in step.
            cbSelect.setChecked(!cbSelect.isChecked());
            if (cbSelect.isChecked()) {
                selectedIds.add(String.valueOf(item.getItemId()));
            } else {
                selectedIds.remove(String.valueOf(item.getItemId()));
            }
            if(listener != null) {
                listener.onSelectionChanged();
            }
        }

        private void onEditClick(PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean item, View v) {
            listener.onItemClick(item);
        }

        /**
         * Loads the tag image as the check list's setTagAndTitle does. If it does not load nothing
         * changes, and the plain title from setData stays.
         */
        private void loadTagImage(TextView textView, String url, String title) {
            // No disk cache and no transform, so the drawable keeps its own size, which the span
            // sizing below relies on.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
            requestBuilder.setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
            requestBuilder.setDontTransform(true);
            ImageLoader.loadTarget(requestBuilder.build(), new com.bumptech.glide.request.target.CustomViewTarget<View, Drawable>(textView) {

                // Nothing is undone here or on failure; the plain title set in setData stays.
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The icon is the line height minus 1 dp, and its width keeps the aspect
                    // ratio: a 200x100 drawable on a 40 px line with 1 dp = 3 px gets height 37
                    // and width 74.
                    int height = (textView.getLineHeight() - CommonUtil.dp2px(1));
                    int width = (int) ((resource.getIntrinsicWidth() / (double) resource.getIntrinsicHeight()) * height);
                    resource.setBounds(0, 0, width, height);
                    PaddedImageSpan imageSpan = new PaddedImageSpan(resource, ImageSpan.ALIGN_BOTTOM,
                            ScreenUtils2.dpToPx(getContext(), 3));
                    // The leading $ is the character the image span covers, from index 0 to 1, and
                    // the title follows it; the span also gets 3 dp, converted to pixels.
                    SpannableString spannableStringBuilder = new SpannableString("$" + title);
                    spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStringBuilder);
                }
            });
        }
    }

        /**
         * 清除选中集合
         */
        public void clearSelectedIds(){
            // Empties the shared list in place, so later binds show every box unchecked; rows
            // already on screen keep their boxes until rebound.
            if (null != this.selectedIds){
                this.selectedIds.clear();
            }
        }

    /**
     * Returns the adapter's own list rather than a copy, so callers see later changes and any
     * edits they make change the selection.
     */
    public List<String> getSelectedIds() {
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        return selectedIds;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onItemClick(PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean item);
        void onSelectionChanged();
    }

    /**
     * Defaults to 0, so in selection mode every new check hits the limit and shows the toast until
     * this is set.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * Rows read this while binding, so rows already shown switch mode only when rebound.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
