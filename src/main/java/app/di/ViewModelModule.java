package app.di;

public final class ViewModelModule implements ViewModelBindings,
        A6.d_2, C6.a_2 {
    public final D6.b_2 adsProvider;

    public final D6.b_2 configProvider;

    public final D6.b_2 languageProvider;

    public final D6.b_2 locationProvider;

    public final D6.b_2 mapDataProvider;

    public final D6.b_2 repositoryProvider;

    public final B6.a_2 module;

    public final D6.b_2 splashProvider;

    public final ViewModelModule self = this;

    /**
     * Each provider is wrapped by D6.a_2.a so repositories are created once per module.
     */
    public ViewModelModule(final B6.a_2 module) {
        this.module = module;
        this.repositoryProvider = D6.a_2.a(new SwitchingProvider(this, 0));
        this.configProvider = D6.a_2.a(new SwitchingProvider(this, 1));
        // Ids are passed out of field order (3 before 2); each id selects what SwitchingProvider
        // builds, so the field names must keep matching them.
        this.languageProvider = D6.a_2.a(new SwitchingProvider(this, 3));
        this.adsProvider = D6.a_2.a(new SwitchingProvider(this, 2));
        this.mapDataProvider = D6.a_2.a(new SwitchingProvider(this, 4));
        this.locationProvider = D6.a_2.a(new SwitchingProvider(this, 5));
        this.splashProvider = D6.a_2.a(new SwitchingProvider(this, 6));
    }
}
