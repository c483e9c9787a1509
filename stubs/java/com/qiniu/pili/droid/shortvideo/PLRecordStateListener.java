// Stand-in for the Qiniu short-video SDK (a camera device): recorder states. Durations are in
// milliseconds.
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onReady();

    void onError(int errorCode);

    void onDurationTooShort();

    void onRecordStarted();

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

    void onSectionRecording(long sectionDuration, long videoDuration, int sectionCount);

    void onRecordStopped();

    void onRecordCompleted();
}
