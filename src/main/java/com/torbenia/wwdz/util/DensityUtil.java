package com.torbenia.wwdz.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;

import com.blankj.utilcode.util.SpanUtils;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * What is left of the old module's grab-bag helper. Most of its former callers now use the
 * classes that do the same job (ScreenUtils2, ValueUtils, WwdzDateUtils, CommonUtil); this class
 * keeps only the helpers that have no other home.
 */
public class DensityUtil {

    // Set by the list pages on a pull-to-refresh; false means the next load is a plain refresh.
    private static volatile boolean refreshFlag;

    // Start of the current live-room viewing, from resetWatchTime.
    private static long watchStartTime = SystemClock.elapsedRealtime();

    /** "¥" at 12 dp followed by the price at 16 dp, both in the brown regular face. */
    public static SpannableStringBuilder formatPrice(Context context, String price) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("¥").setFontSize(ViewUtil.dpToPx(12F)).setTypeface(FontLoader.getBrownRegularTypeface());
        spanUtils.append(price == null ? "" : price).setFontSize(ViewUtil.dpToPx(16F)).setTypeface(FontLoader.getBrownRegularTypeface());
        return spanUtils.create();
    }

    /** Auction price: the current (sale) price once there is one above zero, else the start price. */
    public static SpannableStringBuilder formatAuctionPrice(Context context, String startPrice, String salePrice) {
        String price = ValueUtils.parseDoubleSafe(salePrice) > 0 ? salePrice : startPrice;
        return formatPrice(context, price);
    }

    /** A timestamp text (seconds up to 10 digits, else milliseconds) as a Date; null when not a positive number. */
    public static Date parseDate(String timestamp) {
        long time = ValueUtils.parseLongSafe(timestamp);
        if (time <= 0) {
            return null;
        }
        if (String.valueOf(time).length() <= 10) {
            time = time * 1000;
        }
        return new Date(time);
    }

    /** Chat type code as a number; anything not numeric is 0. */
    public static int toChatType(String type) {
        return ValueUtils.parseIntSafe(type);
    }

    /** The colour with its alpha set from fraction (0 transparent .. 1 opaque, clamped). */
    public static int getAlphaColor(int color, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb((int) (f * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void setRefreshFlag(boolean flag) {
        refreshFlag = flag;
    }

    public static void setRefreshing(boolean refreshing) {
        refreshFlag = refreshing;
    }

    /** Starts counting the viewing time of the current live room from now. */
    public static void resetWatchTime() {
        watchStartTime = SystemClock.elapsedRealtime();
    }

    /** Seconds since the last resetWatchTime. */
    public static long getWatchDuration() {
        return (SystemClock.elapsedRealtime() - watchStartTime) / 1000;
    }

    /** Folder for temporary downloads: the app's external cache folder, or its internal cache folder. */
    public static String getDownloadDir() {
        Context context = AppContextHolder.getApplication();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** Relaunches the app from its launcher activity on a fresh task; with killProcess the old process ends. */
    public static void restartApplication(Context context, boolean killProcess) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Play URL handed to TXLivePlayer for a live preview or room: the room's URL trimmed, null as
     * "". The other live players (FloatLayout, IdentifyLiveRoomActivity) play the room URL as it
     * comes, so nothing else is rewritten here.
     */
    public static String buildPlayUrl(Context context, String url) {
        return url == null ? "" : url.trim();
    }

    /**
     * Opens the chat page on the given conversation (the peer's id), as the other chat entries do
     * (a ChatInfo under "bundle_key"). The page starts in a new task, so a service may call this.
     */
    public static void showMessage(Context context, String conversationId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key", new ChatInfo(conversationId));
        WWDZRouterJump.toMessageActivity(context, bundle);
    }

    /**
     * Looks up the IM chat id for a shop or a user (authType as the chat pages send it, "1" or
     * "2"). The id reaches callback.onSuccess as its one value, only for code 1001 with a
     * non-empty id; anything else goes to onError.
     */
    public static void fetchChatIds(String shopId, String userId, String authType, final RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("userId", userId);
        params.put("authType", authType);
        HttpClient.getInstance().post(ApiUrls.CHAT_ID_URL, params, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                ResponseData<String> body = response.body();
                if (body != null && body.getCode() == 1001 && body.getData() != null && !body.getData().isEmpty()) {
                    callback.onSuccess(body.getData());
                } else {
                    callback.onError(body == null ? "" : body.getMessage());
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                super.onError(response);
                callback.onError(response == null || response.getException() == null ? "" : response.getException().getMessage());
            }
        });
    }
}
