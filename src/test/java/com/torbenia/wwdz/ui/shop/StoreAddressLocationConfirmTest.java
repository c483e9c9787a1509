package com.torbenia.wwdz.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.activity.StoreAddressLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreAddressLocationConfirmTest extends AppTestBase {

    /** The title bar's "确定" confirms the pick: with no address row yet it asks for one. */
    @Test
    public void confirmWithoutAnAddressAsksForOne() throws Exception {
        signIn();
        StoreAddressLocationActivity page = open(StoreAddressLocationActivity.class, "latitude", "30.27", "longitude", "120.15");
        TextView confirm = page.findViewById(R.id.tv_right_text);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertTrue("no toast 请选择地址", waitFor(() -> "请选择地址".equals(toast())));
    }
}
