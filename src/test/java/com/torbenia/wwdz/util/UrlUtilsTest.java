package com.torbenia.wwdz.util;

import static org.junit.Assert.assertEquals;

import backend.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    // The app starts for each test; its network layer keeps the backend address of the first start.
    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void readsAndAppendsQueryParameters() {
        assertEquals("2", UrlUtils.getQueryParam("https://h/p?x=1&amp;y=2", "y"));
        assertEquals("", UrlUtils.getQueryParam("https://h/p?x=1", "y"));
        assertEquals("https://h/p?x=1&y=2", UrlUtils.appendParam("https://h/p?x=1", "y=2"));
        assertEquals("https://h/p?y=2", UrlUtils.appendParam("https://h/p", "y=2"));
    }
}
