/*
 * Feeds plain strings into a banner, one status line per page. Each page inflates the flow-status
 * layout through BannerUtils, and binding only sets its text; position and size are not used.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class LiveFlowStatusAdapter extends BannerAdapter<String, LiveFlowStatusAdapter.FlowStatusHolder> {

    public LiveFlowStatusAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(FlowStatusHolder holder, String data, int position, int size) {
        holder.title.setText(data);
    }


    @Override
    public FlowStatusHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new FlowStatusHolder(BannerUtils.getView(parent, R.layout.wwdz_item_live_flow_status));
    }

    static class FlowStatusHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up once per page view and set on every bind.
         */
        public TextView title;

        public FlowStatusHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_flow_status);
        }
    }

}
