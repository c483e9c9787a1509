/*
 * Shows a list of ApplyActivity items in a RecyclerView with single-choice selection, and supplies
 * a spacing decoration for that list. setActivities copies the incoming items and takes the
 * pre-selected entry from each item's selectStatus flag. onBindViewHolder fills the name, an
 * optional description built from the session type and times, and the check icon. Tapping a row
 * clears the flag on the previously recorded item, sets it on the tapped one, stores its index in
 * selectedPosition and redraws every row. The per-item flags and selectedPosition are shared state
 * that both paths keep in step, and getSelectedActivity reads from them.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectActivityAdapter extends RecyclerView.Adapter {
    /**
     * Hook for the Robust hot-patch library: whenever a PatchProxy.proxy call in this class
     * reports isSupported, the patched result is used and the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter keeps its own list: setActivities copies elements into it, so later adds or
     * removes on the caller's list don't show here. The items themselves are shared, and taps
     * change their selectStatus. getActivities hands out this live list.
     */
    private List<ApplyActivity> activities = new ArrayList<>();
    /**
     * Index into activities of the selected row, or -1 when there is none.
     */
    private int selectedPosition = -1;

    public List<ApplyActivity> getActivities() {
        return activities;
    }

    public ApplyActivity getSelectedActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1510, new Class[0], ApplyActivity.class);
        if (result.isSupported) {
            return (ApplyActivity) result.result;
        }
        // With no selection this returns null, so callers must check before using the result.
        if (selectedPosition == -1) {
            return null;
        } else {
            return activities.get(selectedPosition);
        }
    }

    public void setActivities(List<ApplyActivity> activities) {
        if (PatchProxy.proxy(new Object[]{activities}, this, changeQuickRedirect, false, 1511, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared and reset first so a new list never keeps an index from the old one; a null
        // argument leaves an empty list with no selection.
        this.activities.clear();
        selectedPosition = -1;
        if (activities != null) {
            this.activities.addAll(activities);
            // With several flagged items the last index wins, e.g. flags at indexes 1 and 3 give
            // selectedPosition 3.
            for (int i = 0; i < this.activities.size(); i++) {
                if (this.activities.get(i).selectStatus) {
                    selectedPosition = i;
                }
            }
        }
        // Full redraw, since both the rows and the selection may have changed.
        notifyDataSetChanged();
    }

    @Override
    public SelectActivityVH onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1513, new Class[]{ViewGroup.class, Integer.TYPE}, SelectActivityVH.class);
        if (result.isSupported) {
            return (SelectActivityVH) result.result;
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_activity, parent, false);
        SelectActivityVH holder = new SelectActivityVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SelectActivityVH viewHolder = (SelectActivityVH) holder;
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 1514, new Class[]{SelectActivityVH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ApplyActivity activity = activities.get(position);
        viewHolder.nameView.setText(activity.name);
        // An empty description hides the second line as GONE, so it takes no space; this happens
        // for activityId 0 or a sessionType other than 0 or 1.
        if(TextUtils.isEmpty(buildDescription(activity))){
            viewHolder.descView.setVisibility(View.GONE);
        }else {
            viewHolder.descView.setText(buildDescription(activity));
            viewHolder.descView.setVisibility(View.VISIBLE);
        }

        // The icon follows the item's own flag, not selectedPosition.
        viewHolder.updateSelectStatus(activity.selectStatus);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1518, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clears the flag on the previously recorded selection before marking this row.
                if (selectedPosition != -1) {
                    activities.get(selectedPosition).selectStatus = false;
                }
                // position is the one captured when this row was bound; because every change calls
                // notifyDataSetChanged, each row is rebound and its listener replaced with a fresh
                // position.
                activities.get(position).selectStatus = true;
                selectedPosition = position;
                // Full refresh so both the old and the new row redraw their icons.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the second line: empty for activityId 0, a "time: start to end" range for sessionType
     * 0, a fixed text saying the activity is long-running and open to anyone who meets the
     * conditions for sessionType 1, and empty for any other type.
     */
    private String buildDescription(ApplyActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1515, new Class[]{ApplyActivity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (activity.activityId == 0) {
            return "";
        } else if (activity.sessionType == 0) {
            return "时间："
                    + formatDate(activity.startTime)
                    + " 至 "
                    + formatDate(activity.endTime);
        } else if (activity.sessionType == 1) {
            return "长期活动，符合条件即可参与";
        }
        return "";
    }

    /**
     * Takes a timestamp in seconds and multiplies it by 1000 for Date, e.g. 1,700 becomes
     * 1,700,000 ms; the text uses the device's default time zone and locale in the pattern
     * year.month.day hour:minute.
     */
    public static String formatDate(long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp)}, null, changeQuickRedirect, true, 1516, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(date);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1517, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return activities.size();
    }

    /**
     * Looks up the three row views once, when the holder is created, so binding does not search
     * the layout again.
     */
    public static class SelectActivityVH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView nameView;
        private TextView descView;
        private ImageView selectIcon;

        public SelectActivityVH(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_activity_name);
            descView = itemView.findViewById(R.id.tv_activity_desc);
            selectIcon = itemView.findViewById(R.id.img_activity_select_status);
        }

        /**
         * Switches the icon between the selected and normal mipmap images.
         */
        public void updateSelectStatus(boolean selectStatus) {
            if (PatchProxy.proxy(new Object[]{new Byte(selectStatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1519, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (selectStatus) {
                //select it
                selectIcon.setImageDrawable(
                        itemView.getContext().getResources().getDrawable(R.mipmap.icon_activity_type_select)
                );
            } else {
                //unselect it
                selectIcon.setImageDrawable(
                        itemView.getContext().getResources().getDrawable(R.mipmap.icon_activity_type_normal)
                );
            }
        }
    }

    /**
     * 列表item间隔
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Pixel gap applied as given, with no dp conversion here.
         */
        private int spacing;

        public SpacesItemDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 1520, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            // Items for which parent.getChildAdapterPosition(view) is 0 get no top offset. Every other item is pushed
            // down by spacing pixels.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }
}
