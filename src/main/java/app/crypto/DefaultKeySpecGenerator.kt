/*
 * Builds the key store parameter spec for an AES-GCM key with no padding, usable for both
 * encrypting and decrypting, that expires a fixed number of years after it is built and is
 * StrongBox-backed when the device reports that feature.
 */
package app.crypto

import android.content.Context
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.util.Calendar
import java.util.Date
import javax.security.auth.x500.X500Principal

class DefaultKeySpecGenerator(private val context: Context) :
    KeySpecGenerator {

    /**
     * Certificate subject used for the keys stored into the key store.
     */
    private val certificateSubject = X500Principal("CN=Example Android app, O=Example Inc")

    /**
     * Creates a pair of [Date] , representing the key validity window:
     *
     * Now to next 50 years
     */
    private fun createValidityPeriod(): Pair<Date, Date> {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // Adds 50 years to the current calendar date, so a spec built on a given day ends on the
        // same day 50 years later.
        end.add(Calendar.YEAR, VALIDITY_IN_YEARS)

        return start.time to end.time
    }

    override fun createKeyGenParameterSpec(alias: String): KeyGenParameterSpec {
        // Only the end of the window is passed to the builder.
        val (_, end) = createValidityPeriod()

        return KeyGenParameterSpec.Builder(
            alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setIsStrongBoxBacked(
                context.packageManager
                    .hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
            )
            .setKeyValidityEnd(end)
            .setCertificateSubject(certificateSubject)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build()
    }

    companion object {
        private const val VALIDITY_IN_YEARS: Int = 50
    }
}
