/*
 * The result of loading paywall products: either the loaded items or an exception.
 */
package jp.ralralia.paywall

import app.paywall.PaywallProductItems

sealed class PaywallState {
    class Loaded(val paywallProductItems: PaywallProductItems) : PaywallState()
    class Failure(val error: Exception) : PaywallState()
}
