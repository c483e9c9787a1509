/*
 * Routed screen that copies six route parameters into a Bundle, hosts an ImmersiveFragment built
 * from it, and releases all video players when it is destroyed.
 */
package com.torbenia.wwdz.ui.item.immerse;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.mobile.auth.R;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.base.BaseActivity;

@Route(path = "/app/immersive")
@IgnorePageTrack
public class ImmersiveActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 2131492943;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        String isOnePriceItem = mParams.get("isOnePriceItem");
        String itemId = mParams.get("itemId");
        String shopId = mParams.get("shopId");
        String shopUserId = mParams.get("shopUserId");
        // The route key sourceSceneId is passed on under sceneId, the key BaseImmerseFragment
        // reads.
        String sceneId = mParams.get("sourceSceneId");
        String traceId = mParams.get("traceId");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("isOnePriceItem", isOnePriceItem);
        bundle.putString("itemId", itemId);
        bundle.putString("shopId", shopId);
        bundle.putString("shopUserId", shopUserId);
        bundle.putString("sceneId", sceneId);
        bundle.putString("traceId", traceId);
        fragmentTransaction.add(R.id.container, ImmersiveFragment.newInstance(bundle), "ImmersiveFragment");
        // Commits synchronously, so the fragment is added before initView returns. Allowing state
        // loss keeps the commit from throwing if state was already saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any video the list started, so playback does not outlive this screen.
        JZVideoPlayer.releaseAllVideos();
    }
}
