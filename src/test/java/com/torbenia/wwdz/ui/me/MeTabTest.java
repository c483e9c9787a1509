package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.ui.me.fragment.NirvanaMineFragment;
import com.torbenia.wwdz.ui.order.activity.MineOrderActivity;
import com.torbenia.wwdz.ui.vipSelected.bottomView.VIPSelectedBottomView;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Me tab: the main screen's "mine" tab shows the signed-in user's data from the backend; its order card opens my orders by state. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTestBase {
    @Test
    public void meTabShowsUserFromBackend() throws Exception {
        signIn("tk-me", "{\"userId\":\"u1001\",\"unick\":\"old\"}");

        // The main screen by its route, then the user taps the bottom bar's "mine" item.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(WWDZRouterJump.toMainTab(caller, "home"));
        Intent open = nextStarted();
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        idle(10);
        VIPSelectedBottomView bar = main.findViewById(R.id.vipSelectedBottomView);
        assertTrue(bar.findItemView("mine").performClick());

        // The list's header (MineHeaderView) shows the nick the backend sent.
        NirvanaMineFragment[] mine = new NirvanaMineFragment[1];
        assertTrue(waitFor(() -> (mine[0] = mineFragment(main.getSupportFragmentManager())) != null && "玉友小王".equals(nick(mine[0]))));

        // The order card's 待付款 opens my orders on that tab (native once the served config turns its Flutter switch off).
        ConfigCenter.getInstance(main).fetchConfig();
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("mineOrderListEnable", true)));
        View card = main.findViewById(R.id.v_mine_order_card_view);
        assertTrue(waitFor(() -> findText(card, "待付款") != null));
        rowOf(findText(card, "待付款")).performClick();
        Intent orders = nextStarted();
        assertEquals(MineOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("waitPay", orders.getStringExtra("tab"));
    }

    /** My lotteries (/app/user_draw): the live tab lists the draws the backend sends. */
    @Test
    public void userDrawListsTheLotteries() throws Exception {
        signIn();
        com.torbenia.wwdz.ui.me.activity.UserDrawActivity page =
                openRoute(com.torbenia.wwdz.ui.me.activity.UserDrawActivity.class, "/app/user_draw");
        assertTrue(waitFor(() -> showsText(page.getWindow().getDecorView(), "和田玉平安扣")));
    }

    /** The nick shown in the header of the mine list, or null before the header exists. */
    private static String nick(NirvanaMineFragment mine) {
        View root = mine.getView();
        EasyRecyclerView list = root == null ? null : root.findViewById(R.id.list_view);
        if (list == null || !(list.getAdapter() instanceof RecyclerArrayAdapter)) {
            return null;
        }
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        if (adapter.getHeaderCount() == 0) {
            return null;
        }
        TextView nick = adapter.getHeader(0).onCreateView(list.getRecyclerView()).findViewById(R.id.tv_mine_nick);
        return nick == null ? null : nick.getText().toString();
    }

    private static NirvanaMineFragment mineFragment(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NirvanaMineFragment) {
                return (NirvanaMineFragment) f;
            }
            NirvanaMineFragment inner = f.isAdded() ? mineFragment(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
