package com.torbenia.wwdz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.bigFont.BigFontSettingActivity;
import com.torbenia.wwdz.ui.home.dialog.manager.stroll.CommentLongClickDialogNew;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The comment long-press sheet (CommentLongClickDialogNew): each row runs its own action. */
@RunWith(RobolectricTestRunner.class)
public class CommentLongClickDialogNewTest extends AppTestBase {
    @Test
    public void rowsRunTheirActions() throws Exception {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommentData comment = new CommentData();
        comment.setCommentId("c1");
        comment.setComments("包浆很漂亮");
        List<String> calls = new ArrayList<>();
        CommentLongClickDialogNew.CommentActionListener listener = new CommentLongClickDialogNew.CommentActionListener() {
            public void onStick(CommentData data) { calls.add("stick " + data.getCommentId()); }
            public void onComplain(CommentData data) { calls.add("complain " + data.getCommentId()); }
            public void onCommentDeleted(boolean parent, CommentData data) { calls.add("deleted"); }
        };
        // The owner (the signed-in user u100) of a top-level comment sees the stick row.
        CommentLongClickDialogNew sheet = CommentLongClickDialogNew.createInstance("u100", true, comment);
        sheet.setListener(listener);
        sheet.show(activity.getFragmentManager(), "long");
        idle(5);
        sheet.getDialog().findViewById(R.id.tv_complain).performClick();
        idle(5);
        sheet.getDialog().findViewById(R.id.tv_copy).performClick();
        idle(5);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("包浆很漂亮", String.valueOf(clipboard.getText()));
        assertFalse(sheet.isAdded());

        CommentLongClickDialogNew again = CommentLongClickDialogNew.createInstance("u100", true, comment);
        again.setListener(listener);
        again.show(activity.getFragmentManager(), "long2");
        idle(5);
        assertEquals("置顶评论", ((android.widget.TextView) again.getDialog().findViewById(R.id.top_comment_tv)).getText().toString());
        again.getDialog().findViewById(R.id.top_comment_tv).performClick();
        idle(5);
        assertEquals("[complain c1, stick c1]", calls.toString());
        assertTrue(!again.isAdded());
    }
}
