/*
 * Creates a new repository on each get(), choosing its class by the id fixed at construction and
 * giving it the application context read from the component's module.
 */
package app.di;

import android.content.Context;
import app.interstitial.NativeAdRepository;
import app.interstitial.InterstitialAdRepository;
import app.interstitial.LocationRepository;
import app.interstitial.VideoLinkRepository;
import app.interstitial.PreferenceStore;
import app.interstitial.AdsConfigRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;

/**
 * Builds the app-wide repository for each id that ViewModelModule gives its providers.
 */
public final class SwitchingProvider implements Provider {
    private final ViewModelModule component;
    private final int id;

    public SwitchingProvider(final ViewModelModule component, final int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        // The context is fetched on every call and before the switch, so even an unknown id
        // fetches it before failing.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module);
        switch (id) {
            case 0: return new NativeAdRepository(context);
            case 1: return new InterstitialAdRepository(context);
            // The preference store wraps the shared preferences file "live_camera_prefs", opened
            // in private mode so only this app reads it.
            case 2: return new PreferenceStore(context.getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE));
            case 4: return new VideoLinkRepository(context);
            case 5: return new LocationRepository(context);
            case 6: return new AdsConfigRepository(context);
            // Id 3 (languageProvider) has no consumer.
            default: throw new AssertionError(id);
        }
    }
}
