/*
 * Shows live tools, each as an icon with a name, from a list that setData replaces before
 * refreshing every row. Each holder stores its position and tool when it is bound, then passes
 * taps through a quick-click filter to the click listener along with those stored values.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.LiveToolModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class LiveToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ClickListener clickListener;
    /**
     * Null until setData is called, and getItemCount reports 0 while it is null.
     */
    private List<LiveToolModel> tools;

    public LiveToolAdapter(Context context) {
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return tools == null ? 0 : tools.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ToolHolder h = (ToolHolder) holder;
        LiveToolModel toolModel = tools.get(position);
        // Position and tool are stored on the holder so onClick can report them without looking
        // them up again; they reflect the last bind.
        h.position = position;
        h.tool = toolModel;
        h.bind(toolModel);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolHolder(ViewUtils.inflate(parent, R.layout.item_live_tool));
    }

    public void setData(List<LiveToolModel> models) {
        // Keeps the caller's list itself, and notifyDataSetChanged makes every visible row rebind.
        this.tools = models;
        this.notifyDataSetChanged();
    }

    class ToolHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        int position;
        LiveToolModel tool;

        @BindView(R.id.root)
        View root;

        @BindView(R.id.iv_tool)
        ImageView ivTool;

        @BindView(R.id.tv_tool)
        TextView tvTool;

        public ToolHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the annotated views first, because the next line needs root to be set.
            ButterKnife.bind(this, itemView);
            // The holder handles its own root taps through onClick.
            root.setOnClickListener(this);
        }

        public void bind(LiveToolModel model) {
            ivTool.setImageResource(model.getImgRes());
            tvTool.setText(model.getName());
        }

        @Override
        public void onClick(View v) {
            // Quick repeated taps are dropped.
            if (ClickFilter.isQuickClick()) {
                return;
            }

            // The listener is called only when the tapped view's id is clayout_mask and a listener
            // has been set.
            if (v.getId() == R.id.clayout_mask && clickListener != null) {
                clickListener.onToolClick(v, position, this.tool);
            }
        }

    }

    public interface ClickListener {
        void onToolClick(View v, int position, LiveToolModel model);
    }

}
