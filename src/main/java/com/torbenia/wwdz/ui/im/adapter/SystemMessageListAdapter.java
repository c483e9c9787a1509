/*
 * Shows system notices as list rows, one SystemMsgModel each, with time, title and content, and
 * exposes row data to the tracking library. While attached to a RecyclerView, the adapter is
 * registered with TrackApi's RecyclerView manager, and it unregisters on detach. A tap that is not
 * filtered as a quick repeat hands the model's type, object id and jump URL to
 * MessageJumpHelper.jump.
 */
package com.torbenia.wwdz.ui.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.helper.MessageJumpHelper;
import com.torbenia.wwdz.ui.im.model.SystemMsgModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.WwdzDateUtils;

/** 系统消息列表
 */
public class SystemMessageListAdapter extends RecyclerArrayAdapter<SystemMsgModel> implements IRecyclerViewAdapter {

    public SystemMessageListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageHolder(parent);
    }


    @Override
    public Object getItemData(int position) {
        // Out-of-range positions, such as -1 or the list size, return null instead of throwing.
        if (position < 0 || position >= getAllData().size()){
            return null;
        }
        return getAllData().get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registration is paired with the unbind in onDetachedFromRecyclerView, so it lasts only
        // while the adapter is attached.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    static class SystemMessageHolder extends BaseViewHolder<SystemMsgModel> {

        private final TextView timeText;
        private final TextView contentText;
        private final TextView titleText;
        private final ViewGroup itemLayout;

        SystemMessageHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_layout_item_message_system);

            itemLayout = $(R.id.item_layout);
            timeText = $(R.id.tv_time);
            titleText = $(R.id.tv_title);
            contentText = $(R.id.tv_content);
        }

        @Override
        public void setData(SystemMsgModel model) {
            try {
                // The millis are concatenated with "" to get the String that formatMinute takes.
                timeText.setText(WwdzDateUtils.formatMinute(model.getCreatedMillis() + ""));
                titleText.setText(model.getMsgTitle());
                contentText.setText(model.getMsgContent());

                // The listener is replaced on each bind, so a recycled row jumps using the model
                // it now displays.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickFilter.isQuickClick flags return early and never reach
                        // MessageJumpHelper.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        MessageJumpHelper.jump(getContext(), model.getType(), model.getObjectId(), model.getJumpUrl());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
