package com.torbenia.wwdz.ui.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 状态栏深色图标相关API方法的封装类
 */
public class StatusBarDarkModeHelper {
    /**
     * Reflection handles are looked up once in the static block. A failed lookup leaves the field
     * null or 0.
     */
    private static int lightStatusBarFlag;
    private static Field statusBarColorField;
    private static Method setDarkIconMethod;
    static {
        try {
            Method method1 = Activity.class.getMethod("setStatusBarDarkIcon", new Class[] {
                    int.class
            });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            setDarkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", new Class[] {
                    boolean.class
            });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // If the field is absent this stays 0, and setLightSystemUiFlag then changes nothing.
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when meizuFlags was written. Every exception is caught and yields false.
     */
    private static boolean setMeizuFlag(WindowManager.LayoutParams params, String paramString, boolean paramBoolean) {
        boolean bool = false;
        int i;
        try {
            Field localField = params.getClass().getDeclaredField(paramString);
            localField.setAccessible(true);
            int j = localField.getInt(params);
            localField = params.getClass().getDeclaredField("meizuFlags");
            localField.setAccessible(true);
            i = localField.getInt(params);
            if (paramBoolean) {
                j = j | i;
            } else {
                j = i & (j ^ 0xFFFFFFFF);
            }
            if (i != j) {
                localField.setInt(params, j);
                bool = true;
            }
        } catch (NoSuchFieldException localNoSuchFieldException) {
            localNoSuchFieldException.printStackTrace();
        } catch (IllegalAccessException localIllegalAccessException) {
            localIllegalAccessException.printStackTrace();
        } catch (IllegalArgumentException localIllegalArgumentException) {
            localIllegalArgumentException.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return bool;
    }
    /**
     * Tries setMiuiDarkMode first and ignores its reflection failures. applyDarkIcon runs in
     * finally either way.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        try {
            setMiuiDarkMode(dark, activity);
        } catch (ClassNotFoundException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (NoSuchFieldException e) {
        } finally {
            applyDarkIcon(activity, dark, true);
        }
    }

    private static void applyDarkIcon(Activity activity, boolean dark, boolean includeWindow) {
        // When setDarkIconMethod exists it is used alone. The window path runs only when it is
        // missing and includeWindow is set.
        if (setDarkIconMethod != null) {
            try {
                setDarkIconMethod.invoke(activity, new Object[] { Boolean.valueOf(dark) });
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (includeWindow) {
            setWindowDarkIcon(activity.getWindow(), dark);
        }
    }

    private static void setLightSystemUiFlag(View view, boolean dark) {
        int v2 = view.getSystemUiVisibility();
        if(dark) {
            v2 |= lightStatusBarFlag;
        }
        else {
            // XOR with all ones is bitwise NOT, so this clears the flag bit.
            v2 &= (lightStatusBarFlag ^ 0xFFFFFFFF);
        }

        // Writes back only on a change, avoiding a redundant system UI update.
        if(v2 != view.getSystemUiVisibility()) {
            view.setSystemUiVisibility(v2);
        }
    }

    public static void setWindowDarkIcon(Window window, boolean dark) {
        // Below API 23 the MEIZU_FLAG_DARK_STATUS_BAR_ICON field is tried. From API 23 on, the
        // light status bar flag is set and the bar is made transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setMeizuFlag(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark);
        }
        else {
            View decor = window.getDecorView();
            if (decor != null) {
                setLightSystemUiFlag(decor, dark);
                setStatusBarColor(window, Color.TRANSPARENT);
            }
        }
    }

    private static void setStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                int v1 = statusBarColorField.getInt(params);
                // setAttributes is needed to apply the edited params; it is skipped when the color
                // already matches.
                if(v1 != color) {
                    statusBarColorField.set(params, color);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Throws if MiuiWindowManager$LayoutParams or setExtraFlags cannot be found, so callers must
     * handle the reflection exceptions.
     */
    public static void setMiuiDarkMode(boolean dark, Activity activity) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        // This is a static field, so the instance argument is ignored.
        int darkModeFlag = field.getInt(layoutParams);
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        // The second argument is the mask. Dark writes the flag bit; light writes 0 to the same
        // bit, clearing it.
        extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
    }
}
