/*
 * Common sealed base for the header and upload entries of an uploads list.
 */
package app.upload

sealed class ListItem
