package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * Follow page configuration: page type and its module (tab) list.
 */
public class FollowConfigModel implements Serializable {
    private List<ModuleDtoBean> moduleDto;
    private int type;

    public List<ModuleDtoBean> getModuleDto() {
        return moduleDto;
    }

    public int getType() {
        return type;
    }

    /**
     * One module: a tab of the follow page. type tells the feed apart, configName is the tab title.
     */
    public static class ModuleDtoBean implements Serializable {
        private int type;
        private String configName;
        private String agentTraceInfo_;

        public int getType() {
            return type;
        }

        public String getConfigName() {
            return configName;
        }

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }
    }
}
