package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.view.wheelview.WheelView;
import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom picker for one end of a coupon's validity window: a year wheel and a day wheel.
 * All times are epoch seconds. The days run from today (or, for the end, from the start day if
 * later) to the end day when the start is edited and an end is set, otherwise to one year after
 * the first day. Confirming reports "yyyy年MM月dd日" and the time: the start of the day for the
 * start (now, if the day is today), 23:59:59 of the day for the end.
 */
public class DateTimeSelectDialog extends BaseDialogFragment {
    private static final String KEY_DEFAULT_TIME = "default_time";

    WheelView viewYear;
    WheelView viewDate;

    private long rangeStart;
    private long rangeEnd;
    private boolean editStart = true;
    private OnDateTimeSelectedListener listener;

    /** The listed years, and the days (midnight ms) of the chosen year that are in range. */
    private final List<Integer> years = new ArrayList<>();
    private final List<Long> days = new ArrayList<>();
    private long firstDay;
    private long lastDay;

    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(String date, long timestamp);
    }

    public static DateTimeSelectDialog newInstance(long defaultTime) {
        DateTimeSelectDialog dialog = new DateTimeSelectDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_DEFAULT_TIME, defaultTime);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The current window (0 = not set) and which end is being edited. Callers set it right after
     * committing the dialog, before it is shown.
     */
    public void setRange(long start, long end, boolean isStart) {
        this.rangeStart = start;
        this.rangeEnd = end;
        this.editStart = isStart;
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_time_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        long today = dayOf(System.currentTimeMillis());
        firstDay = today;
        if (!editStart && rangeStart > 0) {
            firstDay = Math.max(today, dayOf(rangeStart * 1000));
        }
        if (editStart && rangeEnd > 0 && dayOf(rangeEnd * 1000) >= firstDay) {
            lastDay = dayOf(rangeEnd * 1000);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(firstDay);
            calendar.add(Calendar.YEAR, 1);
            lastDay = calendar.getTimeInMillis();
        }
        long defaultTime = getArguments() == null ? 0 : getArguments().getLong(KEY_DEFAULT_TIME);
        long selected = defaultTime > 0 ? dayOf(defaultTime * 1000) : firstDay;
        if (selected < firstDay || selected > lastDay) {
            selected = firstDay;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDay);
        int firstYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(lastDay);
        int lastYear = calendar.get(Calendar.YEAR);
        for (int year = firstYear; year <= lastYear; year++) {
            years.add(year);
        }
        calendar.setTimeInMillis(selected);
        int yearIndex = years.indexOf(calendar.get(Calendar.YEAR));

        viewYear.setVisibleItems(5);
        viewDate.setVisibleItems(5);
        viewYear.setViewAdapter(new TextAdapter(years.size(), index -> years.get(index) + "年"));
        viewYear.setCurrentItem(yearIndex);
        fillDays(years.get(yearIndex));
        viewDate.setCurrentItem(Math.max(0, days.indexOf(selected)));
        viewYear.addChangingListener((wheel, oldValue, newValue) -> {
            fillDays(years.get(newValue));
            viewDate.setCurrentItem(0);
        });
    }

    /** Lists the days of the given year that lie in the range and gives them to the day wheel. */
    private void fillDays(int year) {
        days.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDay);
        while (calendar.getTimeInMillis() <= lastDay) {
            if (calendar.get(Calendar.YEAR) == year) {
                days.add(calendar.getTimeInMillis());
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        viewDate.setViewAdapter(new TextAdapter(days.size(), index -> format.format(days.get(index))));
    }

    /**
     * The first click view cancels, the second confirms the chosen day.
     */
    public void click(View view) {
        if (view.getId() == R.id.second_click_view_date_time_select_dialog_view_binder && listener != null
                && !days.isEmpty()) {
            long day = days.get(Math.min(viewDate.getCurrentItem(), days.size() - 1));
            long time;
            if (editStart) {
                time = day == dayOf(System.currentTimeMillis()) ? System.currentTimeMillis() : day;
            } else {
                time = day + 24L * 60 * 60 * 1000 - 1000;
            }
            String date = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(day);
            listener.onDateTimeSelected(date, time / 1000);
        }
        dismissAllowingStateLoss();
    }

    /** Midnight (local time) of the day holding timeMillis. */
    private static long dayOf(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private interface ItemText {
        CharSequence get(int index);
    }

    private class TextAdapter extends AbstractWheelTextAdapter {
        private final int count;
        private final ItemText text;

        TextAdapter(int count, ItemText text) {
            super(getContext(), R.layout.module_item_birth_year, R.id.tempValue, 0, 18, 16);
            this.count = count;
            this.text = text;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return text.get(index);
        }
    }
}
