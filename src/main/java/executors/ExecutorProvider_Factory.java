package executors;

import i7.d_2;

public final class ExecutorProvider_Factory implements d_2<ThreadExecutors> {

  private static final ExecutorProvider_Factory INSTANCE = new ExecutorProvider_Factory();

  public static ExecutorProvider_Factory getInstance() {
    return INSTANCE;
  }

  @Override
  public ThreadExecutors get() {
    return new ThreadExecutors();
  }
}
