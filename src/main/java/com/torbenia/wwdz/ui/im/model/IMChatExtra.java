package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * The extra card a chat is opened with (route parameter "extra", JSON): its type and the id of the
 * thing it shows.
 */
public class IMChatExtra implements Serializable {

    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
