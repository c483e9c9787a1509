package com.torbenia.wwdz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.sun.net.httpserver.HttpServer;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.util.download2.DownloadManager;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;
import com.torbenia.wwdz.wwdznet.download.result.DownloadResult;
import com.torbenia.wwdz.wwdznet.download.result.WwdzDownloadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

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

    /** The direct download (the H5 preload's, of each page's files) of a file the CDN doesn't have: its 404 is not
     *  the file, so the download reports failure rather than a saved file. */
    @Test
    public void directDownloadOfAMissingFileFails() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.zip");
        assertFalse(WwdzNet.getInstance().downloadFile("http://cdn.preload.example/h5/missing.zip", file.getPath()));
    }

    /** Downloads asked for together (as a batch of pictures saved at once) run at most five at a time, the
     *  download settings' default: the sixth starts when one of them has ended. */
    @Test
    public void downloadsAskedTogetherRunAtMostFiveAtOnce() throws Exception {
        HttpServer host = holdingHost();
        try {
            int[] done = new int[1];
            for (int i = 0; i < 6; i++) {
                download(host, "AppDownload", "burst" + i, done);
            }
            idle(20); // the host holds every answer: no download ends meanwhile
            int atOnce = held.size();
            answer.countDown();
            assertTrue(waitFor(() -> done[0] == 6));
            idle(5); // their ends
            assertTrue("downloads running at once: " + atOnce, atOnce <= 5);
        } finally {
            answer.countDown();
            host.stop(0);
        }
    }

    /** A download still waiting for a free slot is cancelled at its screen's end (the chat screens cancel
     *  "IMDownload"): it never starts. */
    @Test
    public void cancelledWaitingDownloadNeverStarts() throws Exception {
        HttpServer host = holdingHost();
        try {
            int[] done = new int[1];
            for (int i = 0; i < 5; i++) {
                download(host, "AppDownload", "busy" + i, done);
            }
            download(host, "IMDownload", "waiting", done);
            idle(5); // the host holds every answer: the slots stay taken
            DownloadManager.getInstance().cancelByPrefix("IMDownload");
            answer.countDown();
            assertTrue(waitFor(() -> done[0] >= 5));
            idle(10); // the freed slots
            assertFalse("the cancelled download started", held.contains("/waiting"));
        } finally {
            answer.countDown();
            host.stop(0);
        }
    }

    /** A picture saved without a target file (as the Flutter photo album's save) is named by its url's path, not
     *  by a slash in its query (a size suffix "?imageView2/1/w/400/h/400"). */
    @Test
    public void downloadIsNamedByItsPathNotItsQuery() throws Exception {
        DownloadResult[] result = new DownloadResult[1];
        new WwdzDownloadRequest.Builder2(backend.url() + "/static/goods.jpg?imageView2/1/w/400/h/400")
                .setListener(r -> result[0] = r.getState() == WwdzDownloadState.SUCCESS ? r : result[0])
                .build()
                .enqueue(ProcessLifecycleOwner.get().getLifecycle());
        assertTrue(waitFor(() -> result[0] != null));
        idle(5); // its end
        assertEquals("goods.jpg", result[0].getFile().getName());
    }

    /** The paths a holdingHost() was asked for; its answers wait for answer. */
    private final Set<String> held = ConcurrentHashMap.newKeySet();
    private final CountDownLatch answer = new CountDownLatch(1);

    /** A file host (as the app's CDN) on the loopback that answers each download once answer is counted down. */
    private HttpServer holdingHost() throws Exception {
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", exchange -> {
            held.add(exchange.getRequestURI().getPath());
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write("ok".getBytes());
            }
        });
        host.setExecutor(Executors.newCachedThreadPool());
        host.start();
        return host;
    }

    private static void download(HttpServer host, String tag, String name, int[] done) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".bin");
        DownloadManager.getInstance().download(tag, "http://127.0.0.1:" + host.getAddress().getPort() + "/" + name,
                file.getPath(), new DownloadManager.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        done[0]++;
                    }

                    @Override
                    public void onFail(boolean cancel, String msg) {
                        done[0]++;
                    }
                });
    }
}
