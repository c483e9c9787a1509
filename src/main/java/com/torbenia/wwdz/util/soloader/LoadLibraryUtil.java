/*
 * Prepends a directory to a class loader's native library search path by rewriting the loader's
 * internal pathList object through ReflectUtil. installNativeLibraryPath picks a strategy from the
 * API level. When a newer strategy throws, it falls back to an older one in the order
 * V25Installer, then V23Installer, then V14Installer. The two newer installers edit the
 * nativeLibraryDirectories list and rebuild the nativeLibraryPathElements array, while
 * V14Installer prepends to an array field. Both public methods are synchronized on the class, so
 * two installs never interleave.
 */
package com.torbenia.wwdz.util.soloader;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadLibraryUtil {
    /**
     * Reads the preview SDK number and yields 1 if reading it throws, so in the check below a
     * failure counts as a preview build.
     */
    @TargetApi(23)
    private static int getPreviewSdkInt() {
        try {
            return Build.VERSION.PREVIEW_SDK_INT;
        } catch (Throwable e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Returns false without touching the loader when either argument is null or the folder is
     * missing. Otherwise it returns false only if every installer tried for this API level throws,
     * and true once one succeeds. On API levels below 14 no branch runs and true is returned.
     */
    public synchronized static boolean installNativeLibraryPath(ClassLoader classLoader, File folder) throws Throwable {
        if (classLoader == null || folder == null || !folder.exists()) {
            Log.e("LoadLibraryUtil", "installNativeLibraryPath -> classLoader or folder is null or no exists");
            return false;
        }

        // API 25 preview builds already use the newer DexPathList layout
        boolean isSdkInt25AboveSdkInt25 = Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && getPreviewSdkInt() != 0;

        // Example: on API 25 with a preview number of 0 this is false and the API 23 chain is
        // used. On an API 25 preview, or on any level from 26 up, the V25-first chain is taken.
        boolean sdkAboveM = isSdkInt25AboveSdkInt25 || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1;
        if (sdkAboveM) {
            try {
                // Each fallback prints the previous error and tries the next older layout; only
                // the last installer's error is logged.
                V25Installer.install(classLoader, folder);
            } catch (Throwable ignored) {
                try {
                    ignored.printStackTrace();
                    V23Installer.install(classLoader, folder);
                } catch (Throwable ignored25) {
                    try {
                        ignored25.printStackTrace();
                        V14Installer.install(classLoader, folder);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e("LoadLibraryUtil", "installNativeLibraryPath -> catch error: " + e.getMessage());
                        return false;
                    }
                }
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // API 23 up to non-preview 25 start with the three-argument makePathElements
                // layout and fall back to the array layout.
                V23Installer.install(classLoader, folder);
            } catch (Throwable ignored) {
                try {
                    ignored.printStackTrace();
                    V14Installer.install(classLoader, folder);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e("LoadLibraryUtil", "installNativeLibraryPath -> catch error: " + e.getMessage());
                    return false;
                }
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // API 14 to 22 use only the array-based installer.
                V14Installer.install(classLoader, folder);
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e("LoadLibraryUtil", "installNativeLibraryPath -> catch error: " + e.getMessage());
                return false;
            }
        }

        return true;
    }

    /**
     * Wraps the path in a File and defers to installNativeLibraryPath, so a path that does not
     * exist yields false.
     */
    public static synchronized boolean installNativeLibraryPathByName(ClassLoader classLoader, String folderName) throws Throwable {
        File file = new File(folderName);
        return installNativeLibraryPath(classLoader, file);
    }

    /**
     * Targets the DexPathList layout whose makePathElements takes a list of files, a File, and a
     * list that collects suppressed IOExceptions.
     */
    private static final class V23Installer {
        private static void install(ClassLoader classLoader, File nativeDir) throws Throwable {
            Log.d("LoadLibraryUtil", "V23 install -> start: " + nativeDir.getAbsolutePath());
            // findField also searches superclasses, so this works when pathList is declared in a
            // parent of the loader's class.
            Field pathListField = ReflectUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);

            Field nativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "nativeLibraryDirectories");
            List<File> libDirs = (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
            // Unless the field was null, libDirs is the loader's own list object, so the removal
            // and insertion below change nativeLibraryDirectories in place.
            if (libDirs == null) {
                // A fresh list made here is never stored back into the field, so it only affects
                // the element array built below.
                libDirs = new ArrayList<>(2);
            }
            Log.d("LoadLibraryUtil", "V23 install -> nativeLibraryDir before start log: size = " + libDirs.size());
            for (File f : libDirs) {
                Log.d("LoadLibraryUtil", "V23 install -> nativeLibraryDir before print log nativeLibraryDir: " + f.getAbsolutePath());
            }
            Log.d("LoadLibraryUtil", "V23 install -> nativeLibraryDir before end log: ...");

            // Removes at most the first entry equal to nativeDir, so the insert at index 0 does
            // not leave it listed twice. Example: [A, D] with nativeDir D becomes [A], then [D,
            // A].
            for (Iterator<File> libDirIt = libDirs.iterator(); libDirIt.hasNext(); ) {
                final File libDir = libDirIt.next();
                if (nativeDir.equals(libDir)) {
                    libDirIt.remove();
                    Log.d("LoadLibraryUtil", "V23 install -> libDirIt.remove(): " + nativeDir.getAbsolutePath());
                    break;
                }
            }
            // Index 0 makes this directory searched before the loader's existing library
            // directories.
            libDirs.add(0, nativeDir);

            // The system directories are read so that the rebuilt element array still covers them
            // after the app directories.
            Field systemNativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemLibraryDir = (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);
            if (systemLibraryDir == null) {
                systemLibraryDir = new ArrayList<>(2);
            }
            Log.d("LoadLibraryUtil", "V23 install -> systemLibraryDir start log: size = " + systemLibraryDir.size());
            for (File f : systemLibraryDir) {
                Log.d("LoadLibraryUtil", "V23 install -> systemLibraryDir print log systemLibraryDir: " + f.getAbsolutePath());
            }
            Log.d("LoadLibraryUtil", "V23 install -> systemLibraryDir end log: ...");

            Method makePathElementsMethod = ReflectUtil.findMethod(dexPathList, "makePathElements", List.class, File.class, List.class);

            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            // Copying first keeps the system directories out of the loader's own
            // nativeLibraryDirectories list; only the combined copy is turned into elements.
            // Example: [D, A] plus system [S1, S2] builds elements for [D, A, S1, S2].
            libDirs = new ArrayList<>(libDirs);
            libDirs.addAll(systemLibraryDir);
            Log.d("LoadLibraryUtil", "V23 install -> nativeLibraryDir after start log: size = " + libDirs.size());
            for (File f : libDirs) {
                Log.d("LoadLibraryUtil", "V23 install -> nativeLibraryDir after print log nativeLibraryDir: " + f.getAbsolutePath());
            }
            Log.d("LoadLibraryUtil", "V23 install -> nativeLibraryDir after end log: ...");
            // The File argument is passed as null, and the call returns the element array the
            // loader searches for native libraries.
            Object[] elements = (Object[]) makePathElementsMethod.invoke(dexPathList, libDirs, null, suppressedExceptions);

            Field nativeLibraryPathElementsField = ReflectUtil.findField(dexPathList, "nativeLibraryPathElements");
            nativeLibraryPathElementsField.setAccessible(true);
            // Replacing nativeLibraryPathElements is the step that changes lookup, since the list
            // edits above do not reach the element array that was already built.
            nativeLibraryPathElementsField.set(dexPathList, elements);
            Log.d("LoadLibraryUtil", "V23 install -> end: success...");
        }
    }

    /**
     * Follows the same steps as V23Installer, but for the layout where makePathElements takes only
     * the list of directories.
     */
    private static final class V25Installer {
        private static void install(ClassLoader classLoader, File nativeDir) throws Throwable {
            Log.d("LoadLibraryUtil", "V25 install -> start: " + nativeDir.getAbsolutePath());
            Field pathListField = ReflectUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);
            Field nativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "nativeLibraryDirectories");
            List<File> libDirs = (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
            if (libDirs == null) {
                libDirs = new ArrayList<>(2);
            }
            Log.d("LoadLibraryUtil", "V25 install -> nativeLibraryDir before start log: size = " + libDirs.size());
            for (File f : libDirs) {
                Log.d("LoadLibraryUtil", "V25 install -> nativeLibraryDir before print log nativeLibraryDir: " + f.getAbsolutePath());
            }
            Log.d("LoadLibraryUtil", "V25 install -> nativeLibraryDir before end log: ...");
            for (Iterator<File> libDirIt = libDirs.iterator(); libDirIt.hasNext(); ) {
                final File libDir = libDirIt.next();
                if (nativeDir.equals(libDir)) {
                    libDirIt.remove();
                    Log.d("LoadLibraryUtil", "V25 install -> libDirIt.remove(): " + nativeDir.getAbsolutePath());
                    break;
                }
            }
            libDirs.add(0, nativeDir);

            Field systemNativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemLibraryDir = (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);
            if (systemLibraryDir == null) {
                systemLibraryDir = new ArrayList<>(2);
            }
            Log.d("LoadLibraryUtil", "V25 install -> systemLibraryDir start log: size = " + systemLibraryDir.size());
            for (File f : systemLibraryDir) {
                Log.d("LoadLibraryUtil", "V25 install -> systemLibraryDir print log systemLibraryDir: " + f.getAbsolutePath());
            }
            Log.d("LoadLibraryUtil", "V25 install -> systemLibraryDir end log: ...");
            // Looks up the single-argument overload; on a layout without it this throws, and
            // installNativeLibraryPath falls back to V23Installer.
            Method makeElementsMethod = ReflectUtil.findMethod(dexPathList, "makePathElements", List.class);
            libDirs = new ArrayList<>(libDirs);
            libDirs.addAll(systemLibraryDir);
            Log.d("LoadLibraryUtil", "V25 install -> nativeLibraryDir after start log: size = " + libDirs.size());
            for (File f : libDirs) {
                Log.d("LoadLibraryUtil", "V25 install -> nativeLibraryDir after print log nativeLibraryDir: " + f.getAbsolutePath());
            }
            Log.d("LoadLibraryUtil", "V25 install -> nativeLibraryDir after end log: ...");
            Object[] elements = (Object[]) makeElementsMethod.invoke(dexPathList, libDirs);

            Field nativeLibraryPathElementsField = ReflectUtil.findField(dexPathList, "nativeLibraryPathElements");
            nativeLibraryPathElementsField.setAccessible(true);
            nativeLibraryPathElementsField.set(dexPathList, elements);
            Log.d("LoadLibraryUtil", "V25 install -> end: success...");
        }
    }

    /**
     * Targets the layout where nativeLibraryDirectories is a File array, so prepending to it is
     * enough and no element array is rebuilt. No duplicate check is done: installing D twice on
     * [A] gives [D, D, A].
     */
    private static final class V14Installer {
        private static void install(ClassLoader classLoader, File nativeDir) throws Throwable {
            Log.d("LoadLibraryUtil", "V14 install -> start: " + nativeDir.getAbsolutePath());
            Field pathListField = ReflectUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);
            ReflectUtil.prependArrayField(dexPathList, "nativeLibraryDirectories", new File[]{nativeDir});
            Log.d("LoadLibraryUtil", "V14 install -> end: success...");
        }
    }

}
