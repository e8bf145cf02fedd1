/*
 * Holds a calendar date as a list entry that heads a group of uploads.
 */
package app.upload

import java.time.LocalDate

class DateHeaderItem(val date: LocalDate) : ListItem()
