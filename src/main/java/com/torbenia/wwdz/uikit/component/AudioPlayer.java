package com.torbenia.wwdz.uikit.component;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.torbenia.wwdz.uikit.utils.PathConstants;

import java.io.File;

/**
 * The chat's one voice player and recorder (MediaPlayer / MediaRecorder, AAC in .m4a). Starting a
 * playback stops the previous one, and recording stops any playback first.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private MediaRecorder recorder;
    private String playPath;
    private String recordPath;
    private long recordStartTime;
    private int recordDuration;
    private Callback playCallback;
    private Callback recordCallback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }

    public synchronized void startPlay(String filePath, Callback callback) {
        stopPlay();
        playPath = filePath;
        playCallback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnCompletionListener(mp -> finishPlay(true));
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            finishPlay(false);
        }
    }

    public synchronized void stopPlay() {
        if (player != null) {
            finishPlay(false);
        }
    }

    private synchronized void finishPlay(boolean success) {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignore) {
            }
            player.release();
            player = null;
        }
        Callback cb = playCallback;
        playCallback = null;
        playPath = null;
        if (cb != null) {
            cb.onCompletion(success);
        }
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public String getPlayPath() {
        return playPath;
    }

    /**
     * Records into PathConstants.recordDir (the app's files folder when that is not set).
     */
    public synchronized void startRecord(Callback callback) {
        stopPlay();
        stopRecord();
        recordCallback = callback;
        try {
            String dir = PathConstants.recordDir;
            File folder = dir == null ? null : new File(dir);
            if (folder == null || (!folder.exists() && !folder.mkdirs())) {
                folder = new File(System.getProperty("java.io.tmpdir"));
            }
            recordPath = new File(folder, "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            recordStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            recordPath = null;
            Callback cb = recordCallback;
            recordCallback = null;
            if (cb != null) {
                cb.onCompletion(false);
            }
        }
    }

    /**
     * Stops a running recording and reports it to the record callback. Does nothing when idle.
     */
    public synchronized void stopRecord() {
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            // stop() throws when nothing usable was recorded
            ok = false;
        }
        releaseRecorder();
        recordDuration = (int) (System.currentTimeMillis() - recordStartTime);
        Callback cb = recordCallback;
        recordCallback = null;
        if (cb != null) {
            cb.onCompletion(ok);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public String getRecordAudioPath() {
        return recordPath;
    }

    /**
     * Length of the last recording in milliseconds.
     */
    public int getDuration() {
        return recordDuration;
    }

    /**
     * Stops playing and recording and drops the callbacks (chat screen closing).
     */
    public synchronized void release() {
        playCallback = null;
        recordCallback = null;
        stopPlay();
        stopRecord();
    }
}
