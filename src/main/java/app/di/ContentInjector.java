/*
 * Declares a Dagger Android member injector for ContentFragment instances.
 */
package app.di;

import app.content.ContentFragment;

import dagger.android.AndroidInjector;

public interface ContentInjector extends AndroidInjector<ContentFragment> {

    /**
     * Dagger calls this factory to create the injector for a fragment instance.
     */
    interface Factory extends AndroidInjector.Factory<ContentFragment> {
    }
}
