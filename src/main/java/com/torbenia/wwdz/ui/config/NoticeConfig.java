/*
 * Describes one notification scene (code, interval in days, title, open flag) and finds the stored
 * entry that belongs to a given preference key. findNoticeConfig reads a JSON array from the
 * preference "sp_notice_config" and matches each entry by building "sp_notice_" plus its
 * sceneCode.
 */
package com.torbenia.wwdz.ui.config;

import android.text.TextUtils;

import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.PreferenceUtil;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NoticeConfig {

    //场景标识
    private String sceneCode;
    //通知频率
    private int noticeIntervalDay;
    //场景描述
    private String sceneTitle;
    // 是否开放
    private boolean isOpen;

    // Written out (Lombok skips getters that exist), so builds without annotation processing
    // see them too.
    public String getSceneCode() {
        return sceneCode;
    }

    public int getNoticeIntervalDay() {
        return noticeIntervalDay;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Returns null when nothing is stored or nothing matches; null entries are skipped and the
     * first match wins. The comparison ignores case: "SP_NOTICE_order" matches sceneCode "order".
     * currentNoticeSp must not be null, since equalsIgnoreCase is called on it.
     */
    public static NoticeConfig findNoticeConfig(String currentNoticeSp) {
        String json = PreferenceUtil.getInstance().getStringOrDefault("sp_notice_config", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<NoticeConfig> noticeConfigList = JsonUtils.fromJsonList(json, NoticeConfig.class);
        for (int i = 0; i < noticeConfigList.size(); i++) {
            NoticeConfig noticeConfig = noticeConfigList.get(i);
            if (noticeConfig == null) {
                continue;
            }
            if (currentNoticeSp.equalsIgnoreCase("sp_notice_" + noticeConfig.getSceneCode())) {
                return noticeConfig;
            }
        }
        return null;
    }
}
