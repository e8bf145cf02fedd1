/*
 * Static helpers that each assign one supplied object to the same-named field of an
 * InstitutionListFragment: an access validator, analytics, a data-availability loader and a
 * navigation factory. The methods are independent, so they can run in any order, and arguments are
 * stored without null checks.
 */
package jp.ralralia.vault;

import analytics.Analytics;

import app.config.DataAvailabilityLoader;

import app.config2.SyreRoRepository;

import app.config2.NavigationIntentFactory;

public abstract class InstitutionListFragmentFieldInjector
{
  /**
   * The access validator field receives a SyreRoRepository instance as passed.
   */
  public static void injectAccessValidator(InstitutionListFragment fragment,
      SyreRoRepository accessValidator) {
    fragment.accessValidator = accessValidator;
  }

  public static void injectAnalytics(InstitutionListFragment fragment, Analytics analytics) {
    fragment.analytics = analytics;
  }

  public static void injectDataAvailabilityLoader(InstitutionListFragment fragment, DataAvailabilityLoader dataAvailabilityLoader) {
    fragment.dataAvailabilityLoader = dataAvailabilityLoader;
  }

  public static void injectRouter(InstitutionListFragment fragment, NavigationIntentFactory router) {
    fragment.router = router;
  }
}
