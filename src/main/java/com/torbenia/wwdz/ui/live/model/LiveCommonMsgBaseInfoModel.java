/*
 * Holds the basic profile shown with a live chat message: avatar, nickname, fan and user levels,
 * ranking style and list level. The avatar and nickname getters return "" whenever
 * ValueUtils.isEmptyText reports the stored value empty. The other getters return fields as
 * stored. The class is Serializable.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;

public class LiveCommonMsgBaseInfoModel implements Serializable {

    private String headImg;
    private int fansLevel = 0; //粉丝等级，默认等级 0 级
    private int userLevel =0; //用户等级，默认等级 0 级

    private String rankType; //礼物榜样式，1：普通模式；2：粉丝模式；3：贵宾模式
    /**
     * Unlike the int userLevel above, this level is a String with no default, so it stays null
     * until set.
     */
    private String userListLevel; //用户等级
    private String nickName;

    public int getFansLevel() {
        return fansLevel;
    }

    public String getHeadImg() {
        // When isEmptyText reports the avatar empty, "" is returned in its place, so display code
        // gets a string rather than the raw field.
        return ValueUtils.isEmptyText(headImg) ? "" : headImg;
    }

    public String getNickName() {
        return ValueUtils.isEmptyText(nickName) ? "" : nickName;
    }

    public String getRankType() {
        return rankType;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserListLevel() {
        return userListLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserListLevel(String userListLevel) {
        this.userListLevel = userListLevel;
    }
}
