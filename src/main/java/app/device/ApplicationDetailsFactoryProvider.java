/*
 * Dagger-style factory for ApplicationDetailsFactory that holds one provider per constructor
 * argument. On each get(), it pulls a value from every provider and passes them through
 * newInstance to the constructor. The static create() and newInstance() let callers build either
 * the factory or the product without an existing instance.
 */
package app.device;

import android.content.Context;

import config.DeviceIdSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationDetailsFactoryProvider implements Factory<ApplicationDetailsFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appNameProvider;

  private final Provider<DeviceIdSource> deviceIdSourceProvider;

  public ApplicationDetailsFactoryProvider(
      Provider<Context> contextProvider,
      Provider<String> appNameProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider) {
    this.contextProvider = contextProvider;
    this.appNameProvider = appNameProvider;
    this.deviceIdSourceProvider = deviceIdSourceProvider;
  }

  public static ApplicationDetailsFactoryProvider create(
      Provider<Context> contextProvider,
      Provider<String> appNameProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider) {
    return new ApplicationDetailsFactoryProvider(contextProvider, appNameProvider, deviceIdSourceProvider);
  }

  public static ApplicationDetailsFactory newInstance(
      Context context,
      String appName,
      DeviceIdSource deviceIdSource)
  {
    return new ApplicationDetailsFactory(context, appName, deviceIdSource);
  }

  @Override
  public ApplicationDetailsFactory get() {
    // The providers are queried on every call, so each get() yields a new
    // ApplicationDetailsFactory. Any sharing depends on what the providers return.
    return newInstance(contextProvider.get(), appNameProvider.get(), deviceIdSourceProvider.get());
  }
}
