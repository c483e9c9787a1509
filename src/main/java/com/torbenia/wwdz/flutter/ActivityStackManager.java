/*
 * Keeps a process-wide stack of PageInfo records, one per live activity, and uses it to close
 * pages back to a target. The tracker pushes a record when each activity is created and removes
 * matching records when it is destroyed, matching them by activityKey. closeActivitiesUntil walks
 * the stack from the top and finishes activities until it reaches a native page or a Flutter page
 * with a given title, or it closes only the top one. registerLifecycle must run before activities
 * are created, because the tracker pushes onto the stack without a null check.
 */
package com.torbenia.wwdz.flutter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.flutter.page.PageInfo;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterActivity;

import java.util.Map;
import java.util.Stack;

public class ActivityStackManager {
    /**
     * The top of the stack is the last index. Records leave the stack only in the destroy
     * callback, not when finish is called.
     */
    private static volatile Stack<PageInfo> activityStack;
    private static volatile ActivityLifecycleTracker lifecycleCallbacks;

    /**
     * 注册 Activity 生命周期监听器
     *
     * @param application Application 实例
     */
    public static void registerLifecycle(@NonNull Application application) {
        // Both objects are created lazily, so a repeat call reuses them, but the tracker is still
        // registered again on every call.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new ActivityLifecycleTracker();
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Builds the key stored as pageUrl and matched on destroy, for example "MainActivity@12345"
     * from the simple class name and hash code. A null activity gives an empty string.
     */
    public static String activityKey(Activity activity) {
        if (activity != null) {
            return activity.getClass().getSimpleName() + "@" + activity.hashCode();
        }
        return "";
    }

    /**
     * 关闭当前页面到指定标题/页面
     *
     * @param routeName 目标页面标识，空为当前页面，"root" 为首页，"native" 为最近的原生页面
     */
    public static boolean closeActivitiesUntil(String routeName) {
        try {
            // A null or empty name finishes only the top activity. An empty stack does nothing and
            // still reports true.
            if (TextUtils.isEmpty(routeName)) {
                // 关闭当前页面
                if (activityStack == null || activityStack.isEmpty()) {
                    return true;
                }
                activityStack.peek().getActivity().finish();
                return true;
            }
            if ("root".equals(routeName)) {
                // 回退到首页
                RouteUtils.navigation("/home/main");
                return true;
            }
            if ("native".equals(routeName)) {
                // 最近的native页面
                if (activityStack == null || activityStack.isEmpty()) {
                    return true;
                }
                // Walks from the top down and finishes each page until it reaches the first record
                // still labelled native, which stays open. Only Flutter activities are relabelled,
                // so with [Home, FlutterA, FlutterB] it finishes FlutterB and then FlutterA and
                // stops at Home.
                for (int i = activityStack.size() - 1; i >= 0; i--) {
                    PageInfo pageInfo = activityStack.get(i);
                    if ("native".equals(pageInfo.getRouteName())) {
                        return true;
                    }
                    pageInfo.getActivity().finish();
                }
                return true;
            }
            if (activityStack == null || activityStack.isEmpty()) {
                return true;
            }
            PageInfo findInfo = null;
            // Any other name is matched against page titles, nearest the top first, so when two
            // pages share a title the upper one is the target. Only Flutter activities that carry
            // the container unique id have a title.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                PageInfo pageInfo = activityStack.get(i);
                if (routeName.equals(pageInfo.getPageTitle())) {
                    findInfo = pageInfo;
                    break;
                }
            }
            if (findInfo != null) {
                // 查到了
                for (int i = activityStack.size() - 1; i >= 0; i--) {
                    PageInfo pageInfo = activityStack.get(i);
                    if (pageInfo == findInfo) {
                        return true;
                    }
                    pageInfo.getActivity().finish();
                }
                return true;
            }
            activityStack.peek().getActivity().finish();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors the activity lifecycle into the shared stack. Only create and destroy change it, and
     * the other callbacks are empty.
     */
    private static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            try {
                // Every activity starts as a native record, and Flutter activities are relabelled
                // below.
                PageInfo pageInfo = new PageInfo();
                pageInfo .setRouteName("native");
                pageInfo.setPageUrl(ActivityStackManager.activityKey(activity));
                pageInfo.setActivity(activity);

                if (activity instanceof WwdzFlutterActivity) {
                    pageInfo.setRouteName("flutter");
                    Map<String, Object> params = ((WwdzFlutterActivity) activity).getContainerUrlParams();
                    // Without the unique id the title stays unset, so title lookups in
                    // closeActivitiesUntil pass over this page.
                    if (params == null || params.isEmpty() || params.get("__container_uniqueId_key__") == null) {
                        // 拿不到标题就不设置了，会影响后面寻找
                    } else {
                        pageInfo.setPageTitle(params.get("__container_uniqueId_key__").toString());
                    }
                }
                activityStack.push(pageInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            try {
                // Removes every record whose key matches, scanning from the top. Going backwards
                // keeps the indices still to be visited unchanged after a removal.
                for (int i = activityStack.size() - 1; i >=0 ; i--) {
                    PageInfo pageInfo = activityStack.get(i);
                    if (ActivityStackManager.activityKey(activity).equals(pageInfo.getPageUrl())) {
                        activityStack.remove(pageInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    }
}
