package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.blacklist.BlackListActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Me tab, blacklist: the seller's scheme link opens the blacklist, which shows the backend's count of blocked users. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void schemeOpensBlacklistWithBackendCount() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-black");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u900\",\"unick\":\"店主\"}", UserInfoModel.class), false);
        backend.answer("/live/banUser/list", "{\"total\":2,\"dataList\":["
                + "{\"bannedUserId\":\"b1\",\"unick\":\"捣乱的人\",\"black\":true},"
                + "{\"bannedUserId\":\"b2\",\"unick\":\"刷屏的人\",\"black\":true}]}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RouteUtils.route(caller, "zdwh://wwdz/seller/blackList"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlackListActivity.class.getName(), open.getComponent().getClassName());
        BlackListActivity page = Robolectric.buildActivity(BlackListActivity.class, open).setup().get();

        TextView count = page.findViewById(R.id.tv_black_count);
        waitFor(() -> "已拉黑用户 2 人".equals(count.getText().toString()));
        assertEquals(1, backend.received("/live/banUser/list").getAsJsonObject().get("pageIndex").getAsInt());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 100 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            met = condition.call();
        }
        assertTrue("condition not met in 10 s", met);
    }
}
