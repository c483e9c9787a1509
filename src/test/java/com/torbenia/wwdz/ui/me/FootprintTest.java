package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.activity.FootprintActivity;
import com.torbenia.wwdz.ui.me.fragment.FootprintGoodsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Footprints: the goods tab and the live tab show what the backend holds; in edit mode the selected footprints
 * are deleted on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest extends AppTestBase {
    @Test
    public void tabsShowFootprintsAndEditModeDeletesSelected() throws Exception {
        signIn();
        backend.answer("/footprint/default/tab", "1");
        backend.answer("/footprint/goods/list",
                "{\"dataList\":[{\"day\":\"今天\",\"list\":[{\"itemId\":\"g1\",\"footprintId\":\"f1\",\"title\":\"青花碗\",\"salePrice\":\"120\"}]}]}");
        backend.answer("/recommend/goods", "{\"dataList\":[]}");
        backend.answer("/footprint/live/list",
                "{\"dataList\":[{\"day\":\"今天\",\"list\":[{\"roomId\":\"r9\",\"footprintId\":\"f9\",\"roomName\":\"瓷器专场\",\"liveTheme\":\"清代官窑\"}]}]}");
        backend.answer("/footprint/live/lose/list", "{\"dataList\":[]}");

        FootprintActivity page = open(FootprintActivity.class);
        View root = page.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> has(root, "青花碗")));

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
        // The edit bar's words: 全选, 删除失效, 删除.
        View bar = goods.findViewById(R.id.rl_bottom_delete);
        assertTrue(showsText(bar, "删除失效"));
        assertTrue(clickText(bar, "全选"));
        idle(1);
        assertTrue(clickText(bar, "删除"));
        idle(3);
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("commonDialog");
        confirm.getView().findViewById(R.id.common_button).performClick();
        assertTrue(waitFor(() -> backend.received("/delete/footprint") != null));
        JsonObject sent = backend.received("/delete/footprint").getAsJsonObject();
        assertEquals(1, sent.get("delType").getAsInt());
        assertEquals("[\"f1\"]", sent.get("ids").toString());
        assertTrue(waitFor(() -> "编辑".equals(edit.getText().toString())));

        // The live tab shows the rooms the user watched.
        XTabLayout tabs = page.findViewById(R.id.x_tab_layout);
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> has(root, "瓷器专场")));
    }

    @Test
    public void selectAllThenLeavingEditModeDeletesOnlyTheOneSelectedLater() throws Exception {
        signIn();
        backend.answer("/footprint/default/tab", "1");
        backend.answer("/footprint/goods/list",
                "{\"dataList\":[{\"day\":\"今天\",\"list\":[{\"itemId\":\"g1\",\"footprintId\":\"f1\",\"title\":\"青花碗\",\"salePrice\":\"120\"},"
                        + "{\"itemId\":\"g2\",\"footprintId\":\"f2\",\"title\":\"粉彩瓶\",\"salePrice\":\"80\"}]}]}");
        backend.answer("/recommend/goods", "{\"dataList\":[]}");
        backend.answer("/footprint/live/list", "{\"dataList\":[]}");
        backend.answer("/footprint/live/lose/list", "{\"dataList\":[]}");

        FootprintActivity page = open(FootprintActivity.class);
        View root = page.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> has(root, "青花碗")));
        View goods = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FootprintGoodsFragment) {
                goods = f.getView();
            }
        }
        View bar = goods.findViewById(R.id.rl_bottom_delete);
        TextView edit = page.findViewById(R.id.tv_right_text);

        // Edit, select all, then "完成" without deleting; edit again and pick one footprint only.
        edit.performClick();
        idle(1);
        assertTrue(clickText(bar, "全选"));
        idle(1);
        edit.performClick();
        idle(1);
        edit.performClick();
        idle(1);
        rowOf(findText(goods, "粉彩瓶")).findViewById(R.id.img_select_state).performClick();
        idle(1);
        assertTrue(clickText(bar, "删除"));
        idle(3);
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("commonDialog");
        confirm.getView().findViewById(R.id.common_button).performClick();
        assertTrue(waitFor(() -> backend.received("/delete/footprint") != null));
        JsonObject sent = backend.received("/delete/footprint").getAsJsonObject();
        assertEquals(0, sent.get("delType").getAsInt());
        assertEquals("[\"f2\"]", sent.get("ids").toString());
    }

    @Test
    public void serverChoosesFirstTabAndCanHideEdit() throws Exception {
        signIn();
        backend.answer("/footprint/goods/list", "{\"dataList\":[]}");
        backend.answer("/recommend/goods", "{\"dataList\":[]}");
        backend.answer("/footprint/live/list", "{\"dataList\":[]}");
        backend.answer("/footprint/live/lose/list", "{\"dataList\":[]}");

        // 2: the live tab opens first.
        backend.answer("/footprint/default/tab", "2");
        FootprintActivity live = open(FootprintActivity.class);
        androidx.viewpager.widget.ViewPager pager = live.findViewById(R.id.view_pager);
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_right_text).getVisibility());

        // 3: the goods tab, and no edit button.
        backend.answer("/footprint/default/tab", "3");
        FootprintActivity noEdit = open(FootprintActivity.class);
        androidx.viewpager.widget.ViewPager pager3 = noEdit.findViewById(R.id.view_pager);
        assertTrue(waitFor(() -> pager3.getAdapter() != null));
        assertEquals(0, pager3.getCurrentItem());
        assertEquals(View.GONE, noEdit.findViewById(R.id.tv_right_text).getVisibility());
    }

    private static boolean has(View view, String text) {
        return find(view, TextView.class, t -> t.isShown() && text.contentEquals(t.getText())) != null;
    }
}
