/*
 * Wraps a value that can be in one of three states: absent, explicitly null, or present. An inner
 * Either stores either an Optional on the left (empty for absent, filled for present) or a marker
 * object on the right for null, and exactly one side is ever set. The factory methods choose the
 * state, while isNull, isEmpty, get and map read it back. equals compares the state as well as the
 * value.
 */
package com.zentevio.api.core;

import java.util.Optional;
import java.util.function.Function;

public final class Nullable<T> {
    /**
     * Left with an empty Optional means absent, left with a value means present, and right means
     * explicit null.
     */
    private final Either<Optional<T>, Null> value;

    private Nullable() {
        this.value = Either.left(Optional.empty());
    }

    /**
     * A null argument selects the null state, so of(null) behaves the same as ofNull().
     */
    private Nullable(T value) {
        if (value == null) {
            this.value = Either.right(Null.INSTANCE);
        } else {
            this.value = Either.left(Optional.of(value));
        }
    }

    public static <T> Nullable<T> ofNull() {
        return new Nullable<T>(null);
    }

    public static <T> Nullable<T> of(T value) {
        return new Nullable<>(value);
    }

    public static <T> Nullable<T> empty() {
        return new Nullable<>();
    }

    /**
     * An empty Optional maps to the absent state, never to null.
     */
    public static <T> Nullable<T> ofOptional(Optional<T> value) {
        if (value.isPresent()) {
            return of(value.get());
        }
        return empty();
    }

    public boolean isNull() {
        return value.isRight();
    }

    public boolean isEmpty() {
        return value.isLeft() && !value.getLeft().isPresent();
    }

    /**
     * Returns null in the null state; in the absent state Optional.get throws
     * NoSuchElementException.
     */
    public T get() {
        if (isNull()) {
            return null;
        }
        return value.getLeft().get();
    }

    /**
     * Null stays null; otherwise Optional.map runs the mapper, and a mapper that returns null
     * gives absent, not null, so of("a").map(s -> null).isEmpty() is true.
     */
    public <U> Nullable<U> map(Function<? super T, ? extends U> mapper) {
        if (isNull()) return ofNull();
        return ofOptional(value.getLeft().map(mapper));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Nullable)) {
            return false;
        }

        // A null value only equals another null value
        if (((Nullable) other).isNull() || this.isNull()) {
            return ((Nullable) other).isNull() && this.isNull();
        }

        // Both sides hold a left value here, so Optional equality decides: two absent values are
        // equal, and present values are compared with equals.
        return value.getLeft().equals(((Nullable) other).value.getLeft());
    }

    /**
     * Two-sided holder whose constructor throws unless exactly one side is non-null, so isLeft and
     * isRight never agree.
     */
    private static final class Either<L, R> {
        private L left = null;

        private R right = null;

        private Either(L left, R right) {
            if (left != null && right != null) {
                throw new IllegalArgumentException("Left and right argument cannot both be non-null.");
            }
            if (left == null && right == null) {
                throw new IllegalArgumentException("Left and right argument cannot both be null.");
            }
            if (left != null) {
                this.left = left;
            }
            if (right != null) {
                this.right = right;
            }
        }

        public static <L, R> Either<L, R> left(L left) {
            return new Either<L, R>(left, null);
        }

        public static <L, R> Either<L, R> right(R right) {
            return new Either<L, R>(null, right);
        }

        public boolean isLeft() {
            return left != null;
        }

        public boolean isRight() {
            return right != null;
        }

        public L getLeft() {
            if (!isLeft()) {
                throw new IllegalArgumentException("Cannot get left from right Either.");
            }
            return left;
        }

        public R getRight() {
            if (!isRight()) {
                throw new IllegalArgumentException("Cannot get right from left Either.");
            }
            return right;
        }
    }

    private static final class Null {
        private static final Null INSTANCE = new Null();
    }
}
