/*
 * Combines a first value of type T and a second of type K into an S.
 */
package functions;

public interface Combiner<T, K, S> {

    S apply(T first, K second);
}
