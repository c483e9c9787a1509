/*
 * Lists the publish modes, each with an int code; the two edit modes use negative codes and the
 * three add modes use positive backend type codes.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

public enum PublishType {
    EDIT_POST(-1),
    HOME_EDIT_POST(-2),
    // ------------------------≡ 对应后台type ≡------------------------
    // 发布B2B圈子
    ADD_CIRCLE_POST(6),
    // 发布B2B话题
    ADD_TOPIC_POST(7),
    // 发布B2B普通消息
    ADD_POST(4);

    int type;

    PublishType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


}
