package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.ShopOrderDetailActivity;
import com.torbenia.wwdz.ui.order.dialog.RemakeEditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SellerOrderDetailTapsTest extends AppTestBase {

    /**
     * Seller order detail (route /app/shop/order_detail): the order from /order/sellerOrder/detail is shown; the
     * copy-address tap puts the buyer's address on the clipboard, and the remark tap opens the remark editor.
     */
    @Test
    public void copyAddressAndRemarkTaps() throws Exception {
        signIn();
        backend.answer("/order/sellerOrder/detail", "{\"orderId\":\"O500\",\"itemTitle\":\"和田玉手镯\",\"userName\":\"张三\","
                + "\"userPhone\":\"13800000000\",\"area\":\"浙江省杭州市\",\"address\":\"文三路1号\",\"sellerRemark\":\"加急\"}");
        ShopOrderDetailActivity page = openRoute(ShopOrderDetailActivity.class, "/app/shop/order_detail", "orderId", "O500");
        assertTrue(waitFor(() -> showsText(page.getWindow().getDecorView(), "和田玉手镯")));

        page.findViewById(R.id.rlOrderDealAttr).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("张三 13800000000 浙江省杭州市 文三路1号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("收货地址复制成功", toast());

        page.findViewById(R.id.ivSaleImage).performClick();
        assertTrue(waitFor(() -> remarkDialog(page)));
    }

    private static boolean remarkDialog(ShopOrderDetailActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemakeEditDialog) {
                return true;
            }
        }
        return false;
    }
}
