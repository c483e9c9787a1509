/*
 * Shows one section per CommunityAppriserListModel, each with a title picked by the model's type
 * and a horizontal nested RecyclerView driven by its own ChooseAppriserItemAdapter. When a section
 * is bound, the type is passed to the nested adapter before its list, so the nested rows render in
 * that section's style. Each section creates its own FollowLayoutManager and passes it to an
 * optional LayoutManagerListener as a LifecycleObserver.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityAppriserListModel;
import com.torbenia.wwdz.ui.manager.FollowLayoutManager;

public class ChooseAppriseAdapter extends RecyclerArrayAdapter<CommunityAppriserListModel> {

    private final Context context;
    /**
     * Read only in the holder constructor, so it must be set before sections are created. Holders
     * built earlier are never reported.
     */
    private LayoutManagerListener listener;
    public ChooseAppriseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public AppriserListViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppriserListViewHolder(parent);
    }

    /**
     * An inner, non-static class because it reads the outer adapter's context and listener.
     */
    public class AppriserListViewHolder extends BaseViewHolder<CommunityAppriserListModel> {

        private final TextView titleView;
        private final TextView statusText;
        private final RecyclerView listView;
        private final ChooseAppriserItemAdapter itemAdapter;

        public AppriserListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choose_appriser_layout);
            titleView = $(R.id.tv_group);
            listView = $(R.id.rc_list);
            statusText = $(R.id.tv_all);
            itemAdapter = new ChooseAppriserItemAdapter(context);
            FollowLayoutManager layoutManager = new FollowLayoutManager(context);
            if (listener != null) {
                listener.onLayoutManagerCreated(layoutManager);
            }
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(itemAdapter);
        }

        @Override
        public void setData(CommunityAppriserListModel model) {
            super.setData(model);
            int status = model.getType();
            // Types other than 0, 1 and 2 leave the title and statusText as a recycled holder last
            // set them.
            switch (status) {
                case 0:
                    titleView.setText("鉴别中");
                    statusText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    titleView.setText("鉴别预约");
                    statusText.setVisibility(View.GONE);
                    break;
                case 2:
                    titleView.setText("休息中");
                    statusText.setVisibility(View.GONE);
                    break;
            }
            // Must come before setData, because setData triggers the rebind that reads this
            // status.
            itemAdapter.setLiveStatus(status);
            itemAdapter.setData(model.getAppriserModelList());
            // The nested list is reused across sections, so it is reset to the first item rather
            // than keeping another section's scroll offset.
            listView.scrollToPosition(0);
        }
    }

    public void setListener(LayoutManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the host receive each section's layout manager as a LifecycleObserver.
     */
    public interface LayoutManagerListener {
        void onLayoutManagerCreated(LifecycleObserver observer);
    }
}
