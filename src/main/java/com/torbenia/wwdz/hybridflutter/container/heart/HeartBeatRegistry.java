/*
 * Keeps the beats still waiting for a Dart reply; every access is synchronized because the worker
 * and UI threads both use the list.
 */
package com.torbenia.wwdz.hybridflutter.container.heart;

import java.util.ArrayList;
import java.util.List;

class HeartBeatRegistry {

    static List<HeartBeat> beats = new ArrayList<>();

    /**
     * HeartBeat does not override equals, so contains and remove compare by identity.
     */
    static synchronized boolean isBeating(HeartBeat beat) {
        return beats.contains(beat);
    }

    static synchronized void register(HeartBeat beat) {
        beats.add(beat);
    }

    static synchronized void unregister(HeartBeat beat) {
        beats.remove(beat);
    }
}
