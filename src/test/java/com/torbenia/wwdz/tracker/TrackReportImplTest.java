package com.torbenia.wwdz.tracker;

import static org.junit.Assert.assertEquals;

import com.torbenia.tracker.impl.ReportDataImpl;
import com.torbenia.tracker.interfaces.ReportData;
import com.torbenia.wwdz.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackReportImplTest extends AppTestBase {
    /** An element's stay time reported without extra entries still carries its duration. */
    @Test
    public void stayTimeWithoutExtrasKeepsItsDuration() {
        Object[] sent = new Object[2];
        TrackReportImpl report = new TrackReportImpl() {
            @Override
            public ReportData doReport() {
                return new ReportDataImpl() {
                    @Override
                    public void addBusinessTrackInfo(String event, Object object, Map<String, Object> map, boolean immediately) {
                        sent[0] = event;
                        sent[1] = map;
                    }
                };
            }
        };
        report.uploadElementStayTime(null, 3500L, null);
        assertEquals("elementStayTime", sent[0]);
        assertEquals(3500L, ((Map<?, ?>) sent[1]).get("duration"));
    }
}
