// Stand-in for ZXingLite 1.x CaptureActivity (com.king.zxing): scanning screen driven by CaptureHelper.
package com.king.zxing;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.camera.CameraManager;

/**
 * Shows getLayoutId() (a plain SurfaceView when it is 0), starts the camera on the SurfaceView found
 * by the id name "surfaceView" (or the first one in the layout), and returns a decoded text as
 * extra "SCAN_RESULT" unless onResultCallback consumes it.
 */
public class CaptureActivity extends AppCompatActivity {
    private CaptureHelper captureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayoutId();
        if (layout != 0) setContentView(layout);
        else setContentView(new SurfaceView(this));
        captureHelper = new CaptureHelper(this);
        SurfaceView surface = null;
        int id = getResources().getIdentifier("surfaceView", "id", getPackageName());
        if (id != 0) surface = findViewById(id);
        if (surface == null) surface = findSurface(getWindow().getDecorView());
        if (surface != null) surface.getHolder().addCallback(captureHelper);
    }

    private static SurfaceView findSurface(View v) {
        if (v instanceof SurfaceView) return (SurfaceView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                SurfaceView s = findSurface(g.getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        if (captureHelper != null) captureHelper.onDestroy();
        super.onDestroy();
    }

    public int getLayoutId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public CameraManager getCameraManager() {
        return captureHelper.cameraManager();
    }

    /** Return true to consume the result; false lets the screen return it and close. */
    public boolean onResultCallback(String result) {
        return false;
    }
}
