/*
 * Sets the injected ResourceProvider on LoginErrorFragment: the static injectStrings writes the
 * package-private strings field directly, while the constructor only stores the two providers.
 */
package app.login;

import app.ui2.ResourceProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginErrorFragmentMembersInjector {
  private final Provider<DispatchingAndroidInjector<Object>> apiClientProvider;
  private final Provider<ResourceProvider> stringsProvider;

  public LoginErrorFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> apiClientProvider, Provider<ResourceProvider> stringsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Assigns the field that showError reads for its generic fallback text.
   */
  public static void injectStrings(LoginErrorFragment instance, ResourceProvider strings) {
    instance.strings = strings;
  }
}
