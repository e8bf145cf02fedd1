package jp.ralralia.keystoremanager

/**
 * Signals that you are attempting to insert a new alias.  However that alias already exists.  If you intend to replace the old value rather than insert it then remove it first.
 */
class DuplicateAliasFound(alias: String): IllegalStateException("The alias $alias already exists and must be removed first before we can add it again")
