package com.torbenia.tracker.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The tracker's log: written to logcat when shown, and sent line by line to a developer's log
 * service (a plain TCP server at ip:port) once one is opened.
 */
public class TrackLog {

    private static final String TAG = "TrackLog";
    private static final int CONNECT_TIMEOUT = 5000;

    public interface OnCallback {
        void onOpen();

        void onClose(String reason);

        void onMessage(String message);
    }

    private static final class Holder {
        private static final TrackLog INSTANCE = new TrackLog();
    }

    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile boolean show;
    private volatile Socket socket;
    private Socket pending;

    private TrackLog() {
    }

    public static TrackLog get() {
        return Holder.INSTANCE;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void i(String msg) {
        if (show) {
            Log.i(TAG, String.valueOf(msg));
        }
        sendMsg(TAG, msg);
    }

    /**
     * Sends "tag: data" to the log service, if one is open.
     */
    public void sendMsg(final String tag, final String data) {
        final Socket current = socket;
        if (current == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OutputStream out = current.getOutputStream();
                    out.write((tag + ": " + data + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    close();
                }
            }
        });
    }

    /**
     * Connects to the log service, closing any earlier connection. An empty ip or a port that is
     * not positive opens nothing.
     */
    public void open(final String ip, final int port, final OnCallback callback) {
        close();
        if (TextUtils.isEmpty(ip) || port <= 0) {
            return;
        }
        final Socket s = new Socket();
        synchronized (this) {
            close();
            pending = s;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
                    synchronized (TrackLog.this) {
                        if (pending != s) {
                            throw new SocketException("closed");
                        }
                        pending = null;
                        socket = s;
                    }
                    if (callback != null) {
                        callback.onOpen();
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (callback != null) {
                            callback.onMessage(line);
                        }
                    }
                    if (callback != null) {
                        callback.onClose("closed by server");
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onClose(e.getMessage());
                    }
                } finally {
                    synchronized (TrackLog.this) {
                        if (socket == s) {
                            socket = null;
                        }
                        if (pending == s) {
                            pending = null;
                        }
                    }
                    try {
                        s.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }, "TrackLogService").start();
    }

    public void close() {
        Socket s;
        Socket p;
        synchronized (this) {
            s = socket;
            p = pending;
            socket = null;
            pending = null;
        }
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
        if (p != null) {
            try {
                p.close();
            } catch (Exception ignored) {
            }
        }
    }
}
