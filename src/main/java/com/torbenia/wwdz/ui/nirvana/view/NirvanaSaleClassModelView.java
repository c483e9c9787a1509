/*
 * Shows NirvanaSaleClassModel items in a four-column grid and reuses its adapter across setData
 * calls.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.nirvana.adapter.NirvanaSaleClassModelAdapter;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleClassModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class NirvanaSaleClassModelView extends RecyclerView {

    private NirvanaSaleClassModelAdapter adapter;

    public NirvanaSaleClassModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NirvanaSaleClassModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs synchronously, with no post, because the cell size does not depend on the view's
     * measured width.
     */
    public void setData(List<NirvanaSaleClassModel> saleClassModels){

        // 首次进来adapter为null
        if(ValueUtils.isEmptyObject(adapter)) {
            // First call: the adapter is filled before setAdapter, and the grid layout manager is
            // set only this once.
            adapter = new NirvanaSaleClassModelAdapter(getContext());
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            setLayoutManager(layoutManager);
            adapter.addAll(saleClassModels);
            setAdapter(adapter);
        }else {
            // Later calls keep the adapter and layout manager, replace the contents, and request a
            // full refresh.
            adapter.clear();
            adapter.addAll(saleClassModels);
            adapter.notifyDataSetChanged();
        }

    }

}
