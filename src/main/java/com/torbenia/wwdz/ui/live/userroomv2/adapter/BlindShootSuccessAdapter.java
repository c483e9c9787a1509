/*
 * Binds a list of mystery-box result entries into rows that show a blurred goods image, an
 * optional blurred label image, the winner's name, the goods title and a sequence string. setItems
 * copies the caller's elements into an internal list and redraws every row. onBindViewHolder picks
 * one of two colour schemes depending on whether the reward is the current user's. It also shows a
 * divider on a row whose previous row belongs to the logged-in user when the row itself does not,
 * so the order of the list decides where dividers fall.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxResultBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BlindShootSuccessAdapter extends RecyclerView.Adapter<BlindShootSuccessAdapter.BlindShootSuccessHolder>{

    /**
     * Created on the first setItems call and reused after that; until then getItemCount reports 0
     * and nothing is bound.
     */
    private List<MysteryBoxResultBean> items;
    private final Context context;

    public BlindShootSuccessAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements instead of keeping the caller's list, so later changes to that list are
     * not shown until setItems is called again; notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void setItems(List<MysteryBoxResultBean> items) {
        if (this.items == null){
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BlindShootSuccessHolder holder, int position) {
        // On an empty list or a negative position the holder keeps whatever it showed from an
        // earlier bind.
        if (ValueUtils.isEmptyCollection(items) || position < 0){
            return;
        }
        MysteryBoxResultBean data = items.get(position);
        if (data == null) {
            return;
        }
        //分割线处理
        if (position > 0 && StringUtils.isNotBlank(AccountUtil.getInstance().getUserId2()) && StringUtils.isNotBlank(items.get(position - 1).getUserId()) && AccountUtil.getInstance().getUserId2().equals(items.get(position - 1).getUserId()) && !AccountUtil.getInstance().getUserId2().equals(items.get(position).getUserId())){
            // The divider shows only when the previous row's user id equals the logged-in id from
            // getUserId2 and this row's id differs. For example, ids A, A, B with A logged in show
            // it on the third row only. Position 0 never shows it, and a blank id never matches.
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            // Hiding the divider explicitly matters because recycled holders could still carry
            // VISIBLE from another row.
            holder.divider.setVisibility(View.GONE);
        }
        // The image request skips the memory cache and blurs with a 4 dp radius converted to
        // pixels for this context.
        if (StringUtils.isNotBlank(data.getImage())) {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context,data.getImage());
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setBlurRadius(ScreenUtils2.dpToPxInt(context,4));
            ImageLoader.load(requestBuilder.build(), holder.image);
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous row's image;
            // INVISIBLE keeps the image's space so the row layout does not shift.
            holder.image.setImageDrawable(null);
            holder.image.setVisibility(View.INVISIBLE);
        }
        // The label image is treated the same way as the main image: blurred, memory cache
        // skipped, and cleared but still taking space when absent.
        if (StringUtils.isNotBlank(data.getImageLabel())) {
            holder.imageLabel.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context,data.getImageLabel());
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setBlurRadius(ScreenUtils2.dpToPxInt(context,4));
            ImageLoader.load(requestBuilder.build(), holder.imageLabel);
        } else {
            holder.imageLabel.setImageDrawable(null);
            holder.imageLabel.setVisibility(View.INVISIBLE);
        }
        //动态设置背景
        if (data.isRewardSelf()) {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.wwdz_bg_mystery_box_succeed_self));
            holder.seqText.setBackground(ContextCompat.getDrawable(context, R.drawable.wwdz_bg_mystery_box_succeed_index_self));
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.wwdz_bg_mystery_box_succeed));
            holder.seqText.setBackground(ContextCompat.getDrawable(context, R.drawable.wwdz_bg_mystery_box_succeed_index));
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.cE60012));
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.c202226));
        }
        holder.nameText.setText(data.getUserName());
        holder.titleText.setText(data.getTitle());
        holder.seqText.setText(data.getSeqStr());
    }

    @NonNull
    @Override
    public BlindShootSuccessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wwdz_item_mystery_box_success,parent,false);
        return new BlindShootSuccessHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single layout from onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Looks up the row's views once per inflated layout so binding only sets values on them.
     */
    public class BlindShootSuccessHolder extends RecyclerView.ViewHolder {

        View divider;

        ConstraintLayout container;
        ImageView image;
        ImageView imageLabel;
        TextView nameText;
        TextView titleText;
        TextView seqText;

        public BlindShootSuccessHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view_divider_line);
            container = (ConstraintLayout) itemView.findViewById(R.id.cl_mystery_box_item);
            image = (ImageView) itemView.findViewById(R.id.iv_goods_image);
            imageLabel = (ImageView) itemView.findViewById(R.id.iv_goods_label);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            titleText = (TextView) itemView.findViewById(R.id.tv_goods_title);
            seqText = (TextView) itemView.findViewById(R.id.tv_seq);
        }
    }
}
