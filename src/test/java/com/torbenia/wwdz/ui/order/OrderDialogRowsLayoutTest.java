package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Order dialogs and rows that no link opens with the served data: each inflates with the views its code looks up,
 * its labels and the visibility its code expects before binding.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDialogRowsLayoutTest extends AppTestBase {

    private static View inflate(int layout) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    @Test
    public void orderDialogs() {
        View delay = inflate(R.layout.dialog_apply_delay_send);
        assertEquals(View.VISIBLE, delay.findViewById(R.id.llContent).getVisibility());
        assertEquals(View.GONE, delay.findViewById(R.id.tvErrorTips).getVisibility());
        assertTrue(showsText(delay, "确认申请"));
        View cashBack = inflate(R.layout.dialog_apply_cash_back);
        assertNotNull(cashBack.findViewById(R.id.edit_info));
        assertTrue(showsText(cashBack, "提交"));
        View stock = inflate(R.layout.dialog_add_activity_stock);
        assertNotNull(stock.findViewById(R.id.et_add_activity_stock));
        assertTrue(showsText(stock, "确定"));
        assertNotNull(inflate(R.layout.dialog_modify_address_common).findViewById(R.id.tv_dialog_admit));
        View menu = inflate(R.layout.dialog_order_agent_pop);
        assertEquals("售后订单||批量发货|", texts(menu));
    }

    @Test
    public void recommendTilesAndBuyerList() {
        View goods = inflate(R.layout.item_normal_recommend_goods);
        assertEquals(View.GONE, goods.findViewById(R.id.iv_home_advert).getVisibility());
        assertTrue(goods.findViewById(R.id.iv_home_image).getParent() == goods.findViewById(R.id.rl_home_goods));
        View live = inflate(R.layout.item_normal_recommend_live);
        assertEquals(View.INVISIBLE, live.findViewById(R.id.v_commission).getVisibility());
        assertNotNull(live.findViewById(R.id.video_view));
        View list = inflate(R.layout.fragment_shop_order_child);
        assertTrue(list.findViewById(R.id.empty_view).getParent() == list.findViewById(R.id.list_view).getParent());
        assertNotNull(inflate(R.layout.activity_submit_document).findViewById(R.id.frame_layout));
    }

    @Test
    public void shopAndPromotionPieces() {
        View address = inflate(R.layout.item_address_map);
        assertEquals(View.GONE, address.findViewById(R.id.ivSelected).getVisibility());
        assertNotNull(address.findViewById(R.id.tvAddressDetail));
        assertEquals("|确定|取消|", texts(inflate(R.layout.dialog_tip)));
        assertEquals("|取消|确定|", texts(inflate(R.layout.fragment_dialog_hint)));
        View session = inflate(R.layout.item_promotion_session_select_view);
        assertEquals(R.id.view_item_promotion_session_select_view_holder_binding, session.getId());
        assertNotNull(session.findViewById(R.id.cb_select));
        assertEquals("发布商品|拍品管理|店铺管理|取消|", texts(inflate(R.layout.fragment_dialog_good_manager)));
        assertEquals("复制微信号|拨打电话|取消|", texts(inflate(R.layout.fragment_dialog_spike_after_sale_hint)));
        assertEquals("平台精选|秒杀|取消|", texts(inflate(R.layout.fragment_dialog_add_goods)));
        assertEquals("拍摄|从相册选择|取消|", texts(inflate(R.layout.dialog_selecte_photo_dialog)));
    }
}
