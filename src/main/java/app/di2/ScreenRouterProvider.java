/*
 * Supplies a SettingsView for an AppCompatActivity by passing nine collaborators to
 * UiModule.INSTANCE.createTermsPresenter, among them a lazy dependency, Firebase Remote Config and
 * a custom-tab launcher factory.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import app.config2.SyreRoRepository;
import app.config2.NavigationIntentFactory;
import app.config2.PrivacyPolicyUrl;
import app.security.ForegroundTracking;
import app.settings.SettingsView;
import customtabs.CustomTabLauncher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intercom.LazyIntercom;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class ScreenRouterProvider implements Factory {

    /**
     * The raw dagger.Lazy parameter is forwarded without being resolved here, so when its value is
     * obtained is left to the module.
     */
    public static SettingsView provideScreenRouter(AppCompatActivity activity, PrivacyPolicyUrl privacyPolicyUrl, ForegroundTracking foregroundTracking,
                                                     SyreRoRepository syreRoRepository, dagger.Lazy provider, LazyIntercom lazyIntercom,
                                                     NavigationIntentFactory navigationIntentFactory, CustomTabLauncher.Factory customTabLauncherFactory,
                                                     FirebaseRemoteConfig remoteConfig) {
        // All nine arguments keep parameter order; a null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.createTermsPresenter(activity, privacyPolicyUrl, foregroundTracking, syreRoRepository, provider, lazyIntercom, navigationIntentFactory, customTabLauncherFactory, remoteConfig));
    }
}
