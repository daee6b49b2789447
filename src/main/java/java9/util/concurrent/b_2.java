/*
 * Unchecked exception that passes a message and cause, or a cause alone, to RuntimeException.
 */
package java9.util.concurrent;

public class b_2 extends RuntimeException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }

    public b_2(Throwable cause) {
        super(cause);
    }
}
