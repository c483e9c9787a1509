/*
 * Shows groups of auction end-time choices, each group as a title over a four-column grid of time
 * options. A tap on an option marks it as the only chosen option across all groups, turns it into
 * an end time in epoch seconds, and passes that to the listener unless the time is already past.
 * Both setters refresh the whole list.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.EndTimeModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EndTimeAdapter extends RecyclerView.Adapter {

    /**
     * One entry per group, and each group holds its own list of selectable times.
     */
    private List<EndTimeModel> timeList;
    /**
     * Passed to every inner AuctionDateAdapter created on bind.
     */
    private String date;

    private OnTimeSelectListener listener;

    public void setTimeList(List<EndTimeModel> timeList) {
        this.timeList = timeList;
        notifyDataSetChanged();
    }

    public void setDate(String date) {
        this.date = date;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((EndTimeViewHolder) viewHolder, position);
    }

    public EndTimeViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.module_recycle_item_end_time, viewGroup, false);
        return new EndTimeViewHolder(view);
    }

    public void bindHolder(EndTimeViewHolder holder, int position) {
        EndTimeModel model = timeList.get(position);
        // Null groups bind nothing, so a recycled holder keeps the views it showed before.
        if (model == null) {
            return;
        }
        holder.tvBeatTitle.setText(model.getTitle());

        if (model.getTimes() != null && model.getTimes().size() > 0) {
            Context context = holder.rvBeatList.getContext();
            // Each bind makes a fresh inner adapter. Its click gives the inner index, while
            // position here is the outer group index.
            AuctionDateAdapter adapter = new AuctionDateAdapter(date);
            adapter.setOnDateClickListener((position1) -> onTimeSelected(position, model, position1));
            // Groups with no times skip this block and keep whatever grid a recycled holder had.
            holder.rvBeatList.setLayoutManager(new GridLayoutManager(context, 4));
            holder.rvBeatList.setAdapter(adapter);
            adapter.setItems(model.getTimes());
        }
    }

    /**
     * timeId is the group position and position is the time index inside that group.
     */
    private void onTimeSelected(int timeId, EndTimeModel timeModel, int position) {
        // Clears the choose flag on every time except the tapped one, so only one option is chosen
        // across all groups.
        for (int m = 0; m < timeList.size(); m++) {
            if (timeId == m) {
                for (int l = 0; l < timeList.get(timeId).getTimes().size(); l++) {
                    if (l == position) {
                        timeList.get(m).getTimes().get(l).setChoose(true);
                    } else {
                        timeList.get(m).getTimes().get(l).setChoose(false);
                    }
                }
            } else {
                for (int l = 0; l < timeList.get(m).getTimes().size(); l++) {
                    timeList.get(m).getTimes().get(l).setChoose(false);
                }
            }
        }

        // Point time and name are read from the model's list rather than from timeModel, but both
        // refer to the same tapped group.
        String pointTime = timeList.get(timeId).getTimes().get(position).getPointTime();
        String name = timeList.get(timeId).getTimes().get(position).getName();

        int timeType = timeModel.getTimeType();
        int point = ValueUtils.toInt(pointTime);
        // The result is epoch seconds narrowed to int.
        int time = calculateEndTime(timeType, point);
        long currentTime = System.currentTimeMillis() / 1000;
        // A time equal to now is allowed. For example, type 3 with point 20 tapped at 21:15 gives
        // today 20:00:00, which is earlier, so the toast shows. The choose flags are already
        // changed at that point, but neither the listener nor a refresh runs.
        if ((int) currentTime > time) {
            ToastUtils.show("截拍时间不能选择过去时间哦");
            return;
        }
        if (listener != null) {
            listener.onTimeSelected(pointTime, name, timeType, time);
        }
        // Refreshes all groups so the inner grids rebind with the new choose flags.
        notifyDataSetChanged();
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return timeList != null && timeList.size() > 0 ? timeList.size() : 0;
    }

    class EndTimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_beat_list)
        RecyclerView rvBeatList;

        @BindView(R.id.tv_beat_title)
        TextView tvBeatTitle;

        EndTimeViewHolder(View parent) {
            super(parent);
            ButterKnife.bind(this, parent);
        }
    }

    private Integer calculateEndTime(Integer type, Integer point) {
        // Type 1 adds point minutes to now. For example, 30 at 10:00 gives 10:30.
        if (type.equals(1)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MINUTE, point);
            long time = calendar.getTimeInMillis();
            return (int) (time / 1000);
        } else if (type.equals(2)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.HOUR, point);
            long time = calendar.getTimeInMillis();
            return (int) (time / 1000);
        } else if (type.equals(3)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, point);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long time = calendar.getTimeInMillis();
            return (int) (time / 1000);
        }
        // Any type other than 1, 2 or 3 yields null.
        return null;
    }

    public interface OnTimeSelectListener {

        void onTimeSelected(String pointTime, String name, int timeType, Integer endTime);
    }
}
