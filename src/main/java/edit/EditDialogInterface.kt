package edit

import app.core.BackInterceptingFragment

/**
 * The transaction form's handlers, which its layout calls: the sign, memo, category, date and claim
 * controls and the delete action. The host hands back presses to it first.
 */
interface EditDialogInterface : BackInterceptingFragment {
    fun onSignChanged(isChecked: Boolean)
    fun onMemoChanged(memo: String)
    fun selectCategory()
    fun showChangeSignDialog()
    fun showDatePicker()
    fun moveTransactionToClaim()
    fun confirmDelete()
}
