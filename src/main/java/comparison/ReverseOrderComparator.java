/*
 * Singleton comparator that orders non-null Comparable values in descending order. Its reversed
 * view is the shared NaturalOrderComparator instance.
 */
package comparison;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class ReverseOrderComparator implements Comparator<Comparable<Object>> {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    private ReverseOrderComparator() {
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // The operands are swapped, so if a sorts before b naturally, this returns a positive
        // value.
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
