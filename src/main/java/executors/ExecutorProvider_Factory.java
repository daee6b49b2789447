/*
 * Dagger factory shared through one static instance. Every get builds a new ThreadExecutors, so
 * each call starts its own set of threads.
 */
package executors;

import dagger.internal.Factory;

public final class ExecutorProvider_Factory implements Factory<ThreadExecutors> {

  private static final ExecutorProvider_Factory INSTANCE = new ExecutorProvider_Factory();

  public static ExecutorProvider_Factory getInstance() {
    return INSTANCE;
  }

  @Override
  public ThreadExecutors get() {
    return new ThreadExecutors();
  }
}
