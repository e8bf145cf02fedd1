package app.groupsummary

/**
 * name may be null, and accounts accepts elements of any type.
 */
class AccountGroup(
    val name: String?,
    val accounts: List<*>,
)
