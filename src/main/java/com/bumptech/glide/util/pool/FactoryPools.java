/*
 * Wraps an androidx Pools.Pool so that acquire falls back to a Factory when the underlying pool
 * has nothing stored. On release, a Resetter prepares the object before it is offered back to the
 * pool: list pools clear the list, and Poolable pools use a shared no-op. For Poolable objects,
 * the StateVerifier is marked recycled on release and not recycled on acquire. simplePool and
 * synchronizedPool build the unsynchronized or synchronized variant for Poolable types, while
 * listPool and defaultListPool build synchronized pools of ArrayLists.
 */
package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * One shared no-op instance serves every element type through emptyResetter; the unchecked
     * cast there works because reset never touches its argument.
     */
    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        StateVerifier getVerifier();
    }

    public interface Resetter<T> {
        void reset(@NonNull T t);
    }

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> wrap(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return build(pool, factory, emptyResetter());
    }

    @NonNull
    private static <T> Pools.Pool<T> build(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    private static <T> Resetter<T> emptyResetter() {
        return (Resetter<T>) EMPTY_RESETTER;
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> simplePool(int i, @NonNull Factory<T> factory) {
        return wrap(new Pools.SimplePool<>(i), factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> synchronizedPool(int i, @NonNull Factory<T> factory) {
        return wrap(new Pools.SynchronizedPool<>(i), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> defaultListPool() {
        // Keeps at most 20 idle lists; once the pool is full, a release is simply not stored, and
        // acquire creates fresh lists when none are idle.
        return listPool(20);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> listPool(int i) {
        return build(new Pools.SynchronizedPool<>(i), new Factory<List<T>>() {
            @Override
            @NonNull
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(@NonNull List<T> list) {
                list.clear();
            }
        });
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Pools.Pool<T> pool;
        private final Resetter<T> resetter;

        FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The underlying pool returns null when it is empty, which is the only case that
            // reaches the factory.
            T t = (T) this.pool.acquire();
            if (t == null) {
                // Nothing pooled yet, so build a fresh instance.
                t = (T) this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    String tag = "FactoryPools";
                    Log.v(tag, "Created new " + t.getClass());
                }
            }
            // Runs for both fresh and reused objects, so a Poolable always leaves acquire marked
            // as not recycled.
            if (t instanceof Poolable) {
                ((Poolable) t).getVerifier().setRecycled(false);
            }
            return t;
        }

        @Override
        public boolean release(@NonNull T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getVerifier().setRecycled(true);
            }
            // The reset and the recycled mark happen before the underlying pool decides whether to
            // keep the object, so an object rejected by a full pool is still cleared and marked.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }
}
