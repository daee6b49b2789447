package app.login;

import app.ui2.ResourceProvider;

import api.ApiService;

import javax.inject.Provider;

public final class LoginErrorFragmentMembersInjector {
  private final Provider<ApiService<Object>> apiClientProvider;
  private final Provider<ResourceProvider> stringsProvider;

  public LoginErrorFragmentMembersInjector(Provider<ApiService<Object>> apiClientProvider, Provider<ResourceProvider> stringsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.stringsProvider = stringsProvider;
  }

  public static void injectStrings(LoginErrorFragment instance, ResourceProvider strings) {
    instance.strings = strings;
  }
}
