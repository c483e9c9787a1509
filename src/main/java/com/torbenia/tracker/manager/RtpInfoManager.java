package com.torbenia.tracker.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.torbenia.tracker.model.TrackBaseData;
import com.torbenia.tracker.model.TrackPageData;
import com.torbenia.tracker.utils.ObjectUtil;

import java.util.LinkedList;

/**
 * Fills in the RTP data of events: the classes an element sits in (its own view classes up to the
 * activity) and the trace strings an IRtpInfoManager makes of them.
 */
public class RtpInfoManager {

    private IRtpInfoManager provider;

    /**
     * Records the classes of the view and of its parents, innermost first, ending with the
     * activity. Framework classes (android.*, androidx.*) are left out. A null view leaves the
     * data's list as it is.
     */
    public void setRtpClassList(TrackBaseData data, View view) {
        if (data == null || view == null) {
            return;
        }
        LinkedList<String> classes = new LinkedList<>();
        Object current = view;
        while (current instanceof View) {
            addClass(classes, current.getClass().getName());
            ViewParent parent = ((View) current).getParent();
            current = parent;
        }
        Activity activity = ObjectUtil.getActivity(view.getContext());
        if (activity != null) {
            addClass(classes, activity.getClass().getName());
        }
        data.setRtpClassList(classes);
    }

    /**
     * Sets the data's RTP trace for the event, from its page name and class list.
     */
    public void bindRtpInfo(String event, TrackBaseData data, View view) {
        if (data == null) {
            return;
        }
        if (view != null) {
            setRtpClassList(data, view);
        }
        if (provider == null) {
            return;
        }
        String pageName = data instanceof TrackPageData ? ((TrackPageData) data).getUrl() : data.getPageUrl();
        try {
            data.setRtp(provider.getRtpInfo(event, pageName, data.getRtpClassList()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addClass(LinkedList<String> classes, String name) {
        if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("com.android.")) {
            return;
        }
        if (!classes.contains(name)) {
            classes.add(name);
        }
    }
}
