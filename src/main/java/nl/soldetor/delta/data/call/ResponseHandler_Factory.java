/*
 * Creates ResponseHandler objects for dependency injection: create stores a Clock provider and a
 * Gson provider, and each get call asks both providers for a value and passes the pair to
 * newInstance, which calls the constructor.
 */
package nl.soldetor.delta.data.call;

import app.player.clock.Clock;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class ResponseHandler_Factory implements Factory<ResponseHandler> {
  private final Provider<Clock> clockProvider;

  private final Provider<Gson> gsonProvider;

  public ResponseHandler_Factory(Provider<Clock> clockProvider,
      Provider<Gson> gsonProvider) {
    this.clockProvider = clockProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResponseHandler get() {
    return newInstance(clockProvider.get(), gsonProvider.get());
  }

  public static ResponseHandler_Factory create(Provider<Clock> clockProvider,
      Provider<Gson> gsonProvider) {
    return new ResponseHandler_Factory(clockProvider, gsonProvider);
  }

  /**
   * Lets code that already holds a Clock and a Gson build a handler without going through
   * providers.
   */
  public static ResponseHandler newInstance(Clock clock, Gson gson) {
    return new ResponseHandler(clock, gson);
  }
}
