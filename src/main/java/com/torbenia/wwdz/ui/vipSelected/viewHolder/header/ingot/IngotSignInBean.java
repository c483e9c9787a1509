/*
 * Holds ingot sign-in data for a VIP header card as a plain mutable bean: popup flags, a running
 * total, jump and title addresses, and a nested record of sign-in progress with a list of per-day
 * reward entries. Nothing here computes or validates; each getter returns the stored value
 * unchanged, except getTitleUrl, which turns null into an empty string. The nested record and day
 * entry types implement Serializable, and any field never set keeps its Java default of false, 0
 * or null.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 元宝签到Bean
 */
public class IngotSignInBean extends VIPSelectedHeaderChildBaseModel {

    private boolean fuKaSignPop;                        //是否弹出签到
    private boolean fukaIsWaiting;
    private boolean popForSign;
    private boolean isNewUserSign;
    private int totalNumber;                            // 累计获得元宝总数
    private String jumpUrl;                             // 跳转地址
    private boolean newUserGuidePop;
    private String titleUrl;
    /**
     * Null until setIngotSignRecordVO is called, and getIngotSignRecordVO hands it back as is, so
     * callers must check it before reading days or the day list.
     */
    private IngotSignRecordBean ingotSignRecordVO;

    public IngotSignRecordBean getIngotSignRecordVO() {
        return ingotSignRecordVO;
    }

    /**
     * Unlike getTitleUrl, this returns null when no jump address was set.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitleUrl() {
        // Null maps to an empty string so callers can use the result without a null check; the
        // field itself stays null.
        return titleUrl == null ? "" : titleUrl;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public boolean isFuKaSignPop() {
        return fuKaSignPop;
    }

    public boolean isFukaIsWaiting() {
        return fukaIsWaiting;
    }

    /**
     * The doubled prefix pairs with setIsNewUserSign, because the field name already begins with
     * "is".
     */
    public boolean isIsNewUserSign() {
        return isNewUserSign;
    }

    public boolean isNewUserGuidePop() {
        return newUserGuidePop;
    }

    public boolean isPopForSign() {
        return popForSign;
    }

    public void setFuKaSignPop(boolean fuKaSignPop) {
        this.fuKaSignPop = fuKaSignPop;
    }

    public void setFukaIsWaiting(boolean fukaIsWaiting) {
        this.fukaIsWaiting = fukaIsWaiting;
    }

    public void setIngotSignRecordVO(IngotSignRecordBean ingotSignRecordVO) {
        this.ingotSignRecordVO = ingotSignRecordVO;
    }

    public void setIsNewUserSign(boolean isNewUserSign) {
        this.isNewUserSign = isNewUserSign;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNewUserGuidePop(boolean newUserGuidePop) {
        this.newUserGuidePop = newUserGuidePop;
    }

    public void setPopForSign(boolean popForSign) {
        this.popForSign = popForSign;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Declared Serializable so the record can be written out with its day list, whose IngotsBean
     * elements are also Serializable.
     */
    public static class IngotSignRecordBean implements Serializable{

        private int days;                    // 累计签到天数
        private int nextReward;              // 下次签到奖励
        private int totalIngots;             // 累计元宝总数
        private boolean todaySigned;         // 是否已签到
        private int intervalDay;
        /**
         * Stored and returned as the same reference with no copy, so changes made through
         * getIngots show up here; it is null until set and may be empty.
         */
        private List<IngotsBean> ingots;

        public int getDays() {
            return days;
        }

        public List<IngotsBean> getIngots() {
            return ingots;
        }

        public int getIntervalDay() {
            return intervalDay;
        }

        public int getNextReward() {
            return nextReward;
        }

        public int getTotalIngots() {
            return totalIngots;
        }

        public boolean isTodaySigned() {
            return todaySigned;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setIngots(List<IngotsBean> ingots) {
            this.ingots = ingots;
        }

        public void setIntervalDay(int intervalDay) {
            this.intervalDay = intervalDay;
        }

        public void setNextReward(int nextReward) {
            this.nextReward = nextReward;
        }

        public void setTodaySigned(boolean todaySigned) {
            this.todaySigned = todaySigned;
        }

        public void setTotalIngots(int totalIngots) {
            this.totalIngots = totalIngots;
        }

        /**
         * Holds one entry of the record's day list; the values are kept as given, with no range
         * checks.
         */
        public static class IngotsBean implements Serializable{

            private int day;
            private int ds;
            private int ingots;                 // 元宝数
            private boolean isToday;
            private boolean continuous;
            private boolean special;

            public int getDay() {
                return day;
            }

            public int getDs() {
                return ds;
            }

            public int getIngots() {
                return ingots;
            }

            public boolean isContinuous() {
                return continuous;
            }

            /**
             * isIsToday and isToday both read the single isToday field, and setIsToday and
             * setToday both write it, so the two naming styles stay in step: after setToday(true),
             * both getters return true.
             */
            public boolean isIsToday() {
                return isToday;
            }

            public boolean isSpecial() {
                return special;
            }

            public boolean isToday() {
                return isToday;
            }

            public void setContinuous(boolean continuous) {
                this.continuous = continuous;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public void setDs(int ds) {
                this.ds = ds;
            }

            public void setIngots(int ingots) {
                this.ingots = ingots;
            }

            public void setIsToday(boolean isToday) {
                this.isToday = isToday;
            }

            public void setSpecial(boolean special) {
                this.special = special;
            }

            /**
             * Assigns the same field as setIsToday, with the same effect.
             */
            public void setToday(boolean today) {
                isToday = today;
            }
        }
    }
}
