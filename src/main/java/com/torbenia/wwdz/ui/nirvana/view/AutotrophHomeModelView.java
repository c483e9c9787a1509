/*
 * Shows a list of AutotrophHomeModel items in a three-column grid. setData defers its work with
 * post so the measured width is available, derives the cell width from it, and adds a spacing
 * decoration once. The first call builds the adapter and layout manager, and later calls only
 * replace the adapter's contents.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.torbenia.wwdz.ui.nirvana.adapter.AutotrophHomeModelAdapter;
import com.torbenia.wwdz.ui.nirvana.model.bean.AutotrophHomeModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.GridItemDecoration;

import java.util.List;

public class AutotrophHomeModelView extends RecyclerView {

    private AutotrophHomeModelAdapter adapter;

    public AutotrophHomeModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutotrophHomeModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<AutotrophHomeModel> homeModels){
        // The body is queued on the UI thread behind already-pending work such as a layout pass,
        // so getMeasuredWidth normally holds a real width; an unmeasured 0 would make every cell
        // width negative.
        post(new Runnable() {
            @Override
            public void run() {

                // Two 6dp gaps are shared by three columns: a width of 1080px at density 3 gives
                // (1080 - 36) / 3 = 348px.
                int itemWidth = (getMeasuredWidth() - ViewUtil.dpToPx(6.0F) * 2) / 3;

                // Without this check, each setData call would stack another spacing decoration.
                if(getItemDecorationCount() == 0){
                    GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(getContext());
                    builder.setEdgeSpacingRes(R.dimen.dimen_6dp);
                    builder.setIncludeEdge(false);
                    GridItemDecoration decoration = builder.build();
                    addItemDecoration(decoration);
                }

                // 首次进来adapter为null
                if(ValueUtils.isEmptyObject(adapter)) {
                    // itemWidth reaches the adapter only here, so later calls keep the first
                    // call's width even if the view is resized.
                    adapter = new AutotrophHomeModelAdapter(getContext(),itemWidth);
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    setLayoutManager(layoutManager);
                    adapter.addAll(homeModels);
                    setAdapter(adapter);
                }else {
                    // The adapter and layout manager stay in place; the contents are swapped and a
                    // full refresh is requested.
                    adapter.clear();
                    adapter.addAll(homeModels);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

}
