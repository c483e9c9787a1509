/*
 * Header view holder that shows bottom tofu items in a single-row grid. setData hands the model's
 * detail list to a fresh VIPSelectLiveBottomTofuAdapter, adds a transparent spacing decoration
 * once, and sets a GridLayoutManager whose span count is the item count.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectLiveBottomTofuAdapter;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.GridItemDecoration;

import java.util.List;

public class VIPSelectedLiveBottomTofuViewHolder extends VIPSelectedHeaderBaseViewHolder {

    @BindView(R.id.rv_resource_list)
    RecyclerView rvResourceList;

    protected VIPSelectedLiveBottomTofuViewHolder() {
        super(null, 0);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel bean) {
        // The base setData runs first, before the null check on bean.
        super.setData(bean);
        try {
            if (ValueUtils.isNotEmptyObject(bean)) {
                List models = bean.getDetail();

                VIPSelectLiveBottomTofuAdapter adapter = new VIPSelectLiveBottomTofuAdapter();
                adapter.setModels(models);

                GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(getContext());
                builder.setIncludeEdge(false);
                // The colour is fully transparent, so the decoration adds 9dp gaps without a
                // visible divider, and outer edges get no gap because includeEdge is false.
                builder.setColor(Color.parseColor("#00000000"));
                builder.setEdgeSpacingRes(R.dimen.dimen_9dp);
                GridItemDecoration gridItemDecoration = builder.build();
                // The holder can be bound many times, and without this check each call would add
                // another decoration and widen the gaps.
                if (rvResourceList.getItemDecorationCount() == 0) {
                    rvResourceList.addItemDecoration(gridItemDecoration);
                }

                // The span count equals the item count, so every item sits in one row. An empty
                // or missing list uses a span count of 1, since GridLayoutManager rejects 0.
                int spanCount = (models == null || models.isEmpty()) ? 1 : models.size();
                rvResourceList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

                // A new adapter and layout manager are set on every call, so the list is rebuilt
                // rather than updated.
                rvResourceList.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
