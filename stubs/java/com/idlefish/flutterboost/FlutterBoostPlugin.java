// Stand-in for FlutterBoost's channel plugin: keeps event listeners by event name, and sendEvent
// delivers an event to the listeners registered under its name, on the main thread. It exists once
// the engine has been created (sInstance, which the app reads by reflection).
package com.idlefish.flutterboost;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoostPlugin {
    public interface EventListener {
        void onEvent(String name, Map args);
    }

    private static FlutterBoostPlugin sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();

    FlutterBoostPlugin() {
        sInstance = this;
    }

    public void addEventListener(String name, EventListener listener) {
        synchronized (listeners) {
            List<EventListener> list = listeners.get(name);
            if (list == null) {
                list = new ArrayList<EventListener>();
                listeners.put(name, list);
            }
            list.add(listener);
        }
    }

    public void sendEvent(final String name, final Map args) {
        final List<EventListener> list;
        synchronized (listeners) {
            List<EventListener> current = listeners.get(name);
            list = current == null ? new ArrayList<EventListener>() : new ArrayList<EventListener>(current);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : list) {
                    l.onEvent(name, args);
                }
            }
        });
    }
}
