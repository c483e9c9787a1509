/*
 * An Activity whose only job on creation is to hand itself to the GTServiceManager singleton,
 * after the normal Activity setup has run.
 */
package com.torbenia.wwdz.ui.push.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.igexin.sdk.GTServiceManager;

public class WwdzPushActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GTServiceManager.getInstance().onActivityCreate(this);
    }
}
