/*
 * The same field-by-field assignment, but for ExistingClaimFragment, and it also covers the
 * assisted view-model factory. Names and fields do not line up here either: setHandler sets the
 * AWS config, setProvider sets the navigator, setSecondProvider sets the router and setWrapper
 * sets the view-model factory.
 */
package app.claim.create;

import app.config.AwsConfig;

import app.claims.ExistingClaimViewModel;

import app.config2.NavigationIntentFactory;

import navigation.AppNavigator;

public abstract class FragmentFieldSetters {

  public static void setHandler(ExistingClaimFragment instance, AwsConfig awsConfig) {
    instance.awsConfig = awsConfig;
  }

  public static void setProvider(ExistingClaimFragment instance,
      AppNavigator navigationController) {
    instance.navigationController = navigationController;
  }

  public static void setSecondProvider(ExistingClaimFragment instance,
      NavigationIntentFactory router) {
    instance.router = router;
  }

  public static void setWrapper(ExistingClaimFragment instance,
      ExistingClaimViewModel.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
