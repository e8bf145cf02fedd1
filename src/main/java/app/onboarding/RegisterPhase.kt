package app.onboarding

/** Where passcode registration stands: first entry, second entry, then storing it. */
enum class RegisterPhase { Drafting, Confirming, Registering }
