// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.loader.shareutil;

/** Information about an installed patch; never filled, as no patch is installed. */
public class SharePatchInfo {
}
