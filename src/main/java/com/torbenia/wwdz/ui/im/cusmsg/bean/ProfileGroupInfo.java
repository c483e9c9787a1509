/*
 * Describes a chat group: an int type meant to match the GROUP_TYPE_ constants, plus C2C-only
 * details, namely a name map and an item id.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProfileGroupInfo implements Serializable {

    /**
     * type is not checked against these values, so an unknown number is stored as is; an unset
     * type reads as 0, which matches none of them.
     */
    public static final int GROUP_TYPE_C2C = 5;
    public static final int GROUP_TYPE_COMMUNITY = 4; //社区
    public static final int GROUP_TYPE_MANUAL = 11; //转人工群
    public static final int GROUP_TYPE_MSG_TURN = 3; //信息转网群
    public static final int GROUP_TYPE_NEWER = 2; //新人群
    public static final int GROUP_TYPE_SELLER = 1; //卖家群

    private C2cBean c2c; //c2c 群才有的信息
    private int type; //群类型

    public C2cBean getC2c() {
        // A null c2c yields a new empty C2cBean on each call, and that object is not stored, so
        // setters called on it are lost.
        return c2c == null ? new C2cBean() : c2c;
    }

    public int getType() {
        return type;
    }

    public void setC2c(C2cBean c2c) {
        this.c2c = c2c;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class C2cBean implements Serializable {
        private Map<String, String> groupName; //群名
        private String itemId; //itemId

        public Map<String, String> getGroupName() {
            // Same pattern as getC2c: a missing map gives a new HashMap each time, so entries put
            // into it do not persist.
            return groupName == null ? new HashMap<>() : groupName;
        }

        public String getItemId() {
            return itemId;
        }

        public void setGroupName(Map<String, String> groupName) {
            this.groupName = groupName;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }
    }
}
