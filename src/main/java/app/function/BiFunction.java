/*
 * Generic function taking arguments of types P1 and P2 and returning an R.
 */
package app.function;

public interface BiFunction<P1, P2, R> {

    R apply(P1 p1, P2 p2);
}
