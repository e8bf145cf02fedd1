package app.transactions

import java.time.LocalDate

/**
 * A draft's text paired with its date converted to LocalDate.
 */
internal class DescriptionDate(
  @JvmField val description: String,
  @JvmField val date: LocalDate
)
