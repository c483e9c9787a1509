// Stand-in for the Robust hot-fix SDK: no patch is ever loaded, so every method runs its own body.
package com.meituan.robust;

/** The hook a patch would fill in; the project only declares static fields of this type. */
public interface ChangeQuickRedirect {
}
