/*
 * Wraps a value that may be null so callers can chain map, ifPresent and the orElse fallbacks; of
 * rejects null at once with a NullPointerException, while ofNullable accepts it.
 */
package com.bravora.commonutils.utils;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value that may be null, with the chained calls the app uses.
 */
public final class Opt<T> {

    private final T mValue;

    private Opt(T value) {
        mValue = value;
    }

    public static <T> Opt<T> of(T value) {
        return new Opt<>(java.util.Objects.requireNonNull(value));
    }

    /**
     * The value, which may be null.
     */
    public T get() {
        return mValue;
    }

    public static <T> Opt<T> ofNullable(T value) {
        return new Opt<>(value);
    }

    public <R> Opt<R> map(Function<? super T, ? extends R> mapper) {
        // A null value and a mapper that returns null both give an empty Opt, so later steps in
        // the chain are skipped.
        return mValue == null ? new Opt<>(null) : new Opt<>(mapper.apply(mValue));
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (mValue != null) {
            consumer.accept(mValue);
        }
    }

    public T orElse(T other) {
        return mValue != null ? mValue : other;
    }

    public T orElseGet(Supplier<? extends T> supplier) {
        // The supplier runs only when the value is null.
        return mValue != null ? mValue : supplier.get();
    }
}
