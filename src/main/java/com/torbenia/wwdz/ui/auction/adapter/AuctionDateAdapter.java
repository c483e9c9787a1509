/*
 * Shows auction end-time options as tappable text labels in a RecyclerView and reports the tapped
 * row's position to a listener. setItems stores the list and refreshes the whole view. On each
 * bind, a row is drawn in the highlighted style when its model is flagged as chosen or its name
 * matches the name given to the constructor; otherwise it uses the plain style. The bound position
 * is kept as the label's tag, and onClick reads that tag back and passes it to
 * OnDateClickListener.getData. Most methods first let an installed patch take over the call.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.EndTimeModel;

import java.util.List;

public class AuctionDateAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * While this is null, clicks are ignored.
     */
    private OnDateClickListener listener;
    /**
     * The name to highlight; when it is null or empty, only each model's own chosen flag decides.
     */
    private String selectedName;
    /**
     * Held by reference from setItems, not copied; null counts as an empty list.
     */
    private List<EndTimeModel.EndTimeChildModel> items;

    public interface OnDateClickListener {
        void getData(int position);
    }

    AuctionDateAdapter(String selectedName) {
        this.selectedName = selectedName;
    }

    public void setItems(List<EndTimeModel.EndTimeChildModel> items) {
        // The list is swapped and a full refresh is requested only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 1424, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public AuctionDateViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1425, new Class[]{ViewGroup.class, Integer.TYPE}, AuctionDateViewHolder.class);
        if (result.isSupported) {
            return (AuctionDateViewHolder) result.result;
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_recycle_item_auction_date, parent, false);
        itemView.setOnClickListener(this);
        return new AuctionDateViewHolder(itemView);
    }

    public void bindViewHolder(AuctionDateViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1426, new Class[]{AuctionDateViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // This relies on items being non-null, which holds whenever getItemCount reported
            // rows; a null entry leaves the recycled views as they were.
            EndTimeModel.EndTimeChildModel model = this.items.get(position);
            if (model != null) {
                int bg;
                int color;
                // Either condition highlights the row: with selectedName "A", a model named "A" is
                // highlighted even when isChoose() is false.
                if (model.isChoose() || (!TextUtils.isEmpty(this.selectedName) && TextUtils.equals(this.selectedName, model.getName()))) {
                    bg = R.drawable.module_auction_tv_bg1;
                    color = Color.parseColor("#FFEA3131");
                } else {
                    bg = R.drawable.module_auction_tv_bg2;
                    color = Color.parseColor("#FF1E1E1E");
                }
                holder.tvAuctionText.setBackgroundResource(bg);
                holder.tvAuctionText.setTextColor(color);
                holder.tvAuctionText.setText(model.getName());
                // onClick reports the position stored here, so it must be set on every bind to
                // stay correct after the view is recycled.
                holder.tvAuctionText.setTag(position);
                holder.tvAuctionText.setOnClickListener(this);
            }
        }
    }

    public int getItemCount() {
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1427, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.items == null || this.items.size() <= 0) {
            return i;
        } else {
            return this.items.size();
        }
    }

    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1428, new Class[]{View.class}, Void.TYPE).isSupported && this.listener != null) {
            // Casts the clicked view's tag to Integer; bindViewHolder sets the label's tag to its
            // row position.
            this.listener.getData(((Integer) v.getTag()).intValue());
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    class AuctionDateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_auction_text)
        TextView tvAuctionText;

        AuctionDateViewHolder(View itemView) {
            super(itemView);
            // Fills tvAuctionText from the inflated item layout through the generated binder.
            ButterKnife.bind(this, itemView);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AuctionDateViewHolder.
        bindViewHolder((AuctionDateViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
