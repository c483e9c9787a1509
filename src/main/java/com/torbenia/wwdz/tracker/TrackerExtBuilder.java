/*
 * Builds and edits the extension map of a tracked event. getExtMap puts the key, value and message
 * at the top level, copies the caller's extra entries except tagArray into a nested logData map,
 * and lifts tagArray and the extra's type and errorName entries to the top. setTagArray stores its
 * varargs as a list under tagArray in a caller's map.
 */
package com.torbenia.wwdz.tracker;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TrackerExtBuilder {
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_ = "key";
    private static final String KEY_VALUE = "value";
    private static final String KEY_LOG_DATA = "logData";
    private static final String KEY_TAG_ARRAY = "tagArray";
    private static final String KEY_ERROR_TYPE = "errorType";
    private static final String KEY_ERROR_NAME = "errorName";


    public static Map<String, Object> getExtMap(Map<String, Object> extra,
                                                @NonNull String key,
                                                int value,
                                                String messageInfo) {
        Map<String,Object> ext = new HashMap();
        try {
            Map<String,Object> logData = new HashMap();
            ext.put("key",key);
            ext.put("value",value);
            ext.put("message",messageInfo);
            // logData and tagArray are added only when extra has entries, but the errorType and
            // errorName keys are always present, null when extra lacks them.
            if(extra != null && !extra.isEmpty()){
                for (Map.Entry<String,Object> entry:extra.entrySet()){
                    // A null key throws on toString; the catch then returns the map filled so far.
                    if(!"tagArray".equals(entry.getKey().toString()))
                        logData.put(entry.getKey().toString(),entry.getValue());
                }
                ext.put("logData",logData);
                if(extra.get("tagArray") != null)
                    ext.put("tagArray",extra.get("tagArray"));
            }
            // The extra's "type" entry becomes errorType and also stays in logData, e.g. extra
            // {type: 2, page: "a"} gives errorType 2 and logData {type: 2, page: "a"}.
            ext.put("errorType",extra != null ? extra.get("type") : null);
            ext.put("errorName",extra != null ? extra.get("errorName") : null);

        }catch (Exception e){
            e.printStackTrace();
        }
        return ext;
    }



    public static void setTagArray(Map<String,Object> map,String... value) {
        try {
            // Null or empty arguments leave the map untouched; otherwise any earlier tagArray is
            // replaced by a fixed-size list backed by the arguments.
            if(map == null || value == null || value.length <= 0)
                return;
            map.put(KEY_TAG_ARRAY, Arrays.asList(value));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
