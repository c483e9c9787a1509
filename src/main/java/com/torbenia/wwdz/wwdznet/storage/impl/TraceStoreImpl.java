/*
 * Keeps the trace-id state and a flat string configuration in static fields, so every instance
 * shares them. loadConfig fills either the protobuf map or the JSON object from an asset and sets
 * which one later reads use. getConfigValue, isEnabled and generateTraceId all read through that
 * choice. registerEvents must run before generateTraceId can move the current id, and in protobuf
 * mode loadConfig must run before any read.
 */
package com.torbenia.wwdz.wwdznet.storage.impl;

import android.app.Application;
import android.text.TextUtils;

import com.torbenia.lib.router.util.AssetsUtil;
import com.torbenia.wwdz.wwdznet.storage.api.TraceStore;
import com.torbenia.wwdz.wwdznet.storage.proto.ConfigProto;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceStoreImpl implements TraceStore {
    public static ConfigProto    protoConfig;
    /**
     * Chooses the config source for every read, and each loadConfig call resets it.
     */
    public static boolean      useProto    = true;
    public static JSONObject   jsonConfig  = new JSONObject();
    private static String      platformPrefix = "bw0";
    private static String      versionPrefix = "mw1";
    public static String       currentTraceId = "bw0.mw1.0.0.e";
    public static String       lastTraceId = "bw0.mw1.0.0.e";
    /**
     * Event names whose new trace ids may replace the current one; registerEvents fills it.
     */
    public static List<String> trackedEvents = new ArrayList<>();

    /**
     * Writes the shared static prefix, so the last non-empty argument from any instance applies to
     * all instances; a null or empty argument keeps "mw1".
     */
    public TraceStoreImpl(String versionPrefix) {
        if (!TextUtils.isEmpty(versionPrefix))
            TraceStoreImpl.versionPrefix = versionPrefix;
    }

    public static String randomString(int length) {
        StringBuffer buffer = new StringBuffer();
        Random random = new Random();

        for(int i = 0; i < length; ++i) {
            // Half the characters are digits 0-9, a quarter are uppercase A-Z and a quarter are
            // lowercase a-z; 65 and 97 are the ASCII codes of 'A' and 'a'.
            if (random.nextInt(2) % 2 == 0) {
                if (random.nextInt(2) % 2 == 0) {
                    buffer.append((char)(65 + random.nextInt(26)));
                } else {
                    buffer.append((char)(97 + random.nextInt(26)));
                }
            } else {
                buffer.append(random.nextInt(10));
            }
        }
        return buffer.toString();
    }

    @Override
    public void registerEvents() {
        // Appends without checking, so a second call adds duplicates; the contains check in
        // generateTraceId gives the same result either way.
        trackedEvents.add("pageShow");
        trackedEvents.add("listClick");
        trackedEvents.add("elementClick");
        trackedEvents.add("dialogClick");
        trackedEvents.add("appClick");
        trackedEvents.add("videoSwitch");
    }

    @Override
    public Map<String, String> getAllConfig() {
        if (useProto) {
            return protoConfig.getMap();
        }
        Map<String, String> map = new HashMap<>();
        Iterator<String> it = jsonConfig.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                map.put(key, jsonConfig.getString(key));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        return map;
    }

    @Override
    public void loadConfig(Application context, String filePath, boolean isProto) {
        try {
            useProto = isProto;
            if (isProto) {
                protoConfig = ConfigProto.parseStream(context.getAssets().open(filePath));
            } else {
                String data = AssetsUtil.readJson(context, filePath);
                jsonConfig = new JSONObject(data);
            }
            long costTime = System.currentTimeMillis();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTraceId() {
        return currentTraceId;
    }

    @Override
    public void setTraceId(String lastTraceId) {
        currentTraceId = lastTraceId;
    }

    @Override
    public boolean isEnabled(String param) {
        // A missing key reads as "0", so it counts as disabled; any other value, even "false",
        // counts as enabled.
        return !getConfigValue(param).equals("0");
    }

    @Override
    public String[] generateTraceId(String versionKey, String deviceKey, String eventName) {
        String versionValue = "0";
        boolean isIgnore = false;
        if (!TextUtils.isEmpty(versionKey)) {
            versionValue = getConfigValue(versionKey);
            // The literal "ignore" is written as "0" in the id and also stops the current id from
            // being replaced.
            if (versionValue.equals("ignore")) {
                isIgnore = true;
                versionValue = "0";
            }
        }
        String deviceValue = "0";
        if (!TextUtils.isEmpty(deviceKey)) {
            deviceValue = getConfigValue(deviceKey);
        }
        // With the default prefixes, a version value of "2" and no device key, this yields
        // "bw0.mw1.2.0.<millis>$" followed by three random characters.
        lastTraceId = platformPrefix + "." + versionPrefix + "." + versionValue + "." + deviceValue + "." + System.currentTimeMillis() + '$' + randomString(3);
        // Captures the current id before it may be overwritten, so the caller gets the id that is
        // being replaced.
        String lastTraceId = TraceStoreImpl.currentTraceId;
        // The new id becomes current only for a registered event that is not ignored and whose
        // version or device value is something other than "0".
        if (trackedEvents.contains(eventName) && !isIgnore && (!versionValue.equals("0") || !deviceValue.equals("0"))) {
            currentTraceId = TraceStoreImpl.lastTraceId;
        }
        String[] res = new String[2];
        res[0] = TraceStoreImpl.lastTraceId;
        res[1] = lastTraceId;
        return res;
    }

    /**
     * Returns "0" for an absent key. The protobuf map falls back to "0" directly. In JSON mode
     * getString throws for a missing key, which leaves null, and null or an empty string maps to
     * "0".
     */
    public String getConfigValue(String key) {
        if (useProto) {
            float time = System.currentTimeMillis();
            String rtpValue = protoConfig.getOrDefault(key, "0");
            LogUtil.error("parse", "rtpValue==" + rtpValue + " getTime==" + (System.currentTimeMillis() - time));
            return rtpValue;
        }
        String rtpValue = null;
        try {
            rtpValue = jsonConfig.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(rtpValue)) {
            return "0";
        } else {
            return rtpValue;
        }
    }

}
