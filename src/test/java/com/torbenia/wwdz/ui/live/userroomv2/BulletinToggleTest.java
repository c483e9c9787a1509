package com.torbenia.wwdz.ui.live.userroomv2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewBulletinView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The room bulletin opens and closes by taps: the binder wires ll_down and rl_up, so onViewClicked
 * has to test those ids (it tested iv_bulletin_shrink / tv_shrink_up, which never arrive).
 */
@RunWith(RobolectricTestRunner.class)
public class BulletinToggleTest extends AppTestBase {
    @Test
    public void tapOnCollapsedBarExpandsAndTapOnHeadCollapses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        NewBulletinView bulletin = new NewBulletinView(activity, null);
        root.addView(bulletin);
        bulletin.setData(new Gson().fromJson("{\"name\":\"直播间公告\",\"displayType\":1,\"content\":\"今晚和田玉专场\",\"openFlag\":false}",
                LiveEx.LiveAnnouncementBO.class));
        View content = bulletin.findViewById(R.id.scroll_view_content);
        assertEquals(View.GONE, content.getVisibility());

        bulletin.findViewById(R.id.ll_down).performClick();
        idle();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, bulletin.findViewById(R.id.tv_title).getVisibility());

        bulletin.findViewById(R.id.rl_up).performClick();
        idle();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, bulletin.findViewById(R.id.tv_top_shrink).getVisibility());
    }
}
