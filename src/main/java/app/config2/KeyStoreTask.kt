package app.config2

/** One migration of the app's stored data, run by [MigrationRunner] when it [isAvailable]. */
interface KeyStoreTask {
    val isAvailable: Boolean

    fun execute()
}
