/*
 * A RecyclerView adapter that shows the blurred cover images of a special session's activity
 * entries. Each cell shows a bid or view count and opens its jump URL when tapped. setList must
 * run before binding to supply the rows and the shared values, and only the last cell shows a
 * "查看更多" button. That button reports an exposure when bound and a click when tapped, both through
 * TrackUtil, before opening moreJumpUrl.
 */
package com.torbenia.wwdz.ui.home.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSpecialSessionModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

public class HomeSpecialSessionIMageAdapter extends RecyclerView.Adapter<HomeSpecialSessionIMageAdapter.ViewHolder> {
    /**
     * The row data. It may be null before setList runs, and getItemCount and onBindViewHolder both
     * treat null as empty.
     */
    private List<NirvanaSpecialSessionModel.SpecialDTO.ActivityPlatformAggListDTO> list;
    private String activityId;
    private String title;
    private String containerList;
    private String moreTitle;
    private String moreJumpUrl;
    /**
     * Sent with both the exposure and the click tracking events of the "查看更多" button.
     */
    private String agentTraceInfo_;

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so the RecyclerView shows nothing until setList
        // provides rows.
        return ValueUtils.isEmptyCollection(list) ? 0 : list.size();
    }

    /**
     * Dereferences specialDTO and model without checks, so both must be non-null. It does not call
     * notifyDataSetChanged, so the caller must refresh the adapter after replacing the list.
     */
    public void setList(NirvanaSpecialSessionModel.SpecialDTO specialDTO, List<NirvanaSpecialSessionModel.SpecialDTO.ActivityPlatformAggListDTO> list, NirvanaSpecialSessionModel model) {
        this.list = list;
        this.title = specialDTO.getTitle();
        this.activityId = specialDTO.getActivityId();
        this.containerList = model.getContainerList();
        this.moreJumpUrl = model.getMoreUrl();
        this.moreTitle = model.getContainerList();
        this.agentTraceInfo_ = model.getAgentTraceInfo_();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Holders are recycled, so the button is hidden first on every bind. Without this, a
            // holder that once showed the last row would keep the button at other positions.
            holder.tvMore.setVisibility(View.GONE);
            if (ValueUtils.isEmptyCollection(list)) {
                return;
            }
            NirvanaSpecialSessionModel.SpecialDTO.ActivityPlatformAggListDTO model = list.get(position);
            if (ValueUtils.isEmptyObject(model)) {
                return;
            }
            // Loads the cover with a square placeholder and a blur radius of 4 dp converted to
            // pixels, and skips the memory cache for this request.
            final ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.ivImage.getContext(), model.getCoverImage());
            builder.setPlaceholderRes(R.drawable.wwdz_ic_place_holder_square);
            builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), holder.ivImage);
            // The listener captures this position's model, and a tap does nothing when its jumpUrl
            // is empty.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                        SchemeUtil.openUrl(holder.itemView.getContext(), model.getJumpUrl());
                    }
                }
            });

            // A positive itemUv shows a bid count, and otherwise itemPv shows a view count. For
            // example, itemUv 3 gives "出价 3 次", and itemUv 0 with itemPv 120 gives "围观 120 次".
            if (model.getItemUv() > 0) {
                holder.tvAuctionCount.setText("出价 " + model.getItemUv() + " 次");
            } else {
                holder.tvAuctionCount.setText("围观 " + model.getItemPv() + " 次");
            }

            // Set on every row, but it only takes effect where the button is visible. With an
            // empty moreJumpUrl it neither tracks nor navigates.
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValueUtils.isNotEmptyText(moreJumpUrl)) {
                        TrackListExtData data = new TrackListExtData();
                        data.setButtonName("查看更多");
                        data.setAgentTraceInfo_(agentTraceInfo_);
                        data.setElement(TrackUtil.get().getElement(holder.tvMore));
                        TrackUtil.get().report().uploadListClick(holder.tvMore, data);
                        SchemeUtil.openUrl(holder.itemView.getContext(), moreJumpUrl);
                    }
                }
            });
            // Only the last position shows the button. The exposure event is sent each time that
            // row is bound, so scrolling it back into view reports it again.
            if (position == list.size() - 1) {
                holder.tvMore.setVisibility(View.VISIBLE);
                TrackListExtData data = new TrackListExtData();
                data.setButtonName("查看更多");
                data.setAgentTraceInfo_(agentTraceInfo_);
                data.setElement(TrackUtil.get().getElement(holder.tvMore));
                TrackUtil.get().report().uploadListShow(holder.tvMore, Arrays.asList(data));
            }
        } catch (Exception e) {
            // Any exception while binding is printed and dropped, so the row keeps whatever state
            // was set before the failure.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still gives the layout its parameters.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recyclerview_special_session_image_item, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.tv_auction_count)
        TextView tvAuctionCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
