/*
 * Describes one home tab: its name, target url, selected and unselected images, a map of string
 * parameters, two int kinds, and a trace string. The name, url and trace getters turn null into an
 * empty string. The images and the parameter map are returned as stored and may be null.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.Map;

public class NirvanaHomeTabModel implements Serializable {

    /**
     * Fields have package access, so code in this package can read and write them directly and
     * bypass the null-guarded getters.
     */
    Map<String, String> param;
    ImageBean notSelImage;
    ImageBean selectedImage;
    String name;
    String url;
    /**
     * type and tabType are separate ints, and each reads 0 when unset.
     */
    int type;
    int tabType;
    String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ImageBean getNotSelImage() {
        return notSelImage;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public ImageBean getSelectedImage() {
        return selectedImage;
    }

    public int getTabType() {
        return tabType;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotSelImage(ImageBean notSelImage) {
        this.notSelImage = notSelImage;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public void setSelectedImage(ImageBean selectedImage) {
        this.selectedImage = selectedImage;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
