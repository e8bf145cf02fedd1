/*
 * An IllegalStateException signalling that no object was found, with a default message.
 */
package jp.ralralia.database

class NoObjectFoundException(message: String = "No object found") : IllegalStateException(message)
