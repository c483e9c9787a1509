package com.torbenia.wwdz.ui.community;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.share.CommunityShareDialog;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing a community post: the share sheet shows the post, asks the backend for the mini-program QR code, and
 * "copy link" puts the post's share link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityShareTest extends AppTestBase {
    @Test
    public void shareSheetShowsPostAndCopiesItsLink() throws Exception {
        signIn("tk-share", "{\"userId\":\"u500\",\"unick\":\"分享人\"}");
        backend.answer(ApiUrls.MINI_PROGRAM_QRCODE, "\"https://img.example/qr.png\"");
        CommunityVideoDetailModel post = GsonUtil.getGson().fromJson("{\"videoInfoVO\":{\"videoId\":5,\"userId\":9,"
                + "\"type\":1,\"title\":\"我的青花瓷\",\"copywriting\":\"来看看\",\"shareH5Url\":\"https://h5.example/v/5\"}}",
                CommunityVideoDetailModel.class);

        // As the post detail page shows it (CommunityPicDetailActivity.shareVideo).
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityShareDialog dialog = CommunityShareDialog.newInstance(post);
        page.getFragmentManager().beginTransaction().add(dialog, "CommunityShareDialog").commitAllowingStateLoss();
        assertTrue(waitFor(() -> backend.received(ApiUrls.MINI_PROGRAM_QRCODE) != null));

        TextView title = dialog.getDialog().findViewById(R.id.tv_share_live_title);
        assertEquals("我的青花瓷", title.getText().toString());
        JsonObject asked = backend.received(ApiUrls.MINI_PROGRAM_QRCODE).getAsJsonObject();
        assertEquals("来看看", asked.get("title").getAsString());
        assertTrue(asked.get("url").getAsString().startsWith("videoId=5&videoUserId=9&"));

        // The third item of the sheet is "copy link".
        RecyclerView items = dialog.getDialog().findViewById(R.id.ll_bottom).findViewById(R.id.recycler_view);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 600);
        RecyclerView.ViewHolder copy = items.findViewHolderForAdapterPosition(2);
        assertNotNull(copy);
        copy.itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy link wraps the post's H5 url and stamps the share time, so only the part before the stamp is fixed.
        String expected = ApiUrls.getCopyShareUrl("https://h5.example/v/5");
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("https://h5.example/v/5"));
        assertEquals(expected.substring(0, expected.indexOf("shareTime=")), copied.substring(0, copied.indexOf("shareTime=")));
    }

}
