package app.di

/** The signed-in guest's session, told by AppUnlockHandler when the app is unlocked. */
interface GuestSession {
    fun onAppUnlocked()
}
