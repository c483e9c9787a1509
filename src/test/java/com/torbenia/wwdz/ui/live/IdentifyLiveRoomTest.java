package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.activity.LivePreCheckActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyRecordListActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifySlideLiveRoomActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.VodPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "appraisal (identify) live": a room of type 2 opens from the pre-check route in the appraisal room, which
 * loads from /live/liveAppraisal/doAppraisalPlayV2, asks the viewer's appraisal state, and follows the appraiser;
 * an appraisal record plays in the VOD player (/app/vod_player), and the record list shows its image-text tab.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyLiveRoomTest extends AppTestBase {
    @Test
    public void openAppraisalRoomAndFollowAppraiser() throws Exception {
        signInIm("viewer8");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"r52\",\"roomType\":2}");
        backend.answer("/live/liveAppraisal/doAppraisalPlayV2", room(0));
        backend.answer("/live/custom/config", "[]");
        open(LivePreCheckActivity.class, "roomId", "r52");
        IdentifySlideLiveRoomActivity room = startNext(IdentifySlideLiveRoomActivity.class);

        // The room page's top bar (the room layout in the page's info pager).
        View top = room.findViewById(R.id.top_user_anchor);
        TextView roomIdText = top.findViewById(R.id.room_id_text);
        waitFor(() -> roomIdText != null && "ID:r52".contentEquals(roomIdText.getText()));
        assertEquals("ID:r52", roomIdText.getText().toString());
        assertEquals("Jade Appraisal", ((TextView) top.findViewById(R.id.room_name_text)).getText().toString());
        waitFor(() -> backend.received("/live/liveAppraisal/selectUserAppraisaStatus") != null);
        JsonObject status = backend.received("/live/liveAppraisal/selectUserAppraisaStatus").getAsJsonObject();
        assertEquals("r52", status.get("roomId").getAsString());
        assertEquals("a9", status.get("anchorUserId").getAsString());

        // Not followed yet: the top bar offers the follow button; after the follow the room reloads as followed.
        View follow = top.findViewById(R.id.call_back);
        assertEquals(View.VISIBLE, follow.getVisibility());
        backend.answer("/live/liveAppraisal/doAppraisalPlayV2", room(1));
        follow.performClick();
        waitFor(() -> backend.received("/facade/follow/unifiedFollow") != null);
        JsonObject sent = backend.received("/facade/follow/unifiedFollow").getAsJsonObject();
        assertEquals("r52", sent.get("toId").getAsString());
        assertEquals("LIVE", sent.get("scene").getAsString());
        waitFor(() -> follow.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, follow.getVisibility());
    }

    @Test
    public void appraisalRecordPlaysInVodPlayerAndTapPauses() throws Exception {
        signInIm("viewer9");
        backend.answer("/live/liveAppraisalHome/mediaDetail", "{\"liveMediaId\":\"m7\",\"mediaUrl\":\"http://vod.example/m7.mp4\","
                + "\"mediaImg\":\"http://img.example/m7.jpg\"}");
        // A record link opens the player by its route, with the record's appraisal id.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/app/vod_player?appraisalId=m7"));
        VodPlayerActivity player = startNext(VodPlayerActivity.class);

        waitFor(() -> "m7".equals(askedRecord()));
        assertEquals("m7", askedRecord());
        // The player stand-in starts the record's url and reports the first frame: cover and loading go away.
        View cover = player.findViewById(R.id.cover_image);
        waitFor(() -> cover != null && cover.getVisibility() == View.GONE);
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.loadingView).getVisibility());
        View playButton = player.findViewById(R.id.play_button);
        assertEquals(View.GONE, playButton.getVisibility());
        // A tap on the video pauses it and shows the play button.
        player.findViewById(R.id.ttv_video_view).performClick();
        assertEquals(View.VISIBLE, playButton.getVisibility());
        assertFalse(player.isFinishing());
    }

    @Test
    public void recordWithoutPlayableUrlClosesThePlayer() throws Exception {
        signInIm("viewer11");
        backend.answer("/live/liveAppraisalHome/mediaDetail", "{\"liveMediaId\":\"m8\",\"mediaUrl\":\"\"}");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/app/vod_player?appraisalId=m8"));
        VodPlayerActivity player = Robolectric.buildActivity(VodPlayerActivity.class, nextStarted()).setup().get();
        waitFor(() -> "m8".equals(askedRecord()));
        assertEquals("m8", askedRecord());
        // The player refuses an empty url: the page closes instead of showing a dead player.
        waitFor(player::isFinishing);
        assertTrue(player.isFinishing());
    }

    @Test
    public void recordListShowsImageTextTabWithNoRecordsHint() throws Exception {
        signInIm("viewer10");
        // The page's route (/app/identify_record_list) with its tab parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyRecordListActivity.class)
                .putExtra("ORIGINAL_ROUTER_PATH", "/app/identify_record_list?type=0");
        IdentifyRecordListActivity page = Robolectric.buildActivity(IdentifyRecordListActivity.class, intent).setup().get();
        assertNotNull(findText(page.findViewById(R.id.xtb_coupon), "图文鉴别"));
        View empty = page.findViewById(R.id.view_empty);
        waitFor(() -> findText(empty, "您还没有鉴别记录哦") != null);
        assertNotNull(findText(empty, "您还没有鉴别记录哦"));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** The record list's first refresh takes the place of its loading state: the no-records hint shows, the
     *  loading spinner is gone. */
    @Test
    public void recordListReplacesLoadingWithNoRecordsHint() throws Exception {
        signInIm("viewer10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyRecordListActivity.class)
                .putExtra("ORIGINAL_ROUTER_PATH", "/app/identify_record_list?type=0");
        IdentifyRecordListActivity page = Robolectric.buildActivity(IdentifyRecordListActivity.class, intent).setup().get();
        View empty = page.findViewById(R.id.view_empty);
        idle();
        assertEquals(View.GONE, empty.findViewById(R.id.iv_empty_loading).getVisibility());
        assertEquals(View.VISIBLE, findText(empty, "您还没有鉴别记录哦").getVisibility());
    }

    /** Job "send a gift": in an appraisal room the 礼物 button opens the gift panel with the server's gifts and the
     *  viewer's coins; 送出 sends the first gift, once, to the room's anchor, and the panel shows the coins left. */
    @Test
    public void giftPanelSendsGiftAndShowsCoinsLeft() throws Exception {
        signInIm("viewer12");
        com.torbenia.lib.router.business.WWDZRouterJump.toIdentifyLiveRoom(RuntimeEnvironment.getApplication(), "8052", 0);
        IdentifySlideLiveRoomActivity room = startNext(IdentifySlideLiveRoomActivity.class);
        waitFor(() -> backend.received("/live/liveAppraisal/doAppraisalPlayV2") != null);
        idle(5);
        room.findViewById(R.id.gift_btn).performClick();
        com.torbenia.wwdz.ui.live.gift.dialog.LiveGiftPanelDialog[] panel = new com.torbenia.wwdz.ui.live.gift.dialog.LiveGiftPanelDialog[1];
        assertTrue("the gift panel lists the gifts", waitFor(() -> {
            for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.torbenia.wwdz.ui.live.gift.dialog.LiveGiftPanelDialog) {
                    panel[0] = (com.torbenia.wwdz.ui.live.gift.dialog.LiveGiftPanelDialog) f;
                }
            }
            return panel[0] != null && panel[0].getDialog() != null
                    && showsText(panel[0].getDialog().getWindow().getDecorView(), "小红花");
        }));
        View root = panel[0].getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "120"));

        root.findViewById(R.id.tvGiftSend).performClick();
        assertTrue("the panel shows the coins left", waitFor(() -> showsText(root, "110")));
        JsonObject sent = backend.received("/live/liveReward/giveLiveGift").getAsJsonObject();
        assertEquals("g1", sent.get("giftId").getAsString());
        assertEquals(1, sent.get("count").getAsInt());
        assertEquals("a9", sent.get("receiveUserId").getAsString());
    }

    /** The appraisal id of the record the player last asked for. */
    private static String askedRecord() {
        JsonElement asked = backend.received("/live/liveAppraisalHome/mediaDetail");
        return asked == null ? null : asked.getAsJsonObject().get("appraisalId").getAsString();
    }

    private static String room(int followed) {
        return "{\"roomId\":\"r52\",\"liveingFlag\":1,\"imGroupId\":\"g52\",\"roomName\":\"Jade Appraisal\","
                + "\"anchorNick\":\"Master Li\",\"userId\":\"a9\",\"collectShopFlag\":" + followed + ",\"applyFlag\":1,"
                + "\"playUrl\":\"rtmp://live.example/r52\"}";
    }
}
