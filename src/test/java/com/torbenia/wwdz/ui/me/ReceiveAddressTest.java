package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.me.activity.AddNewAddressActivity;
import com.torbenia.wwdz.ui.me.activity.ReceiveAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Me tab, receive addresses: the list shows the backend's addresses; "add" opens the address form; "delete" deletes. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAddressTest extends AppTestBase {
    @Test
    public void addressListShowsBackendAndAddOpensForm() throws Exception {
        signIn("tk-address", "{\"userId\":\"u600\",\"unick\":\"收货人\"}");
        backend.answer("/user/address/list", "[{\"addressId\":\"a1\",\"userName\":\"张三\",\"userPhone\":\"13800138000\","
                + "\"area\":\"浙江省 杭州市 西湖区\",\"address\":\"文三路1号\",\"isDefault\":1}]");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReceiveAddressActivity.goReceiveAddress(caller, 3);
        ReceiveAddressActivity list = startNext(ReceiveAddressActivity.class);
        assertTrue(waitFor(() -> showsText(list.getWindow().getDecorView(), "张三")));

        // "Add address" opens the form by its route (the form itself: AddressJobsTest).
        list.findViewById(R.id.tv_add_address).performClick();
        startNext(AddNewAddressActivity.class);
    }

    /** 删除 on a row, confirmed: the backend deletes the address (its answer: true) and the list, reloaded, no longer shows it. */
    @Test
    public void deleteRemovesAddress() throws Exception {
        signIn();
        backend.answer("/user/address/list", "[{\"addressId\":\"a2\",\"userName\":\"李四\",\"userPhone\":\"13900139000\","
                + "\"area\":\"浙江省 杭州市 上城区\",\"address\":\"河坊街2号\",\"isDefault\":1}]");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReceiveAddressActivity.goReceiveAddress(caller, 3);
        ReceiveAddressActivity list = startNext(ReceiveAddressActivity.class);
        View root = list.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "李四")));

        list.findViewById(R.id.tv_delete).performClick();
        idle(3);
        WwdzCommonDialog confirm = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof WwdzCommonDialog) {
                confirm = (WwdzCommonDialog) f;
            }
        }
        // Once it has deleted a2, the server lists no address.
        backend.answer("/user/address/list", "[]");
        assertTrue(clickText(confirm.getView(), "确定"));
        assertTrue(waitFor(() -> "删除成功".equals(toast())));
        assertEquals("a2", backend.received("/user/address/delete").getAsJsonObject().get("addressId").getAsString());
        assertTrue(waitFor(() -> showsText(root, "暂无收货地址") && !showsText(root, "李四")));
    }
}
