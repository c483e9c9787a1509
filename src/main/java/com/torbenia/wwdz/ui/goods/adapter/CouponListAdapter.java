/*
 * Binds coupon rows for a list that works in two modes. In edit (selection) mode, position 0 shows
 * rlLeft and later positions show rlRight. Check icons follow the selectedCouponId given at
 * construction, and clicks build a new CouponModel for the registered CouponClickListener. Outside
 * edit mode, rows show status images and a use-now button that routes by the coupon's URL. Both
 * branches set the visibility, colors and listeners they use, because holders are recycled between
 * rows of either kind.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.CouponModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class CouponListAdapter extends RecyclerArrayAdapter<CouponModel> {

    /**
     * Read on every bind, and setEditMode does not notify the adapter, so a change shows only on
     * rows bound afterwards unless the caller refreshes the list.
     */
    private boolean editMode = false;
    /**
     * Fixed at construction. "0" checks the left row, a value equal to a coupon's user coupon id
     * checks that coupon, and null or empty leaves every check off.
     */
    private final String selectedCouponId;
    /**
     * Copied into each CouponModel built on a click.
     */
    private final int sourceType;
    /**
     * May stay null, in which case notifyCouponClick drops every click.
     */
    private CouponClickListener clickListener;

    /**
     * The OnMoreListener is only handed to the RecyclerArrayAdapter superclass, while the other
     * two values drive binding.
     */
    public CouponListAdapter(Context context, int sourceType, String selectedCouponId, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.sourceType = sourceType;
        this.selectedCouponId = selectedCouponId;
    }

    /**
     * There is a single view type, so every row, including the left row at position 0, uses
     * CouponViewHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        this.clickListener = listener;
    }

    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
    }

    /**
     * Holds the row views, found once in the constructor, which setData rewrites for each model.
     */
    private class CouponViewHolder extends BaseViewHolder<CouponModel> {

        private final FrameLayout flContainer;
        private final RelativeLayout rlLeft;
        private final RelativeLayout rlRight;
        private final ImageView ivCheckLeft;
        private final ImageView ivCheck;
        private final ImageView ivType;
        private final TextView tvTitle;
        private final TextView tvItemType;
        private final TextView tvDiscountUnit;
        private final TextView tvDiscount;
        private final TextView tvQuota;
        private final TextView tvTime;
        private final ImageView ivStatus;
        private final TextView tvUnavailableMessage;
        private final TextView tvUseNow;

        /**
         * Sets the shared text first, then takes the edit or non-edit branch, using the adapter
         * position read at bind time.
         */
        @Override
        public void setData(CouponModel model) {
            tvDiscount.setText(model.getDiscount());

            // Type 10 hides tvDiscountUnit and shows the 28dp discount followed by "折" at 16dp.
            // Every other type keeps the unit view and shows only the 28dp number. For example,
            // discount "8" on a type 10 coupon renders as 8 then a smaller 折.
            if (model.getType() == 10) {
                String discount = model.getDiscount();

                ViewUtils.setViewVisible(tvDiscountUnit, false);
                SpanUtils.with(tvDiscount)
                        .append(discount)
                        .setFontSize(ViewUtil.dpToPx(28.0F))
                        .setTypeface(ViewUtil.getDinProMediumTypeface())
                        .append("折")
                        .setFontSize(ViewUtil.dpToPx(16.0F))
                        .create();
            } else {
                ViewUtils.setViewVisible(tvDiscountUnit, true);
                SpanUtils.with(tvDiscount)
                        .append(model.getDiscount())
                        .setFontSize(ViewUtil.dpToPx(28.0F))
                        .create();
            }

            tvTitle.setText(model.getTitle());
            tvItemType.setText(model.getItemType());
            tvQuota.setText(model.getQuota());
            tvTime.setText(model.getTime());
            // Bottom padding is 0 only in edit mode for an unavailable coupon, the case where
            // tvUnavailableMessage is made visible below. Otherwise it is 8dp: an available coupon
            // in edit mode, or any coupon outside edit mode, gets 8dp.
            tvTime.setPadding(0, 0, 0, !model.isAvailable() && editMode ? 0 : CommonUtil.dp2px(8.0F));

            // Hidden up front so a recycled holder does not keep it; only the non-edit branch with
            // statusType 1 shows it again.
            tvUseNow.setVisibility(View.GONE);

            // Read at bind time: 0 selects the left row in edit mode.
            int currentPos = getPosition();

            // 选择优惠券模式
            if (editMode) {
                ivCheckLeft.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.GONE);
                setCouponTypeIcon(model.isAvailable(), model.getType(), ivType);

                // Available coupons enable the container and show the check. Unavailable ones
                // disable it and keep the check's space while hiding it.
                if (model.isAvailable()) {
                    tvUnavailableMessage.setVisibility(View.GONE);
                    flContainer.setEnabled(true);
                    ivCheck.setVisibility(View.VISIBLE);

                    setTextColorSafe(tvDiscountUnit, Color.parseColor("#cf142b"));
                    setTextColorSafe(tvDiscount, Color.parseColor("#cf142b"));
                    setTextColorSafe(tvTitle, Color.parseColor("#2e333b"));
                    setTextColorSafe(tvQuota, Color.parseColor("#63666c"));
                    setTextColorSafe(tvItemType, Color.parseColor("#63666c"));
                    setTextColorSafe(tvTime, Color.parseColor("#96999d"));
                } else {
                    tvUnavailableMessage.setVisibility(View.VISIBLE);
                    // The "text" token in the resource string is replaced by the model message and
                    // the result is parsed as HTML; String.replace throws if getMessage returns
                    // null.
                    String message = getContext().getResources()
                            .getString(2131820769)
                            .replace("text", model.getMessage());
                    tvUnavailableMessage.setText(Html.fromHtml(message));
                    flContainer.setEnabled(false);
                    ivCheck.setVisibility(View.INVISIBLE);

                    setTextColorSafe(tvDiscountUnit, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvDiscount, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvTitle, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvQuota, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvItemType, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvTime, Color.parseColor("#cbccce"));
                }

                // Position 0 shows rlLeft and hides rlRight; every other position does the
                // reverse.
                if (currentPos == 0) {
                    rlLeft.setVisibility(View.VISIBLE);
                    rlRight.setVisibility(View.GONE);
                } else {
                    rlLeft.setVisibility(View.GONE);
                    rlRight.setVisibility(View.VISIBLE);
                }

                // With selectedCouponId "0", the left check is on and every coupon check is off.
                // With "c1", only the row whose userCouponId is "c1" shows its check on. Null or
                // empty turns both checks off on every row.
                if (!TextUtils.isEmpty(selectedCouponId)) {
                    if (selectedCouponId.equals("0")) {
                        setCheckIcon(true, ivCheckLeft);
                        setCheckIcon(false, ivCheck);
                    } else {
                        if (selectedCouponId.equals(model.getUserCouponId())) {
                            setCheckIcon(false, ivCheckLeft);
                            setCheckIcon(true, ivCheck);
                        } else {
                            setCheckIcon(false, ivCheckLeft);
                            setCheckIcon(false, ivCheck);
                        }
                    }
                } else {
                    setCheckIcon(false, ivCheckLeft);
                    setCheckIcon(false, ivCheck);
                }

                // Reports a new model with "0" in both string arguments, the same "0" that marks
                // the left row as checked above.
                rlLeft.setOnClickListener(v ->
                        notifyCouponClick(new CouponModel(333, sourceType, "0", "0")));

                // Only available coupons report a click, and the model sent carries this coupon's
                // discount and user coupon id.
                rlRight.setOnClickListener(v -> {
                    if (model.isAvailable()) {
                        notifyCouponClick(new CouponModel(444, sourceType, model.getDiscount(), model.getUserCouponId()));
                    }
                });
            } else {
                // Outside edit mode no selection UI shows. rlRight's listener is cleared so a
                // holder recycled from edit mode stops reporting clicks.
                flContainer.setEnabled(false);
                ivCheckLeft.setVisibility(View.INVISIBLE);
                ivCheck.setVisibility(View.INVISIBLE);
                rlLeft.setVisibility(View.GONE);
                rlRight.setVisibility(View.VISIBLE);
                rlRight.setOnClickListener(null);
                tvUnavailableMessage.setVisibility(View.GONE);

                // statusType 1 counts as available for the type icon. Types 2 and 3 each show
                // their own status image with every text field in one shared color. Type 1 hides
                // the status image, restores the per-field colors and shows tvUseNow.
                int statusType = model.getStatusType();
                setCouponTypeIcon(statusType == 1, model.getType(), ivType);

                if (statusType == 3) {
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(2131624435);

                    setTextColorSafe(tvDiscountUnit, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvDiscount, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvTitle, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvQuota, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvItemType, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvTime, Color.parseColor("#cbccce"));
                } else if (statusType == 2) {
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(2131624436);

                    setTextColorSafe(tvDiscountUnit, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvDiscount, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvTitle, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvQuota, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvItemType, Color.parseColor("#cbccce"));
                    setTextColorSafe(tvTime, Color.parseColor("#cbccce"));
                } else if (statusType == 1) {
                    ivStatus.setVisibility(View.GONE);

                    setTextColorSafe(tvDiscountUnit, Color.parseColor("#cf142b"));
                    setTextColorSafe(tvDiscount, Color.parseColor("#cf142b"));
                    setTextColorSafe(tvTitle, Color.parseColor("#2e333b"));
                    setTextColorSafe(tvQuota, Color.parseColor("#63666c"));
                    setTextColorSafe(tvItemType, Color.parseColor("#63666c"));
                    setTextColorSafe(tvTime, Color.parseColor("#96999d"));

                    tvUseNow.setVisibility(View.VISIBLE);
                }

                tvUseNow.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(model.getUrl())) {
                        WWDZRouterJump.toMainTab(getContext(), "home");
                    } else {
                        if (model.getUrl().startsWith("http") || model.getUrl().startsWith("https")
                                || TextUtils.equals("/webview", Uri.parse(model.getUrl()).getPath())) {
                            WWDZRouterJump.toWebH5(getContext(), model.getUrl());
                        } else {
                            SchemeUtil.openUrl(getContext(), model.getUrl());
                        }
                    }
                });
            }
        }

        /**
         * BaseViewHolder inflates the layout resource and $ looks each view up once. The discount
         * typeface set here also applies to the type 10 span.
         */
        CouponViewHolder(ViewGroup parent) {
            super(parent, 2131494183);

            flContainer = $(R.id.fl_container);
            rlLeft = $(R.id.rl_left);
            rlRight = $(R.id.rl_right);
            ivCheckLeft = $(R.id.iv_check_left);
            ivCheck = $(R.id.iv_check);
            ivType = $(R.id.iv_type);
            tvTitle = $(R.id.tv_title);
            tvItemType = $(R.id.tv_item_type);
            tvDiscountUnit = $(R.id.tv_discount_unit);
            tvDiscount = $(R.id.tv_discount);
            tvQuota = $(R.id.tv_quota);
            tvTime = $(R.id.tv_time);
            ivStatus = $(R.id.iv_status);
            tvUnavailableMessage = $(R.id.tv_unavailable_message);
            tvUseNow = $(R.id.tv_use_now);

            tvDiscount.setTypeface(ViewUtil.getDinProMediumTypeface());
        }
    }

    /**
     * Any exception from setTextColor is discarded, so the rest of the bind still runs.
     */
    private void setTextColorSafe(TextView t, int color) {
        try {
            t.setTextColor(color);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Switches between two image resources for the state that setData computed.
     */
    private void setCheckIcon(boolean checked, ImageView checkView) {
        if (checked) {
            checkView.setImageResource(2131624493);
        } else {
            checkView.setImageResource(2131624492);
        }
    }

    /**
     * Clicks are dropped when no listener has been set.
     */
    private void notifyCouponClick(CouponModel model) {
        if (clickListener != null) {
            clickListener.onCouponClick(model);
        }
    }

    /**
     * Picks an available or unavailable image for types 0, 1, 2 and 5, with 10 sharing type 1's
     * pair. For any other type the ImageView keeps whatever image it had, which on a recycled
     * holder is the previous row's.
     */
    private void setCouponTypeIcon(boolean isAvailable, int type, ImageView ivType) {
        switch (type) {
            case 0:
                ivType.setImageResource(isAvailable ? 2131624537 : 2131624540);
                break;
            case 1:
            case 10:
                ivType.setImageResource(isAvailable ? 2131624538 : 2131624541);
                break;
            case 2:
                ivType.setImageResource(isAvailable ? 2131624536 : 2131624539);
                break;
            case 5:
                ivType.setImageResource(isAvailable ? 2131232183 : 2131232184);
                break;
        }
    }

    /**
     * Receives the model built by a row's click handler, not the model that was bound.
     */
    public interface CouponClickListener {
        void onCouponClick(CouponModel model);
    }
}
