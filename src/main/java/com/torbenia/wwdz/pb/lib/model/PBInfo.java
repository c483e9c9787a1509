/*
 * Serializable record holding a PBCommonInfo and several strings. env, ext and rtp are read and
 * written through plain getters and setters that store and return the given references.
 */
package com.torbenia.wwdz.pb.lib.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PBInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serialized along with this record, so any non-null PBCommonInfo must itself be Serializable
     * or writing fails.
     */
    private PBCommonInfo common;
    private String env;
    private String ext;
    private String rtp;
    private String rtp_cnt;
    private String rtp_ref;
    private String rtp_url;

    public String getEnv() {
        return this.env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public PBCommonInfo getCommon() {
        return this.common;
    }

    public void setCommon(PBCommonInfo pBCommonInfo) {
        this.common = pBCommonInfo;
    }

    public String getExt() {
        return this.ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getRtp() {
        return this.rtp;
    }

    public void setRtp(String rtp) {
        this.rtp = rtp;
    }
}
