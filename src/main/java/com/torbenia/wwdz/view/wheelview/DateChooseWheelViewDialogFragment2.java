/*
 * Shows a full-width dialog at the bottom of the screen with scroll wheels for year, date, hour
 * and minute, and passes the chosen moment as a string to a DateSelectedListener. createDialog
 * reads the deleteYear argument before setupWheels uses it. When deleteYear is set, the year wheel
 * is hidden and the date wheel offers only "今日" and "明日". Each wheel is filled from its own list
 * field and shown through a WheelTextAdapter. Its changing listener copies the current item into a
 * selected* field, and the confirm click joins those fields with buildFullTime or buildTime.
 * Changing the year rebuilds the date list for that year.
 */
package com.torbenia.wwdz.view.wheelview;

import com.torbenia.wwdz.util.WwdzDateUtils;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class DateChooseWheelViewDialogFragment2 extends BaseDialogFragment {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class. Each anonymous listener
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing list of the date wheel. It holds either "M月D日" entries or the two relative labels.
     * The adapter keeps this same list object, so clearing it empties the wheel's data.
     */
    private ArrayList<String> dates = new ArrayList<>();
    private ArrayList<String> hours = new ArrayList<>();
    /**
     * Receives the built date-time string on confirm. While it is null, confirm only dismisses the
     * dialog.
     */
    private DateSelectedListener listener;
    @BindView(R.id.date_wheel_view)
    WheelView mDateWheelView;
    @BindView(R.id.hour_wheel_view)
    WheelView mHourWheelView;
    @BindView(R.id.minute_wheel_view)
    WheelView mMinuteWheelView;
    @BindView(R.id.year_wheel_view)
    WheelView mYearWheelView;
    private ArrayList<String> minutes = new ArrayList<>();
    private ArrayList<String> years = new ArrayList<>();
    /**
     * Positions preselected when each wheel is built. dateIndex is also overwritten by
     * fillDateItems and refillDatesForYear.
     */
    private int dateIndex = 0;
    private int hourIndex = 0;
    private int minuteIndex = 0;
    private int yearIndex = 0;
    /**
     * These hold the same values as the literals 18 and 16 passed to the adapters and to
     * highlightSelected.
     */
    private final int selectedTextSize = 18;
    private final int normalTextSize = 16;
    /**
     * When true, confirm refuses a moment that has already passed and keeps the dialog open.
     */
    private boolean rejectPastTime = false;
    /**
     * Exact displayed text of each wheel's current item. The changing listeners and init methods
     * set them, and click reads them.
     */
    private String selectedYear;
    private String selectedDate;
    private String selectedHour;
    private String selectedMinute;
    private WheelTextAdapter yearAdapter;
    private WheelTextAdapter dateAdapter;
    private WheelTextAdapter hourAdapter;
    private WheelTextAdapter minuteAdapter;
    /**
     * Chooses relative-date mode: no year wheel, and buildTime instead of buildFullTime.
     */
    private boolean deleteYear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;

    @Override
    public Dialog createDialog() {
        // Like the other guarded methods here, this asks PatchProxy.proxy first. When the result
        // reports isSupported, that result is returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16366, new Class[0],
                Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // The feature has to be requested before setContentView, because requesting a feature
        // after content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_date_choose2);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the full width at the bottom of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // getArguments must be non-null here. A missing "deleteYear" key reads as false, so the
        // year wheel stays visible.
        this.deleteYear = getArguments().getBoolean("deleteYear");
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16367,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        setupWheels();
    }

    private void setupWheels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16368, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Every wheel and adapter is created before the listeners are attached, because the
        // callbacks dereference the adapters and lists.
        if (!this.deleteYear) {
            initYearWheel();
        } else {
            hideView(this.mYearWheelView);
        }
        initDateWheel();
        initHourWheel();
        initMinuteWheel();
        addWheelListeners();
    }

    private void addWheelListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16369, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        this.mYearWheelView.addChangingListener(new OnWheelChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                if (PatchProxy.proxy(new Object[]{wheelView, new Integer(oldValue), new Integer(newValue)}, this,
                        changeQuickRedirect, false, 16384,
                        new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Index 0 of the year wheel is the current calendar year and index 1 the next, so
                // year plus item index gives the year to rebuild the dates for.
                highlightSelected((String) DateChooseWheelViewDialogFragment2.this.yearAdapter.getItemText(wheelView.getCurrentItem()),
                        DateChooseWheelViewDialogFragment2.this.yearAdapter);
                // Keeps the "年" suffix; buildFullTime strips it.
                DateChooseWheelViewDialogFragment2.this.selectedYear = "" + DateChooseWheelViewDialogFragment2.this.years.get(wheelView.getCurrentItem());
                refillDatesForYear(Calendar.getInstance().get(1) + wheelView.getCurrentItem());
            }
        });
        this.mYearWheelView.addScrollingListener(new OnWheelScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollingStarted(WheelView wheelView) {
            }

            @Override
            public void onScrollingFinished(WheelView wheelView) {
                if (PatchProxy.proxy(new Object[]{wheelView}, this, changeQuickRedirect, false, 16385, new Class[]{WheelView.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Re-runs the size highlighting over the adapter's item views when scrolling
                // stops.
                highlightSelected((String) DateChooseWheelViewDialogFragment2.this.yearAdapter.getItemText(wheelView.getCurrentItem()),
                        DateChooseWheelViewDialogFragment2.this.yearAdapter);
            }
        });
        this.mDateWheelView.addChangingListener(new OnWheelChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                if (PatchProxy.proxy(new Object[]{wheelView, new Integer(oldValue), new Integer(newValue)}, this,
                        changeQuickRedirect, false, 16386,
                        new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                highlightSelected((String) DateChooseWheelViewDialogFragment2.this.dateAdapter.getItemText(wheelView.getCurrentItem()),
                        DateChooseWheelViewDialogFragment2.this.dateAdapter);
                // Stored as displayed, e.g. "M月D日", so highlightSelected can match it against view
                // text and buildFullTime can split it.
                DateChooseWheelViewDialogFragment2.this.selectedDate = DateChooseWheelViewDialogFragment2.this.dates.get(wheelView.getCurrentItem());
            }
        });
        this.mDateWheelView.addScrollingListener(new OnWheelScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollingStarted(WheelView wheelView) {
            }

            @Override
            public void onScrollingFinished(WheelView wheelView) {
                if (PatchProxy.proxy(new Object[]{wheelView}, this, changeQuickRedirect, false, 16387, new Class[]{WheelView.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                highlightSelected((String) DateChooseWheelViewDialogFragment2.this.dateAdapter.getItemText(wheelView.getCurrentItem()),
                        DateChooseWheelViewDialogFragment2.this.dateAdapter);
            }
        });
        this.mHourWheelView.addChangingListener(new OnWheelChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                if (PatchProxy.proxy(new Object[]{wheelView, new Integer(oldValue), new Integer(newValue)}, this,
                        changeQuickRedirect, false, 16388,
                        new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                highlightSelected((String) DateChooseWheelViewDialogFragment2.this.hourAdapter.getItemText(wheelView.getCurrentItem()),
                        DateChooseWheelViewDialogFragment2.this.hourAdapter);
                DateChooseWheelViewDialogFragment2.this.selectedHour = "" + DateChooseWheelViewDialogFragment2.this.hours.get(wheelView.getCurrentItem());
            }
        });
        this.mHourWheelView.addScrollingListener(new OnWheelScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollingStarted(WheelView wheelView) {
            }

            @Override
            public void onScrollingFinished(WheelView wheelView) {
                if (PatchProxy.proxy(new Object[]{wheelView}, this, changeQuickRedirect, false, 16389, new Class[]{WheelView.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                highlightSelected((String) DateChooseWheelViewDialogFragment2.this.hourAdapter.getItemText(wheelView.getCurrentItem()),
                        DateChooseWheelViewDialogFragment2.this.hourAdapter);
            }
        });
        this.mMinuteWheelView.addChangingListener(new OnWheelChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                if (PatchProxy.proxy(new Object[]{wheelView, new Integer(oldValue), new Integer(newValue)}, this,
                        changeQuickRedirect, false, 16390,
                        new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                highlightSelected((String) DateChooseWheelViewDialogFragment2.this.minuteAdapter.getItemText(wheelView.getCurrentItem()),
                        DateChooseWheelViewDialogFragment2.this.minuteAdapter);
                // Keeps the zero-padded form such as "07", which is what the item views show.
                DateChooseWheelViewDialogFragment2.this.selectedMinute = "" + DateChooseWheelViewDialogFragment2.this.minutes.get(wheelView.getCurrentItem());
            }
        });
        this.mMinuteWheelView.addScrollingListener(new OnWheelScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollingStarted(WheelView wheelView) {
            }

            @Override
            public void onScrollingFinished(WheelView wheelView) {
                if (PatchProxy.proxy(new Object[]{wheelView}, this, changeQuickRedirect, false, 16391, new Class[]{WheelView.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                highlightSelected((String) DateChooseWheelViewDialogFragment2.this.minuteAdapter.getItemText(wheelView.getCurrentItem()),
                        DateChooseWheelViewDialogFragment2.this.minuteAdapter);
            }
        });
    }

    private void initMinuteWheel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16370, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // The minute is always in 0..59, so minuteIndex always lands on the current minute.
        int curMinute = c.get(Calendar.MINUTE);
        this.minutes.clear();
        int maxMinute = 59;
        int minMinute = 0;
        // Produces "00" through "59". Item i is minute i, so minuteIndex ends up equal to the
        // current minute.
        while (minMinute <= maxMinute) {
            // Minutes are zero-padded to two digits
            if (minMinute < 10) {
                this.minutes.add("0" + minMinute);
            } else {
                this.minutes.add("" + minMinute);
            }
            if (curMinute == minMinute) {
                this.minuteIndex = this.minutes.size() - 1;
            }
            minMinute++;
        }
        // Adapter arguments are the list, the preselected index, and the selected and normal text
        // sizes.
        this.minuteAdapter = new WheelTextAdapter(getContext(), this.minutes, this.minuteIndex, 18, 16);
        this.mMinuteWheelView.setVisibleItems(5);
        this.mMinuteWheelView.setViewAdapter(this.minuteAdapter);
        this.mMinuteWheelView.setCurrentItem(this.minuteIndex);
        // Read back from the list rather than formatted from curMinute, so the string matches the
        // view text exactly.
        this.selectedMinute = "" + this.minutes.get(this.minuteIndex);
        highlightSelected(this.selectedMinute, this.minuteAdapter);
    }

    private void initHourWheel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16371, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // Hours are not zero-padded, e.g. "9", unlike minutes.
        int curHour = c.get(Calendar.HOUR_OF_DAY);
        this.hours.clear();
        int endHour = 23;
        int hour = 0;
        // Produces "0" through "23". hourIndex equals the current HOUR_OF_DAY.
        while (hour <= endHour) {
            this.hours.add("" + hour);
            if (curHour == hour) {
                this.hourIndex = this.hours.size() - 1;
            }
            hour++;
        }
        this.hourAdapter = new WheelTextAdapter(getContext(), this.hours, this.hourIndex, 18, 16);
        this.mHourWheelView.setVisibleItems(5);
        this.mHourWheelView.setViewAdapter(this.hourAdapter);
        this.mHourWheelView.setCurrentItem(this.hourIndex);
        this.selectedHour = "" + this.hours.get(this.hourIndex);
        highlightSelected(this.selectedHour, this.hourAdapter);
    }

    private void initYearWheel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16372, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // Only this year and next are offered, with this year preselected.
        // Unlike the other wheels, no initial highlightSelected call is made here.
        int curYear = c.get(Calendar.YEAR);
        this.years.clear();
        // Only two entries, so yearIndex can only be 0 or 1.
        this.years.add(curYear + "年");
        this.years.add((curYear + 1) + "年");
        this.yearIndex = 0;
        this.yearAdapter = new WheelTextAdapter(getContext(), this.years, this.yearIndex, 18, 16);
        this.mYearWheelView.setVisibleItems(5);
        this.mYearWheelView.setViewAdapter(this.yearAdapter);
        this.mYearWheelView.setCurrentItem(this.yearIndex);
        this.selectedYear = this.years.get(this.yearIndex);
    }

    private void initDateWheel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16373, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Calendar field 1 is YEAR.
        int curYear = Calendar.getInstance().get(1);
        this.dates.clear();
        // fillRelativeDates leaves dateIndex untouched, so it keeps its earlier value (0 on a
        // fresh instance) and selects the first label.
        if (this.deleteYear) {
            fillRelativeDates(curYear);
        } else {
            fillDateItems(curYear);
        }
        this.dateAdapter = new WheelTextAdapter(getContext(), this.dates, this.dateIndex, 18, 16);
        this.mDateWheelView.setVisibleItems(5);
        this.mDateWheelView.setViewAdapter(this.dateAdapter);
        this.mDateWheelView.setCurrentItem(this.dateIndex);
        // dates was just cleared and refilled, so dateIndex must point inside the new list. Both
        // fill methods add at least two entries.
        this.selectedDate = this.dates.get(this.dateIndex);
        highlightSelected(this.selectedDate, this.dateAdapter);
    }

    private void fillDateItems(int curYear) {
        if (PatchProxy.proxy(new Object[]{new Integer(curYear)}, this, changeQuickRedirect, false, 16374,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // fillDateItems appends without clearing, so callers clear dates first. The list ends with
        // 366 entries in a leap year and 365 otherwise. Today's index is the sum of the days in
        // earlier months plus day minus 1. For example, the first of month 3 in a non-leap year
        // gives 31 + 28 + 0 = 59.
        boolean isLeap = isLeapYear(curYear);
        Calendar cal = Calendar.getInstance();
        // Calendar field 2 is the zero-based MONTH, hence the +1. Field 5 is DAY_OF_MONTH.
        int curMonth = cal.get(2) + 1;
        int curDay = cal.get(5);
        // Every day of the year, preselecting today
        for (int month = 1; month <= 12; month++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    for (int day = 1; day <= 31; day++) {
                        this.dates.add(month + "月" + day + "日");
                        // The match uses today's month and day even when curYear is another year,
                        // so the same day stays preselected. When that day is missing from
                        // curYear, dateIndex is left as it was.
                        if (month == curMonth && day == curDay) {
                            this.dateIndex = this.dates.size() - 1;
                        }
                    }
                    break;
                case 2:
                    if (isLeap) {
                        for (int day = 1; day <= 29; day++) {
                            this.dates.add(month + "月" + day + "日");
                            if (month == curMonth && day == curDay) {
                                this.dateIndex = this.dates.size() - 1;
                            }
                        }
                        // This break leaves the switch, so the 28-day loop below runs only in
                        // non-leap years.
                        break;
                    }
                    for (int day = 1; day <= 28; day++) {
                        this.dates.add(month + "月" + day + "日");
                        if (month == curMonth && day == curDay) {
                            this.dateIndex = this.dates.size() - 1;
                        }
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    for (int day = 1; day <= 30; day++) {
                        this.dates.add(month + "月" + day + "日");
                        if (month == curMonth && day == curDay) {
                            this.dateIndex = this.dates.size() - 1;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void fillRelativeDates(int curYear) {
        if (PatchProxy.proxy(new Object[]{new Integer(curYear)}, this, changeQuickRedirect, false, 16375,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean isLeap = isLeapYear(curYear);
        Calendar cal = Calendar.getInstance();
        int month = cal.get(2) + 1;
        int day = cal.get(5);
        // The only two entries in relative mode. buildTime turns them back into calendar days.
        this.dates.add("今日");
        this.dates.add("明日");
    }

    private boolean isLeapYear(int year) {
        // A year divisible by 4 is leap unless it is divisible by 100 and not by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Rebuilds the date wheel for the given year, keeping the chosen day when it exists there and
     * otherwise moving to the day before it.
     */
    private void refillDatesForYear(int year) {
        // The old selection and position are captured before the list is cleared, because the
        // clear makes both unrecoverable.
        String previous = this.selectedDate;
        int previousIndex = this.mDateWheelView.getCurrentItem();
        this.dates.clear();
        // fillDateItems sets dateIndex to today's position here, but the line below replaces that
        // value.
        fillDateItems(year);
        int index = this.dates.indexOf(previous);
        if (index < 0) {
            // Fallback for a day the new year lacks. Switching from a leap year with "2月29日" at
            // index 31 + 28 = 59 gives indexOf -1, then min(58, 364) = 58, which is "2月28日" in the
            // 365-entry list. The clamps keep the index within 0..size-1.
            index = Math.max(0, Math.min(previousIndex - 1, this.dates.size() - 1));
        }
        this.dateIndex = index;
        // A new adapter is built so the wheel picks up the rebuilt item count and the new current
        // index.
        this.dateAdapter = new WheelTextAdapter(getContext(), this.dates, index, 18, 16);
        this.mDateWheelView.setViewAdapter(this.dateAdapter);
        this.mDateWheelView.setCurrentItem(index);
        this.selectedDate = this.dates.get(index);
        highlightSelected(this.selectedDate, this.dateAdapter);
    }

    public void highlightSelected(String selected, WheelTextAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{selected, adapter}, this, changeQuickRedirect, false, 16376,
                new Class<?>[]{String.class, WheelTextAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the views the adapter has created so far are visited. Matching is by text, so every
        // view showing the selected string gets size 18 and all others get 16.
        ArrayList<View> arrayList = adapter.getItemViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textview = (TextView) arrayList.get(i);
            if (TextUtils.equals(selected, textview.getText().toString())) {
                textview.setTextSize((float) 18);
            } else {
                textview.setTextSize((float) 16);
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_determine})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16377, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Cancel only dismisses. Confirm builds the string in the format that matches the mode,
        // optionally rejects a past moment, notifies the listener, then dismisses.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                return;
            case R.id.tv_determine:
                if (this.listener != null) {
                    String dateTime = "";
                    if (this.deleteYear) {
                        dateTime = buildTime(this.selectedDate, this.selectedHour, this.selectedMinute);
                    } else {
                        dateTime = buildFullTime(this.selectedYear, this.selectedDate, this.selectedHour, this.selectedMinute);
                    }
                    // The built string is parsed to a minute timestamp and compared with now. On a
                    // past moment a toast is shown and the method returns without dismissing, so
                    // another choice can be made.
                    if (this.rejectPastTime && WwdzDateUtils.isTimestampPassed(Long.valueOf(WwdzDateUtils.parseMinuteTimestamp(dateTime)))) {
                        ToastUtils.show(getString(R.string.choose_the_past_time));
                        return;
                    }
                    this.listener.onSelected(dateTime);
                }
                dismissDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16378, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // super.dismiss runs only while a fragment manager is present. Otherwise the call does
        // nothing.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16379, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        dismiss();
    }

    private String buildFullTime(String year, String date, String hour, String minute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{year, date, hour, minute}, this, changeQuickRedirect, false, 16380,
                new Class[]{String.class, String.class, String.class, String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // "Y年" becomes "Y-" and "M月D日" becomes "M-D ", giving "Y-M-D H:mm". Month, day and hour
        // keep their unpadded wheel text, and the minute keeps its two digits.
        String resultTime = year.replace("年", "-") + date.replace("月", "-").replace("日", " ") + hour + ":" + minute;
        return resultTime;
    }

    private String buildTime(String date, String hour, String minute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date, hour, minute}, this, changeQuickRedirect, false, 16381,
                new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Calendar calendar = Calendar.getInstance();
        // "明日" is tomorrow; rolling the calendar keeps month ends valid
        if (date.equals("明日")) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Any value other than "明日" uses today's month and day. The output pads month and day to
        // two digits and has no year or separator before the hour: month 3, day 5, hour "9" and
        // minute "07" give "03月05日9:07".
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        String monthString = ((month < 10) ? "0" + month : "" + month) + "月";
        String dateString = ((day < 10) ? "0" + day : "" + day) + "日";
        String resultTime = monthString + dateString + hour + ":" + minute;

        return resultTime;
    }

    private void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16383, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The wheel takes no layout space.
        view.setVisibility(View.GONE);
    }

    /**
     * Receives the built string in either the full "Y-M-D H:mm" form or the relative "MM月dd日H:mm"
     * form.
     */
    public interface DateSelectedListener {
        void onSelected(String dateTime);
    }

    /**
     * Text adapter over a list of strings. It inflates module_item_birth_year with text view
     * tempValue and passes the current item and the selected and normal sizes to the base class.
     */
    private class WheelTextAdapter extends AbstractWheelTextAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The caller's list object itself, so getItemsCount and getItemText reflect later changes
         * to that list.
         */
        ArrayList<String> items;

        public WheelTextAdapter(Context context, ArrayList<String> items, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.module_item_birth_year, R.id.tempValue, currentItem, maxsize, minsize);
            this.items = items;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), cachedView, parent}, this,
                    changeQuickRedirect, false, 16392, new Class<?>[]{Integer.TYPE, View.class, ViewGroup.class},
                    View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16393, new Class[0],
                    Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return this.items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this,
                    changeQuickRedirect, false, 16394, new Class[]{Integer.TYPE},
                    CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            // The "" + concatenation turns a null element into the text "null" rather than
            // returning null.
            return "" + this.items.get(index);
        }
    }
}
