package com.torbenia.wwdz.patch.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * Patch listener handed to Tinker; the default checks of a received patch apply unchanged.
 */
public class AppPatchListener extends DefaultPatchListener {

    public AppPatchListener(Context context) {
        super(context);
    }
}
