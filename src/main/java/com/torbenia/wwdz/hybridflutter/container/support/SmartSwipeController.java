/*
 * Resolves SmartSwipeHelper by name at runtime, constructs it with the activity, and later enables
 * sliding through reflection when the flutter_swipe_enable config flag is true, which defaults to
 * false.
 */
package com.torbenia.wwdz.hybridflutter.container.support;

import android.app.Activity;

import com.torbenia.wwdz.config.ConfigUtil2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SmartSwipeController {
    Class helperClass;
    Object helper;

    public SmartSwipeController(Activity activity) {
        try {
            helperClass = Class.forName("com.torbenia.wwdz.view.smartswipe.SmartSwipeHelper");
            Constructor constructor = helperClass.getConstructor(Activity.class);
            helper = constructor.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applySwipeConfig(final Activity activity) {
        if (helperClass != null && helper != null && ConfigUtil2.getBoolean(activity, "flutter_swipe_enable", false)) {
            try {
                // The method is looked up on every call and invoked with 0 as its int argument; a
                // failure is printed and ignored.
                Method enableSlide = helperClass.getMethod("enableSlide", int.class);
                enableSlide.invoke(helper, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
