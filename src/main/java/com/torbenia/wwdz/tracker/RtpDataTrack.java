package com.torbenia.wwdz.tracker;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torbenia.tracker.manager.IRtpInfoManager;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.wwdznet.storage.RtpUtil;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Builds the two-element RTP info for a tracked event from a page name and an optional queue of
 * class names. The page name loses any "#" suffix and becomes a trace made of the last dot-segment
 * of each "_" part. The queue supplies a block id, which RtpUtil then combines with the trace and
 * the event id. Dev builds also log the event, the trace and the last class name inspected.
 */
public class RtpDataTrack implements IRtpInfoManager {

    @Override
    public String[] getRtpInfo(String eventId, String pageName, @Nullable LinkedList<String> queue) {
        String[] response = new String[2];
        // 1、获取trace
        // 是否为可上传RTP的pageName规则
        if(TextUtils.isEmpty(pageName))
        {
            // With no page name, the result is a new two-slot array holding nulls.
            return response;
        }
        // The check is indexOf > 0, so a "#" at position 0 leaves the name untouched.
        if (pageName.indexOf("#")>0) {
            pageName = pageName.substring(0, pageName.indexOf("#"));
        }
        // 2、组装其他参数
        String blockId = "";
        String className = "";
        String trace = "";
        if (queue != null && queue.size()>0) {
            trace = "";
            // Scans from the head of the queue. The first item whose last dot-segment RtpUtil
            // accepts becomes blockId, and className ends as the last segment inspected.
            for (String item : queue) {
                String[] strings = item.split("\\.");
                String key = strings[strings.length-1];
                className = key;
                if(RtpUtil.isRtpItem(key))
                {
                    blockId = key;
                    break;
                }
            }
        }
        // 3、组装response
        try {
            String[] arr =  pageName.split("_");
            for (String item : arr) {
                String[] tr = item.split("\\.");
                // E.g. "a.b.HomeActivity_c.ListFragment#tab" gives the trace
                // "_HomeActivity_ListFragment".
                trace += "_" + tr[tr.length-1];
            }
            response = RtpUtil.getRtpStr(trace, blockId, eventId);
            if(Builder.isDevBuild()) {
                JSONObject json = new JSONObject();
                json.put("event:", eventId);
                json.put("page", trace);
                json.put("className", className);
                TrackUtil.get().sendLogMsg("RTP",json.toString());
            }
        } catch (Exception e) {
        }
        // If an exception occurs before getRtpStr returns, the empty two-slot array is returned.
        return response;
    }
}
