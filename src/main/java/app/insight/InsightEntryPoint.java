package app.insight;

import jp.ralralia.insights.utilities.UtilitiesInsightsActivity;

/** The app component's injector of UtilitiesInsightsActivity (its analytics, router and foreground tracking). */
public interface InsightEntryPoint {
  void injectUtilitiesInsightsActivity(UtilitiesInsightsActivity utilitiesInsightsActivity);
}
