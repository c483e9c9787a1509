/*
 * Finds class names under given package prefixes by listing every dex file the app's classes may
 * live in, then enumerating each file's entries on a worker pool. getDexPaths builds that list
 * from the base APK, any secondary dex zips extracted when the VM lacks native multidex, and the
 * paths returned by DexPathUtil. scanByPackages submits one task per path; each task adds its
 * matches into a shared map under a lock, and the caller blocks on a latch until every task
 * finishes. The object also holds small helpers: cached package info for version queries, a
 * debuggable check, and fastjson conversions.
 */
package com.torbenia.wwdz.common.dex

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.alibaba.fastjson.JSON
import dalvik.system.DexFile
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import kotlin.reflect.KClass

object DexScanner {

    /**
     * Resolved against the app's data dir; this is where extracted secondary dex zips are looked
     * for.
     */
    private val SECONDARY_DEX_DIR = "code_cache" + File.separator + "secondary-dexes"

    /**
     * Filled on the first getPackageInfo2 call and reused after that, with no locking.
     */
    private var cachedPackageInfo: PackageInfo? = null

    /**
     * If the lookup throws, nothing is cached, so the next call tries again.
     */
    private fun getPackageInfo2(context: Context): PackageInfo {
        if (cachedPackageInfo == null) {
            cachedPackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        }
        return cachedPackageInfo!!
    }

