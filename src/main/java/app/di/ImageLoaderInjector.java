package app.di;

import app.imageloader.SearchFragment;

import dagger.android.AndroidInjector;

public interface ImageLoaderInjector extends AndroidInjector<SearchFragment> {

    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
}
