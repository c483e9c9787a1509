/*
 * Pairs a message body with a room type and decides display from them: whether the message shows,
 * and whether its source and tag show, using the anchor-side or user-side flag of the extension
 * parsed from the body.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.liveextend.UserIntoRoomEx;
import com.torbenia.wwdz.util.GsonUtil;

public class EnterRoomMessage {
    private BodyBean bodyBean;
    private int roomType;
    private UserIntoRoomEx extend;

    public EnterRoomMessage(BodyBean bodyBean, int roomType) {
        this.bodyBean = bodyBean;
        this.roomType = roomType;
    }

    public BodyBean getBodyBean() {
        return bodyBean;
    }

    public UserIntoRoomEx getExtend() {
        if (bodyBean == null) {
            return null;
        }
        // A null parse result is not cached, so a later call parses the body's extend string
        // again.
        if (extend == null) {
            extend = GsonUtil.fromJson2(bodyBean.getExtend(), UserIntoRoomEx.class);
        }
        return extend;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isShowMessage() {
        if (bodyBean == null) {
            return false;
        }
        // A viewFlag of 1 shows the message only when roomType is 9001; any other viewFlag shows
        // it in every room type.
        if (bodyBean.getViewFlag() == 1) {
            // 主播看到
            return roomType == 9001;
        }
        return true;
    }

    public boolean isShowSource() {
        UserIntoRoomEx extend = getExtend();
        if (extend == null) {
            return false;
        }
        // 9001 reads the anchor flag, 9002 the user flag, and any other room type returns false;
        // isShowViewTag splits the same way.
        if (roomType == 9001) {
            return extend.isAnchorViewSource();
        } else if (roomType == 9002) {
            return extend.isUserViewSource();
        }
        return false;
    }

    public boolean isShowViewTag() {
        UserIntoRoomEx extend = getExtend();
        if (extend == null) {
            return false;
        }
        if (roomType == 9001) {
            return extend.isAnchorViewTag();
        } else if (roomType == 9002) {
            return extend.isUserViewTag();
        }
        return false;
    }

    public void setBodyBean(BodyBean bodyBean) {
        this.bodyBean = bodyBean;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
