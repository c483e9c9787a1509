package com.torbenia.tracker.manager;

import com.torbenia.tracker.utils.InfoUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Trace links: a named chain of events (e.g. a price check across pages) shares a link number,
 * which is sent with every event while the link lasts.
 */
public class TrackLinkManager {

    private final Map<String, String> links = new ConcurrentHashMap<>();

    /**
     * Starts a new link under the name, with a fresh number.
     */
    public void initLink(String name) {
        if (name != null) {
            links.put(name, InfoUtil.getRandomSign());
        }
    }

    /**
     * Moves the named link to the given number, e.g. one handed over by another page.
     */
    public void setLinkNeedChang(String linkNumber, String name) {
        if (name != null && linkNumber != null) {
            links.put(name, linkNumber);
        }
    }

    public String getLink(String name) {
        return name == null ? null : links.get(name);
    }

    public Map<String, String> getLinks() {
        return new HashMap<>(links);
    }
}
