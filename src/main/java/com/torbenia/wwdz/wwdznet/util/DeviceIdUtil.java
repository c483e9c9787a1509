/*
 * Derives a device identifier in three steps. It joins the IMEI, the Android ID and the serial
 * with "|", and appends a UUID computed from Build fields. It then hashes the string with SHA-1
 * and returns it as upper-case hex. Each reader catches its own exceptions and returns "", so a
 * missing source is just skipped. If nothing is collected or hashing yields nothing, the result is
 * a random UUID without dashes, which changes on every call. The class also offers device-name
 * helpers that read a system property and fall back to brand and model.
 */
package com.torbenia.wwdz.wwdznet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {
    /**
     * Masking with 255 maps each signed byte to the range 0 to 255, and single-digit values get a
     * leading "0". For example, byte 0x0A becomes "0A", so a 20-byte SHA-1 digest gives 40
     * characters. Upper-casing uses a fixed locale, so the result does not depend on the device's
     * default locale.
     */
    private static String toHex(byte[] bytes) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            while (i < bytes.length) {
                String hexString = Integer.toHexString(bytes[i] & 255);
                if (hexString.length() == 1) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(hexString);
                i++;
            }
            return stringBuilder.toString().toUpperCase(Locale.CHINA);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * On API 23 and above, this calls Context.checkSelfPermission through reflection, and any
     * Throwable counts as not granted. Below API 23, it asks the PackageManager about this app's
     * package. A null context returns false.
     */
    private static boolean hasPermission(Context context, String permission) {
        boolean granted = false;
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (((Integer) Class.forName("android.content.Context").getMethod("checkSelfPermission", new Class[]{String.class}).invoke(context, new Object[]{permission})).intValue() == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
                return granted;
            } catch (Throwable th) {
                return false;
            }
        } else if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }
        return granted;
    }

    @SuppressLint({"HardwareIds"})
    private static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without a TelephonyManager or the READ_PHONE_STATE permission, this returns "" and
            // the IMEI part is left out.
            if (telephonyManager != null && hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                return telephonyManager.getDeviceId();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Example: with no IMEI, Android ID "a1" and serial "s1", the input is "a1|s1|" followed by
     * the dashless build UUID. Its SHA-1 gives 40 hex characters. The build UUID is appended
     * without a trailing separator.
     */
    public static String getDeviceId(Context context) {
        String separator = "|";
        StringBuilder stringBuilder = new StringBuilder();
        String part = getImei(context);
        if (part != null && part.length() > 0) {
            stringBuilder.append(part);
            stringBuilder.append(separator);
        }
        part = getAndroidId(context);
        if (part != null && part.length() > 0) {
            stringBuilder.append(part);
            stringBuilder.append(separator);
        }
        part = getSerial();
        if (part != null && part.length() > 0) {
            stringBuilder.append(part);
            stringBuilder.append(separator);
        }
        part = getBuildUuid();
        // getBuildUuid returns either a UUID string or "", never null, so replace is safe to call
        // here.
        part = part.replace("-", "");
        if (part != null && part.length() > 0) {
            stringBuilder.append(part);
        }
        if (stringBuilder.length() > 0) {
            try {
                // If SHA-1 fails, sha1 returns an empty array and toHex turns it into "". The
                // isEmpty check then falls through to the random UUID.
                part = toHex(sha1(stringBuilder.toString()));
                if (!TextUtils.isEmpty(part)) {
                    return part;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The name comes from the persist.sys.device_name system property, read through reflection. If
     * that is empty, brand-model is used. The result is URL-encoded as UTF-8, so "Brand Model"
     * becomes "Brand+Model". If encoding throws, the unencoded brand-model is returned.
     */
    public static String getDeviceName() {
        String deviceName = "";
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            Method declaredMethod = cls.getDeclaredMethod("get", new Class[]{String.class});
            declaredMethod.setAccessible(true);
            deviceName = (String) declaredMethod.invoke(null, new Object[]{"persist.sys.device_name"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = getBrandModel();
        }
        try {
            return URLEncoder.encode(deviceName, "utf-8");
        } catch (Exception e2) {
            e2.printStackTrace();
            return getBrandModel();
        }
    }

    public static String getBrandModel() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Build.BRAND);
        stringBuilder.append("-");
        stringBuilder.append(Build.MODEL);
        return stringBuilder.toString();
    }

    /**
     * The fixed prefix is followed by the last decimal digit of each of eight Build field lengths.
     * For example, a 12-character BOARD contributes "2". That string's hash, sign-extended to
     * long, becomes the high 64 bits, and the serial's hash becomes the low 64 bits. The result
     * depends only on Build values, so it repeats on the same device build.
     */
    private static String getBuildUuid() {
        String str = "3883756";
        try {
            String stringBuilder = str +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.SERIAL.length() % 10;
            return new UUID((long) stringBuilder.hashCode(), (long) Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * On any failure this returns an empty array instead of throwing. getDeviceId relies on that
     * to reach its random fallback.
     */
    private static byte[] sha1(String input) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            instance.reset();
            instance.update(input.getBytes("UTF-8"));
            return instance.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }
}
