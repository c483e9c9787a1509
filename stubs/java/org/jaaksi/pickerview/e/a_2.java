// Stand-in for jaaksi PickerView's DateUtil (org.jaaksi.pickerview, shrunk name e.a_2).
package org.jaaksi.pickerview.e;

import java.util.Calendar;

/** d(a, b): calendar days from day b to day a (local time). */
public class a_2 {
    public static int d(long a, long b) {
        return (int) Math.round((dayStart(a) - dayStart(b)) / 86400000d);
    }

    static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
