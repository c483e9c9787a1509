/*
 * Adapter for a row of recommended categories, each shown as an icon and a name that opens the
 * item's redirect URL when tapped. setItems stores the list reference without notifying the
 * adapter. While attached to a RecyclerView, the adapter is registered with TrackApi's
 * RecyclerView manager, which can read each row's model through getItemData. A null entry in the
 * list renders as an empty cell.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.HomeRecommendClassifyToUserModel;
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.List;

public class HomeRecommendByUserAdapter extends RecyclerView.Adapter<HomeRecommendByUserAdapter.ViewHolder> implements IRecyclerViewAdapter {

    /**
     * May be null, which getItemCount treats as zero rows; entries may also be null.
     */
    List<HomeRecommendClassifyToUserModel> items;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is non-null here, because a null list gives a count of zero and no binds
        // happen.
        HomeRecommendClassifyToUserModel model = items.get(position);
        // A null entry clears the holder and returns early.
        if (model == null) {
            // Every field is reset because the holder may be recycled from a row that had content.
            holder.ivClassifyImg.setImageDrawable(null);
            holder.tvTvClassifyName.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), model.getIcon());
        // The icon loads without an animation.
        requestBuilder.setDontAnimate(true);
        ImageLoader.load(requestBuilder.build(), holder.ivClassifyImg);
        // An empty name clears the text view.
        if (!TextUtils.isEmpty(model.getName())) {
            holder.tvTvClassifyName.setText(model.getName());
        } else {
            holder.tvTvClassifyName.setText("");
        }
        // The listener reads the model captured at bind time; an empty redirect URL makes the tap
        // do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(model.getRedirectUrl())) {
                    SchemeUtil.openUrl(v.getContext(), model.getRedirectUrl());
                }
            }
        });

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.desc_item_home_recommend_classify, parent, false);
        return new ViewHolder(view);
    }
    public void setItems(List<HomeRecommendClassifyToUserModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated ViewBinder
     * for this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131296838)
        ConstraintLayout clContainer;
        @BindView(2131297944)
        ImageView ivClassifyImg;
        @BindView(2131302935)
        TextView tvTvClassifyName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public Object getItemData(int position) {
        // Returns null when no list is set; an index out of range throws from List.get.
        if (items == null) return null;
        return items.get(position);
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registration on attach is paired with unBindRecyclerView on detach, so each attached
        // RecyclerView is registered once.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
