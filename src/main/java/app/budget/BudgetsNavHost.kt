/*
 * Builds the navigation graph for the budgets flow: a list screen and a details screen, both with
 * slide-and-fade transitions. The caller's navParams mode decides the start destination, and also
 * whether the details screen takes its parameters from navParams or from its own route. The shared
 * navigationMode state is read separately: a LaunchedEffect pushes details whenever it changes to
 * a mode other than None or Notify, and the details dismiss handler checks it to choose between
 * the caller's back handler and popping the stack.
 */
package app.budget

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import jp.ralralia.budgets.BudgetDetails
import jp.ralralia.budgets.Budgets
import jp.ralralia.core.BudgetNavigationMode

@Composable
fun BudgetsNavHost(
    navController: NavHostController,
    navParams: BudgetsNavParams,
    navigationMode: MutableState<BudgetNavigationMode>,
    selectedCategoryId: Long,
    onAddCompletion: () -> Unit,
    onAddNewBudget: () -> Unit,
    onTopAppBarBack: () -> Unit,
    onTransactionSelected: (transactionId: Long) -> Unit
) {
    // This reads navParams.navigationMode, not the mutable navigationMode state. In Notify mode
    // the graph opens directly on details with BudgetDetails' default arguments, so no list entry
    // sits beneath it.
    val startDestination = if (navParams.navigationMode == BudgetNavigationMode.Notify)
        BudgetDetails()
    else
        Budgets // The start destination for budgets.

    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        // The offset lambdas return -fullWidth / 3. On a 1080 px container the list slides 360 px
        // to the left while fading, and slides back in from that point on pop.
        composable<Budgets>(
            exitTransition = {
                slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(300)
                ) { fullWidth -> -fullWidth / 3 } + fadeOut(tween(300))
            },
            popEnterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(300)
                ) { fullWidth -> -fullWidth / 3 } + fadeIn(tween(300))
            }
        ) {
            // The route carries only the category id, so the details screen receives
            // BudgetDetails' default navigation mode.
            BudgetsScreen(
                onBudgetSelected = { categoryId ->
                    // Navigate to the detail screen with the category id.
                    navController.navigate(route = BudgetDetails(selectedCategoryId = categoryId))
                },
                onAddNewBudget = onAddNewBudget,
                onTopAppBarBack = onTopAppBarBack
            )
        }
        // Details uses a full-width default slide when it is pushed or popped, and the same
        // one-third offset as the list when another screen covers or uncovers it.
        composable<BudgetDetails>(
            enterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(300)
                ) + fadeIn(tween(300))
            },
            exitTransition = {
                slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(300)
                ) { fullWidth -> -fullWidth / 3 } + fadeOut(tween(300))
            },
            popEnterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(300)
                ) { fullWidth -> -fullWidth / 3 } + fadeIn(tween(300))
            },
            popExitTransition = {
                // When navigating back (popping), the current screen (BudgetDetails)
                // slides out to the right edge.
                slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(300)
                ) + fadeOut(tween(300))
            }
        ) { backStackEntry ->
            val effectiveNavParams: BudgetsNavParams
            // In Notify mode the route arguments are only defaults, so the caller's navParams
            // supplies the date, notification text and threshold.
            if (navParams.navigationMode == BudgetNavigationMode.Notify)
                effectiveNavParams = navParams
            else {
                // toRoute rebuilds the typed BudgetDetails route from this back stack entry's
                // arguments.
                val detailsParams: BudgetDetails = backStackEntry.toRoute()
                // Only the category and mode come from the route. currentDate becomes today,
                // notificationText becomes null and thresholdValue becomes 0.
                effectiveNavParams = BudgetsNavParams(
                    categoryId = detailsParams.selectedCategoryId,
                    navigationMode = detailsParams.navigationMode
                )
            }
            BudgetDetailsScreen(
                navParams = effectiveNavParams,
                onAddCompletion = onAddCompletion,
                onDismissScreen = {
                    // When we're navigating back from a notification, the top app bar's
                    // back handler is used instead of popping this screen.
                    if (navigationMode.value == BudgetNavigationMode.Notify)
                        onTopAppBarBack()
                    else
                        navController.popBackStack()
                },
                onTransactionSelected = { onTransactionSelected(it.getId()) }
            )
        }
    }

    /* Whenever the navigation mode is neither `None` nor `Notify`, navigate forward
     * to the details screen with that mode and the selected category.
     */
    LaunchedEffect(navigationMode.value) {
        // The effect reruns only when navigationMode.value changes, so setting the same mode twice
        // pushes one screen. A change to selectedCategoryId alone never navigates, because the id
        // is read when the effect launches.
        if (navigationMode.value != BudgetNavigationMode.None && navigationMode.value != BudgetNavigationMode.Notify) {
            navController.navigate(
                route = BudgetDetails(
                    navigationMode = navigationMode.value,
                    selectedCategoryId = selectedCategoryId
                )
            )
        }
    }
}
