package com.torbenia.wwdz.ui.shop;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.activity.EditShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends AppTestBase {

    /** Edit shop: the form shows the shop the backend holds; the edited shop is saved and the screen closes. */
    @Test
    public void editShopLoadsAndSaves() throws Exception {
        signIn();
        EditShopActivity activity = open(EditShopActivity.class);
        EditText name = activity.findViewById(R.id.et_shop_info_name);
        assertTrue(waitFor(() -> "老张古玩".equals(name.getText().toString())));
        assertEquals("明清瓷器", ((EditText) activity.findViewById(R.id.et_shop_info_desc)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_shop_info_address)).getText().toString().contains("文三路1号"));
        assertEquals("瓷器", ((TextView) activity.findViewById(R.id.tvSelectedMainType)).getText().toString());

        name.setText("老张古玩二店");
        activity.findViewById(R.id.tv_save_shop_info).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(activity.getString(R.string.save_shop_info_success_hint), ShadowToast.getTextOfLatestToast());
    }

    /** The form's checks: a malformed phone and an empty name are refused with their messages; nothing is saved. */
    @Test
    public void editShopRefusesBadInput() throws Exception {
        signIn();
        EditShopActivity activity = open(EditShopActivity.class);
        EditText name = activity.findViewById(R.id.et_shop_info_name);
        assertTrue(waitFor(() -> name.length() > 0));

        ((EditText) activity.findViewById(R.id.et_shop_info_phone)).setText("1234567");
        activity.findViewById(R.id.tv_save_shop_info).performClick();
        idle();
        assertEquals(activity.getString(R.string.incorrectly_formatting), ShadowToast.getTextOfLatestToast());

        name.setText("  ");
        activity.findViewById(R.id.tv_save_shop_info).performClick();
        idle();
        assertEquals(activity.getString(R.string.shop_hint_name), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
