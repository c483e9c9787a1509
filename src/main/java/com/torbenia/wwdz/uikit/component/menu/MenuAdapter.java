package com.torbenia.wwdz.uikit.component.menu;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbenia.wwdz.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a conversation menu list: one text row per action, in list order (row index = action
 * index).
 */
public class MenuAdapter extends BaseAdapter {

    private final List<MenuItem> dataSource = new ArrayList<>();

    public void setDataSource(List<MenuItem> items) {
        dataSource.clear();
        if (items != null) {
            dataSource.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(parent.getContext());
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(44)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(Color.parseColor("#1E1E1E"));
            textView.setPadding(ScreenUtil.dp2px(16), 0, ScreenUtil.dp2px(16), 0);
        }
        textView.setText(getItem(position).getActionName());
        return textView;
    }
}
