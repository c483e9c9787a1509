package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.activity.ApplyLiveBroadcastActivity;
import com.torbenia.wwdz.ui.live.model.LiveRoomApplyInfoModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live hosting jobs with no test before: applying for a room with a freshly uploaded cover, and link mic. */
@RunWith(RobolectricTestRunner.class)
public class LinkMicTest extends AppTestBase {

    /** Job "apply for live": a new big cover goes album -> crop -> compress -> upload, and the application
     *  sent afterwards carries the uploaded cover's URL. */
    @Test
    public void applyWithFreshCoverSendsUploadedUrl() throws Exception {
        signIn();
        backend.answer("/media/image/put", "\"https://img.example/new-big.jpg\"");
        LiveRoomApplyInfoModel info = GsonUtil.getGson().fromJson("{\"status\":2,\"canUpdateRoomName\":true,\"categoryEditable\":true,"
                + "\"roomName\":\"Jade room\",\"roomPid\":\"1\",\"roomCid\":\"12\",\"roomPname\":\"Jade\",\"roomCname\":\"Bangles\","
                + "\"sourcePlace\":\"Hetian\",\"roomIntroduce\":\"Old jade\",\"reason\":\"Cover too dark\","
                + "\"roomImg\":\"https://img.example/big.jpg\",\"liveSmallPicture\":\"https://img.example/small.jpg\","
                + "\"shareImg\":\"https://img.example/share.jpg\"}", LiveRoomApplyInfoModel.class);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable(ApplyLiveBroadcastActivity.APPLY_LIVE_DATA_KEY, info);
        // The route's interceptor (LiveInterceptor) fetches the application and opens the form with it.
        backend.answer("/live/apply/getLiveRoomApplyInfo", GsonUtil.getGson().toJson(info));
        RouteUtils.navigation("/live/apply", extras);
        ApplyLiveBroadcastActivity apply = (ApplyLiveBroadcastActivity) started();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        apply.findViewById(R.id.big_image_update).performClick();
        idle();
        android.app.Fragment source = apply.getFragmentManager().findFragmentByTag("AlbumPicDialogFragment");
        assertNotNull("the image source dialog shows", source);
        ((android.app.DialogFragment) source).getDialog().findViewById(R.id.tv_confirm_pick).performClick();
        org.robolectric.shadows.ShadowActivity screen = shadowOf(apply);
        Intent pick = startedForResult(screen, 2335); // the album
        java.io.File photo = java.io.File.createTempFile("cover", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Intent crop = startedForResult(screen, 69); // the crop screen
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", android.net.Uri.fromFile(photo)));
        waitFor(() -> backend.received("/media/image/put") != null);
        assertNotNull("the cover was uploaded", backend.received("/media/image/put"));
        // The upload is the multipart form the upload client builds: the picked file as "image".
        assertTrue(backend.received("/media/image/put").getAsJsonObject().get("image").getAsString().startsWith("cover"));
        waitFor(() -> false);

        apply.findViewById(R.id.btn_apply_live_broadcast_start).performClick();
        waitFor(() -> backend.received("/live/apply/liveRoom") != null);
        JsonObject sent = backend.received("/live/apply/liveRoom").getAsJsonObject();
        assertEquals("https://img.example/new-big.jpg", sent.get("roomImg").getAsString());
        assertEquals("https://img.example/small.jpg", sent.get("liveSmallPicture").getAsString());
        waitFor(() -> apply.findViewById(R.id.alcv_commit).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.alcv_commit).getVisibility());
    }

    /** Job "link mic" (host side): in the push room the host's link entrance opens the link manager, which lists
     *  the viewers asking to link from the server; agreeing to one sends that application's id. */
    @Test
    public void hostAgreesToViewerLinkFromManager() throws Exception {
        signIn();
        backend.answer("/live/liveConnectionAdmin/liveConnectionList", "{\"totalCount\":1,\"list\":[{\"liveConnectionId\":\"lc7\","
                + "\"nickName\":\"Jade fan\",\"applyReason\":\"Show my bangle\",\"status\":0,\"applyType\":1,\"isOnline\":true}]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // As the live setting form opens the push room for "start now".
        com.torbenia.wwdz.ui.live.activity.LiveRoomActivity.toLiveRoom("r71", 1);
        Activity push = started();
        push.findViewById(R.id.text_live_room_link).performClick();
        idle();
        androidx.fragment.app.DialogFragment manager = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) push).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torbenia.wwdz.ui.live.link.dialog.LiveAnchorLinkManageDialog) {
                manager = (androidx.fragment.app.DialogFragment) f;
            }
        }
        assertNotNull("the link manager opens", manager);
        View list = manager.getDialog().getWindow().getDecorView();
        waitFor(() -> showsText(list, "申请原因：Show my bangle"));
        assertTrue(showsText(list, "申请原因：Show my bangle"));
        assertTrue(showsText(list, "连麦管理（1）"));
        assertNull(backend.received("/live/liveConnectionAdmin/agreeLiveConnection"));
        // A video application: its action button reads "视频"; tapping it agrees.
        assertTrue(clickText(list, "视频"));
        waitFor(() -> backend.received("/live/liveConnectionAdmin/agreeLiveConnection") != null);
        assertEquals("lc7", backend.received("/live/liveConnectionAdmin/agreeLiveConnection").getAsJsonObject().get("id").getAsString());
    }

    /** Job "link mic" (viewer side): in room 8001 the 连麦 icon asks the server's queue state for the room; not in
     *  the queue (-1), the pre-check passes and the apply dialog opens with the number waiting before the viewer. */
    @Test
    public void viewerLinkIconOpensApplyDialog() throws Exception {
        signInIm("viewer21");
        com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity room = WatchLiveRoomTest.openRoom("8001");
        waitFor(() -> "ID 8001".contentEquals(((android.widget.TextView) room.findViewById(R.id.hintText)).getText()));
        room.findViewById(R.id.iv_bottom_link).performClick();
        com.torbenia.wwdz.ui.live.link.dialog.LiveUserApplyLinkDialog[] apply = new com.torbenia.wwdz.ui.live.link.dialog.LiveUserApplyLinkDialog[1];
        assertTrue("the apply dialog opens", waitFor(() -> {
            for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.torbenia.wwdz.ui.live.link.dialog.LiveUserApplyLinkDialog) {
                    apply[0] = (com.torbenia.wwdz.ui.live.link.dialog.LiveUserApplyLinkDialog) f;
                }
            }
            return apply[0] != null && apply[0].getDialog() != null;
        }));
        assertTrue(showsText(apply[0].getDialog().getWindow().getDecorView(), "前面排队 2 人"));
        assertEquals("8001", backend.received("/live/liveConnectionApplicant/preCheck").getAsJsonObject().get("roomId").getAsString());
    }

    /** The activity the screen last started for this request code. */
    private static Intent startedForResult(org.robolectric.shadows.ShadowActivity screen, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = screen.getNextStartedActivityForResult()) != null) {
            if (next.requestCode == requestCode) {
                return next.intent;
            }
        }
        throw new AssertionError("nothing started for request " + requestCode);
    }

    /** Builds the activity the app last started (the route or intent it used). */
    private static Activity started() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
        idle();
        return activity;
    }
}
