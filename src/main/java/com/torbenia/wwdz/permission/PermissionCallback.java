/*
 * Receives the overall outcome and per-permission results of a request.
 */
package com.torbenia.wwdz.permission;

import java.util.List;

public interface PermissionCallback {
    void onResult(boolean granted, List<PermissionResult> result);
}
