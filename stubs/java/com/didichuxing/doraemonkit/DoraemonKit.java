// Stand-in for the DoKit (DoraemonKit) debug tool kit: no tool panel and no crash capture here.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.List;

/** Entry of the kit: install with the app's own tools, show the tool panel. */
public class DoraemonKit {
    private static final List<AbstractKit> kits = new ArrayList<>();

    /** Keeps the app's tools and lets each one initialise. */
    public static void install(Application app, List<AbstractKit> selfKits) {
        if (selfKits == null) {
            return;
        }
        for (AbstractKit kit : selfKits) {
            kits.add(kit);
            kit.onAppInit(app);
        }
    }

    /** The stand-in has no panel to show. */
    public static void showToolPanel() {
    }
}
