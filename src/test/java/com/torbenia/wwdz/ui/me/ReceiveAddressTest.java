package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.activity.AddNewAddressActivity;
import com.torbenia.wwdz.ui.me.activity.ReceiveAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Me tab, receive addresses: the list shows the backend's addresses; "add" opens the address form. */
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
}
