/*
 * Shows a live pre-notice list that mixes section titles (view type 0 maps to notice rows, 1 to
 * bold titles). The view type comes from each model's getAdapterViewType, and any other value
 * falls back to DefaultHolder. Notice rows show the live theme, the preview time, and the
 * subscriber count in red. Tapping a row's image reports its adapter position to the listener
 * given to setListener.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.DefaultHolder;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeItemModel;
import com.torbenia.wwdz.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LivePreNoticeAdapter extends BaseRecyclerArrayAdapter<LivePreNoticeItemModel> {

    /**
     * Read when a tap happens, not when a row is bound, so setting or replacing it later still
     * reaches rows already on screen.
     */
    private OnItemClickListener listener;

    public LivePreNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            return new PreNoticeHolder(parent);
        } else if (viewType == 1){
            return new BoldTitleHolder(parent);
        }
        return new DefaultHolder(parent);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {
        // Every item must be non-null here, because its model decides which holder is created.
        return getItem(position).getAdapterViewType();
    }

    static class BoldTitleHolder extends BaseViewHolder<LivePreNoticeItemModel> {

        private TextView titleText;

        public BoldTitleHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_item_live_pre_parent);
            titleText = $(R.id.tv_pre_notice_title);
        }

        /**
         * The title text comes from the layout; only bold rendering is applied, and the model is
         * not read.
         */
        @Override
        public void setData(LivePreNoticeItemModel data) {
            TextPaint tp = titleText.getPaint();
            tp.setFakeBoldText(true);
        }
    }

    /**
     * A non-static inner class, so the click handler can reach the adapter's listener field.
     */
    class PreNoticeHolder extends BaseViewHolder<LivePreNoticeItemModel> {

        private TextView title;
        private TextView time;
        private ImageView image;

        public PreNoticeHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_item_live_pre_child);
            image = $(R.id.image);
            title = $(R.id.tv_title);
            time = $(R.id.tv_time);
        }

        @Override
        public void setData(LivePreNoticeItemModel data) {
            // A new click handler is set on each bind. getBindingAdapterPosition is read at tap
            // time, so the reported position is current, or NO_POSITION if the row is no longer
            // bound.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
            TextPaint tp = title.getPaint();
            tp.setFakeBoldText(true);
            title.setText("直播预告：" + data.getLiveTheme());

            SpanUtils spanUtils = new SpanUtils();
            int color = Color.parseColor("#646A7D");
            int color2 = Color.parseColor("#CF142B");
            // The preview time is stored in seconds; multiplying by 1000L gives milliseconds as a
            // long, avoiding int overflow. The result is formatted as month, day, hour and minute
            // in the default locale.
            spanUtils.append(TimeUtils.millis2String(data.getPreviewTimeSeconds() * 1000L, new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())));
            // In SpanUtils each setForegroundColor applies to the segment just appended, so every
            // segment gets its own colour call.
            spanUtils.setForegroundColor(color);
            spanUtils.append(" 直播");
            spanUtils.setForegroundColor(color);
            // A 20 dp gap separates the time from the count. Only the count uses the red colour;
            // the surrounding text is grey.
            spanUtils.appendSpace(ViewUtil.dpToPx(20.0F));
            spanUtils.append(String.valueOf(data.getSubscribeNum()));
            spanUtils.setForegroundColor(color2);
            spanUtils.append(" 人已预约");
            spanUtils.setForegroundColor(color);
            time.setText(spanUtils.create());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
