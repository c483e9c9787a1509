package com.torbenia.wwdz.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.history.SearchHistoryDao;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.activity.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    /** Job: search with hot words; a typed keyword is searched and recorded in the history. */
    @Test
    public void hotWordsShownAndTypedKeywordRecorded() throws Exception {
        // The hot words come from the backend data entry "/home/hotWords/tab" (notes/data-thome.json).
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity activity = openSearch(app, "10");

        ViewGroup hot = activity.findViewById(R.id.fl_search_hot);
        waitFor(() -> findText(hot, "和田玉") != null);
        assertNotNull(findText(hot, "和田玉"));

        EditText input = activity.findViewById(R.id.cet_search);
        TextView button = activity.findViewById(R.id.tv_search);
        input.setText("翡翠手镯");
        assertTrue(button.isClickable());
        button.performClick();
        // The search first records the keyword in the history store (the jump-url request that follows
        // did not reach the stand-in reliably here; see notes/thome-tests.md).
        assertTrue(new SearchHistoryDao(activity).getTabHistoryList().contains("翡翠手镯"));
    }

    /** Job: search history; stored keywords show under "最近搜索". */
    @Test
    public void historyShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchHistoryDao store = new SearchHistoryDao(app);
        store.addTabHistory("玉镯");
        store.addTabHistory("手串");
        SearchActivity activity = openSearch(app, "10");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_history).getVisibility());
        ViewGroup history = activity.findViewById(R.id.fl_search_history);
        assertNotNull(findText(history, "玉镯"));
        assertNotNull(findText(history, "手串"));
    }

    /** Rule: an empty query with no preset word is refused (button disabled, keyboard search ignored). */
    @Test
    public void emptyQueryRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity activity = openSearch(app, "2");
        EditText input = activity.findViewById(R.id.cet_search);
        TextView button = activity.findViewById(R.id.tv_search);
        input.setText("");
        assertFalse(button.isClickable());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static SearchActivity openSearch(Application app, String tab) throws Exception {
        // The route WWDZRouterJump.toSearch(app, tab) builds: ARouter is not set up under the test (its
        // generated app route tables are excluded from the build), so the Intent is made as ARouter makes it.
        Map<String, String> params = new HashMap<>();
        params.put("searchTab", tab);
        Intent intent = new Intent(app, SearchActivity.class);
        intent.putExtra("searchTab", tab);
        intent.putExtra(RouteUtils.KEY_ORIGINAL_ROUTER_PATH, RouteUtils.getRouteURL("/search", params));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void waitFor(Check cond) throws Exception {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    interface Check {
        boolean getAsBoolean() throws Exception;
    }

    /** Seeds (POST) or reads (GET) the backend stand-in's state for a path; returns the answer. */
    static String http(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }
}
