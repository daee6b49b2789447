package app.di;

import analytics.AnalyticsFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link AnalyticsFragment}.
 */
public interface AnalyticsBinding extends AndroidInjector<AnalyticsFragment> {
    /**
     * Defines Key for the binding.
     */
    interface Key extends AndroidInjector.Factory<AnalyticsFragment> {
    }
}
