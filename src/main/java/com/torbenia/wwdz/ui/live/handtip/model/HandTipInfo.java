/*
 * Carries one hand-tip payload on top of BaseExtend: the tip text, the nudge animation length and
 * an extra-info string. No constructor or setter here assigns them, so they stay null or zero
 * unless filled from outside.
 */
package com.torbenia.wwdz.ui.live.handtip.model;

import com.torbenia.wwdz.ui.live.model.liveextend.BaseExtend;

/**
 * 手动提示类
 */
public class HandTipInfo extends BaseExtend {
    /** 提示文案 **/
    private String content;
    /** 提示动画时长 **/
    private long nudgeAnimationDuration;
    /** 额外信息 **/
    private String extraInfo;

    public String getContent() {
        return content;
    }

    /**
     * The extra info stays a raw string; nothing here parses it into HandTipExtraInfo.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public long getNudgeAnimationDuration() {
        return nudgeAnimationDuration;
    }

    @Override
    public String toString() {
        return "HandTipInfo{" +
                "content='" + content + '\'' +
                ", nudgeAnimationDuration=" + nudgeAnimationDuration +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }
}
