/*
 * Shows a live camera preview for video capture, with a torch toggle, a front/back camera switch
 * and a cancel button that closes the host activity. After onCreateView inflates the layout,
 * onActivityCreated binds the views and their listeners, then queues the camera setup on the
 * preview view. That setup creates one CameraXVideoManager and registers a listener through which
 * the manager shows or hides the switch button and flash box and mirrors torch state into the box.
 * onDestroy releases the manager and drops any setup still queued.
 */
package com.torbenia.wwdz.android.mediaselect.camera;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.wwdz.picture.model.MediaSelectorConfig;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.camera.manager.CameraXVideoManager;
import com.torbenia.wwdz.android.mediaselect.view.WwdzCaptureView;

public class WwdzTakeVideoFragment extends Fragment {

    private PreviewView previewView;
    private ImageButton switchButton;
    private CheckBox flashCheckBox;
    private TextView cancelView;
    private CameraXVideoManager cameraManager;

    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };
    /**
     * Builds the manager only while the field is null, so running this task again never makes a
     * second manager.
     */
    private Runnable cameraSetupTask = new Runnable() {
        @Override
        public void run() {
            if (cameraManager == null) {
                cameraManager = new CameraXVideoManager(getContext(), previewView, WwdzTakeVideoFragment.this);
                cameraManager.setVideoListener(new CameraXVideoManager.VideoListener() {
                    @Override
                    public void onFlashAvailable(boolean isFlashAvailable) {
                        if (flashCheckBox != null) {
                            flashCheckBox.setVisibility(isFlashAvailable ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onCameraAvailable(boolean isCameraAvailable) {
                        // This has no null guard, because onActivityCreated calls initView before
                        // posting this task, so switchButton is already bound.
                        switchButton.setVisibility(isCameraAvailable ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onTorchStateChanged(boolean isActive) {
                        if (flashCheckBox != null) {
                            // setChecked calls the listener set in initView only when the checked
                            // state actually changes, and that listener then calls enableTorch
                            // with the value just reported.
                            flashCheckBox.setChecked(isActive);
                        }
                    }
                });
                cameraManager.initCamera();
            }
        }
    };

    private void readConfig() {
        if (getArguments() != null) {
            MediaSelectorConfig config = getArguments().getParcelable("extra_value_config");
        }
    }

    /**
     * getView() is non-null only after onCreateView has returned, so this must run from
     * onActivityCreated or later.
     */
    private void initView() {
        previewView = getView().findViewById(R.id.preview_view);
        WwdzCaptureView captureView = getView().findViewById(R.id.btn_capture);
        switchButton = getView().findViewById(R.id.btn_switch);
        TextView confirmView = getView().findViewById(R.id.tv_confirm);
        cancelView = getView().findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once the fragment is detached, so in that case the
                // tap does nothing.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        flashCheckBox = getView().findViewById(R.id.cb_flash);
        flashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box can be tapped before the posted setup task has created the manager, and
                // until then the tap changes only the box.
                if (cameraManager != null) {
                    cameraManager.enableTorch(isChecked);
                }
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraManager != null) {
                    cameraManager.switchCamera();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readConfig();
        initView();
        // Posting queues the setup on the main thread to run after this callback returns, rather
        // than creating the camera inside onActivityCreated itself.
        previewView.post(cameraSetupTask);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager while the container
        // still supplies layout parameters.
        return inflater.inflate(R.layout.fragment_wwdz_take_video, container, false);
    }

    @Override
    public void onDestroy() {
        if (cameraManager != null) {
            cameraManager.release();
        }
        if (previewView != null) {
            // The queued task is removed before the field is nulled, because afterwards there
            // would be no reference left to remove it with.
            previewView.removeCallbacks(cameraSetupTask);
        }
        cameraSetupTask = null;

        if (messageHandler != null) {
            messageHandler.removeMessages(1);
            // A null token removes every pending message and runnable on this handler, not only
            // messages with a what of 1.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        super.onDestroy();
    }

}
