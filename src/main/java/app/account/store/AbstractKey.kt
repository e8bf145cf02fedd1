/*
 * Sealed base for key types; subclasses must share this package and module.
 */
package app.account.store

sealed class AbstractKey : Key2
