/*
 * Compares values in natural order with null placed before any non-null value, offered both as a
 * static method and as a Comparator.
 */
package comparison;

import java.util.Comparator;

class ComparatorsImpl {

    public ComparatorsImpl() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<?>> int compareNullsFirst(T a, T b) {
        // The identity check comes first, so two nulls compare equal. A raw cast then reaches
        // compareTo.
        if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else {
            return b == null ? 1 : ((Comparable) a).compareTo(b);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<? super T>> Comparator<T> naturalOrderNullsFirst() {
        return (a, b) -> compareNullsFirst(a, b);
    }
}
