/*
 * Keeps, for each package name, the class names found in the app's dex files, and stores both the
 * package list and the scan result in private SharedPreferences. The shared instance is set up by
 * initialize, which loads the saved package set, and filterPackage adds packages and saves the set
 * whenever it grows. clearCache either rescans through DexScanner or reuses the stored JSON.
 * getClassNamesByPackage reads only the in-memory map that clearCache fills, so lookups return
 * null until initialize and then clearCache have run.
 */
package com.torbenia.wwdz.common.dex

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.torbenia.wwdz.common.libmethodcost.MethodTrace

/**
 * dex扫描代理
 */
class AppDexScanProxy : DexLoader {

    companion object {
        // SharedPreferences的名字
        private const val SHARED_PREFERENCES_NAME = "ww_dex_scan"

        // 保存app的版本名的key
        private const val CURRENT_VERSION_NAME = "key_name_version_name"

        // 保存app的版本码的key
        private const val CURRENT_VERSION_CODE = "key_name_version_code"

        // 存储扫描结果的key
        private const val KEY_FILES = "key_name_files"

        // 保存待扫描包名的key
        private const val KEY_PACKAGES = "key_name_packages"

        /**
         * Created eagerly, but context is lateinit, so initialize must run before any call that
         * touches context or scanPrefs.
         */
        private val instance: DexLoader = AppDexScanProxy()

        @JvmStatic
        fun getInstance(): DexLoader {
            return instance
        }
    }

    // 需要扫描的类的包名
    private var pendingPackages: HashSet<String> = HashSet()

    // 存储dex里的类名，按包名分类
    private var dexFilesByPackage: MutableMap<String, Set<String>> = LinkedHashMap()

    // 保存扫描信息的 SharedPreferences
    private val scanPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    // 判断当前环境是否是 debug
    private val isDebuggable: Boolean by lazy {
        DexScanner.isDebuggable(context)
    }

    private var initialized = false
    private lateinit var context: Context
    /**
     * Set once from the lazy isDebuggable during initialize; rescanDexFiles uses !!, so calling
     * clearCache before initialize throws.
     */
    private var debuggable: Boolean? = null

    override fun clearCache() {
        MethodTrace.start()
        rescanDexFiles()
        MethodTrace.end(2)
    }

    /**
     * Runs only once; later calls return this and ignore the new context.
     */
    override fun initialize(context: Context): DexLoader {
        if (initialized) {
            return this
        }
        this.context = context
        pendingPackages = loadPackages()
        if (debuggable == null) {
            debuggable = isDebuggable
        }
        initialized = true
        return this
    }

    /**
     * Debuggable builds always rescan. Other builds rescan when the version changed or the saved
     * package set differs; otherwise they reuse the cached result. Results are merged with putAll,
     * so entries from an earlier load are not removed.
     */
    private fun rescanDexFiles() {
        // debug 每次都需要重新扫描
        if (debuggable!!) {
            saveDexCache(DexScanner.scanByPackages(context, * pendingPackages.toTypedArray()))
            return
        }

        // 非debug模式，只有版本更新才需要重新扫描
        if (isVersionChanged(context)) {
            saveDexCache(DexScanner.scanByPackages(context, * pendingPackages.toTypedArray()))
            return
        }

        val scanResult = loadDexCache()

        // 待查找包名不一样，重新扫描
        if (!hasSamePackages(pendingPackages, scanResult?.keys)) {
            saveDexCache(DexScanner.scanByPackages(context, * pendingPackages.toTypedArray()))
            return
        }
        // scanResult is non-null here because hasSamePackages returns false for null keys.
        dexFilesByPackage.putAll(scanResult!!.map)
    }

    private fun joinPackages(packages: Set<String>): String {
        val builder = StringBuilder()
        for (packageName in packages) {
            builder.append(packageName).append(" ")
        }
        return builder.toString()
    }

