package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.ui.im.activity.ChatRoomActivity;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.modules.chat.ChatManager;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationLayout;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationManager;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationListLayout;
import com.torbenia.wwdz.uikit.modules.session.SessionLayout;
import com.torbenia.wwdz.uikit.modules.session.SessionMenuView;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionOperationListener;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.uikit.wedgit.ConversationItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job "message tab": the message center lists the conversation a peer started, with its unread count, and opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest extends AppTestBase {
    @Test
    public void peerMessageShowsInConversationListAndOpensChat() throws Exception {
        // The seller (another party, through the IM stand-in) writes to buyer1 first.
        IMDataUtils.init();
        UIKit.setUserInfo("seller1", "sig-seller1", null);
        ChatManager.getKitInstance().setChatInfo(new ChatInfo("buyer1"));
        ChatManager.getKitInstance().sendMessage(IMMessageConverter.buildTextMessage("new jade in stock"), false, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        idle(2);
        signInIm("buyer1");

        Application app = RuntimeEnvironment.getApplication();
        ChatManagerActivity.goChatManager();
        Activity center = startNext(ChatManagerActivity.class);
        ConversationListLayout list = center.findViewById(R.id.conversation_list);
        // The list answers a turn after the load, and may first redraw the previous list: wait for this one.
        waitFor(() -> row(list) != null && list.getAdapter().getItem(0) != null && list.getAdapter().getItem(0).getUnRead() == 1);
        ConversationItemView row = row(list);
        assertNotNull("no conversation row laid out", row);
        assertTrue(list.getHeight() > 0);
        assertEquals("new jade in stock", ((TextView) row.findViewById(R.id.tv_item_last_msg_content)).getText().toString());
        assertEquals(1, list.getAdapter().getItem(0).getUnRead());

        row.performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertNotNull("tapping the row opens nothing", chat);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("seller1", ((ChatInfo) chat.getSerializableExtra(ChatRoomActivity.BUNDLE_KEY)).getId());
    }

    @Test
    public void loadedListHidesTheHeadSpinner() throws Exception {
        // The list answers after onResume has shown the head's loading view, and that answer hides it.
        signInIm("buyer1");
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "seller1")
                .sendMessage(IMMessageConverter.buildTextMessage("hello").getTimMessage(), null);
        ChatManagerActivity.goChatManager();
        Activity center = startNext(ChatManagerActivity.class);
        ConversationListLayout list = center.findViewById(R.id.conversation_list);
        waitFor(() -> row(list) != null);
        idle();
        View head = (View) ((ConversationLayout) center.findViewById(R.id.conversation_layout)).getHeadView();
        assertEquals(View.GONE, head.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void imSignedOutCentreShowsTheConnectionError() throws Exception {
        // Signed in to the app but not to IM (the sign answer is empty, so no login event follows): the
        // list's "not signed in" answer comes after onResume's loading head and leaves the error head.
        TIMManager.getInstance().logout(null);
        ConversationManager.getInstance().clear(); // the earlier tests' user's list, as a sign-out (5005) clears it
        backend.answer("/im/login/getSign", "{\"identifier\":\"\",\"sign\":\"\"}");
        signIn("buyer3");
        com.torbenia.wwdz.util.SDKUtil.getInstance().onPrivacyAgreed();
        ChatManagerActivity.goChatManager();
        Activity center = startNext(ChatManagerActivity.class);
        View head = (View) ((ConversationLayout) center.findViewById(R.id.conversation_layout)).getHeadView();
        assertTrue(waitFor(() -> head.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE
                && head.findViewById(R.id.loading_layout).getVisibility() == View.GONE));
    }

    /** Job "official accounts": the server's pinned system accounts show at the head of the message centre, and one
     *  opens its list. */
    @Test
    public void headShowsServerAccountsAndOpensTheirList() throws Exception {
        backend.answer("/im/config/getTopSystemAccountInfo", "[{\"account\":\"官方消息\",\"type\":1,"
                + "\"jumpLink\":\"zdwh://wwdz/mine/systemMessage\"},{\"account\":\"交易物流\",\"type\":3,"
                + "\"jumpLink\":\"zdwh://wwdz/mine/logisticMessage\"}]");
        signInIm("buyer4");
        ChatManagerActivity.goChatManager();
        Activity center = startNext(ChatManagerActivity.class);
        View head = (View) ((ConversationLayout) center.findViewById(R.id.conversation_layout)).getHeadView();
        assertTrue("the head shows the accounts", waitFor(() -> findText(head, "交易物流") != null && findText(head, "官方消息").isShown()));
        rowOf(findText(head, "官方消息")).performClick();
        startNext(com.torbenia.wwdz.ui.im.activity.SystemMessageActivity.class);
    }

    /** Job "message centre" with the server's session list (SessionListFragment): 删除 in a session's menu removes the
     *  session (/im/conversation/removeRecentSession) and does not pin it. */
    @Test
    public void sessionMenuDeleteRemovesTheSession() throws Exception {
        backend.answer("/im/config/base", "{\"imServerSession\":true}");
        try {
            signInIm("buyer5");
            assertTrue(waitFor(() -> IMConfigHelper.getInstance().isServerSessionEnabled()));
            ChatManagerActivity.goChatManager();
            Activity center = startNext(ChatManagerActivity.class);
            SessionLayout sessions = center.findViewById(R.id.session_layout);
            SessionOperationListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(sessions, "adapter"), "menuListener");
            SessionInfo session = new SessionInfo();
            session.setSessionId("seller1");
            session.setSessionType(1);
            session.setOperateSession(3);
            SessionMenuView menu = new SessionMenuView(center, null);
            menu.bindSession(session, listener);
            menu.findViewById(R.id.tv_delete).performClick();
            assertTrue("删除 removed nothing", waitFor(() -> backend.received("/im/conversation/removeRecentSession") != null));
            assertEquals(null, backend.received("/im/conversation/editSessionTop"));
        } finally {
            // The next tests' message centre is the IM conversation list again, as the data file serves no such switch.
            ((java.util.Map<?, ?>) ReflectionHelpers.getField(backend, "answers")).remove("/im/config/base");
            IMConfigHelper.getInstance().getConfig().setImServerSession(false);
        }
    }

    private static ConversationItemView row(ConversationListLayout list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ConversationItemView && child.getHeight() > 0) {
                return (ConversationItemView) child;
            }
        }
        return null;
    }

}
