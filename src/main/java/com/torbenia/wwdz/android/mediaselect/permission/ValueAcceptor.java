/*
 * Single-method callback that receives a value of type T.
 */
package com.torbenia.wwdz.android.mediaselect.permission;

public interface ValueAcceptor<T> {
    void accept(T t);
}
