/*
 * Lists photo frames, each with a corner image and a name, and highlights the selected index. The
 * caller supplies the list through setFrames. Clicking a row records its position as selected,
 * passes it to FrameClickListener and rebinds every row so the highlight moves. Without a
 * listener, clicks change nothing.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.PhotoFrameModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

/**
 * 照片框架列表Adapter
 */
public class PhotoCameraFrameAdapter extends RecyclerView.Adapter<PhotoCameraFrameAdapter.ViewHolder> {

    /**
     * Assigned by setFrames without notifying, so the caller must refresh after replacing it; null
     * counts as empty.
     */
    private List<PhotoFrameModel> frames;

    /**
     * Starts at 0, so the first frame is highlighted before any click.
     */
    private int selectedIndex = 0;

    private FrameClickListener clickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493803, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The selected row shows viewSelected and gets the first name background; other rows hide
        // it and get the second background.
        if (position == selectedIndex) {
            holder.viewSelected.setVisibility(View.VISIBLE);
            holder.tvFrameName.setBackgroundColor(Color.parseColor("#eb6901"));
        } else {
            holder.viewSelected.setVisibility(View.GONE);
            holder.tvFrameName.setBackgroundColor(Color.parseColor("#cc000000"));
        }

        final PhotoFrameModel model = frames.get(position);
        holder.ivFrame.setImageResource(model.getFrameCorner());
        holder.tvFrameName.setText(model.getFrameName());

        // The bound position is captured. Selection changes only when a listener exists, and
        // notifyDataSetChanged redraws both the old and the new highlight.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                selectedIndex = position;
                clickListener.onClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ValueUtils.isEmptyCollection(frames) ? 0 : frames.size();
    }

    public void setFrames(List<PhotoFrameModel> frames) {
        this.frames = frames;
    }

    public void setOnFrameClickListener(FrameClickListener listener) {
        this.clickListener = listener;
    }

    public interface FrameClickListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_selected)
        View viewSelected;
        @BindView(R.id.tv_frame_name)
        TextView tvFrameName;
        @BindView(R.id.iv_frame)
        ImageView ivFrame;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
