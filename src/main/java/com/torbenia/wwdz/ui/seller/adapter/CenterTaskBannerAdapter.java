/*
 * Binds CenterTaskModel items into banner pages: title, subtitle, button text, an optional icon,
 * background and button overlay image, and optional text colors parsed from strings. Every bind
 * reports an element-show event for the page. A button click with a non-empty jump URL opens that
 * URL and reports a click event carrying the same button name, URL and trace info. Page side
 * margins depend on the style field, which is read when each holder is created.
 */
package com.torbenia.wwdz.ui.seller.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.seller.model.CenterTaskModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class CenterTaskBannerAdapter extends BannerAdapter<CenterTaskModel, CenterTaskBannerAdapter.BannerItemViewHolder> {
    /**
     * A value of 1 gives 12 dp side margins and any other value gives 8 dp. It is read only in the
     * holder constructor, so it must be set before holders are created to affect them.
     */
    private int style;

    public CenterTaskBannerAdapter(List<CenterTaskModel> mData) {
        super(mData);
    }

    @Override
    public BannerItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerItemViewHolder(BannerUtils.getView(parent, 2131493605));
    }

    @Override
    public void onBindView(BannerItemViewHolder holder, CenterTaskModel item, int position, int size) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getSubTitle());
        holder.button.setText(item.getButtonText());
        // The listener is replaced on every bind, so a recycled holder always opens the URL of the
        // item it currently shows.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty URL the click neither navigates nor reports.
                if (ValueUtils.isNotEmptyText(item.getJumpUrl())) {
                    SchemeUtil.openUrl(v.getContext(), item.getJumpUrl());
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName("店铺任务轮播");
                    trackViewData.setJumpUrl(item.getJumpUrl());
                    trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                    TrackUtil.get().report().uploadElementClick(v, trackViewData);
                }
            }
        });

        // 设置icon
        if (item.getIcon() != null) {
            // Icon type 1 loads into iconRound; any other type loads into icon. The unused view is
            // hidden, so a recycled holder never shows the previous item's icon. Both loads skip
            // the memory cache and apply a 4 dp blur radius, converted to pixels.
            if (item.getIconType() == 1) {
                holder.icon.setVisibility(View.GONE);
                holder.iconRound.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), item.getIcon());
                builder.clearPlaceholderAndError();
                builder.setSkipMemoryCache(true);
                builder.setBlurRadius(ViewUtil.dpToPx(4f));
                ImageLoader.load(builder.build(), holder.iconRound);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.iconRound.setVisibility(View.GONE);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), item.getIcon());
                builder.clearPlaceholderAndError();
                builder.setBlurRadius(ViewUtil.dpToPx(4f));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), holder.icon);
            }
        } else {
            // With no icon URL, both icon views are hidden.
            holder.icon.setVisibility(View.GONE);
            holder.iconRound.setVisibility(View.GONE);
        }
        // 设置背景图
        if (item.getBgImg() != null) {
            holder.bgImage.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), item.getBgImg());
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), holder.bgImage);
        } else {
            holder.bgImage.setVisibility(View.GONE);
        }
        // 设置按钮蒙版
        if (item.getButtonImg() != null) {
            holder.buttonImage.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), item.getButtonImg());
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), holder.buttonImage);
        } else {
            holder.buttonImage.setVisibility(View.GONE);
        }
        // 设置按钮字体色
        try {
            // Color.parseColor throws on text it cannot parse, and the catch keeps binding going.
            // When the color is empty or invalid, setTextColor is skipped, so the view keeps
            // whatever color it already had.
            if (ValueUtils.isNotEmptyText(item.getButtonTextColor())) {
                holder.button.setTextColor(Color.parseColor(item.getButtonTextColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置副标题字体色
        try {
            if (ValueUtils.isNotEmptyText(item.getSubTitleColor())) {
                holder.subTitle.setTextColor(Color.parseColor(item.getSubTitleColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every bind, so a page that is bound again reports another show event.
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("店铺任务轮播");
        trackViewData.setJumpUrl(item.getJumpUrl());
        trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
        TrackUtil.get().report().uploadElementShow(holder.itemView, trackViewData);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * A non-static inner class so its constructor can read the adapter's style field.
     */
    public class BannerItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView bgImage;
        private ImageView icon;
        private ImageView iconRound;
        private TextView title;
        private TextView subTitle;
        private TextView button;
        private CardView cardView;
        private ImageView buttonImage;

        public BannerItemViewHolder(@NonNull View itemView) {
            super(itemView);

            bgImage = itemView.findViewById(2131297880);
            icon = itemView.findViewById(2131298117);
            iconRound = itemView.findViewById(2131297980);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(2131302794);
            button = itemView.findViewById(2131301064);
            cardView = itemView.findViewById(2131296721);
            buttonImage = itemView.findViewById(2131297907);
            title.setIncludeFontPadding(true);
            button.setIncludeFontPadding(true);
            int padding8Px = ViewUtil.dpToPx(8f);
            int padding12Px = ViewUtil.dpToPx(12f);
            // 两边加间距
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)cardView.getLayoutParams();
            if(style == 1){
                layoutParams.leftMargin = padding12Px;
                layoutParams.rightMargin = padding12Px;
            }else{
                layoutParams.leftMargin = padding8Px;
                layoutParams.rightMargin = padding8Px;
            }
            cardView.setLayoutParams(layoutParams);
        }

    }
}
