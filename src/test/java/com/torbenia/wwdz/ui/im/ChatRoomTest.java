package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;
import android.view.View;
import android.app.Activity;
import android.widget.EditText;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessageStatus;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.activity.ChatRoomActivity;
import com.torbenia.wwdz.ui.im.model.IMChatInfoModel;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayout;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageListAdapter;
import com.torbenia.wwdz.ui.im.activity.GroupBroadInfoActivity;
import com.torbenia.wwdz.uikit.modules.chat.ChatLayout;
import com.torbenia.wwdz.uikit.modules.chat.ChatManager;
import com.torbenia.wwdz.uikit.modules.chat.layout.input.InputLayout;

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

    /** Job "one-to-one chat", images: a picture chosen from the album (相册 in the more list) is sent and shown. */
    @Test
    public void albumImageIsSentAndShown() throws Exception {
        signInIm("buyer1");
        ChatRoomActivity activity = openChat("seller1");
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "jade.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        tapMore(activity, activity.getString(R.string.sel_pic));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "seller1");
        assertTrue(waitFor(() -> conv.getLastMsg() != null && conv.getLastMsg().getElement(0) instanceof TIMImageElem));
        assertEquals(file.getPath(), ((TIMImageElem) conv.getLastMsg().getElement(0)).getPath());
        MessageListAdapter list = (MessageListAdapter) ((MessageLayout) activity.findViewById(R.id.chat_message_layout)).getAdapter();
        assertTrue(waitFor(() -> list.getItemCount() > 1 && "[图片]".equals(list.getItem(list.getItemCount() - 1).getExtra())));
    }

    /** Job "one-to-one chat", recall: a long press on my own text offers 撤回, which asks the server and shows the tip. */
    @Test
    public void ownTextIsRecalled() throws Exception {
        signInIm("buyer1");
        backend.answer("/im/operate/revokeMessage", "true");
        ChatRoomActivity activity = openChat("seller1");
        ((EditText) activity.findViewById(R.id.etChatInput)).setText("能便宜点吗");
        activity.findViewById(R.id.btnChatSend).performClick();
        View list = activity.findViewById(R.id.chat_message_layout);
        assertTrue(waitFor(() -> find(list, TextView.class, t -> "能便宜点吗".equals(t.getText().toString())) != null));
        idle(3);
        ((View) find(list, TextView.class, t -> "能便宜点吗".equals(t.getText().toString())).getParent()).performLongClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem revoke = null;
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if ("撤回".contentEquals(menu.getMenu().getItem(i).getTitle())) revoke = menu.getMenu().getItem(i);
        }
        assertNotNull("no 撤回 in the menu", revoke);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(revoke);
        assertTrue(waitFor(() -> backend.received("/im/operate/revokeMessage") != null));
        assertEquals("seller1", backend.received("/im/operate/revokeMessage").getAsJsonObject().get("toUserId").getAsString());
        assertTrue(waitFor(() -> find(list, TextView.class, t -> "您撤回了一条消息".equals(t.getText().toString())) != null
                && find(list, TextView.class, t -> "能便宜点吗".equals(t.getText().toString())) == null));
    }

    /** Job "one-to-one chat", custom messages: 发送商品 in the more list sends the chosen goods as a card. */
    @Test
    public void goodsFromTheMoreListIsSentAsACard() throws Exception {
        signInIm("buyer1");
        backend.answer("/itemmanager/shopItem/getImItemButtonList", "[{\"title\":\"在售商品\",\"itemType\":1}]");
        backend.answer("/itemmanager/shopItem/queryShopItemList", "{\"dataList\":[{\"itemId\":\"3101\",\"title\":\"冰种翡翠手镯\",\"salePrice\":\"1999\",\"type\":1}]}");
        backend.answer("/im/topCard/sendTopCardMsg", "true");
        ChatRoomActivity activity = openChat("seller1", ",\"toolInfo\":{\"showSendItem\":true}");
        tapMore(activity, "发送商品");
        android.app.Dialog[] sheet = new android.app.Dialog[1];
        assertTrue(waitFor(() -> (sheet[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog()) != null
                && findText(sheet[0].getWindow().getDecorView(), "冰种翡翠手镯") != null));
        find(sheet[0].getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tv_send && v.isShown()).performClick();
        assertTrue(waitFor(() -> backend.received("/im/topCard/sendTopCardMsg") != null));
        com.google.gson.JsonObject sent = backend.received("/im/topCard/sendTopCardMsg").getAsJsonObject();
        assertEquals("3101", sent.get("id").getAsString());
        assertEquals("seller1", sent.get("sessionId").getAsString());
        assertTrue(waitFor(() -> !sheet[0].isShowing()));
        // The server posts the card into the conversation: the chat shows it, with the goods' title.
        View list = activity.findViewById(R.id.chat_message_layout);
        assertTrue(waitFor(() -> find(list, TextView.class, t -> t.getId() == R.id.tv_goods_title && "冰种翡翠手镯".contentEquals(t.getText())) != null));
    }

    /** Job "bargain in chat": a price of 0.53 yuan typed in the bargain input is sent as 53 fen (cutPrice). */
    @Test
    public void bargainPriceIsSentInFen() throws Exception {
        signInIm("buyer1");
        ChatRoomActivity activity = openChat("seller1", ",\"code\":120010,\"bargainItem\":{\"itemId\":\"3101\",\"salePrice\":\"100\"}");
        ((EditText) activity.findViewById(R.id.chatBargainInput)).setText("0.53");
        activity.findViewById(R.id.bargainBtn).performClick();
        assertTrue(waitFor(() -> backend.received("/c2c/center/push/im/cutPrice") != null));
        assertEquals("53.0", backend.received("/c2c/center/push/im/cutPrice").getAsJsonObject().get("cutPrice").getAsString());
    }

    /** Job "chat from goods detail": 消息 on goods 1001's detail asks for the seller's chat id (/get/chat/id) and opens
     *  the chat with that seller. */
    @Test
    public void messageOnGoodsDetailOpensTheSellersChat() throws Exception {
        signInIm("buyer1");
        assertTrue(WWDZRouterJump.toGoodsDetail(RuntimeEnvironment.getApplication(), "1001"));
        Activity page = startNext(ItemCarryingActivity.class);
        assertTrue(waitFor(() -> page.findViewById(R.id.tv_buy_item_msg) != null && page.findViewById(R.id.tv_buy_item_msg).isShown()));
        page.findViewById(R.id.tv_buy_item_msg).performClick();
        Intent chat = nextStarted();
        assertNotNull("消息 opens no chat", chat);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("seller1", ((ChatInfo) chat.getSerializableExtra(ChatRoomActivity.BUNDLE_KEY)).getId());
        assertTrue(backend.query("/get/chat/id").contains("shopId=S1"));
    }

    /** Job "chat from goods detail": 私信 on auction 1002's detail asks which of the shop's accounts takes the chat
     *  (/im/balance/getShopEmployeeId) and opens the chat with it. */
    @Test
    public void privateMessageOnAuctionDetailOpensTheShopsChat() throws Exception {
        signInIm("buyer1");
        assertTrue(WWDZRouterJump.toGoodsDetail(RuntimeEnvironment.getApplication(), "1002"));
        Activity page = startNext(ItemCarryingActivity.class);
        assertTrue(waitFor(() -> page.findViewById(R.id.tv_buy_item_msg) != null && page.findViewById(R.id.tv_buy_item_msg).isShown()));
        page.findViewById(R.id.tv_buy_item_msg).performClick();
        Intent chat = nextStarted();
        assertNotNull("私信 opens no chat", chat);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("seller1", ((ChatInfo) chat.getSerializableExtra(ChatRoomActivity.BUNDLE_KEY)).getId());
        assertEquals("S1", backend.received("/im/balance/getShopEmployeeId").getAsJsonObject().get("shopId").getAsString());
    }

    /** The chat info a room is served (code 1001: chat enabled) keeps its code and message as a serializable extra. */
    @Test
    public void chatInfoKeepsItsCodeAsASerializableExtra() throws Exception {
        IMChatInfoModel info = new IMChatInfoModel();
        info.setCode(1001);
        info.setMessage("ok");
        info.setCustomerId("seller1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_info", info);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IMChatInfoModel copy = (IMChatInfoModel) parcel.readBundle(getClass().getClassLoader()).getSerializable("chat_info");
        parcel.recycle();
        assertTrue(copy.isIMEnable());
        assertEquals("ok", copy.getMessage());
        assertEquals("seller1", copy.getCustomerId());
    }

    /** Job "one-to-one chat", input: the chat can hide the input's more button and show it again. */
    @Test
    public void moreButtonIsHiddenAndShownAgain() throws Exception {
        signInIm("buyer1");
        ChatRoomActivity activity = openChat("seller1");
        InputLayout input = activity.findViewById(R.id.chat_input_layout);
        input.setMoreButtonVisible(false);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_more).getVisibility());
        input.setMoreButtonVisible(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_more).getVisibility());
    }

    /** Job "one-to-one chat", cloud history: a message of mine that history still holds as sending (the app was
     *  killed while sending it) is sent again when the history loads. */
    @Test
    @SuppressWarnings("unchecked")
    public void messageLeftSendingInHistoryIsSentAgain() throws Exception {
        signInIm("buyer1");
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "seller1");
        TIMTextElem text = new TIMTextElem();
        text.setText("还在发送中");
        TIMMessage pending = new TIMMessage(); // a new message is in the sending state
        pending.addElement(text);
        pending.setSender("buyer1");
        java.lang.reflect.Field messages = TIMConversation.class.getDeclaredField("messages");
        messages.setAccessible(true);
        ((List<TIMMessage>) messages.get(conv)).add(pending);
        ChatManager kit = ChatManager.getKitInstance();
        kit.setChatInfo(new ChatInfo("seller1"));
        kit.loadChatMessages(null, new com.torbenia.wwdz.uikit.base.DataCallback() {
            @Override public void onSuccess(Object data) { }
        });
        assertTrue(waitFor(() -> pending.status() == TIMMessageStatus.SendSucc));
    }

    /** Taps the entry of the input's more list (a list dialog) that has the title. */
    private static void tapMore(ChatRoomActivity activity, String title) throws Exception {
        activity.findViewById(R.id.iv_more).performClick();
        idle();
        android.app.AlertDialog more = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = more.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                shadowOf(items).performItemClick(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + title + " in the more list");
    }

    private ChatRoomActivity openChat(String peer) throws Exception {
        return openChat(peer, "");
    }

    private ChatRoomActivity openChat(String peer, String moreInfo) throws Exception {
        backend.answer("/im/config/getChatInfoByUserId", "{\"customerId\":\"" + peer + "\",\"sessionName\":\"Jade Shop\"" + moreInfo + "}");
        backend.answer("/im/message/getHistoryMessage", "{\"messageList\":[]}");
        ChatInfo chatInfo = new ChatInfo(peer);
        chatInfo.setChatName(peer);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChatRoomActivity.BUNDLE_KEY, chatInfo);
        Intent intent = new Intent().putExtras(bundle);
        ActivityController<ChatRoomActivity> c = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        rooms.add(c);
        // The room binds its conversation when the served chat info arrives (its session name shows in the
        // title); a text sent before that is dropped, so wait for it rather than for a fixed time.
        TextView title = ((ChatLayout) c.get().findViewById(R.id.chat_layout)).getChatTitleBar().getMiddleTitle();
        assertTrue(waitFor(() -> "Jade Shop".equals(title.getText().toString())));
        return c.get();
    }

}
