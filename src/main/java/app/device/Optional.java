/*
 * Minimal optional container covering the core of java.util.Optional's contract. It has one shared
 * empty instance, of() rejects null, ofNullable() chooses between the two, and get() throws when
 * empty.
 */
package app.device;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class Optional<T> {
    /**
     * Returned by every empty() call. It holds no value, so casting it to any Optional<T> never
     * exposes an element of the wrong type.
     */
    private static final Optional<?> EMPTY = new Optional<>();
    private final T value;

    private Optional() {
        this.value = null;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    private Optional(final T value) {
        // Throws NullPointerException on null, so of(null) fails at once; values that may be
        // absent go through ofNullable.
        this.value = Objects.requireNonNull(value);
    }

    public static <T> Optional<T> of(final T value) {
        return new Optional<T>(value);
    }

    public static <T> Optional<T> ofNullable(final T value) {
        return value == null ? empty() : of(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a java.util.Optional or a subclass never compares
        // equal. Two empties are equal because both values are null.
        if (obj == null || Optional.class != obj.getClass()) {
            return false;
        }
        final Optional<?> other = (Optional<?>) obj;
        return value != null ? value.equals(other.value) : other.value == null;
    }

    public T orElse(final T other) {
        return value != null ? value : other;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: empties hash to 0, and others take their value's hash.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
