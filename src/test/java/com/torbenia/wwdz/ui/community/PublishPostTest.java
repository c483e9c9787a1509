package com.torbenia.wwdz.ui.community;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.activity.UploadImageActivity;
import com.torbenia.wwdz.ui.community.activity.UploadVideoActivity;
import com.torbenia.wwdz.ui.community.adapter.UploadVideoAdapter;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.shop.activity.ShopCameraActivity;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a community post: a picture post (title, category, pictures picked through the media
 * selector) uploads each picture and sends the post with the uploaded addresses; a video post (description,
 * category, a clip from the camera, a cover) uploads clip and cover and sends the post with both addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest extends AppTestBase {
    @Test
    public void picturePostUploadsPicturesAndSendsPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        backend.answer("/api/ctmedia/image/put", "\"https://img.example/bowl.jpg\"");
        backend.answer("/publish", "true");

        startMainScreen();

        // As the video manager's publish sheet opens it ("图文", key_from_page 2).
        Intent open = new Intent(app, UploadImageActivity.class).putExtra(UploadImageActivity.KEY_FROM_PAGE, 2);
        UploadImageActivity page = Robolectric.buildActivity(UploadImageActivity.class, open).setup().get();
        idle(10);
        ((EditText) page.findViewById(R.id.title_et)).setText("青花碗");
        ((EditText) page.findViewById(R.id.content_et)).setText("清代民窑");

        // Without a category the post is refused.
        page.findViewById(R.id.publish_tv).performClick();
        idle(3);
        assertEquals("请重新选择图片分类", toast());
        assertNull(backend.received("/publish"));

        // Category (the data file's /classify): first level 瓷器, second level 青花瓷.
        page.findViewById(R.id.tv_video_classify).performClick();
        idle(3);
        android.app.DialogFragment classify = (android.app.DialogFragment) page.getFragmentManager()
                .findFragmentByTag("VideoClassifyDialog");
        clickRow(classify.getDialog().findViewById(R.id.scroll_classify_one), "瓷器");
        idle(1);
        clickRow(classify.getDialog().findViewById(R.id.scroll_classify_two), "青花瓷");
        idle(3);
        assertEquals("瓷器-青花瓷", ((TextView) page.findViewById(R.id.classify_tv)).getText().toString());

        // Pictures: the add cell -> "从相册选择" -> the media selector, which hands back the picked file.
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        ((SelectPhotoAdapter.SelectPhotoVH) grid.findViewHolderForAdapterPosition(0)).getMainImage().performClick();
        idle(3);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SelectePhotoDialog");
        sheet.getView().findViewById(R.id.tv_choose_album).performClick();
        idle(3);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(SelectPhotoAdapter.REQUEST_CODE_PICK_PHOTO, pick.requestCode);
        File picture = new File(app.getCacheDir(), "bowl.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("bowl picture".getBytes("UTF-8"));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle(3);

        page.findViewById(R.id.publish_tv).performClick();
        assertTrue(waitFor(() -> backend.received("/publish") != null));
        JsonObject sent = backend.received("/publish").getAsJsonObject();
        assertEquals("青花碗", sent.get("title").getAsString());
        assertEquals("清代民窑", sent.get("description").getAsString());
        assertEquals(1011, sent.get("category").getAsInt());
        assertEquals("[101,1011]", sent.get("categoryPath").toString());
        assertEquals("[\"https://img.example/bowl.jpg\"]", sent.get("imageList").toString());
    }

    @Test
    public void videoPostFromCameraUploadsClipAndCoverAndSendsPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        backend.answer("/api/ctmedia/image/putVideo", "\"https://video.example/clip.mp4\"");
        backend.answer("/api/ctmedia/image/put", "\"https://img.example/cover.jpg\"");
        backend.answer("/publish/video", "true");
        startMainScreen();

        // The publish sheet's "视频" choice opens the page by its route.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle from = new Bundle();
        from.putInt("key_from_page", 2);
        assertTrue(BusinessRouter.openVideoPublish(caller, from));
        UploadVideoActivity page = startNext(UploadVideoActivity.class);
        idle(10);

        // Without a description nothing is sent.
        page.findViewById(R.id.publish_tv).performClick();
        idle(3);
        assertEquals("请输入视频描述！", toast());
        ((EditText) page.findViewById(R.id.content_et)).setText("和田玉手镯");

        page.findViewById(R.id.tv_video_classify).performClick();
        idle(3);
        android.app.DialogFragment classify = (android.app.DialogFragment) page.getFragmentManager()
                .findFragmentByTag("VideoClassifyDialog");
        clickRow(classify.getDialog().findViewById(R.id.scroll_classify_one), "杂项");
        idle(1);
        clickRow(classify.getDialog().findViewById(R.id.scroll_classify_two), "铜器");
        idle(3);

        // The add cell -> "拍摄视频" -> the camera, which hands back the recorded clip.
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        ((UploadVideoAdapter.UploadVideoHolder) grid.findViewHolderForAdapterPosition(0)).getSourceImage().performClick();
        idle(3);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SelectePhotoDialog");
        sheet.getView().findViewById(R.id.tv_choose_camera).performClick();
        idle(3);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ShopCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File clip = new File(app.getCacheDir(), "clip.mp4");
        File cover = new File(app.getCacheDir(), "cover.jpg");
        for (File f : new File[]{clip, cover}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(f.getName().getBytes("UTF-8"));
            }
        }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("videoPath", clip.getAbsolutePath()));
        idle(3);
        // The cover chosen on the change-cover page comes back as its event 8003.
        EventMessage<String> coverChosen = new EventMessage<>(8003);
        coverChosen.setData(cover.getAbsolutePath());
        EventBusUtils.postEvent(coverChosen);
        idle(3);

        page.findViewById(R.id.publish_tv).performClick();
        assertTrue(waitFor(() -> backend.received("/publish/video") != null));
        JsonObject sent = backend.received("/publish/video").getAsJsonObject();
        assertEquals("和田玉手镯", sent.get("description").getAsString());
        assertEquals("https://video.example/clip.mp4", sent.get("videoURL").getAsString());
        assertEquals("https://img.example/cover.jpg", sent.get("coverURL").getAsString());
        assertEquals(1021, sent.get("category").getAsInt());
        assertEquals("[102,1021]", sent.get("categoryPath").toString());
    }

    @Test
    public void continuingAfterAnEditPublishesTheNextVideoAsANewPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        backend.answer("/api/ctmedia/image/putVideo", "\"https://video.example/clip2.mp4\"");
        backend.answer("/api/ctmedia/image/put", "\"https://img.example/cover2.jpg\"");
        backend.answer(ApiUrls.EDIT_VIDEO, "true");
        backend.answer(ApiUrls.PUBLISH_VIDEO, "true");
        startMainScreen();
        com.google.gson.JsonElement published = backend.received(ApiUrls.PUBLISH_VIDEO);

        // The works list opens an uploaded video for editing: its fields come prefilled.
        VideoListModel.DataListBean video = new com.google.gson.Gson().fromJson("{\"contentId\":5001,"
                + "\"description\":\"旧的手镯视频\",\"videoURL\":\"https://video.example/old.mp4\","
                + "\"coverURL\":\"https://img.example/old.jpg\",\"category\":1021,"
                + "\"cidsName\":[\"杂项\",\"铜器\"],\"categoryPath\":[102,1021]}", VideoListModel.DataListBean.class);
        Intent edit = new Intent(app, UploadVideoActivity.class).putExtra("video", video);
        UploadVideoActivity page = Robolectric.buildActivity(UploadVideoActivity.class, edit).setup().get();
        idle(10);
        page.findViewById(R.id.publish_tv).performClick();
        assertTrue(waitFor(() -> backend.received(ApiUrls.EDIT_VIDEO) != null));
        assertEquals(5001L, backend.received(ApiUrls.EDIT_VIDEO).getAsJsonObject().get("videoId").getAsLong());
        idle(3);

        // "继续发布" on the success dialog clears the form for a new video.
        DialogFragment done = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torbenia.wwdz.dialog.CommonDialog) {
                done = (DialogFragment) f;
            }
        }
        assertTrue(clickText(done.getDialog().getWindow().getDecorView(), "继续发布"));
        idle(3);
        ((EditText) page.findViewById(R.id.content_et)).setText("新的铜炉视频");
        page.findViewById(R.id.tv_video_classify).performClick();
        idle(3);
        android.app.DialogFragment classify = (android.app.DialogFragment) page.getFragmentManager()
                .findFragmentByTag("VideoClassifyDialog");
        clickRow(classify.getDialog().findViewById(R.id.scroll_classify_one), "杂项");
        idle(1);
        clickRow(classify.getDialog().findViewById(R.id.scroll_classify_two), "铜器");
        idle(3);
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        ((UploadVideoAdapter.UploadVideoHolder) grid.findViewHolderForAdapterPosition(0)).getSourceImage().performClick();
        idle(3);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SelectePhotoDialog");
        sheet.getView().findViewById(R.id.tv_choose_camera).performClick();
        idle(3);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        File clip = new File(app.getCacheDir(), "clip2.mp4");
        File cover = new File(app.getCacheDir(), "cover2.jpg");
        for (File f : new File[]{clip, cover}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(f.getName().getBytes("UTF-8"));
            }
        }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("videoPath", clip.getAbsolutePath()));
        idle(3);
        EventMessage<String> coverChosen = new EventMessage<>(8003);
        coverChosen.setData(cover.getAbsolutePath());
        EventBusUtils.postEvent(coverChosen);
        idle(3);

        // The new video is published as a new post; the edited one is left as it was.
        page.findViewById(R.id.publish_tv).performClick();
        assertTrue(waitFor(() -> backend.received(ApiUrls.PUBLISH_VIDEO) != published));
        JsonObject sent = backend.received(ApiUrls.PUBLISH_VIDEO).getAsJsonObject();
        assertEquals("新的铜炉视频", sent.get("description").getAsString());
        assertEquals("https://video.example/clip2.mp4", sent.get("videoURL").getAsString());
        assertNull(sent.get("videoId"));
        assertEquals("旧的手镯视频", backend.received(ApiUrls.EDIT_VIDEO).getAsJsonObject().get("description").getAsString());
    }

    /** The main screen first, as the app starts: its delayed start-up (2 s) sets up the upload client. */
    private static void startMainScreen() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(WWDZRouterJump.toMainTab(caller, "home"));
        Intent main = nextStarted();
        Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup();
        idle(30);
    }

    /** Clicks the text; the row's click may sit on the text or on the row around it. */
    private static void clickRow(View view, String text) {
        View row = findText(view, text);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
