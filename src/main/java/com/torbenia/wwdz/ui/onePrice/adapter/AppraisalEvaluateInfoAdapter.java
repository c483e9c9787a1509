/*
 * Lists an appraisal's per-property scores, with one row per property showing a title and a star
 * rating. Each holder looks up its divider, title and star views once when it is built. setData
 * converts the score text into a star count and hides the divider on the last row.
 */
package com.torbenia.wwdz.ui.onePrice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.item.auction.model.detail.AppraisalVOBean;
import com.torbenia.wwdz.ui.onePrice.view.AppraisalEvaluateStarView;
import com.torbenia.wwdz.util.ValueUtils;

public class AppraisalEvaluateInfoAdapter extends BaseRecyclerArrayAdapter<AppraisalVOBean.AppraisalPropertyScoreVO> {
    public AppraisalEvaluateInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<AppraisalVOBean.AppraisalPropertyScoreVO> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppraisalEvaluateViewHolder(parent);
    }

    private static class AppraisalEvaluateViewHolder extends BaseViewHolder<AppraisalVOBean.AppraisalPropertyScoreVO> {

        private final View divider = $(R.id.line);
        private final TextView titleView = (TextView) $(R.id.tv_title);
        private final AppraisalEvaluateStarView  starView = (AppraisalEvaluateStarView) $(R.id.star_view);

        public AppraisalEvaluateViewHolder(ViewGroup parent) {
            super(parent, 2131493610);
        }

        @Override
        public void setData(AppraisalVOBean.AppraisalPropertyScoreVO data) {
            super.setData(data);
            // A null item leaves the recycled row's old text, stars and divider state unchanged.
            if (data == null){
                return;
            }
            // 最后一项不显示分割线
            if (getBindingAdapter() == null || getDataPosition() == getBindingAdapter().getItemCount()-1){
                divider.setVisibility(View.INVISIBLE);
            }else {
                divider.setVisibility(View.VISIBLE);
            }
            // The score arrives as text, so it goes through ValueUtils.parseIntSafe before
            // reaching the star view.
            starView.setEvaluateStar(ValueUtils.parseIntSafe(data.getCategoryPropertyScore()));
            titleView.setText(data.getCategoryPropertyName());
        }
    }
}
