package com.torbenia.wwdz.ui.b2b;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.home.activity.ForumHomeActivity;
import com.torbenia.wwdz.ui.b2b.home.fragment.ForumChildFragment;
import com.torbenia.wwdz.ui.b2b.home.fragment.ForumMainFragment;
import com.torbenia.wwdz.ui.b2b.home.view.ArticleItemVideoOrImageView;
import com.torbenia.wwdz.ui.pay.view.PayWayView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Session 8 mends: ForumAdapter's attach lookup (video_or_image_view) and PayWayView's title text colour. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ForumVideoAndPayTitleTest extends AppTestBase {

    /** A video post row of the forum home gets the page's ForumVideoPlayUtil when it is attached. */
    @Test
    public void aForumVideoPostGetsThePlayUtil() throws Exception {
        signIn();
        backend.answer("/community/content/rec/recList", "{\"dataList\":[{\"type\":1,\"videoVo\":{\"videoId\":\"v1\",\"type\":0,"
                + "\"title\":\"乾隆粉彩瓶鉴赏\",\"videoUrl\":\"http://127.0.0.1/v1.mp4\"}}],\"isEnd\":true}");
        RouteUtils.navigation("/b2b/activity/forumHome");
        Intent intent = nextStarted();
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
        assertTrue(waitFor(() -> find(list, ArticleItemVideoOrImageView.class) != null));
        ArticleItemVideoOrImageView video = find(list, ArticleItemVideoOrImageView.class);
        java.lang.reflect.Field util = ArticleItemVideoOrImageView.class.getDeclaredField("videoPlayUtil");
        util.setAccessible(true);
        assertNotNull(util.get(video));
    }

    /** The forum page on screen keeps video auto-play on; hiding it turns auto-play off. */
    @Test
    public void theShownForumPageAutoPlaysAndTheHiddenOneDoesNot() throws Exception {
        signIn();
        RouteUtils.navigation("/b2b/activity/forumHome");
        ForumHomeActivity activity = Robolectric.buildActivity(ForumHomeActivity.class, nextStarted()).setup().get();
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
        java.lang.reflect.Field utilField = ForumChildFragment.class.getDeclaredField("videoPlayUtil");
        utilField.setAccessible(true);
        Object util = utilField.get(recommend);
        java.lang.reflect.Field enabled = util.getClass().getDeclaredField("enabled");
        enabled.setAccessible(true);
        assertTrue(recommend.isPageActive);
        assertTrue((Boolean) enabled.get(util));
        recommend.onHiddenChanged(true);
        assertFalse((Boolean) enabled.get(util));
    }

    /** The pay-way title takes the "title txt color" (default #9B9B9B) as its text colour, with no background. */
    @Test
    public void payWayTitleUsesTheColourAsTextColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayWayView view = new PayWayView(activity, null);
        TextView title = view.findViewById(R.id.tv_pay_way);
        assertEquals(Color.parseColor("#9B9B9B"), title.getCurrentTextColor());
        assertNull(title.getBackground());
    }
}
