package app.di;

import app.billing.SearchFragment;

import dagger.android.AndroidInjector;

public interface BillingInjector extends AndroidInjector<SearchFragment> {

    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
}
