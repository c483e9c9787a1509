package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.view.View;
import android.app.Activity;
import android.widget.EditText;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.activity.ChatRoomActivity;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayout;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageListAdapter;
import com.torbenia.wwdz.ui.im.activity.GroupBroadInfoActivity;
import com.torbenia.wwdz.uikit.modules.chat.ChatLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job "one-to-one chat": the chat room sends the typed text through the IM stand-in and shows it.
 * Job "group chat": a group chat room (GroupChatRoomFragment) shows the group title, sends to the group
 * and opens the group notice page (GroupBroadInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest extends AppTestBase {
    /** Chat rooms opened by a test: closed after it, as the user leaves them, so the next test's room is the only one. */
    private final List<ActivityController<ChatRoomActivity>> rooms = new ArrayList<>();

    @After
    public void leaveRooms() {
        for (ActivityController<ChatRoomActivity> room : rooms) room.pause().stop().destroy();
        idle();
    }

    @Test
    public void typedTextIsSentToPeerAndShownInList() throws Exception {
        signInIm("buyer1");
        ChatRoomActivity activity = openChat("seller1");
        EditText input = activity.findViewById(R.id.etChatInput);
        input.setText("is the jade real?");
        activity.findViewById(R.id.btnChatSend).performClick();
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "seller1");
        waitFor(() -> conv.getLastMsg() != null);
        assertEquals("is the jade real?", ((TIMTextElem) conv.getLastMsg().getElement(0)).getText());
        assertEquals("", input.getText().toString());
        // The chat's message list shows the sent message as its last row.
        MessageListAdapter list = (MessageListAdapter) ((MessageLayout) activity.findViewById(R.id.chat_message_layout)).getAdapter();
        waitFor(() -> list.getItemCount() > 1); // row 0 is the header
        TIMMessage shown = list.getItem(list.getItemCount() - 1).getTimMessage();
        assertEquals("is the jade real?", ((TIMTextElem) shown.getElement(0)).getText());
    }

    /** Rule: in a one-to-one chat my own name sits on my side (right), over my bubble. */
    @Test
    public void ownNameIsRightAligned() throws Exception {
        signInIm("buyer1");
        ChatRoomActivity activity = openChat("seller1");
        ((EditText) activity.findViewById(R.id.etChatInput)).setText("包邮吗？");
        activity.findViewById(R.id.btnChatSend).performClick();
        View list = activity.findViewById(R.id.chat_message_layout);
        assertTrue(waitFor(() -> find(list, TextView.class, t -> "包邮吗？".equals(t.getText().toString())) != null));
        idle(3);
        TextView bubble = find(list, TextView.class, t -> "包邮吗？".equals(t.getText().toString()));
        View column = (View) bubble.getParent().getParent().getParent();
        TextView name = (TextView) ((android.view.ViewGroup) column).getChildAt(0);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertTrue(name.getLeft() > column.getWidth() / 2);
    }

    @Test
    public void groupChatSendsToGroupAndOpensItsNotice() throws Exception {
        // GROUP100 is a group of the IM server's data (imsdk/groups.json) with u1001 among its 3 members.
        signInIm("u1001");
        backend.answer("/im/group/getGroupInfo", "{\"groupType\":1,\"groupLeaders\":[\"seller1\"],\"showGroupNotification\":true}");
        backend.answer("/im/message/getHistoryMessage", "{\"messageList\":[]}");
        ChatInfo chatInfo = new ChatInfo("GROUP100");
        chatInfo.setGroup(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChatRoomActivity.BUNDLE_KEY, chatInfo);
        ActivityController<ChatRoomActivity> room = Robolectric.buildActivity(ChatRoomActivity.class, new Intent().putExtras(bundle)).setup();
        rooms.add(room);
        ChatRoomActivity activity = room.get();
        ChatLayout chat = activity.findViewById(R.id.chat_layout);
        TextView title = chat.getChatTitleBar().getMiddleTitle();
        waitFor(() -> "和田玉藏友群(3)".equals(title.getText().toString()));
        assertEquals("和田玉藏友群(3)", title.getText().toString());
        assertEquals("GROUP100", backend.received("/im/group/getGroupInfo").getAsJsonObject().get("groupId").getAsString());

        EditText input = activity.findViewById(R.id.etChatInput);
        input.setText("who bids on the bowl?");
        activity.findViewById(R.id.btnChatSend).performClick();
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.Group, "GROUP100");
        waitFor(() -> conv.getLastMsg() != null);
        assertEquals("who bids on the bowl?", ((TIMTextElem) conv.getLastMsg().getElement(0)).getText());
        // The room's message list shows it as its last row.
        MessageListAdapter list = (MessageListAdapter) ((MessageLayout) activity.findViewById(R.id.chat_message_layout)).getAdapter();
        waitFor(() -> list.getItemCount() > 1); // row 0 is the header
        TIMMessage shown = list.getItem(list.getItemCount() - 1).getTimMessage();
        assertEquals("who bids on the bowl?", ((TIMTextElem) shown.getElement(0)).getText());

        // The notice icon in the title bar opens the group notice page of this group.
        chat.getChatTitleBar().getRightIcon().performClick();
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the notice icon opens nothing", notice);
        assertEquals(GroupBroadInfoActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("GROUP100", notice.getStringExtra(GroupBroadInfoActivity.PARAM_GROUP_ID));
        Activity page = Robolectric.buildActivity(GroupBroadInfoActivity.class, notice).setup().get();
        idle(Duration.ofSeconds(1));
        assertEquals("群公告", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("本群只聊和田玉：鉴赏、行情、藏品交流。禁止发广告和外链，每周五晚八点群内拍卖。",
                ((TextView) page.findViewById(R.id.tv_broad_info)).getText().toString());
    }

    private ChatRoomActivity openChat(String peer) throws Exception {
        backend.answer("/im/config/getChatInfoByUserId", "{\"customerId\":\"" + peer + "\",\"sessionName\":\"Jade Shop\"}");
        backend.answer("/im/message/getHistoryMessage", "{\"messageList\":[]}");
        ChatInfo chatInfo = new ChatInfo(peer);
        chatInfo.setChatName(peer);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChatRoomActivity.BUNDLE_KEY, chatInfo);
        Intent intent = new Intent().putExtras(bundle);
        ActivityController<ChatRoomActivity> c = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        rooms.add(c);
        idle(Duration.ofSeconds(1));
        return c.get();
    }

}
