/*
 * Binds the top circle row by giving its horizontal RecyclerView a new circle adapter on every
 * bind and filling it from the list. A null or empty list still installs the new, empty adapter,
 * so the row clears instead of keeping old circles. Any exception is printed and swallowed.
 */
package com.torbenia.wwdz.ui.b2b.home.contact;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.adapter.B2BCircleAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.B2BCircleModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

/**
 * @Description: 头部展示圈子列表
 */
public class CircleListBinder {
    public static void bindCircleList(WwdzRAdapter.ViewHolder holder, List<B2BCircleModel> circleVOList) {
        try {
            RecyclerView rvCircle = (RecyclerView) holder.$(R.id.item_circle_Rv);
            Context mContext = rvCircle.getContext();
            BaseRAdapter<B2BCircleModel> b2BCircleAdapter = new B2BCircleAdapter(mContext);
            // The layout manager is new on each bind, so horizontal orientation has to be set
            // again every time.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvCircle.setLayoutManager(layoutManager);
            rvCircle.setAdapter(b2BCircleAdapter);
            if (ValueUtils.isNotEmptyCollection(circleVOList)) {
                b2BCircleAdapter.cleanData();
                b2BCircleAdapter.addData(circleVOList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
