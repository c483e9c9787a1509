/*
 * Null-tolerant emptiness check: a null list and a zero-size list both count as empty.
 */
package com.torbenia.wwdz.ui.listutil;

import java.util.List;

public final class ListUtils {

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() <= 0;
    }

}
