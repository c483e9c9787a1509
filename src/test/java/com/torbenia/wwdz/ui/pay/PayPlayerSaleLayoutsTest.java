package com.torbenia.wwdz.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.goods.view.PayResultNewHeader;
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.ui.pay.view.PayHBWayView;
import com.torbenia.wwdz.ui.player.activity.PlayerMoreActivity;
import com.torbenia.wwdz.ui.player.adapter.BillDetailsAdapter;
import com.torbenia.wwdz.ui.player.adapter.PlayerExtendAdapter;
import com.torbenia.wwdz.ui.player.model.BillDetailsModel;
import com.torbenia.wwdz.ui.player.adapter.PlayerVipItemAdapter;
import com.torbenia.wwdz.ui.player.model.PlayerExtendItemModel;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.ui.static_sale.adapter.SaleSelectThirdAdapter;
import com.torbenia.wwdz.ui.static_sale.model.DistributedFcidPropertyModel;
import com.torbenia.wwdz.ui.static_sale.model.SaleHomeTopMessageModel;
import com.torbenia.wwdz.ui.static_sale.view.SaleTodayGoodView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Rebuilt pay, player, appraisal, VIP and static sale layouts that no route shows on its own: each inflates, and the
 * views the code casts or measures have the class and parent it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPlayerSaleLayoutsTest extends AppTestBase {

    private static final int[] LAYOUTS = {
            R.layout.activity_earnest_money_pay, R.layout.activity_setting_paycode, R.layout.dialog_wwdz_pay_pwd,
            R.layout.dialog_pay_keyboard, R.layout.layout_pay_method, R.layout.view_pay_hb_way,
            R.layout.dialog_combination_payment, R.layout.activity_pay_result, R.layout.layout_pay_result_new_header,
            R.layout.activity_public_transfer_pay, R.layout.activity_bank_card_account, R.layout.module_view_balance_income,
            R.layout.module_recycle_item_bill_detail, R.layout.activity_commission, R.layout.module_recycle_item_commission,
            R.layout.module_recycle_item_player_extend, R.layout.module_recycle_item_player_extend_title,
            R.layout.module_recycle_item_player_hot_sale, R.layout.module_recycle_item_player_hot_sale_child,
            R.layout.module_recycle_item_player_invitation_child, R.layout.module_recycle_item_player_more,
            R.layout.module_recycle_item_player_vip, R.layout.view_appraisal_card_layout, R.layout.layout_apprise_headview,
            R.layout.dialog_apply_apprise, R.layout.activity_vip_selected, R.layout.ui_vip_selected_rookie_view,
            R.layout.static_sale_item_select_third, R.layout.static_sale_item_select_third_item,
            R.layout.sale_today_good_view, R.layout.sale_today_good_view_item,
    };

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void everyRebuiltLayoutInflatesAndLaysOut() {
        AppCompatActivity host = host();
        for (int layout : LAYOUTS) {
            FrameLayout parent = new FrameLayout(host);
            View view = LayoutInflater.from(host).inflate(layout, parent, true);
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
    }

    /** The instalment list sits directly in a RelativeLayout: the warning branch casts its params, then shows the tag. */
    @Test
    public void hbWayShowsTheSelectedInstalmentWarning() {
        PayHBWayView view = new PayHBWayView(host(), null);
        PayHBWayModel model = new Gson().fromJson(
                "{\"totalPrinAndFee\":\"103.50\",\"isSelected\":true,\"warnTag\":\"分期手续费由买家承担\"}", PayHBWayModel.class);
        model.setSelected(true);
        view.setContent(Collections.singletonList(model));
        assertEquals(View.VISIBLE, view.findViewById(R.id.hb_warn_layout).getVisibility());
        assertEquals("分期手续费由买家承担", ((TextView) view.findViewById(R.id.hb_warn_text)).getText().toString());
        assertTrue(view.findViewById(R.id.installment_list).getLayoutParams() instanceof RelativeLayout.LayoutParams);
    }

    /** Player VIP goods card: the holder's fields cast the card to ConstraintLayout and the earn tag to SearchEarnPrice. */
    @Test
    public void playerVipCardHolderBinds() {
        AppCompatActivity host = host();
        PlayerVipItemAdapter adapter = new PlayerVipItemAdapter(host);
        View item = adapter.OnCreateViewHolder(new FrameLayout(host), 0).itemView;
        assertTrue(item.findViewById(R.id.cl_player_vip) instanceof ConstraintLayout);
        assertTrue(item.findViewById(R.id.sep_player_vip_price) instanceof SearchEarnPrice);
    }

    /** Static sale third-level filter: each property row holds a horizontal value list (a RecyclerView). */
    @Test
    public void saleThirdFilterRowListsItsValues() {
        AppCompatActivity host = host();
        DistributedFcidPropertyModel property = new Gson().fromJson(
                "{\"propertyName\":\"材质\",\"propertyValues\":[{\"name\":\"和田玉\",\"value\":\"1\"},{\"name\":\"翡翠\",\"value\":\"2\"}]}",
                DistributedFcidPropertyModel.class);
        SaleSelectThirdAdapter adapter = new SaleSelectThirdAdapter();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        adapter.setData(Collections.singletonList(property));
        host.setContentView(list);
        layout(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        assertEquals("材质：", ((TextView) row.findViewById(R.id.tvPropertyName)).getText().toString());
        RecyclerView values = row.findViewById(R.id.rvList);
        layout(list);
        assertEquals(2, values.getAdapter().getItemCount());
    }

    /** Static sale home "new today" strip: four cards, each price in its TextView over the square image. */
    @Test
    public void saleTodayGoodsShowTheirPrices() {
        AppCompatActivity host = host();
        SaleTodayGoodView view = new SaleTodayGoodView(host, null);
        SaleHomeTopMessageModel.DistributedNewItemsVOBean bean = new Gson().fromJson(
                "{\"jumpUrl\":\"zdwh://wwdz/static/saleHome\",\"distributedItems\":["
                        + "{\"itemId\":\"1\",\"presentPrice\":\"88\",\"image\":{\"url\":\"https://img.example/1.jpg\"}},"
                        + "{\"itemId\":\"2\",\"presentPrice\":\"99\",\"image\":{\"url\":\"https://img.example/2.jpg\"}}]}",
                SaleHomeTopMessageModel.DistributedNewItemsVOBean.class);
        view.setViewContent(bean);
        host.setContentView(view);
        layout(view);
        RecyclerView list = view.findViewById(R.id.rv_today_good);
        View card = list.getLayoutManager().findViewByPosition(1);
        assertNotNull(card);
        assertTrue(((TextView) card.findViewById(R.id.priceView)).getText().toString().contains("99"));
        ImageView image = card.findViewById(R.id.imgView);
        assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);
        assertTrue(card.findViewById(R.id.rl_view).getParent() instanceof ViewGroup);
        assertTrue(Arrays.asList(LinearLayout.class, RelativeLayout.class).contains(image.getParent().getClass()));
    }

    /** New pay result header, paid without goods image: title and the single bottom button show on the top image. */
    @Test
    public void payResultHeaderShowsThePaidState() {
        AppCompatActivity host = host();
        PayResultNewHeader header = new PayResultNewHeader(host);
        PreviewOrderModel order = new Gson().fromJson("{\"itemType\":1,\"orderType\":1}", PreviewOrderModel.class);
        header.bindOrderResult(true, order);
        host.setContentView(header);
        layout(header);
        assertEquals("支付成功", ((TextView) header.findViewById(R.id.tv_title_text)).getText().toString());
        TextView bottom = header.findViewById(R.id.tv_bottom_button);
        assertEquals("去首页逛逛", bottom.getText().toString());
        assertTrue(bottom.isShown() && bottom.getWidth() > 0);
        assertEquals(View.GONE, header.findViewById(R.id.tv_secondary_button).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tcl_mission).getVisibility());
    }

    /** Player "more" page: the shop grid rows (icon over title) are the rebuilt module_recycle_item_player_more. */
    @Test
    public void playerMoreGridShowsItsItems() {
        PlayerInfoModel info = new Gson().fromJson("{\"liveUserStatus\":1,\"secKillStatus\":2,\"shopStatus\":1}", PlayerInfoModel.class);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayerMoreActivity.class)
                .putExtra("/app/player/more", info);
        PlayerMoreActivity activity = Robolectric.buildActivity(PlayerMoreActivity.class, intent).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.rv_grid_shop);
        layout(grid);
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertNotNull(first);
        assertEquals("开始直播", ((TextView) first.findViewById(R.id.tv_more_title)).getText().toString());
        assertTrue(((ImageView) first.findViewById(R.id.iv_more_image)).getDrawable() != null);
    }

    /** Player extend page: a title row (type 1001) spans the grid, its root taking the grid's layout params. */
    @Test
    public void playerExtendTitleRowSpansTheGrid() {
        AppCompatActivity host = host();
        PlayerExtendAdapter adapter = new PlayerExtendAdapter(host);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(host, 4));
        list.setAdapter(adapter);
        adapter.addAll(Arrays.asList(
                new Gson().fromJson("{\"type\":1001,\"title\":\"推广工具\"}", PlayerExtendItemModel.class),
                new Gson().fromJson("{\"type\":1,\"title\":\"邀请好友\",\"image\":\"https://img.example/i.png\"}", PlayerExtendItemModel.class)));
        host.setContentView(list);
        layout(list);
        View title = list.getLayoutManager().findViewByPosition(0);
        assertEquals("推广工具", ((TextView) title.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1080, title.getWidth());
        View item = list.getLayoutManager().findViewByPosition(1);
        assertEquals("邀请好友", ((TextView) item.findViewById(R.id.tv_more_title)).getText().toString());
    }

    /** Bill rows: the pay half (amount over its state) shows for pay bills, the income half stays hidden. */
    @Test
    public void billRowShowsThePayHalf() {
        AppCompatActivity host = host();
        BillDetailsAdapter adapter = new BillDetailsAdapter(host, 2, null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        adapter.addAll(Collections.singletonList(new Gson().fromJson(
                "{\"memo\":\"提现\",\"orderNum\":\"W1\",\"money\":\"-50.00\",\"status\":3,\"created\":\"1700000000000\"}",
                BillDetailsModel.class)));
        host.setContentView(list);
        layout(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("提现-W1", ((TextView) row.findViewById(R.id.tv_item_bill_detail_body)).getText().toString());
        assertTrue(row.findViewById(R.id.tv_item_bill_detail_pay).isShown());
        assertEquals("提现中", ((TextView) row.findViewById(R.id.tv_item_bill_detail_pay_state)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.layout_item_bill_detail_income).getVisibility());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
