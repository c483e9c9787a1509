// Stand-in for the Alibaba Cloud real-person verification SDK: no face check can run here, so every verification ends "not verified".
package com.alibaba.security.realidentity;

/** Told how a verification ended. */
public interface RPEventListener {
    void onFinish(RPResult result, String code, String msg);
}
