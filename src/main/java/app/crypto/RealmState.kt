package app.crypto

/**
 * RealmState defines the contract for accessing the Realm. This means it can be locked, unlocked,
 * throw errors, and return the RealmKey if on an unlocked state.
 */
sealed class RealmState
