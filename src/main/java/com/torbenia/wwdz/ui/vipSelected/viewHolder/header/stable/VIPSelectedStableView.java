/*
 * A RecyclerView that shows a list of header entry models in a grid, with five columns when
 * AdSwitch.enabled is set and four otherwise.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.stable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.home.component.multiStable.VIPSelectedMultiStableAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderMultiStableModel;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class VIPSelectedStableView extends RecyclerView {

    /**
     * Created on the first setData call and kept afterwards. Whether it exists decides if setData
     * builds the grid or only refreshes it.
     */
    private VIPSelectedMultiStableAdapter adapter;

    public VIPSelectedStableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VIPSelectedStableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<VIPSelectedHeaderMultiStableModel> list){
        int spanCount=5;
        if(!AdSwitch.enabled) {
            spanCount=4;
        }
        // The layout manager is built only on this first pass, so the column count chosen here
        // stays even if AdSwitch changes later. With ten models, that gives two rows of five or
        // three rows of four.
        if (ValueUtils.isEmptyObject(adapter)) {
            adapter = new VIPSelectedMultiStableAdapter();
            setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            adapter.setModels(list);
            setAdapter(adapter);
        } else {
            adapter.setModels(list);
            adapter.notifyDataSetChanged();
        }
    }
}
