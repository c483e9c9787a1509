package com.torbenia.tracker;

import android.app.Application;

import com.torbenia.tracker.db.TrackDataDB;
import com.torbenia.tracker.impl.ReportDataImpl;
import com.torbenia.tracker.impl.UploadDataTrack;
import com.torbenia.tracker.interfaces.ReportData;
import com.torbenia.tracker.layoutBorder.LayoutBorderManager;
import com.torbenia.tracker.listener.IPageListener;
import com.torbenia.tracker.manager.DialogManager;
import com.torbenia.tracker.manager.IRecyclerViewManager;
import com.torbenia.tracker.manager.PageManager;
import com.torbenia.tracker.manager.RecyclerViewManager;
import com.torbenia.tracker.manager.RtpInfoManager;
import com.torbenia.tracker.manager.TrackLinkManager;
import com.torbenia.tracker.manager.ViewManager;
import com.torbenia.tracker.utils.TrackLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The tracker: records page, view, list, dialog and business events, keeps them in a queue and
 * hands them in batches to the app's UploadDataTrack, which sends them to the backend. Events
 * whose upload fails go back into the queue. Nothing is sent before setCanInitBasic(true) (the
 * user's privacy consent).
 */
public class TrackApi {

    /**
     * Events kept at most; past this the oldest are dropped.
     */
    private static final int MAX_QUEUE = 1000;
    /** After a failed upload the queue is not sent again for this long: the failure's own report would start the next upload at once. */
    private static final long RETRY_DELAY = 5000;

    private static final class Holder {
        private static final TrackApi INSTANCE = new TrackApi();
    }

    private final Map<String, Object> basicMap = new ConcurrentHashMap<>();
    private final Map<String, Object> commentMap = new ConcurrentHashMap<>();
    private final Map<String, IPageListener> pageListeners = new ConcurrentHashMap<>();
    private final LinkedList<TrackDataDB> queue = new LinkedList<>();

    private final PageManager pageManager = new PageManager();
    private final ViewManager viewManager = new ViewManager();
    private final RecyclerViewManager recyclerViewManager = new RecyclerViewManager();
    private final DialogManager dialogManager = new DialogManager();
    private final RtpInfoManager rtpInfoManager = new RtpInfoManager();
    private final TrackLinkManager trackLinkManager = new TrackLinkManager();
    private final ReportData reportData = new ReportDataImpl();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private Application application;
    private UploadDataTrack uploadDataTrack;
    private int batchSize = 1;
    private long retryAt;
    private volatile boolean canInitBasic;
    private volatile long serviceTimeOffset;
    private boolean uploading;
    private long nextId = 1;

    private TrackApi() {
    }

    public static TrackApi get() {
        return Holder.INSTANCE;
    }

    /**
     * Starts page tracking for the application's activities.
     */
    public void init(Application application, boolean debug) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        if (debug) {
            TrackLog.get().setShow(true);
        }
        LayoutBorderManager.getInstance().init(application);
        application.registerActivityLifecycleCallbacks(pageManager);
    }

    public Application getApplication() {
        return application;
    }

    /* ----------------------------- common data ----------------------------- */

    public void configBasicData(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            basicMap.remove(key);
        } else {
            basicMap.put(key, value);
        }
    }

    public Map<String, Object> getBasicMap() {
        return basicMap;
    }

    public Map<String, Object> getCommentMap() {
        return commentMap;
    }

    /**
     * Sets the values that are not null and leaves the others as they were.
     */
    public void configCommentMap(String udid, String userId, String env) {
        if (udid != null) {
            commentMap.put("udid", udid);
        }
        if (userId != null) {
            commentMap.put("userId", userId);
        }
        if (env != null) {
            commentMap.put("env", env);
        }
    }

    /**
     * True once the user has agreed to the privacy terms: only then are events sent.
     */
    public void setCanInitBasic(boolean canInitBasic) {
        this.canInitBasic = canInitBasic;
        if (canInitBasic) {
            flush();
        }
    }

    /**
     * The server's time in ms: events are stamped with the device time moved by the difference.
     */
    public void configServiceTime(long serviceTime) {
        serviceTimeOffset = serviceTime - System.currentTimeMillis();
    }

    public long currentTime() {
        return System.currentTimeMillis() + serviceTimeOffset;
    }

    /**
     * @param batchSize events gathered before a batch is sent
     */
    public synchronized void configNetWork(UploadDataTrack uploadDataTrack, int batchSize) {
        this.uploadDataTrack = uploadDataTrack;
        this.batchSize = Math.max(1, batchSize);
    }

    /* ----------------------------- log ----------------------------- */

    public void showLog(boolean show) {
        TrackLog.get().setShow(show);
    }

    public void openLogService(String ip, int port, TrackLog.OnCallback callback) {
        TrackLog.get().open(ip, port, callback);
    }

    /* ----------------------------- managers ----------------------------- */

    public void registerPageListener(String pageName, IPageListener listener) {
        if (pageName != null && listener != null) {
            pageListeners.put(pageName, listener);
        }
    }

    public void unRegisterPageListener(String pageName) {
        if (pageName != null) {
            pageListeners.remove(pageName);
        }
    }

    public IPageListener getPageListener(String pageName) {
        return pageName == null ? null : pageListeners.get(pageName);
    }

    public PageManager getPageManager() {
        return pageManager;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public IRecyclerViewManager getRecyclerViewManager() {
        return recyclerViewManager;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public RtpInfoManager getRtpInfoManager() {
        return rtpInfoManager;
    }

    public TrackLinkManager getTrackLinkManager() {
        return trackLinkManager;
    }

    public ReportData doReport() {
        return reportData;
    }

    /* ----------------------------- queue ----------------------------- */

    /**
     * Queues an event; a full batch, or immediately, sends the queue.
     */
    public void addEvent(String event, JSONObject data, boolean immediately) {
        if (event == null || data == null) {
            return;
        }
        TrackDataDB db;
        synchronized (this) {
            db = new TrackDataDB(nextId++, event, data.toString(), currentTime());
            queue.addLast(db);
            while (queue.size() > MAX_QUEUE) {
                queue.removeFirst();
            }
        }
        TrackLog.get().i(event + " " + db.getData());
        if (immediately || queuedCount() >= batchSize) {
            flush();
        }
    }

    public synchronized int queuedCount() {
        return queue.size();
    }

    /**
     * Hands the queued events to the uploader on the sender thread, unless a batch is on its way, no
     * uploader is set, sending is not allowed yet or a failed upload's wait has not passed.
     */
    public void flush() {
        UploadDataTrack uploader;
        List<TrackDataDB> batch;
        synchronized (this) {
            if (uploading || uploadDataTrack == null || !canInitBasic || queue.isEmpty()
                    || System.currentTimeMillis() < retryAt) {
                return;
            }
            uploading = true;
            uploader = uploadDataTrack;
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    uploader.onUploadData(new ArrayList<>(batch));
                } catch (Exception e) {
                    e.printStackTrace();
                    onUploadFinished(false, batch);
                }
            }
        });
    }

    /**
     * Called by UploadDataTrack when a request ends. Failed events go back to the head of the
     * queue and wait RETRY_DELAY; after a success a batch that filled meanwhile is sent.
     */
    public void onUploadFinished(boolean success, List<TrackDataDB> failed) {
        boolean sendMore;
        synchronized (this) {
            uploading = false;
            if (!success) {
                retryAt = System.currentTimeMillis() + RETRY_DELAY;
            }
            if (failed != null && !failed.isEmpty()) {
                queue.addAll(0, failed);
                while (queue.size() > MAX_QUEUE) {
                    queue.removeFirst();
                }
            }
            sendMore = success && queue.size() >= batchSize;
        }
        if (sendMore) {
            flush();
        }
    }

    /**
     * The text sent for a batch: the common data and the events, as JSON.
     */
    public String convertToUploadData(List<TrackDataDB> dbData) {
        JSONObject root = new JSONObject();
        try {
            root.put("basic", new JSONObject(new java.util.HashMap<>(basicMap)));
            root.put("common", new JSONObject(new java.util.HashMap<>(commentMap)));
            JSONArray logs = new JSONArray();
            if (dbData != null) {
                for (TrackDataDB db : dbData) {
                    JSONObject log;
                    try {
                        log = new JSONObject(db.getData());
                    } catch (Exception e) {
                        log = new JSONObject();
                        log.put("data", db.getData());
                    }
                    log.put("event", db.getEvent());
                    log.put("time", db.getTime());
                    logs.put(log);
                }
            }
            root.put("logs", logs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root.toString();
    }
}
