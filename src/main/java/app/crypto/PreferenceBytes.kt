/*
 * Extensions that store byte arrays in SharedPreferences as strings produced by StringByteCodec;
 * reading a missing key returns defaultValue.
 */
package app.crypto

import android.content.SharedPreferences
import codec.StringByteCodec

/**
 * Provides a mechanism to store byte array in shared preferences.
 */
fun SharedPreferences.getBytes(
    key: String,
    defaultValue: ByteArray? = null
): ByteArray? =
    getString(
        key,
        null
    )
        ?.let(
            StringByteCodec::decode
        )
        ?: defaultValue

/**
 * Null bytes become a null string, which Android's editor treats as removing the key.
 */
fun SharedPreferences.Editor.putBytes(
    key: String,
    bytes: ByteArray?
): SharedPreferences.Editor =
    putString(
        key,
        bytes
            ?.let(
                StringByteCodec::encode
            )
    )
