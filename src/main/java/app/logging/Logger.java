/*
 * Logging contract with trace, debug, info, warn and error methods in fixed-argument, varargs
 * format and throwable forms. The isTraceEnabled and isInfoEnabled checks let callers test a level
 * before building arguments for it. Warn and error also accept a bare message.
 */
package app.logging;

public interface Logger {
    void trace(String message, Object arg);
    void traceWithArgs(String message, Object arg1, Object arg2);
    boolean isTraceEnabled();

    void debug(String message, Object arg);
    void debugWithArgs(String message, Object arg1, Object arg2);
    void debugFormat(String message, Object... args);

    void infoWithArgs(String message, Object arg1, Object arg2);
    void warn(String message);
    boolean isInfoEnabled();

    void info(String message, Object arg);
    void infoFormat(String message, Object... args);

    void warnThrowable(String message, Throwable throwable);
    void errorThrowable(String message, Throwable throwable);
    void debugThrowable(String message, Throwable throwable);
    void error(String message);
    void errorFormat(String message, Object... args);
}
