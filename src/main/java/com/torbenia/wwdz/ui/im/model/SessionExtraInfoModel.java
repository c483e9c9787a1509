/*
 * Deprecated response of IMApiService.getSessionExtraInfo, mapping string keys to InfoBean records
 * that hold a buyedTime count and living and isOffical flags.
 */
package com.torbenia.wwdz.ui.im.model;

import java.util.HashMap;

/**
 * 私聊会话额外信息
 */
@Deprecated
public class SessionExtraInfoModel {

    private HashMap<String, InfoBean> c2cExtraInfo;

    public HashMap<String, InfoBean> getC2cExtraInfo() {
        // When the map is unset, this returns a new empty HashMap, so callers can iterate without
        // a null check; entries put into it are lost because it is not stored.
        return c2cExtraInfo == null ? new HashMap<>() : c2cExtraInfo;
    }

    public void setC2cExtraInfo(HashMap<String, InfoBean> c2cExtraInfo) {
        this.c2cExtraInfo = c2cExtraInfo;
    }

    public static class InfoBean {

        private int buyedTime;
        private boolean isLiving;
        private boolean isOffical;

        public int getBuyedTime() {
            return buyedTime;
        }

        public boolean isLiving() {
            return isLiving;
        }

        public boolean isOffical() {
            return isOffical;
        }

        public void setBuyedTime(int buyedTime) {
            this.buyedTime = buyedTime;
        }

        public void setLiving(boolean living) {
            isLiving = living;
        }

        public void setOffical(boolean offical) {
            isOffical = offical;
        }
    }

}
