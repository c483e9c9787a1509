/*
 * Registers the app's own entries in the debug toolkit panel and opens that panel when the device
 * is shaken. init wires a ShakeDetector to this singleton, adds eleven business kits through
 * EfficiencyToolsManager.addBusinessKit, turns on crash capture, copies a stored preference into a
 * toolkit constant by reflection and only then calls EfficiencyToolsManager.init. Every kit
 * reports category 0 and does nothing in onAppInit; the work happens in onClick, often by starting
 * a screen whose class is looked up by name at click time. onShake runs from ShakeDetector's
 * runnable on the main handler, opens the panel and vibrates.
 */
package com.torbenia.wwdz.util.devtools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.didichuxing.doraemonkit.config.CrashCaptureConfig;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.didichuxing.doraemonkit.kit.crash.CrashCaptureManager;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.config.AppConfigActivity;
import com.torbenia.wwdz.dialog.CommonInputDialog;
import com.torbenia.wwdz.efficiencytools.EfficiencyToolsManager;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.DebugUtil;
import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.CustomToast;

import java.lang.reflect.Field;

import tech.linjiang.pandora.Pandora;

/**
 * 调试工具面板中的自定义功能tab集合，摇一摇打开面板
 */
public class DevKitRegistry implements ShakeDetector.ShakeListener {
    /**
     * Read and written here only through isEnabled and setEnabled, and set back to true whenever
     * the mock-user dialog reports input.
     */
    private boolean enabled = true;

    /**
     * Holder class: the JVM initializes it, and so creates the single instance, on the first
     * getInstance call rather than when DevKitRegistry itself loads.
     */
    private static class InstanceHolder {
        private static final DevKitRegistry instance = new DevKitRegistry();
    }

