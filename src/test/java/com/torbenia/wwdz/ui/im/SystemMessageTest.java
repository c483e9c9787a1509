package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.ui.im.activity.SystemMessageActivity;
import com.torbenia.wwdz.ui.order.activity.OrderDetailActivity;
import com.torbenia.wwdz.ui.push.receiver.NotificationReceiverRegistrar;
import com.torbenia.wwdz.ui.push.service.WwdzIntentService;
import com.torbenia.wwdz.ui.splash.SplashActivity;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Jobs "push opens its page", "system messages" and "logistics messages": a system-message push, tapped, leads to the system message list. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest extends AppTestBase {
    /** Job "logistics messages": the 交易物流 list (type 1) shows the server's messages; a message opens its order. */
    @Test
    public void logisticsMessagesAreListedAndOpenTheirOrder() throws Exception {
        signIn("buyer1");
        // The order detail's route stays native once the served config turns its Flutter switch off.
        ConfigCenter.getInstance(RuntimeEnvironment.getApplication()).fetchConfig();
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("mineOrderDetailEnable", true)));
        SystemMessageActivity page = openRoute(SystemMessageActivity.class, "/app/system_message", "system_message_type", "1");
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> findText(root, "卖家已接单") != null));
        assertEquals("交易物流", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ((View) findText(root, "卖家已接单").getParent()).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("orderId"));
    }

    @Test
    public void tappedSystemPushOpensSplashThenSystemMessageList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("buyer1");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.answer("/system/message/list", "{\"pageIndex\":1,\"pageSize\":20,\"total\":1,\"end\":true,\"dataList\":"
                + "[{\"msgTitle\":\"Auction won\",\"msgContent\":\"You won the jade bracelet\",\"created\":\"1700000000000\",\"type\":30}]}");
        // The click receiver is registered as the main screen registers it.
        new NotificationReceiverRegistrar(app).register();

        // A pass-through push of type 7 (system message list) arrives and is shown as a notification.
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(("{\"title\":\"System notice\",\"content\":\"You won an auction\",\"msgContent\":\"won\","
                + "\"otherData\":{\"msgType\":7}}").getBytes(StandardCharsets.UTF_8));
        new WwdzIntentService().onReceiveMessageData(app, msg);
        idle(Duration.ofSeconds(2));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("System notice", shadowOf(shown).getContentTitle().toString());

        // The user taps it while the app is not running: the splash opens, then the system message list.
        shown.contentIntent.send();
        Intent splash = nextStarted();
        assertNotNull("the tap opens nothing", splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent list = null;
        for (int i = 0; i < 30 && list == null; i++) {
            idle(Duration.ofSeconds(2));
            Thread.sleep(100);
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && SystemMessageActivity.class.getName().equals(next.getComponent().getClassName())) {
                    list = next;
                }
            }
        }
        assertNotNull("the splash does not go on to the system messages", list);

        SystemMessageActivity page = Robolectric.buildActivity(SystemMessageActivity.class, list).setup().get();
        EasyRecyclerView listView = page.findViewById(R.id.list_view);
        TextView[] content = new TextView[1];
        for (int i = 0; i < 50 && content[0] == null; i++) {
            Thread.sleep(100);
            idle(Duration.ofSeconds(2));
            View row = listView.getRecyclerView().getChildCount() > 0 ? listView.getRecyclerView().getChildAt(0) : null;
            if (row != null && row.getHeight() > 0) {
                content[0] = row.findViewById(R.id.tv_system_msg_content);
            }
        }
        assertNotNull("no message row laid out", content[0]);
        assertEquals("You won the jade bracelet", content[0].getText().toString());
        assertEquals("系统消息", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

}
