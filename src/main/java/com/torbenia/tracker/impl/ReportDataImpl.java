package com.torbenia.tracker.impl;

import android.text.TextUtils;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.ReportData;
import com.torbenia.tracker.model.EventType;
import com.torbenia.tracker.model.TrackBaseData;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.tracker.model.TrackPageData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.tracker.utils.ObjectUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Turns each reported event into JSON (its data, the page it happened on and the trace links) and
 * queues it in TrackApi.
 */
public class ReportDataImpl implements ReportData {

    @Override
    public void addPageExposeEvent(TrackPageData pageData) {
        if (pageData != null) {
            add(EventType.PAGE_EXPOSE, pageData, false);
        }
    }

    @Override
    public void addViewClickEvent(TrackViewData viewData) {
        if (viewData != null) {
            add(EventType.VIEW_CLICK, viewData, false);
        }
    }

    @Override
    public void addViewExposeEvent(TrackViewData viewData) {
        if (viewData != null) {
            add(EventType.VIEW_EXPOSE, viewData, false);
        }
    }

    @Override
    public void addListClickEvent(TrackListExtData listExtData) {
        if (listExtData != null) {
            add(EventType.LIST_CLICK, listExtData, false);
        }
    }

    @Override
    public void addListExposeEvent(List<TrackListExtData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            TrackListExtData first = null;
            for (TrackListExtData item : list) {
                if (item != null) {
                    first = item;
                    break;
                }
            }
            if (first == null) {
                return;
            }
            fillPage(first, first.getObjectKey());
            JSONObject json = base(first.getPageUrl());
            JSONArray items = new JSONArray();
            for (TrackListExtData item : list) {
                if (item != null) {
                    items.put(item.toJson());
                }
            }
            json.put("list", items);
            TrackApi.get().addEvent(EventType.LIST_EXPOSE.getEvent(), json, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDialogClickEvent(TrackDialogData dialogData, boolean immediately) {
        if (dialogData != null) {
            add(EventType.DIALOG_CLICK, dialogData, immediately);
        }
    }

    @Override
    public void addDialogExposeEvent(TrackDialogData dialogData, boolean immediately) {
        if (dialogData != null) {
            add(EventType.DIALOG_EXPOSE, dialogData, immediately);
        }
    }

    @Override
    public void addPushClickEvent(String pushData) {
        addText(EventType.PUSH_CLICK, pushData, true);
    }

    @Override
    public void addPushExposeEvent(String pushData) {
        addText(EventType.PUSH_EXPOSE, pushData, false);
    }

    @Override
    public void addH5TrackerInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject data = base(currentPageUrl());
            data.put("h5", new JSONObject(json));
            TrackApi.get().addEvent(EventType.H5_TRACKER.getEvent(), data, false);
        } catch (Exception e) {
            addText(EventType.H5_TRACKER, json, false);
        }
    }

    @Override
    public void addBusinessTrackInfo(String event, Object object, Map<String, Object> map, boolean immediately) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        addMap(EventType.APP_BUSINESS, event, object, map, immediately);
    }

    @Override
    public void addAppBusinessTracker(Object object, Map<String, Object> map, boolean immediately) {
        addMap(EventType.APP_BUSINESS, null, object, map, immediately);
    }

    @Override
    public void addAppExtraInfoTracker(Object object, Map<String, Object> map, boolean immediately) {
        addMap(EventType.APP_EXTRAINFO, null, object, map, immediately);
    }

    private void add(EventType type, TrackBaseData data, boolean immediately) {
        try {
            if (!(data instanceof TrackPageData)) {
                fillPage(data, data.getObjectKey());
            }
            if (TextUtils.isEmpty(data.getRtpTrace())) {
                TrackApi.get().getRtpInfoManager().bindRtpInfo(type.getEvent(), data, null);
            }
            JSONObject json = base(data instanceof TrackPageData ? ((TrackPageData) data).getUrl() : data.getPageUrl());
            json.put("data", data.toJson());
            TrackApi.get().addEvent(type.getEvent(), json, immediately);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addText(EventType type, String text, boolean immediately) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JSONObject json = base(currentPageUrl());
            json.put("data", text);
            TrackApi.get().addEvent(type.getEvent(), json, immediately);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addMap(EventType type, String businessEvent, Object object, Map<String, Object> map, boolean immediately) {
        try {
            String pageUrl = null;
            if (object != null) {
                TrackPageData page = TrackApi.get().getPageManager().getLastPage(ObjectUtil.getKeyAuto(object));
                if (page != null) {
                    pageUrl = page.getUrl();
                }
            }
            JSONObject json = base(pageUrl != null ? pageUrl : currentPageUrl());
            if (businessEvent != null) {
                json.put("businessEvent", businessEvent);
            }
            JSONObject ext = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getKey() != null) {
                        ext.put(entry.getKey(), toJsonValue(entry.getValue()));
                    }
                }
            }
            json.put("ext", ext);
            TrackApi.get().addEvent(type.getEvent(), json, immediately);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the data the url of the page its object key belongs to, when it has none.
     */
    private void fillPage(TrackBaseData data, String objectKey) {
        if (!TextUtils.isEmpty(data.getPageUrl())) {
            return;
        }
        TrackPageData page = null;
        if (!TextUtils.isEmpty(objectKey)) {
            int cut = objectKey.indexOf('_', Math.max(0, objectKey.indexOf('@')));
            String key = cut > 0 ? objectKey.substring(0, cut) : objectKey;
            page = TrackApi.get().getPageManager().getLastPage(key);
        }
        if (page == null) {
            page = TrackApi.get().getPageManager().getLastPage();
        }
        if (page != null) {
            data.setPageUrl(page.getUrl());
        }
    }

    private String currentPageUrl() {
        TrackPageData page = TrackApi.get().getPageManager().getLastPage();
        return page == null ? null : page.getUrl();
    }

    private JSONObject base(String pageUrl) throws Exception {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(pageUrl)) {
            json.put("pageUrl", pageUrl);
        }
        Map<String, String> links = TrackApi.get().getTrackLinkManager().getLinks();
        if (!links.isEmpty()) {
            json.put("traceLink", new JSONObject(links));
        }
        return json;
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            return new JSONObject((Map) value);
        }
        if (value instanceof java.util.Collection) {
            return new JSONArray((java.util.Collection) value);
        }
        if (value instanceof Enum) {
            return ((Enum) value).name();
        }
        return JSONObject.wrap(value) != null ? JSONObject.wrap(value) : String.valueOf(value);
    }
}
