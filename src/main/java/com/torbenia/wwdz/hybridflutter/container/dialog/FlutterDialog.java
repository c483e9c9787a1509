/*
 * Full-screen dialog that shows a Flutter page in a FlutterWindowView built from a url and params.
 * The constructor makes sure the container is initialized before building the view. onCreate
 * creates the view's default content and draws the window edge to edge with a transparent status
 * bar. When the Flutter page finishes, the dialog dismisses itself and posts DismissEvent(0).
 */
package com.torbenia.wwdz.hybridflutter.container.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.hybridflutter.R;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.support.FinishAwareDelegate;
import com.torbenia.wwdz.hybridflutter.container.window.FlutterWindowView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FlutterDialog extends Dialog {
    @Nullable
    private FlutterWindowView windowView;

    public FlutterDialog(@NonNull Activity activity, String url, Map params) {
        super(activity, R.style.NormalDialogFullScreenNoFrame);
        // Init comes first so that FlutterBoost is ready before the window view is built.
        FlutterContainerManager.initFromApplication(activity.getApplication());
        // With an empty url no view is built, so windowView stays null and the dialog has no
        // content.
        if (!TextUtils.isEmpty(url)) {
            FlutterWindowView.Builder builder = FlutterWindowView.builder();
            builder.setDismissListener(new FinishAwareDelegate.FinishListener() {
                @Override
                public void onFinish(Map<String, Object> result) {
                    FlutterDialog.this.dismiss();
                    // Code 0 also closes any DialogFragmentContainer whose listener returned 0 as
                    // its dismiss code.
                    EventBus.getDefault().post(new DismissEvent(0));
                }
            });
            builder.setUrl(url);
            builder.setParams(params);
            this.windowView = builder.build(activity);
            this.setContentView(this.windowView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.windowView != null) {
            this.windowView.createDefaultView(LayoutInflater.from(this.getContext()));
        }

        Window window = this.getWindow();
        if (window != null) {
            try {
                View decorView = window.getDecorView();
                // Lets content lay out behind the status bar, which the transparent color below
                // leaves visible.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // Display cutout mode exists only from API 28, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.layoutInDisplayCutoutMode = 1;
                    window.setAttributes(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
