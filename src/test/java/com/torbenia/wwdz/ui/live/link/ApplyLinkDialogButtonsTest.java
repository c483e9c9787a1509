package com.torbenia.wwdz.ui.live.link;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.link.dialog.LiveUserApplyLinkDialog;
import com.torbenia.wwdz.ui.live.link.dialog.LiveUserApplyLinkReasonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewer's link mic dialog: its click handler must test the ids its two buttons are bound to. */
@RunWith(RobolectricTestRunner.class)
public class ApplyLinkDialogButtonsTest extends AppTestBase {

    @Test
    public void videoButtonOpensTheVideoReasonDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveUserApplyLinkDialog dialog = LiveUserApplyLinkDialog.newInstance("r7", 2);
        dialog.show(host);
        idle();
        assertTrue(showsText(dialog.getDialog().getWindow().getDecorView(), "前面排队 2 人"));

        dialog.getDialog().findViewById(R.id.tv_apply_link).performClick();
        idle();
        LiveUserApplyLinkReasonDialog reason = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveUserApplyLinkReasonDialog) {
                reason = (LiveUserApplyLinkReasonDialog) f;
            }
        }
        assertNotNull("the reason dialog opens", reason);
        assertTrue(showsText(reason.getDialog().getWindow().getDecorView(), "申请视频连麦"));
    }
}
