package com.torbenia.wwdz.ui.address;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.activity.AddNewAddressActivity;
import com.torbenia.wwdz.ui.me.model.AddressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order address: add a new receiving address and edit one (AddNewAddressActivity, route /app/new_address). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest extends AppTestBase {

    /**
     * A new address: a wrong phone is refused; the filled form is sent to /user/address/add and the screen closes.
     * Then a stored address is edited.
     */
    @Test
    public void addAndEditAddress() throws Exception {
        signIn();
        AddNewAddressActivity activity = launch(null);
        ((EditText) activity.findViewById(R.id.et_input_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_phone_no)).setText("1380000");
        ((TextView) activity.findViewById(R.id.tv_location_info)).setText("浙江省 杭州市 西湖区 ");
        ((EditText) activity.findViewById(R.id.et_detail_address)).setText("文三路1号");
        activity.findViewById(R.id.tv_save_address).performClick();
        assertTrue(waitFor(() -> "请填写11位手机号".equals(toast())));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_phone_no)).setText("13800001111");
        activity.findViewById(R.id.tv_save_address).performClick();
        assertTrue(waitFor(activity::isFinishing));
        JsonObject sent = backend.received("/user/address/add").getAsJsonObject();
        assertEquals("张三", sent.get("userName").getAsString());
        assertEquals("13800001111", sent.get("userPhone").getAsString());
        assertEquals("浙江省,杭州市,西湖区", sent.get("area").getAsString());
        assertEquals("文三路1号", sent.get("address").getAsString());
        assertEquals(activity.getString(R.string.add_new_address_activity_toast_5), toast());

        // Editing (the same route, with the stored address): the form shows it; the changed one goes to
        // /user/address/update with its id. (ARouter keeps the first test's application, so both are one test.)
        AddressModel stored = new AddressModel(1);
        stored.setAddressId("a7");
        stored.setUserName("李四");
        stored.setUserPhone("13900002222");
        stored.setArea("江苏省,南京市,鼓楼区");
        stored.setAddress("中山路2号");
        activity = launch(stored);
        assertEquals("江苏省 南京市 鼓楼区", ((TextView) activity.findViewById(R.id.tv_location_info)).getText().toString());
        assertEquals("李四", ((EditText) activity.findViewById(R.id.et_input_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_detail_address)).setText("中山路8号");
        activity.findViewById(R.id.tv_save_address).performClick();
        assertTrue(waitFor(activity::isFinishing));
        sent = backend.received("/user/address/update").getAsJsonObject();
        assertEquals("a7", sent.get("addressId").getAsString());
        assertEquals("中山路8号", sent.get("address").getAsString());
        assertEquals("江苏省,南京市,鼓楼区", sent.get("area").getAsString());
        assertEquals(activity.getString(R.string.add_new_address_activity_toast_6), toast());
    }

    /** 智能填写: the pasted text, sent to /user/address/recognize, fills the form with its own parts. */
    @Test
    public void smartFillFillsThePastedAddress() throws Exception {
        signIn();
        AddNewAddressActivity activity = launch(null);
        activity.findViewById(R.id.iv_smart_fill_arrow).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.edt_smart_fill)).setText("钱七 13911112222 江苏省南京市鼓楼区中山路8号");
        activity.findViewById(R.id.recognise_view).performClick();
        EditText name = activity.findViewById(R.id.et_input_name);
        assertTrue(waitFor(() -> "钱七".equals(name.getText().toString())));
        assertEquals("13911112222", ((EditText) activity.findViewById(R.id.et_phone_no)).getText().toString());
        assertEquals("江苏省 南京市 鼓楼区", ((TextView) activity.findViewById(R.id.tv_location_info)).getText().toString().trim());
        assertEquals("中山路8号", ((EditText) activity.findViewById(R.id.et_detail_address)).getText().toString());
    }

    /** Opens the screen the way the address list does (goAddNewAddress: route /app/new_address). */
    private static AddNewAddressActivity launch(AddressModel address) throws Exception {
        AddNewAddressActivity.goAddNewAddress(address, 1);
        AddNewAddressActivity activity = startNext(AddNewAddressActivity.class);
        idle();
        return activity;
    }
}
