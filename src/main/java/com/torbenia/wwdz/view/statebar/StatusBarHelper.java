package com.torbenia.wwdz.view.statebar;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar set-up for the pages, on top of ImmersionBar. The static calls cover the fixed page
 * styles; with(activity) gives a chain for the rest: reset(), setStatusBarDarkFont(..),
 * setStatusBarColor(colorRes), then apply().
 */
public class StatusBarHelper {

    private final ImmersionBar bar;

    private StatusBarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    /**
     * Back to ImmersionBar's defaults (transparent bar, light icons, content under the bar).
     */
    public StatusBarHelper reset() {
        bar.reset();
        return this;
    }

    /**
     * True for dark icons and text, for light backgrounds.
     */
    public StatusBarHelper setStatusBarDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    /**
     * A solid bar colour, given as a colour resource; the content then starts below the bar.
     */
    public StatusBarHelper setStatusBarColor(@ColorRes int colorRes) {
        bar.statusBarColor(colorRes).fitsSystemWindows(true);
        return this;
    }

    public void apply() {
        bar.init();
    }

    /**
     * The base pages' starting point: ImmersionBar's defaults, which the page's own status bar
     * settings then adjust.
     */
    public static void init(Activity activity) {
        ImmersionBar.with(activity).init();
    }

    /**
     * A solid bar of the given colour value with the content below it; icons are dark on light
     * colours and light on dark ones.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        ImmersionBar.with(activity)
                .statusBarColorInt(color)
                .statusBarDarkFont(isLightColor(color))
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * A fully transparent bar with the content drawn under it.
     */
    public static void setStatusBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    /**
     * A transparent bar with light icons over the content, for dark full-screen pages such as
     * the photo viewer.
     */
    public static void setTranslucent(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(false).init();
    }

    /**
     * Hides the status and navigation bars, for full-screen video.
     */
    public static void setImmersive(Activity activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private static boolean isLightColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 160;
    }
}
