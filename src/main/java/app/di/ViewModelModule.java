/*
 * Application-wide component holding seven repository providers. Each is a SwitchingProvider given
 * this module and a distinct id from 0 to 6, wrapped by DoubleCheck.provider so the first get()
 * creates the object and later calls return that same object. ViewModelSwitchFactory reads these
 * fields to feed view model constructors.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ViewModelModule implements AppComponent,
        SingletonComponent, GeneratedComponent {
    public final Provider adsProvider;

    public final Provider configProvider;

    public final Provider languageProvider;

    public final Provider locationProvider;

    public final Provider mapDataProvider;

    public final Provider repositoryProvider;

    public final ApplicationContextModule module;

    public final Provider splashProvider;

    public final ViewModelModule self = this;

    /**
     * Each provider is wrapped by DoubleCheck.provider so repositories are created once per module.
     */
    public ViewModelModule(final ApplicationContextModule module) {
        // Stored before the providers are made. DoubleCheck does not call get() when wrapping, so
        // nothing runs against this half-built module here.
        this.module = module;
        this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.configProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        // The id follows the argument, not the field order: languageProvider gets 3 and
        // adsProvider gets 2.
        this.languageProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.adsProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.mapDataProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        this.locationProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
        this.splashProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
    }
}
