// Stand-in for the Qiniu upload SDK: upload settings. They are kept; the stand-in stores files on
// this machine, so the network ones have nothing to tune.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public class Configuration {
    public static final int RESUME_UPLOAD_VERSION_V2 = 2;

    final int connectTimeout;
    final int responseTimeout;
    final boolean useHttps;
    final int resumeUploadVersion;
    final boolean useConcurrentResumeUpload;
    final int concurrentTaskCount;
    final FixedZone zone;

    Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        useHttps = b.useHttps;
        resumeUploadVersion = b.resumeUploadVersion;
        useConcurrentResumeUpload = b.useConcurrentResumeUpload;
        concurrentTaskCount = b.concurrentTaskCount;
        zone = b.zone;
    }

    public static class Builder {
        int connectTimeout;
        int responseTimeout;
        boolean useHttps;
        int resumeUploadVersion = RESUME_UPLOAD_VERSION_V2;
        boolean useConcurrentResumeUpload;
        int concurrentTaskCount = 1;
        FixedZone zone = FixedZone.zone0;

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean value) {
            useHttps = value;
            return this;
        }

        public Builder resumeUploadVersion(int version) {
            resumeUploadVersion = version;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean value) {
            useConcurrentResumeUpload = value;
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            concurrentTaskCount = count;
            return this;
        }

        public Builder zone(FixedZone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
