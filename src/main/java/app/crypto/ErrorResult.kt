/*
 * RealmState case that carries the exception of a failed operation.
 */
package app.crypto

class ErrorResult(val exception: Throwable) : RealmState()
