package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.blacklist.BlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Me tab, blacklist: the seller's scheme link opens the blacklist, which shows the backend's count of blocked users. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest extends AppTestBase {
    @Test
    public void schemeOpensBlacklistWithBackendCount() throws Exception {
        signIn("tk-black", "{\"userId\":\"u900\",\"unick\":\"店主\"}");
        backend.answer("/live/banUser/list", "{\"total\":2,\"dataList\":["
                + "{\"bannedUserId\":\"b1\",\"unick\":\"捣乱的人\",\"black\":true},"
                + "{\"bannedUserId\":\"b2\",\"unick\":\"刷屏的人\",\"black\":true}]}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RouteUtils.route(caller, "zdwh://wwdz/seller/blackList"));
        BlackListActivity page = startNext(BlackListActivity.class);

        TextView count = page.findViewById(R.id.tv_black_count);
        assertTrue(waitFor(() -> "已拉黑用户 2 人".equals(count.getText().toString())));
        assertEquals(1, backend.received("/live/banUser/list").getAsJsonObject().get("pageIndex").getAsInt());
    }

    @Test
    public void explainLabelOpensTheServersRules() throws Exception {
        signIn("tk-black2", "{\"userId\":\"u901\",\"unick\":\"店主\"}");
        backend.answer("/live/banUser/getBanDesc", "[\"拉黑后对方无法进入直播间\"]");
        BlackListActivity page = open(BlackListActivity.class);

        TextView explain = page.findViewById(R.id.tv_knock_explain);
        assertEquals("拉黑说明", explain.getText().toString());
        explain.performClick();
        assertTrue(waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && showsText(dialog.getWindow().getDecorView(), "拉黑后对方无法进入直播间");
        }));
    }
}
