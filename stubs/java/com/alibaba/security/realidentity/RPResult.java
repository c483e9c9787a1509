// Stand-in for the Alibaba Cloud real-person verification SDK: no face check can run here, so every verification ends "not verified".
package com.alibaba.security.realidentity;

/** Outcome of a verification. */
public enum RPResult {
    AUDIT_PASS("passed"),
    AUDIT_FAIL("failed"),
    AUDIT_NOT("not verified");

    public final String message;

    RPResult(String message) {
        this.message = message;
    }
}
