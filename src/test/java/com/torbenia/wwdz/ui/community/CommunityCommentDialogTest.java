package com.torbenia.wwdz.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.bigFont.BigFontSettingActivity;
import com.torbenia.wwdz.ui.home.dialog.manager.stroll.CommunityCommentDialog;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stroll video comments (CommunityCommentDialog): the sheet shows the author, the video text and the server's comments. */
@RunWith(RobolectricTestRunner.class)
public class CommunityCommentDialogTest extends AppTestBase {
    @Test
    public void sheetShowsAuthorTextAndComments() throws Exception {
        signIn();
        backend.answer("/content/mixComment/getList", "{\"pageIndex\":1,\"pageCount\":1,\"dataList\":["
                + "{\"commentId\":\"c1\",\"userName\":\"玉友阿青\",\"comments\":\"包浆很漂亮\",\"likeNum\":3,\"replayNum\":0,\"created\":1700000000000}]}");
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        VideoDetailContentInfo info = GsonUtil.getGson().fromJson("{"
                + "\"interactiveInfoVO\":{\"commentNum\":\"1\",\"likesNum\":\"5\",\"shareNum\":\"0\"},"
                + "\"userInfoVO\":{\"userId\":\"u9\",\"unick\":\"藏家老周\",\"follow\":false},"
                + "\"videoInfoVO\":{\"videoId\":\"v1\",\"userId\":\"u9\",\"title\":\"清代青花小罐\",\"description\":\"器型周正\",\"created\":1700000000000}}",
                VideoDetailContentInfo.class);
        CommunityCommentDialog dialog = CommunityCommentDialog.newInstance();
        dialog.setData(info, null, "说点什么吧", null, null);
        dialog.show(activity.getSupportFragmentManager(), "commentDialog");
        View sheet = null;
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            sheet = dialog.getDialog() == null ? null : dialog.getDialog().findViewById(R.id.cl_user_info);
            RecyclerView list = dialog.getDialog() == null ? null : dialog.getDialog().findViewById(R.id.recycler_view_comments);
            if (list != null && list.getAdapter() != null && list.getChildCount() > 0) {
                break;
            }
        }
        assertNotNull(sheet);
        View root = sheet.getRootView();
        assertEquals("藏家老周", ((TextView) root.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("清代青花小罐", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(waitFor(() -> texts(root).contains("包浆很漂亮")));
        assertTrue(showsText(root, "玉友阿青"));
    }

    @Test
    public void closeIconClosesTheSheet() throws Exception {
        CommunityCommentDialog dialog = openSheet();
        android.app.Dialog sheet = dialog.getDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.iv_comment_dialog_close).performClick();
        idle(5);
        assertTrue(!sheet.isShowing() && !dialog.isAdded());
    }

    /** A comment typed in the input dialog goes to /content/mixComment/add with the video id; the sheet shows it. */
    @Test
    public void postedCommentIsSentAndShown() throws Exception {
        CommunityCommentDialog dialog = openSheet();
        dialog.getDialog().findViewById(R.id.edt_comment).performClick();
        idle(5);
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.edit_text)).setText("器型端正");
        assertTrue(input != dialog.getDialog() && input.isShowing());
        assertEquals("发送", ((TextView) input.findViewById(R.id.send_btn)).getText().toString());
        input.findViewById(R.id.send_btn).performClick();
        assertTrue(waitFor(() -> backend.received("/content/mixComment/add") != null));
        com.google.gson.JsonObject sent = backend.received("/content/mixComment/add").getAsJsonObject();
        assertEquals("器型端正", sent.get("comments").getAsString());
        assertEquals("v1", sent.get("parentId").getAsString());
        assertTrue(waitFor(() -> texts(dialog.getDialog().getWindow().getDecorView()).contains("玉友小王|器型端正")));
    }

    private CommunityCommentDialog openSheet() throws Exception {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        VideoDetailContentInfo info = GsonUtil.getGson().fromJson("{"
                + "\"interactiveInfoVO\":{\"commentNum\":\"0\"},\"userInfoVO\":{\"userId\":\"u9\",\"unick\":\"藏家老周\"},"
                + "\"videoInfoVO\":{\"videoId\":\"v1\",\"userId\":\"u9\",\"title\":\"清代青花小罐\"}}", VideoDetailContentInfo.class);
        CommunityCommentDialog dialog = CommunityCommentDialog.newInstance();
        dialog.setData(info, null, "说点什么吧", null, null);
        dialog.show(activity.getSupportFragmentManager(), "commentDialog");
        idle(5);
        return dialog;
    }
}
