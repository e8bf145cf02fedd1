package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.app

private val lock = Any()

@Volatile private var cachedAnalytics: FirebaseAnalytics? = null

// Created once on first access and shared by all later callers.
val Firebase.firebaseAnalytics
    get() = cachedAnalytics ?: synchronized(lock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        cachedAnalytics ?: FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
            .also { cachedAnalytics = it }
    }
