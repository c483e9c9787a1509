/*
 * Describes one fan task for the countdown feed: bizType, title, description, icon, a countdown
 * label and an optional button. Extending CountdownModel ties it into the countdown views, and
 * getDuration supplies the length of the countdown from the button's start value. The nested
 * button holds the label, jump link, style, a flag for opening the sign panel and the countdown
 * start.
 */
package com.torbenia.wwdz.ui.live.fans.model;

import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;

public class LiveFansTask extends CountdownModel implements Serializable {
    private int bizType;
    private LiveFansTaskButton button;
    /**
     * Kept as given text and never derived from getDuration here, so the label and the countdown
     * length can differ if only one is updated.
     */
    private String countdownTimeStr;
    private String taskDesc;
    private String taskIcon;
    private String taskTile;

    public static class LiveFansTaskButton implements Serializable {
        /**
         * Read by getDuration from this field directly, not through the getter; 0 gives a
         * zero-length countdown.
         */
        private long countDownInitValue;
        private String jumpUrl;
        private String name;
        private boolean openSignPanel;
        private int styleType;

        public long getCountDownInitValue() {
            return this.countDownInitValue;
        }

        public String getJumpUrl() {
            return this.jumpUrl;
        }

        public String getName() {
            return this.name;
        }

        public int getStyleType() {
            return this.styleType;
        }

        public boolean isOpenSignPanel() {
            return this.openSignPanel;
        }

        public void setCountDownInitValue(long countDownInitValue) {
            this.countDownInitValue = countDownInitValue;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenSignPanel(boolean openSignPanel) {
            this.openSignPanel = openSignPanel;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }
    }

    public int getBizType() {
        return this.bizType;
    }

    public LiveFansTaskButton getButton() {
        return this.button;
    }

    public String getCountdownTimeStr() {
        return this.countdownTimeStr;
    }

    // countDownInitValue is in seconds; the duration is in milliseconds
    @Override
    public long getDuration() {
        // Read once into a local so the null check and the multiply use the same button even if
        // setButton runs between them.
        LiveFansTaskButton liveFansTaskButton = this.button;
        if (liveFansTaskButton != null) {
            // The field is a long, so the multiply is done in long: 90 seconds becomes 90 * 1000 =
            // 90000 ms.
            return liveFansTaskButton.countDownInitValue * 1000;
        }
        // A task with no button has a zero countdown, so it behaves as already finished for the
        // timer.
        return 0L;
    }

    public String getTaskDesc() {
        return this.taskDesc;
    }

    public String getTaskIcon() {
        return this.taskIcon;
    }

    public String getTaskTile() {
        return this.taskTile;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setButton(LiveFansTaskButton liveFansTaskButton) {
        this.button = liveFansTaskButton;
    }

    public void setCountdownTimeStr(String countdownTimeStr) {
        this.countdownTimeStr = countdownTimeStr;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskTile(String taskTile) {
        this.taskTile = taskTile;
    }
}
