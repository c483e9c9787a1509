package com.torbenia.wwdz.ui.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.delivery.view.OrderDeliveryManagerTopView;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.seller.activity.SellerActivity;
import com.torbenia.wwdz.ui.seller.adapter.SellerShopOrderAdapter;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreInfoBean;
import com.torbenia.wwdz.ui.seller.model.SellerShopOrderModel;
import com.torbenia.wwdz.ui.seller.smallB.SellerCenterSmallBFragment;
import com.torbenia.wwdz.ui.shop.dialog.BannerDialog;
import com.torbenia.wwdz.ui.seller.view.SellerCenterOrderSmallBView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterShopSmallBView;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The seller-centre cards that no start run reaches (the small-B seller page opens only from a stored page position):
 * shop header with its three counters, shop orders card, order-state grid cell; and the delivery order's top line.
 * And the seller centre's 分享店铺 and online service buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerCenterCardsTest extends AppTestBase {
    private static final String CENTRE = "{\"shopBaseInfo\":{\"shopName\":{\"text\":\"老张古玩\"}},"
            + "\"shopBaseData\":{\"baseDataInfo\":[{\"text\":\"店铺粉丝\",\"value\":\"12\"},"
            + "{\"text\":\"店铺藏品\",\"value\":\"34\",\"jumpUrl\":\"zdwh://wwdz/app/address_list\"},{\"text\":\"店铺社群\",\"value\":\"5\"}]},"
            + "\"shopOrderData\":{\"title\":\"店铺订单\",\"forAll\":{\"text\":\"全部订单\"},\"forPayment\":{\"text\":\"待付款\",\"value\":\"1\"},"
            + "\"forSend\":{\"text\":\"待发货\",\"value\":\"2\",\"additional\":{\"subTitle\":\"1单即将超时\"}},\"forGoods\":{\"text\":\"待收货\",\"value\":\"0\"},"
            + "\"afterSale\":{\"text\":\"退款/售后\",\"value\":\"3\"},\"abnormalRecords\":{\"text\":\"异常订单\",\"value\":\"0\"}}}";

    private static AppCompatActivity host(View content) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        if (content != null) {
            host.setContentView(content);
        }
        idle();
        return host;
    }

    @Test
    public void ordersCardShowsItsCounters() throws Exception {
        AppCompatActivity host = host(null);
        SellerCenterOrderSmallBView card = new SellerCenterOrderSmallBView(host, null);
        host.setContentView(card);
        card.setData(GsonUtil.getGson().fromJson(CENTRE, QueryCsellerCentreInfoBean.class));
        idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("店铺订单|全部订单|1|待付款|2|待发货|1单即将超时|0|待收货|3|退款/售后|0|异常订单|", texts(card));
    }

    @Test
    public void shopHeaderShowsNameAndCountersAndCollectionTapOpensItsLink() throws Exception {
        signIn();
        AppCompatActivity host = host(null);
        SellerCenterShopSmallBView header = new SellerCenterShopSmallBView(host, null);
        host.setContentView(header);
        header.setData(GsonUtil.getGson().fromJson(CENTRE, QueryCsellerCentreInfoBean.class));
        idle();
        String shown = texts(header);
        assertTrue(shown, shown.contains("老张古玩|"));
        assertTrue(shown, shown.contains("买家中心|12|店铺粉丝|34|店铺藏品|5|店铺社群|"));
        assertEquals(View.GONE, header.findViewById(R.id.ll_share_click).getVisibility());
        // "藏品": the collection counter opens its link.
        header.findViewById(R.id.cl_active_collection).performClick();
        Intent next = nextStarted();
        assertNotNull("the collection tap opened nothing", next);
    }

    @Test
    public void orderStateCellShowsIconCountAndState() throws Exception {
        AppCompatActivity host = host(null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        SellerShopOrderAdapter adapter = new SellerShopOrderAdapter(host);
        SellerShopOrderModel model = new SellerShopOrderModel();
        model.setState("待发货");
        model.setCount(12);
        model.setOrderType("waitSend");
        adapter.add(model);
        list.setAdapter(adapter);
        host.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        idle();
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("12|待发货|", texts(row));
        assertTrue(row.hasOnClickListeners()); // ll_root is the row (the adapter sets the row id to its position)
    }

    @Test
    public void deliveryTopLineShowsTitle() throws Exception {
        AppCompatActivity host = host(null);
        OrderDeliveryManagerTopView top = new OrderDeliveryManagerTopView(host, null);
        host.setContentView(top);
        top.setData(GsonUtil.getGson().fromJson("{\"orderTopVO\":{\"topTitle\":\"老张古玩\",\"userLevel\":3}}", ShopOrderModel.class));
        idle();
        assertEquals("老张古玩|", texts(top));
        assertEquals(View.GONE, top.findViewById(R.id.iv_order_top_image).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_order_seller_level).getVisibility());
    }

    /** Seller centre (route /app/seller): 分享店铺 opens the shop's share page, 在线客服 the customer-service chat. */
    @Test
    public void sellerCentreSharesTheShopAndOpensTheServiceChat() throws Exception {
        signIn();
        backend.answer("/shop/sellerCenter/querySellerCentreInfo", "{\"shopBaseInfo\":{\"shopName\":{\"text\":\"老张古玩\"}}}");
        SellerActivity page = open(SellerActivity.class);
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "老张古玩")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(clickText(root, "分享店铺"));
        Intent share = nextStarted();
        assertNotNull("分享店铺 opened nothing", share);
        android.os.Bundle extras = share.getExtras();
        extras.size(); // unparcels, so that the text shows the values
        assertTrue(String.valueOf(extras), String.valueOf(extras).contains("/community/centerShare?userId=u100"));
        View service = page.findViewById(R.id.cl_online_service_btn);
        assertTrue(showsText(service, "在线客服"));
        service.performClick();
        Intent chat = nextStarted();
        assertNotNull("在线客服 opened nothing", chat);
        assertEquals("32166671", chat.getStringExtra("selToID"));
    }

    /** Small-B seller centre, the guide already seen: its popup resources (sorts 1, 3, 2) show one banner each, highest sort first. */
    @Test
    public void smallBPopupResourcesShowHighestSortFirst() throws Exception {
        signIn();
        PreferenceUtil.getInstance().putBoolean("bkey_small_b_guide_collection", true);
        StringBuilder sources = new StringBuilder();
        for (String[] s : new String[][]{{"1", "一号位"}, {"3", "三号位"}, {"2", "二号位"}}) {
            sources.append(sources.length() == 0 ? "" : ",").append("{\"sort\":").append(s[0]).append(",\"title\":\"").append(s[1])
                    .append("\",\"jumpUrl\":\"zdwh://wwdz/app/address_list\",\"image\":{\"url\":\"http://127.0.0.1/").append(s[0]).append(".png\"}}");
        }
        // Only the small-B page reads this path.
        backend.answer("/shop/sellerCenter/queryCsellerCentreResourcesInfo", "{\"popupWindowSource\":{\"sourceList\":[" + sources + "]}}");
        AppCompatActivity host = host(null);
        SellerCenterSmallBFragment page = (SellerCenterSmallBFragment) SellerCenterSmallBFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.onRefresh(); // what a pull to refresh (and the page shown on the mine tab) runs
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof BannerDialog) shown.add(((BannerDialog) d).createTrackData(null, "").getTitle());
            }
            return shown.size() >= 3;
        });
        assertEquals(Arrays.asList("三号位", "二号位", "一号位"), shown);
    }
}
