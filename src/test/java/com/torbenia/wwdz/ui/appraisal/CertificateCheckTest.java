package com.torbenia.wwdz.ui.appraisal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CertificateCheckTest extends AppTestBase {

    /**
     * Certificate check (launch(path): route /WwUser/appraisalCertificationCheck): the photo is uploaded to
     * /media/image/put, its url goes to /appraisalweb/certificate/getIdentificationResults, and the result dialog
     * shows the organisation's verdict. No certificate found: the page closes.
     */
    @Test
    public void certificateCheckShowsTheVerdict() throws Exception {
        // The scan animation restarts at every end. Frames come only as the clock moves (idleFor), not each at once
        // with the clock moved on by it, which would keep every idle of the main looper busy for ever.
        ShadowChoreographer.setPaused(true);
        signIn();
        // A PNG: the backend stand-in reads a multipart body as form text, and the "%" bytes of any JPEG header break it.
        File photo = File.createTempFile("cert", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.answer("/media/image/put", "\"https://img.example/cert1.jpg\"");
        backend.answer("/appraisalweb/certificate/getIdentificationResults", "{\"result\":\"1\","
                + "\"organizationResultVO\":{\"name\":\"国检中心\",\"identificationResults\":\"天然翡翠A货\"}}");
        AppraisalCertificateCheckActivity.launch(photo.getAbsolutePath());
        AppraisalCertificateCheckActivity activity = startNext(AppraisalCertificateCheckActivity.class);
        assertTrue(waitFor(() -> backend.received("/appraisalweb/certificate/getIdentificationResults") != null));
        assertEquals("https://img.example/cert1.jpg", backend.received("/appraisalweb/certificate/getIdentificationResults")
                .getAsJsonObject().get("certificateUrl").getAsString());
        assertTrue(waitFor(() -> dialogShows(activity, "天然翡翠A货")));
        assertTrue(dialogShows(activity, "国检中心"));

        backend.answer("/appraisalweb/certificate/getIdentificationResults", "null");
        AppraisalCertificateCheckActivity.launch(photo.getAbsolutePath());
        AppraisalCertificateCheckActivity again = startNext(AppraisalCertificateCheckActivity.class);
        assertTrue(waitFor(again::isFinishing));
    }

    private static boolean dialogShows(FragmentActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && showsText(f.getView(), text)) {
                return true;
            }
        }
        return false;
    }
}
