/*
 * Observable fields bound to the summary layout, which the fragment fills from the loaded claim
 * state.
 */
package app.account

import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.util.Date

data class ExportViewData(
    val currency: ObservableField<String> = ObservableField(),
    val date: ObservableField<Date> = ObservableField(Date()),
    val description: ObservableField<CharSequence> = ObservableField(),
    val totalAmount: ObservableDouble = ObservableDouble(),
    val numberOfTransactions: ObservableInt = ObservableInt()
)
