package com.torbenia.wwdz.patch.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A patch from /api/activity/update/regulatePatch (and the copy cached after a good download).
 * name starts with the app version it is built for; delete asks to remove the named patch (or all
 * patches of this version when name is empty); rules is the JSON text of HotfixRules.
 */
public class PatchInfo implements Serializable {
    private String name;
    private String version;
    private String tag;
    private String url;
    private String md5;
    private String rules;
    private boolean delete;
    /**
     * Where the apk is (or will be) stored; set by PatchManager, not by the server.
     */
    private String localPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The download url without surrounding blanks (null when none).
     */
    public String getRealUrl() {
        return url == null ? null : url.trim();
    }

    /**
     * The md5 to check the download against, trimmed and lower-case like a computed digest.
     */
    public String getRealMd5() {
        return md5 == null ? null : md5.trim().toLowerCase();
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * The parsed rules; null when there are none or they cannot be read (then no rule applies).
     */
    public HotfixRules getRulesObj() {
        if (TextUtils.isEmpty(rules)) {
            return null;
        }
        try {
            return new Gson().fromJson(rules, HotfixRules.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isDelete() {
        return delete;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
