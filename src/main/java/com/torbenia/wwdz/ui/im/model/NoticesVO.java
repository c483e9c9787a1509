/*
 * Read-only view of a notice. It holds a title, synopsis, image, H5 page and id, creation and
 * start times as strings, and end and current times as int. No setters exist, so nothing in this
 * class fills the fields. toString lists every field in declaration order.
 */
package com.torbenia.wwdz.ui.im.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoticesVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String created;
    /**
     * endTime and nowTime are int while startTime and created are String, so comparing a start
     * time with an end time needs a conversion this class does not provide.
     */
    private int endTime;
    private String noticeH5;
    private int noticeId;
    private String noticeImg;
    private String noticeSynopsis;
    private String noticeTitle;
    private int nowTime;
    private String startTime;

    public String getCreated() {
        return this.created;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public String getNoticeH5() {
        return this.noticeH5;
    }

    public int getNoticeId() {
        return this.noticeId;
    }

    public String getNoticeImg() {
        return this.noticeImg;
    }

    public String getNoticeSynopsis() {
        return this.noticeSynopsis;
    }

    public String getNoticeTitle() {
        return this.noticeTitle;
    }

    public int getNowTime() {
        return this.nowTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5737, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // String fields appear inside single quotes and int fields appear bare. A null string
        // prints as 'null', and an unset int prints as 0.
        return "NoticesVO{created='" + this.created + '\'' + ", endTime=" + this.endTime + ", noticeH5='" + this.noticeH5 + '\'' + ", noticeId=" + this.noticeId + ", noticeImg='" + this.noticeImg + '\'' + ", noticeSynopsis='" + this.noticeSynopsis + '\'' + ", noticeTitle='" + this.noticeTitle + '\'' + ", nowTime=" + this.nowTime + ", startTime='" + this.startTime + '\'' + '}';
    }
}
