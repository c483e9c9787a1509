/*
 * Binds promotion goods rows to a list item whose controls depend on an adapter-wide mode. Mode 0
 * shows a checking group, mode 2 shows a not-passed group with the refusal reason, both with edit
 * and delete actions, and mode 1 hides all of them. Each ViewHolder sets that visibility once when
 * it is built. On every bind it fills the title with an optional tag image, the current and
 * appraised prices, an auction start or end time, and blurred images. Edit and delete taps go to
 * the adapter's OperateListener, and setMode must be called before holders are created.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionGoodsCheckModel;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.example.modelcommon.R;

/**
 * Rows are DataListBean items; mode and the listener live on the adapter and every holder reads
 * them through its outer-instance reference.
 */
public class Promotion212GoodsCheckAdapter extends RecyclerArrayAdapter<PromotionGoodsCheckModel.DataListBean> {

    /**
     * The OnMoreListener is passed straight to the base adapter; nothing in this class uses it
     * directly.
     */
    public Promotion212GoodsCheckAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so layout params apply, while attachToRoot false leaves adding the
        // row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493808, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Click handlers look this field up when tapped, not when bound, so a listener set or replaced
     * after binding still receives events.
     */
    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Holders built earlier keep the visibility their constructor chose, while setData reads the
     * new value on their next bind, so a change after holders exist leaves old rows' visibility
     * out of step with their click wiring.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Null is allowed; both click paths check it before calling.
     */
    private OperateListener operateListener;
    /**
     * Defaults to 0. Values other than 0, 1 and 2 match no case, so layout visibility is left as
     * inflated and no button listeners are set.
     */
    private int mode;

    /**
     * Each callback receives the model of the row that was bound when the click was wired.
     */
    public interface OperateListener {
        // 重新编辑
        void onEditAgain(PromotionGoodsCheckModel.DataListBean dataListBean);

        // 删除商品
        void onDelete(PromotionGoodsCheckModel.DataListBean dataListBean);
    }

    /**
     * Inner rather than static so it can read mode and operateListener of the adapter that created
     * it.
     */
    class ViewHolder extends BaseViewHolder<PromotionGoodsCheckModel.DataListBean> {

        @BindView(2131296808)
        Group mCheckingGroup;

        @BindView(2131299640)
        Group mNoPassGroup;

        @BindView(2131300736)
        AppCompatTextView mTimeText;

        @BindView(androidx.media.R.id.time)
        AppCompatTextView mTime;

        @BindView(2131297035)
        AppCompatTextView mCurrentPriceText;

        @BindView(2131297034)
        AppCompatTextView mCurrentPrice;

        @BindView(2131303237)
        AppCompatTextView mValuationPriceText;

        @BindView(2131303236)
        AppCompatTextView mValuationPrice;

        @BindView(2131297146)
        AppCompatTextView mEditAgain;

        @BindView(2131297072)
        AppCompatTextView mDelete;

        @BindView(2131299641)
        ImageView mNoPassIcon;

        @BindView(2131299642)
        AppCompatTextView mNoPassReason;

        @BindView(2131303447)
        View viewItem;

        @BindView(2131298101)
        ImageView ivGoods;

        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before the switch, because it fills the @BindView fields that the
            // visibility code touches.
            ButterKnife.bind(this, itemView);
            // Visibility is fixed per holder here, so setData never resets it. For example, mode 2
            // makes edit, delete and the not-passed group visible and hides the checking group.
            switch (mode) {
                case 0:
                case 2:
                    mEditAgain.setVisibility(View.VISIBLE);
                    mCheckingGroup.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
                    mNoPassGroup.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
                    mDelete.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mCheckingGroup.setVisibility(View.GONE);
                    mNoPassGroup.setVisibility(View.GONE);
                    mEditAgain.setVisibility(View.GONE);
                    mDelete.setVisibility(View.GONE);
                    break;
            }
        }


