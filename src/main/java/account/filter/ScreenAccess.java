/*
 * Static setters that write an AwsConfig, a lazy ForegroundTracking and a NavigationIntentFactory
 * into fields of a CalendarClaimFragment, one field per call.
 */
package account.filter;

import app.config.AwsConfig;
import app.config2.NavigationIntentFactory;
import app.security.ForegroundTracking;
import dagger.Lazy;

public abstract class ScreenAccess {
    public static void setDelegate(CalendarClaimFragment instance, AwsConfig config) {
        instance.awsConfig = config;
    }

    public static void setTracker(CalendarClaimFragment instance, Lazy<ForegroundTracking> signatureCapture) {
        instance.foregroundTracking = signatureCapture;
    }

    public static void setRenderer(CalendarClaimFragment instance, NavigationIntentFactory gate) {
        instance.featureFlags = gate;
    }
}
