package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.LocalBackend;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.ui.me.activity.SuggestionUpdateActivity;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Me tab, suggestion: an empty text sends nothing; a text is sent as feedback and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void suggestionSendsTextAndRefusesEmpty() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        SuggestionUpdateActivity.goSuggestionActivity();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SuggestionUpdateActivity.class.getName(), open.getComponent().getClassName());
        SuggestionUpdateActivity page = Robolectric.buildActivity(SuggestionUpdateActivity.class, open).setup().get();
        EditText text = page.findViewById(R.id.et_suggestion);

        page.findViewById(R.id.tv_commit_feedback).performClick();
        idle(5);
        assertNull(backend.received(ApiUrls.FEEDBACK_URL));
        assertFalse(page.isFinishing());

        text.setText("页面太慢了");
        page.findViewById(R.id.tv_commit_feedback).performClick();
        waitFor(page::isFinishing);
        assertEquals("页面太慢了", backend.received(ApiUrls.FEEDBACK_URL).getAsJsonObject().get("content").getAsString());
    }

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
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
