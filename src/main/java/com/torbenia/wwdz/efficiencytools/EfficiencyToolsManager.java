package com.torbenia.wwdz.efficiencytools;

import android.app.Application;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug tool panel (DoKit): the app's own tools are collected with addBusinessKit, installed
 * together by init, and open() shows the panel (DevKitRegistry opens it on a shake).
 */
public class EfficiencyToolsManager {
    private static final List<AbstractKit> businessKits = new ArrayList<>();
    private static boolean initialized = false;

    public static void addBusinessKit(AbstractKit kit) {
        if (kit != null) {
            businessKits.add(kit);
        }
    }

    /** Installs the kit with the collected tools, once. */
    public static void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        DoraemonKit.install(application, new ArrayList<>(businessKits));
    }

    /** Shows the tool panel; nothing before init. */
    public static void open() {
        if (initialized) {
            DoraemonKit.showToolPanel();
        }
    }
}
