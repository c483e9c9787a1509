package com.torbenia.wwdz.ui.b2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.home.activity.ForumHomeActivity;
import com.torbenia.wwdz.ui.b2b.home.adapter.ForumAdapter;
import com.torbenia.wwdz.ui.b2b.home.fragment.ForumChildFragment;
import com.torbenia.wwdz.ui.b2b.home.fragment.ForumMainFragment;
import com.torbenia.wwdz.ui.b2b.home.model.ForumModel;
import com.torbenia.wwdz.ui.order.TorderBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest extends TorderBase {

    /** B2B forum: ForumHomeActivity (route /b2b/activity/forumHome) opens on "推荐", which lists /community/content/rec/recList. */
    @Test
    public void forumHomeListsTheRecommendedPosts() throws Exception {
        signIn();
        backend.answer("/community/content/rec/recList", "{\"dataList\":[{\"type\":2,\"videoVo\":{\"videoId\":\"v1\",\"title\":\"乾隆粉彩瓶鉴赏\"}}],\"isEnd\":true}");
        RouteUtils.navigation("/b2b/activity/forumHome");
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertEquals(ForumHomeActivity.class.getName(), intent.getComponent().getClassName());
        ForumHomeActivity activity = Robolectric.buildActivity(ForumHomeActivity.class, intent).setup().get();
        idle();
        ForumChildFragment recommend = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumMainFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof ForumChildFragment) {
                        recommend = (ForumChildFragment) page;
                    }
                }
            }
        }
        assertNotNull(recommend);
        RecyclerView list = recommend.getView().findViewById(R.id.v_refresh_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        ForumModel post = ((ForumAdapter) list.getAdapter()).getItem(0);
        assertEquals("乾隆粉彩瓶鉴赏", post.getVideoVo().getTitle());
    }
}
