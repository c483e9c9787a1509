package com.torbenia.wwdz.config;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.List;
import java.util.Map;

/**
 * Reply of /facade/appconfig/getConfigData: data maps a platform (config group) to its changed
 * config entries.
 */
public class ConfigResponse extends WwdzNetResponse<Map<String, List<ConfigResponse.ConfigBean>>> {

    /**
     * One config entry. operation "del" removes the key; any other value sets it.
     */
    public static class ConfigBean {
        private String configKey;
        private String configValue;
        private String operation;

        public String getConfigKey() {
            return configKey;
        }

        public void setConfigKey(String configKey) {
            this.configKey = configKey;
        }

        public String getConfigValue() {
            return configValue;
        }

        public void setConfigValue(String configValue) {
            this.configValue = configValue;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }
    }
}
