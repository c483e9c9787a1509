package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveGoodsListDialog;
import com.torbenia.wwdz.ui.live.dialog.LivePayDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveRedPackageDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveSubsidyDialog;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.signin.LiveSignInDialog;
import com.torbenia.wwdz.ui.live.viewholder.LiveSingleGoodsHolder;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** The viewer's panels over a live room (coupon, subsidy, sign-in, hour rank, pay, confirm order) and the
 *  live list card: each shows what it is given where its layout puts it, and its buttons reach their handlers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveViewerPanelsTest extends AppTestBase {

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static View shown(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Saves what the window shows to target/NAME.png, to look at. */

    /** The close area of the pay sheet closes it (its click case tested the icon's id, which has no listener). */
    @Test
    public void paySheetShowsAmountAndCloseAreaCloses() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LivePayDialog dialog = new LivePayDialog();
        dialog.setData("r1", "o1", GsonUtil.getGson().fromJson("{\"moneyYuan\":\"6\",\"title\":\"充值60玩币\"}", PayPageModel.class));
        dialog.show(host);
        idle();
        View root = shown(dialog);
        assertTrue(showsText(root, "充值60玩币"));
        assertTrue(showsText(root, "6"));
        assertTrue(root.findViewById(R.id.rl_wx_pay).isSelected());
        root.findViewById(R.id.rl_ali_pay).performClick();
        idle();
        assertTrue(root.findViewById(R.id.rl_ali_pay).isSelected());
        assertFalse(root.findViewById(R.id.rl_wx_pay).isSelected());

        root.findViewById(R.id.click_area_view).performClick();
        idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void couponPanelShowsCoupon() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveEx.RoomFloating coupon = GsonUtil.getGson().fromJson("{\"type\":1,\"meta\":{\"couponId\":5,"
                + "\"couponName\":\"直播间专享券\",\"couponDesc\":\"满100元可用\",\"couponAmount\":\"10\",\"buttonDesc\":\"立即领取\"}}",
                LiveEx.RoomFloating.class);
        LiveRedPackageDialog dialog = LiveRedPackageDialog.newInstance(coupon, "1");
        dialog.show(host);
        idle();
        dialog.setEnableState(true);
        View root = shown(dialog);
        assertTrue(showsText(root, "直播间专享券"));
        assertTrue(showsText(root, "满100元可用"));
        assertTrue(showsText(root, "10"));
        assertTrue(root.findViewById(R.id.tv_receive).isShown());
        assertTrue(showsText(root, "立即领取"));
    }

    /** The subsidy panel fits the screen's width. */
    @Test
    public void subsidyPanelShowsGoodsAndCountdown() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveEx.SubsidyItemDialog item = GsonUtil.getGson().fromJson("{\"itemId\":\"i1\",\"itemTitle\":\"和田玉平安扣\","
                + "\"marketReferencePriceStr\":\"980\",\"salePriceStr\":\"680\",\"buttonName\":\"去购买\",\"dialogDuration\":5,"
                + "\"serviceMetas\":[]}", LiveEx.SubsidyItemDialog.class);
        LiveSubsidyDialog.show(host, "r1", item, new SubsidyDialogCallback() {
            @Override
            public boolean canShowSubsidyDialog() {
                return true;
            }

            @Override
            public void openShoppingBagFromSubsidyDialog() {
            }
        });
        idle();
        LiveSubsidyDialog dialog = null;
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveSubsidyDialog) {
                dialog = (LiveSubsidyDialog) f;
            }
        }
        assertNotNull(dialog);
        View root = shown(dialog);
        assertTrue(showsText(root, "和田玉平安扣"));
        assertTrue(showsText(root, "680"));
        assertTrue(showsText(root, "参考价¥980"));
        assertTrue(showsText(root, "去购买"));
        assertTrue(showsText(root, "5秒后自动收起"));
        // The panel is 90% of the screen's width (it was sized from the height: wider than the screen).
        int screenWidth = host.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (com.torbenia.wwdz.util.ViewUtil.getScreenWidth() * 0.9), dialog.getDialog().getWindow().getAttributes().width);
        assertTrue(root.getWidth() <= screenWidth);
    }

    @Test
    public void signInPanelShowsCycleOrRetry() throws Exception {
        signIn();
        backend.answer("/live/liveSign/openSignPanel", "{\"signCycleEndDesc\":\"本期签到12月31日结束\"}");
        AppCompatActivity host = host();
        LiveSignInDialog dialog = LiveSignInDialog.newInstance("r1");
        dialog.show(host);
        View root = shown(dialog);
        waitFor(() -> showsText(root, "本期签到12月31日结束"));
        assertTrue(root.findViewById(R.id.content_layout).isShown());
        assertTrue(showsText(root, "本期签到12月31日结束"));
        assertFalse(root.findViewById(R.id.error_layout).isShown());
    }

    @Test
    public void hourRankPanelListsRooms() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveRoomComponentsModel.LiveRankTag tag = GsonUtil.getGson().fromJson("{\"rankConfig\":[{\"type\":1,\"text\":\"热卖好货榜\","
                + "\"selected\":true}]}", LiveRoomComponentsModel.LiveRankTag.class);
        LiveGoodsListDialog dialog = LiveGoodsListDialog.newInstance(9002, "r1", tag);
        dialog.show(host);
        View root = shown(dialog);
        waitFor(() -> showsText(root, "玉器鉴定") && showsText(root, "距上一名还差 3200 热度"));
        assertTrue(showsText(root, "玉器馆"));
        assertTrue(showsText(root, "免费鉴别"));
        assertTrue(showsText(root, "距上一名还差 3200 热度"));
        assertTrue(root.findViewById(R.id.tv_buy_or_share).isShown());
        assertTrue(showsText(root, "分享冲榜"));
    }

    @Test
    public void confirmOrderShowsGoodsAndAsksAddress() throws Exception {
        signIn();
        backend.answer("/order/order/preview", "{\"itemId\":\"i1\",\"itemTitle\":\"和田玉平安扣\",\"itemPrice\":\"680\","
                + "\"afterDiscountMoney\":\"680\",\"stock\":2,\"soldNumber\":1,\"needAddress\":true}");
        AppCompatActivity host = host();
        ConfirmTheOrderDialog dialog = ConfirmTheOrderDialog.newInstanceByItem("i1", "", "r1");
        // As the room's goods card opens it: added through the platform fragment manager.
        host.getFragmentManager().beginTransaction().add(dialog, "ConfirmTheOrderDialog").commitAllowingStateLoss();
        idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        waitFor(() -> showsText(root, "和田玉平安扣"));
        assertTrue(showsText(root, "和田玉平安扣"));
        assertTrue(showsText(root, "请选择收货地址"));
        assertTrue(root.findViewById(R.id.rl_order_address).isShown());
        assertTrue(root.findViewById(R.id.rl_buy_number).isShown());
        assertTrue(root.findViewById(R.id.tv_go_buy).isShown());
    }

    @Test
    public void liveCardShowsRoomAndGoods() throws Exception {
        AppCompatActivity host = host();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        LiveSingleGoodsHolder holder = new LiveSingleGoodsHolder(parent);
        LiveRoomModel room = GsonUtil.getGson().fromJson("{\"roomId\":\"r1\",\"roomName\":\"玉器馆\",\"liveTheme\":\"和田玉夜场\","
                + "\"sourcePlace\":\"和田\",\"liveingFlag\":1,\"displayLiveItemList\":[{\"type\":1,\"salePriceStr\":\"680\"}]}",
                LiveRoomModel.class);
        holder.setData(room);
        parent.addView(holder.itemView);
        idle();
        View card = holder.itemView;
        assertTrue(showsText(card, "玉器馆"));
        assertTrue(showsText(card, "和田玉夜场"));
        // With goods, the goods thumb and its price show instead of the source place.
        assertTrue(card.findViewById(R.id.goods_live_holder_view).isShown());
        assertTrue(showsText(card.findViewById(R.id.goods_live_holder_view), "680"));
        assertFalse(card.findViewById(R.id.tv_live_place).isShown());
    }

    @Test
    public void slideRoomPageInflatesWithItsBars() {
        AppCompatActivity host = host();
        View page = LayoutInflater.from(host).inflate(R.layout.module_live_view2, null);
        assertNotNull(page.findViewById(R.id.live_top_view));
        assertNotNull(page.findViewById(R.id.live_bottom_view));
        // The keyboard handling gives the message frame LinearLayout params: its parent is the message column.
        assertEquals(page.findViewById(R.id.ll_msg_layout), page.findViewById(R.id.fl_live_msg).getParent());
        assertEquals(View.GONE, page.findViewById(R.id.tv_msg_fail).getVisibility());
        View banner = LayoutInflater.from(host).inflate(R.layout.item_live_list_new, null);
        assertNotNull(banner.findViewById(R.id.iv_image));
    }

    /**
     * The high-price bag lists its first tab's goods: the hot-sell rows register with EventBus, which needs their
     * class public (a package-private holder made the register throw and the bag crash on its first row).
     */
    @Test
    public void highShoppingBagListsGoods() throws Exception {
        signIn();
        backend.answer("/live/liveItem/itemLiveQuery", "{\"itemQueryTabList\":[{\"queryType\":-1,\"tabName\":\"秒杀中\",\"count\":1,"
                + "\"selected\":true}],\"itemQueryResult\":{\"total\":1,\"dataList\":[{\"itemId\":\"i1\",\"title\":\"和田玉平安扣\","
                + "\"salePriceRmb\":\"680\",\"stock\":2,\"originStock\":8,\"hasGoods\":true}]}}");
        AppCompatActivity host = host();
        com.torbenia.wwdz.ui.live.dialog.HighShoppingBagDialog bag = new com.torbenia.wwdz.ui.live.dialog.HighShoppingBagDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("roomId", "r1");
        bag.setArguments(args);
        bag.show(host);
        waitFor(() -> bag.getView() != null && showsText(bag.getView(), "和田玉平安扣"));
        assertTrue(showsText(bag.getView(), "和田玉平安扣"));
        // The app's "start the row animations" event reaches the row's subscriber (it threw IllegalAccessException
        // on the package-private holder).
        com.torbenia.wwdz.message.EventBusUtils.postEvent(new com.torbenia.wwdz.message.EventMessage<>(8089));
        idle();
        assertTrue(showsText(bag.getView(), "和田玉平安扣"));
    }
}
