package app.prefs

/**
 * Shared preference files, by the file name in [key].
 */
enum class PreferenceStore(val key: String) {
    LockingPolicy("locking_policy"),
    RalraliaInfoStore("ralralia_info_store"),
}

/**
 * Shared preference files of the messaging token, by the file name in [key].
 */
enum class PreferenceFile(val key: String) {
    FCM("fcm_token"),
}
