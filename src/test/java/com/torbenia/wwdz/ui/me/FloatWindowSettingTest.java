package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.activity.ChatServiceActivity;
import com.torbenia.wwdz.ui.me.activity.FloatWindowSettingActivity;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Float window setting: Settings' float-window row opens the page; the switches the server offers are shown
 * on, and turning the service float off is stored for the user. The adviser link (the service float's) opens the
 * adviser chat.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowSettingTest extends AppTestBase {
    @Test
    public void settingsRowOpensFloatPageAndServiceSwitchIsStored() throws Exception {
        signIn("tk-float", "{\"userId\":\"u930\",\"unick\":\"浮窗\"}");
        // The server offers the service float but not the auction-record float.
        backend.answer("/trade/auctionrecord/anchor",
                "{\"viewType\":4,\"detail\":{\"serviceSwitch\":true,\"auctionSwitch\":false}}");

        SettingActivity.goSetting();
        SettingActivity settings = startNext(SettingActivity.class);
        settings.findViewById(R.id.view_mine_float_manager).performClick();
        FloatWindowSettingActivity page = startNext(FloatWindowSettingActivity.class);

        MineCommonHroView service = page.findViewById(R.id.view_mine_service_float_switch);
        MineCommonHroView auction = page.findViewById(R.id.view_mine_auction_float_switch);
        CheckBox serviceBox = service.findViewById(R.id.cb_common_switch);
        assertTrue(waitFor(() -> service.getVisibility() == View.VISIBLE && auction.getVisibility() == View.GONE));
        assertTrue(serviceBox.isChecked());

        serviceBox.performClick();
        assertFalse(serviceBox.isChecked());
        assertFalse(PreferenceUtil.getInstance().getBooleanOrDefault("float_exclusive_service_switch_u930", true));
    }

    @Test
    public void adviserLinkOpensTheAdviserChat() throws Exception {
        signInIm("buyer7");
        SchemeUtil.openUrl(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                "zdwh://wwdz/ext/exclusiveService?selToID=adviser1&chatName=专属顾问");
        ChatServiceActivity chat = startNext(ChatServiceActivity.class);
        idle(3);
        assertFalse(chat.isFinishing());
        assertTrue(chat.findViewById(R.id.chat_layout) != null);
    }
}
