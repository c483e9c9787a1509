package com.torbenia.wwdz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.config.AppConfigActivity;
import com.torbenia.wwdz.view.RequestHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forced update page and the developer-only screens. */
@RunWith(RobolectricTestRunner.class)
public class DevScreensTest extends AppTestBase {

    /** Rule: the update button opens the app store (its click code tested an id the binder never wires). */
    @Test
    public void updateButtonOpensTheStore() throws Exception {
        AppUpdateActivity page = open(AppUpdateActivity.class);
        assertEquals(View.GONE, page.findViewById(R.id.tv_skip_update).getVisibility());
        page.findViewById(R.id.iv_update).performClick();
        Intent next = nextStarted();
        assertNotNull("store opened", next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString(), next.getDataString().startsWith("market://details"));
    }

    /**
     * Rule: every button of the dialog test page opens its sample (the click code tested four ids that the
     * binder never wires, so those buttons did nothing).
     */
    @Test
    public void dialogTestButtonsOpenTheirSamples() throws Exception {
        DialogTestActivity page = open(DialogTestActivity.class);
        page.findViewById(R.id.btn_new_tips_title_dialog).performClick();
        assertTrue("tips dialog with title shown", waitFor(() -> shows(page.getSupportFragmentManager(), "WwdzNewTipsDialog")));
        idle(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.btn_bottom_list__dialog_with_header).performClick();
        assertTrue("list dialog with header shown", waitFor(() -> shows(page.getSupportFragmentManager(), "WwdzBottomListDialog")));
    }

    private static boolean shows(FragmentManager manager, String type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass().getSimpleName().equals(type) || shows(fragment.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

    /** The tool pages' controls reach their code: click handlers named in the layouts, rows, points. */
    @Test
    public void toolPagesWork() throws Exception {
        AppResetActivity reset = open(AppResetActivity.class);
        reset.findViewById(R.id.device).performClick();
        assertTrue(toast(), waitFor(() -> "已复制到剪贴板".equals(toast())));

        AppRequestHeaderActivity headers = open(AppRequestHeaderActivity.class);
        ViewGroup rows = headers.findViewById(R.id.layout_header_container);
        int before = rows.getChildCount();
        headers.findViewById(R.id.btn_add).performClick();
        assertEquals(before + 1, rows.getChildCount());
        assertTrue(rows.getChildAt(before) instanceof RequestHeaderView);

        BaseUITestActivity baseUi = open(BaseUITestActivity.class);
        baseUi.findViewById(R.id.point_red_solid_circle).performClick();
        assertTrue(toast(), waitFor(() -> "红色填充圆形".equals(toast())));

        AppConfigActivity config = open(AppConfigActivity.class);
        ((android.widget.EditText) config.findViewById(R.id.edit_key)).setText("misc_key");
        ((android.widget.EditText) config.findViewById(R.id.edit_value)).setText("1");
        assertTrue(clickText(config.getWindow().getDecorView(), "保存"));
        assertTrue(toast(), waitFor(() -> "保存白名单成功,请重新启动app".equals(toast())));
    }

    /** Developer views that no run reaches (the test page is not in the manifest): the classes their code reads. */
    @Test
    public void unreachedToolLayoutsHaveTheViewsTheirCodeReads() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        Object[][] rows = {
                {R.layout.activity_test, R.id.viewGift, com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup.class},
                {R.layout.activity_test, R.id.btn_visibility, android.widget.Button.class},
                {R.layout.activity_test, R.id.tabHeaderView, com.torbenia.wwdz.view.tab.TabHeaderView.class},
                {R.layout.window_event_record_content, R.id.content_tv, android.widget.TextView.class},
                {R.layout.window_event_record_operate, R.id.operate_drag_bt, android.widget.TextView.class},
                {R.layout.window_event_record_operate, R.id.operate_hide_bt, android.widget.TextView.class},
                {R.layout.activity_app_switch_list, R.id.view_pager, androidx.viewpager2.widget.ViewPager2.class},
                {R.layout.activity_app_switch_list, R.id.tab_layout, com.google.android.material.tabs.TabLayout.class},
                {R.layout.activity_throw_exception, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView.class},
                {R.layout.activity_throw_exception, R.id.editText, android.widget.EditText.class},
                {R.layout.rv_item_app_switch_list, R.id.btn_edit, android.widget.Button.class},
                {R.layout.rv_item_app_switch_list, R.id.tv_switch_value, android.widget.TextView.class},
                {R.layout.dialog_app_switch, R.id.et_switch, android.widget.EditText.class},
                {R.layout.dialog_app_switch, R.id.button, android.widget.Button.class},
                {R.layout.fragment_game_player, R.id.cl_player_head, androidx.constraintlayout.widget.ConstraintLayout.class},
                {R.layout.fragment_game_player, R.id.rl_player_layout, android.widget.LinearLayout.class},
                {R.layout.fragment_game_player, R.id.srl_player, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class},
                {R.layout.fragment_game_player, R.id.v_wv_player, com.torbenia.wwdz.ui.player.view.VipWebView.class},
                {R.layout.fragment_game_player, R.id.tv_player_head_order_ywc, android.widget.ImageView.class},
        };
        for (Object[] row : rows) {
            View view = LayoutInflater.from(host).inflate((Integer) row[0], parent, false);
            View child = view.findViewById((Integer) row[1]);
            assertTrue(host.getResources().getResourceEntryName((Integer) row[1]), ((Class<?>) row[2]).isInstance(child));
        }
        // The player page moves its video tip by RelativeLayout margins.
        View player = LayoutInflater.from(host).inflate(R.layout.fragment_game_player, parent, false);
        assertTrue(player.findViewById(R.id.video_manager_tip_iv).getLayoutParams() instanceof android.widget.RelativeLayout.LayoutParams);
    }
}
