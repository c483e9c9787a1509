package com.torbenia.wwdz.ui.community;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.ui.community.activity.CommunityPicDetailActivity;
import com.torbenia.wwdz.ui.community.activity.CommunityVodDetailActivity;
import com.torbenia.wwdz.ui.community.adapter.PicDetailPageAdpater;
import com.torbenia.wwdz.util.ByteCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A community picture post's detail page: title bar with follow, the comment list, and the action bar with
 * comment box, praise and share.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPicDetailTest extends AppTestBase {
    @Test
    public void detailPageShowsActionBarAndComments() throws Exception {
        signIn();
        backend.answer(ApiUrls.COMMENT_LIST, "{\"total\":1,\"dataList\":[{\"commentId\":801,\"parentId\":0,"
                + "\"userId\":\"u1002\",\"userName\":\"藏友小李\",\"comments\":\"釉色真漂亮\",\"createdFormat\":\"1小时前\"}]}");
        CommunityPicDetailActivity page = open(CommunityPicDetailActivity.class,
                CommunityPicDetailActivity.DETAIL_VIDEO_ID_KEY, "7001", CommunityPicDetailActivity.DETAIL_USERID_KEY, "u1001");
        View root = page.findViewById(android.R.id.content);

        // The row shows the comment with its time after it.
        assertTrue(waitFor(() -> find(root, TextView.class, v -> v.getText().toString().startsWith("釉色真漂亮")) != null));
        View bar = page.findViewById(R.id.view_action);
        assertTrue(showsText(bar, "赞"));
        assertTrue(showsText(bar, "分享"));
        assertTrue(showsText(page.findViewById(R.id.llTitleBar), "关注"));
        // The comment list sits in the scrolling area above the action bar.
        assertEquals(View.VISIBLE, page.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void videoDetailPageShowsActionBarAndComments() throws Exception {
        signIn();
        backend.answer(ApiUrls.COMMENT_LIST, "{\"total\":1,\"dataList\":[{\"commentId\":802,\"parentId\":0,"
                + "\"userId\":\"u1002\",\"userName\":\"藏友小李\",\"comments\":\"开片自然\",\"createdFormat\":\"1小时前\"}]}");
        CommunityVodDetailActivity page = open(CommunityVodDetailActivity.class, "videoId", "7002", "videoUserId", "u1001");
        View root = page.findViewById(android.R.id.content);

        assertTrue(waitFor(() -> find(root, TextView.class, v -> v.getText().toString().startsWith("开片自然")) != null));
        View bar = page.findViewById(R.id.view_action);
        assertTrue(showsText(bar, "发送"));
        assertTrue(showsText(bar, "分享"));
        assertTrue(showsText(page.findViewById(R.id.llTitleBar), "关注"));
        // The comments scroll under the video, in the same scroller.
        View list = page.findViewById(R.id.recyclerView);
        assertTrue(list.getParent().getParent() == page.findViewById(R.id.nsv_view));
    }

    @Test
    public void videoTopBarFollowFollowsTheAuthor() throws Exception {
        signIn();
        CommunityVodDetailActivity page = open(CommunityVodDetailActivity.class, "videoId", "7003", "videoUserId", "u1003");
        View follow = page.findViewById(R.id.tvFollow);
        assertEquals(View.VISIBLE, follow.getVisibility());

        // The top bar's 关注 (the button the page hides once followed) sends the follow and then hides.
        follow.performClick();
        assertTrue(waitFor(() -> follow.getVisibility() == View.GONE));
        assertEquals("u1003", backend.received(ApiUrls.FOLLOW_USER).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void detailRequestHandsItsKeyAndIvToTheServer() throws Exception {
        signIn();
        JsonElement before = backend.received(ApiUrls.VIDEO_DETAIL);
        open(CommunityPicDetailActivity.class,
                CommunityPicDetailActivity.DETAIL_VIDEO_ID_KEY, "7004", CommunityPicDetailActivity.DETAIL_USERID_KEY, "u1001");
        assertTrue(waitFor(() -> backend.received(ApiUrls.VIDEO_DETAIL) != before));

        // RSA(key)$iv$AES(request): the key wrapped in one block of the app's 1024-bit RSA key, the IV the page's
        // 16 characters, the request in whole AES blocks.
        String[] parts = backend.received(ApiUrls.VIDEO_DETAIL).getAsJsonObject().get("detailRequest").getAsString().split("\\$");
        assertEquals(3, parts.length);
        assertEquals(128, ByteCodec.decode(parts[0]).length);
        assertTrue(new String(ByteCodec.decode(parts[1])).matches("[0-9A-Za-z]{16}"));
        assertEquals(0, ByteCodec.decode(parts[2]).length % 16);
    }

    /** A picture whose address has no "_WIDTHxHEIGHT.ext" ending (an underscore after its last dot) shows as a wide one. */
    @Test
    public void pictureWithNoSizeInItsAddressShowsAsWide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicDetailPageAdpater pager = new PicDetailPageAdpater(activity, Collections.singletonList("https://img.example/bowl_front"));
        ViewGroup page = (ViewGroup) pager.instantiateItem(new FrameLayout(activity), 0);
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) page.getChildAt(1)).getScaleType());
    }
}
