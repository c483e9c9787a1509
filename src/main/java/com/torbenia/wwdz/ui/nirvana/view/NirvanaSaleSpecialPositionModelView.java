/*
 * Shows a list of models in a two-column grid, with this RecyclerView as its own host. The first
 * setData call creates the adapter and the layout manager; later calls only swap the adapter's
 * contents.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.nirvana.adapter.NirvanaSaleSpecialPositionModelAdapter;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleSpecialPositionModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class NirvanaSaleSpecialPositionModelView extends RecyclerView {

    private NirvanaSaleSpecialPositionModelAdapter adapter;

    public NirvanaSaleSpecialPositionModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NirvanaSaleSpecialPositionModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<NirvanaSaleSpecialPositionModel> localGroupModels) {
        // First call: the items are added before setAdapter, so the grid is first laid out already
        // filled; for example, 5 models give 3 rows with one empty cell.
        if (ValueUtils.isEmptyObject(adapter)) {
            adapter = new NirvanaSaleSpecialPositionModelAdapter(getContext());
            setLayoutManager(new GridLayoutManager(getContext(), 2));
            adapter.addAll(localGroupModels);
            setAdapter(adapter);
        } else {
            // Later calls clear and then add, so the grid holds exactly the new list before a full
            // redraw is requested.
            adapter.clear();
            adapter.addAll(localGroupModels);
            adapter.notifyDataSetChanged();
        }
    }
}
