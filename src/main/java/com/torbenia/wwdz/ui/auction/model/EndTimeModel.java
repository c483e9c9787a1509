/*
 * Describes a group of end-time options: a type code, a title, and a list of child entries. Each
 * child entry has a name, a point time, a seconds value and a chosen flag. The result field holds
 * a list of further EndTimeModel groups, so one instance can wrap a whole list of groups.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import java.util.List;

public class EndTimeModel {

    private int timeType;

    private String title;

    private List<EndTimeChildModel> times;

    private List<EndTimeModel> result;

    public EndTimeModel() {

    }

    /**
     * Returns the stored list, or null if it was never set. Of this class's own getters, only
     * getTitle has an empty fallback.
     */
    public List<EndTimeModel> getResult() {
        return result;
    }

    public int getTimeType() {
        return timeType;
    }

    public List<EndTimeChildModel> getTimes() {
        return times;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public static class EndTimeChildModel {

        private String name;

        private String pointTime;

        private String seconds;

        /**
         * Selection state that setChoose toggles. It is false for a newly constructed entry.
         */
        private boolean isChoose;

        public EndTimeChildModel() {

        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getPointTime() {
            return TextUtils.isEmpty(pointTime) ? "" : pointTime;
        }

        public String getSeconds() {
            return TextUtils.isEmpty(seconds) ? "" : seconds;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }
    }
}
