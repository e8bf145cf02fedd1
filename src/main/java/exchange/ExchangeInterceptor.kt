package exchange

import java.io.IOException
import java.net.ProtocolException

import mf.C_2
import mf.D_2
import mf.w_2

import okhttp3.internal.http2.ConnectionShutdownException

import exchange.f_2
import exchange.g_2

/**
 * Makes the network call to the server: writes the request and reads the response.
 */
class ExchangeInterceptor(
    private val forWebSocket: Boolean
) : w_2 {

    // 1xx codes other than 101 are interim; the real response follows them.
    private fun isInformational(code: Int): Boolean = code == 100 || code in 102..199

    override fun intercept(chain: w_2.a_2): D_2 {
        // Throws ClassCastException for any chain that is not g_2.
        val realChain = chain as g_2
        val exchange = realChain.f()!!
        val request = realChain.h()
        val requestBody: C_2? = request.a()
        // Taken before anything is written, and later recorded as the sent time.
        val sentRequestMillis = System.currentTimeMillis()

        // Cleared once exchange.t() has run, so it runs at most once.
        var invokeStartEvent = true
        var responseBuilder: D_2.a_2? = null
        var sendRequestException: IOException? = null
        try {
            exchange.w(request)
            if (f_2.b(request.h()) && requestBody != null) {
                // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
                // Continue" response before transmitting the request body. If we don't get that, return
                // what we did get (such as a 4xx response) without ever transmitting the request body.
                if ("100-continue".equals(request.d("Expect"), ignoreCase = true)) {
                    exchange.f()
                    responseBuilder = exchange.r(true)
                    exchange.t()
                    invokeStartEvent = false
                }
                // Null here means there was no Expect header or no response arrived while waiting.
                // A non-null builder means the body is never sent.
                if (responseBuilder == null) {
                    if (requestBody.isDuplex()) {
                        // Prepare a duplex body so that the application can send a request body later.
                        exchange.f()
                        requestBody.writeTo(Bf.w_2.c(exchange.c(request, true)))
                    } else {
                        // Write the request body if the "Expect: 100-continue" expectation was met.
                        val bufferedRequestBody = Bf.w_2.c(exchange.c(request, false))
                        requestBody.writeTo(bufferedRequestBody)
                        bufferedRequestBody.close()
                    }
                } else {
                    exchange.p()
                    if (!exchange.h().v()) {
                        exchange.o()
                    }
                }
            } else {
                exchange.p()
            }
            // Duplex bodies skip e() because the application keeps writing after this returns.
            if (requestBody == null || !requestBody.isDuplex()) {
                exchange.e()
            }
        } catch (e: IOException) {
            // No request was sent, so there is no response to read.
            if (e is ConnectionShutdownException) {
                throw e
            }
            // Reading the response is only attempted when the exchange recorded a failure.
            if (!exchange.k()) {
                throw e
            }
            // Kept so that a later read failure is attached to it rather than replacing it.
            sendRequestException = e
        }
        try {
            if (responseBuilder == null) {
                responseBuilder = exchange.r(false)!!
                if (invokeStartEvent) {
                    exchange.t()
                    invokeStartEvent = false
                }
            }
            var response = responseBuilder
                .r(request)
                .i(exchange.h().r())
                .s(sentRequestMillis)
                .q(System.currentTimeMillis())
                .c()
            var code = response.e()
            // Only one interim response is skipped. 101 never counts as interim.
            if (isInformational(code)) {
                responseBuilder = exchange.r(false)!!
                if (invokeStartEvent) {
                    exchange.t()
                }
                response = responseBuilder
                    .r(request)
                    .i(exchange.h().r())
                    .s(sentRequestMillis)
                    .q(System.currentTimeMillis())
                    .c()
                code = response.e()
            }
            exchange.s(response)
            response = when {
                forWebSocket && code == 101 -> {
                    // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
                    response.s().b(nf.d_2.c).c()
                }
                else -> {
                    response.s().b(exchange.q(response)).c()
                }
            }
            // A case-insensitive "close" on either the request or the response triggers
            // exchange.o().
            if ("close".equals(response.A().d("Connection"), ignoreCase = true) ||
                "close".equals(response.i("Connection"), ignoreCase = true)
            ) {
                exchange.o()
            }
            // A 204 or 205 with Content-Length 10 throws. A missing body or a length of -1 passes.
            if ((code == 204 || code == 205) && (response.a()?.d() ?: -1L) > 0L) {
                throw ProtocolException(
                    "HTTP ${code} had non-zero Content-Length: ${response.a()?.d()}"
                )
            }
            return response
        } catch (e: IOException) {
            // When both the write and the read fail, the write error is thrown with the read error
            // suppressed.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }
}
