/*
 * Shows a title above a grid of shop tools, three to a row, and the grid never scrolls on its own.
 * Construction inflates the layout, finds the title and recycler, then sets up the grid, its
 * spacing decoration and its adapter. setData replaces the title and the adapter contents. It
 * depends on the adapter that initRecyclerView creates during construction.
 */
package com.torbenia.wwdz.ui.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.R;
import com.torbenia.wwdz.ui.activities.adapter.FollowSupportToolsViewAdapter;
import com.torbenia.wwdz.ui.activities.model.FollowSupportModel;
import com.torbenia.wwdz.view.GridItemDecoration;

import java.util.List;

public class FollowSupportToolView extends LinearLayout {

    private final Context context;
    private TextView titleView;
    private EasyRecyclerView recyclerView;
    private FollowSupportToolsViewAdapter adapter;

    public FollowSupportToolView(Context context) {
        this(context, null);
    }

    public FollowSupportToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowSupportToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initRecyclerView() {

        // canScrollVertically returning false stops the grid from scrolling on its own. With span
        // count 3, seven tools fill two full rows and one cell of a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setHasFixedSize(true);

        // Spacing and edge spacing both use the 1dp dimension, and includeEdge is enabled, so the
        // decoration's color shows around the outer cells as well as between them.
        GridItemDecoration.Builder2 builder2 = new GridItemDecoration.Builder2(context);
        builder2.setSpacingRes(R.dimen.dimen_1dp);
        builder2.setEdgeSpacingRes(R.dimen.dimen_1dp);
        builder2.setColorRes(2131099902);
        builder2.setIncludeEdge(true);
        GridItemDecoration gridItemDecoration = builder2.build();
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter exists only after this runs. That is why setData depends on construction
        // having finished, which every constructor ensures through initView.
        adapter = new FollowSupportToolsViewAdapter(context);
        recyclerView.setAdapter(adapter);

    }

    private void initView() {
        View root = inflate(context, 2131494228, this);
        titleView = root.findViewById(R.id.tool_view_title);
        recyclerView = root.findViewById(R.id.tool_view_recycler);
        // Called after the lookups because initRecyclerView configures the recyclerView found just
        // above.
        initRecyclerView();
    }


    public void setData(String title, List<FollowSupportModel.ShopToolsBean> tools) {
        // The old items are cleared before the empty check. With null or empty tools the grid ends
        // up empty under the new title and does not keep the previous tools.
        adapter.clear();
        titleView.setText(title);
        if (tools == null || tools.size() <= 0) {
            return;
        }
        adapter.addAll(tools);
        // The whole grid is refreshed once, after the batch is added.
        adapter.notifyDataSetChanged();
    }
}
