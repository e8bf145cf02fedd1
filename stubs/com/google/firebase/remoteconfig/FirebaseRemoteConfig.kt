// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served): the
// values the server would send, by key; a key that has none reads as false or 0, as in Firebase.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    val values = mutableMapOf<String, String>()

    fun getBoolean(key: String): Boolean = values[key]?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = values[key]?.toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
