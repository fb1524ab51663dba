/*
 * Activity-level entry point that supplies the view model machinery: a fixed ordered set of view
 * model class names and a builder made from the module and that set. A library factory method
 * combines the two into the internal factory. It keeps the ViewModelModule and ViewModelComponent
 * it was given; the shown methods pass on only the module.
 */
package app.di;

import app.player.ActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ViewModelFactoryHolder implements ActivityInjector, ActivityEntryPoint, ActivityComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
    public final ViewModelComponent factories;

    public final ViewModelModule componentImpl;

    public ViewModelFactoryHolder(final ViewModelModule componentImpl,
                                  final ViewModelComponent factories) {
        this.componentImpl = componentImpl;
        this.factories = factories;
    }

    /**
     * Builds a new set on every call, so callers get equal but distinct instances. It holds 14
     * names, 6 passed singly and 8 in the array.
     */
    public final Set<String> getViewModelKeys() {
        // The names appear in the same order as ViewModelSwitchFactory's cases 0 to 13,
        // FamousPlaces first and SplashScreen last; keep the two lists aligned when adding one.
        return orderedSet("com.example.livecamera.presentation.view_models.FamousPlacesViewModel",
                "com.example.livecamera.presentation.view_models.HomeScreenViewModel",
                "com.example.livecamera.presentation.util.ads_util.InterstitialShowViewModel",
                "com.example.livecamera.presentation.view_models.LanguageScreenViewModel",
                "com.example.livecamera.presentation.view_models.LiveCameraViewModel",
                "com.example.livecamera.presentation.view_models.LiveMapPlayerViewModel",
                new String[]{"com.example.livecamera.presentation.view_models.LiveMapScreenViewModel",
                "com.example.livecamera.presentation.view_models.LiveSpaceStationViewModel",
                "com.example.livecamera.presentation.view_models.MapViewScreenViewModel",
                "com.example.livecamera.presentation.view_models.MyLocationScreenViewModel",
                "com.example.livecamera.presentation.view_models.PlayerScreenViewModel",
                "com.example.livecamera.presentation.view_models.SelectionScreenViewModel",
                "com.example.livecamera.presentation.view_models.SevenWondersViewModel",
                "com.example.livecamera.presentation.view_models.SplashScreenViewModel"}
        );
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new SavedStateHolder.Builder(componentImpl, getViewModelKeys());
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // getViewModelKeys() runs twice here, once directly and once inside
        // getViewModelComponentBuilder(), producing two equal but separate sets.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /**
     * Six fixed parameters plus an array allow more names than the signature lists. rest must not
     * be a null array, because Arrays.asList would throw NullPointerException on it.
     */
    private static Set<String> orderedSet(String a, String b, String c, String d, String e, String f, String[] rest) {
        // LinkedHashSet keeps first-insertion order and silently drops a repeated name, so a
        // duplicate would shrink the set below 14.
        Set<String> names = new LinkedHashSet<>(Arrays.asList(a, b, c, d, e, f));
        names.addAll(Arrays.asList(rest));
        return names;
    }
}
