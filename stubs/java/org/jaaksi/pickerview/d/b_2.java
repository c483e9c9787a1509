// Stand-in for jaaksi PickerView's TimePicker (org.jaaksi.pickerview, shrunk name d.b_2).
package org.jaaksi.pickerview.d;

import android.content.Context;
import android.view.ViewGroup;

import org.jaaksi.pickerview.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date/time wheels between a start and end time. Type bits used here: 32 = date (one row per day),
 * 8 = hour, 16 = minute; other bits are ignored. Each PickerView's tag is its type bit.
 */
public class b_2 extends a_2 {
    /** Told the chosen time on confirm. */
    public interface e_2 {
        void onTimeSelect(b_2 picker, Date date);
    }

    /** Text of one row; override a(...) and call super for the default. */
    public static class c_2 {
        public CharSequence a(b_2 picker, int type, int position, long value) {
            if (type == 32) return new SimpleDateFormat("M月d日 E", Locale.CHINA).format(new Date(value));
            return String.format(Locale.US, "%02d", value);
        }
    }

    /** Builder: b_3(context, typeBits, listener) ... a(). */
    public static class b_3 {
        private final Context context;
        private final int type;
        private final e_2 listener;
        private long start = System.currentTimeMillis(), end = start + 365L * 86400000L;
        private int minuteStep = 1;
        private boolean cyclic = true;
        private a_2.a_3 interceptor;
        private c_2 formatter = new c_2();
        private ViewGroup container;

        public b_3(Context context, int type, e_2 listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        /** f(start, end): selectable range in millis. */
        public b_3 f(long start, long end) {
            this.start = start;
            this.end = Math.max(start, end);
            return this;
        }

        /** b(container): view group to put the wheels in at once (null: none). */
        public b_3 b(ViewGroup container) {
            this.container = container;
            return this;
        }

        /** g(step): minute step. */
        public b_3 g(int step) {
            this.minuteStep = Math.max(1, step);
            return this;
        }

        /** c(cyclic): whether hour and minute wheels wrap around. */
        public b_3 c(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public b_3 e(a_2.a_3 interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public b_3 d(c_2 formatter) {
            this.formatter = formatter;
            return this;
        }

        public b_2 a() {
            b_2 picker = new b_2(this);
            if (container != null) container.addView(picker.n());
            return picker;
        }
    }

    private final b_3 b;
    private final List<Long> days = new ArrayList<>();
    private PickerView dayView, hourView, minuteView;

    private b_2(b_3 builder) {
        super(builder.context);
        this.b = builder;
        for (long d = dayStart(builder.start); d <= builder.end; d = next(d)) {
            days.add(d);
        }
        if ((b.type & 32) != 0) dayView = wheel(32, days.size(), i -> days.get(i), false);
        if ((b.type & 8) != 0) hourView = wheel(8, 24, i -> (long) i, b.cyclic);
        if ((b.type & 16) != 0) minuteView = wheel(16, (59 / b.minuteStep) + 1, i -> (long) i * b.minuteStep, b.cyclic);
        W(b.start);
    }

    private interface Value {
        long of(int i);
    }

    private PickerView wheel(int type, int count, Value value, boolean cyclic) {
        PickerView pv = addWheel(type, b.interceptor);
        List<CharSequence> items = new ArrayList<>();
        for (int i = 0; i < count; i++) items.add(b.formatter.a(this, type, i, value.of(i)));
        pv.setItems(items, cyclic);
        return pv;
    }

    private static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long next(long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** W(millis): moves the wheels to this time. */
    public void W(long millis) {
        millis = Math.max(b.start, Math.min(b.end, millis));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        if (dayView != null) dayView.setSelectedIndex(days.indexOf(dayStart(millis)));
        if (hourView != null) hourView.setSelectedIndex(c.get(Calendar.HOUR_OF_DAY));
        if (minuteView != null) minuteView.setSelectedIndex(c.get(Calendar.MINUTE) / b.minuteStep);
    }

    /** The wheels' time, kept within the range. */
    private Date selectedDate() {
        long day = dayView != null && !days.isEmpty() ? days.get(dayView.getSelectedIndex()) : dayStart(b.start);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        if (hourView != null) c.set(Calendar.HOUR_OF_DAY, hourView.getSelectedIndex());
        if (minuteView != null) c.set(Calendar.MINUTE, minuteView.getSelectedIndex() * b.minuteStep);
        return new Date(Math.max(b.start, Math.min(b.end, c.getTimeInMillis())));
    }

    @Override
    public void h() {
        if (b.listener != null) b.listener.onTimeSelect(this, selectedDate());
    }
}
