// Stand-in for the Tencent x5 web view SDK: a load error handed on from the system WebView (the app
// only passes it along and serializes it, so it declares no methods).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
