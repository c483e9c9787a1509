package com.torbenia.wwdz.util;

import static org.junit.Assert.assertTrue;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.util.download2.DownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadStartupTest extends AppTestBase {

    /** The app's start sets up the download settings: a download (as the Flutter engine's library fetch) reaches
     *  its callback without any preview screen having been opened first. */
    @Test
    public void downloadAfterStartReachesItsCallback() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample.bin");
        boolean[] done = new boolean[1];
        DownloadManager.getInstance().download("AppDownload", backend.url() + "/static/sample.bin", file.getPath(),
                new DownloadManager.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onFail(boolean cancel, String msg) {
                        done[0] = true;
                    }
                });
        assertTrue(waitFor(() -> done[0]));
    }
}
