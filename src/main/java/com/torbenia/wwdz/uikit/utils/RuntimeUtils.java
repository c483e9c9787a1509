/*
 * Asks the runtime whether the process is 64-bit by calling
 * dalvik.system.VMRuntime.getRuntime().is64Bit() through reflection, answering false before API 21
 * or on any failure.
 */
package com.torbenia.wwdz.uikit.utils;

import android.os.Build;

import java.lang.reflect.Method;

public class RuntimeUtils {

    public static boolean is64Bit(){
        boolean is64Bit = false;
        try{
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
            Class ART = Class.forName("dalvik.system.VMRuntime");
            if (ART == null) return false;
            Method getRuntime = ART.getDeclaredMethod("getRuntime");
            if (getRuntime == null) return false;
            Object runtime = getRuntime.invoke(null);
            if (runtime == null) return false;
            Method m = ART.getDeclaredMethod("is64Bit");
            if (m == null) return false;
            Object result = m.invoke(runtime);
            if (result instanceof Boolean) {
                is64Bit = (Boolean) result;
            }
        }catch (Throwable e){
        }
        return is64Bit;
    }
}
