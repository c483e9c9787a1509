package com.chad.library.adapter.base.util;

import java.util.List;

public abstract class PositionFinder<T> {
    public final int findPosition(List<T> list, int i2) {
        throw null;
    }

    public final int toAdapterPosition(int i2) {
        throw null;
    }
}
