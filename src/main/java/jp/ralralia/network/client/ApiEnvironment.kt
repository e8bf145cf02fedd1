/*
 * Enumerates two API environments, Staging and Production.
 */
package jp.ralralia.network.client

enum class ApiEnvironment {
    Staging, Production
}
