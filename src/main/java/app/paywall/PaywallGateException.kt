package app.paywall

/** A feature was asked for that the guest's plan does not include; the paywall has been opened. */
class PaywallGateException : Exception("The feature needs a higher plan")
