/*
 * Holds a description text together with its date as a LocalDate.
 */
package app.transactions

import java.time.LocalDate

class DescriptionDate(
  @JvmField val description: String,
  @JvmField val date: LocalDate
)
