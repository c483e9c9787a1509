// Stand-in for the Qiniu upload SDK: instead of sending the data to the Qiniu storage service it
// keeps it in a local folder on this machine (the system property "qiniu.store.dir", by default
// <java.io.tmpdir>/qiniu-store), one file per key. A null key becomes the SHA-1 hex of the data.
// The upload needs a token, runs on a background thread, polls the cancellation signal, and reports
// progress and then completion ({"key":..,"hash":..} or {"error":..}) on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import com.qiniu.android.http.ResponseInfo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    private static final int CHUNK = 64 * 1024;

    private final Configuration configuration;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration configuration) {
        this.configuration = configuration;
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        start(file, null, key, token, handler, options);
    }

    public void put(String filePath, String key, String token,
                    UpCompletionHandler handler, UploadOptions options) {
        start(filePath == null ? null : new File(filePath), null, key, token, handler, options);
    }

    public void put(byte[] data, String key, String token,
                    UpCompletionHandler handler, UploadOptions options) {
        start(null, data, key, token, handler, options);
    }

    private void start(final File file, final byte[] data, final String key, final String token,
                       final UpCompletionHandler handler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                store(file, data, key, token, handler, options);
            }
        }, "qiniu-upload").start();
    }

    private void store(File file, byte[] data, String key, String token,
                       UpCompletionHandler handler, UploadOptions options) {
        if (token == null || token.isEmpty()) {
            finish(handler, key, 401, "no upload token", null);
            return;
        }
        try {
            if (data == null) {
                if (file == null || !file.isFile()) {
                    finish(handler, key, -3, "file does not exist: " + file, null);
                    return;
                }
                data = read(file);
            }
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            String hash = hex(sha1.digest(data));
            String finalKey = key != null ? key : hash;
            File target = new File(storeDir(), finalKey);
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            File part = new File(target.getPath() + ".part");
            OutputStream out = new FileOutputStream(part);
            try {
                int off = 0;
                do {
                    if (options != null && options.cancellationSignal != null
                            && options.cancellationSignal.isCancelled()) {
                        out.close();
                        part.delete();
                        finish(handler, finalKey, -2, "cancelled by user", null);
                        return;
                    }
                    int n = Math.min(CHUNK, data.length - off);
                    out.write(data, off, n);
                    off += n;
                    progress(options, finalKey, data.length == 0 ? 1.0 : off / (double) data.length);
                } while (off < data.length);
            } finally {
                out.close();
            }
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            JSONObject body = new JSONObject();
            body.put("key", finalKey);
            body.put("hash", hash);
            finish(handler, finalKey, 200, null, body);
        } catch (Exception e) {
            finish(handler, key, -4, String.valueOf(e), null);
        }
    }

    private static File storeDir() {
        String dir = System.getProperty("qiniu.store.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "qiniu-store");
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[CHUNK];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private void progress(final UploadOptions options, final String key, final double percent) {
        if (options == null || options.progressHandler == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                options.progressHandler.progress(key, percent);
            }
        });
    }

    private void finish(final UpCompletionHandler handler, final String key, final int status,
                        final String error, JSONObject body) {
        if (handler == null) {
            return;
        }
        if (body == null) {
            body = new JSONObject();
            try {
                body.put("error", error);
            } catch (JSONException ignored) {
                // "error" is a valid name and error a plain string.
            }
        }
        final JSONObject response = body;
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, new ResponseInfo(status, error, key), response);
            }
        });
    }
}