    /**
     * Compares the sets by joining their sorted contents. For example, {"c","a.b"} and {"a.b","c"}
     * both become "a.b c ", so they match. A missing or empty saved set never matches, which
     * forces a rescan even when no packages are pending.
     */
    private fun hasSamePackages(
        currentPackages: Set<String>,
        preferencePackages: Set<String>?
    ): Boolean {
        if (preferencePackages == null || preferencePackages.isEmpty()) {
            return false
        }

        if (currentPackages.size != preferencePackages.size) {
            return false
        }

        val sortedCurrentPackages = currentPackages.toSortedSet()
        val sortedPreferncesPackages = preferencePackages.toSortedSet()
        return joinPackages(sortedCurrentPackages) == joinPackages(sortedPreferncesPackages)
    }

    private fun ensureReady() {
        // 目前不做初始化检查
    }

    override fun filterPackage(packageName: String?): DexLoader {
        if (packageName.isNullOrEmpty()) {
            return this
        }
        ensureReady()
        // 待扫描的包名
        val addSuccess = pendingPackages.add(packageName)
        Log.e("ksforme", packageName + pendingPackages.size)
        // 说明需要重新扫描
        if (addSuccess) {
            savePackages()
        }

        return this
    }

    override fun getClassNamesByPackage(packageName: String?): Set<String>? {
        if (packageName.isNullOrEmpty()) {
            return null
        }

        try {
            ensureReady()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Null for any package that was not in the last scan or cache load.
        return dexFilesByPackage[packageName]
    }

    /**
     * 判断版本有没有变化
     */
    private fun isVersionChanged(context: Context): Boolean {
        // Version code is stored as a string. A missing stored value differs from any non-null
        // current value, so a first run counts as changed.
        val preferencesVersionName = scanPrefs.getString(CURRENT_VERSION_NAME, null)
        val preferencesVersionCode = scanPrefs.getString(CURRENT_VERSION_CODE, null)
        val currentVersionName = DexScanner.getVersionName(context)
        val currentVersionCode = DexScanner.getVersionCode(context)

        if (preferencesVersionName == currentVersionName
            && preferencesVersionCode == currentVersionCode
        ) {
            return false
        }
        // 保存当前版本的版本name
        scanPrefs.edit().putString(CURRENT_VERSION_NAME, currentVersionName).commit()
        // 保存当前版本的版本code
        scanPrefs.edit().putString(CURRENT_VERSION_CODE, currentVersionCode).commit()
        return true
    }

    /**
     * 加载 SharedPreferences 里的缓存
     */
    private fun loadDexCache(): ScanResult? {
        MethodTrace.start()
        val json = scanPrefs.getString(KEY_FILES, null)
        val result = DexScanner.fromJson(json, ScanResult::class)
        MethodTrace.end(2)
        return result
    }

    private fun loadPackages(): HashSet<String> {
        val packages = scanPrefs.getStringSet(KEY_PACKAGES, null)
        val packagesSet = HashSet<String>()
        if (packages == null || packages.isEmpty()) {
            return packagesSet
        }
        packagesSet.addAll(packages)
        return packagesSet
    }

    /**
     * A null result deletes the stored JSON and empties the in-memory map. A non-null result
     * replaces the stored JSON but only merges into the map.
     */
    private fun saveDexCache(result: Map<String, Set<String>>?) {
        if (result != null) {
            val scanResult = ScanResult(result)
            val json = DexScanner.toJsonString(scanResult)
            scanPrefs.edit().putString(KEY_FILES, json).commit()
            dexFilesByPackage.putAll(result)
        } else {
            scanPrefs.edit().remove(KEY_FILES).commit()
            dexFilesByPackage.clear()
        }
    }

    private fun savePackages() {
        // commit writes synchronously, so the package set is on disk before filterPackage returns.
        scanPrefs.edit().putStringSet(KEY_PACKAGES, pendingPackages).commit()
    }
}
