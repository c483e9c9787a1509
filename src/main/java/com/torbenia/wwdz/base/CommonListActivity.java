/*
 * Base activity for list screens built on BaseListActivity. initView finds the container, sets up
 * the recycler view, installs the adapter from createAdapter and starts the first load. Both
 * pull-to-refresh and load-more call the superclass first and then loadData, with true meaning
 * reload and false meaning the next page.
 */
package com.torbenia.wwdz.base;

import android.widget.RelativeLayout;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public abstract class CommonListActivity extends BaseListActivity {
    protected RelativeLayout rootContainer;

    protected void showEmptyText(String emptyText) {
        // Exceptions, for example when the empty view is not available, are logged and ignored.
        try {
           emptyView.showEmpty(emptyText);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initView() {
        rootContainer = (RelativeLayout) findViewById(R.id.rl_container);
        initRecyclerView(true, 2);
        listAdapter = createAdapter();
        recyclerView.setAdapter(listAdapter);
        // Starts the first load as soon as the view is set up.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadData(false);
    }
    @Override
    public  void onRefresh() {
        super.onRefresh();
        loadData(true);
    }

    protected abstract void loadData(boolean isRefresh);
    protected abstract RecyclerArrayAdapter createAdapter();

    @Override
    public int getLayoutId() {
        // Literal layout resource id; a subclass that overrides this needs a layout with the views
        // initRecyclerView expects.
        return 2131492941;
    }

}
