package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import app.firebase.a_2
import app.firebase.b_2

private val lock = Any()

@Volatile private var cachedAnalytics: FirebaseAnalytics? = null

// Created once on first access and shared by all later callers.
val a_2.firebaseAnalytics
    get() = cachedAnalytics ?: synchronized(lock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        cachedAnalytics ?: FirebaseAnalytics.getInstance(b_2.a(a_2.a).k())
            .also { cachedAnalytics = it }
    }
