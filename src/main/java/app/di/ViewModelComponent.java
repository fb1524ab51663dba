/*
 * Retained-scope component holding the ViewModelModule passed in and a factoryProvider that yields
 * a RetainedLifecycleImpl built by ObjectProvider. ViewModelFactoryHolder takes both of these
 * types in its constructor.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ViewModelComponent implements ActivityRetainedComponent, GeneratedComponent {
    public final Provider factoryProvider;

    public final ViewModelComponent self = this;

    public final ViewModelModule appComponent;

    public ViewModelComponent(final ViewModelModule viewModelModule) {
        this.appComponent = viewModelModule;
        // Wrapping in DoubleCheck.provider gives the provider one shared instance for this component.
        this.factoryProvider = DoubleCheck.provider(new ObjectProvider());
    }
}
