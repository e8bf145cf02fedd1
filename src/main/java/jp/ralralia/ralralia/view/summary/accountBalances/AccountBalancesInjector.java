/*
 * Copies the given API client into the activity's package-visible field and does nothing else.
 */
package jp.ralralia.ralralia.view.summary.accountBalances;

import jp.ralralia.network.client.RalraliaApi;

public abstract class AccountBalancesInjector {
  public static void inject(MTAccountBalancesActivity activity, RalraliaApi ralraliaApi) {
    activity.ralraliaApi = ralraliaApi;
  }
}
