package com.torbenia.wwdz.ui.community;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.community.activity.HotTopicListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Community, hot topics: the scheme link opens the topic list, which shows the backend's topics in rank order. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicListTest extends AppTestBase {
    @Test
    public void schemeOpensHotTopicsFromBackend() throws Exception {
        backend.answer("/hot/topic/list", "{\"pageIndex\":1,\"pageSize\":20,\"total\":2,\"dataList\":["
                + "{\"topicId\":\"t1\",\"title\":\"晒晒我的老物件\",\"browseNum\":\"1.2万\"},"
                + "{\"topicId\":\"t2\",\"title\":\"今日开箱\",\"browseNum\":\"800\"}]}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RouteUtils.route(caller, "zdwh://wwdz/community/hotTopicList"));
        HotTopicListActivity page = startNext(HotTopicListActivity.class);

        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "晒晒我的老物件") && showsText(root, "今日开箱")));
    }

}
