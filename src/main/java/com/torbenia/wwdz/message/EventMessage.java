package com.torbenia.wwdz.message;

/**
 * 事件消息模型
 */
public class EventMessage<T> {
    private int code;
    private T data;
    private boolean handled;

    /**
     * The code is fixed at construction. Data stays null unless given here or through setData.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Marks the event as dealt with by the receiver that got it.
     */
    public void handle() {
        handled = true;
    }
}
