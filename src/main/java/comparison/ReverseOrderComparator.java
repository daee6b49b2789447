package comparison;

import h8.i_2;

import java.util.Comparator;

final class ReverseOrderComparator implements Comparator<Comparable<Object>> {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    private ReverseOrderComparator() {
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        i_2.e(a, "a");
        i_2.e(b, "b");
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
