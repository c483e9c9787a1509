/*
 * Declares one callback method, editAndPublish, which takes no arguments and returns nothing.
 */
package com.torbenia.wwdz.ui.live.publish;

public interface PublishCallback {
    void editAndPublish();
}
