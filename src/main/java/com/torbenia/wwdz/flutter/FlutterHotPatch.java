/*
 * Points the Flutter engine at a patched libapp.so that comes from a Tinker patch.
 * loadPatchedLibrary asks findLibPath, which uses findLibraryFromTinker to look in Tinker's load
 * result for a library that matches the ABI, exists on disk and, when verification is on, passes
 * an MD5 check. If only the bare name comes back, there is no patch and it becomes null. When a
 * path is found, hookFlutterLoader reads the loader's private flutterApplicationInfo by reflection
 * and replaces it with a copy whose library path is the patched file. The swap needs that info to
 * exist already, and it affects only reads of the field made afterwards.
 */
package com.torbenia.wwdz.flutter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeUpdateApkUtil;
import com.torbenia.wwdz.util.GsonUtil;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.loader.FlutterApplicationInfo;
import io.flutter.embedding.engine.loader.FlutterLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Flutter热修补丁加载工具
 * 支持从Tinker补丁中加载修补后的libapp.so库
 */
public class FlutterHotPatch {

    /**
     * 从Tinker补丁中查找Flutter动态库
     * 
     * @param context 应用上下文
     * @param libName 动态库名称（通常是 libapp.so）
     * @return 库文件路径
     */
    private static String findLibraryFromTinker(Context context, String libName) throws UnsatisfiedLinkError {
        // Keys in the libs map are compared with paths of the form lib/<abi>/libapp.so, so the
        // expected key is built for each ABI.
        final String sep = File.separator;
        String armV7CpuArchName = "lib" + sep + "armeabi-v7a";
        String arm64CpuArchName = "lib" + sep + "arm64-v8a";
        String loadPath = "";

        // 确保文件名格式正确
        if (!libName.startsWith("lib")) {
            // Normalizes the name so that "app" becomes "libapp.so" and "libapp" gets the .so
            // suffix, giving both ABI paths the same file name.
            libName = "lib" + libName;
        }
        if (!libName.endsWith(".so")) {
            libName = libName + ".so";
        }
        String libName32 = armV7CpuArchName + sep + libName;
        String libName64 = arm64CpuArchName + sep + libName;
        
        // Every early return gives back the normalized bare name, which findLibPath treats as no
        // patch found.
        if (!Tinker.isTinkerInstalled()) {
            return libName;
        }
        
        Tinker tinker = Tinker.with(context);
        Log.e("FlutterHotPatch", "log -> findLibraryFromTinker check: " + tinker.isTinkerLoaded() + " , " + tinker.isEnabledForNativeLib());
        TinkerLog.i("FlutterHotPatch", "flutterPatchInit() called   " + tinker.isTinkerLoaded() + " " + tinker.isEnabledForNativeLib());

        // Patched native libraries are used only when Tinker has loaded a patch and native-lib
        // support is enabled.
        if (!tinker.isEnabledForNativeLib() || !tinker.isTinkerLoaded()) {
            return libName;
        }

        TinkerLoadResult result = tinker.getTinkerLoadResultIfPresent();

        // The logging is wrapped so that a failure while printing the map does not stop the
        // lookup.
        try {
            Log.e("FlutterHotPatch", "log -> findLibraryFromTinker libraryDirectory: " + result.libraryDirectory);
            Log.e("FlutterHotPatch", "log -> findLibraryFromTinker libs: " + GsonUtil.toJson2(result.libs));
        } catch (Exception e) {

        }

        HashMap<String, String> libs = result.libs;

        if (libs == null) return libName;

        // The first key equal to this process's ABI path yields libraryDirectory + "/" + key, for
        // example lib/arm64-v8a/libapp.so in a 64-bit app. Other keys produce an empty path and
        // are skipped.
        for (String s : libs.keySet()) {
            // 根据设备架构选择库文件
            if (HomeUpdateApkUtil.is64BitApp()) {
                loadPath = s.equals(libName64) ? (result.libraryDirectory + "/" + s) : "";
            } else {
                loadPath = s.equals(libName32) ? (result.libraryDirectory + "/" + s) : "";
            }
            if (TextUtils.isEmpty(loadPath)) {
                continue;
            }
            File library = new File(loadPath);
            
            // A library that is listed but missing on disk is skipped, so the loop can fall
            // through to the bare name.
            if (!library.exists()) {
                continue;
            }

            // 验证文件MD5，确保文件完整性
            if (tinker.isTinkerLoadVerify()) {
                // With load verification on, the file's MD5 must equal the value stored for that
                // key. A mismatch is reported to Tinker's load reporter and the file is skipped.
                if (!SharePatchFileUtil.verifyFileMd5(library, result.libs.get(s))) {
                    tinker.getLoadReporter().onLoadFileMd5Mismatch(library, 5);
                    continue;
                }
            }
            Log.e("FlutterHotPatch", "log -> findLibraryFromTinker find success: " + loadPath);
            TinkerLog.i("FlutterHotPatch", "findLibraryFromTinker success:" + loadPath);
            return loadPath;
        }
        return libName;
    }

