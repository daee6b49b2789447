/*
 * Declares an AndroidInjector for DatePickerFragment, with a nested Factory that creates it.
 */
package app.di;

import app.datepicker.DatePickerFragment;

import dagger.android.AndroidInjector;

public interface TrackerInjector extends AndroidInjector<DatePickerFragment> {

    interface Factory extends AndroidInjector.Factory<DatePickerFragment> {
    }
}
