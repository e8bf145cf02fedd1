/*
 * Sealed key type for rows, each carrying a Long id.
 */
package expenses.unclaimed

internal sealed class RowKey(val id: Long)
