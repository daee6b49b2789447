package comparison;

import h8.i_2;

import java.util.Comparator;

final class NaturalOrderComparator implements Comparator<Comparable<Object>> {

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    private NaturalOrderComparator() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        i_2.e(a, "a");
        i_2.e(b, "b");
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
