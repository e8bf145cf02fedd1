package app.di2;

import android.app.Activity;
import paywall.expenses.ExpensesNavigator;
import expense.ExpenseNavigator;

public abstract class ProvideActivityViewModel implements E9.b_2 {

    /**
     * Returns the expense navigator built for the activity and the expenses navigator, passed in
     * that order.
     */
    public static ExpenseNavigator provide(
            Activity activity,
            ExpensesNavigator parentFragment
    ) {
        return E9.e_2.d(
                ViewModelFactoryModule.instance.createNavigationHandler(
                        activity, parentFragment
                )
        );
    }
}
