/*
 * Singleton comparator that orders two non-null Comparable values by calling the first one's
 * compareTo. Its reversed view is the shared ReverseOrderComparator instance, so reversing never
 * builds a new comparator.
 */
package comparison;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class NaturalOrderComparator implements Comparator<Comparable<Object>> {

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    private NaturalOrderComparator() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        // The Kotlin intrinsic throws on a null argument, so nulls fail before compareTo runs.
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
