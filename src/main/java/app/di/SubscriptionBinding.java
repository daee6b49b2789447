package app.di;

import dagger.android.AndroidInjector;

import subscription.SubscriptionFragment;

/**
 *  Defines the binding for {@link SubscriptionFragment}.
 */
public interface SubscriptionBinding extends AndroidInjector<SubscriptionFragment> {
    /**
     * Key definition.
     */
    interface Key extends AndroidInjector.Factory<SubscriptionFragment> {}

}
