package com.wwdz.mall.securitysdk.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * What one signature covers: service id, timestamp (seconds), app and sign versions, the payload
 * and the headers to be signed. Built through {@link #builder()}.
 */
public class SignParams {

    private final String sId;
    private final long timestamp;
    private final String appVersion;
    private final String signVersion;
    private final String payload;
    private final Map<String, String> headerMap;

    private SignParams(Builder builder) {
        this.sId = builder.sId;
        this.timestamp = builder.timestamp;
        this.appVersion = builder.appVersion;
        this.signVersion = builder.signVersion;
        this.payload = builder.payload;
        this.headerMap = builder.headerMap;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getSId() {
        return sId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSignVersion() {
        return signVersion;
    }

    public String getPayload() {
        return payload;
    }

    /** The headers sorted by name; empty when none were given. */
    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public static class Builder {
        private String sId;
        private long timestamp;
        private String appVersion;
        private String signVersion;
        private String payload;
        private final Map<String, String> headerMap = new TreeMap<>();

        public Builder sId(String sId) {
            this.sId = sId;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder signVersion(String signVersion) {
            this.signVersion = signVersion;
            return this;
        }

        public Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder headerMap(Map<String, String> headerMap) {
            this.headerMap.clear();
            if (headerMap != null) {
                for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                    if (entry.getKey() != null) {
                        this.headerMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            return this;
        }

        public SignParams build() {
            return new SignParams(this);
        }
    }
}
