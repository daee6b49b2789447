package app.di;

import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory providing the application details.
 */
public final class ApplicationDetailsProvider implements Factory<ApplicationDetails>  {
    private final Provider<app.device.ApplicationDetailsProvider> sourceProvider;

    /**
     * Creates the factory from the source provider.
     */
    public ApplicationDetailsProvider(Provider<app.device.ApplicationDetailsProvider>sourceProvider) {

        this.sourceProvider = sourceProvider;
    }

    /**
     * Provides the application details from the given source.
     */
    public static ApplicationDetails toApplicationDetails(app.device.ApplicationDetailsProvider provider) {
        ApplicationDetails instance = DeviceModule.provideApplicationDetails(provider);

        return dagger.internal.Preconditions.checkNotNullFromProvides(instance);
    }

    /**
     * Creates details provider.
     */
    public static ApplicationDetailsProvider create(Provider<app.device.ApplicationDetailsProvider> provider) {
        return new ApplicationDetailsProvider(provider);
    }

    /**
     * Returns application details.
     */
    @Override
    public ApplicationDetails get() {

        return toApplicationDetails(sourceProvider.get());
    }
}
