package com.qiniu.android.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuRequest;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuUploadListener;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuUploadManager;

import backend.LocalBackend;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QiniuUploadTest {

    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

    /**
     * The app's uploader asks the backend for a video upload token, then uploads the file; the Qiniu
     * stand-in keeps it under the answered key (needs the token entry of data-tcore.json).
     */
    @Test
    public void uploadedVideoIsKeptUnderItsKey() throws Exception {
        File store = Files.createTempDirectory("qiniu").toFile();
        System.setProperty("qiniu.store.dir", store.getPath());
        File video = File.createTempFile("clip", ".mp4");
        byte[] bytes = "video bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(video.toPath(), bytes);
        final Object[] done = new Object[2];
        QiNiuUploadManager.start(new QiNiuRequest.Builder(video).setListener(new QiNiuUploadListener() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                done[0] = key;
                done[1] = info;
            }
        }).build());
        for (int i = 0; i < 50 && done[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(String.valueOf(done[1]), ((ResponseInfo) done[1]).isOK());
        assertArrayEquals(bytes, Files.readAllBytes(new File(store, (String) done[0]).toPath()));
    }
}
