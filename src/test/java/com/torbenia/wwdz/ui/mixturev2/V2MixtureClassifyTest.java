package com.torbenia.wwdz.ui.mixturev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.LocalBackend;

import com.google.gson.JsonElement;
import com.torbenia.lib.router.business.RouteUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: the mixed category result page (V2MixtureLayoutClassifyActivity) with its filter tabs. */
@RunWith(RobolectricTestRunner.class)
public class V2MixtureClassifyTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void categoryLinkLoadsTabsForItsCategory() throws Exception {
        backend.answer("/item/category/queryfrontCategoryByFrontCidV3", "{\"facadeCategoryId\":21,\"initPosition\":0,"
                + "\"title\":\"挂件\",\"facadeCategoryType\":1,\"facadeCategorySearchTabVOS\":["
                + "[{\"facadeCategoryId\":21,\"tabName\":\"全部\",\"tabType\":\"1\",\"tabId\":\"t1\","
                + "\"facadeFrontSubCategoryVO\":[{\"facadeCategoryId\":\"211\",\"name\":\"平安扣\"}]}],"
                + "[{\"facadeCategoryId\":21,\"tabName\":\"一口价\",\"tabType\":\"3\",\"tabId\":\"t2\"}]]}");
        Application app = RuntimeEnvironment.getApplication();
        // A server link for a category opens route "/mall/category/mixResultV2" with its cid.
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/mall/category/mixResultV2?cid=21"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(V2MixtureLayoutClassifyActivity.class.getName(), open.getComponent().getClassName());
        V2MixtureLayoutClassifyActivity activity = Robolectric.buildActivity(V2MixtureLayoutClassifyActivity.class, open)
                .setup().get();
        JsonElement sent = null;
        for (int i = 0; i < 50 && (sent = backend.received("/item/category/queryfrontCategoryByFrontCidV3")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals("21", sent.getAsJsonObject().get("facadeCategoryId").getAsString());
    }
}
