package com.telbenor.internal;

import com.telbenor.Unbinder;

import butterknife.internal.Finder;

public interface ViewBinder<T> {
    /**
     * Returns the Unbinder that undoes the binding made for t.
     */
    Unbinder bind(Finder finder, T t, Object obj);
}
