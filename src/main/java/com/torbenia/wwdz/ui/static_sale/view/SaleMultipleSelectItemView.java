/*
 * Chip for one filter: it shows the filter's placeholder or chosen option in a highlighted or
 * plain look, plus an arrow whose colour and direction follow the selection and the open state.
 * setSelectItemContent draws the chip from a FilterListDTO and keeps it, so updateArrow can
 * recheck its filter type later.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;
import com.torbenia.wwdz.util.ViewUtils;

public class SaleMultipleSelectItemView extends LinearLayout {

    @BindView(R.id.iv_sale_select_arrow)
    ImageView iv_sale_select_arrow;
    @BindView(R.id.tv_sale_select_content)
    TextView tv_sale_select_content;
    @BindView(R.id.ll_sale_select_item)
    LinearLayout ll_sale_select_item;
    private ListDistributedCategoriesModel.FilterListDTO distributedFcidListBean;

    public SaleMultipleSelectItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_sale_multiple_select_item, this);
        ButterKnife.bind(this);
    }

    public SaleMultipleSelectItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SaleMultipleSelectItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Red when an option is chosen (index above -1) or the filter type is "1", gray otherwise. For
     * example, isExpand true, index -1 and type "0" give the gray up arrow. Before any content is
     * set, the stored filter is null, so the index alone decides.
     */
    public void updateArrow(boolean isExpand, int selectPosition) {
        if (isExpand) {
            iv_sale_select_arrow.setImageResource(selectPosition > -1 || (distributedFcidListBean != null && TextUtils.equals("1", distributedFcidListBean.getFilterType()))
                    ? R.mipmap.ic_arrow_up_red
                    : R.mipmap.ic_arrow_up_gray);
        } else {
            iv_sale_select_arrow.setImageResource(selectPosition > -1 || (distributedFcidListBean != null && TextUtils.equals("1", distributedFcidListBean.getFilterType()))
                    ? R.mipmap.ic_arrow_down_red
                    : R.mipmap.ic_arrow_down_gray);
        }
    }

    public void setSelectItemContent(ListDistributedCategoriesModel.FilterListDTO distributedFcidListBean) {
        try {
            this.distributedFcidListBean = distributedFcidListBean;
            // Highlights when the index is not -1 or the type is "1". A null argument throws here
            // and the catch only prints it, though the stored filter is already null.
            if (distributedFcidListBean.getSelectPosition() != -1 || distributedFcidListBean == null || TextUtils.equals("1", distributedFcidListBean.getFilterType())) {
                ll_sale_select_item.setBackgroundResource(R.drawable.mult_select_item_bg_solid);
                tv_sale_select_content.setTextColor(Color.parseColor("#CF142B"));
                tv_sale_select_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Index 2 with three options shows the desc of option 2. Index -1 with type "1"
                // stays highlighted but shows the placeholder. An index past the list's end throws
                // after the colours change, leaving the old text.
                if (distributedFcidListBean.getCommonFilterOptions() != null
                        && distributedFcidListBean.getCommonFilterOptions().size() > 1
                        && distributedFcidListBean.getSelectPosition() > -1) {
                    tv_sale_select_content.setText(distributedFcidListBean.getCommonFilterOptions().get(distributedFcidListBean.getSelectPosition()).getDesc());
                } else {
                    tv_sale_select_content.setText(distributedFcidListBean.getPlaceHolderDesc());
                }
            } else {
                ll_sale_select_item.setBackgroundResource(R.drawable.mult_select_item_bg);
                tv_sale_select_content.setTextColor(Color.parseColor("#646A7D"));
                tv_sale_select_content.setTypeface(null);
                tv_sale_select_content.setText(distributedFcidListBean.getPlaceHolderDesc());
            }
            // The arrow only appears with two or more options, matching the text rule above.
            if (distributedFcidListBean.getCommonFilterOptions() != null && distributedFcidListBean.getCommonFilterOptions().size() > 1) {
                ViewUtils.setVisible(iv_sale_select_arrow, true);
            } else {
                ViewUtils.setVisible(iv_sale_select_arrow, false);
            }
            // Resets to the collapsed arrow, so a caller whose list is open calls
            // updateArrow(true, ...) after this.
            updateArrow(false, distributedFcidListBean.getSelectPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
