package app.di;

import app.stream.SearchFragment;

import dagger.android.AndroidInjector;

public interface StreamInjector extends AndroidInjector<SearchFragment> {

    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
}
