package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.view.OptionPopupWindow;
import com.torbenia.wwdz.ui.order.view.OrderDetailLoadingView;
import com.torbenia.wwdz.ui.order.view.ShopOrderDetailStepView;
import com.torbenia.wwdz.ui.pay.view.BigClientRechargeProtocolView;
import com.torbenia.wwdz.ui.player.activity.NewIncomeItemDetailActivity;
import com.torbenia.wwdz.ui.player.dialog.DepositRuleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Order, pay, player, shop and seller pieces that no served link shows: their labels and arrangement. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayShopPiecesTest extends AppTestBase {

    private static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    private static View inflate(Activity activity, int layout) {
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    @Test
    public void orderPieces() {
        Activity activity = activity();
        View more = new OptionPopupWindow(activity, null).getContentView();
        assertTrue(showsText(more, "分享"));
        assertTrue(showsText(more, "举报"));
        ShopOrderDetailStepView step = new ShopOrderDetailStepView(activity);
        assertEquals(Math.round(16 * activity.getResources().getDisplayMetrics().density), step.stepIcon.getLayoutParams().width);
        OrderDetailLoadingView loading = new OrderDetailLoadingView(activity, null);
        loading.showText("加载失败");
        assertTrue(showsText(loading, "加载失败"));
        assertEquals("确定", ((Button) inflate(activity, R.layout.dialog_edit).findViewById(R.id.dialog_edit_confirm)).getText().toString());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) inflate(activity, R.layout.list_item_product)).getOrientation());
    }

    @Test
    public void payAndPlayerPieces() {
        Activity activity = activity();
        assertTrue(showsText(inflate(activity, R.layout.view_choose_pay_dialog), "取消"));
        assertTrue(showsText(new BigClientRechargeProtocolView(activity, null), "我已阅读并同意《大客户充值协议》"));
        DepositRuleDialog rule = new DepositRuleDialog(activity);
        rule.setContent("保证金可随时退还\n违规将扣除保证金");
        rule.show();
        View window = rule.getWindow().getDecorView();
        assertTrue(showsText(window, "保证金缴纳规则"));
        assertTrue(showsText(window, "我知道了"));
        assertEquals(2, ((LinearLayout) window.findViewById(R.id.tip_container)).getChildCount());
        assertTrue(showsText(inflate(activity, R.layout.dialog_show_grade), "我知道了"));
        assertTrue(showsText(inflate(activity, R.layout.layout_mass_share_empty_list_tip), "去上架"));
    }

    @Test
    public void shopAndSellerPieces() {
        Activity activity = activity();
        View guide = inflate(activity, R.layout.dialog_user_guide);
        assertTrue(showsText(guide.findViewById(R.id.left_button), "取消"));
        assertTrue(showsText(guide.findViewById(R.id.ok), "确定"));
        assertTrue(showsText(inflate(activity, R.layout.fragment_dialog_platform_after_sale_hint), "联系客服"));
        assertTrue(showsText(inflate(activity, R.layout.wwdz_dialog_seller_center_flow), "我知道了"));
        View seller = inflate(activity, R.layout.fragment_seller_centre_c_small_b);
        assertEquals(View.GONE, seller.findViewById(R.id.rl_title_layout).getVisibility());
        View guideViews = inflate(activity, R.layout.fragment_dialog_seller_guide);
        assertEquals(View.GONE, guideViews.findViewById(R.id.guide_v).getVisibility());
    }

    /** The income detail's fold-out rows (pay ways, channel fees, service fees) read as label on the left, amount on the right. */
    @Test
    public void incomeDetailFoldOutRows() throws Exception {
        signIn();
        backend.answer("/pay/balance/sellerBalanceDetail", "{\"just\":true,\"money\":\"1140.00\",\"statusName\":\"已入账\",\"tradeMoney\":\"1200\","
                + "\"payMethodDetail\":[{\"payMethodDesc\":\"微信支付\",\"money\":\"1000\"},{\"payMethodDesc\":\"余额\",\"money\":\"200\"}],"
                + "\"channelFee\":\"6\",\"channelFeeList\":[{\"description\":\"支付通道费\",\"fee\":\"6\"}],"
                + "\"fee\":\"54\",\"feeList\":[{\"description\":\"技术服务费\",\"fee\":\"54\"}],\"time\":\"2026-12-15 10:20:00\"}");
        NewIncomeItemDetailActivity page = open(NewIncomeItemDetailActivity.class);
        View root = page.getWindow().getDecorView();
        assertTrue("no detail", waitFor(() -> showsText(root, "1200元")));
        // Taps on the three rows' bound views fold their lists out.
        int[] taps = {R.id.tv_time, R.id.tv_channel_fee_tip, R.id.service_charge_action_view};
        int[] lists = {R.id.combination_pay_info_recyclerview, R.id.rv_channel_fee_detail, R.id.rv_service_charge_detail};
        for (int i = 0; i < taps.length; i++) {
            page.findViewById(taps[i]).performClick();
            idle();
            assertEquals(View.VISIBLE, page.findViewById(lists[i]).getVisibility());
        }
        assertTrue(waitFor(() -> showsText(root, "微信支付") && showsText(root, "1000元")));
        assertTrue(waitFor(() -> showsText(root, "6元")));
        assertTrue(waitFor(() -> showsText(root, "54元")));
        View row = (View) page.findViewById(R.id.tv_amount).getParent();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row).getOrientation());
    }

    /** The smaller rows, heads and dialogs: each inflates with its looked-up views, its labels and its start state. */
    @Test
    public void rowsHeadsAndDialogs() {
        Activity activity = activity();
        int[] plain = {R.layout.view_invitation_child_head, R.layout.module_view_vip_wb, R.layout.module_market_view,
                R.layout.module_recycle_item_shop_goods_classify, R.layout.item_order_search_type, R.layout.item_new_choose_money,
                R.layout.dialog_shop_update, R.layout.dialog_image_browse, R.layout.wwdz_fragment_dialog_rsu, R.layout.view_order_notice_headview,
                R.layout.order_item_seller_order_count, R.layout.module_recycle_item_shop_service, R.layout.module_recycle_item_shop_express,
                R.layout.layout_bottom_live_receive_toast, R.layout.item_seller_center_task, R.layout.item_promotion_condition,
                R.layout.item_live_common_title, R.layout.item_live_common_empty, R.layout.fragment_dialog_commission_guide,
                R.layout.dialog_delivery_question, R.layout.activity_shop_camera, R.layout.personal_show_items_smallb_layout};
        for (int layout : plain) {
            assertTrue(inflate(activity, layout) != null);
        }
        assertEquals(View.GONE, inflate(activity, R.layout.view_select_type_scorll_item_first_layer).findViewById(R.id.iv_red_arrow).getVisibility());
        assertEquals(View.INVISIBLE, inflate(activity, R.layout.tab_custom_view).findViewById(R.id.v_indicates).getVisibility());
        assertTrue(showsText(inflate(activity, R.layout.module_view_express_head), "常用快递"));
        assertTrue(showsText(inflate(activity, R.layout.module_view_seller_shop_order), "查看全部"));
        assertTrue(showsText(inflate(activity, R.layout.fragment_world_person_service_tabs_tool), "常用工具"));
        assertTrue(showsText(inflate(activity, R.layout.dialog_create_shareing), "正在生成"));
        View banner = inflate(activity, R.layout.ads_dialog_banner);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.iv_close).getVisibility());
        View popup = inflate(activity, R.layout.layout_order_search_type_popup);
        assertEquals(1f, ((LinearLayout.LayoutParams) popup.findViewById(R.id.ll_popup_bg).getLayoutParams()).weight, 0f);
    }
}
