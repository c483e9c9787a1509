/*
 * Adapter over strings that inflates the evaluate-label detail layout for each row. The holder
 * looks up its views when it is constructed and keeps only the star view. The star view's level
 * text is hidden once at that point, so it stays hidden for every row the holder later shows.
 */
package com.torbenia.wwdz.ui.live.identifylive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.identifylive.view.EvaluateLabelView;
import com.torbenia.wwdz.ui.live.view.DetailStarView;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class EvaluateAdapter extends RecyclerArrayAdapter<String> {
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EvaluateViewHolder(viewGroup);
    }

    class EvaluateViewHolder extends BaseViewHolder<String> {
        private final DetailStarView starView;

        @Override
        @SuppressLint({"SetTextI18n"})
        public void setData(String data) {
        }

        EvaluateViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.live_item_evaluate_label_detail);
            TextView actionText = (TextView) $(2131301751);
            EvaluateLabelView labelView = (EvaluateLabelView) $(R.id.evaluate_label_view);
            DetailStarView detailStarView = (DetailStarView) $(R.id.star_view);
            this.starView = detailStarView;
            MemberLevelIcon levelIcon = (MemberLevelIcon) $(R.id.tv_level);
            TextView nameText = (TextView) $(2131301753);
            TextView descText = (TextView) $(2131301752);
            ImageView imageView = (ImageView) $(2131298221);
            // Done in the constructor rather than in setData, so the setting is applied once per
            // holder instead of once per bind.
            detailStarView.setLevelTextVisible(false);
        }
    }

    /**
     * Passes the context and the listener straight to the base adapter.
     */
    public EvaluateAdapter(Context context, OnMoreListener listener) {
        super(context, listener);
    }
}
