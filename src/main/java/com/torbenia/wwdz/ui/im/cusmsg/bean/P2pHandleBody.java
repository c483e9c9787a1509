package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

/**
 * Body of the silent handling message (custom type 2248): type 1 refreshes the conversation list,
 * 3 applies a patch, 4 reloads the recommended goods, 5 refreshes the chat.
 */
public class P2pHandleBody implements Serializable {

    private int type;

    public int getType() {
        return type;
    }
}
