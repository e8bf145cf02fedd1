/*
 * RealmState case that carries the bytes of a successful operation.
 */
package app.crypto

class SuccessResult(val value: ByteArray) : RealmState()
