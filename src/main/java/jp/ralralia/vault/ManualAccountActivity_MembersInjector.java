/*
 * Static helpers that each write one dependency straight into a field of the given activity: the
 * screen model into viewModel, the API client into api, the syncer into balanceSyncer.
 */
package jp.ralralia.vault;

import jp.ralralia.network.client.RalraliaApi;

public abstract class ManualAccountActivity_MembersInjector {
  public static void injectFactory(ManualAccountActivity instance,
      ManualAccountScreenModel factory) {
    instance.viewModel = factory;
  }

  public static void injectRalraliaApi(ManualAccountActivity instance,
      RalraliaApi ralraliaApi) {
    instance.api = ralraliaApi;
  }

  public static void injectService(ManualAccountActivity instance,
      app.sync.AccountBalanceSyncer service) {
    instance.balanceSyncer = service;
  }
}
