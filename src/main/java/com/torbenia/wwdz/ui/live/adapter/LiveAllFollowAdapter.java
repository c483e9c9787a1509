/*
 * Shows the rooms a user follows, using one of two row layouts. A room that is playing, or has no
 * preview time, gets a live row: cover, name, and either the current theme with a live badge and
 * animated icon, or its end time. A room that is not playing but has a preview time gets a reserve
 * row with the scheduled time and a reserve button. Taps on the reserve button go to an
 * OnReserveClickListener with the row's position. A partial bind carrying a fixed payload string
 * refreshes only that row's reserve button from the item's subscribed flag.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.channel.LiveAllFollowModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class LiveAllFollowAdapter extends BaseRecyclerArrayAdapter<LiveAllFollowModel> {


    public LiveAllFollowAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 2 gives a reserve row; every other type gives a live row.
        if (viewType == 2) {
            return new ReserveViewHolder(parent);
        }
        return new LiveViewHolder(parent);
    }

    /**
     * Read at click time, so setting it after rows are bound still takes effect.
     */
    public OnReserveClickListener clickListener;

    public void setOnReserveClickListener(OnReserveClickListener clickListener) {
        this.clickListener = clickListener;
    }



    @Override
    public int getViewType(int position) {
        LiveAllFollowModel liveAllFollowModel = getItem(position);
        // Playing wins over a preview time. Example: playing with previewTime 123 gives 1. Not
        // playing with previewTime 123 gives 2. Not playing with previewTime 0 gives 1.
        if (liveAllFollowModel.isPlaying()) {
            return 1;
        }
        if (liveAllFollowModel.getPreviewTime() != 0) {
            return 2;
        }
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only the first payload is compared, by its string form. A caller passing that exact
        // string as the payload of notifyItemChanged gets the reserve-button refresh; other
        // payloads are ignored here.
        if (ValueUtils.isNotEmptyCollection(payloads)) {
            if (TextUtils.equals(payloads.get(0).toString(), "partial_update_payloads_reserve")) {
                // The check guards against the payload reaching a row that is bound as a live row.
                if(holder instanceof ReserveViewHolder){
                    ReserveViewHolder reserveViewHolder=(ReserveViewHolder) holder;
                    reserveViewHolder.setReserved(getItem(position).isSubscribed());
                }
            }
        }

    }


    public class LiveViewHolder extends BaseRViewHolder<LiveAllFollowModel> {

        private View maskView = $(R.id.tv_mask);
        private ImageView coverImage = $(R.id.iv_cover);
        private ConstraintLayout cardLayout = $(R.id.cl_card);
        private ImageView liveIcon = $(R.id.iv_live_icon);
        private TextView titleText = $(R.id.tv_title);
        private TextView descText = $(R.id.tv_desc);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.i_live_all_follow);
            // One background drawable per holder, built once in the constructor: a fixed fill
            // colour, corners of 4 dp, and a 1 dp stroke in a second fixed colour.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#DB2138"));
            drawable.setCornerRadius(ViewUtil.dpToPx(4.0F));
            drawable.setStroke(ViewUtil.dpToPx(1.0F), Color.parseColor("#FFFFFF"));
            cardLayout.setBackground(drawable);
        }

        @Override
        public void setData(LiveAllFollowModel data) {
            super.setData(data);
            try {
                titleText.setText(data.getRoomName());
                ImageLoader.RequestBuilder coverBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getShopLogo());
                coverBuilder.setSkipMemoryCache(true);
                // Placeholder and error images are cleared and animation is off, so a recycled row
                // shows no fallback image while the cover loads.
                coverBuilder.clearPlaceholderAndError();
                coverBuilder.setDontAnimate(true);
                ImageLoader.load(coverBuilder.build(), coverImage);
                if (data.isPlaying()) {
                    descText.setText(data.getTheme());
                    cardLayout.setVisibility(View.VISIBLE);
                    maskView.setVisibility(View.VISIBLE);
                    liveIcon.setVisibility(View.VISIBLE);
                    ImageLoader.RequestBuilder liveBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.i_anim_living);
                    liveBuilder.asGif();
                    ImageLoader.load(liveBuilder.build(), liveIcon);
                } else {
                    // lastPlayTime is in seconds, so it is multiplied by 1000 before formatting as
                    // year-month-day hour:minute in the device locale. A value of 0 means no end
                    // time, and the theme is shown instead.
                    if(data.getLastPlayTime()!=0){
                        SpanUtils spanUtils = SpanUtils.with(descText);
                        spanUtils.append("结束时间");
                        spanUtils.appendSpace(ViewUtil.dpToPx(4.0F));
                        spanUtils.append(TimeUtils.millis2String(data.getLastPlayTime() * 1000L,new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
                        // create() writes the assembled label, a spacer of 4 dp and the time into
                        // descText.
                        spanUtils.create();
                    }else{
                        descText.setText(data.getTheme());
                    }
                    // INVISIBLE rather than GONE keeps these views' space, so live and ended rows
                    // share one layout size.
                    cardLayout.setVisibility(View.INVISIBLE);
                    maskView.setVisibility(View.INVISIBLE);
                    liveIcon.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                // Any exception is printed and swallowed, leaving the row partly bound.
                e.printStackTrace();
            }
        }
    }

    public class ReserveViewHolder extends BaseRViewHolder<LiveAllFollowModel> {

        private ImageView coverImage = $(R.id.iv_cover);
        private TextView titleText = $(R.id.tv_title);
        private TextView descText = $(R.id.tv_desc);
        private TextView timeText = $(R.id.tv_time);
        private TextView reserveButton = $(R.id.tv_reserve);

        public ReserveViewHolder(ViewGroup parent) {
            super(parent, R.layout.i_live_all_follow_reserve);
        }

        @Override
        public void setData(LiveAllFollowModel data) {
            super.setData(data);
            try {
                titleText.setText(data.getRoomName());
                descText.setText(data.getTheme());
                ImageLoader.RequestBuilder coverBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getShopLogo());
                coverBuilder.setSkipMemoryCache(true);
                coverBuilder.clearPlaceholderAndError();
                coverBuilder.setDontAnimate(true);
                ImageLoader.load(coverBuilder.build(), coverImage);
                // The same method serves the payload path in onBindViewHolder, so a full bind and
                // a partial refresh show the button the same way.
                setReserved(data.isSubscribed());
                reserveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickFilter.isQuickClick()){
                            return;
                        }
                        if(clickListener!=null){
                            // The position is read at tap time. It can be RecyclerView.NO_POSITION
                            // if the holder is no longer bound, and the listener receives it as
                            // is.
                            clickListener.onReserveClick(getBindingAdapterPosition());
                        }
                    }
                });
                SpanUtils spanUtils = SpanUtils.with(timeText);
                spanUtils.append("直播时间");
                spanUtils.appendSpace(ViewUtil.dpToPx(4.0F));
                // previewTime is in seconds, converted to milliseconds as in the live row.
                spanUtils.append(TimeUtils.millis2String(data.getPreviewTime() * 1000L,new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
                spanUtils.create();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public void setReserved(boolean subscribed){
              reserveButton.setText(subscribed?"已预约":"预约");
              // A subscribed row shows the reserved label and disables the button, so it cannot be
              // reserved twice; otherwise the button is enabled with the plain label.
              reserveButton.setEnabled(!subscribed);
        }
    }



    public interface OnReserveClickListener{
        void onReserveClick(int position);
    }
}
