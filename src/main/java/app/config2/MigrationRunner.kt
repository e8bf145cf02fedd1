package app.config2

import app.logging.Logger2
import app.security.LogoutHandler
import app.security.LogoutType
import dagger.Lazy as a_2

/**
 * Handles running a list of migrations, only runs the migrations when a new version is
 * detected.
 */
class MigrationRunner(private val migrations: Set<KeyStoreTask>, private val authorizedSession: a_2<LogoutHandler>, private val migrationRecord: MigrationRecord) {
    /**
     * A failing migration triggers a logout, but the remaining migrations still run, and the
     * versions are recorded afterwards either way.
     */
    fun runMigrations() = migrationRecord.migrateIfNeeded {
        migrations.filter {
            it.isAvailable
        }
            .forEach {
                try {
                    it.execute()
                } catch (e: Throwable) {
                    Logger2.warn(e, "Failed to migrate app. Triggering a force logout")
                    authorizedSession.get()
                        .logout(LogoutType.Logout)
                }
            }
    }
}
