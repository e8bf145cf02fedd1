package app.crypto

/**
 * Turns stored text into bytes and back; [AndroidBase64Converter] does it with Base64.
 */
interface TextCipher {
    fun encrypt(input: String): ByteArray

    fun decrypt(input: ByteArray): String
}
