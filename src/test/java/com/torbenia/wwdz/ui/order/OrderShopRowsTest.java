package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.order.adapter.DeliveryAdapter;
import com.torbenia.wwdz.ui.order.model.IdleSendListModel;
import com.torbenia.wwdz.ui.order.view.LiveFloatView;
import com.torbenia.wwdz.ui.order.view.PlatformIdentifyView;
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.ui.pay.view.PayHBWayView;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.ui.seller.view.SellerTipsFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Rows of the order/shop part that no link reaches on the served data: bound as their owners bind them. */
@RunWith(RobolectricTestRunner.class)
public class OrderShopRowsTest extends AppTestBase {

    /** Seller centre tips (view_item_personal_flipper): icon, text around the {dz} count, fee link. */
    @Test
    public void sellerTipsBannerRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SellerTipsFlipper flipper = new SellerTipsFlipper(activity, null);
        activity.setContentView(flipper);
        flipper.setData(new Gson().fromJson("{\"headBanner\":[{\"type\":\"2\",\"feeDesc\":\"您有{dz}笔订单待发货\","
                + "\"placeHolder\":\"3\",\"feeText\":\"去发货\"}]}", PlayerInfoModel.class));
        assertTrue(waitFor(() -> showsText(flipper, "去发货")));
        assertTrue(showsText(flipper, "您有"));
        assertTrue(showsText(flipper, "3"));
        assertTrue(showsText(flipper, "笔订单待发货"));
    }

    /** Delivery way row (item_delivery, DeliveryDialog's list): name, first tag, description. */
    @Test
    public void deliveryWayRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        DeliveryAdapter adapter = new DeliveryAdapter();
        IdleSendListModel model = new Gson().fromJson("{\"title\":\"快递发货\",\"content\":\"自行联系快递寄出\",\"tag\":[\"推荐\"]}",
                IdleSendListModel.class);
        adapter.setData(Collections.singletonList(model));
        list.setAdapter(adapter);
        idle();
        View row = list.getChildAt(0);
        assertEquals("快递发货", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("自行联系快递寄出", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_tags).getVisibility());
    }
    /** Platform identification row (layout_general_identify) of the confirm-order dialog: optional type shows the box. */
    @Test
    public void platformIdentifyRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformIdentifyView view = new PlatformIdentifyView(activity, null);
        activity.setContentView(view);
        view.setOfficeData(new Gson().fromJson("{\"switchType\":2,\"platformIdentPrice\":\"30\",\"appraisalFeeStr\":\"50\","
                + "\"appraisalLeadingWords\":\"专业鉴定师鉴定后发货\"}", PreviewOrderModel.class));
        idle();
        assertTrue(view.findViewById(R.id.rl_office_identify).isShown());
        assertTrue(view.findViewById(R.id.cb_select_identify).isShown());
        assertTrue(showsText(view, "¥30"));
        assertTrue(showsText(view, "¥50"));
        assertTrue(showsText(view, "专业鉴定师鉴定后发货"));
    }
    /** Huabei instalment card (item_pay_hb_way) in the pay way's instalment strip: per-period price, fee and tag. */
    @Test
    public void huabeiInstalmentCard() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayHBWayView view = new PayHBWayView(activity, null);
        activity.setContentView(view);
        view.setContent(new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"eachPrinAndFee\":\"¥102.5x12期\",\"eachFee\":\"手续费¥2.5/期\","
                + "\"discountTag\":\"免息\",\"totalPrinAndFee\":\"1230\",\"isSelected\":true}", PayHBWayModel.class))));
        assertTrue(waitFor(() -> showsText(view, "¥102.5x12期")));
        assertTrue(showsText(view, "手续费¥2.5/期"));
        assertTrue(showsText(view, "免息"));
        assertTrue(view.findViewById(R.id.container_pay_hb_way_adapter).isSelected());
    }
    /** Chat room's live float (layout_live_note_room): hidden until a status arrives, then the pill shows it. */
    @Test
    public void liveFloatShowsStatus() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveFloatView view = new LiveFloatView(activity, null);
        activity.setContentView(view);
        assertEquals(View.GONE, view.getVisibility());
        view.setLiveStatusText("直播中");
        idle();
        assertTrue(view.findViewById(R.id.rl_animal_bg).isShown());
        assertTrue(showsText(view, "直播中"));
    }
}
