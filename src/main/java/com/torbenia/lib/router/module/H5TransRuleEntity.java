package com.torbenia.lib.router.module;

import java.util.List;

/**
 * The server's rules for opening web pages natively: a web url whose host and path match a rule
 * opens the rule's native route instead, with the web url's parameters.
 */
public class H5TransRuleEntity {

    private boolean enable = true;
    private List<Rule> rules;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public static class Rule {
        /**
         * host and path of the web page, e.g. "m.example.com/detail"
         */
        private String h5Url;
        /**
         * the route opened instead, e.g. "zdwh://wwdz/detail/normal"
         */
        private String nativeUrl;

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getNativeUrl() {
            return nativeUrl;
        }

        public void setNativeUrl(String nativeUrl) {
            this.nativeUrl = nativeUrl;
        }
    }
}
