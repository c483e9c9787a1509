// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

/** Service that receives the result of a patch attempt (sent in the "patch_result" extra). */
public class DefaultTinkerResultService extends IntentService {
    private static final String RESULT_EXTRA = "patch_result";

    public DefaultTinkerResultService() {
        super("TinkerResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        onPatchResult((PatchResult) intent.getSerializableExtra(RESULT_EXTRA));
    }

    public void onPatchResult(PatchResult result) {
    }

    public void deleteRawPatchFile(File rawFile) {
        if (rawFile != null && rawFile.isFile()) {
            rawFile.delete();
        }
    }

    /** A kill is needed only when a patch was applied that is not the one already running; never here. */
    public boolean checkIfNeedKill(PatchResult result) {
        return false;
    }
}