    private fun getMultiDexPreferences(context: Context): SharedPreferences {
        // Below Honeycomb only MODE_PRIVATE is used; otherwise MODE_MULTI_PROCESS is added.
        val keepCache = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) Context.MODE_PRIVATE else Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS
        return context.getSharedPreferences("multidex.version", keepCache)
    }

    /**
     * Creates an empty HashSet the first time a key is seen, so a repeated value under one key is
     * stored once.
     */
    private fun addToSetMap(map: MutableMap<String, MutableSet<String>>, key: String, value: String) {
        if (!map.containsKey(key)) {
            map[key] = HashSet()
        }
        map[key]!!.add(value)
    }

    /**
     * The base APK path comes first, then secondary zips, then DexPathUtil paths, with no
     * de-duplication. For an APK named base.apk and dex.number 3, it expects base.apk.classes2.zip
     * and base.apk.classes3.zip in the secondary-dexes folder.
     */
    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    fun getDexPaths(context: Context): List<String> {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
        val sourceFile = File(appInfo.sourceDir)
        val sourcePaths = mutableListOf<String>()
        sourcePaths.add(appInfo.sourceDir)
        var prefsKeyId: String = sourceFile.name + ".classes"
        if (!hasNativeMultiDex()) {
            // Defaults to 1 when the key is absent, which makes the range 2..1 empty so no
            // secondary files are added.
            val totalDexNumber = getMultiDexPreferences(context).getInt("dex.number", 1)
            val dexDir = File(appInfo.dataDir, SECONDARY_DEX_DIR)
            for (secondaryNumber in 2..totalDexNumber) {
                // for each dex file, ie: test.classes2.zip, test.classes3.zip...
                val fileName: String = prefsKeyId + secondaryNumber + ".zip"
                val extractedFile = File(dexDir, fileName)
                if (extractedFile.isFile) {
                    sourcePaths.add(extractedFile.absolutePath)
                    // we ignore the verify zip part
                } else {
                    // One missing file aborts the whole call, so scanByPackages fails before any
                    // task is queued.
                    throw IOException("Missing extracted secondary dex file '" +
                            extractedFile.path + "'")
                }
            }
        }
        sourcePaths.addAll(DexPathUtil.getSourcePaths(appInfo))
        return sourcePaths
    }

    // VM version 2.1 or newer loads secondary dex files by itself
    private fun hasNativeMultiDex(): Boolean {
        try {
            if (!isYunOs()) {
                val vmVersion = System.getProperty("java.vm.version") ?: return false
                // For example, "2.1.0" gives major 2 and minor 1, so the result is true; "1.6.0"
                // gives false; "2.1-beta" fails matches() and gives false.
                val pattern = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?")
                val matcher = pattern.matcher(vmVersion)
                if (!matcher.matches()) {
                    return false
                }
                try {
                    val majorNumber = Integer.parseInt(matcher.group(1))
                    val minorNumber = Integer.parseInt(matcher.group(2))
                    if (!(majorNumber > 2 || majorNumber == 2 && minorNumber >= 1)) {
                        return false
                    }
                } catch (e: NumberFormatException) {
                    return false
                }
                return true
            } else {
                // On YunOS the answer comes from the ro.build.version.sdk property: 21 or above
                // means native, and below 21 means not. When it is absent, the
                // NullPointerException thrown below is caught and turned into false.
                var sdkVersion: Int? = null
                System.getProperty("ro.build.version.sdk")?.let {
                    sdkVersion = Integer.parseInt(it)
                    if (sdkVersion!! < 21) {
                        return false
                    } else {
                        return@hasNativeMultiDex true
                    }
                }
                throw NullPointerException()
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Reports YunOS when java.vm.name contains "lemur" in any case, or when ro.yunos.version has
     * non-blank text.
     */
    private fun isYunOs(): Boolean {
        try {
            val versionSource: CharSequence? =
                System.getProperty("ro.yunos.version") //检测 yunos 版本， CloudUI 版本信息
            val vmName = System.getProperty("java.vm.name")
            val vmNameLowerCase = vmName?.toLowerCase()
            val getYunosFlag =
                vmNameLowerCase?.contains("lemur") //虚拟机 vm 名称
            if (getYunosFlag == true) {
                return true
            }

            if (versionSource != null) {
                // The trim predicate drops spaces and all control characters at both ends.
                val trimmedVersionStr = versionSource.trim { it <= ' ' }.toString()
                return trimmedVersionStr.length > 0
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    fun getVersionCode(context: Context): String {
        // From P on, the long version code is used; older releases only have the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getPackageInfo2(context).longVersionCode.toString()
        } else {
            return getPackageInfo2(context).versionCode.toString()
        }
    }

    /**
     * Lookup failures are printed and become null.
     */
    fun getVersionName(context: Context): String? {
        return try {
            val packageInfo = getPackageInfo2(context)
            packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isDebuggable(context: Context) : Boolean {
        return try {
            val applicationInfo = context.applicationInfo
            // The infix and binds tighter than !=, so this tests the masked debuggable bit.
            applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A String is parsed directly. Any other object is first serialized to JSON and then parsed,
     * so a map can become a bean of clazz. Any parse failure returns null.
     */
    fun <T : Any> fromJson(any: Any?, clazz: KClass<T>): T? {
        if (any == null) {
            return null
        }
        return try {
            if (any is String) {
                JSON.parseObject(any, clazz.java)
            } else {
                JSON.parseObject(JSON.toJSONString(any), clazz.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun toJsonString(any: Any?): String? {
        // A String is returned as is, not quoted as JSON, and null stays null.
        if (any == null || any is String) {
            return any as String?
        }
        return try {
            JSON.toJSONString(any)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The first prefix in argument order wins: with "com.a" and "com.a.b", the class com.a.b.C is
     * filed under "com.a".
     */
    private fun matchPackage(className: String, joinedPackages: String, vararg packages: String): PackageMatch? {
        packages.forEach {
            Log.e("ksformeisClassNameMatch", "$className" + "it:$it")
            if (className.startsWith(it)) {
                return PackageMatch(it, className)
            }
        }

        return null
    }

    /**
     * 扫描 [packages] 下的类名
     */
    fun scanByPackages(context: Context, vararg packages: String): Map<String, Set<String>> {
        // Keys follow the order of first match, which depends on task timing across threads.
        val map = LinkedHashMap<String, MutableSet<String>>()
        // With no prefixes it returns at once and opens no dex file.
        if (packages.isEmpty()) {
            return map
        }
        val joinedPackages = joinPackages(*packages)

        // 扫描指定包名
        val exec = getDexPaths(context)
        // One count per path; each task counts down in finally, so await returns even when a file
        // fails to open.
        val latch = CountDownLatch(exec.size)
        Log.e("ksforme scanByPackages", packages.size.toString() + " " + joinedPackages + exec + latch)
        for (path in exec) {

            Log.e("ksforme scanByPackages", path)
            TaskPoolExecutor.getInstance().execute(object : Runnable {
                override fun run() {
                    var dexFile: DexFile? = null
                    try {
                        // Extracted zips are opened with loadDex, with an output file at path plus
                        // ".tmp"; other paths are opened directly.
                        dexFile = if (path.endsWith(".zip")) {
                            DexFile.loadDex(path, "$path.tmp", 0)
                        } else {
                            DexFile(path)
                        }
                        val enumeration = dexFile!!.entries()
                        while (enumeration.hasMoreElements()) {
                            val className = enumeration.nextElement()
                            Log.e("ksforme scanByPackages", "className:$className")
                            val packageMatch = matchPackage(className, joinedPackages, *packages)
                            if (packageMatch != null) {
                                // The map and its sets are shared by all tasks, so each write
                                // holds the map's monitor.
                                synchronized(map) { addToSetMap(map, packageMatch.packageName, packageMatch.className) }
                            }
                        }
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    } finally {
                        try {
                            dexFile?.close()
                        } catch (error: Throwable) {
                        }
                        latch.countDown()
                    }
                }
            })
        }
        // Blocks the calling thread until every path has been handled; writes made before
        // countDown are visible after await returns.
        latch.await()
        return map
    }

    /**
     * For example, ("a", "b") gives "a/b/", with a trailing slash.
     */
    private fun joinPackages(vararg packages: String): String {
        val builder = StringBuilder()
        packages.forEach {
            builder.append(it)
            builder.append("/")
        }
        return builder.toString()
    }
}
