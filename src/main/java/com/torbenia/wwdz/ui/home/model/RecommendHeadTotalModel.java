/*
 * Holds the recommended header payload: a time value, live and new-user flags, and the list of
 * header items. Each is readable both as a public field and through its getter and setter. The
 * class is Serializable, and toString lists all four values unless a PatchProxy patch supplies the
 * string.
 */
package com.torbenia.wwdz.ui.home.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class RecommendHeadTotalModel implements Serializable {

    /**
     * Because it is static, Java serialization leaves it out of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前时间
     */
    public int nowTime;
    /**
     * 是否有直播:
     */
    public boolean isPlayer;
    /**
     * 是否新用户:
     */
    public boolean isNewUser;
    /**
     * 推荐头部集合
     */
    public List<RecommendHeadItemModel> resources;

    public List<RecommendHeadItemModel> getResources() {
        return resources;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getResources.
     */
    public void setResources(List<RecommendHeadItemModel> resources) {
        this.resources = resources;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5181, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return "RecommendHeadTotalModel{" +
                    "nowTime=" + nowTime +
                    ", isPlayer=" + isPlayer +
                    ", isNewUser=" + isNewUser +
                    ", resources=" + resources +
                    '}';
        }
    }

    public int getNowTime() {
        return nowTime;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    /**
     * The bean-style name drops the "is" prefix, but it still writes the isPlayer field.
     */
    public void setPlayer(boolean player) {
        isPlayer = player;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }


}
