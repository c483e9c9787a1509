package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.dialog.SelectWarehouseDialog;
import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;
import com.torbenia.wwdz.ui.goods.view.CouponView;
import com.torbenia.wwdz.ui.im.dialog.AgreedPriceRefuseDialog;
import com.torbenia.wwdz.ui.im.dialog.AgreedPriceSuccessDialog;
import com.torbenia.wwdz.ui.im.dialog.AgreedPriceTellDialog;
import com.torbenia.wwdz.ui.order.dialog.OrderEvaluateDialog;
import com.torbenia.wwdz.ui.shop.coupon.adapter.DetailReceiveCouponAdapter;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Order / shop dialogs and rows that no start run reaches, shown through their own classes: order evaluation (its
 * "我知道了" and "关闭"), the bargain dialogs (sell confirm, quick refusal, floor price), the warehouse picker, the
 * shop coupon row, the coupon line of the buy pages, and the supply manager row as inflated.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDialogsLayoutTest extends AppTestBase {
    private static AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        idle();
        return host;
    }

    private static OrderEvaluateDialog showEvaluate(AppCompatActivity host, int[] done) throws Exception {
        OrderEvaluateDialog dialog = OrderEvaluateDialog.newInstance("I1", "1001", true, 0);
        dialog.setOnEvaluateFinishListener(() -> done[0]++);
        host.getFragmentManager().beginTransaction().add(dialog, "OrderEvaluateDialog").commitNow();
        idle(2);
        return dialog;
    }

    @Test
    public void evaluationKnowPanelGotItNotifiesAndCloses() throws Exception {
        signIn();
        AppCompatActivity host = host();
        int[] done = new int[1];
        OrderEvaluateDialog dialog = showEvaluate(host, done);
        View root = dialog.getDialog().getWindow().getDecorView();
        String shown = texts(root);
        assertTrue(shown, shown.contains("评价订单|"));
        assertTrue(shown, shown.contains("宝贝相符|非常好|物流服务|非常好|服务态度|非常好|提交评价|"));
        root.findViewById(R.id.tv_evaluate_commit).performClick();
        assertTrue(waitFor(() -> root.findViewById(R.id.rl_evaluate_know).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, root.findViewById(R.id.rl_evaluate_score).getVisibility());
        assertEquals(5, backend.received("/shop/order-evaluation/evaluate-desc").getAsJsonObject().get("itemScore").getAsInt());

        assertTrue(clickText(root, "我知道了"));
        idle(2);
        assertEquals(1, done[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void evaluationCloseCloses() throws Exception {
        AppCompatActivity host = host();
        int[] done = new int[1];
        OrderEvaluateDialog dialog = showEvaluate(host, done);
        assertTrue(clickText(dialog.getDialog().getWindow().getDecorView(), "关闭"));
        idle(2);
        assertFalse(dialog.isAdded());
        assertEquals(0, done[0]);
    }

    @Test
    public void bargainDialogsShowTheirParts() throws Exception {
        signIn();
        AppCompatActivity host = host();
        AgreedPriceSuccessDialog sell = AgreedPriceSuccessDialog.newInstance().setGoodsPrice("100").setGoodsNum(2).setPriceTotal("200")
                .setConfirmTips("确认后买家需在24小时内付款");
        sell.show(host);
        idle(2);
        String shown = texts(sell.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("成交单价|¥100|数量|x2|合计|¥200|确认后买家需在24小时内付款|确定|"));
        sell.dismiss();
        idle();

        backend.answer("/itemmanager/agreedPrice/queryAgreedRefuseQuickReply", "[\"价格太低了\",\"暂不议价\"]");
        AgreedPriceRefuseDialog refuse = AgreedPriceRefuseDialog.newInstance().setAgreedId("A1");
        refuse.show(host);
        View refuseRoot = refuse.getDialog().getWindow().getDecorView();
        RecyclerView replies = refuseRoot.findViewById(R.id.rv_reply_list);
        assertTrue(waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2));
        assertTrue(showsText(refuseRoot, "发送"));
        refuse.dismiss();
        idle();

        AgreedPriceTellDialog tell = AgreedPriceTellDialog.newInstance().setAgreedId("A1");
        tell.show(host);
        idle(2);
        View tellRoot = tell.getDialog().getWindow().getDecorView();
        assertFalse(tellRoot.findViewById(R.id.btn_send).isEnabled());
        ((EditText) tellRoot.findViewById(R.id.edt_input)).setText("88");
        assertTrue(tellRoot.findViewById(R.id.btn_send).isEnabled());
    }

    /** Rule: a sell confirm that the server answers with no result shows the failure toast and closes (it threw on the null result). */
    @Test
    public void sellConfirmWithoutResultShowsFailure() throws Exception {
        signIn();
        AppCompatActivity host = host();
        backend.answer("/itemmanager/agreedPrice/agreedSuccess", "null");
        AgreedPriceSuccessDialog sell = AgreedPriceSuccessDialog.newInstance().setAgreedId("A1").setGoodsPrice("100").setGoodsNum(1)
                .setPriceTotal("100");
        sell.show(host);
        idle(2);
        sell.getDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(() -> "操作失败，请稍后再试".equals(toast())));
        idle();
        assertFalse(sell.isAdded());
    }

    @Test
    public void warehousePickerShowsTabsAndWarehouses() throws Exception {
        AppCompatActivity host = host();
        AppraisalCheckModel model = GsonUtil.getGson().fromJson("{\"subWarehouseExplain\":\"次级仓库就近发货\",\"maserWarehouseExplain\":\"主仓库统一鉴定\","
                + "\"defaultWarehouseId\":\"1\",\"subWarehouseList\":[{\"id\":\"1\",\"name\":\"杭州仓\",\"address\":\"文一路2号\"}],"
                + "\"maserWarehouseList\":[{\"id\":\"9\",\"name\":\"总仓\",\"address\":\"南京路3号\"}]}", AppraisalCheckModel.class);
        SelectWarehouseDialog dialog = SelectWarehouseDialog.newInstance(model);
        dialog.show(host);
        idle(3);
        View root = dialog.getDialog().getWindow().getDecorView();
        TabLayout tabs = root.findViewById(R.id.tab_type);
        assertEquals(2, tabs.getTabCount());
        assertEquals("次级仓库", tabs.getTabAt(0).getText().toString());
        assertTrue(showsText(root, "次级仓库就近发货"));
        RecyclerView warehouses = root.findViewById(R.id.listView);
        assertEquals(1, warehouses.getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        idle();
        assertTrue(showsText(root, "主仓库统一鉴定"));
        assertTrue(clickText(root, "取消"));
        idle(2);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void shopCouponRowAndCouponLineAndSupplyRow() throws Exception {
        AppCompatActivity host = host();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        DetailReceiveCouponAdapter adapter = new DetailReceiveCouponAdapter(host, null);
        CouponManagerListModel coupon = GsonUtil.getGson().fromJson("{\"couponId\":\"C1\",\"type\":1,\"discount\":\"20\",\"quota\":\"满200可用\","
                + "\"title\":\"店铺满减券\",\"time\":\"2026.12.01-2026.12.31\",\"condition\":\"关注店铺\"}", CouponManagerListModel.class);
        adapter.add(coupon);
        list.setAdapter(adapter);
        host.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        idle();
        View row = list.getChildAt(0);
        assertNotNull(row);
        String shown = texts(row);
        assertTrue(shown, shown.startsWith("¥|20|满200可用|店铺满减券|"));
        assertTrue(shown, shown.contains("2026.12.01-2026.12.31|"));

        CouponView line = new CouponView(host, null);
        host.setContentView(line);
        idle();
        assertEquals("优惠券|查看优惠券|", texts(line));

        View supply = LayoutInflater.from(host).inflate(R.layout.module_recycle_item_shop_supply_manager, new FrameLayout(host), false);
        assertTrue(supply.findViewById(R.id.iv_supply_image) instanceof ImageView);
        for (int id : new int[]{R.id.tv_supply_time, R.id.tv_supply_state, R.id.tv_supply_title, R.id.tv_supply_stock, R.id.tv_supply_price,
                R.id.tv_supply_edit, R.id.tv_supply_update_stock}) {
            assertTrue(supply.findViewById(id) instanceof TextView);
        }
        View appeal = LayoutInflater.from(host).inflate(R.layout.activity_order_time_out_appeal, new FrameLayout(host), false);
        assertTrue(appeal.findViewById(R.id.upload_media_view_order_time_out_appeal_activity) instanceof UploadMediaView);
        // Courier picker (ESMAxpressActivity has no manifest entry): twelve companies in rg_apply.
        View express = LayoutInflater.from(host).inflate(R.layout.activity_esmaxpress, new FrameLayout(host), false);
        android.widget.RadioGroup group = express.findViewById(R.id.rg_apply);
        assertEquals(12, group.getChildCount());
        assertEquals("顺丰", ((android.widget.RadioButton) express.findViewById(R.id.shunfeng)).getText().toString());
        assertEquals("确定", ((TextView) express.findViewById(R.id.bt_apply)).getText().toString());
    }
}
