package com.torbenia.wwdz.android.mediaselect.permission;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

/**
 * The media selector's permission request, in the selector's own terms, carried out by
 * utilcode's PermissionUtils: permission(..) names what to ask for, rationale(..) decides whether
 * to ask again after a refusal, callback(..) gets the overall result, listener(..) the granted /
 * denied lists, and request(..) starts it. PermissionCallback is the simple yes/no callback that
 * PermissionHelper.requestPermissions reports to.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public interface RationaleListener {
        void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest);

        interface ShouldRequest {
            /**
             * true asks for the permissions again, false gives up.
             */
            void proceed(boolean again);
        }
    }

    public interface ResultCallback {
        void onResult(boolean isAllGranted, @NonNull List<String> granted,
                      @NonNull List<String> deniedForever, @NonNull List<String> denied);
    }

    public interface PermissionListener {
        void onGranted(@NonNull List<String> granted);

        void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied);
    }

    private final com.blankj.utilcode.util.PermissionUtils request;

    private PermissionUtils(com.blankj.utilcode.util.PermissionUtils request) {
        this.request = request;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(com.blankj.utilcode.util.PermissionUtils.permission(permissions));
    }

    public static boolean isGranted(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permissions);
    }

    public PermissionUtils rationale(final RationaleListener listener) {
        request.rationale((activity, shouldRequest) -> listener.rationale(activity, shouldRequest::again));
        return this;
    }

    public PermissionUtils callback(final ResultCallback callback) {
        request.callback((com.blankj.utilcode.util.PermissionUtils.SingleCallback) callback::onResult);
        return this;
    }

    public PermissionUtils listener(final PermissionListener listener) {
        request.callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                listener.onGranted(granted);
            }

            @Override
            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                listener.onDenied(deniedForever, denied);
            }
        });
        return this;
    }

    /**
     * Starts the request. utilcode asks from its own transparent activity, so the context is only
     * the caller's and is not needed here.
     */
    public void request(Context context) {
        request.request();
    }
}
