package app.onboarding

/** Why a passcode entry was thrown away: the two entries differ, or storing it failed. */
enum class PasscodeMatchResult { NotMatch, Other }
