/*
 * Lets the user pick a year, month/day, hour and minute on four linked wheels, then returns the
 * choice as a formatted time string or as a timestamp. The constructor first creates the four item
 * lists. It then inflates the layout, binds the wheels and fills each wheel from the current
 * clock. Each wheel's change listener copies the picked text into the matching selected field, and
 * a change of year rebuilds the month/day list for that year. getCurrentTime and
 * getCurrentTimeStamp join the four selected strings and parse them. They reject the result with a
 * toast when a past-time or upper-limit check is switched on and fails.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.wheelview.WheelView;
import com.torbenia.wwdz.view.wheelview.OnWheelChangedListener;
import com.torbenia.wwdz.view.wheelview.OnWheelScrollListener;
import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class DateChooseWheelView extends FrameLayout {
    /**
     * Item lists shown by the wheels. Each TextWheelAdapter keeps a reference to the same list
     * object, so refilling a list in place changes what its wheel shows.
     */
    private final ArrayList<String> dateItems;
    private final ArrayList<String> hourItems;
    private final ArrayList<String> minuteItems;
    private final ArrayList<String> yearItems;
    @BindView(2131297061)
    WheelView mDateWheelView;
    @BindView(2131297571)
    WheelView mHourWheelView;
    @BindView(2131299568)
    WheelView mMinuteWheelView;
    @BindView(2131303758)
    WheelView mYearWheelView;
    private TextWheelAdapter dateAdapter;
    private int dateIndex;
    private TextWheelAdapter hourAdapter;
    private int hourIndex;
    /**
     * Upper bound compared with the parsed timestamp when rangeHintEnabled is on. It stays 0 until
     * setMaxChooseTime is called, so with the check on and no bound set, every timestamp above 0
     * is rejected.
     */
    private long maxChooseTime;
    private TextWheelAdapter minuteAdapter;
    private int minuteIndex;
    /**
     * Text of the item picked on each wheel, kept in that wheel's own format, such as a year
     * ending in 年, "3月5日", "9" and "07". formatTime joins these four values.
     */
    private String selectedDate;
    private String selectedHour;
    private String selectedMinute;
    private String selectedYear;
    /**
     * Enables the upper-limit check in both getters; it is set through setRangeHint.
     */
    private boolean rangeHintEnabled;
    /**
     * Enables the past-time check in both getters; the constructor starts it as false.
     */
    private boolean disallowPast;
    private TextWheelAdapter yearAdapter;
    private int yearIndex;

    /**
     * Delegates with defStyleAttr 0, so both constructors end in initView.
     */
    public DateChooseWheelView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void initView() {
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_date_choose_wheel_view, this);
        // Must follow the inflate call, because the bound wheel fields are looked up in the layout
        // just added to this view.
        ButterKnife.bind(this);
        initWheels();
    }

    private void initWheels() {
        // Listeners are attached only after all four wheels have adapters and current items, since
        // a year change calls refreshDateItems, which uses dateAdapter and selectedDate.
        initYearWheel();
        initDateWheel();
        initHourWheel();
        initMinuteWheel();
        setWheelListeners();
    }

    /**
     * The month/day list is first built for the current year. Changing the year wheel rebuilds it
     * for the chosen year, so whether a leap-day entry exists depends on that year.
     */
    private void initDateWheel() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // setDate appends without clearing, so the list is emptied first.
        dateItems.clear();
        setDate(year);
        // 18 and 16 are the max and min text sizes, the same two sizes that updateTextStyles
        // applies.
        dateAdapter = new TextWheelAdapter(getContext(), dateItems, dateIndex, 18, 16);
        mDateWheelView.setVisibleItems(5);
        mDateWheelView.setViewAdapter(dateAdapter);
        mDateWheelView.setCurrentItem(dateIndex);
        // setDate has pointed dateIndex at today's entry; for example, March 1 in a non-leap year
        // is index 31 + 28 = 59.
        selectedDate = dateItems.get(dateIndex);
        updateTextStyles(selectedDate, dateAdapter);
    }

    private void initHourWheel() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR_OF_DAY runs 0 to 23, so the hour equals its list index.
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        hourItems.clear();
        // Hours are unpadded, "0" to "23", while minutes are padded to two digits.
        for (int hour = 0; hour <= 23; hour++) {
            hourItems.add("" + hour);
            if (currentHour == hour) {
                hourIndex = hourItems.size() - 1;
            }
        }
        hourAdapter = new TextWheelAdapter(getContext(), hourItems, hourIndex, 18, 16);
        mHourWheelView.setVisibleItems(5);
        mHourWheelView.setViewAdapter(hourAdapter);
        mHourWheelView.setCurrentItem(hourIndex);
        selectedHour = "" + hourItems.get(hourIndex);
        updateTextStyles(selectedHour, hourAdapter);
    }

    // wheel types: 0 year, 1 date, 2 hour, 3 minute
    private void setWheelListeners() {
        addChangeListener(mYearWheelView, 0);
        addScrollListener(mYearWheelView, 0);
        addChangeListener(mDateWheelView, 1);
        addScrollListener(mDateWheelView, 1);
        addChangeListener(mHourWheelView, 2);
        addScrollListener(mHourWheelView, 2);
        addChangeListener(mMinuteWheelView, 3);
        addScrollListener(mMinuteWheelView, 3);
    }

    private void addChangeListener(final WheelView wheelView, final int wheelType) {
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheelType == 1) {
                    updateTextStyles((String) dateAdapter.getItemText(wheel.getCurrentItem()), dateAdapter);
                    selectedDate =
                        dateItems.get(wheel.getCurrentItem());
                } else if (wheelType == 2) {
                    updateTextStyles((String) hourAdapter.getItemText(wheel.getCurrentItem()), hourAdapter);
                    selectedHour = "" + hourItems.get(wheel.getCurrentItem());
                } else if (wheelType == 3) {
                    updateTextStyles((String) minuteAdapter.getItemText(wheel.getCurrentItem()), minuteAdapter);
                    selectedMinute = "" + minuteItems.get(wheel.getCurrentItem());
                } else {
                    // Any other type, which here is 0, is the year wheel.
                    updateTextStyles((String) yearAdapter.getItemText(wheel.getCurrentItem()), yearAdapter);
                    selectedYear = "" + yearItems.get(wheel.getCurrentItem());
                    // Strips the 年 suffix to get the number, then rebuilds the month/day list so
                    // February matches the chosen year. The parse relies on the item being digits
                    // followed by 年, as initYearWheel builds it.
                    refreshDateItems(Integer.parseInt(selectedYear.replace("年", "")));
                }
            }
        });
    }

    private void addScrollListener(final WheelView wheelView, final int wheelType) {
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                // Restyles by the current item as soon as dragging starts, before the change
                // listener has fired for a new position.
                if (wheelType == 1) {
                    updateTextStyles((String) dateAdapter.getItemText(wheel.getCurrentItem()), dateAdapter);
                } else if (wheelType == 2) {
                    updateTextStyles((String) hourAdapter.getItemText(wheel.getCurrentItem()), hourAdapter);
                } else if (wheelType == 3) {
                    updateTextStyles((String) minuteAdapter.getItemText(wheel.getCurrentItem()), minuteAdapter);
                } else {
                    updateTextStyles((String) yearAdapter.getItemText(wheel.getCurrentItem()), yearAdapter);
                }
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });
    }

    private void initMinuteWheel() {
        Calendar calendar = Calendar.getInstance();
        // preselect the minute after the current one
        int nextMinute = calendar.get(Calendar.MINUTE) + 1;
        minuteItems.clear();
        for (int minute = 0; minute <= 59; minute++) {
            if (minute < 10) {
                minuteItems.add("0" + minute);
            } else {
                minuteItems.add("" + minute);
            }
            // Only minutes 0 to 59 are compared. When the clock reads minute 59, nextMinute is 60
            // and nothing matches, so minuteIndex keeps its previous value, which is 0 on the
            // first build.
            if (nextMinute == minute) {
                minuteIndex = minuteItems.size() - 1;
            }
        }
        minuteAdapter = new TextWheelAdapter(getContext(), minuteItems, minuteIndex, 18, 16);
        mMinuteWheelView.setVisibleItems(5);
        mMinuteWheelView.setViewAdapter(minuteAdapter);
        mMinuteWheelView.setCurrentItem(minuteIndex);
        selectedMinute = "" + minuteItems.get(minuteIndex);
        updateTextStyles(selectedMinute, minuteAdapter);
    }

    private void initYearWheel() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        yearItems.clear();
        // Only the current year and the next one are offered.
        yearItems.add(year + "年");
        yearItems.add((year + 1) + "年");
        // The current year is always preselected.
        yearIndex = 0;
        yearAdapter = new TextWheelAdapter(getContext(), yearItems, yearIndex, 18, 16);
        mYearWheelView.setVisibleItems(5);
        mYearWheelView.setViewAdapter(yearAdapter);
        mYearWheelView.setCurrentItem(yearIndex);
        selectedYear = yearItems.get(yearIndex);
    }

    // fills the "month/day" entries of the given year and selects today
    private void setDate(int year) {
        // Builds 365 entries, or 366 in a leap year, and changes dateIndex only when today's month
        // and day appear in the list. Today's entry always exists for the current year, but 2月29日
        // is absent for a non-leap year, and then dateIndex keeps its old value.
        boolean isLeapYear = isLeapYear(year);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        for (int month = 1; month <= 12; month++) {
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                for (int day = 1; day <= 31; day++) {
                    dateItems.add(month + "月" + day + "日");
                    if (month == currentMonth && day == currentDay) {
                        dateIndex = dateItems.size() - 1;
                    }
                }
            } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                for (int day = 1; day <= 30; day++) {
                    dateItems.add(month + "月" + day + "日");
                    if (month == currentMonth && day == currentDay) {
                        dateIndex = dateItems.size() - 1;
                    }
                }
            } else if (month == 2) {
                if (isLeapYear) {
                    for (int day = 1; day <= 29; day++) {
                        dateItems.add(month + "月" + day + "日");
                        if (month == currentMonth && day == currentDay) {
                            dateIndex = dateItems.size() - 1;
                        }
                    }
                } else {
                    for (int day = 1; day <= 28; day++) {
                        dateItems.add(month + "月" + day + "日");
                        if (month == currentMonth && day == currentDay) {
                            dateIndex = dateItems.size() - 1;
                        }
                    }
                }
            }
        }
    }

    private boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is a leap year, while 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    // rebuilds the month/day entries for the chosen year, keeping the selected day where it exists
    private void refreshDateItems(int year) {
        // Saved before the list is cleared, because the lookup below needs the old text.
        String previous = selectedDate;
        dateItems.clear();
        setDate(year);
        int index = dateItems.indexOf(previous);
        // Every month/day except 2月29日 exists in every year, so a miss can only come from moving
        // to a non-leap year; it then falls back to 2月28日.
        if (index < 0) {
            index = dateItems.indexOf("2月28日");
        }
        // dateAdapter already holds dateItems; it is set on the wheel again after the list has
        // been refilled in place.
        mDateWheelView.setViewAdapter(dateAdapter);
        mDateWheelView.setCurrentItem(index);
        selectedDate = dateItems.get(index);
        updateTextStyles(selectedDate, dateAdapter);
    }

    private String formatTime(String year, String date, String hour, String minute) {
        // For a year "N年", date "3月5日", hour "9" and minute "07", this returns "N-3-5 9:07". The 年
        // becomes a dash, 月 becomes a dash, and 日 becomes the space before the time. Month, day
        // and hour are not zero-padded.
        return year.replace("年", "-") +
            date.replace("月", "-").replace("日", " ") + hour + ":" +
            minute;
    }

    public void setMinChooseTime(long minTime) {
    }

    public String getCurrentTime() {
        // Returns null after a toast when an enabled check fails. The past-time check runs first,
        // so a time that is both past and over the limit shows only the past-time message.
        String formatTime = formatTime(selectedYear, selectedDate, selectedHour, selectedMinute);
        long parseMinuteTimestamp = WwdzDateUtils.parseMinuteTimestamp(formatTime);
        if (disallowPast &&
            WwdzDateUtils.isTimestampPassed(parseMinuteTimestamp)) {
            ToastUtil.showToastMessage(getContext().getString(R.string.toast_cannot_choose_past_time));
            return null;
        } else if (rangeHintEnabled &&
            parseMinuteTimestamp > maxChooseTime) {
            ToastUtils.showToastText(getContext(), "选择的开拍时间超过上限");
            return null;
        } else {
            return formatTime;
        }
    }

    public long getCurrentTimeStamp() {
        // Runs the same checks in the same order as getCurrentTime, but reports failure as 0
        // instead of null.
        long parseMinuteTimestamp = WwdzDateUtils.parseMinuteTimestamp(formatTime(selectedYear, selectedDate, selectedHour, selectedMinute));
        if (disallowPast &&
            WwdzDateUtils.isTimestampPassed(parseMinuteTimestamp)) {
            ToastUtil.showToastMessage(getContext().getString(R.string.toast_cannot_choose_past_time));
            return 0;
        } else if (rangeHintEnabled &&
            parseMinuteTimestamp > maxChooseTime) {
            ToastUtils.showToastText(getContext(), "选择的开拍时间超过上限");
            return 0;
        } else {
            return parseMinuteTimestamp;
        }
    }

    public void setMaxChooseTime(long maxTime) {
        maxChooseTime = maxTime;
    }

    public void getCurrentDate() {
    }

    public void setRangeHint(boolean enabled) {
        rangeHintEnabled = enabled;
    }

    /**
     * Matches by text, not by position. Every item view whose text equals selectedText gets size 18 and all
     * others get 16, mirroring the adapter's max and min sizes. Only the views the adapter
     * currently holds are touched.
     */
    public void updateTextStyles(String selectedText, TextWheelAdapter textWheelAdapter) {
        ArrayList<View> itemViews = textWheelAdapter.getItemViews();
        int size = itemViews.size();
        for (int i = 0; i < size; i++) {
            // Every view returned by getItemViews is cast to TextView, so the item layout's views
            // must be TextViews.
            TextView textView = (TextView) itemViews.get(i);
            if (selectedText.equals(textView.getText()
                .toString())) {
                textView.setTextSize(18.0f);
            } else {
                textView.setTextSize(16.0f);
            }
        }
    }

    /**
     * Text adapter over a list owned by the outer view. It stores a reference rather than a copy,
     * so it always reflects the list's current contents.
     */
    private class TextWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> items;

        protected TextWheelAdapter(Context context, ArrayList<String> list, int currentItem, int maxTextSize, int minTextSize) {
            // Each item inflates wheel_layout and writes its text into wheel_text_view;
            // currentItem and the two sizes go to the base class.
            super(context, R.layout.wheel_layout, R.id.wheel_text_view, currentItem, maxTextSize, minTextSize);
            items = list;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View view, ViewGroup viewGroup) {
            return super.getItem(index, view, viewGroup);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + items.get(index);
        }
    }

    public DateChooseWheelView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The lists are created before initView, which fills them; calling initView any earlier
        // would reach null lists.
        dateItems = new ArrayList<>();
        hourItems = new ArrayList<>();
        minuteItems = new ArrayList<>();
        yearItems = new ArrayList<>();
        dateIndex = 0;
        hourIndex = 0;
        minuteIndex = 0;
        yearIndex = 0;
        disallowPast = false;
        rangeHintEnabled = false;
        initView();
    }
}
