/*
 * Drop-down panel that lists tabs in a four-column grid and reports taps on cells to the listener
 * set through setTabClickListener. getLayoutResId names the panel layout, and initViews finds the
 * grid and close view in it and installs the adapter, so the adapter exists only after initViews
 * has run. setTabs replaces the whole data set, and selectTab moves the single highlighted item.
 */
package com.torbenia.wwdz.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.view.BaseDropDownPopup;

import java.util.List;

public class TabPopupWindow extends BaseDropDownPopup {

    private RecyclerView recyclerView;
    private TabAdapter adapter;
    private View closeView;

    public TabPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        recyclerView = getContentView().findViewById(R.id.recycle_view);
        // Four columns means a list of 10 tabs fills three rows (4, 4, 2).
        recyclerView.setLayoutManager(new GridLayoutManager(getContext3(), 4));
        adapter = new TabAdapter(getContext3());
        recyclerView.setAdapter(adapter);

        closeView = getContentView().findViewById(R.id.iv_close);
        // The close view only dismisses the popup; any dismiss listener set on it then runs.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void dismissPopup() {
        dismiss();
    }
    //更新选中状态数据
    public void selectTab(int position) {
        // Only rows whose state changes are rebound. With A selected and selectTab(2), row 0 is
        // cleared and rebound, row 2 is set and rebound, and row 1 is untouched. position must
        // index a non-null item; otherwise getItem gives null and setSelected throws a
        // NullPointerException.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TabData item = adapter.getItem(i);
            if (item != null) {
                if (item.isSelected() && i != position) {
                    item.setSelected(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        adapter.getItem(position).setSelected(true);
        adapter.notifyItemChanged(position);
    }

    public void setTabs(List<TabData> list) {
        adapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }
    //设置点击
    public void setTabClickListener(WTablayout.OnTabSelectListener listener) {
        adapter.setOnTabClickListener(listener);
    }

    public void showAtAnchor(View view) {
        showAtAnchor(view,closeView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dropdown_tab_panel;
    }

    public static class TabAdapter extends BaseRecyclerAdapter<TabData> {

        private WTablayout.OnTabSelectListener tabClickListener;
        public TabAdapter(Context context) {
            super(context);
        }
        //设置点击回调
        public void setOnTabClickListener(WTablayout.OnTabSelectListener tabClickListener) {
            this.tabClickListener = tabClickListener;
        }

        @Override
        public int getItemCount() {
            // Counts non-null entries by scanning the list on each call, so [A, B, C, null] gives
            // 3. The count lines up with list indices only while nulls sit at the end, as
            // TabHeaderView.setTabList arranges.
            if (getDataList() == null) {
                return 0;
            }
            int count = 0;
            for (int i = 0; i < getDataList().size(); i++) {
                TabData tabData = getDataList().get(i);
                if (tabData != null) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ((TabViewHolder) holder).setData(getItem(position));
            //设置子项的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //关联子项布局
            return new TabViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_drop_tab_view,null));
        }

        private static class TabViewHolder extends BaseRViewHolder<TabData> {

            private final TextView titleView;
            private final ImageView iconView;

            public TabViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                iconView = itemView.findViewById(R.id.iv_icon);
            }

            @Override
            public void setData(TabData data) {
                super.setData(data);
                // Text takes priority: a non-empty title hides the icon, while an empty or null
                // one hides the title and loads imgUrl into the icon.
                if (!TextUtils.isEmpty(data.getText())) {
                    titleView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.GONE);
                    String text = data.getText();
                    // Titles over four characters keep their first three plus "...", so "ABCDEF"
                    // shows as "ABC...", while "ABCD" is shown whole.
                    if (text.length() > 4) {
                        titleView.setText(text.substring(0, 3) + "...");
                    } else {
                        titleView.setText(text);
                    }
                    titleView.setSelected(data.isSelected());
                    //设置是否选中
                    titleView.setTextColor(Color.parseColor(data.isSelected() ? "#CF142B" : "#2E333B"));
                } else {
                    titleView.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImgUrl());
                    requestBuilder.clearPlaceholderAndError();
                    ImageLoader.load(requestBuilder.build(), iconView);
                }
            }
        }
    }

}
