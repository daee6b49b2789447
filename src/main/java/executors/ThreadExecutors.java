/*
 * Creates all its executors eagerly in the constructor and hands out three of them through
 * ExecutorProvider. Network work runs on a small fixed pool, scheduled work on a single thread,
 * and main-thread work is posted to Android's main Looper.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadExecutors implements ExecutorProvider {
  private Executor backgroundExecutor;
  private Executor networkExecutor;
  private Executor mainExecutor;
  private ScheduledExecutorService timerExecutor;
  private ScheduledExecutorService scheduledExecutor;

  public ThreadExecutors() {
    backgroundExecutor = Executors.newSingleThreadExecutor();
    // The pool is fixed at three threads, so a fourth concurrent task waits in the queue until a
    // thread frees.
    networkExecutor = Executors.newFixedThreadPool(3);
    mainExecutor = new MainThreadExecutor();
    timerExecutor = Executors.newSingleThreadScheduledExecutor();
    scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
  }

  @Override
  public Executor getNetworkExecutor() {
    return networkExecutor;
  }

  @Override
  public Executor getMainExecutor() {
    return mainExecutor;
  }

  @Override
  public ScheduledExecutorService getScheduledExecutor() {
    return scheduledExecutor;
  }

  private class MainThreadExecutor implements Executor {

    /**
     * The Handler is bound to the main Looper, so posted commands run on the UI thread whatever
     * thread calls execute.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
      // post only queues the command. Even a call made from the main thread runs it later, not
      // inline.
      mainHandler.post(command);
    }
  }
}
