/*
 * Generic abstract base with two final int-returning methods, one taking a list with a position
 * and one taking a position alone.
 */
package com.chad.library.adapter.base.util;

import java.util.List;

public abstract class PositionFinder<T> {
    public final int findPosition(List<T> list, int position) {
        throw null;
    }

    public final int toAdapterPosition(int position) {
        throw null;
    }
}
