/*
 * Adapter that always shows exactly one placeholder item, with a title and an optional subtitle,
 * spanning every column of a StaggeredGridLayoutManager. The layout variant is fixed at
 * construction. The texts are copied into the views when each holder is created, so setTexts
 * affects only holders created after the call.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

public class VIPSelectedEmptyAdapter  extends RecyclerView.Adapter<VIPSelectedEmptyAdapter.EmptyViewHolder> {
    /**
     * 0 selects layout_store_empty; any other value selects layout_store_empty_new.
     */
    private int layoutType = 0;
    private String title = "暂无相关结果";
    private String subtitle = "为您推荐精彩内容";

    public VIPSelectedEmptyAdapter(){
    }

    public void setTexts(String title,String subtitle){
        this.title = title;
        this.subtitle = subtitle;
    }

    public VIPSelectedEmptyAdapter(int layoutType){
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyViewHolder holder, int position) {
        // Binding only refreshes the title typeface; the texts were already set when the holder
        // was built.
        holder.titleView.setTypeface(ViewUtil.getLocalSongtiTypeface());
    }

    @NonNull
    @Override
    public EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutType == 0 ? R.layout.layout_store_empty : R.layout.layout_store_empty_new,parent,false);
        return new EmptyViewHolder(view);
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder{
        final TextView titleView,subtitleView;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_empty);
            subtitleView = itemView.findViewById(R.id.tv_empty_sub);
            // Copies any existing params, or builds match-width, wrap-height ones, then marks them
            // full-span so the single item is not squeezed into one column.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            if (lp != null) {
                lp = new StaggeredGridLayoutManager.LayoutParams(lp);
            } else {
                lp = new StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            }
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);
            titleView.setText(title);
            // An empty or null subtitle hides its view instead of leaving a blank line.
            if(!TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }
}
