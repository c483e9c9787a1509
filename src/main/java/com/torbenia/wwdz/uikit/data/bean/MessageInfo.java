/*
 * Mutable chat message record that pairs app-side fields with the underlying TIMMessage and an
 * optional custom JSON body. Each new instance gets two separately drawn random UUIDs as id and
 * uniqueId, which setters may replace. Most accessors are plain. getSeq falls back to the
 * TIMMessage sequence, and getCusMsgBody turns the JSON into text, returning an empty string when
 * it is absent.
 */
package com.torbenia.wwdz.uikit.data.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.tencent.imsdk.TIMMessage;

import java.util.UUID;

public class MessageInfo {

    /**
     * Filled in the constructor; because the two UUIDs are generated independently, id and
     * uniqueId differ unless a setter changes one of them.
     */
    private String id;
    private String uniqueId;
    private String fromUser;
    private String nameCard;
    private int groupRole;
    private int msgType;
    private int status = 0;
    private boolean self;
    private boolean read;
    private boolean group;

    private Uri dataUri;
    private String dataPath;
    private Object extra;
    private long msgTime;

    private int imgWidth;
    private int imgHeight;

    /**
     * Explicit sequence text; when it is null or empty, getSeq derives one from timMessage
     * instead.
     */
    private String seq;
    private TIMMessage timMessage;
    private JsonElement cusMsgBody;

    public MessageInfo() {
        id = UUID.randomUUID().toString();
        uniqueId = UUID.randomUUID().toString();
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Uses the element's compact JSON form, so an object holding key a with value 1 gives {"a":1}.
     * Never returns null.
     */
    public String getCusMsgBody() {
        return cusMsgBody == null ? "" : cusMsgBody.toString();
    }

    public String getDataPath() {
        return dataPath;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public Object getExtra() {
        return extra;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getId() {
        return id;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNameCard() {
        return nameCard;
    }

    /**
     * Prefers the explicit seq. Otherwise it appends the TIMMessage sequence number to an empty
     * string, so 42 becomes "42". An exception, such as the NullPointerException from a missing
     * timMessage, is caught and "" is returned.
     */
    public String getSeq() {
        String seq = "";
        try {
            seq = !TextUtils.isEmpty(this.seq) ? this.seq : seq + this.timMessage.getSeq();
        } catch (Exception e) {
        }
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isSelf() {
        return self;
    }

    public void setCusMsgBody(JsonElement cusMsgBody) {
        this.cusMsgBody = cusMsgBody;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    /**
     * Prints the raw seq field rather than the getSeq fallback, so it can show null. It also
     * embeds the TIMMessage's own toString and the JSON body.
     */
    @Override
    public String toString() {
        return "MessageInfo{" +
                "id='" + id + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", fromUser='" + fromUser + '\'' +
                ", nameCard='" + nameCard + '\'' +
                ", groupRole=" + groupRole +
                ", msgType=" + msgType +
                ", status=" + status +
                ", self=" + self +
                ", read=" + read +
                ", group=" + group +
                ", dataUri=" + dataUri +
                ", dataPath='" + dataPath + '\'' +
                ", extra=" + extra +
                ", msgTime=" + msgTime +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", seq=" + seq +
                ", TIMMessage=" + timMessage +
                ", cusMsgBody=" + cusMsgBody +
                '}';
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }
}
