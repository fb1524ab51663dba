/*
 * Provider that builds one of fourteen view models each time get() is called, chosen by the int id
 * fixed at construction. Constructor arguments come from the ViewModelModule's DoubleCheck-wrapped
 * providers, so all view models built from one module share each repository instance, while every
 * get() still constructs a new view model. The case numbers follow the order of the names in
 * ViewModelFactoryHolder.getViewModelKeys.
 */
package app.di;

import app.interstitial.NativeAdRepository;
import app.interstitial.InterstitialAdRepository;
import app.interstitial.LocationRepository;
import app.interstitial.VideoLinkRepository;
import app.interstitial.PreferenceStore;
import app.interstitial.AdsConfigRepository;
import javax.inject.Provider;

import com.example.livecamera.presentation.util.ads_util.InterstitialShowViewModel;
import com.example.livecamera.presentation.view_models.FamousPlacesViewModel;
import com.example.livecamera.presentation.view_models.HomeScreenViewModel;
import com.example.livecamera.presentation.view_models.LanguageScreenViewModel;
import com.example.livecamera.presentation.view_models.LiveCameraViewModel;
import com.example.livecamera.presentation.view_models.LiveMapPlayerViewModel;
import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel;
import com.example.livecamera.presentation.view_models.LiveSpaceStationViewModel;
import com.example.livecamera.presentation.view_models.MapViewScreenViewModel;
import com.example.livecamera.presentation.view_models.MyLocationScreenViewModel;
import com.example.livecamera.presentation.view_models.PlayerScreenViewModel;
import com.example.livecamera.presentation.view_models.SelectionScreenViewModel;
import com.example.livecamera.presentation.view_models.SevenWondersViewModel;
import com.example.livecamera.presentation.view_models.SplashScreenViewModel;

public final class ViewModelSwitchFactory implements Provider {
    /**
     * Selects the case in get(). A value outside 0 to 13 is accepted here and fails only when
     * get() is called.
     */
    public final int id;
    public final ViewModelModule component;
    public final SavedStateHolder holder;

    public ViewModelSwitchFactory(final ViewModelModule component,
                                  final SavedStateHolder holder, final int id) {
        this.component = component;
        this.holder = holder;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0 -> {
                // The casts are unchecked against the providers' raw Provider type, so pairing a
                // provider with the wrong repository type compiles and fails here with
                // ClassCastException.
                return new FamousPlacesViewModel((NativeAdRepository) component.repositoryProvider.get());
            }
            case 1 -> {
                // Arguments are evaluated left to right, so configProvider is asked before
                // repositoryProvider; on first use either call may create its repository through
                // DoubleCheck.
                return new HomeScreenViewModel((InterstitialAdRepository) component.configProvider.get(), (NativeAdRepository) component.repositoryProvider.get());
            }
            case 2 -> {
                return new InterstitialShowViewModel((InterstitialAdRepository) component.configProvider.get(), (PreferenceStore) component.adsProvider.get());
            }
            case 3 -> {
                // The same PreferenceStore instance from adsProvider also reaches the
                // InterstitialShow and SplashScreen cases.
                return new LanguageScreenViewModel((PreferenceStore) component.adsProvider.get(), (NativeAdRepository) component.repositoryProvider.get());
            }
            case 4 -> {
                return new LiveCameraViewModel((VideoLinkRepository) component.mapDataProvider.get(), (NativeAdRepository) component.repositoryProvider.get());
            }
            case 5 -> {
                // This case and case 8 need no dependencies and read nothing from the module.
                return new LiveMapPlayerViewModel();
            }
            case 6 -> {
                // This is the only case that combines locationProvider with mapDataProvider; case
                // 9 uses locationProvider alone.
                return new LiveMapScreenViewModel((LocationRepository) component.locationProvider.get(), (VideoLinkRepository) component.mapDataProvider.get());
            }
            case 7 -> {
                return new LiveSpaceStationViewModel((VideoLinkRepository) component.mapDataProvider.get());
            }
            case 8 -> {
                return new MapViewScreenViewModel();
            }
            case 9 -> {
                return new MyLocationScreenViewModel((LocationRepository) component.locationProvider.get());
            }
            case 10 -> {
                // Cases 4, 6, 7, 10 and 11 all draw on the one VideoLinkRepository held by
                // mapDataProvider.
                return new PlayerScreenViewModel((VideoLinkRepository) component.mapDataProvider.get());
            }
            case 11 -> {
                return new SelectionScreenViewModel((VideoLinkRepository) component.mapDataProvider.get());
            }
            case 12 -> {
                return new SevenWondersViewModel((NativeAdRepository) component.repositoryProvider.get());
            }
            case 13 -> {
                // Needs three repositories, the most of any case. On first use this can trigger
                // creation of all three through their DoubleCheck wrappers, in argument order.
                return new SplashScreenViewModel((AdsConfigRepository) component.splashProvider.get(), (InterstitialAdRepository) component.configProvider.get(), (PreferenceStore) component.adsProvider.get());
            }
            // For example, id 14 throws an AssertionError carrying 14, since no case covers it.
            default -> throw new AssertionError(id);
        }
    }
}
