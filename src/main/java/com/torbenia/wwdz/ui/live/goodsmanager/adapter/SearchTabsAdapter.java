/*
 * Binds search tab entries to text views that show each tab's name and item count and reflect its
 * selected state.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;

public class SearchTabsAdapter extends BaseRecyclerArrayAdapter<GoodsManager.TabData> {

    public SearchTabsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<GoodsManager.TabData> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchTabHolder(parent);
    }

    public static class SearchTabHolder extends BaseRViewHolder<GoodsManager.TabData> {

        TextView tabView;

        SearchTabHolder(ViewGroup parent) {
            super(parent, R.layout.app_live_search_search_tab);
            tabView = $(R.id.tv_tab);
        }

        @Override
        public void setData(GoodsManager.TabData tab) {
            super.setData(tab);
            int itemNum = tab.getItemNum();
            // A zero count is omitted but the space is still appended, so a count of 0 shows "name
            // " and a count of 5 shows "name 5".
            tabView.setText(tab.getName() +
                    " " + (itemNum == 0 ? "" : itemNum));
            // The selected flag is forwarded to the view's selected state, so the view's own
            // state-based resources drive the highlight.
            tabView.setSelected(tab.isSelected());
        }
    }
}
