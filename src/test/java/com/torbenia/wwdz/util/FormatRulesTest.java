package com.torbenia.wwdz.util;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest extends AppTestBase {
    /** Prices come from the server in cents and are shown in yuan; a refused amount shows as zero. */
    @Test
    public void pricesInCentsShowInYuan() {
        assertEquals("19.99", StringNumberUtil.centsToYuanTwoDecimals("1999"));
        assertEquals("0.05", StringNumberUtil.centsToYuanTwoDecimals("5"));
        assertEquals("19.9", StringNumberUtil.centsToYuanOptionalDecimals("1990"));
        assertEquals("20", StringNumberUtil.centsToYuanOptionalDecimals("2000"));
        assertEquals("0.00", StringNumberUtil.centsToYuanTwoDecimals(""));
        assertEquals("0.00", StringNumberUtil.centsToYuanTwoDecimals("abc"));
        assertTrue(StringNumberUtil.isPhoneNumber("13912345678"));
        assertFalse(StringNumberUtil.isPhoneNumber("+8613912345678"));
    }

    /** Times: "N天前" for a recent timestamp (seconds), nothing for a future one; countdowns padded. */
    @Test
    public void timesShowAgoAndCountdowns() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("2天前", WwdzDateUtils.formatTimeAgo(now - 2 * 24 * 3600 - 5));
        assertEquals("", WwdzDateUtils.formatTimeAgo(now + 3600));
        assertEquals("01天01时01分", WwdzDateUtils.formatDurationPadded(90061));
        assertEquals("01分01秒", WwdzDateUtils.formatDurationPadded(61));
        assertEquals("", WwdzDateUtils.formatDurationPadded(0));
    }

    /** The pay page's "unpaid order is cancelled within ..." time: an hour and half a minute shows as one hour. */
    @Test
    public void payTimeLeftRollsSixtyMinutesIntoAnHour() {
        assertEquals("01小时", WwdzDateUtils.formatDurationSeconds(3630000L, -1));
        assertEquals("720小时", WwdzDateUtils.formatDurationSeconds(30L * 24 * 3600 * 1000, -1));
    }
}
