package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.adapter.NewShoppingBagAdapter;
import com.torbenia.wwdz.ui.live.adapter.NewShoppintBagItemBtnsAdapter;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.signin.LiveSignInDialog;
import com.torbenia.wwdz.ui.live.signin.record.LiveSignRecordActivity;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRedPackageLeftTopView;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Viewer jobs in a live room around its goods: the goods bag, buying a goods item from it and the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomShopTest extends AppTestBase {
    /** Job "sign-in reward": the room's sign-in panel (as the chat's "sign in too" action opens it) shows the
     *  server's sign-in state for the room, and its receive-record icon opens the rewards received. */
    @Test
    public void signInPanelShowsStateAndOpensRewardRecord() throws Exception {
        signInIm("viewer10");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"r92\",\"roomType\":1}");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"r92\",\"liveingFlag\":1,\"imGroupId\":\"gr92\",\"roomName\":\"Jade Hall\","
                + "\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":1,\"playUrl\":\"rtmp://live.example/x\"}");
        backend.answer("/live/liveSign/openSignPanel", "{\"signCurrentStatus\":1,\"signNum\":3,\"signCycleEndDesc\":\"Ends 12-31\","
                + "\"signRule\":\"Sign in daily\"}");
        backend.answer("/live/liveSign/listSignRewardRedeemRecord", "{\"total\":1,\"dataList\":[{\"title\":\"Jade charm\","
                + "\"redeemDateStr\":\"12-01\",\"signStageDesc\":\"7 days\",\"stageRewardType\":1,\"rewardName\":\"Jade charm\"}]}");
        NewLiveUserRoomActivity room = WatchLiveRoomTest.openRoom("r92");
        LiveSignInDialog panel = LiveSignInDialog.newInstance("r92");
        panel.show(room);
        waitFor(() -> backend.received("/live/liveSign/openSignPanel") != null && panel.getView() != null
                && findText(panel.getView(), "Ends 12-31") != null);
        assertEquals("r92", backend.received("/live/liveSign/openSignPanel").getAsJsonObject().get("roomId").getAsString());
        assertNotNull(findText(panel.getView(), "Ends 12-31"));

        panel.getView().findViewById(R.id.receive_list).performClick();
        LiveSignRecordActivity record = startNext(LiveSignRecordActivity.class);
        View list = record.findViewById(R.id.list_view);
        waitFor(() -> findText(list, "Jade charm") != null);
        assertNotNull(findText(list, "Jade charm"));
    }

    /** Job "goods bag" and "buy from the room": the bag lists the room's goods from the server; "buy now" on a
     *  goods item opens the order form priced by the server for this item and room, and confirming it places
     *  the order with the server's default address. */
    @Test
    public void goodsBagListsRoomGoodsAndBuyNowPlacesOrder() throws Exception {
        signInIm("viewer9");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"r91\",\"roomType\":1}");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"r91\",\"liveingFlag\":1,\"imGroupId\":\"gr91\",\"roomName\":\"Jade Hall\","
                + "\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":1,\"playUrl\":\"rtmp://live.example/x\"}");
        backend.answer("/live/liveItem/itemLiveQuery", "{\"itemQueryResult\":{\"total\":1,\"dataList\":[{\"itemId\":\"i21\","
                + "\"title\":\"Jade bangle\",\"salePriceRmb\":\"120\",\"salePrice\":\"120\",\"type\":6,"
                + "\"itemOprButtonList\":[{\"type\":-2,\"name\":\"Buy now\",\"clickable\":true}]}]}}");
        backend.answer("/order/order/preview", "{\"itemId\":\"i21\",\"needAddress\":true,\"addressId\":\"ad1\",\"address\":\"1 Jade Road\","
                + "\"totalPriceStr\":\"120\"}");
        backend.answer("/order/order/add", "\"o77\"");
        NewLiveUserRoomActivity room = WatchLiveRoomTest.openRoom("r91");
        TextView hint = room.findViewById(R.id.hintText);
        waitFor(() -> "ID r91".contentEquals(hint.getText()));
        assertEquals("ID r91", hint.getText().toString());

        room.findViewById(R.id.shopping_button).performClick();
        waitFor(() -> bagView(room) != null && findText(bagView(room), "Jade bangle") != null);
        assertNotNull("the goods bag shows the room's goods", bagView(room) == null ? null : findText(bagView(room), "Jade bangle"));
        assertEquals("r91", backend.received("/live/liveItem/itemLiveQuery").getAsJsonObject().get("roomId").getAsString());

        findText(bagView(room), "Buy now").performClick();
        waitFor(() -> backend.received("/order/order/preview") != null);
        JsonObject preview = backend.received("/order/order/preview").getAsJsonObject();
        assertEquals("i21", preview.get("itemId").getAsString());
        assertEquals("r91", preview.get("roomId").getAsString());
        android.app.Fragment order = room.getFragmentManager().findFragmentByTag("ConfirmTheOrderDialog");
        assertNotNull(order);
        waitFor(() -> false);
        ((android.app.DialogFragment) order).getDialog().findViewById(R.id.tv_go_buy).performClick();
        waitFor(() -> backend.received("/order/order/add") != null);
        JsonObject placed = backend.received("/order/order/add").getAsJsonObject();
        assertEquals("i21", placed.get("itemId").getAsString());
        assertEquals("r91", placed.get("roomId").getAsString());
        assertEquals("ad1", placed.get("addressId").getAsString());
        assertEquals(1, placed.get("number").getAsInt());
    }

    /** Job "bid from the goods bag": a bid on an auction row reloads the bag's first page, and the bag then shows
     *  that page's rows (it showed "暂无商品": the reload emptied the list it was given). */
    @Test
    public void bidFromGoodsBagReloadsItsRows() throws Exception {
        signInIm("viewer13");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"r94\",\"roomType\":1}");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"r94\",\"liveingFlag\":1,\"imGroupId\":\"gr94\",\"roomName\":\"Jade Hall\","
                + "\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":1,\"playUrl\":\"rtmp://live.example/x\"}");
        String row = "{\"itemQueryResult\":{\"total\":1,\"dataList\":[{\"itemId\":\"i31\",\"title\":\"%s\",\"type\":1,"
                + "\"salePrice\":\"200\",\"salePriceRmb\":\"200\",\"startPrice\":\"100\",\"markupRange\":\"20\",\"isFristOffer\":true,"
                + "\"itemOprButtonList\":[{\"type\":-1,\"name\":\"Bid\",\"clickable\":true}]}]}}";
        backend.answer("/live/liveItem/itemLiveQuery", String.format(row, "Clay teapot"));
        NewLiveUserRoomActivity room = WatchLiveRoomTest.openRoom("r94");
        room.findViewById(R.id.shopping_button).performClick();
        waitFor(() -> bagView(room) != null && findText(bagView(room), "Bid") != null);
        backend.answer("/live/liveItem/itemLiveQuery", String.format(row, "Clay teapot, bid 220"));
        findText(bagView(room), "Bid").performClick();
        assertTrue("the bag shows the reloaded page", waitFor(() -> findText(bagView(room), "Clay teapot, bid 220") != null));
        assertEquals("i31", backend.received("/trade/liveAuction/doLiveOffer").getAsJsonObject().get("itemId").getAsString());
    }

    /** Issue 71, find 57: a bag item's button row, made for the item and its buttons, shows them, and "Buy now"
     *  hands the item to the row's listener. */
    @Test
    public void bagItemButtonRowShowsButtonsAndHandsOverBuyNow() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QueryResult.ItemData item = GsonUtil.getGson().fromJson("{\"itemId\":\"i22\",\"title\":\"Jade bangle\","
                + "\"itemOprButtonList\":[{\"type\":-2,\"name\":\"Buy now\",\"clickable\":true}]}", QueryResult.ItemData.class);
        List<QueryResult.ItemData> bought = new ArrayList<>();
        NewShoppintBagItemBtnsAdapter buttons = new NewShoppintBagItemBtnsAdapter(host, item.getItemOprButtonList(), item,
                new NewShoppintBagItemBtnsAdapter.OnBagItemActionListener() {
                    @Override
                    public void onExplainClick(QueryResult.ItemData itemData) {
                    }

                    @Override
                    public void onBuyNowClick(QueryResult.ItemData itemData) {
                        bought.add(itemData);
                    }

                    @Override
                    public void onOfferClick(QueryResult.ItemData itemData) {
                    }

                    @Override
                    public void onAuctionRemindClick(List<QueryResult.ItemData.ItemOprBtn> itemBtns, int position,
                            QueryResult.ItemData itemData, NewShoppintBagItemBtnsAdapter adapter) {
                    }
                });
        RecyclerView row = new RecyclerView(host);
        row.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(buttons);
        host.setContentView(row);
        idle();
        TextView buy = findText(row, "Buy now");
        assertNotNull("the row shows the item's button", buy);
        buy.performClick();
        assertEquals(1, bought.size());
        assertEquals("i22", bought.get(0).getItemId());
    }

    /** Job "goods bag, later page": with 130 goods the bag shows the first page of 100; a drag up past the last row
     *  asks for page 2, adds its 30 rows once and ends with no more data (the bag's layout had no footer: it overflowed the stack). */
    @Test
    public void goodsBagLoadsLaterPageOnDragUp() throws Exception {
        signInIm("viewer16");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"r96\",\"roomType\":1}");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"r96\",\"liveingFlag\":1,\"imGroupId\":\"gr96\",\"roomName\":\"Jade Hall\","
                + "\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":1,\"playUrl\":\"rtmp://live.example/x\"}");
        backend.answer("/live/liveItem/itemLiveQuery", bagPage(0, 100));
        NewLiveUserRoomActivity room = WatchLiveRoomTest.openRoom("r96");
        room.findViewById(R.id.shopping_button).performClick();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> bagView(room) != null && (list[0] = find(bagView(room), RecyclerView.class,
                l -> l.getAdapter() != null && l.getAdapter().getItemCount() == 100)) != null));
        backend.answer("/live/liveItem/itemLiveQuery", bagPage(100, 30));
        list[0].scrollToPosition(99);
        idle();
        SmartRefreshLayout layout = (SmartRefreshLayout) list[0].getParent();
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        float x = at[0] + layout.getWidth() / 2f;
        View root = layout.getRootView();
        float y = root.getHeight() - 10;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y - 300, 0));
        assertTrue("page 2's rows are added once and the load ends",
                waitFor(() -> list[0].getAdapter().getItemCount() == 130 && layout.getState() == RefreshState.None));
        assertEquals(2, backend.received("/live/liveItem/itemLiveQuery").getAsJsonObject().get("pageIndex").getAsInt());
        assertEquals("Bag goods 129", ((NewShoppingBagAdapter) list[0].getAdapter()).getItem(129).getTitle());
        assertTrue("the list ends with no more data", layout.findViewById(R.id.footer_iv_no_more_tip).isShown());
    }

    /** A page of the bag's list (130 goods in all): the rows from the first index given. */
    private static String bagPage(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            rows.append(i == from ? "" : ",").append("{\"itemId\":\"b").append(i).append("\",\"title\":\"Bag goods ").append(i)
                    .append("\",\"salePriceRmb\":\"10\",\"salePrice\":\"10\",\"type\":6}");
        }
        return "{\"itemQueryResult\":{\"total\":130,\"dataList\":[" + rows + "]}}";
    }

    /** Job "room red packet": the room's red packet entry (its top-bar resource of type 3) shows with the word 红包,
     *  and a tap opens the shop's coupons to receive: the room's seller's coupons (the data file's), each with 立即领取. */
    @Test
    public void redPacketEntryShowsAndOpensCoupons() throws Exception {
        signInIm("viewer14");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"r95\",\"roomType\":1}");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"r95\",\"liveingFlag\":1,\"imGroupId\":\"gr95\",\"roomName\":\"Jade Hall\","
                + "\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":1,\"playUrl\":\"rtmp://live.example/x\"}");
        backend.answer("/live/custom/getLiveActivityGuide", "{\"resourceList\":[{\"resourceType\":3,\"resourceBizId\":\"rp5\"}]}");
        NewLiveUserRoomActivity room = WatchLiveRoomTest.openRoom("r95");
        View[] entry = new View[1];
        assertTrue("the red packet entry shows", waitFor(() -> (entry[0] = find(room.getWindow().getDecorView(),
                NewLiveRedPackageLeftTopView.class)) != null && entry[0].isShown() && entry[0].getHeight() > 0));
        assertTrue(findText(entry[0], "红包").isShown());
        entry[0].performClick();
        assertTrue(waitFor(() -> room.getFragmentManager().findFragmentByTag("DetailReceiveCouponDialog") != null));
        android.app.DialogFragment coupons = (android.app.DialogFragment) room.getFragmentManager().findFragmentByTag("DetailReceiveCouponDialog");
        assertTrue("the seller's coupons are listed", waitFor(() -> coupons.getDialog() != null
                && findText(coupons.getDialog().getWindow().getDecorView(), "玉器店直播专享券") != null));
        View list = coupons.getDialog().getWindow().getDecorView().findViewById(R.id.view_recyclerview);
        assertEquals("a1", backend.received("/order/seller/getCouponList").getAsJsonObject().get("bizUserId").getAsString());
        assertTrue(findText(list, "玉器店店铺券").isShown());
        assertEquals("立即领取", ((TextView) rowOf(findText(list, "玉器店店铺券")).findViewById(R.id.receive_button)).getText().toString());
        assertEquals("立即领取", ((TextView) rowOf(findText(list, "玉器店直播专享券")).findViewById(R.id.receive_button)).getText().toString());
    }

    /** Job "receive a coupon in the room": in room 8001 (the data file's) 红包 lists the seller's coupons, and 立即领取 on
     *  玉器店店铺券 receives it (/coupon/seller/receive): the app toasts 领取成功 and the row offers 继续领取. */
    @Test
    public void couponFromRedPacketEntryIsReceived() throws Exception {
        signInIm("viewer15");
        NewLiveUserRoomActivity room = WatchLiveRoomTest.openRoom("8001");
        View[] entry = new View[1];
        assertTrue(waitFor(() -> (entry[0] = find(room.getWindow().getDecorView(), NewLiveRedPackageLeftTopView.class)) != null
                && entry[0].isShown() && entry[0].getHeight() > 0));
        entry[0].performClick();
        assertTrue(waitFor(() -> room.getFragmentManager().findFragmentByTag("DetailReceiveCouponDialog") != null));
        android.app.DialogFragment coupons = (android.app.DialogFragment) room.getFragmentManager().findFragmentByTag("DetailReceiveCouponDialog");
        assertTrue(waitFor(() -> coupons.getDialog() != null && findText(coupons.getDialog().getWindow().getDecorView(), "玉器店店铺券") != null));
        View list = coupons.getDialog().getWindow().getDecorView().findViewById(R.id.view_recyclerview);
        TextView receive = rowOf(findText(list, "玉器店店铺券")).findViewById(R.id.receive_button);
        assertEquals("立即领取", receive.getText().toString());
        receive.performClick();
        assertTrue(waitFor(() -> "继续领取".contentEquals(((TextView) rowOf(findText(list, "玉器店店铺券")).findViewById(R.id.receive_button)).getText())));
        assertEquals("C8001", backend.received("/coupon/seller/receive").getAsJsonObject().get("couponId").getAsString());
        assertEquals("领取成功", toast());
    }

    /** Job "subsidy": a room whose extension data offers a subsidised goods item shows the subsidy dialog with it;
     *  its buy button asks the host to explain that item and then opens the goods bag. */
    @Test
    public void subsidyDialogAsksExplainAndOpensGoodsBag() throws Exception {
        signInIm("viewer11");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"93\",\"roomType\":1}");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"93\",\"liveingFlag\":1,\"imGroupId\":\"g93\",\"roomName\":\"Jade Hall\","
                + "\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":1,\"playUrl\":\"rtmp://live.example/x\"}");
        backend.answer("/live/expand/get", "{\"roomId\":\"93\",\"subsidyItemDialog\":{\"itemId\":\"21\",\"itemTitle\":\"Subsidised bangle\","
                + "\"salePriceStr\":\"99\",\"marketReferencePriceStr\":\"150\",\"buttonName\":\"Buy with subsidy\",\"dialogDuration\":30,\"serviceMetas\":[1]}}");
        backend.answer("/live/subsidyLiveItem/askExplain", "true");
        backend.answer("/live/liveItem/itemLiveQuery", "{\"itemQueryResult\":{\"total\":1,\"dataList\":[{\"itemId\":\"21\","
                + "\"title\":\"Subsidised bangle\",\"salePriceRmb\":\"99\",\"type\":6}]}}");
        NewLiveUserRoomActivity room = WatchLiveRoomTest.openRoom("93");
        View[] button = new View[1];
        waitFor(() -> (button[0] = subsidyButton(room)) != null);
        assertNotNull("the subsidy dialog shows", button[0]);
        assertEquals("Buy with subsidy", ((TextView) button[0]).getText().toString());
        button[0].performClick();
        waitFor(() -> backend.received("/live/subsidyLiveItem/askExplain") != null);
        JsonObject ask = backend.received("/live/subsidyLiveItem/askExplain").getAsJsonObject();
        assertEquals(93, ask.get("roomId").getAsInt());
        assertEquals(21, ask.get("itemId").getAsInt());
        waitFor(() -> bagView(room) != null && findText(bagView(room), "Subsidised bangle") != null);
        assertNotNull("the goods bag opens after the dialog", bagView(room) == null ? null : findText(bagView(room), "Subsidised bangle"));
    }

    /** Job "go to the shop": the viewer's goods panel (GoodsManagerDialog, with the extras the slide room gives it)
     *  opens the room's shop from its 进店逛逛 button. */
    @Test
    public void goodsPanelGoShopOpensTheRoomsShop() throws Exception {
        signIn();
        androidx.appcompat.app.AppCompatActivity host = org.robolectric.Robolectric.buildActivity(
                androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.torbenia.wwdz.ui.live.dialog.GoodsManagerDialog panel = new com.torbenia.wwdz.ui.live.dialog.GoodsManagerDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("userType", 9002);
        args.putString("roomId", "94");
        args.putString("shopId", "s94");
        panel.setArguments(args);
        panel.show(host.getSupportFragmentManager(), "GoodsManagerDialog");
        idle();
        panel.getView().findViewById(R.id.btn_live_go_shop).performClick();
        android.content.Intent next = nextStarted();
        assertNotNull("the shop page opens", next);
        assertTrue(next.getStringExtra("appUrl"), next.getStringExtra("appUrl").contains("shopId=s94"));
    }

    /** A goods bag that the viewer closes before its goods query answers leaves the late answer alone: it built the
     *  tabs and pager on the closed dialog, whose child fragment manager then threw. */
    @Test
    public void goodsBagClosedBeforeItsAnswerIgnoresIt() throws Exception {
        signIn();
        backend.answer("/live/liveItem/itemLiveQuery", "{\"itemQueryTabList\":[{\"queryType\":-1,\"tabName\":\"秒杀中\","
                + "\"count\":1,\"selected\":true}],\"itemQueryResult\":{\"total\":0,\"dataList\":[]}}");
        androidx.appcompat.app.AppCompatActivity host = org.robolectric.Robolectric.buildActivity(
                androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.torbenia.wwdz.ui.live.dialog.ShoppingBagDialog bag = new com.torbenia.wwdz.ui.live.dialog.ShoppingBagDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("roomId", "95");
        bag.setArguments(args);
        bag.show(host.getSupportFragmentManager(), "ShoppingBagDialog");
        host.getSupportFragmentManager().executePendingTransactions();
        com.torbenia.wwdz.view.tab.WTablayout tabs = bag.getView().findViewById(R.id.tab_layout);
        bag.dismiss();
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(!bag.isAdded());
        waitFor(() -> backend.received("/live/liveItem/itemLiveQuery") != null);
        idle(10);
        assertEquals(0, tabs.getTabCount());
    }

    /** The subsidy dialog's buy button, once the dialog shows. */
    private static View subsidyButton(NewLiveUserRoomActivity room) {
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torbenia.wwdz.ui.live.dialog.LiveSubsidyDialog && f.getView() != null) {
                return findText(f.getView(), "Buy with subsidy");
            }
        }
        return null;
    }

    /** The goods bag dialog's content, once it shows. */
    private static View bagView(NewLiveUserRoomActivity room) {
        DialogFragment bag = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ShoppingBagDialog");
        Dialog dialog = bag == null ? null : bag.getDialog();
        return dialog == null || dialog.getWindow() == null ? null : dialog.getWindow().getDecorView();
    }

    /** Job "order detail from a live room": the live part's order link (/order/detail/universal, a server-sent link) asks
     *  the server where the order lives (/order/order/cloud/order) and opens the page it answers, the buyer's order detail. */
    @Test
    public void orderLinkOpensTheOrderDetailTheServerNames() throws Exception {
        signInIm("viewer12");
        backend.answer("/order/order/cloud/order", "{\"url\":\"zdwh://wwdz/order/orderDetail?orderId=1055\"}");
        com.torbenia.lib.router.business.RouteUtils.route(org.robolectric.RuntimeEnvironment.getApplication(),
                "zdwh://wwdz/order/detail/universal?orderId=1055");
        android.content.Intent next = nextStarted();
        assertNotNull(next);
        assertEquals("1055", backend.received("/order/order/cloud/order").getAsJsonObject().get("orderId").getAsString());
        assertEquals(com.torbenia.wwdz.ui.order.activity.OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1055", next.getStringExtra("orderId"));
    }

    /** The order link's route ends in the interceptor (interrupted, as it opens the page itself) and does not hold
     *  ARouter's interceptor thread until the route's timeout. */
    @Test
    public void orderLinkRouteEndsInTheInterceptor() throws Exception {
        signInIm("viewer12");
        backend.answer("/order/order/cloud/order", "{\"url\":\"zdwh://wwdz/order/orderDetail?orderId=1055\"}");
        com.alibaba.android.arouter.facade.Postcard card = new com.alibaba.android.arouter.facade.Postcard("/order/detail/universal", "order");
        card.withString("orderId", "1055");
        card.setContext(org.robolectric.RuntimeEnvironment.getApplication());
        boolean[] ended = {false};
        new com.torbenia.wwdz.ui.live.intercepter.LiveInterceptor().process(card, new com.alibaba.android.arouter.facade.callback.InterceptorCallback() {
            @Override public void onContinue(com.alibaba.android.arouter.facade.Postcard postcard) { ended[0] = true; }
            @Override public void onInterrupt(Throwable exception) { ended[0] = true; }
        });
        assertTrue(ended[0]);
    }
}
