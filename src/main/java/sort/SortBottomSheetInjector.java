/*
 * Lets the dependency injector set SortBottomSheet's package-visible adapter field through a
 * static method. The provider is only stored by the constructor.
 */
package sort;

import javax.inject.Provider;

public final class SortBottomSheetInjector {
  private final Provider<SortOptionAdapter> adapterProvider;

  public SortBottomSheetInjector(Provider<SortOptionAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static void injectAdapter(SortBottomSheet sortBottomSheet, SortOptionAdapter adapter) {
    sortBottomSheet.adapter = adapter;
  }
}
