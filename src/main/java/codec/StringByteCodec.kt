package codec

import java.util.Base64

/**
 * Keeps bytes in a text preference as Base64.
 */
object StringByteCodec {
    fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    fun decode(text: String): ByteArray = Base64.getDecoder().decode(text)
}
