/*
 * Holds a batch of chat history messages together with a key, sequence number and time for the
 * last message, using plain getters and setters with no validation. The outer model and its nested
 * HistoryMsg both implement Serializable, which Java serialization requires because the list's
 * elements are written along with the outer object. Only getMessageList adds behaviour: it turns
 * an unset list into an empty one, so callers can loop over it without a null check.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class IMHistoryMsgModel implements Serializable {

    /**
     * These three last-message fields are independent of messageList, and nothing here keeps them
     * in step with the list's final element.
     */
    private String lastMsgKey;
    private String lastMsgSeqNo;
    private long lastMsgTime;
    /**
     * Stays null until setMessageList is called, so read it through getMessageList rather than
     * directly.
     */
    private List<HistoryMsg> messageList;

    public String getLastMsgKey() {
        return lastMsgKey;
    }

    public String getLastMsgSeqNo() {
        return lastMsgSeqNo;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    /**
     * A null list comes back as Collections.emptyList(), which is immutable, so adding to that
     * result throws UnsupportedOperationException. Otherwise the stored list itself is returned,
     * so changes made through the result change this model.
     */
    public List<HistoryMsg> getMessageList() {
        if(messageList == null){
            return Collections.emptyList();
        }

        return messageList;
    }

    public void setLastMsgKey(String lastMsgKey) {
        this.lastMsgKey = lastMsgKey;
    }

    public void setLastMsgSeqNo(String lastMsgSeqNo) {
        this.lastMsgSeqNo = lastMsgSeqNo;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setMessageList(List<HistoryMsg> messageList) {
        this.messageList = messageList;
    }

    /**
     * One message record in which every field is a plain value set by its setter. No field is
     * checked, converted or defaulted beyond Java's own defaults of null, 0 and false.
     */
    public static class HistoryMsg implements Serializable{
        private String content;
        private long created;
        private String id;
        private String msgKey;
        private String receiverAvatar;
        private String receiverId;
        private String receiverName;
        private String senderAvatar;
        private String senderId;
        private String senderName;
        private String seqNo;
        private int status;
        private String uniqueId;
        /**
         * The getter is isSelf() and the setter is setSelf(), so under JavaBeans naming the
         * property is "self" even though the field is named isSelf.
         */
        private boolean isSelf;

        public String getContent() {
            return content;
        }

        public long getCreated() {
            return created;
        }

        public String getId() {
            return id;
        }

        public String getMsgKey() {
            return msgKey;
        }

        public String getReceiverAvatar() {
            return receiverAvatar;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getSenderAvatar() {
            return senderAvatar;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public int getStatus() {
            return status;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public boolean isSelf() {
            return isSelf;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsgKey(String msgKey) {
            this.msgKey = msgKey;
        }

        public void setReceiverAvatar(String receiverAvatar) {
            this.receiverAvatar = receiverAvatar;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setSelf(boolean self) {
            isSelf = self;
        }

        public void setSenderAvatar(String senderAvatar) {
            this.senderAvatar = senderAvatar;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }
}
