package com.torbenia.wwdz.ui.doctor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts for the diagnosis report: connected or not, the kind of link, the carrier and
 * this device's local IPv4 address.
 */
public class NetworkStatusUtil {

    private NetworkStatusUtil() {
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE(LTE)" and the like, or "NONE" without a connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && !TextUtils.isEmpty(info.getSubtypeName())) {
            return info.getTypeName() + "(" + info.getSubtypeName() + ")";
        }
        return info.getTypeName();
    }

    /**
     * The SIM's network operator name, or "" when there is none.
     */
    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || manager.getNetworkOperatorName() == null) {
            return "";
        }
        return manager.getNetworkOperatorName();
    }

    /**
     * The first non-loopback IPv4 address of the device's interfaces, or "".
     */
    public static String getLocalIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
