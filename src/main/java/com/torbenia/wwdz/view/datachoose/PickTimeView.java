package com.torbenia.wwdz.view.datachoose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbenia.wwdz.view.wheelview.OnWheelChangedListener;
import com.torbenia.wwdz.view.wheelview.WheelView;
import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.Calendar;

/**
 * Wheels for picking a moment: year, month and day, plus hour and minute unless the view type is
 * TYPE_DATE. Every change of a wheel reports the picked moment in milliseconds. The day wheel
 * follows the month's length, so 31 March moved to February shows the month's last day.
 */
public class PickTimeView extends LinearLayout {

    /** Year, month and day only. */
    public static final int TYPE_DATE = 1;

    private static final int MIN_YEAR = 1900;

    public interface OnSelectedChangeListener {
        void onSelectedChanged(PickTimeView pickTimeView, long timeMillis);
    }

    private final Calendar calendar = Calendar.getInstance();
    private final int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 10;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private int viewType;
    private OnSelectedChangeListener listener;
    /** Set while the wheels are moved in code, so those moves are not reported. */
    private boolean updating;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        hourWheel = addWheel();
        minuteWheel = addWheel();
        yearWheel.setViewAdapter(new NumberAdapter(context, MIN_YEAR, maxYear, "年"));
        monthWheel.setViewAdapter(new NumberAdapter(context, 1, 12, "月"));
        hourWheel.setViewAdapter(new NumberAdapter(context, 0, 23, "时"));
        minuteWheel.setViewAdapter(new NumberAdapter(context, 0, 59, "分"));
        refreshWheels();
    }

    private WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        wheel.setVisibleItems(5);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                if (!updating) {
                    readWheels();
                }
            }
        });
        addView(wheel, new LayoutParams(0, (int) (200 * getResources().getDisplayMetrics().density), 1));
        return wheel;
    }

    /**
     * TYPE_DATE hides the hour and minute wheels; any other type shows them.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        int timeVisibility = viewType == TYPE_DATE ? GONE : VISIBLE;
        hourWheel.setVisibility(timeVisibility);
        minuteWheel.setVisibility(timeVisibility);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the wheels to the given moment without reporting it. Years outside the wheel's range
     * are clamped to it.
     */
    public void setTimeMillis(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        int year = Math.max(MIN_YEAR, Math.min(maxYear, calendar.get(Calendar.YEAR)));
        calendar.set(Calendar.YEAR, year);
        refreshWheels();
    }

    public long getTimeMillis() {
        return calendar.getTimeInMillis();
    }

    private void refreshWheels() {
        updating = true;
        yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - MIN_YEAR);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        dayWheel.setViewAdapter(new NumberAdapter(getContext(), 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
        updating = false;
    }

    private void readWheels() {
        int year = MIN_YEAR + yearWheel.getCurrentItem();
        int month = monthWheel.getCurrentItem();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int day = Math.min(dayWheel.getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (viewType != TYPE_DATE) {
            calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
            calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        }
        refreshWheels();
        if (listener != null) {
            listener.onSelectedChanged(this, calendar.getTimeInMillis());
        }
    }

    private static class NumberAdapter extends AbstractWheelTextAdapter {
        private final int min;
        private final int max;
        private final String unit;

        NumberAdapter(Context context, int min, int max, String unit) {
            super(context, 0, 0, -1, 16, 16);
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            int value = min + index;
            return (value < 10 ? "0" + value : String.valueOf(value)) + unit;
        }
    }
}
