/*
 * Shows a dismissible banner for an upcoming live notice. setData fills in the preview time and
 * wires the reserve button, and hide, hideIfNoticeMatches and the cancel button close the banner.
 * The cancel button also stores the current time in preferences under a key that ends with roomId.
 * Every show or hide goes through updateVisibility, which tells the registered
 * VisibleChangeListener about real switches between VISIBLE and GONE. Reserving goes through
 * SubscribeLivePreNoticeHelper and ends in a toast and an EventBus event that carries the notice
 * id. If setRoomId has not been called when cancel is tapped, the key ends in "null".
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.common.SubscribeLivePreNoticeHelper;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeItemModel;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LivePreNoticeGuideView extends FrameLayout {
    private String roomId;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_reserve)
    TextView mTvReserve;
    /**
     * Id of the last non-null notice given to setData, compared by hideIfNoticeMatches.
     * setData(null) hides the view but leaves this value unchanged.
     */
    private String noticeId;
    private VisibleChangeListener visibleChangeListener;
    /**
     * Created once in initView with this view's context and reused for every reserve.
     */
    private SubscribeLivePreNoticeHelper reserveHelper;

    public LivePreNoticeGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePreNoticeGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with this FrameLayout as parent, so its children become ours.
        // ButterKnife.bind must run after this so that mTvTime and mTvReserve can be found.
        LayoutInflater.from(getContext()).inflate(2131494597, this);
        ButterKnife.bind(this);
        reserveHelper = new SubscribeLivePreNoticeHelper(getContext());
    }

    /**
     * The listener runs before setVisibility, so inside onVisibleChanged getVisibility() still
     * returns the old state. It fires only for VISIBLE to GONE or GONE to VISIBLE. Example:
     * calling with show=false while VISIBLE fires onVisibleChanged(false) and then sets GONE, and
     * a second false call fires nothing. Starting from INVISIBLE never fires it.
     */
    private void updateVisibility(boolean show) {
        if (visibleChangeListener != null) {
            if (getVisibility() == View.VISIBLE && !show) {
                visibleChangeListener.onVisibleChanged(false);
            } else if (getVisibility() == View.GONE && show) {
                visibleChangeListener.onVisibleChanged(true);
            }
        }

        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The helper reports one of five outcomes, and every callback here shows the same toast and
     * posts the same event with the notice id.
     */
    private void reserve(LivePreNoticeItemModel data) {
        if (data == null) {
            return;
        }
        reserveHelper.subscribe2(data.getId(), new SubscribeLivePreNoticeHelper.SubscribeCallback() {
            @Override
            public void onEventInserted() {
                ToastUtils.showToastText(getContext(), "预约成功");
                notifyReserved(data.getId());
            }

            @Override
            public void onSubscribed() {
                ToastUtils.showToastText(getContext(), "预约成功");
                notifyReserved(data.getId());
            }

            @Override
            public void onInsertFailed() {
                ToastUtils.showToastText(getContext(), "预约成功");
                notifyReserved(data.getId());
            }

            @Override
            public void onRequestFailed() {
                ToastUtils.showToastText(getContext(), "预约成功");
                notifyReserved(data.getId());
            }

            @Override
            public void onAlreadySubscribed() {
                ToastUtils.showToastText(getContext(), "预约成功");
                notifyReserved(data.getId());
            }
        });


    }

    private void notifyReserved(String liveId) {
        // Code 3025 is the event key, and the payload is the notice id passed in by reserve.
        EventBusUtils.postEvent(new EventMessage<>(3025, liveId));
    }


    public void hide() {
        updateVisibility(false);
    }


    /**
     * TextUtils.equals counts two nulls as equal, so a null argument hides the view while no
     * notice id has been stored.
     */
    public void hideIfNoticeMatches(String noticeId) {
        if (TextUtils.equals(noticeId, this.noticeId)) {
            updateVisibility(false);
        }
    }

    @OnClick(R.id.iv_cancel)
    void onViewClick(View view) {
        if (view.getId() == R.id.iv_cancel) {
            updateVisibility(false);
            // Stores TimeUtils.getNowMills() in milliseconds, under a key that holds one value per
            // room.
            PreferenceUtil.getInstance().putLong("live_pre_notice_guide_show_time_stamp" + roomId, TimeUtils.getNowMills());
        }
    }

    /**
     * A null model hides the view. Otherwise the view is shown, and the reserve listener is
     * replaced on every call so it always reserves the latest model. An element-show track event
     * is reported on every non-null call.
     */
    public void setData(LivePreNoticeItemModel data) {
        if (data == null) {
            updateVisibility(false);
            return;
        }
        noticeId = data.getId();
        updateVisibility(true);
        // Seconds are turned into milliseconds before formatting, for example 90 becomes 90000.
        // The result is formatted as "MM-dd HH:mm" in the device's default locale and time zone.
        mTvTime.setText(TimeUtils.millis2String(data.getPreviewTimeSeconds() * 1000L, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())));
        mTvReserve.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reserve(data);
            }
        });

        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("直播预告贴片");
        TrackUtil.get().report().uploadElementShow(this, trackViewData);

    }

    public void setOnVisibleChangeListener(VisibleChangeListener listener) {
        this.visibleChangeListener = listener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public interface VisibleChangeListener {
        void onVisibleChanged(boolean visible);
    }
}
