// Stand-in for the Qiniu short-video SDK: the outcome of saving (concatenating or transcoding) a
// video. Progress is a fraction from 0 to 1.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
