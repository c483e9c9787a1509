package com.torbenia.tracker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.torbenia.wwdz.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keys and names the tracker gives objects and views.
 */
public class ObjectUtil {

    /**
     * Views clicked, with the time of their last click.
     */
    private static final Map<View, Long> CLICKED_VIEWS = new WeakHashMap<>();

    private ObjectUtil() {
    }

    /**
     * A key unique to the object while it lives: class name and identity hash, e.g.
     * "com.a.MainActivity@1b2c3d". Null gives "".
     */
    public static String getKey(Object object) {
        if (object == null) {
            return "";
        }
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    /**
     * Like getKey, but a view or context is keyed by the activity it belongs to, so events from
     * its views join the page's.
     */
    public static String getKeyAuto(Object object) {
        if (object instanceof View) {
            Activity activity = getActivity(((View) object).getContext());
            return getKey(activity != null ? activity : object);
        }
        if (object instanceof Context) {
            Activity activity = getActivity((Context) object);
            return getKey(activity != null ? activity : object);
        }
        return getKey(object);
    }

    /**
     * The key of the page the view shows in, followed by the view's name.
     */
    public static String makeObjectKey(View view) {
        if (view == null) {
            return "";
        }
        return getKeyAuto(view) + "_" + getViewName(view);
    }

    /**
     * The name bound to the view (see TrackUtil.bindButtonName), else its id's resource name, else
     * its class's simple name.
     */
    public static String getViewName(View view) {
        if (view == null) {
            return "";
        }
        Object tag = view.getTag(R.id.tag_button_name);
        if (tag instanceof String && !TextUtils.isEmpty((String) tag)) {
            return (String) tag;
        }
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // an id made at run time has no name
            }
        }
        return view.getClass().getSimpleName();
    }

    public static void bindViewClickFlag(View view) {
        if (view != null) {
            synchronized (CLICKED_VIEWS) {
                CLICKED_VIEWS.put(view, System.currentTimeMillis());
            }
        }
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
