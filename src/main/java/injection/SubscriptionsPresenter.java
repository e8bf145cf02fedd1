/*
 * One method receives the activity instance and returns nothing, so any result lands on that
 * activity.
 */
package injection;

import jp.ralralia.subscriptions.SubscriptionsOverviewActivity;

/** Fills SubscriptionsOverviewActivity's analytics. */
public interface SubscriptionsPresenter {
    void attach(SubscriptionsOverviewActivity activity);
}
