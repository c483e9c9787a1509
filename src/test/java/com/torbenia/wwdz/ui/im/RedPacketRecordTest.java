package com.torbenia.wwdz.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.ui.im.redpacket.activity.RedPacketRecordActivity;
import com.torbenia.wwdz.util.AccountUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job "IM red packets: record": the record page lists sent red packets; the title-bar picker switches to received ones. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRecordTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void recordShowsSentPacketsAndPickerSwitchesToReceived() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtil.getInstance().saveToken("token-buyer1");
        AccountUtil.getInstance().saveLoginStatus(0);
        backend.answer("/im/redPacket/getRedPacketSendRecord", "{\"total\":1,\"redPacketPriceStr\":\"8.88\",\"nickName\":\"buyer1\","
                + "\"dataList\":[{}]}");
        backend.answer("/im/redPacket/getRedPacketReceiverRecord", "{\"total\":0,\"dataList\":[]}");
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/im/redPacketRecord"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketRecordActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(RedPacketRecordActivity.class, opened).setup().get();
        for (int i = 0; i < 30 && backend.received("/im/redPacket/getRedPacketSendRecord") == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(backend.received("/im/redPacket/getRedPacketSendRecord"));
        assertNull(backend.received("/im/redPacket/getRedPacketReceiverRecord"));
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals("发出的红包", title.getText().toString());

        Thread.sleep(700);
        page.findViewById(R.id.iv_right_image).performClick();
        idle();
        WwdzBottomListDialog picker = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WwdzBottomListDialog) {
                picker = (WwdzBottomListDialog) f;
            }
        }
        assertNotNull("the title-bar picker does not open", picker);
        RecyclerView options = picker.getDialog().findViewById(R.id.rv_action_list);
        assertEquals(2, options.getAdapter().getItemCount());
        for (int i = 0; i < 20 && options.findViewHolderForAdapterPosition(1) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        for (int i = 0; i < 30 && backend.received("/im/redPacket/getRedPacketReceiverRecord") == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("收到的红包", title.getText().toString());
        assertNotNull(backend.received("/im/redPacket/getRedPacketReceiverRecord"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
