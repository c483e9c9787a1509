/*
 * Describes a vote attached to a post: title, end time, participant count, options with tallies
 * and percentages, an optional lottery note and a window entry, plus flags for voted, ended and
 * own vote. Text getters turn null or empty into an empty string, except getHintComment, which
 * falls back to a fixed prompt. OptionVO, LotteryInfoVO and VoteWindowVO are nested holders
 * reached through the outer getters.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

import java.util.List;

public class PostVoteData {

    private LotteryInfoVO lotteryInfoVO;

    private List<OptionVO> optionVOList;

    private String partNum;

    private VoteWindowVO voteWindowVO;

    private String title;

    private String endTime;

    /**
     * The explicit false matches the Java default; setShowShareBtn is the only setter that changes
     * it.
     */
    private boolean showShareBtn = false;

    /**
     * isVoted can be changed with setVoted, while isEnd and isMySelf have no setters.
     */
    private boolean isVoted;

    private boolean isEnd;

    private boolean isMySelf;

    private String agentTraceInfo_;

    private String hintComment;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getEndTime() {
        return TextUtils.isEmpty(endTime)?"":endTime;
    }

    public String getHintComment() {
        // A null or empty hintComment yields the fixed prompt, so this getter never returns null
        // or an empty string.
        return TextUtils.isEmpty(hintComment)?"参与评论领红包，点击写出你的判断…":hintComment;
    }

    public LotteryInfoVO getLotteryInfoVO() {
        return lotteryInfoVO;
    }

    public List<OptionVO> getOptionVOList() {
        // Returns the stored list, which may be null.
        return optionVOList;
    }

    public String getPartNum() {
        return TextUtils.isEmpty(partNum)?"":partNum;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)?"":title;
    }

    public VoteWindowVO getVoteWindowVO() {
        return voteWindowVO;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public boolean isShowShareBtn() {
        return showShareBtn;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setHintComment(String hintComment) {
        this.hintComment = hintComment;
    }

    public void setLotteryInfoVO(LotteryInfoVO lotteryInfoVO) {
        this.lotteryInfoVO = lotteryInfoVO;
    }

    public void setShowShareBtn(boolean showShareBtn) {
        this.showShareBtn = showShareBtn;
    }

    public void setVoteWindowVO(VoteWindowVO voteWindowVO) {
        this.voteWindowVO = voteWindowVO;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    /**
     * Icon and text pair with raw getters and setters and no null guard.
     */
    public static class LotteryInfoVO {
        private String icon;

        private String text;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One vote choice. Counts come both as numbers (selectNum and votedTotal as long) and as
     * formatted strings (selectNumStr, percentage, percentageInteger), and nothing here keeps the
     * two in step.
     */
    public static class OptionVO {
        private String name;

        private String optionId;

        private String percentage;

        /**
         * The only OptionVO field with a setter, so it can be rewritten after the object is
         * filled.
         */
        private String percentageInteger;

        private boolean isSelected;

        private String selectNumStr;

        private long selectNum;

        private long votedTotal;

        private String voteId;

        /**
         * An int flag returned unchanged; this class gives no meaning to its values.
         */
        private int isRight;

        public int getIsRight() {
            return isRight;
        }

        public String getName() {
            return TextUtils.isEmpty(name)?"":name;
        }

        public String getOptionId() {
            return optionId;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getPercentageInteger() {
            return percentageInteger;
        }

        public long getSelectNum() {
            return selectNum;
        }

        public String getSelectNumStr() {
            // Turns null or empty into an empty string, while getPercentage and
            // getPercentageInteger return their raw values.
            return TextUtils.isEmpty(selectNumStr)?"":selectNumStr;
        }

        public String getVoteId() {
            return voteId;
        }

        public long getVotedTotal() {
            return votedTotal;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setPercentageInteger(String percentageInteger) {
            this.percentageInteger = percentageInteger;
        }
    }

    /**
     * Title, description, jump URL and int type, all read and written raw with no empty-string
     * defaults.
     */
    public static class VoteWindowVO {

        private String title;

        private String desc;

        private String jumpUrl;

        private int type;

        public String getDesc() {
            return desc;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
