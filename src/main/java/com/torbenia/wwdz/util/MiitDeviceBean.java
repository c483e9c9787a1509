package com.torbenia.wwdz.util;

/**
 * Holds device identifiers. Only OAID can be read back; the other values appear only in toString,
 * which prints unset fields as null.
 */
public class MiitDeviceBean {
    private boolean supported;//SDK是否支持当前设备获取信息
    private String udid;//国际移动设备识别码 Universal Device Identifier
    private String oaid;//匿名设备标识 Open Anonymous Device Identifier
    private String vaid;//开发者匿名设备标识 Vendor Anonymous Device Identifier
    private String aaid;//应用匿名设备标识 App Anonymous Device Identifier

    public String getOaid() {
        return oaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    @Override
    public String toString() {
        return "MiitDeviceBean{" +
                "support=" + supported +
                ", UDID='" + udid + '\'' +
                ", OAID='" + oaid + '\'' +
                ", VAID='" + vaid + '\'' +
                ", AAID='" + aaid + '\'' +
                '}';
    }
}
