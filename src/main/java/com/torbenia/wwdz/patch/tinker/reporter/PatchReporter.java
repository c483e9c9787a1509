/*
 * Extends Tinker's DefaultPatchReporter so that each patch-stage callback keeps the default
 * handling and then also reports to PatchReportHelper. Every override calls super first and the
 * matching static helper after it, so the app's report follows Tinker's own and is skipped if
 * super throws. Only error codes, throwables, the cost and the success flag are passed on; patch
 * files, version details and the service intent stay with the default reporter.
 */
package com.torbenia.wwdz.patch.tinker.reporter;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public class PatchReporter extends DefaultPatchReporter {
    public PatchReporter(Context context) {
        super(context);
    }

    /**
     * 补丁信息损坏
     */
    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);

        PatchReportHelper.handleInfoCorrupted();
    }

    /**
     * 补丁包文件解压失败
     */
    @Override
    public void onPatchTypeExtractFail(File patchFile, File tempPatchFile, String name, int errorCode) {
        super.onPatchTypeExtractFail(patchFile, tempPatchFile, name, errorCode);

        // The error code is passed through unchanged; patchFile, tempPatchFile and name are
        // dropped.
        PatchReportHelper.handleTypeExtractFail(errorCode);
    }

    /**
     * 补丁包校验失败
     */
    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        super.onPatchPackageCheckFail(patchFile, errorCode);

        // Only the check error code reaches the helper.
        PatchReportHelper.handlePackageCheckFail(errorCode);
    }

    /**
     * dex 优化失败
     */
    @Override
    public void onPatchDexOptFail(File patchFile, List<File> dexList, Throwable t) {
        super.onPatchDexOptFail(patchFile, dexList, t);

        // Only the throwable is forwarded; the list of dex files that failed is not.
        PatchReportHelper.handleDexOptFail(t);
    }

    /**
     * 补丁合成结果
     *
     * @param success   是否合成成功
     * @param cost      耗时ms
     */
    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);

        // The helper takes cost first and success second, the reverse of this method's order; e.g.
        // a successful 350 ms patch arrives as handleResult(350, true).
        PatchReportHelper.handleResult(cost, success);
    }

    /**
     * 补丁合成异常
     */
    @Override
    public void onPatchException(File patchFile, Throwable t) {
        super.onPatchException(patchFile, t);

        PatchReportHelper.handleException(t);
    }

    /**
     * 补丁版本校验失败
     */
    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo patchInfo, String patchVersion) {
        super.onPatchVersionCheckFail(patchFile, patchInfo, patchVersion);

        // The stored patch info and the new version string are not forwarded.
        PatchReportHelper.handleVersionCheckFail();
    }

    /**
     * 补丁服务启动
     */
    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);

        // The intent goes only to the default reporter.
        PatchReportHelper.handleServiceStart();
    }
}
