/*
 * Builds a new DatePickerViewModel on each get call, using a fresh Clock from the provider; create
 * and newInstance are static shortcuts for the factory and the view model.
 */
package app.datepicker;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.player.clock.Clock;

public final class DatePickerViewModelFactory implements Factory<DatePickerViewModel> {

	private final Provider<Clock> clockProvider;

	public DatePickerViewModelFactory(Provider<Clock> clockProvider) {
		this.clockProvider = clockProvider;
	}

	public static DatePickerViewModelFactory create(Provider<Clock> clock) {
		return new DatePickerViewModelFactory(clock);
	}

	public static DatePickerViewModel newInstance(Clock clock) {
		return new DatePickerViewModel(clock);
	}

	@Override
	public DatePickerViewModel get() {
		return newInstance(this.clockProvider.get());
	}
}
