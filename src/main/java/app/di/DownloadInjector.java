/*
 * Declares an AndroidInjector for DownloadFragment, with a nested Factory that creates it.
 */
package app.di;

import app.download.DownloadFragment;

import dagger.android.AndroidInjector;

public interface DownloadInjector extends AndroidInjector<DownloadFragment> {

    interface Factory extends AndroidInjector.Factory<DownloadFragment> {
    }
}
