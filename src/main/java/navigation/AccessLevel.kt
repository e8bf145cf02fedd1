package navigation

/** Whether AppNavigator checks the paywall before pushing a screen: PAID screens are checked, FREE ones are not. */
enum class AccessLevel { FREE, PAID }
