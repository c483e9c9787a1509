package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.ui.im.activity.ChatRoomActivity;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationListLayout;
import com.torbenia.wwdz.uikit.wedgit.ConversationItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job "message centre": a group the user wrote in is listed among the conversations and opens its room. */
@RunWith(RobolectricTestRunner.class)
public class GroupConversationListTest extends AppTestBase {
    @Test
    public void sentGroupMessageListsTheGroupInTheMessageCenter() throws Exception {
        // The message centre lists group conversations whose id holds "GROUP" (ConversationProvider).
        signInIm("u1001");
        backend.answer("/im/group/getGroupInfo", "{\"groupType\":1,\"groupLeaders\":[\"seller1\"],\"showGroupNotification\":true}");
        backend.answer("/im/message/getHistoryMessage", "{\"messageList\":[]}");
        ChatInfo chatInfo = new ChatInfo("GROUP100");
        chatInfo.setGroup(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChatRoomActivity.BUNDLE_KEY, chatInfo);
        ActivityController<ChatRoomActivity> room = Robolectric.buildActivity(ChatRoomActivity.class, new Intent().putExtras(bundle)).setup();
        idle(Duration.ofSeconds(1));
        ((EditText) room.get().findViewById(R.id.etChatInput)).setText("any new jade?");
        room.get().findViewById(R.id.btnChatSend).performClick();
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.Group, "GROUP100");
        waitFor(() -> conv.getLastMsg() != null);
        room.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ChatManagerActivity.goChatManager();
        Activity center = startNext(ChatManagerActivity.class);
        ConversationListLayout list = center.findViewById(R.id.conversation_list);
        waitFor(() -> groupRow(list) != null);
        ConversationItemView row = groupRow(list);
        assertNotNull("the group is not listed", row);
        assertEquals("any new jade?", ((TextView) row.findViewById(R.id.tv_item_last_msg_content)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping the group row opens nothing", chat);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo opened = (ChatInfo) chat.getSerializableExtra(ChatRoomActivity.BUNDLE_KEY);
        assertEquals("GROUP100", opened.getId());
        assertTrue(opened.isGroup());
    }

    private static ConversationItemView groupRow(ConversationListLayout list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ConversationItemView && child.getHeight() > 0) {
                if ("和田玉藏友群".equals(((TextView) child.findViewById(R.id.tv_item_title)).getText().toString())) {
                    return (ConversationItemView) child;
                }
            }
        }
        return null;
    }
}
