package com.torbenia.wwdz.ui.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.seller.activity.MarketAndExpandToolActivity;
import com.torbenia.wwdz.ui.seller.adapter.SellerToolAdapter;
import com.torbenia.wwdz.ui.seller.adapter.ServiceToolAdapter;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreInfoBean;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreResourcesInfoBean;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.ui.seller.model.ServiceEmployeeInfoModel;
import com.torbenia.wwdz.ui.seller.view.SellerCenterSmallBFeaturesView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterSmallBWalletView;
import com.torbenia.wwdz.ui.seller.view.ServiceOrderView;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Seller and shop-service pieces that no start run reaches (the service and small-B seller pages open only from a
 * stored page position): the service order card, the tool grid cells, the small-B wallet and tools rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerServiceRowsTest extends AppTestBase {

    private static AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        idle();
        return host;
    }

    private static View firstRow(AppCompatActivity host, RecyclerArrayAdapter<SellerResourceItemModel> adapter, SellerResourceItemModel item) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 4));
        adapter.add(item);
        list.setAdapter(adapter);
        host.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        idle();
        return list.getChildAt(0);
    }

    private static SellerResourceItemModel tool(String title, String url) {
        SellerResourceItemModel item = new SellerResourceItemModel();
        item.setTitle(title);
        item.setUrl(url);
        return item;
    }

    @Test
    public void serviceOrderCardShowsStatesAndCounts() {
        AppCompatActivity host = host();
        ServiceOrderView card = new ServiceOrderView(host, null);
        host.setContentView(card);
        card.setData(GsonUtil.getGson().fromJson("{\"hasAuth\":1,\"orderInfoList\":[{\"type\":1,\"orderCount\":3},{\"type\":2,\"orderCount\":0}]}",
                ServiceEmployeeInfoModel.EmployeeOrderBean.class));
        idle();
        assertEquals("订单管理|全部订单|3|待付款|待发货|", texts(card));
    }

    @Test
    public void sellerToolCellOpensItsLinkAndServiceToolCellChecksPermission() throws Exception {
        signIn();
        AppCompatActivity host = host();
        View cell = firstRow(host, new SellerToolAdapter(host), tool("地址管理", "zdwh://wwdz/app/address_list"));
        assertEquals("地址管理|", texts(cell));
        assertEquals(View.GONE, cell.findViewById(R.id.view_badge).getVisibility());
        cell.performClick(); // root_view is the cell (the adapter then sets the row id to its position)
        assertNotNull("the tool tap opened nothing", nextStarted());

        AppCompatActivity host2 = host();
        View service = firstRow(host2, new ServiceToolAdapter(host2), tool("商品管理", "zdwh://wwdz/app/address_list"));
        assertEquals("商品管理|", texts(service));
        service.callOnClick(); // another caller frame than performClick above, so the quick-click filter lets it through
        idle();
        assertEquals("抱歉，您无权进行此项操作", toast());
    }

    @Test
    public void smallBWalletAndToolsShowTheirItems() {
        AppCompatActivity host = host();
        SellerCenterSmallBWalletView wallet = new SellerCenterSmallBWalletView(host, null);
        host.setContentView(wallet);
        wallet.setData(GsonUtil.getGson().fromJson("{\"shopPayData\":{\"panInfo\":{\"text\":\"¥1200.00\",\"jumpText\":\"去提现\"},"
                + "\"baseDataInfo\":[{\"text\":\"今日成交\",\"value\":\"3\"},{\"text\":\"待结算\",\"value\":\"600\"}]}}", QueryCsellerCentreInfoBean.class));
        idle();
        assertEquals("3|今日成交|600|待结算|¥1200.00|去提现|", texts(wallet));

        SellerCenterSmallBFeaturesView tools = new SellerCenterSmallBFeaturesView(host, null);
        host.setContentView(tools);
        tools.setData(GsonUtil.getGson().fromJson("{\"sourceList\":[{\"title\":\"店铺装修\",\"desc\":\"让店铺更好看\",\"labelName\":\"新\"},"
                + "{\"title\":\"优惠券\",\"desc\":\"拉新促活\"}]}", QueryCsellerCentreResourcesInfoBean.ToolSourceDTO.class));
        idle();
        // Fails without the mend in SellerCenterSmallBFeaturesView (add(list) bound the whole list as one row: ClassCastException).
        assertEquals("店铺装修|新|让店铺更好看|优惠券|拉新促活|", texts(tools));
    }

    @Test
    public void newToolRowHidesItsOptionalParts() {
        AppCompatActivity host = host();
        View row = LayoutInflater.from(host).inflate(R.layout.item_seller_management_tool_new, new FrameLayout(host), false);
        for (int id : new int[]{R.id.ll_top_spacing, R.id.ll_bottom_spacing, R.id.tv_label, R.id.iv_new_badge}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
        assertTrue(row.findViewById(R.id.tv_title).getParent() == row.findViewById(R.id.rl_tag));
        assertNotNull(row.findViewById(R.id.tv_desc));
    }

    /** Issue 73, find 89: when the 更多工具 page's tools request fails, the page shows the error with its 重新加载
     *  button, which loads the tools again. */
    @Test
    public void moreToolsShowTheErrorWhenTheRequestFails() throws Exception {
        signIn();
        backend.answer("/commission/userPlayer/sellerCenterExpand", "\"broken\"");
        MarketAndExpandToolActivity page = open(MarketAndExpandToolActivity.class);
        View reload = page.findViewById(R.id.empty_button);
        assertTrue(waitFor(reload::isShown));
        backend.answer("/commission/userPlayer/sellerCenterExpand", "{\"list\":[{\"desc\":\"营销工具\",\"list\":[{\"title\":\"店铺优惠券\"}]}]}");
        reload.performClick();
        assertTrue(waitFor(() -> showsText(page.findViewById(R.id.ll_tool), "店铺优惠券")));
    }
}
