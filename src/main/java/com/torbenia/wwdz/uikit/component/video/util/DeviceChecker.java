/*
 * Probes whether the microphone or a given camera can be used by briefly opening and then
 * releasing it. checkAudioRecord starts a 44.1 kHz mono 16-bit PCM recording, reads one buffer and
 * maps the outcome to 1, -1 or -2. checkCamera opens the camera and round-trips its parameters.
 * Every return path releases the device it opened.
 */
package com.torbenia.wwdz.uikit.component.video.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.torbenia.wwdz.uikit.utils.TUIKitLog;

/**
 * 检查当前设备的录音和相机是否可用
 *
 */
public class DeviceChecker {
    private static final String logTag = "c";

    /**
     * 检查录音功能
     *
     * @return 1：可用；-1，被占用；-2，无法检测
     */
    public static int checkAudioRecord() {
        int bufferSizeInBytes = 0;
        // 音频采集开始
        bufferSizeInBytes = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 音频采集Rec
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes * 100);
        // 开始采集
        short[] audiodata = new short[bufferSizeInBytes];
        // A start failure counts as "cannot check" (-2), not as occupied.
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            audioRecord.release();
            return -2;
        }
        // 判断录音机是否处于录音状态
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            TUIKitLog.i(logTag, "录音机被占用");
            return -1;
        }

        int readSize = audioRecord.read(audiodata, 0, bufferSizeInBytes);
        // Zero, or a negative error code from read, gives -2.
        if (readSize <= 0) {
            audioRecord.stop();
            audioRecord.release();
            TUIKitLog.i(logTag, "录音的结果为空");
            return -2;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return 1;
        }
    }

    /**
     * synchronized serializes the camera checks made through this class.
     */
    public static synchronized boolean checkCamera(int facingCameraId) {
        Camera mCamera = null;
        boolean canUse = false;
        try {
            mCamera = Camera.open(facingCameraId);
            // Writing the parameters back makes the check fail if the camera rejects them, not
            // only if open fails.
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            canUse = true;
        } catch (Exception e) {
            e.printStackTrace();
            canUse = false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return canUse;
    }
}
