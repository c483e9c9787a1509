/*
 * A route target with no layout of its own. It reads title, groupId, extra and from from its
 * parameters, and falls back to the account's service text when the title is empty. It then
 * reports those values as a tracking event, logs them, opens the customer service screen with
 * them, and finishes at once.
 */
package com.torbenia.wwdz.ui;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;

import java.util.HashMap;
import java.util.Map;

@Route(
        path = "/app/wy7y_kf"
)
public class Wy7yKfActivity extends BaseActivity {

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        String title = mParams.get("title");
        String groupId = mParams.get("groupId");
        String extra = mParams.get("extra");
        String from = mParams.get("from");

        if (TextUtils.isEmpty(title)) {
            title = AccountUtil.getInstance().getServiceText2();
        }

        // Null values are reported as empty strings. Any failure while reporting is swallowed, so
        // the customer service screen still opens.
        try {
            Map<String, Object> trackMap = new HashMap<>();
            trackMap.put("step", "路由承载解析");
            trackMap.put("title", title == null ? "" : title);
            trackMap.put("groupId", groupId == null ? "" : groupId);
            trackMap.put("extraJson", extra == null ? "" : extra);
            trackMap.put("from", from == null ? "" : from);
            TrackUtil.get().report().uploadAndroidTrack("七鱼路由排查", trackMap);
        } catch (Exception e) {
        }

        Log.e("Wy7yKfActivity", "路由打开七鱼客服页: title=" + title + " , groupId=" + groupId);
        CustomerServiceUtil.openServiceWithExtra(this, title, groupId, extra, from);

        // Finishing right after the hand-off keeps this activity off the back stack.
        finish();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
