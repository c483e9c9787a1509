// Stand-in for the Robust hot-fix SDK: no patch is ever loaded, so every method runs its own body.
package com.meituan.robust;

/** Answer of PatchProxy.proxy: isSupported tells whether a patch handled the call, result holds its value. */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
