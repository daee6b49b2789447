/*
 * Gives callers network, main-thread and scheduled executors without exposing how they are built.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public interface ExecutorProvider {
    Executor getNetworkExecutor();

    Executor getMainExecutor();

    ScheduledExecutorService getScheduledExecutor();
}
