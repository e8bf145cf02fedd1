/*
 * Static setters put each CreateClaimFragment dependency straight into one of its fields, so the
 * fragment needs no constructor arguments. The method names do not say which field they fill:
 * setHandler sets analytics, setProvider sets the AWS config, setWrapper sets the navigator and
 * setSecondProvider sets the router.
 */
package app.claim.create;

import app.config.AwsConfig;
import app.config2.NavigationIntentFactory;

import analytics.Analytics;

import navigation.AppNavigator;

public abstract class ComponentFieldSetters {

  public static void setHandler(CreateClaimFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void setProvider(CreateClaimFragment instance, AwsConfig awsConfig) {
    instance.awsConfig = awsConfig;
  }

  public static void setWrapper(CreateClaimFragment instance,
      AppNavigator navigationController) {
    instance.navigationController = navigationController;
  }

  public static void setSecondProvider(CreateClaimFragment instance,
      NavigationIntentFactory router) {
    instance.router = router;
  }
}