    public static DevKitRegistry getInstance() {
        return DevKitRegistry.InstanceHolder.instance;
    }
    @Override
    public void onShake() {
        // Any failure while opening the panel or getting or using the vibrator service is printed
        // and swallowed, so nothing is thrown out of the shake callback.
        try {
            EfficiencyToolsManager.open();
            Vibrator vibrator = (Vibrator) AppContextHolder.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
            // 300 is the vibration length in milliseconds, per the platform Vibrator API.
            vibrator.vibrate(300);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the Application, which is handed on to EfficiencyToolsManager.init at the end. Calling
     * it twice creates a second ShakeDetector and calls addBusinessKit again for every kit.
     */
    public void init(Application context) {

        // The detector registers itself with the accelerometer in its constructor; no reference to
        // it is kept here.
        new ShakeDetector(this);

        // Everything up to and including EfficiencyToolsManager.init sits in one try whose catch
        // is empty, so a throw from any step skips every later kit, the crash capture setup and
        // the toolkit init without any log.
        try {
            //添加TAB

            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                // Environment kit: its label follows the current build environment and a click
                // opens the debug screen.
                @Override
                public void onAppInit(Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.icon_kit_enviroment;
                }

                @Override
                public int getName() {
                    // Chooses the label from Builder.getEnvironment: TEST and PRE get their own
                    // strings, and any other value, including null, falls through to the
                    // production label.
                    Builder.EnvironmentState environment = Builder.getEnvironment();
                    if (environment == Builder.EnvironmentState.TEST) {
                        return R.string.kit_env_test;
                    } else if (environment == Builder.EnvironmentState.PRE) {
                        return R.string.kit_env_pre;
                    }
                    return R.string.kit_env_prod;
                }

                @Override
                public void onClick(Context context) {
                    try {
                        // The class is resolved by name at click time, so a build without it
                        // reaches the catch, which prints the error and toasts its message instead
                        // of crashing.
                        Class<?> debugCls = Class.forName("com.torbenia.wwdz.ui.AppDebugActivity");
                        Intent intent = new Intent(context, debugCls);
                        // NEW_TASK lets startActivity work when the kit's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });

            // Route kit: opens the route-testing page through the router path "/app/routekit".
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                @Override
                public void onAppInit(Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.icon_kit_web_door;
                }

                @Override
                public int getName() {
                    return R.string.kit_route;
                }

                @Override
                public void onClick(Context context) {
                    RouteUtils.navigation("/app/routekit");
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });

            // Config-center kit: hands the context straight to AppConfigActivity.startActivity.
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                @Override
                public void onAppInit(Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.kit_wwdz_config;
                }

                @Override
                public int getName() {
                    return R.string.kit_config_center;
                }

                @Override
                public void onClick(Context context) {
                    AppConfigActivity.startActivity(context);
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });

            // Pandora kit: opens the inspector only when DebugUtil.isDebuggable() is true;
            // otherwise it toasts that only debug packages support the feature.
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                @Override
                public void onAppInit(Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.icon_kit_pandora;
                }

                @Override
                public int getName() {
                    return R.string.kit_pandora;
                }

                @Override
                public void onClick(Context context) {
                    if (DebugUtil.isDebuggable()) {
                        Pandora.get().open();
                    } else {
                        ToastUtil.showToastMessage("仅debug包支持此功能");
                    }
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });

            // Flutter test kit: starts a Flutter test screen looked up by name; unlike the other
            // by-name kits it adds no NEW_TASK flag, and any failure is printed and toasted.
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                @Override
                public void onAppInit(Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.flutter_test;
                }

                @Override
                public int getName() {
                    return R.string.kit_flutter;
                }

                @Override
                public void onClick(Context context) {
                    try {
                        Class<?> debugCls = Class.forName("com.torbenia.wwdz.flutter.test.FlutterMainTestActivity");
                        context.startActivity(new Intent(context, debugCls));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });


            // Flutter proxy kit: starts the proxy screen looked up by name with NEW_TASK; a
            // failure here is only printed, with no toast.
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                @Override
                public void onAppInit(Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.flutter_proxy;
                }

                @Override
                public int getName() {
                    return R.string.kit_flutter_proxy;
                }

                @Override
                public void onClick(Context context) {
                    try {
                        Class<?> debugCls = Class.forName("com.torbenia.wwdz.flutter.test.FlutterProxyDialog");
                        Intent intent = new Intent(context, debugCls);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });


            // Tracking-log kit: starts the track-config screen looked up by name, with the same
            // print-and-toast failure handling as the environment kit.
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                @Override
                public void onAppInit(Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.icon_kit_log;
                }

                @Override
                public int getName() {
                    return R.string.kit_track_log;
                }

                @Override
                public void onClick(Context context) {
                    try {
                        Class<?> debugCls = Class.forName("com.torbenia.wwdz.ui.AppTrackConfigActivity");
                        Intent intent = new Intent(context, debugCls);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });

            // Magic-toast kit: shows a custom toast whose content is a plain TextView that closes
            // the toast when tapped.
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                @Override
                public void onAppInit(@Nullable Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.icon_kit_magic_toast;
                }
                @Override
                public int getName() {
                    return R.string.kit_magic_toast;
                }

                @Override
                public void onClick(@Nullable Context context) {
                    // The view is built on the context the panel passes in: white 30 sp text
                    // centred on a black background.
                    TextView  view = new TextView(context);
                    view.setText("点击关闭我");
                    view.setTextColor(Color.WHITE);
                    view.setTextSize(30);

                            // This listener is replaced at the later setOnClickListener call,
                            // since a view keeps only one click listener; the replacement needs
                            // the built toast so it can hide it.
                            view.setOnClickListener(v -> {
                                Toast.makeText(context, "点击了", Toast.LENGTH_LONG).show();
                            });
                            view.setBackground(new ColorDrawable(Color.BLACK));
                            view.setGravity(Gravity.CENTER);
                            CustomToast.Builder2 builder = new CustomToast.Builder2(context);
                            builder.setContentView(view);
                            // 30*1000 gives 30000 in whatever unit CustomToast.Builder2 uses for
                            // its duration.
                            builder.setDuration(30*1000);

                            CustomToast toast = builder.build();
                            view.setOnClickListener(v -> {
                                toast.hide();
                            });
                            toast.show();
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });


            // Mock-user kit: edits the user id stored under the preference key "kl_mock_user".
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {


                @Override
                public void onAppInit(@Nullable Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.icon_kit_kl_mock_user;
                }
                @Override
                public int getName() {
                    return R.string.kit_mock_user;
                }

                @Override
                public void onClick(@Nullable Context context) {
                    // The dialog and both result toasts use the topmost activity from
                    // ActivityUtils, not the context argument.
                    Activity curActivity = ActivityUtils.getTopActivity();

                    CommonInputDialog commonInputDialog = CommonInputDialog.newInstance();
                    // The title shows the stored id, or nothing after the prefix when the key is
                    // missing or was cleared.
                    commonInputDialog.setTitle("目前mock的userId:" + PreferenceUtil.getInstance().getStringOrDefault("kl_mock_user", ""));
                    commonInputDialog.setBodyHint("例：10000");
                    commonInputDialog.setMaxLength(20);
                    commonInputDialog.setLeftButtonText("清空mockId");
                    commonInputDialog.setRightButtonText("保存");
                    commonInputDialog.setShowLeftButton(true);
                    commonInputDialog.setShowRightButton(true);
                    commonInputDialog.setInputListener(new CommonInputDialog.CommonInputListener() {

                        @Override
                        public void onInput(int id, CharSequence text) {
                            enabled = true;
                            // id 1 stores the typed text as is, even when empty, and toasts a save
                            // message; id 0 stores an empty string and toasts a delete message;
                            // any other id only resets enabled.
                            if (id == 1) {
                                PreferenceUtil.getInstance().putString("kl_mock_user", text.toString());

                                ToastUtils.showToastText(curActivity, "保存成功");
                            } else if (id == 0) {
                                PreferenceUtil.getInstance().putString("kl_mock_user", "");

                                ToastUtils.showToastText(curActivity, "删除成功");

                            }
                        }
                    });

                    commonInputDialog.showDialog(curActivity);

                }

                @Override
                public int getCategory() {
                    return 0;
                }

            });

            // New-device kit: starts the reset screen looked up by name, with NEW_TASK and
            // print-and-toast failure handling.
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {


                        @Override
                        public void onAppInit(@Nullable Context context) {

                        }

                        @Override
                        public int getIcon() {
                            return R.mipmap.icon_kit_new_devices;
                        }

                        @Override
                        public int getName() {
                            return R.string.kit_mock_new_devices;
                        }

                        @Override
                        public void onClick(@Nullable Context context) {
                            try {
                                Class<?> debugCls = Class.forName("com.torbenia.wwdz.ui.AppResetActivity");
                                Intent intent = new Intent(context, debugCls);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                ToastUtils.showToast(context, throwable.getMessage());
                            }
                        }

                        @Override
                        public int getCategory() {
                            return 0;
                        }
            });

