/*
 * Abstract subclass of CommonAdapter for the same item type T that declares nothing further.
 */
package com.torbenia.wwdz.adapter;

public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
}
