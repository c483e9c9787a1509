package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.im.redpacket.activity.OpenRedPacketActivity;
import com.torbenia.wwdz.ui.im.redpacket.activity.RedPacketRecordActivity;
import com.torbenia.wwdz.ui.im.redpacket.activity.SendRedPacketActivity;
import com.torbenia.wwdz.ui.im.redpacket.dialog.OpenRedPacketDialog;
import com.google.gson.JsonObject;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "IM red packets": the record page lists sent red packets and the title-bar picker switches to received
 * ones; the send page refuses an amount over the single-packet limit and sends a valid one in cents, then
 * opens the cashier; opening a packet grabs it and shows the open page with sender and amount.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRecordTest extends AppTestBase {
    @Test
    public void recordShowsSentPacketsAndPickerSwitchesToReceived() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("buyer1");
        backend.answer("/im/redPacket/getRedPacketSendRecord", "{\"total\":1,\"redPacketPriceStr\":\"8.88\",\"nickName\":\"buyer1\","
                + "\"dataList\":[{}]}");
        backend.answer("/im/redPacket/getRedPacketReceiverRecord", "{\"total\":0,\"dataList\":[]}");
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/im/redPacketRecord"));
        FragmentActivity page = startNext(RedPacketRecordActivity.class);
        waitFor(() -> backend.received("/im/redPacket/getRedPacketSendRecord") != null);
        assertNotNull(backend.received("/im/redPacket/getRedPacketSendRecord"));
        assertNull(backend.received("/im/redPacket/getRedPacketReceiverRecord"));
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals("发出的红包", title.getText().toString());

        Thread.sleep(700);
        page.findViewById(R.id.iv_right_image).performClick();
        idle(3);
        WwdzBottomListDialog picker = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WwdzBottomListDialog) {
                picker = (WwdzBottomListDialog) f;
            }
        }
        assertNotNull("the title-bar picker does not open", picker);
        RecyclerView options = picker.getDialog().findViewById(R.id.rv_action_list);
        assertEquals(2, options.getAdapter().getItemCount());
        waitFor(() -> options.findViewHolderForAdapterPosition(1) != null);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> backend.received("/im/redPacket/getRedPacketReceiverRecord") != null);
        assertEquals("收到的红包", title.getText().toString());
        assertNotNull(backend.received("/im/redPacket/getRedPacketReceiverRecord"));
    }

    @Test
    public void sendRefusesAmountOverLimitAndSendsValidAmountInCents() throws Exception {
        signIn("buyer1");
        backend.answer("/im/redPacket/redPacketPreCheck", "{\"limitAmount\":\"50000\",\"remainAmount\":\"200000\","
                + "\"dayLimitAmount\":\"200000\",\"remark\":\"best wishes\",\"rule\":\"expires after 48 hours\"}");
        WWDZRouterJump.toImSendRedPacket("seller1");
        Intent opened = nextStarted();
        assertNotNull("the send route opens nothing", opened);
        assertEquals(SendRedPacketActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(SendRedPacketActivity.class, opened).setup().get();
        TextView rule = page.findViewById(R.id.tv_red_packet_rule);
        waitFor(() -> "expires after 48 hours".equals(rule.getText().toString()));
        assertEquals("expires after 48 hours", rule.getText().toString());

        EditText amount = page.findViewById(R.id.edt_red_packet_amount);
        amount.setText("600");
        assertEquals("单个红包最多500.00元", ((TextView) page.findViewById(R.id.tv_red_packet_limit_tip)).getText().toString());
        page.findViewById(R.id.tv_send_red_packet).performClick();
        Thread.sleep(600);
        idle(3);
        assertNull("an amount over the limit was sent", backend.received("/im/redPacket/sendRedPacket"));

        amount.setText("12.5");
        assertEquals("¥ 12.50", ((TextView) page.findViewById(R.id.tv_red_packet_amount)).getText().toString());
        ((EditText) page.findViewById(R.id.edt_red_packet_remark)).setText("for tea");
        Thread.sleep(600);
        page.findViewById(R.id.tv_send_red_packet).performClick();
        waitFor(() -> backend.received("/im/redPacket/sendRedPacket") != null);
        JsonObject sent = backend.received("/im/redPacket/sendRedPacket").getAsJsonObject();
        assertEquals("1250", sent.get("redPacketAmount").getAsString());
        assertEquals("seller1", sent.get("receiverId").getAsString());
        assertEquals("for tea", sent.get("redPacketRemark").getAsString());
        assertEquals("1", sent.get("redPacketNum").getAsString());
        Intent cashier = nextStarted();
        assertNotNull("the cashier does not open", cashier);
        assertEquals("RP20261216001", cashier.getStringExtra("orderNo"));
    }

    /** A leading zero before digits is dropped and the other digits stay: 0.55 with the dot deleted is 55. */
    @Test
    public void leadingZeroIsDroppedAndTheOtherDigitsStay() throws Exception {
        signIn("buyer1");
        backend.answer("/im/redPacket/redPacketPreCheck", "{\"limitAmount\":\"50000\",\"remainAmount\":\"200000\"}");
        WWDZRouterJump.toImSendRedPacket("seller1");
        FragmentActivity page = Robolectric.buildActivity(SendRedPacketActivity.class, nextStarted()).setup().get();
        idle(3);
        EditText amount = page.findViewById(R.id.edt_red_packet_amount);
        amount.setText("055");
        assertEquals("55", amount.getText().toString());
        amount.setText("0012");
        assertEquals("12", amount.getText().toString());
    }

    @Test
    public void openingAPacketGrabsItAndShowsSenderAndAmount() throws Exception {
        signIn("buyer1");
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenRedPacketDialog dialog = OpenRedPacketDialog.newInstance("1", "", "玉器店", "恭喜发财，大吉大利");
        dialog.show(chat);
        idle(3);
        assertEquals("玉器店的红包", ((TextView) dialog.getDialog().findViewById(R.id.tv_send_user_name)).getText().toString());
        Thread.sleep(600);
        dialog.getDialog().findViewById(R.id.dialog_container).performClick();
        Intent opened = nextStarted();
        assertEquals("1", backend.received("/im/redPacket/grabRedPacket").getAsJsonObject().get("redPacketId").getAsString());
        assertNotNull("grabbing opens nothing", opened);
        assertEquals(OpenRedPacketActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(OpenRedPacketActivity.class, opened).setup().get();
        assertEquals("玉器店的红包", ((TextView) page.findViewById(R.id.tv_send_user_name)).getText().toString());
        assertEquals("10.00", ((TextView) page.findViewById(R.id.tv_red_packet_amount)).getText().toString());
        assertEquals("恭喜发财，大吉大利", ((TextView) page.findViewById(R.id.tv_red_packet_remark)).getText().toString());
    }

}
