/*
 * Binds shot-number models into one of two layouts chosen by each model's item type: type 1 uses
 * the normal shot-number layout and type 2 the small one. convert sets the title for both types,
 * but applies the typeface only for type 2; any other type gets nothing bound.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.model.BlindWaitShotNumModel;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class LiveWaitShotNumAdapter extends BaseMultiItemQuickAdapter<BlindWaitShotNumModel, BaseViewHolder> {

    private final Typeface typeface;

    public LiveWaitShotNumAdapter(List<BlindWaitShotNumModel> data) {
        super(data);
        // Registers which layout each item type inflates, and must happen before any row is
        // created.
        addItemType(1, R.layout.wwdz_item_blind_shot_num);
        addItemType(2, R.layout.wwdz_item_small_blind_shot_num);
        // Fetched once and reused for every small-layout row.
        typeface = ViewUtil.getBrownRegularTypeface();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlindWaitShotNumModel blindWaitShotNumModel) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, blindWaitShotNumModel.getTitle());
                break;
            case 2:
                helper.setText(R.id.tv_title, blindWaitShotNumModel.getTitle());
                helper.setTypeface(R.id.tv_title, typeface);
                break;
        }
    }
}
