// Stand-in for the MSA device-identifier (OAID) SDK: this device supports no identifier service, so every answer is "unsupported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Entry point of the identifier SDK. */
public class MdidSdkHelper {
    /** The stand-in's own "device not supported" code (any non-zero value means failure). */
    private static final int DEVICE_NOT_SUPPORTED = -1;

    /** Tells the listener at once that identifiers are unsupported (no supplier) and returns the failure code. */
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
