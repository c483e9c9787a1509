/*
 * Appends a live room ID to a comma-separated list kept in the preference store "live_room_fans"
 * under the key "roomList". The read, append and write run inside Completable.fromAction. With no
 * scheduler given, the action runs on the calling thread when subscribe is called. The observer's
 * callbacks are empty, so nothing is reported back.
 */
package com.torbenia.wwdz.ui.live.userroom.util;

import android.text.TextUtils;

import com.torbenia.wwdz.util.PreferenceUtil;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FansRoomCache {


    // 把直播间ID追加到本地缓存的粉丝直播间列表
    public static void addRoomToFansList(String roomId) {
        Completable.fromAction(() -> {
            String liveRoomFans = PreferenceUtil.getInstance().getStringInStore("live_room_fans", "roomList", "");
            // TextUtils.split on an empty string yields an empty array, so the first room is
            // stored as "12" with no leading comma. An ID already in the list is appended again.
            List<String> rooms = new ArrayList<>(Arrays.asList(TextUtils.split(liveRoomFans, ",")));
            rooms.add(roomId);
            liveRoomFans = TextUtils.join(",", rooms);
            PreferenceUtil.getInstance().putStringInStore("live_room_fans", "roomList", liveRoomFans);
        }).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
