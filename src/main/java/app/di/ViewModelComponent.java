package app.di;

public final class ViewModelComponent implements A6.a_2, A6.f_2, C6.a_2 {
    public final D6.b_2 factoryProvider;

    public final ViewModelComponent self = this;

    public final ViewModelModule appComponent;

    public ViewModelComponent(final ViewModelModule viewModelModule) {
        this.appComponent = viewModelModule;
        // Wrapping in D6.a_2.a gives the provider one shared instance for this component.
        this.factoryProvider = D6.a_2.a(new ObjectProvider());
    }
}
