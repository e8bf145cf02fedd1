package jp.ralralia.database

/**
 * An exception that is thrown when we are unable to access the database
 */
class DatabaseAccessException(message: String = "Unable to access database") :
		IllegalStateException(message)
