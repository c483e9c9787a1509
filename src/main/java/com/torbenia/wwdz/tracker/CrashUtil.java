/*
 * Static helpers that turn crash and page data into report fields. A type code becomes a label,
 * and a stack trace is capped at 3000 characters. The first app-package frame of a trace, or the
 * class of the top activity, is cut down by getModuleTrack to a short module path. The other
 * helpers turn a map's values into strings, gather system and JVM memory figures as readable
 * sizes, and pass on the device summary. No state is kept, and most methods catch their own
 * exceptions and fall back to an empty result.
 */
package com.torbenia.wwdz.tracker;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.WwdzDeviceUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class CrashUtil {

    /**
     * 日志类型
     */
    public static String getType(int type) {
        // Codes 0 to 7 each map to a fixed label, and any other value, including a negative one,
        // yields "UNKNOW".
        switch (type) {
            case 0:
                return "JAVA_CRASH";
            case 1:
                return "JAVA_CATCH";
            case 2:
                return "NATIVE";
            case 3:
                return "U3D";
            case 4:
                return "ANR";
            case 5:
                return "COCOS2DX_JS";
            case 6:
                return "COCOS2DX_LUA";
            case 7:
                return "BLOCK";
            default:
                return "UNKNOW";
        }
    }

    /**
     * 获取堆栈
     */
    public static String getErrorStack(String stackTrace) {
        String errorStack = "";
        // A trace over 3000 characters keeps only its first 3000. Shorter traces and null are
        // returned unchanged, so a null input gives null.
        if (stackTrace != null && stackTrace.length() > 3000) {
            errorStack = stackTrace.substring(0, 3000);
        } else {
            errorStack = stackTrace;
        }
        return errorStack;
    }

    /**
     * 检测堆栈模块
     */
    public static String getStackTrack(String stackTrace) {
        try {
            if (!TextUtils.isEmpty(stackTrace)) {
                BufferedReader bufferedReader = new BufferedReader(new StringReader(stackTrace));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Only the first line that mentions the app package is used, e.g. "at
                    // com.torbenia.wwdz.tracker.CrashUtil.getType(CrashUtil.java:26)".
                    if (line.contains("com.torbenia.wwdz.")) {
                        // Cutting from the package name and then removing its root leaves a
                        // dot-led path, e.g. ".tracker.CrashUtil.getType(CrashUtil.java:26)",
                        // which getModuleTrack reduces to "tracker.CrashUtil".
                        String substring = line.substring(line.indexOf("com.torbenia.wwdz."));
                        substring = substring.replace("com.torbenia.wwdz", "");
                        return getModuleTrack(substring, "\\.");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the trace is empty, when no line names the app package, or when reading
        // fails.
        return "";
    }


    /**
     * 获取当前页面路径
     */
    public static String getPageTrack() {
        String activityName = "";
        try {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                // A class such as com.torbenia.wwdz.home.ui.MainActivity becomes
                // ".home.ui.MainActivity" and then "home.ui". A class outside the package has no
                // leading dot, so the result is an empty string.
                activityName = activity.getClass().getName().replace("com.torbenia.wwdz", "");
                return getModuleTrack(activityName, "\\.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 各个模块打点路径下的地址
     */
    public static String getModuleTrack(String path, String separator) {
        // When the split gives more than three parts, this returns the path's first two segments.
        // With three or fewer parts it returns the whole path minus the leading separator. A path
        // that does not start with the separator gives an empty string.
        try {
            if (!TextUtils.isEmpty(path)) {
                String[] split = path.split(separator);
                // The separator is a regex for split, so its escaping backslash is dropped before
                // it is compared with the raw path.
                if (separator.startsWith("\\")) {
                    separator = separator.substring(1);
                }
                if (path.startsWith(separator) && split.length > 0) {
                    if (split.length <= 3) {
                        return path.substring(1);
                    }
                    int index = Math.min(split.length - 1, 3);
                    // Worked case: ".tracker.CrashUtil.getType(..." splits into 5 parts. split[3]
                    // starts at offset 19, so the end index is 18 and substring(1, 18) is
                    // "tracker.CrashUtil".
                    index = path.indexOf(split[index]) - 1;
                    // An index below 1 means the segment was found at the very start or not at
                    // all, and the method falls through to the empty result.
                    if (index >= 1) {
                        String substring = path.substring(1, index);
                        return substring;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Map<String, String> convertCrashMap(Map<String, Object> crashMap) {
        HashMap<String, String> map = new HashMap<>();
        if (crashMap != null && !crashMap.isEmpty()) {
            try {
                for (Map.Entry<String, Object> crash : crashMap.entrySet()) {
                    // A null key or value throws here. The catch ends the copy, so only the
                    // entries already copied are returned.
                    map.put(crash.getKey().toString(), crash.getValue().toString());
                }
            } catch (Exception e) {
            }
        }
        return map;
    }

    /**
     * Most values are formatted size strings, but lowMemory is a Boolean, which is why the map
     * holds Object values.
     */
    public static Map<String, Object> getMemoryInfo(Context context) {
        Map<String, Object> map = new HashMap<>();
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            map.put("totalMem", Formatter.formatFileSize(context, memoryInfo.totalMem));
            map.put("availMem", Formatter.formatFileSize(context, memoryInfo.availMem));
            map.put("threshold", Formatter.formatFileSize(context, memoryInfo.threshold));
            map.put("lowMemory", memoryInfo.lowMemory);
            // The memory classes are per-app heap limits in megabytes, so only a unit suffix is
            // added.
            map.put("memoryClass", activityManager.getMemoryClass() + "MB");
            map.put("largeMemoryClass", activityManager.getLargeMemoryClass() + "MB");
        } catch (Exception e) {
        }
        // This sits in its own try so the JVM heap figures are still added when the
        // ActivityManager block fails.
        try {
            Runtime runtime = Runtime.getRuntime();
            map.put("maxMemory", Formatter.formatFileSize(context, runtime.maxMemory()));
            map.put("totalMemory", Formatter.formatFileSize(context, runtime.totalMemory()));
            map.put("freeMemory", Formatter.formatFileSize(context, runtime.freeMemory()));
        } catch (Exception e) {
        }
        return map;
    }

    public static String getDeviceSimple() {
        return WwdzDeviceUtils.getDeviceInfoSimple();
    }

}
