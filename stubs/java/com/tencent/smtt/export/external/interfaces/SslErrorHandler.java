// Stand-in for the Tencent x5 web view SDK: answers a certificate error (handed on to the system
// WebView's handler).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
