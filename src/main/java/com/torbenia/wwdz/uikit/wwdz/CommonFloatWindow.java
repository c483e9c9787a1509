/*
 * Hosts a seller floating layout and a mini live icon and fills them from a push model.
 * showDelayed stores the model and lifecycle and posts showTask, which runs updateFloat after one
 * second. release removes that task and drops both references. When a play URL exists, updateFloat
 * shows the mini icon only while float playback is running, and otherwise shows the seller float
 * with a copy of the push data. stopFloat dismisses the seller float if it is visible.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.SellerFloatLayout;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class CommonFloatWindow extends FrameLayout {

    private SellerFloatLayout sellerFloatLayout;
    private FrameLayout miniLiveLayout;
    private ImageView ivMiniLive;

    public CommonFloatWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonFloatWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View parent = LayoutInflater.from(getContext()).inflate(2131493938, this);
        sellerFloatLayout = parent.findViewById(2131297372);
        miniLiveLayout = parent.findViewById(2131297483);
        ivMiniLive = parent.findViewById(2131297631);
    }

    private void openLiveRoom(DoPushModel pushModel, View view) {
        CommonUtil.openLiveRoom(getContext(), String.valueOf(pushModel.getRoomId()));
    }

    public void stopFloat() {
        if (sellerFloatLayout.getVisibility() == View.VISIBLE) {
            sellerFloatLayout.dismiss();
        }
    }

    public void release() {
        // Removing the pending task stops a delayed show after release. Clearing the fields also
        // makes any later showTask run return early in updateFloat.
        MainThreadUtils.removeCallbacks(showTask);
        lifecycle = null;
        pushModel = null;
    }

    private DoPushModel pushModel;
    private Lifecycle lifecycle;

    /**
     * 延迟1s显示
     */
    public void showDelayed(DoPushModel pushModel, Lifecycle lifecycle) {
        this.pushModel = pushModel;
        this.lifecycle = lifecycle;
        // A second call before the delay ends replaces the stored model and lifecycle, so the task
        // shows the latest values.
        MainThreadUtils.postDelayed(showTask, 1000L);
    }

    /**
     * Reads the fields when it runs, not when it is posted, so release or a newer showDelayed
     * changes what it shows.
     */
    private Runnable showTask = new Runnable() {
        @Override
        public void run() {
            updateFloat(pushModel, lifecycle);
        }
    };

    public void updateFloat(DoPushModel pushModel, Lifecycle lifecycle) {
        if (pushModel == null) {
            return;
        }
        if (lifecycle == null) {
            return;
        }
        if (sellerFloatLayout == null) {
            return;
        }
        // The literal string "null" is treated the same as an empty play URL.
        boolean showLink = !TextUtils.isEmpty(pushModel.getPlayUrl()) && !"null".equals(pushModel.getPlayUrl());
        // The hide flag overrides everything else. Without it, the icon needs both a URL and float
        // playback already running.
        if (pushModel.isHideMiniLiveIcon()) {
            miniLiveLayout.setVisibility(GONE);
        } else {
            ViewUtils.setViewVisible(miniLiveLayout, showLink && LivePlayHelper.isFloatPlaying());
        }
        // The click handler is attached even when the icon is hidden.
        miniLiveLayout.setOnClickListener(view -> openLiveRoom(pushModel, view));
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), 2131232158);
        requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        requestBuilder.asGif();
        ImageLoader.load(requestBuilder.build(), ivMiniLive);
        // With a URL, the icon and the seller float depend on opposite states: the float is shown
        // only when float playback is not running.
        if (showLink && !LivePlayHelper.isFloatPlaying()) {
            // Copies only the fields the float uses into a fresh model; concatenating with ""
            // turns the room id into a String.
            DoPushModel floatData = new DoPushModel();
            floatData.setRoomId("" + pushModel.getRoomId());
            floatData.setPlayUrl(pushModel.getPlayUrl());
            floatData.setRoomImg(pushModel.getRoomImg());
            floatData.setLink(pushModel.getLink());
            floatData.setHideMiniLiveIcon(pushModel.isHideMiniLiveIcon());
            floatData.setLogLiveCloseByUser(pushModel.isLogLiveCloseByUser());
            sellerFloatLayout.show(lifecycle, floatData);
            sellerFloatLayout.setTitle(pushModel.getReminderTitle());
        }
    }
}
