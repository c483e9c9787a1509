/*
 * Builds a holder around an inflated placeholder row for a staggered-grid list; it binds no data
 * and can only be made through the static factory, because the constructor is private.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;

public class CollectEmptyViewHolder extends BaseViewHolder {



    private CollectEmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static CollectEmptyViewHolder create(ViewGroup parent, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_null, parent, false);
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        // Full span makes the row cross every column of the staggered grid instead of sitting in
        // one lane.
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
        return new CollectEmptyViewHolder(view);
    }

}
