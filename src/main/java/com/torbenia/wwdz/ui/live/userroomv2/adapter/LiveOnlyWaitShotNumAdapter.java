/*
 * Binds a list of strings into the small shot-number layout, one title per item. Every title uses
 * the typeface fetched once in the constructor.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class LiveOnlyWaitShotNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Shared by all rows; it is set again on each bind because holders are recycled.
     */
    private final Typeface typeface;

    public LiveOnlyWaitShotNumAdapter(List<String> list) {
        super(R.layout.wwdz_item_small_blind_shot_num, list);
        typeface = ViewUtil.getBrownRegularTypeface();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String title) {
        holder.setText(R.id.tv_title, title);
        holder.setTypeface(R.id.tv_title, typeface);
    }

}
