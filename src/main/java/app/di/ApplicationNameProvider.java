package app.di;

import dagger.internal.Factory;

import org.threeten.bp.Clock;

/**
 * Factory for the {@link Clock}.
 */
public final class ApplicationNameProvider implements Factory<Clock>  {

    private static final class Holder {
        private static final ApplicationNameProvider INSTANCE = new ApplicationNameProvider();
    }

    /**
     * Returns an singleton instance.
     */
    public static ApplicationNameProvider getInstance() {
        return ApplicationNameProvider.Holder.INSTANCE;
    }

    /**
     * Provides the {@link Clock}.
     */
    public static Clock provideName() {
        Clock instance = DeviceModule.provideDeviceHelper();

        return dagger.internal.Preconditions.checkNotNullFromProvides(instance);
    }

    /**
     * Returns the {@link Clock}.
     */
    @Override
    public Clock get() {

        return provideName();
    }
}
