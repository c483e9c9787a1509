package com.torbenia.wwdz.ui.onePrice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.onePrice.adapter.OnePriceCommentChildAdapter;
import com.torbenia.wwdz.ui.onePrice.dialog.OnePriceExpandDialog;
import com.torbenia.wwdz.ui.onePrice.model.CommentListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

/**
 * One-price comment pieces: the actions sheet (one_price_expand_dialog) copies the comment and closes from 复制, and
 * closes from 取消; the reply row (item_one_price_comment_child) shows "name 回复 name：text", the time, 回复 and the
 * like count, and its like area toggles the count; a page of comments with replies serializes.
 */
@RunWith(RobolectricTestRunner.class)
public class OnePriceCommentPartsTest extends AppTestBase {

    @Test
    public void expandSheetCopiesAndCancels() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnePriceExpandDialog sheet = OnePriceExpandDialog.getInstance().setParameter(false, "是天然玉吗？", "u1", "p1", null);
        sheet.show(host);
        idle(2);
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.tv_expand_delete_click).getVisibility());
        sheet.getDialog().findViewById(R.id.copy_view).performClick();
        idle(2);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue("复制 does not copy the comment", clipboard.hasPrimaryClip()
                && "是天然玉吗？".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertTrue("the sheet stays open after 复制", sheet.getDialog() == null || !sheet.getDialog().isShowing());

        OnePriceExpandDialog second = OnePriceExpandDialog.getInstance().setParameter(true, "好", "u1", "p1", null);
        second.show(host);
        idle(2);
        assertEquals(View.VISIBLE, second.getDialog().findViewById(R.id.tv_expand_delete_click).getVisibility());
        second.getDialog().findViewById(R.id.close_view_one_price_expand_dialog).performClick();
        idle(2);
        assertTrue("the sheet stays open after 取消", second.getDialog() == null || !second.getDialog().isShowing());
    }

    @Test
    public void replyRowShowsTheReplyAndTogglesTheLike() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentListBean.DataListDTO reply = new Gson().fromJson("{\"commentId\":\"c2\",\"userName\":\"茶壶收藏家\",\"comments\":\"是的\","
                + "\"createdFormat\":\"12-01 16:00\",\"likeNum\":2,\"extra\":\"{\\\"userName\\\":\\\"玉石爱好者\\\"}\"}",
                CommentListBean.DataListDTO.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        OnePriceCommentChildAdapter adapter = new OnePriceCommentChildAdapter();
        adapter.setNewData(Arrays.asList(reply));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(host);
        root.addView(list, new FrameLayout.LayoutParams(-1, -1));
        host.setContentView(root);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("茶壶收藏家 回复 玉石爱好者：是的", ((TextView) row.findViewById(R.id.tv_child_user_content)).getText().toString());
        assertEquals("12-01 16:00", ((TextView) row.findViewById(R.id.tv_comment_time)).getText().toString());
        assertEquals("回复", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        TextView likes = row.findViewById(R.id.tv_child_like);
        assertEquals("2", likes.getText().toString());
        View likeArea = row.findViewById(R.id.one_price_comment_child_adapter_item);
        assertTrue("the like area does not cover the like icon", likeArea.getWidth() >= row.findViewById(R.id.iv_child_like).getWidth()
                && likeArea.getHeight() > 0);
        likeArea.performClick();
        idle(2);
        assertEquals("3", likes.getText().toString());
    }

    /** A page of comments with a reply under one is serializable, as the page bean declares (a Bundle's putSerializable). */
    @Test
    public void commentPageWithRepliesSerializes() throws Exception {
        CommentListBean page = new Gson().fromJson("{\"total\":1,\"dataList\":[{\"commentId\":\"c1\",\"comments\":\"是天然玉吗？\","
                + "\"commentListVO\":{\"total\":1,\"dataList\":[{\"commentId\":\"c2\",\"comments\":\"是的\"}]}}]}", CommentListBean.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(page);
        CommentListBean copy = (CommentListBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("是的", copy.getDataList().get(0).getCommentListVO().getDataList().get(0).getComments());
    }
}
