// Stand-in for the Qiniu short-video SDK: recording settings (durations in milliseconds).
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    long maxRecordDuration;
    boolean recordSpeedVariable;
    String videoCacheDir;
    String videoFilepath;

    public void setMaxRecordDuration(long ms) {
        maxRecordDuration = ms;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public void setRecordSpeedVariable(boolean value) {
        recordSpeedVariable = value;
    }

    public void setVideoCacheDir(String dir) {
        videoCacheDir = dir;
    }

    public void setVideoFilepath(String path) {
        videoFilepath = path;
    }
}
