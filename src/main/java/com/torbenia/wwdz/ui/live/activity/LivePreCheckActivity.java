/*
 * Reads a roomId from the launching intent, copies all extras into a string map, asks LiveService
 * for the room's state and then routes to the matching screen. The path is initView,
 * extractParams, checkRoomState and then handleRoomState. Every branch finishes this activity,
 * either at once after navigating or after a delayed toast. A failed request or a missing state
 * takes the toast path.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.model.LiveRoomState;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播前置检查
 */
@IgnorePageTrack
@Route(path = "/WwLive/preCheck")
public class LivePreCheckActivity extends BaseActivity {

    /**
     * Each extra becomes a string entry, with null values stored as "", so the map passed to
     * routeLiveRoom mirrors the incoming extras, roomId included.
     */
    private Map<String, String> extractParams(Bundle bundle) {
        Map<String, String> params = new ArrayMap<>();
        // A null or empty bundle yields an empty map, never null.
        if (bundle == null || bundle.isEmpty()) {
            return params;
        }

        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                params.put(key, "");
            } else {
                params.put(key, (String) value);
            }
        }
        return params;
    }

    private void checkRoomState(String roomId, Map<String, String> params) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);

        WwdzNet.getInstance().createService(LiveService.class).getLiveRoomState(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveRoomState>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveRoomState> data) {
                        // Passing a null state sends handleRoomState down the message path, using
                        // the response message if present and "" otherwise.
                        handleRoomState(null, params, data == null ? "" : data.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveRoomState> t) {
                        LiveRoomState liveRoomState = t.getData();
                        // A success whose data is null also takes the message path in
                        // handleRoomState.
                        handleRoomState(liveRoomState, params, "");
                    }
                });
    }

    private void finishWithMessage(String msg) {
        // Waits 800 ms before the toast and finish; an empty message falls back to the default
        // ended text.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToastText(LivePreCheckActivity.this, TextUtils.isEmpty(msg) ? "该直播已结束" : msg);
                finish();
            }
        }, 800);
    }

    private void handleRoomState(LiveRoomState liveRoomState, Map<String, String> params, String msg) {
        if (liveRoomState == null) {
            finishWithMessage(msg);
            return;
        }

        String unLivingJumpUrl = params.get("unLivingJumpUrl");
        // When unLivingJumpUrl is present and the live flag is not 1, that URL is opened instead
        // of any route, e.g. flag 2 with a URL opens the URL and not the preview.
        if (!TextUtils.isEmpty(unLivingJumpUrl) && liveRoomState.getLiveFlag() != 1) {
            SchemeUtil.openUrl(this.mContext, unLivingJumpUrl);
            finish();
            return;
        }

        // For flag 1, room type 1 routes with the full params map and room type 2 passes only the
        // roomId; any other type just finishes.
        if (liveRoomState.getLiveFlag() == 1) {
            if (liveRoomState.getRoomType() == 1) {
                WWDZRouterJump.routeLiveRoom(this, params);
            } else if (liveRoomState.getRoomType() == 2) {
                WWDZRouterJump.toIdentifyLiveRoom(this, liveRoomState.getRoomId(), 0);
            }
            finish();
        } else if (liveRoomState.getLiveFlag() == 2) {
            // For flag 2 both room types open the same preview call; any other type finishes
            // without navigating.
            if (liveRoomState.getRoomType() == 1) {
                WWDZRouterJump.toLivePreview(this.mContext, liveRoomState.getRoomId(), 9002);
            } else if (liveRoomState.getRoomType() == 2) {
                WWDZRouterJump.toLivePreview(this.mContext, liveRoomState.getRoomId(), 9002);
            }
            finish();
        } else {
            finishWithMessage("该直播已结束");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_base;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        if (getIntent() == null) {
            finish();
            return;
        }
        // roomId is required; when it is missing or empty a toast is shown and the activity
        // finishes before any network call.
        String roomId = getIntent().getStringExtra("roomId");
        if (TextUtils.isEmpty(roomId)) {
            ToastUtils.showToastText(this, "直播间不存在");
            finish();
            return;
        }

        Map<String, String> params = extractParams(getIntent().getExtras());
        checkRoomState(roomId, params);
    }
}
