/*
 * Headless fragment that passes each onActivityResult with RESULT_OK to its ActivityResultListener
 * as request code and data. It drops the result code and ignores results that are not OK or that
 * arrive with no listener set.
 */
package com.torbenia.wwdz.view.uploadMediaView;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

// 只是一个为了监听 Fragment 的 onActivityResult 中转，没有实质作用，起名WatchDog
public class WatchDog extends Fragment {
    ActivityResultListener resultListener;

    public void setResultListener(ActivityResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && resultListener != null) {
            resultListener.handleResult(requestCode, data);
        }
    }
}
