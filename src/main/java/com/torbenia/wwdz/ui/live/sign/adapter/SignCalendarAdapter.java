/*
 * Renders sign-in calendar cells sized for seven across a row. setData replaces the list and
 * redraws every cell. Each holder fixes its cell height once, from the screen-derived width.
 * bindItem maps an item's status to a style and a state icon: statuses 0 and 2 take the selection
 * style, and statuses 1 and 3 take the unavailable style.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.live.sign.model.SignDetail;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;
import com.example.modelcommon.R;

public class SignCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SignDetail.CalendarItem> data;
    /**
     * Seven columns share the width left after six gaps of ScreenUtils2.dp2px(6.0F) and margins of
     * ScreenUtils2.dp2px(15.0F) on both sides. Integer division drops the remainder. If those
     * return 18 and 45 on a 1080 width, the result is (1080 - 108 - 90) / 7 = 126.
     */
    private final int cellSize = (ViewUtil.getScreenWidth() - ScreenUtils2.dp2px(6.0F) * 6 - ScreenUtils2.dp2px(15.0F) * 2) / 7;
    /**
     * Cells are 30/22 as tall as the computed width. With the 126 width from above, 126 * 30 =
     * 3780, and 3780 / 22 gives 171 after integer division.
     */
    private final int cellHeight = (cellSize * 30) / 22;


    public SignCalendarAdapter(Context context) {

    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list; passing null to setData empties the grid again.
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        CalendarHolder calendarHolder = (CalendarHolder) holder;
        calendarHolder.bindItem(data.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalendarHolder(ViewUtils.inflate(parent, 2131494078));
    }

    /**
     * Stores the given list itself and redraws all cells. Later edits to that list need another
     * notify call to show.
     */
    public void setData(List<SignDetail.CalendarItem> calendarItemList) {
        this.data = calendarItemList;
        notifyDataSetChanged();
    }
    class CalendarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(2131298644)
        ImageView ivState;
        @BindView(2131300127)
        RelativeLayout rlRoot;
        public CalendarHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
            ((GridLayoutManager.LayoutParams) layoutParams).height = cellHeight;
        }

        /**
         * A null item returns at once, so the recycled cell keeps whatever it showed last.
         */
        public void bindItem(SignDetail.CalendarItem item) {
            if (item == null) {
                return;
            }
            tvTime.setText(item.getDate());
            int status = item.getStatus();
            // Statuses outside 0 to 3 update the date text but leave the recycled cell's previous
            // background and icon.
            if (status == 0) {
                applySelectionStyle(item);
                ivState.setImageResource(2131624670);
            } else if (status == 1) {
                applyUnavailableStyle();
                ivState.setImageResource(2131624659);
            } else if (status == 2) {
                applySelectionStyle(item);
                ivState.setImageResource(2131624663);
            } else if (status == 3) {
                applyUnavailableStyle();
                ivState.setImageResource(2131624664);
            }
        }

        /**
         * Selected items get a different root background, while the date background is the same
         * either way. A null item changes nothing.
         */
        public void applySelectionStyle(SignDetail.CalendarItem item) {
            if (item == null) {
                return;
            }
            tvTime.setBackgroundResource(2131232443);
            if (item.isSelected()) {
                rlRoot.setBackgroundResource(2131232442);
            } else {
                rlRoot.setBackgroundResource(2131232441);
            }
        }

        /**
         * Used for statuses 1 and 3 and ignores whether the item is selected.
         */
        public void applyUnavailableStyle() {
            rlRoot.setBackgroundResource(2131232412);
            tvTime.setBackgroundResource(2131232413);
        }
    }
}
