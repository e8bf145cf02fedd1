package app.config2

/** The app's build facts that screens read: whether its feature switch is on, and its id. */
interface ToggleSource {
    val isEnabled: Boolean
    val label: String
}
