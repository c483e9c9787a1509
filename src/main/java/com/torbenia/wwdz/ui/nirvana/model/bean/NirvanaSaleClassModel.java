/*
 * Describes one sale category entry: two id strings, a name, an image, a jump link and a trace
 * string. It has getters only and no null defaults, so every field stays null unless filled from
 * outside.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

public class NirvanaSaleClassModel extends VIPSelectedHeaderChildBaseModel {

    private String cid;
    private ImageBean img;
    private String jumpUrl;
    private String mappingCid;
    private String name;
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getCid() {
        return cid;
    }

    public ImageBean getImg() {
        return img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMappingCid() {
        return mappingCid;
    }

    public String getName() {
        return name;
    }
}
