/*
 * Wraps a provided String in a StringSupplier. get() reads the value from its provider, and
 * provideConstant passes it to CoreModule, which returns a supplier that always yields that
 * string.
 */
package app.di;

import app.config.StringSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConstantProviderFactory implements Factory<StringSupplier> {
  private final Provider<String> valueProvider;

  public ConstantProviderFactory(Provider<String> valueProvider) {
    this.valueProvider = valueProvider;
  }

  @Override
  public StringSupplier get() {
    return provideConstant(valueProvider.get());
  }

  public static StringSupplier provideConstant(String value) {
    // Only the supplier is null-checked; a null string would still be wrapped and later returned.
    return Preconditions.checkNotNullFromProvides(CoreModule.constantSupplier(value));
  }

  public static ConstantProviderFactory create(Provider<String> valueProvider) {
    return new ConstantProviderFactory(valueProvider);
  }
}
