package nl.soldetor.delta;

import android.app.Application;

import app.api.UserAgentSingletonProvider;
import app.di.AppComponent;
import app.di.DeltaComponent;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import nl.caiway.R;

/** The application: builds the object graph once and injects each screen from it. */
public class DeltaApplication extends Application implements HasAndroidInjector {

    /** The system property that points the app at another back-end, e.g. the stand-in on this machine. */
    public static final String BASE_URL_PROPERTY = "delta.baseUrl";

    public AndroidInjector<Object> androidInjector;

    private AppComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = new DeltaComponent.Builder()
                .application(this)
                .setUserAgent(UserAgentSingletonProvider.newUserAgent().get())
                .setBaseUrl(System.getProperty(BASE_URL_PROPERTY, getString(R.string.api_base_url)))
                .build();
        applicationComponent.inject(this);
    }

    public AppComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
