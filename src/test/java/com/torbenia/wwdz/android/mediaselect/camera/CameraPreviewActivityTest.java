package com.torbenia.wwdz.android.mediaselect.camera;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torbenia.wwdz.AppTestBase;
import com.wwdz.picture.model.MediaSelectorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom camera page shows the camera of its config's choose mode. */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest extends AppTestBase {

    /** Choose mode 2 (video only): the video camera is shown, not a blank page. */
    @Test
    public void videoOnlyModeShowsTheVideoCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewActivity.class)
                .putExtra("extra_value_config", new MediaSelectorConfig.Builder().setChooseMode(2).build());
        CameraPreviewActivity activity = Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup().get();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(
                com.torbenia.wwdz.android.mediaselect.R.id.fragment_container_view) instanceof WwdzTakeVideoFragment);
    }
}
