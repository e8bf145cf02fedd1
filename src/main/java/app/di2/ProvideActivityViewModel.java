/*
 * Supplies an ExpenseNavigator by forwarding the activity and the ExpensesNavigator, in that
 * order, to ViewModelFactoryModule.createNavigationHandler; Dagger's checkNotNullFromProvides
 * turns a null result into a NullPointerException.
 */
package app.di2;

import android.app.Activity;
import paywall.expenses.ExpensesNavigator;
import expense.ExpenseNavigator;

public abstract class ProvideActivityViewModel implements dagger.internal.Factory {

    public static ExpenseNavigator provide(
            Activity activity,
            ExpensesNavigator parentFragment
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                ViewModelFactoryModule.INSTANCE.createNavigationHandler(
                        activity, parentFragment
                )
        );
    }
}
