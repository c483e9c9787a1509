package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.cashbag.dialog.LiveCenterLuckyBagDialog;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.cashbag.view.LiveLeftLuckyBagView;
import com.torbenia.wwdz.ui.live.dialog.LiveDetailDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveDetailShopDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveGoodsListDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveHintDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveLotteryDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveLotteryWaitDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveUserShopInfoDialog;
import com.torbenia.wwdz.ui.live.view.JianBaoServiceView;
import com.torbenia.wwdz.ui.live.view.LiveIntroduceView;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** The live room's sheets and cards that no start run reaches (they open on a tap or need pushed data): room and
 *  shop details, the viewer's shop sheet, lottery, lucky bag, the anchor's live options, the rank page's chip grid,
 *  and the room views (introduce, appraisal option, left lucky bag). Each saves target/live9c-NAME.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomPanelsTest extends AppTestBase {

    private static final String ROOM = "{\"roomId\":\"r1\",\"roomName\":\"玉器馆\",\"roomIntroduce\":\"每晚八点开播，和田玉专场\","
            + "\"sourcePlace\":\"新疆和田\",\"anchorNick\":\"玉叔\",\"anchorIntroduce\":\"二十年玉石经验\",\"shopId\":\"s1\","
            + "\"collectShopFlag\":0,\"shopGuarantee\":\"5000\",\"shopLevel\":3,\"anchorLevel\":4,\"activeFansNum\":\"321\","
            + "\"viewNumbers\":1280,\"livePointOut\":\"拍下48小时内发货\",\"liveRoomLevelDesc\":\"金牌直播间\","
            + "\"liveRoomLevelExplain\":\"近30天成交优秀\",\"roomType\":1}";

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static View shown(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static View shown(androidx.fragment.app.DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static void add(AppCompatActivity host, DialogFragment dialog) {
        host.getFragmentManager().beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
        idle();
    }

    /** Lays out a view at the given width (dp), as a card in a list. */
    private static View laidOut(View view, int widthDp) {
        float d = view.getResources().getDisplayMetrics().density;
        view.measure(View.MeasureSpec.makeMeasureSpec((int) (widthDp * d), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }


    /** The shop sheet shows the shop, the fans, the room level and the anchor; its "活跃粉丝" title opens the tip (the
     *  click case tested the number's id, which the binder never wires). */
    @Test
    public void shopDetailSheetShowsShopAndActiveFansTitleOpensTip() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveDetailShopDialog dialog = LiveDetailShopDialog.newInstance(9002, GsonUtil.getGson().fromJson(ROOM, DoPushModel.class));
        add(host, dialog);
        View root = shown(dialog);
        assertTrue(showsText(root, "玉器馆"));
        assertTrue(showsText(root, "每晚八点开播，和田玉专场"));
        assertTrue(showsText(root, "主播:玉叔"));
        assertTrue(showsText(root, "321"));
        assertTrue(showsText(root, "5000"));
        assertTrue(showsText(root, "拍下48小时内发货"));
        assertTrue(root.findViewById(R.id.rl_live_layer_level).isShown());
        assertTrue(root.findViewById(R.id.ll_live_follow).isShown());
        assertTrue(showsText(root, "关注"));

        root.findViewById(R.id.tv_active_fans_title).performClick();
        idle();
        WwdzNewTipsDialog tip = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            tip = f instanceof WwdzNewTipsDialog ? (WwdzNewTipsDialog) f : tip;
        }
        assertTrue("the active-fans tip opens", tip != null);
        // The tip (as every WwdzBaseTipsDialog) is three quarters of the screen's width wide.
        assertEquals((int) (ViewUtil.getScreenWidth() * 0.75), tip.getDialog().getWindow().getAttributes().width);
    }

    @Test
    public void roomDetailSheetShowsRoomAndAnchor() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveDetailDialog dialog = LiveDetailDialog.newInstance(9002, GsonUtil.getGson().fromJson(ROOM, DoPushModel.class));
        add(host, dialog);
        View root = shown(dialog);
        assertTrue(showsText(root, "玉器馆"));
        assertTrue(showsText(root, "新疆和田"));
        assertTrue(showsText(root, "玉叔"));
        assertTrue(showsText(root, "二十年玉石经验"));
        assertTrue(root.findViewById(R.id.tv_follow).isShown());
        assertTrue(root.findViewById(R.id.tv_live_shop).isShown());
        root.findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void viewerShopSheetShowsShopAnchorAndButtons() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveUserShopInfoDialog dialog = LiveUserShopInfoDialog.newInstance(9002, "8001");
        add(host, dialog);
        View root = shown(dialog);
        waitFor(() -> showsText(root, "玉器店"));
        assertTrue(showsText(root, "玉器馆"));
        assertTrue(showsText(root, "活跃粉丝 1280"));
        assertTrue(showsText(root, "拍下48小时内发货"));
        assertTrue(showsText(root, "关注店铺"));
        assertTrue(root.findViewById(R.id.text_go_shop).isShown());
        assertFalse(root.findViewById(R.id.loading_view).isShown());
    }

    @Test
    public void lotteryDialogsShowPrizeAndAction() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveLotteryMsg msg = GsonUtil.getGson().fromJson("{\"lotteryId\":\"l1\",\"lotteryType\":1,\"lotteryUIType\":1,"
                + "\"prizeName\":\"和田玉平安扣\",\"prizePrice\":\"680\",\"winnProbabilityDesc\":\"中奖概率1/20\","
                + "\"participationConditions\":\"发送口令即可参与\",\"chatKeyWord\":\"好运\"}", LiveLotteryMsg.class);
        LiveLotteryDialog dialog = new LiveLotteryDialog();
        dialog.setLotteryInfo(msg);
        dialog.show(host);
        idle();
        View root = shown(dialog);
        assertTrue(showsText(root, "中奖概率1/20"));
        assertTrue(showsText(root, "和田玉平安扣"));
        assertTrue(showsText(root, "680"));
        assertTrue(showsText(root, "发送口令即可参与"));
        assertTrue(showsText(root, "发送口令抽奖"));
        assertFalse(root.findViewById(R.id.iv_anchor).isShown());
        dialog.dismissAllowingStateLoss();
        idle();

        LiveLotteryWaitDialog wait = new LiveLotteryWaitDialog();
        wait.setLotteryInfo(msg);
        wait.show(host);
        idle();
        wait.setTime("04:59");
        View waitRoot = shown(wait);
        assertTrue(showsText(waitRoot, "等待开奖"));
        assertTrue(showsText(waitRoot, "04:59"));
        assertTrue(showsText(waitRoot, "和田玉平安扣"));
        assertTrue(waitRoot.findViewById(R.id.rl_lottery).isShown());
    }

    @Test
    public void luckyBagShowsShareStateAndLeftBag() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LuckyBagLeftModel bag = GsonUtil.getGson().fromJson("{\"luckyBagId\":\"b1\",\"shopName\":\"玉器馆\",\"luckyBagViewCode\":1,"
                + "\"luckyBagDesc\":\"1000元现金福袋\",\"inviteLuckyBagDesc\":\"邀请2位好友即可参与\",\"created\":1000,\"viewTime\":\"300\","
                + "\"nowTime\":1100,\"bagState\":1,\"reachStandardFlag\":false}", LuckyBagLeftModel.class);
        LiveCenterLuckyBagDialog dialog = LiveCenterLuckyBagDialog.newInstance("r1", bag);
        dialog.show(host);
        idle();
        View root = shown(dialog);
        assertTrue(showsText(root, "玉器馆"));
        assertTrue(showsText(root, "1000元现金福袋"));
        assertTrue(showsText(root, "邀请好友领现金"));
        assertTrue(showsText(root, "邀请2位好友即可参与"));
        assertFalse(root.findViewById(R.id.iv_lucky_bag_open).isShown());
        assertFalse(root.findViewById(R.id.tv_lucky_bag_detail).isShown());
        dialog.dismiss();
        idle();

        LiveLeftLuckyBagView left = new LiveLeftLuckyBagView(host, null);
        FrameLayout frame = new FrameLayout(host);
        frame.setBackgroundColor(0xFF333333);
        frame.addView(left, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        left.setLuckyBagLeftData(bag);
        laidOut(frame, 240);
        assertTrue(showsText(left, "拉好友看直播，瓜分现金"));
        // Collapsing slides the bag off the left edge, as the code's params do (the bag must sit in a RelativeLayout).
        left.findViewById(R.id.iv_toggle).performClick();
        laidOut(frame, 240);
        assertTrue(left.findViewById(R.id.rl_lucky_bag).getLeft() < 0);
        assertEquals(View.GONE, left.findViewById(R.id.rl_lucky_bag_invite).getVisibility());
    }

    /** Mend 023: the room hands the open lucky bag sheet a newer bag in the receive state (as LiveRoomTopView does
     *  while it shows); the sheet counts the newer bag, not the one it opened with. */
    @Test
    public void luckyBagSheetGivenANewerBagShowsItsCount() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LuckyBagLeftModel opened = GsonUtil.getGson().fromJson("{\"luckyBagId\":\"b1\",\"shopName\":\"玉器馆\","
                + "\"luckyBagViewCode\":3,\"num\":\"3\",\"luckyBagDesc\":\"1000元现金福袋\"}", LuckyBagLeftModel.class);
        LiveCenterLuckyBagDialog dialog = LiveCenterLuckyBagDialog.newInstance("r1", opened);
        dialog.show(host);
        idle();
        assertTrue(showsText(shown(dialog), "共3个"));
        dialog.setData(GsonUtil.getGson().fromJson("{\"luckyBagId\":\"b2\",\"shopName\":\"玉器馆\","
                + "\"luckyBagViewCode\":3,\"num\":\"5\",\"luckyBagDesc\":\"500元现金福袋\"}", LuckyBagLeftModel.class));
        idle();
        assertTrue(showsText(shown(dialog), "共5个"));
        assertFalse(showsText(shown(dialog), "共3个"));
    }

    @Test
    public void anchorOptionsSheetShowsOptions() throws Exception {
        signIn();
        AppCompatActivity host = host();
        DoPushModel model = GsonUtil.getGson().fromJson("{\"roomId\":\"r1\",\"anchorType\":1,\"liveingFlag\":0,"
                + "\"editTips\":\"升级后可使用更多直播工具\"}", DoPushModel.class);
        LiveHintDialog dialog = LiveHintDialog.createWithModel(model);
        add(host, dialog);
        View root = shown(dialog);
        for (String label : new String[]{"立即直播", "直播预告", "商品管理", "红包管理", "升级直播间", "升级后可使用更多直播工具", "取消"}) {
            assertTrue(label, showsText(root, label));
        }
        root.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** With categories the chip grid takes its own rows' height, and the rank list has the rest of the page. */
    @Test
    public void rankPageChipGridLeavesThePageToTheList() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveRoomComponentsModel.LiveRankTag tag = GsonUtil.getGson().fromJson("{\"rankConfig\":[{\"type\":1,\"text\":\"热卖好货榜\","
                + "\"selected\":true}]}", LiveRoomComponentsModel.LiveRankTag.class);
        LiveGoodsListDialog dialog = LiveGoodsListDialog.newInstance(9002, "r1", tag);
        dialog.show(host);
        View root = shown(dialog);
        waitFor(() -> showsText(root, "玉器鉴定") && showsText(root, "玉石"));
        idle();
        View chips = root.findViewById(R.id.rv_category);
        View list = root.findViewById(R.id.rv_hour_list);
        assertTrue(chips.isShown());
        float d = chips.getResources().getDisplayMetrics().density;
        assertTrue("one row of chips: " + chips.getHeight(), chips.getHeight() < 60 * d);
        assertTrue("the list has the rest", list.getHeight() > 2 * chips.getHeight());
    }

    /** The room views inflated with their data: the introduce page, and the appraisal option row (order confirm's
     *  state 1: title, price, check, description) against the anchor bar's state 4 (the small banner alone). */
    @Test
    public void roomViewsShowTheirData() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveIntroduceView intro = new LiveIntroduceView(host, null);
        intro.setData(GsonUtil.getGson().fromJson(ROOM, DoPushModel.class));
        laidOut(intro, 320);
        assertTrue(showsText(intro, "玉器馆"));
        assertTrue(showsText(intro, "玉叔"));
        assertTrue(showsText(intro, "二十年玉石经验"));
        assertTrue(showsText(intro, "关注"));

        JianBaoServiceView option = new JianBaoServiceView(host, null);
        FrameLayout frame = new FrameLayout(host);
        frame.addView(option, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setContentView(frame);
        option.setServiceTitle("平台鉴定服务");
        option.setAuthenticatePrice("30");
        idle();
        assertTrue(option.findViewById(R.id.layout_option_1).isShown());
        assertTrue(showsText(option, "平台鉴定服务"));
        assertTrue(showsText(option, "30"));
        assertTrue(option.findViewById(R.id.tv_description).isShown());

        option.showStateView(4);
        idle();
        assertFalse(option.findViewById(R.id.tv_description).isShown());
        assertTrue(option.findViewById(R.id.small_zone_banner_state_4).isShown());
        float d = host.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(24 * d), option.getHeight());
    }

    /** The state overlay shows nothing until a state fills it; the connection error shows its message and buttons. */
    @Test
    public void specialOverlayShowsConnectionError() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveSpecialView special = new LiveSpecialView(host, null);
        special.setBackgroundColor(0xFF000000);
        host.setContentView(special);
        idle();
        assertFalse(special.findViewById(R.id.loading_icon).isShown());
        assertFalse(special.findViewById(R.id.message_text).isShown());
        special.showConnectError();
        idle();
        assertTrue(special.findViewById(R.id.loading_icon).isShown());
        assertTrue(showsText(special, "连接异常，请检查网络是否正常！"));
        assertTrue(showsText(special, "退出直播"));
        assertTrue(showsText(special, "刷新重连"));
        assertTrue(special.findViewById(R.id.message_text).isShown());
    }

    /** The anchor ends the live, then the connection error comes: its 结束直播 button must work again. */
    @Test
    public void specialOverlayEndButtonWorksAfterConnectionError() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveSpecialView special = new LiveSpecialView(host, null);
        special.setLiveType(9001);
        host.setContentView(special);
        special.showLiveState();
        special.findViewById(R.id.primary_button).performClick();
        special.showConnectError();
        assertTrue(special.findViewById(R.id.primary_button).isEnabled());
    }
}
