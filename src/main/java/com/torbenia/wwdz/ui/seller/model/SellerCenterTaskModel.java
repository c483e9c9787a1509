/*
 * Holds a task panel's data: header strings, an ImageBean icon, an int view type and a list of
 * Task entries, each with an id, a title and a finished flag. Every getter returns its field
 * unchanged, with no empty-string or empty-list substitution, so strings and the task list may be
 * null.
 */
package com.torbenia.wwdz.ui.seller.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class SellerCenterTaskModel implements Serializable {
    private String buttonText;
    private String subTitle;
    private List<Task> taskList;
    private String title;
    private ImageBean topIcon;
    /**
     * Primitive int, so an unset view type reads as 0.
     */
    private int viewType;

    public String getButtonText() {
        return buttonText;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<Task> getTaskList() {
        // May return null, so callers check before iterating.
        return taskList;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getTopIcon() {
        return topIcon;
    }

    public int getViewType() {
        return viewType;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTaskList(List<Task> taskList) {
        this.taskList = taskList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopIcon(ImageBean topIcon) {
        this.topIcon = topIcon;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Serializable, so a task list inside a serialized model can itself be written out; a
     * non-serializable element would make the outer write fail.
     */
    public static class Task implements Serializable{
        private String shopTaskId;
        private String title;
        /**
         * Defaults to false, and setFinished can change it at any time after construction.
         */
        private boolean finished;

        public String getShopTaskId() {
            return shopTaskId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setShopTaskId(String shopTaskId) {
            this.shopTaskId = shopTaskId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
