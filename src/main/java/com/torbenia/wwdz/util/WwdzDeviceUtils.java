package com.torbenia.wwdz.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.crypto.AesUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Device information for the reports (tracker basics, delivery reports, crash info) and a few
 * device checks.
 * <p>
 * The ids are read once and kept in appDeviceId / appImei / appMac / appOAID. AppResetActivity
 * writes these fields by reflection to replace them with saved test values, so the getters use a
 * non-empty field as it is. Hardware ids (IMEI, MAC) are read only after the user agreed to the
 * privacy terms ("privacy_agree"); before that they are "".
 */
public class WwdzDeviceUtils {

    /**
     * Key for the *_AES values the server decrypts. The real key is not part of this project and
     * must be supplied here; with this placeholder the encrypted values are not readable by the
     * server.
     */
    private static final String DEVICE_AES_KEY = "REPLACE_WITH_16B";

    private static final String KEY_OAID = "miit_device_oaid";

    /** Mainland mobile numbers: 1, then 3-9, then nine digits. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("1[3-9]\\d{9}");

    private static String appDeviceId = "";
    private static String appImei = "";
    private static String appMac = "";
    private static String appOAID = "";

    private static OaidHelper oaidHelper;

    private WwdzDeviceUtils() {
    }

    private static boolean isPrivacyAgreed() {
        return PreferenceUtil.getInstance().getBoolean("privacy_agree");
    }

    /**
     * Settings.Secure.ANDROID_ID, "" when it cannot be read.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(appDeviceId) && context != null) {
            try {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                appDeviceId = id == null ? "" : id;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appDeviceId;
    }

    /**
     * The IMEI, "" without consent, without the phone-state permission, or where the system no
     * longer gives it to apps (Android 10 and later).
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        if (TextUtils.isEmpty(appImei) && context != null && isPrivacyAgreed()
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm == null ? null : tm.getDeviceId();
                appImei = imei == null ? "" : imei;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appImei;
    }

    /**
     * The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff", "" without consent or when unknown.
     */
    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        if (TextUtils.isEmpty(appMac) && context != null && isPrivacyAgreed()) {
            String mac = null;
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface networkInterface : interfaces) {
                    if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                        continue;
                    }
                    byte[] bytes = networkInterface.getHardwareAddress();
                    if (bytes == null || bytes.length == 0) {
                        break;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : bytes) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        sb.append(String.format(Locale.US, "%02x", b));
                    }
                    mac = sb.toString();
                    break;
                }
                if (TextUtils.isEmpty(mac) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
                    mac = info == null ? null : info.getMacAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            appMac = mac == null ? "" : mac;
        }
        return appMac;
    }

    /**
     * The OAID that setMiitDeviceOaid received (kept across starts), "" before the first one.
     */
    public static String getOAID(Context context) {
        if (TextUtils.isEmpty(appOAID)) {
            String saved = PreferenceUtil.getInstance().getStringOrDefault(KEY_OAID, "");
            appOAID = saved == null ? "" : saved;
        }
        return appOAID;
    }

    /**
     * Asks the MIIT identifier SDK for the OAID, once consent is given. The answer arrives later;
     * it is kept in appOAID and saved for the next start.
     */
    public static synchronized void setMiitDeviceOaid(Context context) {
        if (context == null || !isPrivacyAgreed() || oaidHelper != null) {
            return;
        }
        oaidHelper = new OaidHelper(deviceBean -> {
            String oaid = deviceBean.getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                appOAID = oaid;
                PreferenceUtil.getInstance().putString(KEY_OAID, oaid);
            }
        });
        oaidHelper.initOaid(context.getApplicationContext());
    }

    public static String getDeviceId_AES(Context context) {
        return encrypt(getDeviceId(context));
    }

    public static String getIMEI_AES(Context context) {
        return encrypt(getIMEI(context));
    }

    public static String getMac_AES(Context context) {
        return encrypt(getMac(context));
    }

    /** An empty value stays "" instead of being encrypted. */
    private static String encrypt(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return AesUtils.encrypt(value, DEVICE_AES_KEY);
    }

    public static int getDeviceWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * "WIFI", "2G" ... "5G", "NONE" or "UNKNOWN".
     */
    public static String getNetworkType(Context context) {
        return NetworkUtil.getNetworkTypeName(NetworkUtil.getNetworkType(context));
    }

    /**
     * The SIM operator's name, "" without a SIM.
     */
    public static String getProvider(Context context) {
        return NetworkUtil.getOperatorName(context);
    }

    /**
     * The language of the default locale, such as "zh".
     */
    public static String getDeviceDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * "brand model, Android release (API level)", for crash reports.
     */
    public static String getDeviceInfoSimple() {
        return Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return (display != null && display.toLowerCase(Locale.ROOT).contains("flyme"))
                || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandOnePlus() {
        return "oneplus".equalsIgnoreCase(Build.BRAND) || "oneplus".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the back camera can be opened now.
     */
    public static boolean isCameraCanUse() {
        return isCameraCanUse(0);
    }

    /**
     * Opens and at once releases the camera; false when it cannot be opened (in use, no
     * permission, no such camera).
     */
    public static boolean isCameraCanUse(int cameraId) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The text with every mainland mobile number removed; null stays null.
     */
    public static String getStrWithoutPhoneNums(String text) {
        if (text == null) {
            return null;
        }
        return PHONE_NUMBER.matcher(text).replaceAll("");
    }

    /**
     * Drops the ids read so far and the OAID request, so they are read again on next use.
     */
    public static synchronized void clear() {
        appDeviceId = "";
        appImei = "";
        appMac = "";
        appOAID = "";
        oaidHelper = null;
    }
}
