/*
 * Gathers the state of one live-room playback check into a single mutable object. It holds the
 * room and user ids, the play URL, the requested and current scene levels, a callback method and
 * code, the room-open flag, the pause state, a result code, two times and a running list of log
 * lines. Callers fill it through setters as playback moves on, add log lines with addPlayLog and
 * empty them with clearPlayLog. No method here checks or derives a value; each getter returns the
 * stored field.
 */
package com.torbenia.wwdz.ui.live.model;

import java.util.ArrayList;

public class LiveCheckData {


    private String roomId;
    private String userId;
    private String playUrl;
    /**
     * The requested level and the current level are separate fields, so the current one can differ
     * from what was asked for; nothing here keeps the two in sync.
     */
    private int requestSceneLevel;
    private int curRequestSceneLevel;
    private String callbackMethod;
    private int callbackCode;
    private int nextFlag;//1 或 0。为1时，表示房间没有关闭；为0时，表示房间已经关闭
    private boolean pauseState;
    private boolean isPlayListenerNotNull; //播放监听是否非空
    /**
     * Starts at -1, and the result code below starts at -2, so a value that is never set reads
     * back as a negative number rather than 0.
     */
    private int livePlayState = -1;
    private int playResultCode = -2;
    /**
     * Created empty with the object, so addPlayLog works at once; after setPlayLog swaps in the
     * caller's list, adds and clears act on that list instead.
     */
    private ArrayList<String> playLog = new ArrayList<>();
    /**
     * Both times are kept as Strings, so their format is whatever the caller wrote; nothing here
     * parses or compares them.
     */
    private String joinRoomTime; //进入房间时间
    private String playStateTime; //播放状态改变时间


    public void addPlayLog(String playLog) {
        this.playLog.add(playLog);
    }

    public void clearPlayLog() {
        this.playLog.clear();
    }

    public int getCallbackCode() {
        return callbackCode;
    }

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public int getCurRequestSceneLevel() {
        return curRequestSceneLevel;
    }

    public String getJoinRoomTime() {
        return joinRoomTime;
    }

    @Deprecated
    public int getLivePlayState() {
        return livePlayState;
    }

    public int getNextFlag() {
        return nextFlag;
    }

    /**
     * Returns the list itself, not a copy, so a caller who adds to or removes from it changes this
     * object's log.
     */
    public ArrayList<String> getPlayLog() {
        return playLog;
    }

    public int getPlayResultCode() {
        return playResultCode;
    }

    public String getPlayStateTime() {
        return playStateTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getRequestSceneLevel() {
        return requestSceneLevel;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isPauseState() {
        return pauseState;
    }

    public boolean isPlayListenerNull() {
        return isPlayListenerNotNull;
    }

    public void setCallbackCode(int callbackCode) {
        this.callbackCode = callbackCode;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }

    public void setCurRequestSceneLevel(int curRequestSceneLevel) {
        this.curRequestSceneLevel = curRequestSceneLevel;
    }

    public void setJoinRoomTime(String joinRoomTime) {
        this.joinRoomTime = joinRoomTime;
    }

    @Deprecated
    public void setLivePlayState(int livePlayState) {
        this.livePlayState = livePlayState;
    }

    public void setNextFlag(int nextFlag) {
        this.nextFlag = nextFlag;
    }

    public void setPauseState(boolean pauseState) {
        this.pauseState = pauseState;
    }

    public void setPlayListenerNotNull(boolean playListenerNotNull) {
        isPlayListenerNotNull = playListenerNotNull;
    }

    public void setPlayLog(ArrayList<String> playLog) {
        this.playLog = playLog;
    }

    public void setPlayResultCode(int playResultCode) {
        this.playResultCode = playResultCode;
    }

    public void setPlayStateTime(String playStateTime) {
        this.playStateTime = playStateTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRequestSceneLevel(int requestSceneLevel) {
        this.requestSceneLevel = requestSceneLevel;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
