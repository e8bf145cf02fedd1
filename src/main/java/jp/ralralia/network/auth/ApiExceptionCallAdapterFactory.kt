/*
 * Wraps whichever call adapter Retrofit would otherwise choose, so that Observable results retry
 * through RefreshTokenAndRetry and hand their final error to ApiExceptionRxCallAdapter. Raw Call
 * results pass through unchanged, and any other result type is rejected when a call is adapted.
 */
package jp.ralralia.network.auth

import io.reactivex.rxjava3.core.Observable

import java.lang.reflect.Type

import jp.ralralia.network.client.ApiExceptionRxCallAdapter

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ApiExceptionCallAdapterFactory(
    protected val apiExceptionRxCallAdapter: ApiExceptionRxCallAdapter,
    private val refreshTokenConsumer: RefreshTokenAndRetry
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        // nextCallAdapter skips this factory and returns the next one that matches, so this
        // factory has to be registered before the one that produces Observables. The cast is
        // unchecked, which is why adapt still tests the real type.
        @Suppress("unchecked_cast")
        val originalCallAdapter = retrofit.nextCallAdapter(
            this,
            returnType,
            annotations
        ) as CallAdapter<Any, Observable<*>>

        return object : CallAdapter<Any, Any> {
            override fun adapt(call: Call<Any>): Any {
                val adaptedCall = originalCallAdapter.adapt(call)
                return when (adaptedCall) {
                    is Call<*> -> adaptedCall
                    // Retry on expired tokens and report any remaining error
                    is Observable<*> -> adaptedCall
                        .retryWhen(refreshTokenConsumer)
                        .doOnError { e -> apiExceptionRxCallAdapter.execute(call, e) }
                    else -> throw IllegalArgumentException("${adaptedCall.javaClass.name} is currently an unsupported Rx Call Adapter Type")
                }
            }

            // Delegating the type keeps body conversion exactly as it would be without this
            // wrapper.
            override fun responseType(): Type {
                return originalCallAdapter.responseType()
            }
        }
    }
}
