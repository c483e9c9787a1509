/*
 * Decides whether an auction item opens in a configured web page instead of the native page.
 * openAuctionUrl reads the postAuctionUrl config value and adds the item id and an optional
 * activity as query parameters. It then hands the result to the router on the top activity. A true
 * result tells callers the web page is open; false tells them to carry on natively.
 */
package com.torbenia.wwdz.ui.auction.activity;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.WwdzConfigHelper;

/**
 * 拍卖链接打开
 *
 */
public final class AuctionUrlOpener {

    public static boolean openAuctionUrl(@Nullable String itemId, @Nullable ApplyActivity activity) {
        try {
            // 读取配置的 postAuctionUrl
            String url = WwdzConfigHelper.getConfig("postAuctionUrl", "");
            // An empty config value means no web page is configured, so callers fall back to their
            // own page.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // With neither an item id nor an activity, the configured URL is opened unchanged.
            if (!TextUtils.isEmpty(itemId) || activity != null) {
                try {
                    // If building the URI throws, the inner catch keeps the configured URL as it
                    // was, and that URL is still opened.
                    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                    if (!TextUtils.isEmpty(itemId)) {
                        // For example, itemId "12" adds "?itemId=12", or "&itemId=12" if the URL
                        // already has a query.
                        uriBuilder.appendQueryParameter("itemId", itemId);
                    }
                    if (activity != null) {
                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("activityId", activity.getActivityId());
                        jsonObj.addProperty("activityName", activity.getActivityName());
                        jsonObj.addProperty("endTime", activity.getEndTime());
                        jsonObj.addProperty("name", activity.getName());
                        jsonObj.addProperty("sessionId", activity.getSessionId());
                        jsonObj.addProperty("sessionType", activity.getSessionType());
                        jsonObj.addProperty("startTime", activity.getStartTime());
                        jsonObj.addProperty("type", activity.getType());
                        // The activity's eight fields go as one JSON string under "activity"; the
                        // URI builder percent-encodes it.
                        uriBuilder.appendQueryParameter("activity", jsonObj.toString());
                    }
                    url = uriBuilder.build().toString();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            LogConfig.logDebug("postAuctionUrl: " + url);
            WWDZRouterJump.toWebH5(ActivityStack.getInstance().getTopActivity(), url);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
