package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.activity.AdAccountDetailActivity;
import com.torbenia.wwdz.ui.player.activity.BalanceActivity;
import com.torbenia.wwdz.ui.player.activity.BalanceDetailListActivity;
import com.torbenia.wwdz.ui.player.activity.IncomeActivity;
import com.torbenia.wwdz.ui.player.activity.MonthSaleInfoActivity;
import com.torbenia.wwdz.ui.player.activity.NewIncomeActivity;
import com.torbenia.wwdz.ui.player.activity.PlayerInvitationActivity;
import com.torbenia.wwdz.ui.player.activity.SaleRewardActivity;
import com.torbenia.wwdz.ui.player.model.AdRecordModel;
import com.torbenia.wwdz.ui.player.model.IncomeListItemModel;
import com.torbenia.wwdz.ui.player.model.MonthSaleInfoModel;
import com.torbenia.wwdz.ui.player.model.SaleRewardModel;
import com.torbenia.wwdz.ui.player.model.VipCommissionsModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Player centre money pages: invitations, income, month sale, sale reward, balance detail and ad account detail show what the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class PlayerIncomeJobsTest extends AppTestBase {

    /** Income (route /app/player/income): the total and pending income come from /player/info. */
    @Test
    public void incomeShowsTotalAndPending() throws Exception {
        signIn();
        backend.answer("/player/info", "{\"allEarnings\":\"1280.5\",\"waitingEarnings\":\"20\"}");
        IncomeActivity activity = open(IncomeActivity.class);
        TextView total = activity.findViewById(R.id.tv_player_custom_number1);
        assertTrue(waitFor(() -> total.getText().toString().startsWith("1280.5")));
        assertTrue(((TextView) activity.findViewById(R.id.tv_player_custom_number2)).getText().toString().startsWith("20"));
    }

    /** Month sale (route /app/player/sale): the list holds the months from /month/sale/info. */
    @Test
    public void monthSaleListsTheMonths() throws Exception {
        signIn();
        backend.answer("/month/sale/info", "[{\"created\":\"2026-11\",\"salesAmount\":\"300.00\",\"commissionAmount\":\"30.00\"},"
                + "{\"created\":\"2026-10\",\"salesAmount\":\"120.00\",\"commissionAmount\":\"12.00\"}]");
        MonthSaleInfoActivity activity = open(MonthSaleInfoActivity.class);
        RecyclerArrayAdapter<?> adapter = listAdapter(activity);
        assertTrue(waitFor(() -> adapter.getCount() == 2));
        assertEquals("300.00", ((MonthSaleInfoModel) adapter.getItem(0)).getSalesAmount());
        assertEquals("2026-10", ((MonthSaleInfoModel) adapter.getItem(1)).getCreated());
    }

    /** Sale reward (route /app/player/sale_reward): team size, reward total and the teams from /sale/reward. */
    @Test
    public void saleRewardShowsTheTeams() throws Exception {
        signIn();
        backend.answer("/sale/reward", "{\"directTeamCount\":\"12\",\"directTeamAllCommission\":\"88.5\","
                + "\"teamInfo\":[{\"leaderUnick\":\"阿明\",\"teamMembersCount\":\"5\",\"monthTeamSalesAmount\":\"900\"}]}");
        SaleRewardActivity activity = open(SaleRewardActivity.class);
        TextView count = activity.findViewById(R.id.tv_player_custom_number1);
        assertTrue(waitFor(() -> "12".contentEquals(count.getText())));
        assertTrue(((TextView) activity.findViewById(R.id.tv_player_custom_number2)).getText().toString().startsWith("88.5"));
        RecyclerArrayAdapter<?> adapter = listAdapter(activity);
        assertEquals(1, adapter.getCount());
        assertEquals("阿明", ((SaleRewardModel.TeamInfoModel) adapter.getItem(0)).getLeaderUnick());
    }

    /** Balance detail (route /WwUser/marginBalanceDetailList): the entries of bill type 7 from /pay/bill/seller/list. */
    @Test
    public void balanceDetailListsTheEntries() throws Exception {
        signIn();
        backend.answer("/pay/bill/seller/list", "{\"total\":1,\"dataList\":[{\"id\":\"1\",\"memo\":\"保证金充值\","
                + "\"money\":\"100.00\",\"just\":true,\"time\":\"2026-12-01 10:00\"}]}");
        BalanceDetailListActivity activity = open(BalanceDetailListActivity.class);
        RecyclerArrayAdapter<?> adapter = listAdapter(activity);
        assertTrue(waitFor(() -> adapter.getCount() == 1));
        assertEquals("保证金充值", ((IncomeListItemModel) adapter.getItem(0)).getMemo());
        JsonObject sent = backend.received("/pay/bill/seller/list").getAsJsonObject();
        assertEquals(7, sent.get("type").getAsInt());
        assertEquals(1, sent.get("pageIndex").getAsInt());
    }

    /** Ad account detail (route /advert/adAccount/detail, opened with the list's record): the record from /advert/payment/advertDetail. */
    @Test
    public void adAccountDetailShowsTheRecord() throws Exception {
        signIn();
        backend.answer("/advert/payment/advertDetail", "{\"id\":\"7\",\"just\":true,\"money\":\"88.00\",\"orderNo\":\"AD700\","
                + "\"memo\":\"广告充值\",\"statusName\":\"已完成\",\"time\":\"2026-12-02 09:30\"}");
        AdRecordModel record = GsonUtil.getGson().fromJson("{\"id\":\"7\"}", AdRecordModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdAccountDetailActivity.class);
        intent.putExtra("key_data", record);
        AdAccountDetailActivity activity = Robolectric.buildActivity(AdAccountDetailActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.text_income_price);
        assertTrue(waitFor(() -> "+88.00".contentEquals(price.getText())));
        assertEquals("AD700", ((TextView) activity.findViewById(R.id.text_deal_serial_number)).getText().toString());
        assertEquals("已完成", ((TextView) activity.findViewById(R.id.text_status)).getText().toString());
        assertEquals("7", backend.received("/advert/payment/advertDetail").getAsJsonObject().get("id").getAsString());
    }

    /** Ad account (route /mine/newIncome?incomeType=4): the page stays open and shows the balances from /advert/payment/sellerBalance. */
    @Test
    public void adAccountIncomeShowsTheBalances() throws Exception {
        signIn();
        backend.answer("/advert/payment/sellerBalance", "{\"profit\":\"1000.00\",\"complete\":\"1500.00\",\"pending\":\"20.00\"}");
        NewIncomeActivity activity = openRoute(NewIncomeActivity.class, "/mine/newIncome", "incomeType", "4");
        assertTrue(!activity.isFinishing());
        TextView complete = activity.findViewById(R.id.complete_text);
        assertTrue(waitFor(() -> "1500.00".contentEquals(complete.getText())));
        assertEquals("1000.00", ((TextView) activity.findViewById(R.id.tv_income_price)).getText().toString());
        assertEquals("20.00", ((TextView) activity.findViewById(R.id.pending_text)).getText().toString());
        assertEquals("4", backend.received("/advert/payment/sellerBalance").getAsJsonObject().get("type").getAsString());
    }

    /**
     * Wallet (link zdwh://wwdz/mine/wallet, route /app/player/balance): hands over to the income page's balance
     * account (type 3); its 提现 opens the balance withdrawal (3000) once the card check passes.
     */
    @Test
    public void walletLinkShowsTheBalanceAndWithdraws() throws Exception {
        signIn();
        backend.answer("/pay/balance/balance", "{\"balance\":\"128.00\"}");
        backend.answer("/pay/bankCard/checkCard", "{\"result\":true}");
        com.torbenia.lib.router.business.RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/mine/wallet");
        assertTrue(startNext(BalanceActivity.class).isFinishing());
        NewIncomeActivity activity = startNext(NewIncomeActivity.class);
        TextView balance = activity.findViewById(R.id.player_balance);
        assertTrue(waitFor(() -> "128.00".contentEquals(balance.getText())));
        assertEquals("3", backend.received("/pay/balance/balance").getAsJsonObject().get("type").getAsString());
        assertTrue(clickText(activity.getWindow().getDecorView(), "提现"));
        Intent withdraw = nextStarted();
        assertEquals("com.torbenia.wwdz.ui.player.activity.WithdrawalApplyActivity", withdraw.getComponent().getClassName());
        assertEquals(3000, withdraw.getIntExtra("withdrawal_type_key", 0));
    }

    /**
     * Invitations (route /app/player/invitation): the count and commission from /vip/commissions, a tab per invite
     * kind with its size, and the first tab lists the directly invited players.
     */
    @Test
    public void invitationsShowTheInvitedPlayers() throws Exception {
        signIn();
        backend.answer("/vip/commissions", "{\"inviteCount\":\"3\",\"allEarnings\":\"45.6\",\"directUserInfos\":["
                + "{\"unick\":\"小王\",\"phone\":\"138****0001\"},{\"unick\":\"小李\",\"phone\":\"138****0002\"}],"
                + "\"indirectUserInfos\":[]}");
        PlayerInvitationActivity activity = open(PlayerInvitationActivity.class);
        TextView count = activity.findViewById(R.id.tv_player_custom_number1);
        assertTrue(waitFor(() -> "3".contentEquals(count.getText())));
        assertTrue(((TextView) activity.findViewById(R.id.tv_player_custom_number2)).getText().toString().startsWith("45.6"));
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp_income);
        assertEquals("专属邀请(2)", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("联合邀请", pager.getAdapter().getPageTitle(1).toString());
        RecyclerArrayAdapter<?> invited = listAdapter(activity);
        assertTrue(waitFor(() -> invited.getCount() == 2));
        assertEquals("小王", ((VipCommissionsModel.VipCommissionsChildModel) invited.getItem(0)).getUnick());
    }

    /** The adapter of the page's EasyRecyclerView. */
    static RecyclerArrayAdapter<?> listAdapter(Activity activity) {
        EasyRecyclerView list = find(activity.getWindow().getDecorView(), EasyRecyclerView.class);
        return (RecyclerArrayAdapter<?>) list.getAdapter();
    }
}
