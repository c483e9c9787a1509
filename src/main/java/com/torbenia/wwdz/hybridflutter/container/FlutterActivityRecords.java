/*
 * Lazily created singleton that tracks detail activities in the order they were added. Before each
 * add, it finishes and drops the oldest one if the list is already larger than the configured
 * "flutter_detail_interval" value.
 */
package com.torbenia.wwdz.hybridflutter.container;

import android.app.Activity;
import android.util.Log;

import com.torbenia.wwdz.config.ConfigUtil2;

import java.util.ArrayList;
import java.util.List;

public class FlutterActivityRecords {
    private List<Activity> detailActivities;

    public static FlutterActivityRecords getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and only
     * once.
     */
    private static class InstanceHolder {
        private static final FlutterActivityRecords instance = new FlutterActivityRecords();
    }

    private FlutterActivityRecords() {
        detailActivities = new ArrayList<>();
    }

    public void addDetailActivity(Activity activity) {
        Log.d("FlutterActivityRecords", "addDetailFlutterActivity .size():" + detailActivities.size());
        // With the default limit 1, the third add sees size 2 > 1 and finishes the oldest, so the
        // list holds at most limit + 1 entries; a non-numeric config value throws
        // NumberFormatException.
        if (detailActivities.size() > Integer.parseInt(ConfigUtil2.getString(activity, "flutter_detail_interval", "1"))) {
            removeDetailActivity(detailActivities.get(0));
        }
        detailActivities.add(activity);
    }

    public void removeDetailActivity(Activity activity) {
        Log.d("FlutterActivityRecords", "addDetailFlutterActivity .size():" + detailActivities.size());
        // Activities that are not tracked are ignored, so finish() is called only on ones this
        // list holds.
        if (detailActivities.contains(activity)) {
            detailActivities.remove(activity);
            activity.finish();
        }
    }
}
