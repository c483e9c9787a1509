package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.activity.CommunityDetailActivity;
import com.torbenia.lib.router.business.RouteUtils;
import com.google.gson.JsonElement;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job: stroll videos (CommunityDetailActivity with StrollVideoDetailFragment): liking a video, commenting, and the rule for an empty first page. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StrollVideoTest extends AppTestBase {
    /** Named to run first: the other test answers the scene with no video. The like is sent; the count shows the server's. */
    @Test
    public void aLikeIsSentAndTheCountShowsTheServersCount() throws Exception {
        signIn();
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        View[] like = new View[1];
        assertTrue(waitFor(() -> (like[0] = find(activity.getWindow().getDecorView(), View.class,
                v -> v.getId() == R.id.ll_up && showsText(v, "128"))) != null));
        like[0].performClick();
        assertTrue(waitFor(() -> showsText(like[0], "129")));
        assertEquals("v611", backend.received("/content/mixPraise/praiseContent").getAsJsonObject().get("contentId").getAsString());
    }

    /** 逛逛 video → 评论 → 发送: the comment goes to /content/mixComment/add, shows first in the list, and 评论成功 shows. */
    @Test
    public void bCommentIsSentAndShownInTheList() throws Exception {
        signIn();
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        View[] comment = new View[1];
        assertTrue(waitFor(() -> (comment[0] = find(activity.getWindow().getDecorView(), View.class,
                v -> v.getId() == R.id.ll_comment && v.isShown())) != null));
        comment[0].performClick();
        android.app.Dialog[] sheet = new android.app.Dialog[1];
        assertTrue(waitFor(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing()
                && sheet[0].findViewById(R.id.edt_comment) != null));
        sheet[0].findViewById(R.id.edt_comment).performClick();
        idle(5);
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input != sheet[0]);
        ((EditText) input.findViewById(R.id.edit_text)).setText("水头真足");
        input.findViewById(R.id.send_btn).performClick();
        assertTrue(waitFor(() -> texts(sheet[0].findViewById(R.id.recycler_view_comments)).startsWith("玉友小王|水头真足")));
        assertTrue(waitFor(() -> "评论成功".equals(toast())));
        assertEquals("水头真足", backend.received("/content/mixComment/add").getAsJsonObject().get("comments").getAsString());
        assertEquals("v611", backend.received("/content/mixComment/add").getAsJsonObject().get("parentId").getAsString());
    }

    /** 逛逛 video → 评论 → long-press a comment → 投诉: the complaint dialog opens; a label and 提交 send it, 投诉成功 closes it. */
    @Test
    public void cComplaintOnACommentIsSentAndAnswered() throws Exception {
        signIn();
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        View[] comment = new View[1];
        assertTrue(waitFor(() -> (comment[0] = find(activity.getWindow().getDecorView(), View.class,
                v -> v.getId() == R.id.ll_comment && v.isShown())) != null));
        comment[0].performClick();
        android.app.Dialog[] sheet = new android.app.Dialog[1];
        View[] row = new View[1];
        assertTrue(waitFor(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && (row[0] = find(sheet[0].getWindow().getDecorView(),
                TextView.class, v -> v.getText().toString().contains("包浆很漂亮"))) != null));
        rowOf(row[0]).findViewById(R.id.radelayout).performLongClick();
        android.app.Dialog[] menu = new android.app.Dialog[1];
        assertTrue(waitFor(() -> (menu[0] = ShadowDialog.getLatestDialog()) != sheet[0] && menu[0].findViewById(R.id.tv_complain) != null));
        menu[0].findViewById(R.id.tv_complain).performClick();
        android.app.Dialog[] complaint = new android.app.Dialog[1];
        assertTrue(waitFor(() -> (complaint[0] = ShadowDialog.getLatestDialog()) != menu[0] && complaint[0].isShowing()
                && clickText(complaint[0].getWindow().getDecorView(), "人身攻击")));
        complaint[0].findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> "投诉成功".equals(toast())));
        com.google.gson.JsonObject sent = backend.received("/content/complaint/add").getAsJsonObject();
        assertEquals("812", sent.get("correlationId").getAsString());
        assertEquals("[\"人身攻击\"]", sent.get("complaintLabels").toString());
        assertTrue(!complaint[0].isShowing());
    }

    /** 逛逛 video → 评论: a comment whose reply page comes with an empty reply list shows in the sheet as any other. */
    @Test
    public void dCommentWithAnEmptyReplyListIsShown() throws Exception {
        signIn();
        backend.answer("/content/mixComment/getList", "{\"pageIndex\":1,\"pageCount\":1,\"dataList\":[{\"commentId\":\"813\","
                + "\"userId\":\"1004\",\"userName\":\"藏友老周\",\"comments\":\"开门老件\",\"likeNum\":0,\"replayNum\":0,"
                + "\"created\":1765843200000,\"commentListVO\":{\"total\":0,\"dataList\":[]}}]}");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        View[] comment = new View[1];
        assertTrue(waitFor(() -> (comment[0] = find(activity.getWindow().getDecorView(), View.class,
                v -> v.getId() == R.id.ll_comment && v.isShown())) != null));
        comment[0].performClick();
        android.app.Dialog[] sheet = new android.app.Dialog[1];
        assertTrue(waitFor(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing()
                && find(sheet[0].getWindow().getDecorView(), TextView.class, v -> v.getText().toString().contains("开门老件")) != null));
    }

    /** 逛逛 video: a description of one line without a topic shows whole once laid out (its last character was cut). */
    @Test
    public void eShortDescriptionIsShownWhole() throws Exception {
        signIn();
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        assertTrue(waitFor(() -> find(activity.getWindow().getDecorView(), com.torbenia.wwdz.ui.home.view.stroll.StrollIntroView.class,
                v -> v.getVisibility() == View.VISIBLE && showsText(v, "新收的一只手镯，大家帮看看")) != null));
    }

    /** A video link without its scene: 缺少参数 shows and the page closes with no video page in it. */
    @Test
    public void missingSceneClosesThePageWithoutAVideoPage() throws Exception {
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/stroll/videoActivity"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        idle(5);
        assertTrue(activity.isFinishing());
        assertEquals("缺少参数", toast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content));
    }

    @Test
    public void videoLinkAsksForItsSceneAndEmptyFirstPageShowsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server holds no video for the scene.
        backend.answer("/content/detail/doNext", "{\"currentContentIndex\":0,\"contentDetailList\":[]}");
        // The link zdwh://wwdz/stroll/videoActivity opens route "/stroll/video" (RouteConstants.ACTIVITY_STROLL_VIDEO).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        JsonElement sent = null;
        TextView error = null;
        for (int i = 0; i < 50 && error == null; i++) {
            idle(Duration.ofMillis(100));
            Thread.sleep(100);
            sent = backend.received("/content/detail/doNext");
            error = findText(activity.getWindow().getDecorView(), "网络错误");
        }
        assertNotNull("first page requested", sent);
        assertEquals("s42", sent.getAsJsonObject().get("sceneParam").getAsString());
        assertEquals(0, sent.getAsJsonObject().get("actionType").getAsInt());
        // An empty first page puts the error message in the page's error view.
        assertNotNull("error view set", error);
    }

    /** An empty first page, then 重新加载: the reload asks for the link's scene again and shows its video. */
    @Test
    public void videoLinkReloadAsksForItsSceneAgain() throws Exception {
        signIn();
        backend.answer("/content/detail/doNext", "{\"currentContentIndex\":0,\"contentDetailList\":[]}");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        View decor = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> findText(decor, "重新加载") != null));
        backend.answer("/content/detail/doNext", "{\"currentContentIndex\":0,\"contentDetailList\":[{\"sceneParam\":\"s42\","
                + "\"userInfoVO\":{\"userId\":\"611\",\"unick\":\"玉友小李\",\"follow\":false},"
                + "\"videoInfoVO\":{\"videoId\":\"v611\",\"type\":0,\"userId\":\"611\",\"title\":\"和田玉手镯鉴赏\","
                + "\"videoURL\":\"https://video.example.com/v611.mp4\",\"videoWidth\":720,\"videoHeight\":1280},"
                + "\"interactiveInfoVO\":{\"likesNum\":\"77\",\"commentNum\":\"1\",\"shareNum\":\"0\",\"isPraise\":false}}]}");
        assertTrue(clickText(decor, "重新加载"));
        assertTrue(waitFor(() -> find(decor, View.class, v -> v.getId() == R.id.ll_up && showsText(v, "77")) != null));
        assertEquals("s42", backend.received("/content/detail/doNext").getAsJsonObject().get("sceneParam").getAsString());
    }

}
