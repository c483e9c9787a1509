/*
 * Shows push-target rooms as a single-choice list with one checkbox per row. A row is checked when
 * its room id equals the id given to setSelectedRoomId. A tap only reports the row's position, id
 * and name to OnRoomSelectListener, so the host must call setSelectedRoomId for the check to move.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

public class SelectRoomAdapter extends RecyclerArrayAdapter<DoPushModel> {

    private OnRoomSelectListener listener;
    private String selectedRoomId;

    public SelectRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(parent);
    }

    /**
     * Clears the listener; when none is set the call has no effect.
     */
    public void clearOnRoomSelectListener() {
        if (listener != null) {
            this.listener = null;
        }
    }

    public interface OnRoomSelectListener {
        void onRoomSelected(int position, String roomId, String roomName);
    }

    public void setOnRoomSelectListener(OnRoomSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedRoomId(String roomId) {
        this.selectedRoomId = roomId;
        // Every row is rebound, because the previously checked row is not tracked.
        notifyDataSetChanged();
    }

    class RoomViewHolder extends BaseViewHolder<DoPushModel> {

        private final RelativeLayout root = $(R.id.rl_root);
        private final TextView nameText = $(R.id.tv_name);
        private final CheckBox checkBox = $(R.id.cb_check);

        RoomViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_select_room);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel room) {
            // Unchecked when either id is empty or null. For example, a selected id of "12" checks
            // only the rows whose room id is exactly "12".
            checkBox.setChecked(!TextUtils.isEmpty(selectedRoomId) && !TextUtils.isEmpty(room.getRoomId()) && selectedRoomId.equals(room.getRoomId()));
            nameText.setText(room.getRoomName());
            // Replaced on each bind so the tap reports the room shown now; getPosition is read at
            // tap time.
            root.setOnClickListener(v -> onItemClick(room, v));
        }

        private void onItemClick(DoPushModel room, View v) {
            if (listener != null) {
                listener.onRoomSelected(getPosition(), room.getRoomId(), room.getRoomName());
            }
        }
    }
}
