/*
 * Lists videos for batch sending and switches each row between two modes based on a per-day
 * counter kept in preferences. While today's counter is below one, rows show a share button that
 * passes the item to the share listener; once it reaches one, rows show a select icon and a tap
 * toggles the selected video by content id, redrawing the previously selected row and notifying
 * the selection listener. The constructor loads the counter, incrementCount raises and saves it
 * and redraws the list, and getSelectedVideoId exposes the current choice.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.player.listener.RefreshCallback;
import com.torbenia.wwdz.util.image.ImageLoader;

public class BatchSendVideoAdapter extends RecyclerArrayAdapter<VideoListModel.DataListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference key for today's counter, paired with videoKey, which stores the date the counter
     * belongs to.
     */
    private String countKey;
    private Context context;
    /**
     * Adapter position of the selected row; -1 after a deselect.
     */
    private int selectedPosition;
    private RefreshCallback selectionListener;
    private BatchSendVideoAdapter.OnShareClickListener shareListener;
    private String videoKey;
    /**
     * Read in setData to pick the mode: below 1 gives share buttons, 1 or more gives selection
     * icons.
     */
    private int todayCount = 0;
    /**
     * Content id of the selected video; null until the first selection and empty after a deselect.
     */
    private String selectedVideoId;

    public interface OnShareClickListener {
        void onShare(VideoListModel.DataListBean dataListBean);
    }

    public BatchSendVideoAdapter(Context context, OnMoreListener itemView) {
        super(context, itemView);
        this.videoKey = "batchShareKey_video";
        this.countKey = "batchShareKey_video_count";
        this.context = context;
        loadTodayCount();
    }

    public void setSelectionListener(RefreshCallback listener) {
        this.selectionListener = listener;
    }

    public void setOnShareClickListener(BatchSendVideoAdapter.OnShareClickListener listener) {
        this.shareListener = listener;
    }

    private void loadTodayCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Compares the stored date with today's date in the ONLY_DAY pattern; on a match the saved
        // count is reused, so it survives restarts within the same day.
        String videoDate = PreferenceUtil.getInstance().getString(this.videoKey);
        String todayDate = WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY);
        if (TextUtils.equals(todayDate, videoDate)) {
            this.todayCount = PreferenceUtil.getInstance().getInt(this.countKey);
            return;
        }
        // On a new day, or when no date was stored, the count restarts at 0 and both keys are
        // rewritten for today.
        this.todayCount = 0;
        PreferenceUtil.getInstance().putString(this.videoKey, todayDate);
        PreferenceUtil.getInstance().putInt(this.countKey, Integer.valueOf(this.todayCount));
    }

    @Override
    // com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 10420, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        return proxy.isSupported ? (BaseViewHolder) proxy.result : new VideoAdapterViewHolder(parent);
    }

    public void incrementCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.todayCount++;
        // Saved at once so that loadTodayCount in a later adapter on the same day sees the new
        // value.
        PreferenceUtil.getInstance().putInt(this.countKey, Integer.valueOf(this.todayCount));
        if (this.todayCount >= 1) {
            // The redraw makes every bound row rebind with the new count, moving rows from share
            // mode into selection mode.
            notifyDataSetChanged();
        }
    }

    public String getSelectedVideoId() {
        return this.selectedVideoId;
    }

    /**
     * Treats total as seconds and builds a clock string, giving "00:00" for zero or less: minutes
     * and seconds are padded to two digits, while the two leading parts appear only when above
     * zero and are not padded.
     */
    private String formatDuration(long total) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(total)}, this, changeQuickRedirect, false, 10422, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (total <= 0) {
            return "00:00";
        }
        // For total 3725: temp is 0, temp1 is 62, temp2 is 1, day is 1, minute is 2 and second is
        // 5, giving "1:02:05"; for total 65 the result is "01:05".
        int temp = (int) (total / 24 / 60 / 60);
        long temp1 = total / 60;
        long temp2 = temp1 / 60;
        int day = (int) (temp2 - (temp * 24));
        int minute = (int) ((temp1 - (day * 60)) - (temp * 24 * 60));
        int second = (int) (total - (minute * 60) - (day * 60 * 60) - (temp * 24 * 60 * 60));
        StringBuilder sb = new StringBuilder();
        if (temp > 0) {
            sb.append(temp + ":");
        }
        if (day > 0) {
            sb.append(day + ":");
        }
        // A zero minute part prints as "00:", one to nine gets a leading zero, and ten or more
        // prints as is; the seconds below follow the same rule.
        if (minute <= 0 || minute >= 10) {
            if (minute >= 10) {
                sb.append(minute + ":");
            } else {
                sb.append("00:");
            }
        } else {
            sb.append("0" + minute + ":");
        }
        if (second <= 0 || second >= 10) {
            if (second >= 10) {
                sb.append(second);
            } else {
                sb.append("00");
            }
        } else {
            sb.append("0" + second);
        }
        return sb.toString();
    }

    private class VideoAdapterViewHolder extends BaseViewHolder<VideoListModel.DataListBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each view is looked up once when the holder is created and reused on every setData call.
         */
        private ImageView coverView = ((ImageView) $(R.id.video_cover));
        private TextView durationView = ((TextView) $(R.id.tv_duration));
        private ImageView selectIcon = ((ImageView) $(R.id.iv_select));
        private TextView shareView = ((TextView) $(R.id.share));
        private TextView titleView = ((TextView) $(R.id.tv_video_title));
        private ViewGroup rootView = ((ViewGroup) $(R.id.rootView));

        public VideoAdapterViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_batch_send_video);
        }

        @Override
        public void setData(final VideoListModel.DataListBean item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 10423, new Class[]{VideoListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setData(item);
            ImageLoader.getInstance().loadImage(BatchSendVideoAdapter.this.context, item.getCoverURL(), this.coverView, true);
            // The content id as text is the key compared with selectedVideoId, both here and in
            // the click handler.
            final String contentId = String.valueOf(item.getContentId());
            this.titleView.setText(item.getDescription());
            String duration = BatchSendVideoAdapter.this.formatDuration(item.getDuration());
            this.durationView.setText(duration);
            if (BatchSendVideoAdapter.this.todayCount >= 1) {
                // The position is captured at bind time and used by the click handler below to
                // record which row holds the selection.
                final int position = getAdapterPosition();
                this.selectIcon.setVisibility(View.VISIBLE);
                this.shareView.setVisibility(View.GONE);
                // Rebinding the selected row also refreshes selectedPosition, so it follows that
                // row when rows are rebound.
                if (TextUtils.equals(BatchSendVideoAdapter.this.selectedVideoId, contentId)) {
                    BatchSendVideoAdapter.this.selectedPosition = position;
                    this.selectIcon.setImageResource(R.mipmap.icon_selected);
                } else {
                    this.selectIcon.setImageResource(R.mipmap.icon_select_grey);
                }
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10424, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Tapping the selected row clears the selection; tapping another selects
                        // it and refreshes the old row through notifyItemChanged so its icon turns
                        // grey, so a single id stays selected.
                        if (TextUtils.equals(BatchSendVideoAdapter.this.selectedVideoId, contentId)) {
                            BatchSendVideoAdapter.this.selectedVideoId = "";
                            BatchSendVideoAdapter.this.selectedPosition = -1;
                            VideoAdapterViewHolder.this.selectIcon.setImageResource(R.mipmap.icon_select_grey);
                        } else {
                            BatchSendVideoAdapter.this.selectedVideoId = contentId;
                            VideoAdapterViewHolder.this.selectIcon.setImageResource(R.mipmap.icon_selected);
                            if (BatchSendVideoAdapter.this.selectedPosition >= 0) {
                                BatchSendVideoAdapter.this.notifyItemChanged(BatchSendVideoAdapter.this.selectedPosition);
                            }
                            BatchSendVideoAdapter.this.selectedPosition = position;
                        }
                        // The selection listener is told after both a select and a deselect.
                        if (BatchSendVideoAdapter.this.selectionListener != null) {
                            BatchSendVideoAdapter.this.selectionListener.onRefresh();
                        }
                    }
                });
                // Returning here skips the share-mode setup below, so in selection mode the share
                // view stays hidden and gets no click handler.
                return;
            }
            this.selectIcon.setVisibility(View.GONE);
            this.shareView.setVisibility(View.VISIBLE);
            this.shareView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10425, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener receives the bound item itself; without a listener set, a tap
                    // does nothing.
                    if (BatchSendVideoAdapter.this.shareListener != null) {
                        BatchSendVideoAdapter.this.shareListener.onShare(item);
                    }
                }
            });
        }
    }
}
