/*
 * Holds one date group of fan task records: a date label, a count and the list of task entries
 * with time, score, name, icon and type. The list getter turns null into an empty list, so the
 * list always reads as non-null.
 */
package com.torbenia.wwdz.ui.live.fans.model;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class LiveFansTaskRecordModel {
    /**
     * Set on its own and never computed from the list size, so it can differ from
     * getTaskDetailList().size().
     */
    private int count;
    private String dateStr;
    private List<TaskDetailListBean> taskDetailList;

    public static class TaskDetailListBean {
        private String dateTimeStr;
        private int score;
        /**
         * Kept beside the int score as text, so a view can show the string while sums use the
         * number; the two are not kept in step here.
         */
        private String scoreStr;
        private String taskImg;
        private String taskName;
        private int taskType;

        public String getDateTimeStr() {
            return this.dateTimeStr;
        }

        public int getScore() {
            return this.score;
        }

        public String getScoreStr() {
            return this.scoreStr;
        }

        public String getTaskImg() {
            return this.taskImg;
        }

        public String getTaskName() {
            return this.taskName;
        }

        public int getTaskType() {
            return this.taskType;
        }

        public void setDateTimeStr(String dateTimeStr) {
            this.dateTimeStr = dateTimeStr;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScoreStr(String scoreStr) {
            this.scoreStr = scoreStr;
        }

        public void setTaskImg(String taskImg) {
            this.taskImg = taskImg;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }

    public int getCount() {
        return this.count;
    }

    public String getDateStr() {
        return this.dateStr;
    }

    public List<TaskDetailListBean> getTaskDetailList() {
        // Collections.emptyList() is immutable, so adding to the result fails when no list was
        // set.
        return Optional.ofNullable(this.taskDetailList).orElse(Collections.emptyList());
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setTaskDetailList(List<TaskDetailListBean> taskDetailList) {
        // Stores the caller's list itself; later changes to that list show through the getter, and
        // null reads back as an empty list.
        this.taskDetailList = taskDetailList;
    }
}
