/*
 * Shows a bottom dialog with four wheels for picking a date and time between a lower and an upper
 * bound, starting at an optional initial time. The bounds arrive as fragment arguments and the
 * initial time through setInitialTime; initDialog turns them into three Calendars and builds the
 * wheels. The wheels form a cascade: each wheel's contents depend on the positions of the wheels
 * before it. A year change rebuilds the date, hour and minute wheels, a date change rebuilds hour
 * and minute, and an hour change rebuilds minute. The four index fields are the shared state, and
 * confirm reads each list at its index.
 */
package com.torbenia.wwdz.view.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class DateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.year_wheel_view)
    WheelView mYearWheelView;
    @BindView(R.id.date_wheel_view)
    WheelView mDateWheelView;
    @BindView(R.id.hour_wheel_view)
    WheelView mHourWheelView;
    @BindView(R.id.minute_wheel_view)
    WheelView mMinuteWheelView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;

    private ListWheelAdapter yearAdapter, dateAdapter, hourAdapter, minuteAdapter;
    /**
     * Positions in the lists below, read by click and by the cascade. A rebuild keeps each
     * position rather than its text, clamping it to the end of a shorter list.
     */
    private int yearIndex, dateIndex, hourIndex, minuteIndex;
    private final ArrayList<String> dates = new ArrayList<>();
    private final ArrayList<String> hours = new ArrayList<>();
    private final ArrayList<String> minutes = new ArrayList<>();
    private final ArrayList<String> years = new ArrayList<>();

    //可选择的有效范围
    private Calendar minCalendar;
    private Calendar maxCalendar;
    //初始选中的时间
    private Calendar selectedCalendar;

    private long initialTime = 0;
    private OnDateSelectListener listener;

    /**
     * Stores both bounds as epoch milliseconds under the keys that initDialog reads. Passing -1
     * for minTime leaves the lower bound at the time the dialog is set up.
     */
    public static DateDialogFragment newInstance(long minTime, long maxTime) {
        DateDialogFragment dialogFragment = new DateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("START_TIME", minTime);
        bundle.putLong("END_TIME", maxTime);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Lists every year from the lower bound to the upper bound inclusive and places the wheel on
     * the initial year, clamped to the list. Example: with bounds in years Y and Y+1 and an
     * initial time in Y+3, yearIndex is 3, clamped to 1. An initial year before Y gives 0.
     */
    private void setupYearWheel() {
        this.years.clear();
        int minYear = minCalendar.get(Calendar.YEAR);
        int currentYear = selectedCalendar.get(Calendar.YEAR);
        int maxYear = maxCalendar.get(Calendar.YEAR);
        yearIndex = Math.max(currentYear - minYear, 0);
        for (int i = minYear; i <= maxYear; i++) {
            this.years.add(i + "年");
        }
        if (yearIndex >= this.years.size()) {
            yearIndex = this.years.size() - 1;
        }

        yearAdapter = new ListWheelAdapter(getContext(), this.years, yearIndex, 18, 16);
        mYearWheelView.setVisibleItems(5);//设置可见条目数量
        mYearWheelView.setViewAdapter(yearAdapter);
        mYearWheelView.setCurrentItem(yearIndex);
    }

    private boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Appends the days of the given year that fall within the bounds, as zero-padded text such as
     * "03月05日". It does not clear the list. The value 100 means "no limit" for maxMonth and
     * maxDate; the loop stops after month 12, and each month's own length applies except in the
     * bound's month.
     */
    private void fillDates(int year, boolean isInit) {
        int minYear = minCalendar.get(Calendar.YEAR);
        int maxYear = maxCalendar.get(Calendar.YEAR);
        int minMonth = 1, maxMonth = 100, minDate = 1, maxDate = 100;
        int currentMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        int currentDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        // The month and day limits narrow only in the bounding years. In the first year the list
        // starts at the lower bound's day, and in the last year it ends at the upper bound's day;
        // a single year can be both.
        if (minYear == year) {
            minMonth = minCalendar.get(Calendar.MONTH) + 1;
            minDate = minCalendar.get(Calendar.DAY_OF_MONTH);
        }
        if (maxYear == year) {
            maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
            maxDate = maxCalendar.get(Calendar.DAY_OF_MONTH);
        }

        boolean isLeapYear = isLeapYear(year);
        for (int month = minMonth; month <= maxMonth; month++) {
            if (month > 12) break;
            int dayMin = 1;
            // Example: a lower bound at month 3, day 15 of this year gives months 3 to 12, with
            // month 3 starting at day 15. The first item is therefore "03月15日".
            if (month == minMonth) {
                dayMin = minDate;
            }
            int dayMax = 100;
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    dayMax = 31;
                    // In the upper bound's month, the bound's day replaces the month's length.
                    if (month == maxMonth) {
                        dayMax = maxDate;
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    dayMax = 30;
                    if (month == maxMonth) {
                        dayMax = maxDate;
                    }
                    break;
                case 2:
                    if (isLeapYear) {
                        dayMax = 29;
                        if (month == maxMonth) {
                            dayMax = maxDate;
                        }
                    } else {
                        dayMax = 28;
                        if (month == maxMonth) {
                            dayMax = maxDate;
                        }
                    }
                    break;
            }
            for (int day = dayMin; day <= dayMax; day++) {
                String monthStr = month + "";
                String dayStr = day + "";
                if (month < 10) {
                    monthStr = "0" + month;
                }
                if (day < 10) {
                    dayStr = "0" + day;
                }
                this.dates.add(monthStr + "月" + dayStr + "日");
                // isInit is false on rebuilds, and the initial date can lie outside the range. In
                // both cases dateIndex keeps its previous position (0 on the first build).
                if (isInit && month == currentMonth && day == currentDay) {
                    dateIndex = this.dates.size() - 1;
                }
            }
        }
    }

    private String buildDateTimeString(String year, String date, String hour, String minute) {
        return year.replace("年", "-")
                + date.replace("月", "-").replace("日", " ")
                + hour + ":" + minute;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_determine})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            closeDialog();
        } else if (id == R.id.tv_determine) {
            // Without a listener the dialog just closes.
            if (listener != null) {
                // Uses the lists at the stored indices. With padded items the text looks like
                // "N-03-05 09:07". Only this text reaches the listener; no timestamp is produced.
                final String dateTime = buildDateTimeString(years.get(yearIndex), dates.get(dateIndex), hours.get(hourIndex), minutes.get(minuteIndex));
                listener.onDateSelected(dateTime);
            }
            closeDialog();
        }
    }

    @Override
    public void dismiss() {
        // Returns without dismissing when the fragment has no FragmentManager, so closeDialog is
        // harmless in that state.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismiss();
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493413);
        dialog.setCanceledOnTouchOutside(true);
        // Gravity BOTTOM with MATCH_PARENT width pins the panel to the bottom edge across the full
        // width.
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // -1 marks a missing argument. The lower bound defaults to now and the upper bound to one
        // year after now. A given max replaces the default only when it is greater than min, so
        // with min missing any max from 0 up is accepted.
        long min = -1;
        long max = -1;
        if (getArguments() != null) {
            min = getArguments().getLong("START_TIME", -1);
            max = getArguments().getLong("END_TIME", -1);
        }
        minCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, 1);
        if (min != -1) {
            minCalendar.setTimeInMillis(min);
        }

        if (max > min) {
            maxCalendar.setTimeInMillis(max);
        }

        // Set before initWheels, because every wheel reads selectedCalendar for its starting item.
        if (initialTime > 0) {
            selectedCalendar.setTimeInMillis(initialTime);
        }
        initWheels();
    }

    private void initWheels() {
        // The order matters. The date wheel uses yearIndex, the hour wheel also uses dateIndex,
        // and the minute wheel also uses hourIndex. Listeners come last, so the positions set
        // during setup do not trigger them.
        setupYearWheel();
        setupDateWheel(true);
        setupHourWheel(true);
        setupMinuteWheel(true);
        setupScrollListeners();
    }

    private void setupDateWheel(boolean isInit) {
        this.dates.clear();
        // The shown year is the lower bound's year plus the wheel position, matching the list
        // built in setupYearWheel.
        int year = minCalendar.get(Calendar.YEAR) + yearIndex;
        fillDates(year, isInit);
        // Clamps a kept position into a shorter list. For example, position 200 in a year cut off
        // after 150 days becomes 149.
        if (dateIndex >= this.dates.size()) {
            dateIndex = this.dates.size() - 1;
        }
        dateAdapter = new ListWheelAdapter(getContext(), this.dates, dateIndex, 18, 16);
        mDateWheelView.setVisibleItems(5);//设置可见条目数量
        mDateWheelView.setViewAdapter(dateAdapter);
        mDateWheelView.setCurrentItem(dateIndex);
        highlightSelectedItem(dates.get(dateIndex), dateAdapter);
    }

    private void setupHourWheel(boolean isInit) {
        this.hours.clear();
        int currentHour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
        int minHour = 0;
        int maxHour = 23;
        // Only the very first day of the range (first year, first list item) starts at the lower
        // bound's hour. Only the very last day ends at the upper bound's hour. All other days run
        // from 00 to 23.
        if (yearIndex == 0 && dateIndex == 0) {
            //代表是第一个
            minHour = minCalendar.get(Calendar.HOUR_OF_DAY);
        }
        if (yearIndex == years.size() - 1 && dateIndex == (dates.size() - 1)) {
            maxHour = maxCalendar.get(Calendar.HOUR_OF_DAY);
        }
        for (int i = minHour; i <= maxHour; i++) {
            String hourStr = i + "";
            if (i < 10) {
                hourStr = "0" + i;
            }
            this.hours.add(hourStr);
            // On rebuilds hourIndex keeps its position, so the hour shown can change. Position 5
            // is "05" on a full day but "15" on a first day whose range starts at hour 10.
            if (isInit && currentHour == i) hourIndex = this.hours.size() - 1;
        }
        if (hourIndex >= this.hours.size()) {
            hourIndex = this.hours.size() - 1;
        }
        hourAdapter = new ListWheelAdapter(getContext(), this.hours, hourIndex, 18, 16);
        mHourWheelView.setVisibleItems(5);//设置可见条目数量
        mHourWheelView.setViewAdapter(hourAdapter);
        mHourWheelView.setCurrentItem(hourIndex);
        highlightSelectedItem(hours.get(hourIndex) + "", hourAdapter);
    }

    private void setupMinuteWheel(boolean isInit) {
        this.minutes.clear();
        int currentMinute = selectedCalendar.get(Calendar.MINUTE);
        int minMinute = 0;
        int maxMinute = 59;

        // The minute limits apply only at the very first or very last hour of the whole range.
        if (yearIndex == 0 && dateIndex == 0 && hourIndex == 0) {
            //代表是第一个
            minMinute = minCalendar.get(Calendar.MINUTE);
        }

        if (yearIndex == years.size() - 1 && dateIndex == (dates.size() - 1) && hourIndex == (hours.size() - 1)) {
            maxMinute = maxCalendar.get(Calendar.MINUTE);
        }
        for (int i = minMinute; i <= maxMinute; i++) {
            String currentStr = i + "";
            if (i < 10) {
                currentStr = "0" + i;
            }
            this.minutes.add(currentStr);
            if (isInit && currentMinute == i) minuteIndex = this.minutes.size() - 1;
        }
        if (minuteIndex >= this.minutes.size()) {
            minuteIndex = this.minutes.size() - 1;
        }
        minuteAdapter = new ListWheelAdapter(getContext(), this.minutes, minuteIndex, 18, 16);
        mMinuteWheelView.setVisibleItems(5);//设置可见条目数量
        mMinuteWheelView.setViewAdapter(minuteAdapter);
        mMinuteWheelView.setCurrentItem(minuteIndex);
        highlightSelectedItem(minutes.get(minuteIndex) + "", minuteAdapter);
    }

    /**
     * Each listener stores its wheel's position before rebuilding the wheels after it. The hour
     * wheel is rebuilt before the minute wheel because the minute limits read the new hour list
     * and hourIndex.
     */
    private void setupScrollListeners() {
        mYearWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearIndex = wheel.getCurrentItem();
                String currentText = (String) yearAdapter.getItemText(yearIndex);
                highlightSelectedItem(currentText, yearAdapter);
                setupDateWheel(false);
                setupHourWheel(false);
                setupMinuteWheel(false);
            }
        });
        mDateWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                dateIndex = wheel.getCurrentItem();
                String currentText = (String) dateAdapter.getItemText(dateIndex);
                highlightSelectedItem(currentText, dateAdapter);
                setupHourWheel(false);
                setupMinuteWheel(false);
            }
        });
        mHourWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hourIndex = wheel.getCurrentItem();
                String currentText = (String) hourAdapter.getItemText(hourIndex);
                highlightSelectedItem(currentText, hourAdapter);
                setupMinuteWheel(false);
            }
        });
        // The minute wheel has no wheels after it, so only its index and highlight change.
        mMinuteWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minuteIndex = wheel.getCurrentItem();
                String currentText = (String) minuteAdapter.getItemText(minuteIndex);
                highlightSelectedItem(currentText, minuteAdapter);
            }
        });
    }

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置初始时间
     *
     * @param timeMillis 指定时间
     */
    public void setInitialTime(long timeMillis) {
        // Read only in initDialog, so it takes effect only when set before the dialog is created.
        // Zero or a negative value keeps the current time.
        this.initialTime = timeMillis;
    }

    /**
     * Receives only the built text, without a timestamp.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }

    /**
     * 高亮文字
     */
    public void highlightSelectedItem(String currentText, ListWheelAdapter adapter) {
        // Compares by text: the matching item views get size 18 and all others 16, the same sizes
        // passed to each adapter.
        ArrayList<View> list = adapter.getItemViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) list.get(i);
            if (currentText.equals(textView.getText().toString())) {
                textView.setTextSize(18);
            } else {
                textView.setTextSize(16);
            }
        }
    }

    /**
     * A wheel adapter over a list of strings. It keeps the caller's list reference, so refilling
     * that list in place changes what it reports. The base class receives a layout resource id,
     * the text view id, the starting item and both text sizes.
     */
    private class ListWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> items;

        protected ListWheelAdapter(Context context, ArrayList<String> items, int currentItem, int maxsize, int minsize) {
            super(context, 2131494114, R.id.date_wv_text, currentItem, maxsize, minsize);
            this.items = items;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index) + "";
        }
    }
}
