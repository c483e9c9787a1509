package com.torbenia.wwdz.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses a picture before upload with Luban, the same way SuggestionActivity does: files under
 * 100 KB are left as they are and GIFs are skipped (animation kept). The listener gets the result file.
 */
public class ImageCompressor {

    public static void compressImage(Context context, String path, OnCompressListener listener) {
        Luban.with(context)
                .load(new File(path == null ? "" : path))
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String p) {
                        return !(TextUtils.isEmpty(p) || p.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(listener)
                .launch();
    }
}
