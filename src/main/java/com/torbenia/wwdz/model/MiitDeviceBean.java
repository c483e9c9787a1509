/*
 * Plain mutable holder for a device-identifier result. It has a support flag that starts false and
 * four identifier strings that stay null until set.
 */
package com.torbenia.wwdz.model;

public class MiitDeviceBean {
    private boolean support;
    private String UDID;
    private String OAID;
    private String VAID;
    private String AAID;
    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getUDID() {
        return UDID;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public String getOAID() {
        return OAID;
    }

    public void setOAID(String OAID) {
        this.OAID = OAID;
    }

    public String getVAID() {
        return VAID;
    }

    public void setVAID(String VAID) {
        this.VAID = VAID;
    }

    public String getAAID() {
        return AAID;
    }

    public void setAAID(String AAID) {
        this.AAID = AAID;
    }

    @Override
    public String toString() {
        // Builds a readable dump of every field, printing the identifier values in full and any
        // null identifier as the text null.
        return "MiitDeviceBean{" +
                "support=" + support +
                ", UDID='" + UDID + '\'' +
                ", OAID='" + OAID + '\'' +
                ", VAID='" + VAID + '\'' +
                ", AAID='" + AAID + '\'' +
                '}';
    }
}
