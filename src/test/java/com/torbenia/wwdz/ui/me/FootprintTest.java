package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import backend.LocalBackend;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.activity.FootprintActivity;
import com.torbenia.wwdz.ui.me.fragment.FootprintGoodsFragment;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Footprints: the goods tab and the live tab show what the backend holds; in edit mode the selected footprints
 * are deleted on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void tabsShowFootprintsAndEditModeDeletesSelected() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-footprint");
        AccountUtil.getInstance().saveLoginStatus(0);
        backend.answer("/footprint/default/tab", "1");
        backend.answer("/footprint/goods/list",
                "{\"dataList\":[{\"day\":\"今天\",\"list\":[{\"itemId\":\"g1\",\"footprintId\":\"f1\",\"title\":\"青花碗\",\"salePrice\":\"120\"}]}]}");
        backend.answer("/recommend/goods", "{\"dataList\":[]}");
        backend.answer("/footprint/live/list",
                "{\"dataList\":[{\"day\":\"今天\",\"list\":[{\"roomId\":\"r9\",\"footprintId\":\"f9\",\"roomName\":\"瓷器专场\",\"liveTheme\":\"清代官窑\"}]}]}");
        backend.answer("/footprint/live/lose/list", "{\"dataList\":[]}");
        backend.answer("/delete/footprint", "true");

        FootprintActivity page = Robolectric.buildActivity(FootprintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FootprintActivity.class)).setup().get();
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> has(root, "青花碗"));

        // Edit ("编辑" -> "完成"), select all, delete, confirm: the footprints are deleted and edit mode ends.
        TextView edit = page.findViewById(R.id.tv_right_text);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        idle(1);
        View goods = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FootprintGoodsFragment) {
                goods = f.getView();
            }
        }
        goods.findViewById(R.id.tv_all_select).performClick();
        idle(1);
        goods.findViewById(R.id.tv_delete).performClick();
        idle(3);
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("commonDialog");
        confirm.getView().findViewById(R.id.common_button).performClick();
        waitFor(() -> backend.received("/delete/footprint") != null);
        JsonObject sent = backend.received("/delete/footprint").getAsJsonObject();
        assertEquals(1, sent.get("delType").getAsInt());
        assertEquals("[\"f1\"]", sent.get("ids").toString());
        waitFor(() -> "编辑".equals(edit.getText().toString()));

        // The live tab shows the rooms the user watched.
        XTabLayout tabs = page.findViewById(R.id.x_tab_layout);
        tabs.getTabAt(1).select();
        waitFor(() -> has(root, "瓷器专场"));
    }

    @Test
    public void serverChoosesFirstTabAndCanHideEdit() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-footprint");
        AccountUtil.getInstance().saveLoginStatus(0);
        backend.answer("/footprint/goods/list", "{\"dataList\":[]}");
        backend.answer("/recommend/goods", "{\"dataList\":[]}");
        backend.answer("/footprint/live/list", "{\"dataList\":[]}");
        backend.answer("/footprint/live/lose/list", "{\"dataList\":[]}");

        // 2: the live tab opens first.
        backend.answer("/footprint/default/tab", "2");
        FootprintActivity live = open();
        androidx.viewpager.widget.ViewPager pager = live.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_right_text).getVisibility());

        // 3: the goods tab, and no edit button.
        backend.answer("/footprint/default/tab", "3");
        FootprintActivity noEdit = open();
        androidx.viewpager.widget.ViewPager pager3 = noEdit.findViewById(R.id.view_pager);
        waitFor(() -> pager3.getAdapter() != null);
        assertEquals(0, pager3.getCurrentItem());
        assertEquals(View.GONE, noEdit.findViewById(R.id.tv_right_text).getVisibility());
    }

    private static FootprintActivity open() {
        return Robolectric.buildActivity(FootprintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FootprintActivity.class)).setup().get();
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
