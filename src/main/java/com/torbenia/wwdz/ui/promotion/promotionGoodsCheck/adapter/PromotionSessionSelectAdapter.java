/*
 * Shows activity sessions as checkable rows and dims each full one. Every bind writes the session
 * number with its enrolled and total counts, its start–end time and the check state from the
 * model.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionSessionModel;
import com.torbenia.wwdz.uikit.utils.DateUtils;

public class PromotionSessionSelectAdapter extends RecyclerArrayAdapter<PromotionSessionModel.ActivitySessionsBean> {

    /**
     * Only the context goes to the base adapter; no item click listener is passed.
     */
    public PromotionSessionSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493847, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<PromotionSessionModel.ActivitySessionsBean> {

        @BindView(2131303447)
        View viewItem;

        @BindView(2131296769)
        CheckBox cbSelect;

        @BindView(2131302603)
        TextView tvSession;

        @BindView(2131302605)
        TextView tvSessionTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PromotionSessionModel.ActivitySessionsBean data) {
            // A session counts as full only when enrolment equals totality. For example, 10/10
            // gives half opacity and 9/10 full opacity; any other pair stays opaque.
            if (data.getEnrolment() == data.getTotality()) {
                viewItem.setAlpha(0.5f);
            } else {
                viewItem.setAlpha(1f);
            }
            // For example, prefix 3 with 9 of 10 enrolled renders 第3场(9/10).
            tvSession.setText("第"+data.getSessionPrefix()+"场("+data.getEnrolment()+"/"+data.getTotality()+")");
            tvSessionTime.setText("时间："+DateUtils.formatDateMinute(data.getStartTime())+" - "+DateUtils.formatDateMinute(data.getEndTime()));
            // The check state comes only from the model and is reset on every bind, so recycled
            // rows do not keep old ticks; this adapter sets no checkbox listener.
            cbSelect.setChecked(data.isSelected());
        }


    }
}
