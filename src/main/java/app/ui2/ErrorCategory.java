/*
 * Declares six error category constants that hold no fields or behaviour.
 */
package app.ui2;

public enum ErrorCategory {
    GENERIC,

    NO_CONNECTION,

    NOT_ENTITLED,

    GEO_BLOCKED,

    NOT_AVAILABLE,

    CIRCUIT_BREAKER
}
