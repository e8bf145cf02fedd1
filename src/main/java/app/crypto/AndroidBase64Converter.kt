package app.crypto

import android.util.Base64

class AndroidBase64Converter : TextCipher {

    // Decodes Base64 text into bytes
    override fun encrypt(input: String): ByteArray {
        return Base64.decode(input, 0)
    }

    // Encodes bytes as Base64 text
    override fun decrypt(input: ByteArray): String {
        // Flag 0 is Base64.DEFAULT, so output contains line breaks; decoding ignores them.
        return Base64.encodeToString(input, 0)
    }
}
