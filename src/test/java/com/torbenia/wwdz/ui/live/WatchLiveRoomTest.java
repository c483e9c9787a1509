package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.ui.live.activity.LivePreCheckActivity;
import com.torbenia.wwdz.ui.live.activity.LiveVerticalSlideRoomActivity;
import com.torbenia.wwdz.ui.live.dialog.LiveToolMoreDialog;
import com.torbenia.wwdz.ui.live.gift.dialog.LiveGiftPanelDialog;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okio.Buffer;

/**
 * Job "watch a live room": the viewer opens a room through the pre-check route, the room loads from
 * /live/custom/doplayV2, joins the room's IM group, and a tapped quick phrase goes out as a chat
 * message and shows in the room's chat list; sliding up loads the next room (/live/custom/doplayNextV2) and its chat group.
 * The sliding room page reports leaving the room slid away from.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveRoomTest extends AppTestBase {

    @Test
    public void openRoomAndSendQuickPhrase() throws Exception {
        signInIm("viewer7");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"r42\",\"roomType\":1}");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"r42\",\"liveingFlag\":1,\"imGroupId\":\"g42\","
                + "\"roomName\":\"Jade Hall\",\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":0,"
                + "\"playUrl\":\"rtmp://live.example/r42\"}");
        backend.answer("/live/custom/config", "[{\"key\":\"CHAT_QUICK_PHRASE\",\"value\":\"[\\\"666\\\",\\\"nice jade\\\"]\"}]");

        NewLiveUserRoomActivity room = openRoom("r42");
        TextView hint = room.findViewById(R.id.hintText);
        waitFor(() -> "ID r42".contentEquals(hint.getText()));
        assertEquals("ID r42", hint.getText().toString());
        JsonElement play = backend.received("/live/custom/doplayV2");
        assertEquals("r42", play.getAsJsonObject().get("roomId").getAsString());

        // The room joins its IM group once the IM profile is there; the quick phrases come from the room config.
        View phrases = room.findViewById(R.id.listViewQuickReply);
        waitFor(() -> findText(phrases, "666") != null);
        View phrase = findText(phrases, "666");
        assertNotNull(phrase);
        rowOf(phrase).performClick();

        waitFor(() -> TIMManager.getInstance().getConversation(TIMConversationType.Group, "g42").getLastMsg() != null);
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.Group, "g42").getLastMsg();
        assertNotNull(sent);
        String data = new String(((TIMCustomElem) sent.getElement(0)).getData(), StandardCharsets.UTF_8);
        assertTrue(data, data.contains("\"text\":\"666\""));
        // The sent text is echoed into the room's chat list.
        NewLiveMsgAdapter chat = (NewLiveMsgAdapter) ((RecyclerView) room.findViewById(R.id.im_listView)).getAdapter();
        waitFor(() -> hasChat(chat, "666"));
        assertTrue(hasChat(chat, "666"));
        assertFalse(room.isFinishing());
    }

    @Test
    public void followHostFromTopBar() throws Exception {
        NewLiveUserRoomActivity room = loadedRoom("r43", 0);
        View follow = room.findViewById(R.id.followLottie);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The server now holds the follow: the room reloads after the follow answer and shows it.
        backend.answer("/live/custom/doplayV2", roomJson("r43", 1));
        follow.performClick();
        waitFor(() -> backend.received("/facade/follow/unifiedFollow") != null);
        assertEquals("r43", backend.received("/facade/follow/unifiedFollow").getAsJsonObject().get("toId").getAsString());
        waitFor(() -> follow.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.intimacyIcon).getVisibility());
    }

    @Test
    public void bidOnAuctionCardSendsPricePlusMarkup() throws Exception {
        backend.answer("/live/expand/getLiveRoomCurrentItemInfo", "{\"type\":3,\"itemId\":\"i77\",\"title\":\"Jade ring\","
                + "\"price\":\"100\",\"salePriceRmb\":\"100\",\"isFristOffer\":true,\"markupRange\":10,\"markupRangeStr\":\"10\"}");
        backend.answer("/trade/liveAuction/doLiveOffer", "{\"state\":1}");
        NewLiveUserRoomActivity room = loadedRoom("r44", 0);
        View bid = room.findViewById(R.id.bid_layout);
        waitFor(() -> bid != null && bid.isShown());
        assertTrue(bid.isShown());
        bid.performClick();
        waitFor(() -> backend.received("/trade/liveAuction/doLiveOffer") != null);
        JsonElement offer = backend.received("/trade/liveAuction/doLiveOffer");
        assertNotNull(offer);
        assertEquals("i77", offer.getAsJsonObject().get("itemId").getAsString());
        assertEquals("r44", offer.getAsJsonObject().get("roomId").getAsString());
        assertEquals(110, offer.getAsJsonObject().get("price").getAsInt());
    }

    @Test
    public void slideUpLoadsTheNextRoom() throws Exception {
        NewLiveUserRoomActivity room = loadedRoom("r45", 0);
        // The pager's settling reloads the room it landed on by id: the server answers that room (as the data
        // file's doplayV2 for 8009 does; the answer above for r45 would stand otherwise).
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"8009\",\"liveingFlag\":1,\"imGroupId\":\"gr9\",\"roomName\":\"瓷器专场\","
                + "\"shopName\":\"老张古玩\",\"watchNum\":1280,\"playUrl\":\"rtmp://live.example/8009\"}");
        VerticalSlideViewPager pager = find(room.getWindow().getDecorView(), VerticalSlideViewPager.class);
        assertNotNull(pager);
        // The viewer drags the room up by most of a page and lets go: the pager settles on the next page.
        // (The vertical pager scrolls a horizontal ViewPager turned on its side: a page is its width.)
        int page = pager.getWidth();
        assertTrue(page > 0);
        pager.beginFakeDrag();
        for (int i = 1; i <= 8; i++) {
            pager.fakeDragBy(-page / 10f);
            idle(Duration.ofMillis(16));
        }
        pager.endFakeDrag();
        for (int i = 0; i < 120; i++) {
            idle(Duration.ofMillis(16));
            pager.computeScroll();
        }
        // The next room is asked relative to the current one (nextFlag 1 = the next room) and replaces it.
        waitFor(() -> backend.received("/live/custom/doplayNextV2") != null);
        JsonElement next = backend.received("/live/custom/doplayNextV2");
        assertNotNull("sliding asked for no next room", next);
        assertEquals("r45", next.getAsJsonObject().get("roomId").getAsString());
        assertEquals("1", next.getAsJsonObject().get("nextFlag").getAsString());
        TextView hint = room.findViewById(R.id.hintText);
        for (int i = 0; i < 2 && !"ID 8009".contentEquals(hint.getText()); i++) {
            waitFor(() -> "ID 8009".contentEquals(hint.getText()));
        }
        assertEquals("ID 8009", hint.getText().toString());
        // The chat follows the room: the viewer is in the new room's IM group.
        waitFor(() -> inGroup("gr9", "viewer7"));
        assertTrue(inGroup("gr9", "viewer7"));
    }

    /** Issue 71, find 55: on the sliding room page, sliding up to the next room reports leaving (the IM listener's
     *  event type 2) for the room and IM group slid away from, not for the room entered. */
    @Test
    public void slideRoomReportsLeavingTheRoomLeft() throws Exception {
        OkHttpClient sending = (OkHttpClient) clientField().get(HttpClient.getInstance());
        List<JsonObject> events = imListenerEvents();
        try {
            signInIm("viewer18");
            backend.answer("/live/room/detail/r47", slideRoomJson("r47"));
            backend.answer("/live/room/slide/r47", slideRoomJson("r48"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVerticalSlideRoomActivity.class)
                    .putExtra("ORIGINAL_ROUTER_PATH", "zdwh://wwdz/live/slide?roomId=r47");
            LiveVerticalSlideRoomActivity room = Robolectric.buildActivity(LiveVerticalSlideRoomActivity.class, intent).setup().get();
            View decor = room.getWindow().getDecorView();
            assertTrue(waitFor(() -> findText(decor, "Room r47") != null));
            VerticalSlideViewPager pager = find(decor, VerticalSlideViewPager.class);
            int page = pager.getWidth();
            assertTrue(page > 0);
            pager.beginFakeDrag();
            for (int i = 1; i <= 8; i++) {
                pager.fakeDragBy(-page / 10f);
                idle(Duration.ofMillis(16));
            }
            pager.endFakeDrag();
            for (int i = 0; i < 120; i++) {
                idle(Duration.ofMillis(16));
                pager.computeScroll();
            }
            assertTrue("the next room loads", waitFor(() -> findText(decor, "Room r48") != null));
            assertTrue("leaving is reported", waitFor(() -> eventOfType(events, 2) != null));
            JsonObject left = eventOfType(events, 2);
            assertEquals("r47", left.get("roomId").getAsString());
            assertEquals("g47", left.get("groupId").getAsString());
        } finally {
            clientField().set(HttpClient.getInstance(), sending);
        }
    }

    private static String slideRoomJson(String roomId) {
        return "{\"roomId\":\"" + roomId + "\",\"liveingFlag\":1,\"imGroupId\":\"g" + roomId.substring(1) + "\",\"roomName\":\"Room "
                + roomId + "\",\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":1,\"playUrl\":\"rtmp://live.example/x\"}";
    }

    /** The bodies the app posts to the IM listener (/im/listener), in the order it sends them: the stand-in keeps
     *  only the last body of a path, and an enter report follows a leave report at once. */
    private static List<JsonObject> imListenerEvents() throws Exception {
        List<JsonObject> events = new CopyOnWriteArrayList<>();
        Field client = clientField();
        OkHttpClient sending = (OkHttpClient) client.get(HttpClient.getInstance());
        client.set(HttpClient.getInstance(), sending.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/im/listener") && chain.request().body() != null) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                events.add(JsonParser.parseString(body.readUtf8()).getAsJsonObject());
            }
            return chain.proceed(chain.request());
        }).build());
        return events;
    }

    private static Field clientField() throws NoSuchFieldException {
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        return client;
    }

    private static JsonObject eventOfType(List<JsonObject> events, int type) {
        for (JsonObject event : events) {
            if (event.get("type").getAsInt() == type) {
                return event;
            }
        }
        return null;
    }

    /** Job "the viewer's bottom bar": 更多 opens the room's tools, the gift icon the gift panel, and 分享 the room's
     *  share dialog (the served config keeps the live share native); the room stays. */
    @Test
    public void bottomBarOpensToolsGiftPanelAndShare() throws Exception {
        NewLiveUserRoomActivity room = loadedRoom("r46", 1);
        ConfigCenter.getInstance(RuntimeEnvironment.getApplication()).fetchConfig();
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("flutterLiveShareEnable", true)));

        room.findViewById(R.id.live_more).performClick();
        assertTrue("更多 opens the tools", waitFor(() -> shownDialog(room, LiveToolMoreDialog.class) != null));
        shownDialog(room, LiveToolMoreDialog.class).close();
        idle(Duration.ofSeconds(1));
        room.findViewById(R.id.iv_gift).performClick();
        assertTrue("the gift icon opens the gift panel", waitFor(() -> shownDialog(room, LiveGiftPanelDialog.class) != null));
        shownDialog(room, LiveGiftPanelDialog.class).close();
        idle(Duration.ofSeconds(1));
        room.findViewById(R.id.live_share).performClick();
        assertTrue("分享 opens the share dialog", waitFor(() -> room.getFragmentManager().findFragmentByTag("LiveShareDialog") != null));
        android.app.DialogFragment share = (android.app.DialogFragment) room.getFragmentManager().findFragmentByTag("LiveShareDialog");
        assertTrue("the share's QR code loads: the poster's share bar shows and the loading view goes", waitFor(() -> share.getDialog() != null
                && share.getDialog().findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE
                && share.getDialog().findViewById(R.id.flShareLoad).getVisibility() == View.GONE));
        assertNotNull(backend.received("/media/share/shareIt"));
        assertFalse(room.isFinishing());
    }

    /** The dialog of the type that the room shows, or null. */
    private static <T extends WwdzBaseDialog> T shownDialog(NewLiveUserRoomActivity room, Class<T> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((WwdzBaseDialog) f).getDialog() != null && ((WwdzBaseDialog) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Whether the user is a member of the IM group (asked through the IM SDK's group manager). */
    private static boolean inGroup(String groupId, String userId) {
        boolean[] member = {false};
        TIMGroupManager.getInstance().getGroupMembersInfo(groupId, Collections.singletonList(userId),
                new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> members) {
                        member[0] = !members.isEmpty();
                    }
                });
        idle(Duration.ofMillis(20));
        return member[0];
    }

    /** A signed-in viewer in a room that the stand-in reports live, loaded from /live/custom/doplayV2. */
    private static NewLiveUserRoomActivity loadedRoom(String roomId, int followed) throws Exception {
        signInIm("viewer7");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"" + roomId + "\",\"roomType\":1}");
        backend.answer("/live/custom/doplayV2", roomJson(roomId, followed));
        NewLiveUserRoomActivity room = openRoom(roomId);
        TextView hint = room.findViewById(R.id.hintText);
        waitFor(() -> ("ID " + roomId).contentEquals(hint.getText()));
        assertEquals("ID " + roomId, hint.getText().toString());
        return room;
    }

    private static String roomJson(String roomId, int followed) {
        return "{\"roomId\":\"" + roomId + "\",\"liveingFlag\":1,\"imGroupId\":\"g" + roomId + "\",\"roomName\":\"Jade Hall\","
                + "\"shopName\":\"Jade Shop\",\"userId\":\"a1\",\"collectShopFlag\":" + followed + ",\"playUrl\":\"rtmp://live.example/x\"}";
    }

    /** Opens the room the way a room link does: the pre-check screen asks the room state, then routes on. */
    static NewLiveUserRoomActivity openRoom(String roomId) throws Exception {
        open(LivePreCheckActivity.class, "roomId", roomId);
        return startNext(NewLiveUserRoomActivity.class);
    }

    private static boolean hasChat(NewLiveMsgAdapter chat, String text) {
        for (TCChatEntity e : chat.getAllData()) {
            if (text.equals(e.getContent())) {
                return true;
            }
        }
        return false;
    }

}
