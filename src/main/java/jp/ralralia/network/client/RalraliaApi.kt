/*
 * Contract exposing the DefaultApi instance that callers send requests through.
 */
package jp.ralralia.network.client

import jp.ralralia.network.client.api.DefaultApi

interface RalraliaApi {
    val client: DefaultApi
}
