/*
 * FlutterBoost fragment that hosts a Flutter page, tracks its host activity and reports page
 * stats. onAttach hands the top activity to FlutterContainerManager, onCreate adds the host
 * activity to FlutterActivityRecords, and onDestroy removes it. onResume reports a page show only
 * when none has been reported since the last onStop or the page identifier has changed, and onStop
 * reports the time since onStart. A page identifier is the route URL plus "#" and a registered
 * title, or "Flutter" when no title is registered.
 */
package com.torbenia.wwdz.hybridflutter.container.vc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.FlutterFragment;
import com.torbenia.wwdz.hybridflutter.container.FlutterActivityRecords;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.stats.PageStats;

import java.util.HashMap;
import java.util.Map;

public class WwdzFlutterFragment extends FlutterFragment {

    private long startTime;
    /**
     * Identifier of the last reported page show; "" means the next onResume must report.
     */
    private String lastTitle;

    @NonNull
    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder(WwdzFlutterFragment.class);
    }

    private String getPageTitle() {
        String routeUrl = getRouteUrl();
        String pageTitle = "";

        try {

            pageTitle = PageTitleRegistry.pageTitles.get(routeUrl);
        } catch (Exception e) {
            pageTitle = "";
        }

        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "Flutter";
        }

        Log.d("wwdzfluttervc", "h5Url pageTitle:" + pageTitle + " url:" + routeUrl);

        return routeUrl + "#" + pageTitle;
    }

    private String getRouteUrl() {
        String routeUrl = "";
        try {
            routeUrl = (String) getContainerUrlParams().get("routeUrl");
        } catch (Exception e) {

        }

        return routeUrl;
    }

    /**
     * Wraps the container params under "pageParam", unlike the activity, which sends the params
     * directly; returns an empty map if reading them throws.
     */
    public Map<String, Object> getTrackDataMap() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pageParam", getContainerUrlParams());
            return map;
        } catch (Exception e) {
            return new HashMap<>();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        try {
            // Initialized with ActivityUtils.getTopActivity() rather than the attach context.
            // Failures are logged, and attach still proceeds.
            FlutterContainerManager.initFromActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FlutterActivityRecords.getInstance().addDetailActivity(getActivity());
        // Set here and again in onStart, so each onStop reports time since the last start.
        startTime = System.currentTimeMillis();
        lastTitle = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("WwdzFlutterFragment", "onDestroy");

        Log.d("WwdzFlutterFragment", "finish record fragment");
        // getActivity still returns the host here, since onDetach follows onDestroy.
        FlutterActivityRecords.getInstance().removeDetailActivity(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("WwdzFlutterFragment", "onHiddenChanged");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("WwdzFlutterFragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume finds lastTitle "" and reports; a pause and resume without
        // onStop finds the same identifier and reports nothing; after onStop clears lastTitle, the
        // next resume reports again.
        if (TextUtils.isEmpty(lastTitle) || !TextUtils.equals(lastTitle, getPageTitle())) {
            lastTitle = getPageTitle();
            Log.d("WwdzFlutterFragment", "onResume:" + lastTitle);
            PageStats.reportPageShow(getRouteUrl(), lastTitle, getTrackDataMap());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();

        Log.d("WwdzFlutterFragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the next onResume reports a new page show.
        lastTitle = "";
        // Example: started at 2,000 ms and stopped at 9,000 ms reports 7,000.
        long duration = System.currentTimeMillis() - startTime;
        PageStats.reportStayTime(duration, getRouteUrl(), getPageTitle(), getTrackDataMap());
        Log.d("WwdzFlutterFragment", "onStop");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
