/*
 * Parcelable paywall arguments; entryPoint alone has no default, so every caller must supply it.
 */
package jp.ralralia.core

import android.os.Parcelable
import app.enums.Screen
import kotlinx.parcelize.Parcelize

@Parcelize
class PaywallArgs(
    val openFeature: Boolean = true,
    val isDeepLink: Boolean = false,
    val feature: PaywallContextualFeature = PaywallContextualFeature.ExpensesHero,
    val entryPoint: Screen,
    val navigateTo: NavigationFlag = NavigationFlag.NotSpecified
) : Parcelable
