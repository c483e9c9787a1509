package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * Follow page configuration: page type and its module (tab) list.
 */
public class FollowConfigModel implements Serializable {
    private List<String> moduleDto;
    private int type;

    public List<String> getModuleDto() {
        return moduleDto;
    }

    public int getType() {
        return type;
    }

    public static class ModuleDtoBean implements Serializable {
    }
}
