package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * Custom IM message of a live room as sent in JSON: type is the live message type code
 * (IMLiveMsgTypeEnum, as a string) and body carries its data. Parsed with Gson by the live rooms and
 * passed on in EventMessages.
 */
public class GoodsDescModel implements Serializable {

    private String type;
    private BodyBean body;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GoodsDescModel{type='" + type + "', body=" + body + "}";
    }
}
