/*
 * Tracks one heartbeat round: a millisecond timestamp id, plus a status that turns from open to
 * end when Dart echoes the id.
 */
package com.torbenia.wwdz.hybridflutter.container.heart;

class HeartBeat {
    public enum Status {
        open,
        end
    }

    Status status = Status.open;

    HeartBeat(String id) {
        this.id = id;
    }

    String id;

    static HeartBeat create() {
        return new HeartBeat(String.valueOf(System.currentTimeMillis()));
    }
}
