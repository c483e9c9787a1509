/*
 * Adapter for tappable recommended categories, each shown as an icon and a short name. Icons load
 * without the memory cache and are drawn blurred with a thin fixed-colour border. Names longer
 * than five characters are cut down. setItems stores the list reference without notifying the
 * adapter. The adapter registers with TrackApi's RecyclerView manager while attached, and
 * getItemData exposes each row's model to that manager.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.graphics.Color;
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

public class HomeRecommendWithClickAdapter extends RecyclerView.Adapter<HomeRecommendWithClickAdapter.ViewHolder> implements IRecyclerViewAdapter {

    /**
     * May be null, which getItemCount treats as zero rows; a null entry renders as an empty cell.
     */
    List<HomeRecommendClassifyToUserModel> items;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        HomeRecommendClassifyToUserModel model = items.get(i);
        // A null entry clears the icon, name and click listener, then returns early.
        if (model == null) {
            holder.ivClassifyImg.setImageDrawable(null);
            holder.tvClassifyName.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), model.getIcon());
        // Each bind bypasses the memory cache. The blur radius (2dp) and border width (0.5dp) are
        // converted to pixels for the current screen density.
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
        requestBuilder.setBorderWidth(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(0.5F));
        requestBuilder.setBorderColor(Color.parseColor("#EAEAEB"));
        ImageLoader.load(requestBuilder.build(), holder.ivClassifyImg);
        if (!TextUtils.isEmpty(model.getName())) {
            // Length counts chars. Example: "ABCDE" shows as is, while "ABCDEFG" becomes
            // "ABCDE..".
            if (model.getName().length() <= 5) {
                holder.tvClassifyName.setText(model.getName());
            } else {
                holder.tvClassifyName.setText(model.getName().substring(0, 5) + "..");
            }

        } else {
            holder.tvClassifyName.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's redirect URL is passed on as given, with no emptiness test here.
                SchemeUtil.openUrl(v.getContext(), model.getRedirectUrl());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.desc_item_recommend_by_user_with_click, parent, false);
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
     * Fields are injected by ButterKnife.bind in the constructor through the generated ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131296838)
        ConstraintLayout clContainer;
        @BindView(2131297944)
        ImageView ivClassifyImg;
        @BindView(2131301154)
        TextView tvClassifyName;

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
        // Registration on attach is paired with unBindRecyclerView on detach.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
