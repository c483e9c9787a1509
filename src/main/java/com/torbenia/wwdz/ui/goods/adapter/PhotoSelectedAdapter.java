/*
 * Shows photos from a list of image URLs and marks one position as selected. Each row loads its
 * image through ImageLoader and gives a second ImageView a transition name built from the URL.
 * That second view is the one passed to PhotoClickListener when the photo is tapped. Tapping the
 * selection area only moves selectedPosition and rebinds all rows, and callers read the result
 * with getSelectedPosition.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选照片适配器
 */
public class PhotoSelectedAdapter extends RecyclerView.Adapter<PhotoSelectedAdapter.ViewHolder> {

    /**
     * Starts as an empty list; setPhotos replaces it without notifying, and getItemCount treats
     * null as empty.
     */
    private List<String> photos = new ArrayList<>();

    /**
     * Starts at 0 and changes only on row taps; setPhotos does not reset it.
     */
    private int selectedPosition = 0;

    private PhotoClickListener clickListener;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493806, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), photos.get(position)).build(), holder.ivPhoto);
        // The transition name comes from the URL with index 0, so two rows with the same URL get
        // the same name.
        TransitionHelper.bindTransitionName(holder.ivFakePhoto, TransitionHelper.getTransitionName(photos.get(position), 0));

        if (selectedPosition == position) {
            holder.ivSelected.setImageResource(2131232198);
        } else {
            holder.ivSelected.setImageResource(2131232244);
        }

        // Selection changes without calling any listener; callers read it through
        // getSelectedPosition.
        holder.clSelected.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
        });

        // Passes ivFakePhoto, not ivPhoto, so the listener gets the view carrying the transition
        // name set above.
        holder.ivPhoto.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPhotoClick(holder.ivFakePhoto, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ValueUtils.isEmptyCollection(photos) ? 0 : photos.size();
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setOnPhotoClickListener(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.cl_selected)
        ConstraintLayout clSelected;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.iv_fake_photo)
        ImageView ivFakePhoto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(View view, int position);
    }
}
