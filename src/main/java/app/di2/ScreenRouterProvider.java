package app.di2;

import androidx.appcompat.app.d_2;
import app.config2.SyreRoRepository;
import app.config2.NavigationIntentFactory;
import app.config2.PrivacyPolicyUrl;
import app.security.ForegroundTracking;
import app.settings.SettingsView;
import customtabs.CustomTabLauncher;
import E9.b_2;
import E9.e_2;
import app.intercom.LazyIntercom;
import com.google.firebase.remoteconfig.a_2;

public abstract class ScreenRouterProvider implements b_2 {

    /**
     * s9.a_2 must be fully qualified because the imported name a_2 already refers to the
     * remoteconfig type.
     */
    public static SettingsView provideScreenRouter(d_2 activity, PrivacyPolicyUrl privacyPolicyUrl, ForegroundTracking foregroundTracking,
                                                     SyreRoRepository syreRoRepository, s9.a_2 provider, LazyIntercom lazyIntercom,
                                                     NavigationIntentFactory navigationIntentFactory, CustomTabLauncher.Factory customTabLauncherFactory,
                                                     a_2 remoteConfig) {
        // Nine arguments are forwarded in order, so keep this list aligned with
        // createTermsPresenter's parameters.
        return e_2.d(UiModule.instance.createTermsPresenter(activity, privacyPolicyUrl, foregroundTracking, syreRoRepository, provider, lazyIntercom, navigationIntentFactory, customTabLauncherFactory, remoteConfig));
    }
}
