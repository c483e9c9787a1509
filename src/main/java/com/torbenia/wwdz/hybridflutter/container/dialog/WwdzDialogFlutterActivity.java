/*
 * FlutterBoost activity for dialog-style Flutter pages that makes sure the container is
 * initialized before the base class starts, and closes itself on back press.
 */
package com.torbenia.wwdz.hybridflutter.container.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;

import java.util.Map;

@IgnorePageTrack
public class WwdzDialogFlutterActivity extends BoostFlutterActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that FlutterBoost is set up before the base activity uses
        // it.
        FlutterContainerManager.initFromApplication(this.getApplication());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    public static BoostFlutterActivity.NewEngineIntentBuilder withNewEngine() {
        // The builder targets this class, so pages opened through it get the init in onCreate.
        return new BoostFlutterActivity.NewEngineIntentBuilder(WwdzDialogFlutterActivity.class);
    }

    @Override
    public String getContainerUrl() {
        return super.getContainerUrl();
    }

    @Override
    public Map getContainerUrlParams() {
        return super.getContainerUrlParams();
    }
}
