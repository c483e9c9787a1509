package com.torbenia.wwdz.util;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest extends AppTestBase {
    @Test
    public void readsAndAppendsQueryParameters() {
        assertEquals("2", UrlUtils.getQueryParam("https://h/p?x=1&amp;y=2", "y"));
        assertEquals("", UrlUtils.getQueryParam("https://h/p?x=1", "y"));
        assertEquals("https://h/p?x=1&y=2", UrlUtils.appendParam("https://h/p?x=1", "y=2"));
        assertEquals("https://h/p?y=2", UrlUtils.appendParam("https://h/p", "y=2"));
    }
}
