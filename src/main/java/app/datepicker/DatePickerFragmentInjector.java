/*
 * Keeps providers for a dagger Android injector, a view-model factory and a date picker adapter.
 * Its static methods write an adapter and a view-model factory straight into a
 * DatePickerFragment's fields.
 */
package app.datepicker;

import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class DatePickerFragmentInjector {

	private final Provider<DispatchingAndroidInjector<Object>> apiService;

	private final Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactory;

	private final Provider<DatePickerAdapter> adapter;

	/**
	 * Only stores the three providers; nothing is fetched from them here.
	 */
	public DatePickerFragmentInjector(Provider<DispatchingAndroidInjector<Object>> apiServiceProvider, Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider, Provider<DatePickerAdapter> adapterProvider) {
		this.apiService = apiServiceProvider;
		this.viewModelFactory = viewModelFactoryProvider;
		this.adapter = adapterProvider;
	}

	public static void injectAdapter(DatePickerFragment datepicker, DatePickerAdapter datepickerAdapter) {
		datepicker.adapter = datepickerAdapter;
	}

	public static void injectViewModelFactory(DatePickerFragment datepicker, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
		datepicker.viewModelFactory = viewModelFactory;
	}
}
