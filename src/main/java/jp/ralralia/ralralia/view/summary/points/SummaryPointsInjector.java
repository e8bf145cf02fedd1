/*
 * Static setters that place a router and a view-model factory into SummaryPointFragment's fields,
 * one dependency per call, overwriting any earlier value.
 */
package jp.ralralia.ralralia.view.summary.points;

import app.config2.NavigationIntentFactory;

public abstract class SummaryPointsInjector {

    public static void injectRouter(SummaryPointFragment fragment, NavigationIntentFactory router) {
        fragment.router = router;
    }

    public static void injectViewModelFactory(SummaryPointFragment fragment, SummaryPointViewModel.ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
