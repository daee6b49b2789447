package app.di;

import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory providing a flag derived from the application details.
 */
public final class ApplicationDetailsFlagProvider implements Factory<Boolean> {
    private final Provider<ApplicationDetails> detailsProvider;

    /**
     * Creates the factory from the details provider.
     */
    public ApplicationDetailsFlagProvider(Provider<ApplicationDetails> detailsProvider) {
        this.detailsProvider = detailsProvider;
    }

    /**
     * Returns the flag derived from the given application details.
     */
    public static Boolean isEnabled(ApplicationDetails details) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DeviceModule.isTablet(details));
    }

    /**
     * Returns a boolean flag.
     */
    @Override
    public Boolean get() {

        return isEnabled(detailsProvider.get());
    }
}
