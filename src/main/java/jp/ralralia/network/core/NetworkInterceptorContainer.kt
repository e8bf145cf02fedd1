/*
 * Holds one interceptor instance inside a named wrapper type.
 */
package jp.ralralia.network.core

import m.c1

class NetworkInterceptorContainer(val interceptor: c1)