        /**
         * Called on every bind, including on recycled holders, so each view whose content varies
         * by row is rewritten here.
         */
        @Override
        public void setData(PromotionGoodsCheckModel.DataListBean data) {
            // A null row leaves the holder showing whatever the previous bind put there.
            if (data == null) {
                return;
            }
            // 设置name和tag
            tvName.setText(data.getItemTitle());
            // The plain title is set first so text appears at once. setTagAndTitle replaces it
            // with an image-prefixed version only if the tag image loads.
            setTagAndTitle(tvName, data.getTagImage(), data.getItemTitle());
            // 设置当前价格
            mCurrentPriceText.setVisibility(org.apache.commons.lang3.StringUtils.isBlank(data.getCurrentPrice()) ? View.GONE : View.VISIBLE);
            // Label and value both hide when the price is blank (null, empty or whitespace only).
            // Text is written only when not blank, so "128" shows as ¥128.
            mCurrentPrice.setVisibility(org.apache.commons.lang3.StringUtils.isBlank(data.getCurrentPrice()) ? View.GONE : View.VISIBLE);
            mCurrentPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            if (org.apache.commons.lang3.StringUtils.isNotBlank(data.getCurrentPrice())) {
                mCurrentPrice.setText(String.format("¥%s", data.getCurrentPrice()));
            }
            // 设置估价字体
            mValuationPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            // 设置时间
            mTime.setTypeface(ViewUtil.getBrownRegularTypeface());
            // At or before the start time the row shows the start time, afterwards the end time.
            // For example, server 1000 and start 1500 picks 开拍时间, while server 2000 picks 截拍时间
            // with the end time.
            if (data.getServerTime() <= data.getAuctionStartTime()) {
                mTimeText.setText("开拍时间：");
                mTime.setText(DateUtils.formatDateSecond(data.getAuctionStartTime()));
            } else {
                mTimeText.setText("截拍时间：");
                mTime.setText(DateUtils.formatDateSecond(data.getAuctionEndTime()));
            }
            // The goods image is blurred with a 4dp radius and bypasses the memory cache. The
            // placeholder shows while it loads, and the error image shows if the load fails.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getTopImage());
            requestBuilder.setPlaceholderRes(2131624498);
            requestBuilder.setErrorRes(2131624474);
            requestBuilder.setBlurRadius(CommonUtil.dp2px(4.0F));
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), ivGoods);
            // The not-passed icon is reloaded from a drawable resource with a 6dp blur on every
            // bind in every mode, including when its group is hidden.
            ImageLoader.RequestBuilder requestBuilder2 = ImageLoader.RequestBuilder.fromDrawable(getContext(), ViewUtils.getDrawable(2131623982));
            requestBuilder2.setBlurRadius(CommonUtil.dp2px(6.0F));
            requestBuilder2.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder2.build(), mNoPassIcon);
            // The format depends on which bounds are present. Both "100" and "200" give ¥100 ~
            // 200, only one gives ¥ plus that value, and neither hides both the label and the
            // value.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(data.getAppraisePriceStart()) && org.apache.commons.lang3.StringUtils.isNotBlank(data.getAppraisePriceEnd())) {
                mValuationPrice.setVisibility(View.VISIBLE);
                mValuationPriceText.setVisibility(View.VISIBLE);
                mValuationPrice.setText(String.format("¥%s ~ %s", data.getAppraisePriceStart(), data.getAppraisePriceEnd()));
            } else if (org.apache.commons.lang3.StringUtils.isNotBlank(data.getAppraisePriceStart())) {
                mValuationPrice.setVisibility(View.VISIBLE);
                mValuationPriceText.setVisibility(View.VISIBLE);
                mValuationPrice.setText(String.format("¥%s", data.getAppraisePriceStart()));
            } else if (org.apache.commons.lang3.StringUtils.isNotBlank(data.getAppraisePriceEnd())) {
                mValuationPrice.setVisibility(View.VISIBLE);
                mValuationPriceText.setVisibility(View.VISIBLE);
                mValuationPrice.setText(String.format("¥%s", data.getAppraisePriceEnd()));
            } else {
                mValuationPrice.setVisibility(View.GONE);
                mValuationPriceText.setVisibility(View.GONE);
            }
            // Clears any row click left by an earlier bind; this adapter sets no row click of its
            // own.
            viewItem.setOnClickListener(null);
            // Mode 1 wires no buttons because its constructor hid them. The lambdas capture this
            // bind's data, so a recycled holder reports its current row, not the previous one.
            switch (mode) {
                case 0:
                case 2:
                    mDelete.setOnClickListener(view -> onDeleteClick(data, view));
                    mEditAgain.setOnClickListener(view -> onEditClick(data, view));
                    // Only mode 2 shows the reason view, so the text is written only there.
                    if (mode == 2) {
                        mNoPassReason.setText(data.getRefusalReason());
                    }
                    break;
            }
        }

        /**
         * 删除
         */
        private void onDeleteClick(PromotionGoodsCheckModel.DataListBean dataListBean, View v) {
            // The view argument is not used; the listener is read at tap time and skipped when
            // null.
            if (operateListener != null) {
                operateListener.onDelete(dataListBean);
            }
        }

        /**
         * 修改
         */
        private void onEditClick(PromotionGoodsCheckModel.DataListBean dataListBean, View v) {
            // Same pattern as delete: the listener is read when tapped, a null listener ignores
            // the tap, and the view argument is unused.
            if (operateListener != null) {
                operateListener.onEditAgain(dataListBean);
            }
        }

        /**
         * 设置tag和title
         */
        private void setTagAndTitle(TextView tvText, String tag, String title) {
            // The tag image skips disk caching and all transformations, so its intrinsic size
            // keeps the true aspect ratio used to size the span.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), tag);
            requestBuilder.setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
            requestBuilder.setDontTransform(true);
            // The target is tied to the title TextView. Only a successful load changes the text;
            // clearing and failure leave the plain title set earlier.
            ImageLoader.loadTarget(requestBuilder.build(), new com.bumptech.glide.request.target.CustomViewTarget<View, Drawable>(tvText) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The image is scaled to one line's height minus 1dp, keeping its aspect
                    // ratio. For example, a line height of 48px with 1dp as 3px gives 45px, and a
                    // 120x40 image then gets a width of 3.0 × 45 = 135px.
                    int height = tvText.getLineHeight() - CommonUtil.dp2px(1.0F);
                    int width = (int) (((double) resource.getIntrinsicWidth() / resource.getIntrinsicHeight()) * height);
                    resource.setBounds(0, 0, width, height);
                    PaddedImageSpan span = new PaddedImageSpan(resource, 0, ScreenUtils2.dpToPx(ViewHolder.this.getContext(), 3.0F));
                    // The leading "$" is only a one-character slot. The span over index 0 to 1
                    // draws the image in its place, so the title text follows the tag directly.
                    SpannableString sbTitle = new SpannableString("$" + title);
                    sbTitle.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvText.setText(sbTitle);
                }

                // Left empty so a cleared request does not touch the text already shown.
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }
            });
        }
    }
}
