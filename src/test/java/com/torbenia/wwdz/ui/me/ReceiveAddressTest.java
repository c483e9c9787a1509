package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.me.activity.AddNewAddressActivity;
import com.torbenia.wwdz.ui.me.activity.ReceiveAddressActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Me tab, receive addresses: the list shows the backend's addresses; "add" opens the form, which sends a new one. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAddressTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void addressListShowsBackendAndAddSendsNewAddress() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-address");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u600\",\"unick\":\"收货人\"}", UserInfoModel.class), false);
        backend.answer("/user/address/list", "[{\"addressId\":\"a1\",\"userName\":\"张三\",\"userPhone\":\"13800138000\","
                + "\"area\":\"浙江省 杭州市 西湖区\",\"address\":\"文三路1号\",\"isDefault\":1}]");
        backend.answer("/user/address/add", "\"a2\"");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReceiveAddressActivity.goReceiveAddress(caller, 3);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReceiveAddressActivity list = Robolectric.buildActivity(ReceiveAddressActivity.class, open).setup().get();
        waitFor(() -> showsText(list.getWindow().getDecorView(), "张三"));

        // "Add address" opens the form by its route.
        list.findViewById(R.id.tv_add_address).performClick();
        Intent[] form = new Intent[1];
        waitFor(() -> (form[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(AddNewAddressActivity.class.getName(), form[0].getComponent().getClassName());
        AddNewAddressActivity page = Robolectric.buildActivity(AddNewAddressActivity.class, form[0]).setup().get();
        ((EditText) page.findViewById(R.id.et_input_name)).setText("李四");
        ((EditText) page.findViewById(R.id.et_phone_no)).setText("1390013");
        // What the area picker writes (updateLocation).
        ((TextView) page.findViewById(R.id.tv_location_info)).setText("浙江省 杭州市 滨江区 ");
        ((EditText) page.findViewById(R.id.et_detail_address)).setText("江南大道2号");

        // A short phone number is refused; nothing is sent.
        page.findViewById(R.id.tv_save_address).performClick();
        idle(5);
        assertNull(backend.received("/user/address/add"));

        ((EditText) page.findViewById(R.id.et_phone_no)).setText("13900139000");
        page.findViewById(R.id.tv_save_address).performClick();
        waitFor(() -> backend.received("/user/address/add") != null);
        JsonObject sent = backend.received("/user/address/add").getAsJsonObject();
        assertEquals("李四", sent.get("userName").getAsString());
        assertEquals("13900139000", sent.get("userPhone").getAsString());
        assertEquals("江南大道2号", sent.get("address").getAsString());
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 100 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            met = condition.call();
        }
        assertTrue("condition not met in 10 s", met);
    }
}
