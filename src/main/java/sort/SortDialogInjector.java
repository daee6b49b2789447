/*
 * Static setters through which the dependency injector fills SortDialogFragment's adapter and
 * dimensions fields, which the fragment requests in onAttach before its views are built. The two
 * providers are only stored by the constructor.
 */
package sort;

import app.ui2.ResourceProvider;

import javax.inject.Provider;

public final class SortDialogInjector {
  private final Provider<SortOptionAdapter> adapterProvider;

  private final Provider<ResourceProvider> dimensionsProvider;

  public SortDialogInjector(Provider<SortOptionAdapter> adapterProvider,
      Provider<ResourceProvider> dimensionsProvider) {
    this.adapterProvider = adapterProvider;
    this.dimensionsProvider = dimensionsProvider;
  }

  public static void injectAdapter(SortDialogFragment sortDialogFragment,
      SortOptionAdapter adapter) {
    sortDialogFragment.adapter = adapter;
  }

  public static void injectDimensions(SortDialogFragment sortDialogFragment,
      ResourceProvider dimensions) {
    sortDialogFragment.dimensions = dimensions;
  }
}
