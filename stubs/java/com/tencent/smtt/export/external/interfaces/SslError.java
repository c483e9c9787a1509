// Stand-in for the Tencent x5 web view SDK: a certificate error (handed on from the system WebView).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
