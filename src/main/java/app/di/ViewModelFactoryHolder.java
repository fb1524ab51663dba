package app.di;

import app.player.ActivityEntryPoint;
import app.player.ActivityInjector;

public final class ViewModelFactoryHolder implements ActivityInjector, ActivityEntryPoint, z6.a_2, z6.f_2, C6.a_2 {
    public final ViewModelComponent factories;

    public final ViewModelModule componentImpl;

    public ViewModelFactoryHolder(final ViewModelModule componentImpl,
                                  final ViewModelComponent factories) {
        this.componentImpl = componentImpl;
        this.factories = factories;
    }

    /**
     * Names the view models the factory can supply; the list must match the ids handled by
     * ViewModelSwitchFactory.
     */
    public final z4.f_2 viewModelClassNames() {
        // The first six names go as separate arguments and the rest in the trailing array; order
        // here is kept as given.
        return z4.f_2.r("com.example.livecamera.presentation.view_models.FamousPlacesViewModel",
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
}
