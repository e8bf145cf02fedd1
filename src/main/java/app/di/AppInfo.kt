package app.di

import app.config2.ToggleSource

/**
 * Provides additional metadata about a build.
 */
class AppInfo : ToggleSource {

    /**
     * Fixed values: this source always reports disabled under this label.
     */
    override val isEnabled = false

    override val label = "com.example.app"

    companion object
}