    /**
     * Reads a private field of FlutterApplicationInfo by name. A missing field throws, and
     * hookFlutterLoader catches it.
     */
    private static boolean getBooleanField(FlutterApplicationInfo flutterApplicationInfo, String name) throws Exception {
        Field field = FlutterApplicationInfo.class.getDeclaredField(name);
        field.setAccessible(true);
        return  (boolean)field.get(flutterApplicationInfo);
    }

    /**
     * String counterpart of getBooleanField. A null field value comes back as null.
     */
    private static String getStringField(FlutterApplicationInfo flutterApplicationInfo, String name) throws Exception {
        Field field = FlutterApplicationInfo.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(flutterApplicationInfo);
    }

    private static String findLibPath (Context context) {
        String libPathFromTinker = findLibraryFromTinker(context, "libapp.so");
        // The bare name means nothing was found, so it maps to null. Any other value is a full
        // path in the patch directory.
        if (!TextUtils.isEmpty(libPathFromTinker) && libPathFromTinker.equals("libapp.so")) {
            return null;
        }
        return libPathFromTinker;
    }

    static void loadPatchedLibrary (Context context) {
        // 从 Tinker 查找修补后的 libapp.so 库
        String libPathFromTinker = findLibPath(context);
        TinkerLog.i("FlutterHotPatch", "find libPathFromTinker:" + libPathFromTinker);
        // Without a patched library the Flutter loader is left unchanged.
        if (TextUtils.isEmpty(libPathFromTinker)) {
            return;
        }
        hookFlutterLoader(libPathFromTinker);
    }

    private static void hookFlutterLoader(String newLibPath) {

        try {
            // 获取 FlutterLoader 实例
            FlutterLoader flutterLoader = (FlutterLoader) FlutterInjector.instance().flutterLoader();

            // 通过反射获取 flutterApplicationInfo
            Field libraryNameField = FlutterLoader.class.getDeclaredField("flutterApplicationInfo");
            libraryNameField.setAccessible(true);

            TinkerLog.i("FlutterHotPatch", "find old aotSharedLibraryName:" + libraryNameField.get(flutterLoader));
            // Every reflective read happens before the set call, so if any of them throws, the
            // loader keeps its original info.
            FlutterApplicationInfo flutterApplicationInfo = (FlutterApplicationInfo) libraryNameField.get(flutterLoader);

            // With no existing info to copy from, nothing is swapped.
            if (flutterApplicationInfo == null) {
                TinkerLog.i("FlutterHotPatch", "find flutterApplicationInfo is null");
                return;
            }
            Log.e("FlutterHotPatch","log -> reflect hook start: " + newLibPath);
            // The first argument is the patched library path. Every other value is copied from the
            // current info, so only the library changes.
            FlutterApplicationInfo newFlutterApplicationInfo = new FlutterApplicationInfo(
                    newLibPath,
                    FlutterHotPatch.getStringField(flutterApplicationInfo, "vmSnapshotData"),
                    FlutterHotPatch.getStringField(flutterApplicationInfo, "isolateSnapshotData"),
                    FlutterHotPatch.getStringField(flutterApplicationInfo, "flutterAssetsDir"),
                    FlutterHotPatch.getStringField(flutterApplicationInfo, "domainNetworkPolicy"),
                    FlutterHotPatch.getStringField(flutterApplicationInfo, "nativeLibraryDir"),
                    FlutterHotPatch.getBooleanField(flutterApplicationInfo, "clearTextPermitted"));
            // 用指向新 so 路径的 flutterApplicationInfo 替换 FlutterLoader 中的原值
            libraryNameField.set(flutterLoader, newFlutterApplicationInfo);

            Log.e("FlutterHotPatch","log -> reflect hook success: ...");
            TinkerLog.i("FlutterHotPatch", "flutter patch is loaded successfully");
        } catch (Exception e) {
            Log.e("FlutterHotPatch","log -> reflect hook error: " + e.getMessage());
            TinkerLog.i("FlutterHotPatch", "flutter patch is loaded exception");
            e.printStackTrace();
        }

    }
}
