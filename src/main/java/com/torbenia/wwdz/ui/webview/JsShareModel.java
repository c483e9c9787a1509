/*
 * Mutable holder for web page share data: title, description, page URL and thumbnail, plus the
 * fields __nh and __nhDP. Unlike JsWechatModel, its getters return stored values as they are, null
 * included, so callers must handle null themselves.
 */
package com.torbenia.wwdz.ui.webview;

public class JsShareModel {

    /**
     * title : ata名称哦
     * desc : 商品描述
     * webpageUrl : https://www.baidu.com/
     * thumbData : 缩略图base64
     */

    private String desc;
    private String thumbData;
    private String title;
    private String webpageUrl;
    /**
     * Stored and returned unchanged; nothing in this class interprets them.
     */
    private String __nh;
    private String __nhDP;

    public String getDesc() {
        return desc;
    }

    public String getThumbData() {
        return thumbData;
    }

    public String getTitle() {
        return title;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String get__nh() {
        return __nh;
    }

    public String get__nhDP() {
        return __nhDP;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setThumbData(String thumbData) {
        this.thumbData = thumbData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void set__nh(String __nh) {
        this.__nh = __nh;
    }

    public void set__nhDP(String __nhDP) {
        this.__nhDP = __nhDP;
    }
}
