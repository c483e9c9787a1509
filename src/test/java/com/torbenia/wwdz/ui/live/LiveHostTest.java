package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.activity.ApplyLiveBroadcastActivity;
import com.torbenia.wwdz.ui.live.activity.ConsignmentListActivity;
import com.torbenia.wwdz.ui.live.model.LiveRoomApplyInfoModel;
import com.torbenia.wwdz.ui.live.activity.LiveRoomActivity;
import com.torbenia.wwdz.ui.live.activity.LiveRoomAssistantActivity;
import com.torbenia.wwdz.ui.live.activity.SupplementActivity;
import com.torbenia.wwdz.ui.live.dialog.SuspendDialog;
import com.torbenia.wwdz.ui.live.activity.LiveSettingActivity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.live.userroomv2.activity.LivePreNoticeCreateActivity;
import com.torbenia.wwdz.ui.live.userroomv2.activity.LivePreNoticeListActivity;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.view.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "host a live room": the anchor's live setting form is saved and the push room opens for that room. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostTest extends AppTestBase {
    private static final String SAVE = "/live/seller/saveLiveRoomInfo";

    @Test
    public void settingRefusesEmptyThemeThenSavesAndOpensPushRoom() throws Exception {
        signInIm("anchor3");
        String room = "{\"roomId\":\"r61\",\"anchorNick\":\"Li's jade\",\"liveTheme\":\"Old jade\","
                + "\"anchorIntroduce\":\"Twenty years\",\"anchorHeadImg\":\"https://img.example/h.jpg\",\"alreadyNum\":0,\"allNum\":1}";
        backend.answer("/live/seller/getLiveRoom", room);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // As the live hint dialog opens it for "start now" (type 1) with the anchor's room model.
        LiveSettingActivity.goLiveSettingActivity(1, GsonUtil.getGson().fromJson(room, DoPushModel.class));
        LiveSettingActivity setting = (LiveSettingActivity) startNext();
        EditText title = setting.findViewById(R.id.et_title);
        waitFor(() -> "Li's jade".contentEquals(title.getText()));
        assertEquals("Li's jade", title.getText().toString());
        // Refused first: an empty theme ("直播主题为空") keeps the form open and saves nothing.
        EditText theme = setting.findViewById(R.id.et_live_theme);
        theme.setText("");
        setting.findViewById(R.id.btn_live_start).performClick();
        waitFor(() -> false);
        assertNull(backend.received(SAVE));
        assertTrue(setting.findViewById(R.id.btn_live_start).isEnabled());
        assertFalse(setting.isFinishing());

        theme.setText("Qing dynasty jade");
        setting.findViewById(R.id.btn_live_start).performClick();

        waitFor(() -> backend.received(SAVE) != null);
        JsonObject saved = backend.received(SAVE).getAsJsonObject();
        assertEquals("r61", saved.get("roomId").getAsString());
        assertEquals("Qing dynasty jade", saved.get("liveTheme").getAsString());
        assertEquals(1, saved.get("saveType").getAsInt());
        // Saved for "start now": the push room opens for the room and the form closes.
        LiveRoomActivity push = (LiveRoomActivity) startNext();
        assertTrue(setting.isFinishing());
        // After the start countdown the push room asks the server for the push stream of this room.
        waitFor(() -> backend.received("/live/seller/doPush") != null);
        assertNotNull(backend.received("/live/seller/doPush"));
        JsonObject push1 = backend.received("/live/seller/doPush").getAsJsonObject();
        assertEquals("r61", push1.get("roomId").getAsString());
        assertEquals(1, push1.get("saveType").getAsInt());
        assertFalse(push.isFinishing());
    }

    /** Job "pre-notice list and create": the list shows the server's previews; its create action opens the form,
     *  an empty topic is refused, a typed one is sent with the picked time and the list reloads with it. */
    @Test
    public void preNoticeListCreatesPreviewAndShowsIt() throws Exception {
        signInIm("anchor5");
        String oldOne = "{\"id\":\"p1\",\"liveTheme\":\"Jade night\",\"previewTime\":\"12-20 20:00\",\"previewTimeSeconds\":1797000000}";
        backend.answer("/live/seller/getPreviews", "{\"canAdd\":true,\"ruleRoute\":\"https://h5.example/rule\",\"previewVOList\":[" + oldOne + "]}");
        RouteUtils.navigation("/live/previewList");
        LivePreNoticeListActivity list = (LivePreNoticeListActivity) startNext();
        View rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> findText(rows, "直播预告：Jade night") != null);
        assertNotNull(findText(rows, "直播预告：Jade night"));

        list.findViewById(R.id.tv_live_pre_notice_another_view).performClick();
        LivePreNoticeCreateActivity create = (LivePreNoticeCreateActivity) startNext();
        assertEquals("https://h5.example/rule", create.getIntent().getStringExtra("extra_bottom_route_h5"));
        EditText topic = create.findViewById(R.id.et_topic);
        // Refused: a blank topic sends nothing and keeps the form.
        topic.setText("   ");
        create.findViewById(R.id.tv_now_create).performClick();
        waitFor(() -> false);
        assertNull(backend.received("/live/seller/addPreview"));
        assertFalse(create.isFinishing());

        backend.answer("/live/seller/getPreviews", "{\"canAdd\":false,\"ruleRoute\":\"https://h5.example/rule\",\"previewVOList\":["
                + oldOne + ",{\"id\":\"p2\",\"liveTheme\":\"Qing jade talk\",\"previewTime\":\"12-21 20:00\",\"previewTimeSeconds\":1797090000}]}");
        topic.setText("Qing jade talk");
        long now = System.currentTimeMillis() / 1000;
        create.findViewById(R.id.tv_now_create).performClick();
        waitFor(() -> backend.received("/live/seller/addPreview") != null);
        JsonObject sent = backend.received("/live/seller/addPreview").getAsJsonObject();
        assertEquals("Qing jade talk", sent.get("liveTheme").getAsString());
        // The picker starts at the earliest allowed time: now + 30 minutes, in seconds.
        long time = sent.get("previewTime").getAsLong();
        assertTrue(String.valueOf(time), time >= now + 1800 - 60 && time <= now + 1800 + 120);
        waitFor(create::isFinishing);
        assertTrue(create.isFinishing());
        // The list reloads on the create event and shows the new preview.
        waitFor(() -> findText(rows, "直播预告：Qing jade talk") != null);
        assertNotNull(findText(rows, "直播预告：Qing jade talk"));
        // Now at the limit (canAdd false): the create action only tells why.
        list.findViewById(R.id.tv_live_pre_notice_another_view).performClick();
        waitFor(() -> false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(toastShowing("仅可创建两条预告，如需创建请先删除已有预告"));
    }

    /** Job "consignment": the host's consignment list shows the server's goods; publishing one opens the
     *  supplement form filled from the server's edit data, and the form sends the item with the typed prices. */
    @Test
    public void consignmentPublishedFromListWithTypedPrices() throws Exception {
        signInIm("anchor6");
        backend.answer("/live/customExpand/listTrusteeConsignment", "{\"total\":1,\"dataList\":[{\"consignmentId\":\"c7\","
                + "\"consignmentTitle\":\"Jade bowl\",\"consignorUserNick\":\"Old Wang\",\"consignmentExpectPriceStr\":\"500\","
                + "\"consignmentEvaluationStr\":\"450\",\"consignmentCoverImgUrl\":\"https://img.example/c7.jpg\"}]}");
        backend.answer("/live/liveItem/preEditLiveItem", "{\"liveConsignmentInfo\":{\"consignmentId\":\"c7\",\"consignmentTitle\":\"Jade bowl\","
                + "\"consignmentCoverImgUrl\":\"https://img.example/c7.jpg\",\"consignmentExpectPriceStr\":\"500\",\"consignmentEvaluationStr\":\"450\"},"
                + "\"startPrice\":\"\",\"markupRange\":\"\",\"seconds\":\"300\",\"delayTime\":10,\"auctionDelayTimeSelection\":[10,30],"
                + "\"auctionDurationSelection\":[{\"name\":\"5分钟\",\"pointTime\":\"5\",\"seconds\":\"300\"}],"
                + "\"itemServiceShowVOS\":[{\"name\":\"Certificate\",\"serviceId\":\"s1\"}]}");
        backend.answer("/live/liveItem/editLiveItemV2", "true");
        RouteUtils.navigation("/live/consignment");
        ConsignmentListActivity list = (ConsignmentListActivity) startNext();
        View rows = list.findViewById(R.id.easyRecyclerView);
        waitFor(() -> findText(rows, "Jade bowl") != null);
        View row = rowOf(findText(rows, "Jade bowl"));
        assertNotNull(findText(row, "¥500"));
        row.findViewById(R.id.icn_identify).performClick();
        waitFor(() -> backend.received("/live/liveItem/preEditLiveItem") != null);
        JsonObject asked = backend.received("/live/liveItem/preEditLiveItem").getAsJsonObject();
        assertEquals("c7", asked.get("consignmentId").getAsString());
        assertEquals(3, asked.get("scenes").getAsInt());

        SupplementActivity form = (SupplementActivity) startNext();
        TextView name = form.findViewById(R.id.goods_name);
        waitFor(() -> "Jade bowl".contentEquals(name.getText()));
        assertEquals("Jade bowl", name.getText().toString());
        ((EditText) form.findViewById(R.id.et_start_price)).setText("100");
        ((EditText) form.findViewById(R.id.et_markup_range)).setText("10");
        // The delay options come from the server (10 s preset); the host picks 30 s.
        findText(form.findViewById(R.id.cb_goodsedit_delayed), "30秒").performClick();
        form.findViewById(R.id.f_supplement_btn_ng).performClick();
        waitFor(() -> backend.received("/live/liveItem/editLiveItemV2") != null);
        JsonObject sent = backend.received("/live/liveItem/editLiveItemV2").getAsJsonObject();
        assertEquals("c7", sent.get("consignmentId").getAsString());
        assertEquals("Jade bowl", sent.get("title").getAsString());
        assertEquals("10000", sent.get("startPrice").getAsString()); // yuan to fen
        assertEquals("1000", sent.get("markupRange").getAsString());
        assertEquals(30, sent.get("delayTime").getAsInt());
        assertEquals(7, sent.get("type").getAsInt());
        assertEquals("https://img.example/c7.jpg", sent.get("detailImages").getAsJsonArray().get(0).getAsString());
    }

    /** Job "room assistant": the assistant's room link opens the assistant room for that room id; it loads the
     *  room from the server, plays it and listens to its IM group, and the close icon leaves the room. */
    @Test
    public void assistantRoomLoadsRoomAndCloses() throws Exception {
        signInIm("helper2");
        backend.answer("/live/seller/assistant", "{\"roomId\":\"r95\",\"liveingFlag\":1,\"imGroupId\":\"g95\",\"shopName\":\"Jade Shop\","
                + "\"playUrl\":\"rtmp://live.example/r95\"}");
        RouteUtils.route(RuntimeEnvironment.getApplication(), RouteUtils.getRouteURL("/app/live_room_assistant") + "?roomId=r95");
        LiveRoomAssistantActivity assistant = (LiveRoomAssistantActivity) startNext();
        waitFor(() -> backend.received("/live/im/listener") != null);
        assertEquals("r95", backend.received("/live/seller/assistant").getAsJsonObject().get("roomId").getAsString());
        JsonObject listen = backend.received("/live/im/listener").getAsJsonObject();
        assertEquals("g95", listen.get("groupId").getAsString());
        assertEquals("r95", listen.get("roomId").getAsString());
        assertEquals(1, listen.get("type").getAsInt());
        assistant.findViewById(R.id.iv_live_close).performClick();
        assertTrue(assistant.isFinishing());
    }

    /** Job "apply for live": a rejected application comes back with the server's data (as the apply route's
     *  interceptor passes it): the form shows it, is refused until the agreement is ticked, and then sends the
     *  edited application with the images already uploaded. */
    @Test
    public void rejectedApplicationEditedAndResent() throws Exception {
        signInIm("anchor7");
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
        ApplyLiveBroadcastActivity apply = (ApplyLiveBroadcastActivity) startNext();
        EditText name = apply.findViewById(R.id.et_title);
        assertEquals("Jade room", name.getText().toString());
        assertEquals("Jade/Bangles", ((TextView) apply.findViewById(R.id.tv_live_classify)).getText().toString());
        name.setText("Hetian jade room");
        // The agreement starts ticked; unticked, the form is refused and nothing is sent.
        android.widget.CheckBox agreement = apply.findViewById(R.id.lav_agreement).findViewById(R.id.checkbox_agreement);
        agreement.setChecked(true); // as the layout shows it
        agreement.performClick();
        apply.findViewById(R.id.btn_apply_live_broadcast_start).performClick();
        waitFor(() -> false);
        assertNull(backend.received("/live/apply/liveRoom"));

        agreement.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        apply.findViewById(R.id.btn_apply_live_broadcast_start).performClick();
        waitFor(() -> backend.received("/live/apply/liveRoom") != null);
        JsonObject sent = backend.received("/live/apply/liveRoom").getAsJsonObject();
        assertEquals("Hetian jade room", sent.get("roomName").getAsString());
        assertEquals("1", sent.get("roomPid").getAsString());
        assertEquals("12", sent.get("roomCid").getAsString());
        assertEquals("Hetian", sent.get("sourcePlace").getAsString());
        assertEquals("https://img.example/big.jpg", sent.get("roomImg").getAsString());
        assertEquals("https://img.example/small.jpg", sent.get("liveSmallPicture").getAsString());
        assertEquals("https://img.example/share.jpg", sent.get("shareImg").getAsString());
        // Accepted: the form gives way to the "submitted" view.
        waitFor(() -> apply.findViewById(R.id.alcv_commit).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.alcv_commit).getVisibility());
    }

    /** Job "apply for live", the category: the wheel is stopped by a touch on its middle row while it still turns to a
     *  tapped row; it settles on the row under the middle, and 确定 gives that category and its first child. */
    @Test
    public void categoryWheelStoppedByATouchGivesTheCategoryItShows() throws Exception {
        signInIm("anchor8");
        LiveRoomApplyInfoModel info = GsonUtil.getGson().fromJson("{\"status\":2,\"canUpdateRoomName\":true,\"categoryEditable\":true,"
                + "\"roomName\":\"Jade room\",\"category\":[{\"name\":\"Jade\",\"cid\":1,\"children\":[{\"name\":\"Bangles\",\"cid\":12}]},"
                + "{\"name\":\"Porcelain\",\"cid\":2,\"children\":[{\"name\":\"Bowls\",\"cid\":21}]},"
                + "{\"name\":\"Bronze\",\"cid\":3,\"children\":[{\"name\":\"Mirrors\",\"cid\":31}]}]}", LiveRoomApplyInfoModel.class);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable(ApplyLiveBroadcastActivity.APPLY_LIVE_DATA_KEY, info);
        backend.answer("/live/apply/getLiveRoomApplyInfo", GsonUtil.getGson().toJson(info));
        RouteUtils.navigation("/live/apply", extras);
        ApplyLiveBroadcastActivity apply = (ApplyLiveBroadcastActivity) startNext();
        apply.findViewById(R.id.tv_live_classify).performClick();
        assertTrue(waitFor(() -> apply.getFragmentManager().findFragmentByTag("liveClassifyDialog") != null));
        View sheet = ((android.app.DialogFragment) apply.getFragmentManager().findFragmentByTag("liveClassifyDialog"))
                .getDialog().getWindow().getDecorView();
        idle();
        WheelView wheel = sheet.findViewById(R.id.wv_classify_one);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float middle = at[1] + wheel.getHeight() / 2f;
        // A tap two rows below the middle turns the wheel towards Bronze; a touch on the middle row stops it on the way.
        tap(sheet, x, middle + 2 * wheel.getChildAt(0).getHeight());
        for (int i = 0; i < 50 && wheel.getCurrentItem() == 0; i++) {
            frame(sheet);
        }
        tap(sheet, x, middle);
        for (int i = 0; i < 50; i++) {
            frame(sheet);
        }
        String shown = ((TextView) wheel.getChildAt(wheel.getCurrentItem())).getText().toString();
        assertTrue(shown, shown.equals("Porcelain") || shown.equals("Bronze"));
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals(shown.equals("Porcelain") ? "Porcelain/Bowls" : "Bronze/Mirrors",
                ((TextView) apply.findViewById(R.id.tv_live_classify)).getText().toString());
    }

    /** Job "apply for live", the images (issue 71, the same fault as find 59): an image slot's "拍照" opens the camera,
     *  whose photo the form crops (request 2333). */
    @Test
    public void applyImageCameraChoiceOpensTheCamera() throws Exception {
        signInIm("anchor9");
        LiveRoomApplyInfoModel info = GsonUtil.getGson().fromJson("{\"status\":2,\"canUpdateRoomName\":true,"
                + "\"roomName\":\"Jade room\"}", LiveRoomApplyInfoModel.class);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable(ApplyLiveBroadcastActivity.APPLY_LIVE_DATA_KEY, info);
        backend.answer("/live/apply/getLiveRoomApplyInfo", GsonUtil.getGson().toJson(info));
        RouteUtils.navigation("/live/apply", extras);
        ApplyLiveBroadcastActivity apply = (ApplyLiveBroadcastActivity) startNext();
        apply.findViewById(R.id.big_image_update).performClick();
        assertTrue(waitFor(() -> apply.getFragmentManager().findFragmentByTag("AlbumPicDialogFragment") != null));
        android.app.DialogFragment sheet = (android.app.DialogFragment) apply.getFragmentManager().findFragmentByTag("AlbumPicDialogFragment");
        assertTrue(waitFor(() -> sheet.getDialog() != null));
        sheet.getDialog().findViewById(R.id.tv_confirm_camera).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(apply).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(com.torbenia.wwdz.ui.shop.activity.ShopCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(2333, camera.requestCode);
    }

    /** A touch down and up at the point of the window, without moving. */
    private static void tap(View root, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** One 10 ms frame: the clock moves on and the window is drawn, which runs the views' scroll animations. */
    private static void frame(View root) {
        idle(java.time.Duration.ofMillis(10));
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void anchorCancelsPreviewFromPreviewPage() throws Exception {
        signIn("anchor71");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"r71\",\"userId\":\"anchor71\",\"anchorType\":1,\"roomName\":\"Jade preview\"}");
        com.torbenia.wwdz.ui.live.activity.LivePreviewActivity page = openRoute(
                com.torbenia.wwdz.ui.live.activity.LivePreviewActivity.class, "/app/live/preview", "roomId", "r71");
        View cancel = page.findViewById(R.id.tv_live_preview_cancel);
        waitFor(cancel::isShown);
        // "取消预展" asks first; "确定" sends the cancel for the room and closes the page.
        cancel.performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("commonDialog") != null);
        androidx.fragment.app.Fragment dialog = page.getSupportFragmentManager().findFragmentByTag("commonDialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.common_button).performClick();
        waitFor(() -> backend.received("/live/seller/cancelEstimatedV2") != null);
        assertEquals("r71", backend.received("/live/seller/cancelEstimatedV2").getAsJsonObject().get("roomId").getAsString());
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void viewerTapsAppraiserHeadOnPreviewPage() throws Exception {
        signIn("viewer72");
        backend.answer("/live/custom/doplayV2", "{\"roomId\":\"r72\",\"userId\":\"a72\",\"anchorType\":2,\"roomName\":\"Appraisal soon\"}");
        com.torbenia.wwdz.ui.live.activity.LivePreviewActivity page = openRoute(
                com.torbenia.wwdz.ui.live.activity.LivePreviewActivity.class, "/app/live/preview", "roomId", "r72");
        View head = page.findViewById(R.id.rl_live_preview_head);
        waitFor(() -> "Appraisal soon".contentEquals(((TextView) page.findViewById(R.id.tv_live_preview_name)).getText()));
        assertTrue(head.isShown());
        // An appraiser's head row opens the appraiser's page.
        head.performClick();
        android.content.Intent next = nextStarted();
        assertNotNull(next);
        assertTrue(next.toUri(0), next.toUri(0).contains("appraiser") && next.toUri(0).contains("a72"));
    }

    /** Job "consignment": on the supplement form the host picks the cover from the album; the picked path reaches
     *  the form (event 3000) instead of the "获取相册失败！" toast. */
    @Test
    public void supplementTakesCoverPickedFromAlbum() throws Exception {
        signInIm("anchor8");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SupplementActivity form = org.robolectric.Robolectric.buildActivity(SupplementActivity.class).setup().get();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        form.findViewById(R.id.f_supplement_iv_upload_image).performClick();
        idle(3);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath("/sdcard/DCIM/bowl.jpg");
        shadowOf(form).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        com.torbenia.wwdz.message.EventMessage posted =
                org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(com.torbenia.wwdz.message.EventMessage.class);
        assertNotNull(posted);
        assertEquals(3000, posted.getCode());
        assertEquals("/sdcard/DCIM/bowl.jpg", posted.getData());
    }

    /** Job "anchor tools": in the anchor's room (8005) 工具 lists the server's tools; 挂起, confirmed with 确定,
     *  suspends the room and shows the suspend countdown for the seconds the server gives. */
    @Test
    public void anchorToolPanelSuspendsRoom() throws Exception {
        signIn("a1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity push = open(LiveRoomActivity.class, "room_Id_key", "8005");
        View tool = push.findViewById(R.id.image_live_room_tool);
        waitFor(tool::isShown);
        tool.performClick();
        waitFor(() -> dialogShowing(push, "挂起") != null);
        View panel = dialogShowing(push, "挂起");
        assertNotNull(panel);
        assertTrue(showsText(panel, "刷新"));
        assertTrue(showsText(panel, "福袋"));
        rowOf(findText(panel, "挂起")).performClick();
        waitFor(() -> dialogShowing(push, "挂起后观众将看到主播暂时离开，确定挂起吗？") != null);
        View confirm = dialogShowing(push, "挂起后观众将看到主播暂时离开，确定挂起吗？");
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_action_common).performClick();
        waitFor(() -> dialogOf(push, SuspendDialog.class) != null);
        SuspendDialog suspend = dialogOf(push, SuspendDialog.class);
        assertNotNull("the suspend countdown shows", suspend);
        String left = ((TextView) suspend.getDialog().findViewById(R.id.tv_count_down)).getText().toString();
        assertTrue(left, left.matches("0[45]:\\d\\d"));
    }

    /** The window of the app's dialog fragment that shows this text, or null. */
    private static View dialogShowing(androidx.appcompat.app.AppCompatActivity host, String text) {
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                View root = ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
                if (showsText(root, text)) {
                    return root;
                }
            }
        }
        return null;
    }

    private static <T extends androidx.fragment.app.Fragment> T dialogOf(androidx.appcompat.app.AppCompatActivity host, Class<T> type) {
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The app's latest toast (ToastUtils shows its text in its own view), if it shows this text. */
    static View toastShowing(String text) {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null : findText(toast.getView(), text);
    }
}
