package executor;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * SmartLib's JavaScript thread: every call into the engine runs on it, one at a time. execute (also named
 * executeSync and runAndWait by its callers) runs a task there and waits for it; a task already on that thread
 * runs at once.
 */
public class CoreExecutor {

    private final ExecutorService executor;
    private volatile Thread thread;

    public CoreExecutor() {
        executor = Executors.newSingleThreadExecutor(task -> {
            Thread t = new Thread(task, "SmartLibCore");
            t.setDaemon(true);
            thread = t;
            return t;
        });
    }

    /** Queues the task without waiting. */
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /** Waits until the tasks queued so far have run. */
    public void awaitIdle() {
        execute(() -> { });
    }

    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
            return;
        }
        try {
            executor.submit(task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        }
    }

    public void executeSync(Runnable task) {
        execute(task);
    }

    public void runAndWait(Runnable task) {
        execute(task);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
