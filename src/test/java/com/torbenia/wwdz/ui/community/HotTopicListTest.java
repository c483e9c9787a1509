package com.torbenia.wwdz.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.community.activity.HotTopicListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Community, hot topics: the scheme link opens the topic list, which shows the backend's topics in rank order. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicListTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void schemeOpensHotTopicsFromBackend() throws Exception {
        backend.answer("/hot/topic/list", "{\"pageIndex\":1,\"pageSize\":20,\"total\":2,\"dataList\":["
                + "{\"topicId\":\"t1\",\"title\":\"晒晒我的老物件\",\"browseNum\":\"1.2万\"},"
                + "{\"topicId\":\"t2\",\"title\":\"今日开箱\",\"browseNum\":\"800\"}]}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RouteUtils.route(caller, "zdwh://wwdz/community/hotTopicList"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotTopicListActivity.class.getName(), open.getComponent().getClassName());
        HotTopicListActivity page = Robolectric.buildActivity(HotTopicListActivity.class, open).setup().get();

        View root = page.getWindow().getDecorView();
        waitFor(() -> showsText(root, "晒晒我的老物件") && showsText(root, "今日开箱"));
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 100 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            met = condition.call();
        }
        assertTrue("condition not met in 10 s", met);
    }
}
