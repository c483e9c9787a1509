package com.torbenia.tracker.model;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.torbenia.wwdz.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * What every reported element carries: its element name, object key, texts, trace info, the RTP
 * trace and the classes the element sits in.
 */
public class TrackBaseData {

    private String element;
    private String objectKey;
    private String content;
    private String buttonName;
    private String title;
    private String agentTraceInfo_;
    private String jumpUrl;
    private String image;
    private String choose;
    private String pageUrl;
    private String rtpTrace;
    private String rtpInfo;
    private LinkedList<String> rtpClassList;
    private Map<String, Object> extParamsMap;
    /**
     * View id to button name, set by bindButtonName and written onto the views by toBind.
     */
    private final SparseArray<String> buttonNames = new SparseArray<>();

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Same as setImage.
     */
    public void setImageUrl(String imageUrl) {
        this.image = imageUrl;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public LinkedList<String> getRtpClassList() {
        return rtpClassList;
    }

    public void setRtpClassList(LinkedList<String> rtpClassList) {
        this.rtpClassList = rtpClassList;
    }

    /**
     * @param rtp trace id and trace info, as IRtpInfoManager gives them
     */
    public void setRtp(String[] rtp) {
        if (rtp == null) {
            return;
        }
        rtpTrace = rtp.length > 0 ? rtp[0] : null;
        rtpInfo = rtp.length > 1 ? rtp[1] : null;
    }

    public String getRtpTrace() {
        return rtpTrace;
    }

    public String getRtpInfo() {
        return rtpInfo;
    }

    public void setExtParamsMap(Map<String, Object> extParamsMap) {
        this.extParamsMap = extParamsMap;
    }

    /**
     * Names the child view with this id; toBind writes the name onto it, and a click on it is then
     * reported under that name.
     */
    public TrackBaseData bindButtonName(int viewId, String name) {
        buttonNames.put(viewId, name);
        return this;
    }

    /**
     * Names the view right away: its clicks and exposures are reported under this name.
     */
    public static void bindButtonName(View view, String name) {
        if (view != null && !TextUtils.isEmpty(name)) {
            view.setTag(R.id.tag_button_name, name);
        }
    }

    /**
     * Writes the bound button names onto the matching child views of root. A root that is itself
     * one of them is named too.
     */
    public TrackBaseData toBind(View root) {
        if (root == null) {
            return this;
        }
        for (int i = 0; i < buttonNames.size(); i++) {
            View child = root.getId() == buttonNames.keyAt(i) ? root : root.findViewById(buttonNames.keyAt(i));
            if (child != null && !TextUtils.isEmpty(buttonNames.valueAt(i))) {
                child.setTag(R.id.tag_button_name, buttonNames.valueAt(i));
            }
        }
        return this;
    }

    protected void copyTo(TrackBaseData target) {
        target.element = element;
        target.objectKey = objectKey;
        target.content = content;
        target.buttonName = buttonName;
        target.title = title;
        target.agentTraceInfo_ = agentTraceInfo_;
        target.jumpUrl = jumpUrl;
        target.image = image;
        target.choose = choose;
        target.pageUrl = pageUrl;
        target.rtpTrace = rtpTrace;
        target.rtpInfo = rtpInfo;
        target.rtpClassList = rtpClassList == null ? null : new LinkedList<>(rtpClassList);
        target.extParamsMap = extParamsMap == null ? null : new HashMap<>(extParamsMap);
        for (int i = 0; i < buttonNames.size(); i++) {
            target.buttonNames.put(buttonNames.keyAt(i), buttonNames.valueAt(i));
        }
    }

    /**
     * The fields that are set, as sent in a report.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            putIfSet(json, "element", element);
            putIfSet(json, "objectKey", objectKey);
            putIfSet(json, "content", content);
            putIfSet(json, "buttonName", buttonName);
            putIfSet(json, "title", title);
            putIfSet(json, "agentTraceInfo_", agentTraceInfo_);
            putIfSet(json, "jumpUrl", jumpUrl);
            putIfSet(json, "image", image);
            putIfSet(json, "choose", choose);
            putIfSet(json, "url", pageUrl);
            putIfSet(json, "rtpTrace", rtpTrace);
            putIfSet(json, "rtpInfo", rtpInfo);
            if (extParamsMap != null && !extParamsMap.isEmpty()) {
                json.put("extParams", new JSONObject(extParamsMap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    protected static void putIfSet(JSONObject json, String key, Object value) throws Exception {
        if (value == null || (value instanceof String && TextUtils.isEmpty((String) value))) {
            return;
        }
        json.put(key, value);
    }
}
