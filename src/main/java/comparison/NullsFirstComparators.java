/*
 * Public entry point whose two static methods forward unchanged to ComparatorsImpl and return its
 * result.
 */
package comparison;

import java.util.Comparator;

public final class NullsFirstComparators extends ComparatorsBase {
    public NullsFirstComparators() {
        super();
    }

    public static int compareNullsFirst(Comparable a, Comparable b) {
        return ComparatorsImpl.compareNullsFirst(a, b);
    }

    public static Comparator naturalOrderNullsFirst() {
        return ComparatorsImpl.naturalOrderNullsFirst();
    }
}