            // X5 debug kit: routes the given context to a fixed debug page URL through
            // RouteUtils.route.
            EfficiencyToolsManager.addBusinessKit(new AbstractKit() {
                @Override
                public void onAppInit(@Nullable Context context) {

                }

                @Override
                public int getIcon() {
                    return R.mipmap.ic_temp_no_data;
                }

                @Override
                public int getName() {
                    return R.string.kit_X5_debug;
                }

                @Override
                public void onClick(@Nullable Context context) {
                    RouteUtils.route(context, "http://debugx5.qq.com");
                }

                @Override
                public int getCategory() {
                    return 0;
                }
            });


            // Crash capture is switched on in its config first and the capture manager started
            // next, both ahead of the toolkit init below.
            CrashCaptureConfig.setCrashCaptureOpen(true);

            CrashCaptureManager.getInstance().start();

            try {
                // The toolkit's constant class is reached by reflection and its static field is
                // written with a null target; the value comes from the "didiMainIconSwitch"
                // preference and is true when unset. This inner catch only prints, so a missing
                // class or field does not stop the init that follows.
                Class clazz = Class.forName("com.didichuxing.doraemonkit.constant.DokitConstant");
                Field field = clazz.getDeclaredField("AWAYS_SHOW_MAIN_ICON");
                field.setAccessible(true);
                field.set(null, PreferenceUtil.getInstance().getBooleanOrDefault("didiMainIconSwitch", true));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            //最后init
            EfficiencyToolsManager.init(context);

        } catch (Throwable e) {
            //静默处理
        }




    }




    /**
     * Returns the flag that setEnabled and the mock-user dialog write.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
