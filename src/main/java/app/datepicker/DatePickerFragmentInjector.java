package app.datepicker;

import app.api.ApiService;
import javax.inject.Provider;

public final class DatePickerFragmentInjector {

	private final Provider<ApiService<Object>> apiService;

	private final Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactory;

	private final Provider<DatePickerAdapter> adapter;

	public DatePickerFragmentInjector(Provider<ApiService<Object>> apiServiceProvider, Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider, Provider<DatePickerAdapter> adapterProvider) {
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
