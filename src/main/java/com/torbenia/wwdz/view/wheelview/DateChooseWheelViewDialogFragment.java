/*
 * Shows a bottom dialog with four wheels for year, month-day, hour and minute. The wheels start at
 * the current date and time, and the dialog reports the chosen moment. initDialog builds the
 * wheels in order and then registers change listeners, which keep the four selected* strings in
 * step with the wheels and refill the date wheel when the year changes. On confirm, click joins
 * those strings into one text and parses it into a timestamp. If an enabled check fails it shows a
 * toast; otherwise it passes both values to the listener. Call the setters before the dialog is
 * shown.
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
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class DateChooseWheelViewDialogFragment extends BaseDialogFragment {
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

    /**
     * When null, confirming just closes the dialog, without building or checking any time.
     */
    private DateChooseWheelViewDialogFragment.DateTimeListener listener;
    /**
     * The current text of each wheel, updated by its change listener. click joins these four
     * strings, so each must be set during setup as well as on change.
     */
    private String selectedYear, selectedDate, selectedHour, selectedMinute;
    /**
     * The item lists for the wheels. Each is cleared and refilled in place, and every adapter
     * holds the same list object it was given.
     */
    private final ArrayList<String> dates = new ArrayList<>();
    private final ArrayList<String> hours = new ArrayList<>();
    private final ArrayList<String> minutes = new ArrayList<>();
    private final ArrayList<String> years = new ArrayList<>();
    private DateWheelAdapter dateAdapter;
    private DateWheelAdapter hourAdapter;
    private DateWheelAdapter minuteAdapter;
    private DateWheelAdapter yearAdapter;

    /**
     * Preselected positions in the lists. fillDates and the setup methods write them, and each one
     * only seeds its wheel's starting item.
     */
    private int dateIndex = 0, hourIndex = 0, minuteIndex = 0, yearIndex = 0;
    /**
     * maxTime is compared with the parsed timestamp only when checkMaxTime is true. checkValidTime
     * turns on the isTimestampPassed check. Both flags default to off, and maxTime defaults to 0.
     */
    private long maxTime;
    private boolean checkValidTime = false;
    private boolean checkMaxTime = false;
    /**
     * showTime false hides the hour and minute wheels; timeOnly true hides the year and date
     * wheels. Read when the dialog's views are set up.
     */
    private boolean showTime = true;
    private boolean timeOnly = false;

    /**
     * Takes no arguments. Configure the instance through the setters before showing it.
     */
    public static DateChooseWheelViewDialogFragment newInstance() {
        DateChooseWheelViewDialogFragment dialogFragment = new DateChooseWheelViewDialogFragment();
        return dialogFragment;
    }

    /**
     * Offers only the current year and the next one, so the wheel position is 0 or 1. The year
     * listener relies on this when it adds the position to the current year. The wheel starts on
     * the current year.
     */
    private void initYearWheel() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        this.years.clear();
        this.years.add(year + "年");
        this.years.add((year + 1) + "年");

        yearIndex = 0;
        yearAdapter = new DateWheelAdapter(getContext(), this.years, yearIndex, 18, 16);
        mYearWheelView.setVisibleItems(5);//设置可见条目数量
        mYearWheelView.setViewAdapter(yearAdapter);
        mYearWheelView.setCurrentItem(yearIndex);
        selectedYear = years.get(yearIndex);
    }

    private boolean isLeapYear(int year) {
        // && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or divisible
        // by 400.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Appends every day of the year as unpadded month-day text such as "2月5日", giving 365 or 366
     * items. It never clears the list, so callers clear it first. While appending it moves
     * dateIndex to today's entry. Today is found unless it is February 29 and the year passed in
     * is not a leap year; then dateIndex keeps its earlier value.
     */
    private void fillDates(int year) {
        boolean isLeapYear = isLeapYear(year);
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= 12; i++) {
            switch (i) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    for (int j = 1; j <= 31; j++) {
                        this.dates.add(i + "月" + j + "日");
                        if (i == currentMonth && j == currentDay) dateIndex = this.dates.size() - 1;
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    for (int j = 1; j <= 30; j++) {
                        this.dates.add(i + "月" + j + "日");
                        if (i == currentMonth && j == currentDay) dateIndex = this.dates.size() - 1;
                    }
                    break;
                // February's length follows the year passed in, not the current year.
                case 2:
                    if (isLeapYear) {
                        for (int j = 1; j <= 29; j++) {
                            this.dates.add(i + "月" + j + "日");
                            if (i == currentMonth && j == currentDay)
                                dateIndex = this.dates.size() - 1;
                        }
                    } else {
                        for (int j = 1; j <= 28; j++) {
                            this.dates.add(i + "月" + j + "日");
                            if (i == currentMonth && j == currentDay)
                                dateIndex = this.dates.size() - 1;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the unit characters to give "year-month-day hour:minute". A year "N年" becomes "N-",
     * a date "3月5日" becomes "3-5 ", and with hour "9" and minute "07" the result is "N-3-5 9:07".
     * Month, day and hour keep no leading zero.
     */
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
            if (listener != null) {
                final String dateTime = buildDateTimeString(selectedYear, selectedDate, selectedHour, selectedMinute);
                // The joined text is parsed by WwdzDateUtils.parseMinuteTimestamp. This result is
                // what both checks test and what the listener receives.
                long result = WwdzDateUtils.parseMinuteTimestamp(dateTime);
                // A failed check shows a toast and returns before closeDialog, so the dialog stays
                // open for another choice.
                if (checkValidTime && WwdzDateUtils.isTimestampPassed(result)) {
                    ToastUtil.showToastMessage(getString(2131820745));
                    return;
                }
                // 检测是否大于上限时间
                if (checkMaxTime && result > maxTime) {
                    ToastUtils.showToastText(getActivity(), "选择的开拍时间超过上限");
                    return;
                }
                // Reached only when every enabled check has passed; the dialog then closes below.
                listener.getDateTime(dateTime, result);
            }
            closeDialog();
        }
    }

    @Override
    public void dismiss() {
        // Returns without dismissing when the fragment has no FragmentManager. This lets
        // closeDialog be called in that state without reaching super.dismiss.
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
        // Tapping outside closes the dialog without calling the listener, because only click calls
        // it.
        dialog.setCanceledOnTouchOutside(true);
        // The window attributes are changed after setContentView. BOTTOM gravity with MATCH_PARENT
        // width pins the panel to the bottom edge across the full screen width.
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // The wheels are filled before the flags are applied, and the flags only hide views.
        // Hidden wheels therefore keep their current-time values, which still go into the text
        // built on confirm.
        initWheels();
        mHourWheelView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        mMinuteWheelView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        mYearWheelView.setVisibility(timeOnly ? View.GONE : View.VISIBLE);
        mDateWheelView.setVisibility(timeOnly ? View.GONE : View.VISIBLE);
    }

    private void initWheels() {
        // Listeners are added last, so the setCurrentItem calls made during setup do not reach
        // them.
        initYearWheel();
        setupDateWheel();
        setupHourWheel();
        setupMinuteWheel();
        setupScrollListeners();
    }

    /**
     * Filled from the current year, so February has 29 days only when the current year is a leap
     * year. Changing the year wheel refills this list for the chosen year.
     */
    private void setupDateWheel() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        this.dates.clear();
        fillDates(year);
        // Here dateIndex is today's position, as set by fillDates.
        dateAdapter = new DateWheelAdapter(getContext(), this.dates, dateIndex, 18, 16);
        mDateWheelView.setVisibleItems(5);//设置可见条目数量
        mDateWheelView.setViewAdapter(dateAdapter);
        mDateWheelView.setCurrentItem(dateIndex);
        // Set here because the date listener only updates selectedDate when the wheel moves.
        selectedDate = dates.get(dateIndex);
        highlightSelectedItem(selectedDate, dateAdapter);
    }

    /**
     * Rebuilds the date wheel for the given year, keeping the chosen day when it exists there and
     * otherwise moving to the day before it.
     */
    private void refillDatesForYear(int year) {
        // Both values are read before the list is cleared, since previousIndex is a position in
        // the old list.
        String previous = selectedDate;
        int previousIndex = mDateWheelView.getCurrentItem();
        this.dates.clear();
        // fillDates moves dateIndex to today's position, but the lines below overwrite it.
        fillDates(year);
        // Example: going from a leap year to a common year with "2月29日" selected (index 59) finds
        // no match. The index becomes 58, which is "2月28日" in the new list. Any other day exists
        // in both lists and keeps its text.
        int index = dates.indexOf(previous);
        if (index < 0) {
            // The min and max calls keep the fallback index inside the new list.
            index = Math.max(0, Math.min(previousIndex - 1, dates.size() - 1));
        }
        dateIndex = index;
        dateAdapter = new DateWheelAdapter(getContext(), this.dates, dateIndex, 18, 16);
        mDateWheelView.setViewAdapter(dateAdapter);
        mDateWheelView.setCurrentItem(dateIndex);
        selectedDate = dates.get(dateIndex);
        highlightSelectedItem(selectedDate, dateAdapter);
    }

    private void setupHourWheel() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        this.hours.clear();

        for (int i = 0; i <= 23; i++) {
            // Hours are unpadded, from "0" to "23".
            this.hours.add(i + "");
            if (hour == i) hourIndex = this.hours.size() - 1;
        }

        hourAdapter = new DateWheelAdapter(getContext(), this.hours, hourIndex, 18, 16);
        mHourWheelView.setVisibleItems(5);//设置可见条目数量
        mHourWheelView.setViewAdapter(hourAdapter);
        mHourWheelView.setCurrentItem(hourIndex);
        selectedHour = hours.get(hourIndex) + "";
        highlightSelectedItem(selectedHour, hourAdapter);
    }

    private void setupMinuteWheel() {
        // Starts on the minute after the current one. For example, at hh:05 the value is 6, so the
        // wheel selects "06".
        int minute = Calendar.getInstance().get(Calendar.MINUTE) + 1;
        this.minutes.clear();

        for (int i = 0; i <= 59; i++) {
            // Minutes are zero-padded to two digits, so the built text ends in a form like "9:07".
            if (i < 10) this.minutes.add("0" + i);
            else this.minutes.add(i + "");
            if (minute == i) minuteIndex = this.minutes.size() - 1;
        }

        minuteAdapter = new DateWheelAdapter(getContext(), this.minutes, minuteIndex, 18, 16);
        mMinuteWheelView.setVisibleItems(5);//设置可见条目数量
        mMinuteWheelView.setViewAdapter(minuteAdapter);
        mMinuteWheelView.setCurrentItem(minuteIndex);
        selectedMinute = minutes.get(minuteIndex) + "";
        highlightSelectedItem(selectedMinute, minuteAdapter);
    }

    private void setupScrollListeners() {
        // On a year change the selected text is updated first. Then the date wheel is rebuilt for
        // the current year plus the wheel position, which matches the two-entry years list.
        mYearWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightSelectedItem(currentText, yearAdapter);
                selectedYear = years.get(wheel.getCurrentItem()) + "";
                refillDatesForYear(Calendar.getInstance().get(Calendar.YEAR) + wheel.getCurrentItem());
            }
        });
        // Highlights the item under the wheel when a scroll starts; finishing a scroll does
        // nothing.
        mYearWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightSelectedItem(currentText, yearAdapter);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });
        // Only selectedDate changes here, because no other wheel depends on the date.
        mDateWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dateAdapter.getItemText(wheel.getCurrentItem());
                highlightSelectedItem(currentText, dateAdapter);
                selectedDate = dates.get(wheel.getCurrentItem());
            }
        });
        mDateWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                String currentText = (String) dateAdapter.getItemText(wheel.getCurrentItem());
                highlightSelectedItem(currentText, dateAdapter);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });
        // Only the hour text changes; the minute list is fixed, so nothing is rebuilt.
        mHourWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                highlightSelectedItem(currentText, hourAdapter);
                selectedHour = hours.get(wheel.getCurrentItem()) + "";
            }
        });
        mHourWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                String currentText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                highlightSelectedItem(currentText, hourAdapter);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });
        mMinuteWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                highlightSelectedItem(currentText, minuteAdapter);
                selectedMinute = minutes.get(wheel.getCurrentItem()) + "";
            }
        });
        mMinuteWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                String currentText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                highlightSelectedItem(currentText, minuteAdapter);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });
    }

    /**
     * When true, confirm rejects any time that WwdzDateUtils.isTimestampPassed reports as passed.
     */
    public void setCheckValidTime(boolean checkValidTime) {
        this.checkValidTime = checkValidTime;
    }


    public void setListener(DateTimeListener listener) {
        this.listener = listener;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setCheckMaxTime(boolean checkMaxTime) {
        this.checkMaxTime = checkMaxTime;
    }

    /**
     * These two flags are read in initDialog, so set them before the dialog is created.
     */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setTimeOnly(boolean timeOnly) {
        this.timeOnly = timeOnly;
    }

    /**
     * Receives the built text and its parsed timestamp. It is called only on confirm, after the
     * enabled checks pass.
     */
    public interface DateTimeListener {
        void getDateTime(String date, long timeStamp);
    }

    /**
     * 高亮文字
     */
    public void highlightSelectedItem(String selectedText, DateWheelAdapter adapter) {
        // Compares by text: any item view whose text equals selectedText gets size 18, and every
        // other view gets 16. These are the same sizes passed to each adapter. Each list holds
        // unique texts, so only the selected item matches.
        ArrayList<View> list = adapter.getItemViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) list.get(i);
            if (selectedText.equals(textView.getText().toString())) {
                textView.setTextSize(18);
            } else {
                textView.setTextSize(16);
            }
        }
    }

    /**
     * A wheel adapter over a list of strings. It keeps the caller's list reference, so refilling
     * that list in place changes what the adapter reports. The base class receives a layout
     * resource id, the text view id, the starting item, and the large and small text sizes.
     */
    private class DateWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> items;

        protected DateWheelAdapter(Context context, ArrayList<String> items, int currentItem, int maxsize, int minsize) {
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
            // Returns the list entry as text. highlightSelectedItem and the listeners compare
            // against this value.
            return items.get(index) + "";
        }
    }

    public void doNothingWithTime(long time) {

    }
}
