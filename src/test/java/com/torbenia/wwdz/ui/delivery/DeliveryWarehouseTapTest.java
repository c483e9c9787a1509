package com.torbenia.wwdz.ui.delivery;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveryWarehouseTapTest extends AppTestBase {

    /**
     * A self-send order that may change its appraisal warehouse: tapping "切换仓库" (the view the binder gives the
     * click, tv_select_ware_house) opens the warehouse picker with the warehouses the server lists.
     */
    @Test
    public void tappingChangeWarehouseOpensThePicker() throws Exception {
        signIn();
        backend.answer("/order/sellerOrder/waitSendDetail", "{\"orderId\":\"1001\",\"userName\":\"王五\",\"userPhone\":\"13700003333\","
                + "\"area\":\"浙江省杭州市\",\"address\":\"文三路1号\",\"itemTitle\":\"清代青花瓷碗\",\"itemPrice\":\"1200\","
                + "\"orderPrice\":\"1200\",\"number\":1,\"sendSelf\":1,\"isCanChangeWarehouse\":1,\"warehouseId\":\"1\","
                + "\"warehouseName\":\"杭州仓\",\"sendSelfTips\":\"请送至%s\"}");
        backend.answer("/appraisal/appraisal/AppraisalCheck/queryAllSubWarehouse", "{\"subWarehouseList\":["
                + "{\"id\":\"1\",\"name\":\"杭州仓\",\"address\":\"文一路2号\",\"contactName\":\"赵六\",\"telephone\":\"13600001111\"},"
                + "{\"id\":\"2\",\"name\":\"上海仓\",\"address\":\"南京路3号\",\"contactName\":\"钱七\",\"telephone\":\"13600002222\"}]}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeliveryActivity.class)
                .putExtra(DeliveryActivity.ORDER_ID_KEY, "1001").putExtra(DeliveryActivity.ORDER_TYPE_KEY, 0);
        DeliveryActivity activity = Robolectric.buildActivity(DeliveryActivity.class, intent).setup().get();
        TextView change = activity.findViewById(R.id.tv_select_ware_house);
        assertTrue(waitFor(() -> change.getVisibility() == View.VISIBLE));

        change.performClick();
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectSourceWarehouseDialog") != null));
    }
}
