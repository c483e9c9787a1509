package com.torbenia.wwdz.ui.live.model;

/**
 * Common IM payload: the message type and its JSON body.
 */
public class LiveCommonImModel {
    private String type;
    private Object body;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
