/*
 * Subclass that adds a static entry point for showing a Flutter page. Depending on useDialog, the
 * page opens either in a FlutterDialog on the given activity, or as a WwdzDialogFlutterActivity
 * started with a new engine and an opaque background. Its onCreateDialog only defers to the
 * parent.
 */
package com.torbenia.wwdz.hybridflutter.container;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.torbenia.wwdz.hybridflutter.container.dialog.FlutterDialog;
import com.torbenia.wwdz.hybridflutter.container.dialog.WwdzDialogFlutterActivity;

import java.util.Map;

public class FlutterDialogFragment extends FlutterDFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public static void showDialog(Activity activity, String url, Map urlParams, boolean useDialog) {
        if (useDialog) {
            // On the dialog path this removes "androidDialogStyle" from the caller's own map, so
            // urlParams must be non-null and mutable; the activity path keeps the key.
            urlParams.remove("androidDialogStyle");
            FlutterDialog flutterDialog = new FlutterDialog(activity, url, urlParams);
            flutterDialog.show();
        } else {
            // The builder sets url, params and opaque background, then builds the intent against
            // the given activity.
            Intent messageIntent = WwdzDialogFlutterActivity
                    .withNewEngine()
                    .url(url)
                    .params(urlParams)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(activity);
            activity.startActivity(messageIntent);
        }
    }

}
