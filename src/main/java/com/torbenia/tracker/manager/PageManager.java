package com.torbenia.tracker.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.tracker.annotation.TrackFragment;
import com.torbenia.tracker.interfaces.IPageDataTrack;
import com.torbenia.tracker.interfaces.IPageUrlDataTrack;
import com.torbenia.tracker.listener.IPageListener;
import com.torbenia.tracker.model.EventType;
import com.torbenia.tracker.model.TrackPageData;
import com.torbenia.tracker.utils.ObjectUtil;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows the pages: activities through the application's lifecycle callbacks, fragments through
 * bindFragment. A page's exposure is reported each time it comes into view, unless its class is
 * marked IgnorePageTrack; fragments are pages only when their class is marked TrackFragment.
 */
public class PageManager implements Application.ActivityLifecycleCallbacks {

    private final Map<String, TrackPageData> pages = new ConcurrentHashMap<>();
    /**
     * Per activity key, the page last shown in it (the activity or one of its fragments).
     */
    private final Map<String, TrackPageData> lastPageInActivity = new ConcurrentHashMap<>();
    private final Map<Fragment, FragmentBinder> fragmentBinders = new WeakHashMap<>();
    private volatile TrackPageData lastPage;

    public TrackPageData getPageData(String key) {
        return key == null ? null : pages.get(key);
    }

    /**
     * The page shown last, in any activity.
     */
    public TrackPageData getLastPage() {
        return lastPage;
    }

    /**
     * The page shown last inside the activity (or page) with this key.
     */
    public TrackPageData getLastPage(String key) {
        if (key == null) {
            return null;
        }
        TrackPageData page = lastPageInActivity.get(key);
        return page != null ? page : pages.get(key);
    }

    public FragmentBinder bindFragment(Fragment fragment) {
        synchronized (fragmentBinders) {
            FragmentBinder binder = fragmentBinders.get(fragment);
            if (binder == null) {
                binder = new FragmentBinder();
                fragmentBinders.put(fragment, binder);
            }
            return binder;
        }
    }

    private TrackPageData obtain(Object page, String hostKey) {
        String key = ObjectUtil.getKey(page);
        TrackPageData data = pages.get(key);
        if (data == null) {
            data = new TrackPageData();
            data.setKey(key);
            data.setPageName(page.getClass().getSimpleName());
            pages.put(key, data);
        }
        return data;
    }

    /**
     * Reports the page's exposure and makes it the last page.
     */
    private void expose(Object page, String hostKey) {
        if (page.getClass().isAnnotationPresent(IgnorePageTrack.class)) {
            return;
        }
        TrackPageData data = obtain(page, hostKey);
        String url = page.getClass().getName();
        if (page instanceof IPageUrlDataTrack) {
            try {
                String h5 = ((IPageUrlDataTrack) page).h5Url();
                if (h5 != null && h5.length() > 0) {
                    url = h5;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        data.setUrl(url);
        if (page instanceof IPageDataTrack) {
            try {
                data.setTitle(((IPageDataTrack) page).getPageTitle());
                data.setExtParamsMap(((IPageDataTrack) page).getTrackDataMap());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TrackPageData previous = lastPage;
        if (previous != null && previous != data) {
            data.setRefer(previous.getUrl());
        }
        data.setShowTime(TrackApi.get().currentTime());
        lastPage = data;
        lastPageInActivity.put(hostKey, data);
        TrackApi.get().getRtpInfoManager().bindRtpInfo(EventType.PAGE_EXPOSE.getEvent(), data, null);
        TrackApi.get().doReport().addPageExposeEvent(data);
        IPageListener listener = TrackApi.get().getPageListener(data.getPageName());
        if (listener != null) {
            listener.onPageShow(data);
        }
    }

    private void hide(Object page) {
        TrackPageData data = pages.get(ObjectUtil.getKey(page));
        if (data == null) {
            return;
        }
        IPageListener listener = TrackApi.get().getPageListener(data.getPageName());
        if (listener != null) {
            listener.onPageHide(data);
        }
    }

    private void remove(Object page) {
        String key = ObjectUtil.getKey(page);
        pages.remove(key);
        lastPageInActivity.remove(key);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        obtain(activity, ObjectUtil.getKey(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        expose(activity, ObjectUtil.getKey(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        hide(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    /**
     * Follows one fragment's lifecycle. It is in view while resumed, visible to the user and not
     * hidden; each time it comes into view its exposure is reported.
     */
    public class FragmentBinder {

        private boolean resumed;
        private boolean userVisible = true;
        private boolean hidden;
        private boolean shown;

        public void onAttach(Fragment fragment) {
            resumed = false;
            shown = false;
        }

        public void onActivityCreated(Fragment fragment) {
            hidden = fragment.isHidden();
            userVisible = fragment.getUserVisibleHint();
        }

        public void onResume(Fragment fragment) {
            resumed = true;
            update(fragment);
        }

        public void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
            userVisible = isVisibleToUser;
            update(fragment);
        }

        public void onHiddenChanged(Fragment fragment, boolean hidden) {
            this.hidden = hidden;
            update(fragment);
        }

        public void onPause(Fragment fragment) {
            resumed = false;
            update(fragment);
        }

        public void onStop(Fragment fragment) {
            resumed = false;
            update(fragment);
        }

        public void onDetach(Fragment fragment) {
            resumed = false;
            update(fragment);
            remove(fragment);
            synchronized (fragmentBinders) {
                fragmentBinders.remove(fragment);
            }
        }

        private void update(Fragment fragment) {
            boolean visible = resumed && userVisible && !hidden;
            if (visible == shown) {
                return;
            }
            shown = visible;
            if (!fragment.getClass().isAnnotationPresent(TrackFragment.class)) {
                return;
            }
            if (visible) {
                Activity activity = fragment.getActivity();
                expose(fragment, ObjectUtil.getKey(activity != null ? activity : fragment));
            } else {
                hide(fragment);
            }
        }
    }
}
