/*
 * Describes a special position card: a name, a background image, a jump link, a trace string, a
 * liveModule flag, and a nested live block. The live block holds a cover image, a jump link, a
 * surface description and a trace string. All members have getters only and none substitutes a
 * default. Strings, images and the nested block may be null, and liveModule reads false when
 * unset.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

import java.io.Serializable;

public class NirvanaSaleSpecialPositionModel extends VIPSelectedHeaderChildBaseModel {

    private LiveForFirstPageDTOBean liveForFirstPageDTO;
    private ImageBean bgImage;
    private String jumpUrl;
    private boolean liveModule;
    private String name;
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public ImageBean getBgImage() {
        return bgImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns null when no live block was supplied, so check it before reading its members.
     */
    public LiveForFirstPageDTOBean getLiveForFirstPageDTO() {
        return liveForFirstPageDTO;
    }

    public String getName() {
        return name;
    }

    public boolean isLiveModule() {
        return liveModule;
    }

    public static class LiveForFirstPageDTOBean implements Serializable {
        private String agentTraceInfo_;
        private ImageBean coverImage;
        private String jumpUrl;
        private String liveSurfaceDesc;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public ImageBean getCoverImage() {
            return coverImage;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLiveSurfaceDesc() {
            return liveSurfaceDesc;
        }

    }
}
