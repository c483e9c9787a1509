/*
 * Holds the ordered message list of one chat and mirrors each change to an attached
 * MessageListAdapter through notifyDataChanged(op, count), where op 1 is a full refresh, 2 a head
 * insert, 3 an append, 4 a single-row update and 5 a removal. With no adapter attached, the list
 * still changes but nothing is notified. Single adds and head inserts skip messages whose unique
 * id is already present, while updates and revoke marks match rows by id.
 */
package com.torbenia.wwdz.uikit.modules.chat.base;

import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.interfaces.ChatListProvider;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天内容数据类，与 {@link MessageListAdapter} 同步聊天数据
 */
public class ChatMessageDataSource implements ChatListProvider {

    private final ArrayList<MessageInfo> messages = new ArrayList<>();
    private MessageListAdapter adapter;
    /**
     * Starts false; ChatManagerKit sets it true on a first load that finds no history.
     */
    private boolean hasMore = false;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public List<MessageInfo> getDataSource() {
        // Returns the backing list itself, so the adapter and seekPosition read live contents.
        return messages;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public MessageListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void attachAdapter(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    public void detachAdapter() {
        this.adapter = null;
    }

    public void clear() {
        messages.clear();
        // 1: 整体刷新
        notifyAdapter(1, 0);
    }

    public void addMessage(MessageInfo info) {
        // A null message adds nothing and only triggers a full refresh.
        if (info == null) {
            notifyAdapter(1, 0);
            return;
        }
        if (containsMessage(info)) {
            return;
        }
        messages.add(info);
        // 3: 末尾追加
        notifyAdapter(3, 1);
    }

    /**
     * With first true, messages already present are removed from the caller's list itself, so that
     * list must be mutable, and the rest go to the head. For example, with X listed and a page of
     * [W, X], only W is inserted at 0 and the count sent is 1. With first false, messages are
     * appended with no duplicate check.
     */
    public boolean addMessages(List<MessageInfo> infoList, boolean first) {
        boolean res;
        if(first) {
            //过滤掉已经存在的消息
            if(!messages.isEmpty()) {
                Iterator<MessageInfo> iter = infoList.iterator();
                while (iter.hasNext()) {
                    MessageInfo messageInfo = iter.next();
                    if (containsMessage(messageInfo)) {
                        iter.remove();
                    }
                }
            }
            res = messages.addAll(0, infoList);
            // 2: 头部插入
            notifyAdapter(2, infoList.size());
        }
        else {
            res = messages.addAll(infoList);
            notifyAdapter(3, infoList.size());
        }
        return res;
    }

    /**
     * position is an adapter position, so one is subtracted when the adapter shows a header.
     * Nothing is removed or notified while no adapter is attached.
     */
    public void removeMessage(int position) {
        int index = position;
        if (adapter != null) {
            if (adapter.hasHeader()) {
                --index;
            }

            if (index < messages.size()) {
                messages.remove(index);
            }

            // 5: 删除
            notifyAdapter(5, index);
        }
    }

    /**
     * Every row with a matching id is replaced in place and notified on its own; an exception,
     * such as a null id, is printed and ends the scan.
     */
    public void updateMessage(MessageInfo info) {
        try {
            for (int i=0;i<messages.size();i++){
                MessageInfo msg = messages.get(i);
                if (msg.getId().equals(info.getId())){
                    messages.remove(i);
                    messages.add(i, info);
                    // 4: 单条更新
                    notifyAdapter(4, i);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Scans from the end; a stored message with a null unique id throws, which is caught and
     * reported as not contained.
     */
    private boolean containsMessage(MessageInfo info) {
        try {
            if (info != null) {
                String uniqueId = info.getUniqueId();
                for (int i=messages.size()-1; i>=0; i--){
                    MessageInfo msg = messages.get(i);
                    if (msg.getUniqueId().equals(uniqueId)) {
                        return true;
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Matching rows get type and status 275 and a single-row refresh; markRevokedById does the
     * same, matching by id instead of the locator.
     */
    public void markRevoked(TIMMessageLocator locator) {
        for (int index=0; index<messages.size(); index++){
            MessageInfo msgInfo = messages.get(index);
            if (msgInfo.getTimMessage().checkEquals(locator)){
                msgInfo.setMsgType(275);
                msgInfo.setStatus(275);
                notifyAdapter(4, index);
            }
        }
    }

    public void markRevokedById(String msgId) {
        for (int index=0; index<messages.size(); index++){
            MessageInfo msgInfo = messages.get(index);
            if (msgInfo.getId().equals(msgId)){
                msgInfo.setMsgType(275);
                msgInfo.setStatus(275);
                notifyAdapter(4, index);
            }
        }
    }

    private void notifyAdapter(int op, int count) {
        if(adapter == null) return;
        adapter.notifyDataChanged(op, count);
    }

}
