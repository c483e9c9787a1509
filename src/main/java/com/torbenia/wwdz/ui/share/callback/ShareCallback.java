/*
 * Callback with two entry points: deliver passes one value, dispatch passes any number of
 * arguments.
 */
package com.torbenia.wwdz.ui.share.callback;

public interface ShareCallback {

    void deliver(Object o);

    void dispatch(Object... args);

}
