// Stand-in for the Robust hot-fix SDK: no patch is ever loaded, so every method runs its own body.
package com.meituan.robust;

/** Entry of every patched method. With no patch loaded (redirect is null) the caller runs its own body. */
public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        // No patch can be loaded in this build, so there is never anything to dispatch to.
        return new PatchProxyResult();
    }
}
