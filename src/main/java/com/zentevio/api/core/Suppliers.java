package com.zentevio.api.core;

import java.util.function.Supplier;

public final class Suppliers {
    private Suppliers() {}

    /**
     * The first get() calls the delegate; every later call returns that same value.
     */
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        return new Supplier<T>() {
            private T value;

            // Being synchronized, the delegate runs only once even when several threads call get()
            // at the same time.
            @Override
            public synchronized T get() {
                // A null result counts as not yet computed, so a delegate that returns null is
                // called again on every get().
                if (value == null) {
                    value = delegate.get();
                }
                return value;
            }
        };
    }
}
