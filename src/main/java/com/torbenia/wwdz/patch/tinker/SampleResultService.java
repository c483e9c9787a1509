/*
 * Handles Tinker's patch result: it logs the result, kills the separate patch process, then on the
 * main thread reports success or failure to PatchManager, optionally toasts, and saves the result
 * as JSON. On success it deletes the raw patch file and, if checkIfNeedKill agrees, ends the app
 * process. The kill happens at once through the main handler when the app is in the background,
 * otherwise from a BackgroundWaiter callback. The static showToast flag is the only state other
 * code can change.
 */
package com.torbenia.wwdz.patch.tinker;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.torbenia.wwdz.hotfix.PatchManager;
import com.torbenia.wwdz.patch.tinker.util.ForegroundState;
import com.torbenia.wwdz.util.ToastUtils;

import java.io.File;

/**
 * Handles the result of a patch operation.
 */
public class SampleResultService extends DefaultTinkerResultService {

    /**
     * Public and static so other code can turn on the success toast; it is read when the posted
     * runnable runs, so its value at that moment decides.
     */
    public static boolean showToast = false;

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result is only logged; nothing is reported, saved, deleted or killed.
        if (result == null) {
            TinkerLog.e("Tinker.SampleResultService", "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i("Tinker.SampleResultService", "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // Runs reporting, the toast and the preference write on the UI thread, after this method
        // returns rather than inside it; the kill below is queued on the same handler.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    PatchManager.getInstance().reportResult(true);
                    Log.e("Hotfix","补丁加载成功，建议重启APP");
                    if (showToast)
                        ToastUtils.showToastText(getApplicationContext(),"补丁加载成功，建议重启APP");
                } else {
                    Log.e("Hotfix","补丁加载失败");
                    PatchManager.getInstance().reportResult(false);
                }

                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("hot_fix",MODE_PRIVATE);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The whole PatchResult is serialized by Gson under one fixed key, so each
                    // result overwrites the last; commit() writes synchronously on the main
                    // thread.
                    editor.putString("hot_fix_result",new Gson().toJson(result));
                    editor.commit();
                }

            }
        });

        // on success, delete the raw patch file
        if (result.isSuccess) {
            // The raw file is removed only on success, before the restart decision, whichever
            // branch follows.
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            //restart only when the app is in background
            if (checkIfNeedKill(result)) {
                if (ForegroundState.isInBackground()) {
                    TinkerLog.i("Tinker.SampleResultService", "it is in background, just restart process");
                    // Posted after the result runnable, so the result is handled before the kill.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            killProcess();
                        }
                    });
                } else {
                    //wait until the app goes to background
                    TinkerLog.i("Tinker.SampleResultService", "tinker wait app background to restart process");
                    // The waiter is not stored; killProcess runs only if its onBackground callback
                    // fires.
                    new ForegroundState.BackgroundWaiter("Tinker.SampleResultService", new ForegroundState.BackgroundWaiter.BackgroundListener() {
                        @Override
                        public void onBackground() {
                            killProcess();
                        }
                    });
                }
            } else {
                TinkerLog.i("Tinker.SampleResultService", "I have already install the newly patch version!");
            }

        }
    }

    private void killProcess() {
        TinkerLog.i("Tinker.SampleResultService", "app is background now, i can kill quietly");
        // Ends the current process so that the installed patch can be loaded the next time the app
        // starts.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
