package java9.util.concurrent;

import sun.misc.Unsafe;

public abstract class c_2<T> extends e_2<T> {
    private static final Unsafe m = i_2.a;
    private static final long n;

    static {
        try {
            n =
                    m.objectFieldOffset
                            (c_2.class.getDeclaredField("l"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final c_2<?> k;
    volatile int l;

    /**
     * Creates a new task with a pending count of zero.
     */
    protected c_2() {
        this.k = null;
    }

    @Override
    protected final boolean g() {
        x();
        return false;
    }

    @Override
    public T k() {
        return null;
    }

    // Passes the exception up the completer chain while each completer accepts it
    @Override
    void n(Throwable ex) {
        c_2<?> p = this, s = p;
        while (p.y(ex, s) &&
                (p = (s = p).k) != null && p.a >= 0 &&
                p.r(ex) == Integer.MIN_VALUE)
            ;
    }

    /**
     * The main computation performed by this task.
     */
    public abstract void x();

    /**
     * Called while an exception propagates through this task; returning
     * false stops the propagation to the completer.
     */
    public boolean y(Throwable ex, c_2<?> caller) {
        return true;
    }
}
