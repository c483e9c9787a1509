// Stand-in for uCrop's MimeType helper (com.yalantis.ucrop.util).
package com.yalantis.ucrop.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/** Mime-type look-ups for picked media. */
public class MimeType {
    /** Asks the content resolver, falling back to the file extension. */
    public static String getMimeTypeFromMediaContentUri(Context context, Uri uri) {
        String type = null;
        if (uri == null) return null;
        if ("content".equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
        }
        if (TextUtils.isEmpty(type)) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (!TextUtils.isEmpty(ext)) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            }
        }
        return type;
    }
}
