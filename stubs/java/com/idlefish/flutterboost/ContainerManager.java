// Stand-in for FlutterBoost's container bookkeeping: the open Flutter containers, the most recently
// resumed one on top. Each has a unique id.
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.List;

public class ContainerManager {
    public static class Record {
        private static int next;
        private final String uniqueId;
        final String url;

        public Record(String url) {
            synchronized (Record.class) {
                uniqueId = "container_" + (++next) + "_" + System.currentTimeMillis();
            }
            this.url = url;
        }

        public String uniqueId() {
            return uniqueId;
        }
    }

    private final List<Record> records = new ArrayList<Record>();

    /** The top container, or null when none is open. */
    public synchronized Record getCurrentTopRecord() {
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    public synchronized void moveToTop(Record record) {
        records.remove(record);
        records.add(record);
    }

    public synchronized void remove(Record record) {
        records.remove(record);
    }
}
