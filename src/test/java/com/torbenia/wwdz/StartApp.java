package com.torbenia.wwdz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.account.activity.PhoneLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * README's start command: boots the app under Robolectric as Android starts it (WWDZApplication, then the
 * manifest's launcher activity, then each activity that one starts), against the backend stand-in, prints
 * the windows on screen (view tree and texts) and saves a PNG of them to target/start.png. On the first run it
 * does what the user does (consent, permissions, sign-in) until the main screen shows.
 * -Dstart.intent=URI (Intent.toUri form) opens that intent after that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The phone number the first-run user signs in with. */
    private static final String PHONE = "13800138000";
    private static final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's primary external storage, which a phone always has (the camera page keeps its photos there).
        ShadowEnvironment.addExternalDir("ext");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = show(launcher);
        boolean restarted = false;
        // The first run, as its user goes through it: consent, permissions, sign-in, up to the main screen.
        int waits = 0;
        for (int i = 0; i < 20 && !(top instanceof MainActivity || top instanceof MainNewActivity); i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                top = show(next);
            } else if (next == null && !firstRunStep(top) && ++waits > 3) {
                if (restarted) {
                    break;
                }
                // Signed in, the splash of the first start still waits for the one-key login page: the
                // user closes the app and opens it again.
                System.out.println("  close the app, start it again");
                for (ActivityController<? extends Activity> controller : running) {
                    controller.get().finish();
                }
                settle();
                top = show(new Intent(launcher));
                restarted = true;
                waits = 0;
            }
            settle();
        }
        String uri = System.getProperty("start.intent", "");
        if (!uri.isEmpty()) {
            // Then the given intent, as a link or a route from the main screen opens it.
            Intent next = Intent.parseUri(uri, 0);
            for (int i = 0; next != null && i < 5; i++) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    // The page asks for permissions: the user allows them, as on the first run.
                    firstRunStep(top);
                    settle();
                    top = running.get(running.size() - 1).get();
                } else {
                    top = show(next);
                }
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("activity: " + top.getClass().getName());
        // The top activity's window and the dialogs and popups over it.
        View topWindow = top.getWindow().getDecorView();
        List<View> roots = windows();
        roots.removeIf(root -> root != topWindow && ((WindowManager.LayoutParams) root.getLayoutParams()).type
                == WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
        Bitmap png = roots.isEmpty() ? null : Bitmap.createBitmap(roots.get(0).getWidth(), roots.get(0).getHeight(),
                Bitmap.Config.ARGB_8888);
        for (View root : roots) {
            System.out.println("window " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle());
            print(root, "  ");
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            Canvas canvas = new Canvas(png);
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
        }
        if (png != null) {
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                png.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/start.png");
        }
    }

    /** Starts the activity the intent resolves to (as the manifest resolves it) and lets it load. */
    private static Activity show(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), RuntimeEnvironment
                    .getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name));
        }
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0)
                .launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // A running single-task activity gets the intent; the ones above it end.
            for (int i = running.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = running.get(i);
                if (controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    running.subList(i + 1, running.size()).forEach(above -> above.get().finish());
                    controller.newIntent(intent);
                    settle();
                    System.out.println("screen: " + controller.get().getClass().getName() + " (new intent)");
                    return controller.get();
                }
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(
                intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        running.add(controller);
        settle();
        System.out.println("screen: " + controller.get().getClass().getName());
        return controller.get();
    }

    /** Lets the screens load, then ends the activities that finished, as Android does. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
            if (controller.get().isFinishing()) {
                running.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /** What a first-run user does on this screen; false when there is nothing to do. */
    private static boolean firstRunStep(Activity top) {
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request != null && answered.add(request)) {
            System.out.println("  allow " + String.join(", ", request.requestedPermissions));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            return true;
        }
        if (tap("同意并继续") || tap("确认")) {
            return true;
        }
        if (top instanceof PhoneLoginActivity) {
            EditText phone = top.findViewById(R.id.et_input_phone);
            EditText code = top.findViewById(R.id.et_input_msg_code);
            if (phone.length() == 0) {
                ((CheckBox) top.findViewById(R.id.cb_protocol_agree)).setChecked(true);
                type(phone, PHONE);
                return tap(top.findViewById(R.id.tv_get_msg_code));
            }
            if (code.length() == 0) {
                // The backend stand-in checks no code.
                type(code, "123456");
                return tap(top.findViewById(R.id.tv_phone_login));
            }
        }
        return false;
    }

    /** Taps the shown view with this text, in the top window first; false when none shows it. */
    private static boolean tap(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), text);
            if (view != null) {
                return tap(view);
            }
        }
        return false;
    }

    private static boolean tap(View view) {
        System.out.println("  tap " + (view instanceof TextView && ((TextView) view).length() > 0
                ? "\"" + ((TextView) view).getText() + "\"" : "#" + view.getResources().getResourceEntryName(view.getId())));
        return view.performClick();
    }

    private static void type(EditText edit, String text) {
        edit.setText(text);
        System.out.println("  type " + text + " in #" + edit.getResources().getResourceEntryName(edit.getId()));
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown windows, bottom first: the activities' windows, then dialogs and popups over them. */
    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0) {
                roots.add(root);
            }
        }
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type
                == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
        return roots;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
