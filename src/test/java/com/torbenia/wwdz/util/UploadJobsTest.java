package com.torbenia.wwdz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.activity.PersonalInfoActivity;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.ui.order.activity.SubmitDocumentActivity;
import com.torbenia.wwdz.view.uploadMediaView.SelectPhotoAdapter;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Uploads across parts with no upload answer of the test's own: the backend stand-in keeps the picked photo
 * (/media/image/put) and answers its address, which the page's next request then carries.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest extends AppTestBase {

    /** 补充材料 (route /order/submitDocument): a picked photo is uploaded and 提交 sends its address in picUrls. */
    @Test
    public void submitDocumentSendsTheUploadedPhoto() throws Exception {
        signIn();
        SubmitDocumentActivity activity = openRoute(SubmitDocumentActivity.class, "/order/submitDocument", "itemId", "1002");
        // As the picker's answer reaches the view (its WatchDog fragment hands the album result on).
        find(activity.getWindow().getDecorView(), UploadMediaView.class).handleResult(2335,
                picked(photo(activity, "doc.png")));
        idle(3);
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("doc.png", backend.received("/media/image/put").getAsJsonObject().get("image").getAsString());
        JsonObject sent = backend.received("/appraisalweb/appraiserExtraInfo/uploadAppraiserExtraInfo").getAsJsonObject();
        assertEquals("1002", sent.get("itemId").getAsString());
        assertEquals(backend.url() + "/upload/doc.png", sent.getAsJsonArray("picUrls").get(0).getAsString());
    }

    /** Personal info avatar: 头像 → 从相册选择 → the picked photo is uploaded and /user/updateUser sends its address. */
    @Test
    public void avatarChangeSendsTheUploadedPhoto() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        backend.answer("/user/queryMyInfo", "{\"userId\":\"u100\",\"unick\":\"tester\",\"gender\":1}");
        PersonalInfoActivity activity = openRoute(PersonalInfoActivity.class, "/app/personal_info");
        MineCommonHroView nickRow = activity.findViewById(R.id.nichen_set_layout);
        assertTrue(waitFor(() -> "tester".equals(nickRow.getTvCommonSubtitle())));
        activity.findViewById(R.id.avatar_set_layout).performClick();
        idle(3);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectePhotoDialog");
        sheet.getView().findViewById(R.id.tv_choose_album).performClick();
        idle(3);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked(photo(activity, "face.png")));
        assertTrue(waitFor(() -> backend.received("/user/updateUser") != null));
        assertEquals("face.png", backend.received("/media/image/put").getAsJsonObject().get("image").getAsString());
        JsonObject sent = backend.received("/user/updateUser").getAsJsonObject();
        assertEquals(backend.url() + "/upload/face.png", sent.get("avatar").getAsString());
        assertEquals("tester", sent.get("unick").getAsString());
    }

    /** 补充材料 for a live order (video first, 8 photos at most): with the video and 7 photos picked, the add-photo cell stays. */
    @Test
    public void liveDocumentKeepsTheAddPhotoCellBelowTheLimit() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitDocumentActivity.class)
                .putExtra("itemId", "1002").putExtra("cloudStatus", SubmitDocumentActivity.STATUS_LIVE_REPLENISH_DATA);
        SubmitDocumentActivity activity = Robolectric.buildActivity(SubmitDocumentActivity.class, intent).setup().get();
        idle();
        UploadMediaView media = find(activity.getWindow().getDecorView(), UploadMediaView.class);
        media.handleResult(2336, picked(photo(activity, "clip.mp4")));
        File[] photos = new File[7];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = photo(activity, "doc" + i + ".png");
        }
        media.handleResult(2335, picked(photos));
        idle(3);
        assertEquals(9, media.getAdapter().getItemCount());
        assertEquals(SelectPhotoAdapter.SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO, media.getAdapter().getItemViewType(8));
    }

    private static File photo(Activity activity, String name) throws Exception {
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(name.getBytes("UTF-8"));
        }
        return picture;
    }

    private static Intent picked(File... pictures) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File picture : pictures) {
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getAbsolutePath());
            list.add(media);
        }
        return PictureSelector.putIntentResult(list);
    }
}
