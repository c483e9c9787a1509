package com.torbenia.wwdz.base;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.model.ListTrackBean;

/**
 * Base view holder. setData only defers to the parent class.
 */
public abstract class BaseRViewHolder<M> extends BaseViewHolder<M> {

    public BaseRViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    public BaseRViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(M data) {
        super.setData(data);

    }

    /**
     * List-exposure data for the bound item. Holders that report exposure override this; the
     * base has none.
     */
    public ListTrackBean getTrackBean(M data) {
        return null;
    }
}
