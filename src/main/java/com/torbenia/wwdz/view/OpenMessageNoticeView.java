/*
 * Shows a per-screen banner asking the user to turn on system notifications; the open button calls
 * WwdzVersionUtils.toSetNotification and the close button hides it. setData(key) looks up the
 * NoticeConfig for the key and shows the banner only when that config is open, notifications are
 * off and no dismissal falls within the configured day interval. A dismissal is stored as a
 * day-formatted date under a fixed prefix plus the key, and "-2" means none is on record.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.config.NoticeConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;

public class OpenMessageNoticeView extends TrackLinearLayout {
    private TextView messageText;
    private String noticeKey;

    public OpenMessageNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenMessageNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(2131493973, this);
        // Visible only in the layout editor; at runtime it stays GONE until setData decides
        // otherwise.
        if (isInEditMode()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        messageText = rootView.findViewById(R.id.tv_msg);
        rootView.findViewById(R.id.tv_open).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WwdzVersionUtils.toSetNotification(getContext());
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                // Records today's date so setData keeps the banner hidden for the configured
                // interval.
                PreferenceUtil.getInstance().putString("sp_show_open_message_notice_message_page" + noticeKey, WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY));
            }
        });
    }

    public void setData(String key) {
        this.noticeKey = key;
        NoticeConfig noticeConfig = NoticeConfig.findNoticeConfig(noticeKey);
        // A missing or closed config returns without touching the current visibility.
        if (noticeConfig == null || !noticeConfig.isOpen()) {
            return;
        }

        boolean isNoticeEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();

        String lastShowTime = PreferenceUtil.getInstance().getStringOrDefault("sp_show_open_message_notice_message_page" + noticeKey, "-2");
        int intervalShowDay = 0;
        if (TextUtils.equals(lastShowTime, "-2")) {
            intervalShowDay = -1;
        } else {
            intervalShowDay = WwdzDateUtils.daysFromToday(lastShowTime);
        }
        // Hidden when notifications are on, or when a dismissal is on record and daysFromToday is
        // below the interval: with an interval of 7, a value of 3 keeps it hidden. Without a
        // record the interval check is skipped.
        if (isNoticeEnabled || ((intervalShowDay < noticeConfig.getNoticeIntervalDay() && !TextUtils.equals("-2", lastShowTime)))) {
            if (getVisibility() == VISIBLE) {
                // Hiding a visible banner also clears the stored date, so it shows at once the
                // next time notifications are off.
                PreferenceUtil.getInstance().putString("sp_show_open_message_notice_message_page" + noticeKey, "-2");
                setVisibility(GONE);
            }
            return;
        }
        // Only a hidden banner is filled in, so repeated calls leave the text and tracking data
        // alone; other keys keep the layout's text.
        if (getVisibility() == GONE) {
            switch (noticeKey) {
                case "sp_notice_msg_center":
                    messageText.setText("打开消息通知，及时查收最新消息");
                    break;
                case "sp_notice_order_detail":
                    messageText.setText("打开消息通知，及时查收订单状态");
                    break;
            }
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setContent(messageText.getText().toString());
            trackViewData.setButtonName("去开启");
            setTrackViewData(trackViewData);
            setVisibility(VISIBLE);
        }
    }
}
