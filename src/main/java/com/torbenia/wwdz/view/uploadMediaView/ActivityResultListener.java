/*
 * Receives an accepted activity result as its request code and data.
 */
package com.torbenia.wwdz.view.uploadMediaView;

import android.content.Intent;

public interface ActivityResultListener {
    void handleResult(int requestCode, Intent data);
}
