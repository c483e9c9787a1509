/*
 * Single-method test interface taking one value and returning a boolean.
 */
package com.torbenia.wwdz.util;

public interface Predicate<T> {
    boolean test(T t);
}
