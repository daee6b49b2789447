package nl.soldetor.delta.data.call;

import app.player.clock.Clock;

import i7.d_2;

import json.JsonMapper;

import n7.a_2;

public final class ResponseHandler_Factory implements d_2<ResponseHandler> {
  private final a_2<Clock> clockProvider;

  private final a_2<JsonMapper> gsonProvider;

  public ResponseHandler_Factory(a_2<Clock> clockProvider,
      a_2<JsonMapper> gsonProvider) {
    this.clockProvider = clockProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResponseHandler get() {
    return newInstance(clockProvider.get(), gsonProvider.get());
  }

  public static ResponseHandler_Factory create(a_2<Clock> clockProvider,
      a_2<JsonMapper> gsonProvider) {
    return new ResponseHandler_Factory(clockProvider, gsonProvider);
  }

  public static ResponseHandler newInstance(Clock clock, JsonMapper gson) {
    return new ResponseHandler(clock, gson);
  }
}
