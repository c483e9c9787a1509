/*
 * Lists permission entries with a bold title and a content line. Tapping any row opens this app's
 * system details settings page through PermissionUtils. The adapter also implements the tracker's
 * IRecyclerViewAdapter: the tracker's recycler view manager is bound while the adapter is attached
 * to a RecyclerView and unbound on detach, and getItemData gives it the entry at a position.
 */
package com.torbenia.wwdz.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.model.PermissionInfo;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class PermissionSettingAdapter extends RecyclerArrayAdapter<PermissionInfo> implements IRecyclerViewAdapter {

    public PermissionSettingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PermissionViewHolder(parent);
    }

    class PermissionViewHolder extends BaseViewHolder<PermissionInfo> {

        private final CustomFontSizeTextView titleView;
        private final TextView contentView;

        public PermissionViewHolder(ViewGroup parent) {
            super(parent, R.layout.holder_permission_setting);
            titleView = $(R.id.tv_title);
            contentView = $(R.id.tv_content);
        }

        @Override
        public void setData(PermissionInfo info) {
            super.setData(info);
            // Returning here skips rebinding, so a null entry leaves the previous entry's text and
            // click listener on the recycled view.
            if (null == info) {
                return;
            }
            // Fake bold is set on the paint at each bind rather than taken from the layout.
            titleView.getPaint().setFakeBoldText(true);
            titleView.setText(info.getTitle());
            contentView.setText(info.getContent());
            // Every row opens the same settings page, whatever its entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.launchAppDetailsSettings();
                }
            });
        }
    }

    @Override
    public Object getItemData(int position) {
        // Reads straight from the full data list; a position outside it throws
        // IndexOutOfBoundsException.
        return getAllData().get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The tracker is bound before the base attach runs and unbound before the base detach, so
        // both calls see the same adapter and RecyclerView pair.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

}
