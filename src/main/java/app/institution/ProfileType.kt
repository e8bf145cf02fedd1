package app.institution

/**
 * Maps stored int codes to profile types, using the same values as UsageType.
 */
enum class ProfileType(@JvmField val value: Int) {
    Undecided(0),
    Personal(1),
    Work(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ProfileType = when (value) {
            Work.value -> Work
            Personal.value -> Personal
            else -> Undecided
        }
    }
}
