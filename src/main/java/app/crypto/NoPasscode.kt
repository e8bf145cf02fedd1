package app.crypto

/**
 * The locked state: no passcode has unlocked the Realm key.
 */
object NoPasscode : RealmState()
